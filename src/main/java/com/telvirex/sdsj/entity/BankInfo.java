/*
 * Carries one bank choice between screens. Setters fill it, and writeToParcel and the private
 * Parcel constructor serialise the five String fields in one fixed order that CREATOR relies on to
 * rebuild it.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank offered for payment, with the pay type it belongs to. Parcelable so the bank
 * list can be handed to the bank chooser.
 */
public class BankInfo implements Parcelable {

	private String bankCode;

	private String bankName;

	private String payType;

	private String bankImage;

	private String type;

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getBankImage() {
		return bankImage;
	}

	public void setBankImage(String bankImage) {
		this.bankImage = bankImage;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The order must match the Parcel constructor exactly: bankCode, bankName, payType,
		// bankImage, type. writeString accepts null, so unset fields come back as null.
		out.writeString(this.bankCode);
		out.writeString(this.bankName);
		out.writeString(this.payType);
		out.writeString(this.bankImage);
		out.writeString(this.type);
	}

	/**
	 * Public no-argument constructor for building instances before setting fields; the Parcel
	 * constructor is private, so only CREATOR uses it.
	 */
	public BankInfo() {
	}

	private BankInfo(Parcel in) {
		this.bankCode = in.readString();
		this.bankName = in.readString();
		this.payType = in.readString();
		this.bankImage = in.readString();
		this.type = in.readString();
	}

	/**
	 * Required by Parcelable; newArray lets the framework allocate typed arrays.
	 */
	public static final Parcelable.Creator<BankInfo> CREATOR = new Parcelable.Creator<BankInfo>() {
		@Override
		public BankInfo createFromParcel(Parcel in) {
			return new BankInfo(in);
		}

		@Override
		public BankInfo[] newArray(int size) {
			return new BankInfo[size];
		}
	};
}
