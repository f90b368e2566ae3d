/*
 * Carries one pay type as four strings and can be passed between Android components as a
 * Parcelable. writeToParcel and the private Parcel constructor must keep the same field order.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pay type (pay code and name).
 */
public class PayProduct implements Parcelable {

	private String payCode;

	private String payName;

	private String status;

	private String type;

	public String getPayCode() {
		return payCode;
	}

	public void setPayCode(String payCode) {
		this.payCode = payCode;
	}

	public String getPayName() {
		return payName;
	}

	public void setPayName(String payName) {
		this.payName = payName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Returns 0 because the object holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes payCode, payName, status and type in that order; a null string is written as null and
	 * read back as null.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(this.payCode);
		out.writeString(this.payName);
		out.writeString(this.status);
		out.writeString(this.type);
	}

	public PayProduct() {
	}

	private PayProduct(Parcel in) {
		this.payCode = in.readString();
		this.payName = in.readString();
		this.status = in.readString();
		this.type = in.readString();
	}

	/**
	 * Android uses CREATOR to rebuild instances from a Parcel; newArray only allocates an empty
	 * array of the given size.
	 */
	public static final Parcelable.Creator<PayProduct> CREATOR = new Parcelable.Creator<PayProduct>() {
		@Override
		public PayProduct createFromParcel(Parcel in) {
			return new PayProduct(in);
		}

		@Override
		public PayProduct[] newArray(int size) {
			return new PayProduct[size];
		}
	};
}
