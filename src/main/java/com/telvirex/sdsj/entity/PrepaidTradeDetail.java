/*
 * Describes one prepaid card trade as seven strings and travels between Android components as a
 * Parcelable. tradeRecordId can be set and is parcelled but has no getter, so it is only carried
 * along; the other six fields have getters and setters. writeToParcel and the private Parcel
 * constructor share one field order.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One prepaid card trade: time, type, amounts and balance after it.
 */
public class PrepaidTradeDetail implements Parcelable {

	private String tradeRecordId;

	private String tradeType;

	private String tradeTime;

	/**
	 * Amounts are kept as the strings given; nothing here parses or adds them up.
	 */
	private String payMoney;

	private String rechargeMoney;

	private String balance;

	private String remark;

	public void setTradeRecordId(String tradeRecordId) {
		this.tradeRecordId = tradeRecordId;
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public String getTradeTime() {
		return tradeTime;
	}

	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public String getRechargeMoney() {
		return rechargeMoney;
	}

	public void setRechargeMoney(String rechargeMoney) {
		this.rechargeMoney = rechargeMoney;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Order: tradeRecordId, tradeType, tradeTime, payMoney, rechargeMoney, balance, remark; the
	 * constructor below must read them back in this order.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(this.tradeRecordId);
		out.writeString(this.tradeType);
		out.writeString(this.tradeTime);
		out.writeString(this.payMoney);
		out.writeString(this.rechargeMoney);
		out.writeString(this.balance);
		out.writeString(this.remark);
	}

	public PrepaidTradeDetail() {
	}

	private PrepaidTradeDetail(Parcel in) {
		this.tradeRecordId = in.readString();
		this.tradeType = in.readString();
		this.tradeTime = in.readString();
		this.payMoney = in.readString();
		this.rechargeMoney = in.readString();
		this.balance = in.readString();
		this.remark = in.readString();
	}

	/**
	 * Lets Android rebuild a PrepaidTradeDetail from a Parcel by calling the private constructor,
	 * and size arrays of them.
	 */
	public static final Parcelable.Creator<PrepaidTradeDetail> CREATOR = new Parcelable.Creator<PrepaidTradeDetail>() {
		@Override
		public PrepaidTradeDetail createFromParcel(Parcel in) {
			return new PrepaidTradeDetail(in);
		}

		@Override
		public PrepaidTradeDetail[] newArray(int size) {
			return new PrepaidTradeDetail[size];
		}
	};
}
