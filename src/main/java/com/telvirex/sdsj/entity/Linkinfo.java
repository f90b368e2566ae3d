/*
 * Holds an order contact's name and phone and can be passed between Android components as a
 * Parcel. writeToParcel and the private constructor both handle name first and then phone, and
 * they must keep that order.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The contact person of a ticket order.
 */
public class Linkinfo implements Parcelable {

	private String name;

	private String phone;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// writeString and readString carry null values too, so an unset name or phone comes back
		// as null.
		out.writeString(this.name);
		out.writeString(this.phone);
	}

	public Linkinfo() {
	}

	private Linkinfo(Parcel in) {
		this.name = in.readString();
		this.phone = in.readString();
	}

	/**
	 * Must stay public, static, final and named CREATOR so the platform can rebuild instances
	 * through the private constructor.
	 */
	public static final Parcelable.Creator<Linkinfo> CREATOR = new Parcelable.Creator<Linkinfo>() {
		@Override
		public Linkinfo createFromParcel(Parcel in) {
			return new Linkinfo(in);
		}

		@Override
		public Linkinfo[] newArray(int size) {
			return new Linkinfo[size];
		}
	};
}
