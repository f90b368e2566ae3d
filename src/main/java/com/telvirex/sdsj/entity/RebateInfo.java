/*
 * Holds one rebate account of a member as eight strings and travels between Android components as
 * a Parcelable. Each field has a getter and a setter. writeToParcel writes the fields in
 * declaration order and the private Parcel constructor reads them back in that same order, so a
 * new field must go into both at the same place.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A rebate account of a member: balance, validity and state.
 */
public class RebateInfo implements Parcelable {

	private String membrType;

	private String memberId;

	private String orderId;

	private String accountId;

	private String status;

	/**
	 * The balance and the validity times are kept as the strings given; no parsing, range check or
	 * order check is done here.
	 */
	private String balance;

	private String validStartTime;

	private String validEndTime;

	public String getMembrType() {
		return membrType;
	}

	public void setMembrType(String membrType) {
		this.membrType = membrType;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getValidStartTime() {
		return validStartTime;
	}

	public void setValidStartTime(String validStartTime) {
		this.validStartTime = validStartTime;
	}

	public String getValidEndTime() {
		return validEndTime;
	}

	public void setValidEndTime(String validEndTime) {
		this.validEndTime = validEndTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the eight fields from membrType to validEndTime; a null field is written and later
	 * read back as null.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(this.membrType);
		out.writeString(this.memberId);
		out.writeString(this.orderId);
		out.writeString(this.accountId);
		out.writeString(this.status);
		out.writeString(this.balance);
		out.writeString(this.validStartTime);
		out.writeString(this.validEndTime);
	}

	public RebateInfo() {
	}

	private RebateInfo(Parcel in) {
		this.membrType = in.readString();
		this.memberId = in.readString();
		this.orderId = in.readString();
		this.accountId = in.readString();
		this.status = in.readString();
		this.balance = in.readString();
		this.validStartTime = in.readString();
		this.validEndTime = in.readString();
	}

	/**
	 * Android calls createFromParcel to rebuild a RebateInfo and newArray to size arrays of them.
	 */
	public static final Parcelable.Creator<RebateInfo> CREATOR = new Parcelable.Creator<RebateInfo>() {
		@Override
		public RebateInfo createFromParcel(Parcel in) {
			return new RebateInfo(in);
		}

		@Override
		public RebateInfo[] newArray(int size) {
			return new RebateInfo[size];
		}
	};
}
