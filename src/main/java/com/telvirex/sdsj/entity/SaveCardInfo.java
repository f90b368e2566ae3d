/*
 * Holds one saved bank card's display and payment fields as nine strings and travels between
 * Android components as a Parcelable. Each field has a getter and a setter. writeToParcel writes
 * the fields in declaration order and the private Parcel constructor reads them back in that
 * order, so both must change together.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank card saved on the device for payment; cardInfo holds the encrypted card data.
 */
public class SaveCardInfo implements Parcelable {

	private String bankName;

	private String name;

	private String carNum;

	private String cardInfo;

	private String payChannel;

	private String payType;

	/**
	 * Set on its own; nothing in this class derives it from carNum or cardInfo.
	 */
	private String fourNumber;

	private String bankCode;

	/**
	 * Stored as given; this class does no encryption itself.
	 */
	private String rsaFlag;

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCarNum() {
		return carNum;
	}

	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}

	public String getCardInfo() {
		return cardInfo;
	}

	public void setCardInfo(String cardInfo) {
		this.cardInfo = cardInfo;
	}

	public String getPayChannel() {
		return payChannel;
	}

	public void setPayChannel(String payChannel) {
		this.payChannel = payChannel;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getFourNumber() {
		return fourNumber;
	}

	public void setFourNumber(String fourNumber) {
		this.fourNumber = fourNumber;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getRsaFlag() {
		return rsaFlag;
	}

	public void setRsaFlag(String rsaFlag) {
		this.rsaFlag = rsaFlag;
	}

	/**
	 * Returns 0 because no file descriptors are held.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Nine strings in the order bankName, name, carNum, cardInfo, payChannel, payType, fourNumber,
	 * bankCode, rsaFlag; the constructor below must read them in exactly this order.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(this.bankName);
		out.writeString(this.name);
		out.writeString(this.carNum);
		out.writeString(this.cardInfo);
		out.writeString(this.payChannel);
		out.writeString(this.payType);
		out.writeString(this.fourNumber);
		out.writeString(this.bankCode);
		out.writeString(this.rsaFlag);
	}

	public SaveCardInfo() {
	}

	private SaveCardInfo(Parcel in) {
		this.bankName = in.readString();
		this.name = in.readString();
		this.carNum = in.readString();
		this.cardInfo = in.readString();
		this.payChannel = in.readString();
		this.payType = in.readString();
		this.fourNumber = in.readString();
		this.bankCode = in.readString();
		this.rsaFlag = in.readString();
	}

	/**
	 * Lets Android rebuild saved cards from a Parcel and size arrays of them.
	 */
	public static final Parcelable.Creator<SaveCardInfo> CREATOR = new Parcelable.Creator<SaveCardInfo>() {
		@Override
		public SaveCardInfo createFromParcel(Parcel in) {
			return new SaveCardInfo(in);
		}

		@Override
		public SaveCardInfo[] newArray(int size) {
			return new SaveCardInfo[size];
		}
	};
}
