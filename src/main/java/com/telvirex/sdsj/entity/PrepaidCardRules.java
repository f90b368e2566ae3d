/*
 * Describes one top-up rule as strings: its id, the amount paid and the amount credited. As a
 * Parcelable, it writes ruleId, payMoney and accMoney in that order and reads them back in the
 * same order through the Parcel constructor.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 充值规则  bean
 * 
 */
public class PrepaidCardRules implements Parcelable {

	/**
	 * 规则id
	 */
	private String ruleId;

	/**
	 * 支付金额
	 */
	private String payMoney;

	public String getRuleId() {
		return ruleId;
	}

	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public String getAccMoney() {
		return accMoney;
	}

	public void setAccMoney(String accMoney) {
		this.accMoney = accMoney;
	}

	/**
	 * 到账金额
	 */
	private String accMoney;

	@Override
	public int describeContents() {
		return 0;
	}

	public PrepaidCardRules() {

	}

	/**
	 * The field order must match writeToParcel exactly. Swapping two reads would put, for example,
	 * the credited amount into payMoney, and no error would be raised.
	 */
	public PrepaidCardRules(Parcel in) {
		ruleId = in.readString();
		payMoney = in.readString();
		accMoney = in.readString();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {

		out.writeString(ruleId);
		out.writeString(payMoney);
		out.writeString(accMoney);
	}

	public static final Parcelable.Creator<PrepaidCardRules> CREATOR = new Parcelable.Creator<PrepaidCardRules>() {

		@Override
		public PrepaidCardRules createFromParcel(Parcel in) {
			return new PrepaidCardRules(in);
		}

		@Override
		public PrepaidCardRules[] newArray(int size) {
			return new PrepaidCardRules[size];
		}
	};
}
