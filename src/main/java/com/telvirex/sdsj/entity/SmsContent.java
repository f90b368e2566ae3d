/*
 * Holds a phone name and number and passes them between Android components as a Parcelable.
 * writeToParcel writes phoneName and then phoneNumber, and the private constructor reached through
 * CREATOR reads them back in that same order, so the two must change together.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SmsContent implements Parcelable {
	private String phoneName;
	private String phoneNumber;

	public String getPhoneName() {
		return phoneName;
	}

	public void setPhoneName(String phoneName) {
		this.phoneName = phoneName;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(phoneName);
		out.writeString(phoneNumber);
	}

	public static final Creator<SmsContent> CREATOR = new Creator<SmsContent>() {
		@Override
		public SmsContent createFromParcel(Parcel in) {
			return new SmsContent(in);
		}

		@Override
		public SmsContent[] newArray(int size) {
			return new SmsContent[size];
		}
	};

	public SmsContent() {
		super();
	}

	/**
	 * Either value may be null; readString gives back null for a string that was written as null.
	 */
	private SmsContent(Parcel in) {
		phoneName = in.readString();
		phoneNumber = in.readString();
	}
}
