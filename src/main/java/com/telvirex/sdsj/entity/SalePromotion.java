/*
 * Describes a promotion strategy keyed by flight number and seat. It names the payment channel,
 * pay method and bank code the promotion applies to, a bind flag, and a promotion flag with
 * subject and description text. All nine fields are strings whose getters return null when unset.
 * writeToParcel and the private Parcel constructor handle the fields in the same fixed order, so
 * the object can be passed between Android components.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 促销策略
 * 
 * 
 */
public class SalePromotion implements Parcelable{

	/*
	 * 航班号
	 */
	private String fNumber;

	public String getfNumber() {
		return fNumber;
	}

	public void setfNumber(String fNumber) {
		this.fNumber = fNumber;
	}
	
	/*
	 * 仓位
	 */
	private String seat;

	public String getSeat() {
		return seat;
	}

	public void setSeat(String seat) {
		this.seat = seat;
	}

	/*
	 * 支付渠道
	 */
	private String payCode;

	public String getPayCode() {
		return payCode;
	}

	public void setPayCode(String payCode) {
		this.payCode = payCode;
	}

	/*
	 * 支付方式
	 */
	private String payMethod;

	public String getPayMethod() {
		return payMethod;
	}

	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}

	
	/*
	 * 银行编码
	 */
	private String bankCode;


	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}
	
	/*
	 * 是否绑定
	 */
	private String isBand;

	public String getIsBand() {
		return isBand;
	}

	public void setIsBand(String isBand) {
		this.isBand = isBand;
	}
	
	/*
	 * 是否支付促销
	 */
	private String isPromotion;

	public String getIsPromotion() {
		return isPromotion;
	}

	public void setIsPromotion(String isPromotion) {
		this.isPromotion = isPromotion;
	}
	
	/*
	 * 支付促销主题
	 */
	private String subject;

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}
	
	/*
	 * 支付促销说明
	 */
	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	/**
	 * The write order is fNumber, seat, payCode, payMethod, bankCode, isBand, isPromotion,
	 * subject, description. The Parcel constructor must read in this sequence, because values
	 * carry no names in the parcel.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {

		out.writeString(fNumber);
		out.writeString(seat);
		out.writeString(payCode);
		out.writeString(payMethod);
		out.writeString(bankCode);
		out.writeString(isBand);
		out.writeString(isPromotion);
		out.writeString(subject);
		out.writeString(description);

	}

	public SalePromotion() {

	}

	private SalePromotion(Parcel in) {
		fNumber = in.readString();
		seat = in.readString();
		payCode = in.readString();
		payMethod = in.readString();
		bankCode = in.readString();
		isBand = in.readString();
		isPromotion = in.readString();
		subject = in.readString();
		description = in.readString();
	}
	
	 /**
	  * CREATOR must be public, static and named exactly this for Parcel unmarshalling to find it.
	  */
	 public static final Parcelable.Creator<SalePromotion> CREATOR = new Parcelable.Creator<SalePromotion>() {
         public SalePromotion createFromParcel(Parcel in) {
             return new SalePromotion(in);
         }

         public SalePromotion[] newArray(int size) {
             return new SalePromotion[size];
         }
	};

	/**
	 * Returns 0 because no file descriptors are among the parceled values.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
}
