/*
 * Holds one page of an order query result, along with the paging counts and filter values of that
 * query, and carries it between Android components as a Parcel. writeToParcel and the private
 * Parcel constructor must handle the same fields, in the same order and with the same types.
 * CREATOR is how the platform reaches that constructor. The status, filter and user fields have
 * setters only, so they are read back only through the parcel.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * A page of ticket orders returned by an order query, with the query it answers.
 * setFlightOrderInfo and getFlightOrderInfos work on the same list.
 */
public class FlightOrderQueryRetBean implements Parcelable {

	/**
	 * The paging values are plain ints with no range checks. A bean made with the public
	 * constructor holds 0 in each until it is set.
	 */
	private int pageNo;

	private int pageSize;

	private int pageCount;

	private int rowCount;

	private String status;

	private String payStatus;

	private String orderId;

	/**
	 * Null on a bean made with the public constructor until setFlightOrderInfo is called. On a
	 * bean rebuilt from a parcel it is never null, because the constructor creates the list before
	 * filling it.
	 */
	private ArrayList<FlightOrderInfo> flightOrderInfos;

	private String userType;

	private String userId;

	private String beginDate;

	private String endDate;

	private String condition;

	private String conditionA;

	private String conditionB;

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

	public void setStatus(String status) {
		this.status = status;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public ArrayList<FlightOrderInfo> getFlightOrderInfos() {
		return flightOrderInfos;
	}

	public void setFlightOrderInfo(ArrayList<FlightOrderInfo> flightOrderInfos) {
		this.flightOrderInfos = flightOrderInfos;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public void setConditionA(String conditionA) {
		this.conditionA = conditionA;
	}

	public void setConditionB(String conditionB) {
		this.conditionB = conditionB;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The write order is the parcel layout. The constructor below reads the same fields in the
		// same order, so adding, removing or reordering a field must be done in both places, or
		// every later value lands in the wrong field.
		out.writeInt(this.pageNo);
		out.writeInt(this.pageSize);
		out.writeInt(this.pageCount);
		out.writeInt(this.rowCount);
		out.writeString(this.status);
		out.writeString(this.payStatus);
		out.writeString(this.orderId);
		// Each element is written through its own writeToParcel, so the parcel layout of
		// FlightOrderInfo becomes part of this one.
		out.writeTypedList(this.flightOrderInfos);
		out.writeString(this.userType);
		out.writeString(this.userId);
		out.writeString(this.beginDate);
		out.writeString(this.endDate);
		out.writeString(this.condition);
		out.writeString(this.conditionA);
		out.writeString(this.conditionB);
	}

	public FlightOrderQueryRetBean() {
	}

	/**
	 * Private, so beans come from a parcel only through CREATOR.
	 */
	private FlightOrderQueryRetBean(Parcel in) {
		this.pageNo = in.readInt();
		this.pageSize = in.readInt();
		this.pageCount = in.readInt();
		this.rowCount = in.readInt();
		this.status = in.readString();
		this.payStatus = in.readString();
		this.orderId = in.readString();
		// readTypedList fills a list that already exists, so an empty one is created first.
		// FlightOrderInfo.CREATOR builds each element.
		this.flightOrderInfos = new ArrayList<FlightOrderInfo>();
		in.readTypedList(this.flightOrderInfos, FlightOrderInfo.CREATOR);
		this.userType = in.readString();
		this.userId = in.readString();
		this.beginDate = in.readString();
		this.endDate = in.readString();
		this.condition = in.readString();
		this.conditionA = in.readString();
		this.conditionB = in.readString();
	}

	/**
	 * The platform looks up this field by name when it unparcels, so it must stay public, static,
	 * final and named CREATOR.
	 */
	public static final Parcelable.Creator<FlightOrderQueryRetBean> CREATOR = new Parcelable.Creator<FlightOrderQueryRetBean>() {
		@Override
		public FlightOrderQueryRetBean createFromParcel(Parcel in) {
			return new FlightOrderQueryRetBean(in);
		}

		@Override
		public FlightOrderQueryRetBean[] newArray(int size) {
			// Returns an array of the requested length with every slot null. The platform uses it
			// when it reads arrays of this type.
			return new FlightOrderQueryRetBean[size];
		}
	};
}
