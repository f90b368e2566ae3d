/*
 * Carries two date strings between screens. The Parcel writes orderDateFrom then orderDateTo, and
 * the private constructor reads them in that order.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A date range (yyyyMMdd strings) for an order or mileage query.
 */
public class DateBean implements Parcelable {

	/**
	 * Stored as text, with no check of format or order; a start later than the end is kept as
	 * given.
	 */
	private String orderDateFrom;

	private String orderDateTo;

	public String getOrderDateFrom() {
		return orderDateFrom;
	}

	public void setOrderDateFrom(String orderDateFrom) {
		this.orderDateFrom = orderDateFrom;
	}

	public String getOrderDateTo() {
		return orderDateTo;
	}

	public void setOrderDateTo(String orderDateTo) {
		this.orderDateTo = orderDateTo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(this.orderDateFrom);
		out.writeString(this.orderDateTo);
	}

	/**
	 * Empty instance for callers that fill both dates through setters.
	 */
	public DateBean() {
	}

	private DateBean(Parcel in) {
		this.orderDateFrom = in.readString();
		this.orderDateTo = in.readString();
	}

	public static final Parcelable.Creator<DateBean> CREATOR = new Parcelable.Creator<DateBean>() {
		@Override
		public DateBean createFromParcel(Parcel in) {
			return new DateBean(in);
		}

		@Override
		public DateBean[] newArray(int size) {
			return new DateBean[size];
		}
	};
}
