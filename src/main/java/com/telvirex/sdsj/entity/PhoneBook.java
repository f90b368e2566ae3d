/*
 * Holds one person's name, identity document, birthday and contact details as strings, and travels
 * between Android components as a Parcelable. Each of the ten fields is set and read through its
 * own accessor. writeToParcel writes them all in a fixed order and the private Parcel constructor
 * reads them back in the same order, so a new field must be added at the same position in both.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A friend book entry or contact: a passenger's name, identity and contact details.
 */
public class PhoneBook implements Parcelable {

	/**
	 * Every field is a String and stays null until set; no getter replaces null.
	 */
	private String type;

	private String id;

	private String name;

	private String mobile;

	private String idType;

	private String idNumber;

	private String birthday;

	private String email;

	private String fax;

	private String phone;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getIdType() {
		return idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Returns 0 because no file descriptors are stored.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * This order, from type through phone, is the layout of the Parcel; if it differs from the
	 * constructor below, each field is read into its neighbour.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(this.type);
		out.writeString(this.id);
		out.writeString(this.name);
		out.writeString(this.mobile);
		out.writeString(this.idType);
		out.writeString(this.idNumber);
		out.writeString(this.birthday);
		out.writeString(this.email);
		out.writeString(this.fax);
		out.writeString(this.phone);
	}

	public PhoneBook() {
	}

	/**
	 * Must read the same ten strings in the same order as writeToParcel wrote them.
	 */
	private PhoneBook(Parcel in) {
		this.type = in.readString();
		this.id = in.readString();
		this.name = in.readString();
		this.mobile = in.readString();
		this.idType = in.readString();
		this.idNumber = in.readString();
		this.birthday = in.readString();
		this.email = in.readString();
		this.fax = in.readString();
		this.phone = in.readString();
	}

	/**
	 * Android needs this to rebuild PhoneBook objects from a Parcel, one at a time or as arrays.
	 */
	public static final Parcelable.Creator<PhoneBook> CREATOR = new Parcelable.Creator<PhoneBook>() {
		@Override
		public PhoneBook createFromParcel(Parcel in) {
			return new PhoneBook(in);
		}

		@Override
		public PhoneBook[] newArray(int size) {
			return new PhoneBook[size];
		}
	};
}
