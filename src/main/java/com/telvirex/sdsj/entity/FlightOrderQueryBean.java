/*
 * Holds the filters and paging of an order query and can be passed between screens as a
 * Parcelable. writeToParcel puts ten Strings and then four ints into the Parcel in declaration
 * order, and the private constructor reads them back in the same order. CREATOR uses that
 * constructor to rebuild the object, and every field also has a plain getter and setter.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Ticket order query: the member, status filters, date range, conditions and paging.
 */
public class FlightOrderQueryBean implements Parcelable {

	private String userType;

	private String userId;

	/**
	 * status and payStatus are separate filters, both kept as text.
	 */
	private String status;

	private String payStatus;

	private String orderId;

	/**
	 * beginDate and endDate are text, with no check of format or order.
	 */
	private String beginDate;

	private String endDate;

	/**
	 * Three free condition slots; this bean gives them no meaning of its own.
	 */
	private String condition;

	private String conditionA;

	private String conditionB;

	/**
	 * Ints default to 0, so an unset pageNo or pageSize goes out as 0, and no range check stops a
	 * negative value.
	 */
	private int pageNo;

	private int pageSize;

	/**
	 * Like rowCount, it is stored as set and nothing here derives one from the other; for example,
	 * rowCount 45 with pageSize 10 does not set pageCount to 5.
	 */
	private int pageCount;

	private int rowCount;

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getConditionA() {
		return conditionA;
	}

	public void setConditionA(String conditionA) {
		this.conditionA = conditionA;
	}

	public String getConditionB() {
		return conditionB;
	}

	public void setConditionB(String conditionB) {
		this.conditionB = conditionB;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getRowCount() {
		return rowCount;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Strings first, then the ints; the Parcel constructor must read the same sequence, or an
		// int would be read where a String was written.
		out.writeString(this.userType);
		out.writeString(this.userId);
		out.writeString(this.status);
		out.writeString(this.payStatus);
		out.writeString(this.orderId);
		out.writeString(this.beginDate);
		out.writeString(this.endDate);
		out.writeString(this.condition);
		out.writeString(this.conditionA);
		out.writeString(this.conditionB);
		out.writeInt(this.pageNo);
		out.writeInt(this.pageSize);
		out.writeInt(this.pageCount);
		out.writeInt(this.rowCount);
	}

	/**
	 * Empty query for callers to fill through setters.
	 */
	public FlightOrderQueryBean() {
	}

	private FlightOrderQueryBean(Parcel in) {
		this.userType = in.readString();
		this.userId = in.readString();
		this.status = in.readString();
		this.payStatus = in.readString();
		this.orderId = in.readString();
		this.beginDate = in.readString();
		this.endDate = in.readString();
		this.condition = in.readString();
		this.conditionA = in.readString();
		this.conditionB = in.readString();
		this.pageNo = in.readInt();
		this.pageSize = in.readInt();
		this.pageCount = in.readInt();
		this.rowCount = in.readInt();
	}

	/**
	 * Framework hook used to rebuild the query from a Parcel.
	 */
	public static final Parcelable.Creator<FlightOrderQueryBean> CREATOR = new Parcelable.Creator<FlightOrderQueryBean>() {
		@Override
		public FlightOrderQueryBean createFromParcel(Parcel in) {
			return new FlightOrderQueryBean(in);
		}

		@Override
		public FlightOrderQueryBean[] newArray(int size) {
			return new FlightOrderQueryBean[size];
		}
	};
}
