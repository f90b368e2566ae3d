/*
 * Holds the request fields for paying a flight order, all as strings, and moves them between
 * Android components as a Parcelable. Callers fill it through setters. The card details can be
 * stored as given, or encrypted with RSA.Enc_RSA using a key taken from a list of RSAInfo entries.
 * writeToParcel and the private Parcel constructor must stay in step, and CREATOR is how the
 * platform reaches that constructor when it rebuilds the object.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.telvirex.sdsj.utils.RSA;

import java.util.ArrayList;

/**
 * 机票支付实体类
 * */
public class FlightOrderPayBean implements Parcelable {
	private String userType;
	private String userId;
	private String password;
	private String payMoney;
	/**
	 * Filled only through the two setCardinfo overloads, either unchanged or RSA-encrypted;
	 * getCardInfo returns whichever form was stored last.
	 */
	private String cardInfo;
	private String payType;
	/** 银行代码 */
	private String bankCode;
	private String orderId;
	private String cardNumber;
	private String inputType;
	private String timeMark;
	/**RSA加密获取字段*/
	private String rsaFlag;
	/**支付渠道*/
	private String payChannel;
	//红包字段
	/**优惠类型*/
	private String preType;
	/**可被优惠的金额*/
	private String prymoney;
	/**返利ID*/
	private String fanliIds;
	
	private String rebateids;
	private String actualpaymoney;
	private String preferentialtype;
	
	

	public String getPreferentialtype() {
		return preferentialtype;
	}

	public void setPreferentialtype(String preferentialtype) {
		this.preferentialtype = preferentialtype;
	}

	public String getActualpaymoney() {
		return actualpaymoney;
	}

	public void setActualpaymoney(String actualpaymoney) {
		this.actualpaymoney = actualpaymoney;
	}

	public String getRebateids() {
		return rebateids;
	}

	public void setRebateids(String rebateids) {
		this.rebateids = rebateids;
	}

	public String getPreType() {
		return preType;
	}

	public void setPreType(String preType) {
		this.preType = preType;
	}

	public String getPrymoney() {
		return prymoney;
	}

	public void setPrymoney(String prymoney) {
		this.prymoney = prymoney;
	}

	public String getFanliIds() {
		return fanliIds;
	}

	public void setFanliIds(String fanliIds) {
		this.fanliIds = fanliIds;
	}

	public String getPayChannel() {
		return payChannel;
	}

	public void setPayChannel(String payChannel) {
		this.payChannel = payChannel;
	}

	public String getRsaFlag() {
		return rsaFlag;
	}

	public void setRsaFlag(String rsaFlag) {
		this.rsaFlag = rsaFlag;
	}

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

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getCardInfo() {
		return cardInfo;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getInputType() {
		return inputType;
	}

	public void setInputType(String inputType) {
		this.inputType = inputType;
	}

	public String getTimeMark() {
		return timeMark;
	}

	public void setTimeMark(String timeMark) {
		this.timeMark = timeMark;
	}

	/**
	 * 用指定位置的RSA密钥加密卡信息后保存
	 */
	public void setCardinfo(String cardInfo,
			ArrayList<RSAInfo> mRSAInfos, int position) {
		// position must be a valid index into mRSAInfos, or ArrayList.get throws
		// IndexOutOfBoundsException and cardInfo keeps its old value; a null list throws
		// NullPointerException.
		RSAInfo mRsaInfo = mRSAInfos.get(position);
		String privatekey = mRsaInfo.getE();
		String modelstr = mRsaInfo.getN();
		// The value returned by RSA.Enc_RSA replaces cardInfo, so getCardInfo and the parcel both
		// carry the encrypted form, not the input string.
		this.cardInfo = RSA.Enc_RSA(cardInfo, privatekey, modelstr);
	}

	/**
	 * No encryption happens here, so getCardInfo returns exactly this argument, including null.
	 */
	public void setCardinfo(String cardInfo) {
		this.cardInfo = cardInfo;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The Parcel constructor reads these same nineteen strings in this exact order; adding,
		// removing or moving a write without the matching read shifts every later field.
		dest.writeString(this.userType);
		dest.writeString(this.userId);
		dest.writeString(this.password);
		dest.writeString(this.payMoney);
		dest.writeString(this.payType);
		dest.writeString(this.bankCode);
		dest.writeString(this.cardInfo);
		dest.writeString(this.orderId);
		dest.writeString(this.inputType);
		dest.writeString(this.rsaFlag);
		dest.writeString(this.payChannel);
		dest.writeString(this.cardNumber);
		dest.writeString(this.timeMark);
		dest.writeString(this.preType);
		dest.writeString(this.prymoney);
		dest.writeString(this.fanliIds);
		dest.writeString(this.rebateids);
		dest.writeString(this.actualpaymoney);
		dest.writeString(this.preferentialtype);
	}

	/**
	 * Every field starts null until a setter or the Parcel constructor fills it.
	 */
	public FlightOrderPayBean() {
	}

	/**
	 * Reads the fields in writeToParcel's order, which differs from their declaration order:
	 * payType and bankCode come before cardInfo, and cardNumber comes after payChannel. A field
	 * written as null reads back as null.
	 */
	private FlightOrderPayBean(Parcel in) {
		this.userType = in.readString();
		this.userId = in.readString();
		this.password = in.readString();
		this.payMoney = in.readString();
		this.payType = in.readString();
		this.bankCode = in.readString();
		this.cardInfo = in.readString();
		this.orderId = in.readString();
		this.inputType = in.readString();
		this.rsaFlag = in.readString();
		this.payChannel = in.readString();
		this.cardNumber = in.readString();
		this.timeMark = in.readString();
		this.preType = in.readString();
		this.prymoney = in.readString();
		this.fanliIds = in.readString();
		this.rebateids = in.readString();
		this.actualpaymoney = in.readString();
		this.preferentialtype = in.readString();
	}

	/**
	 * Used by the platform, for example when the object is an Intent or Bundle extra, to rebuild
	 * instances; newArray only allocates an array of nulls.
	 */
	public static final Parcelable.Creator<FlightOrderPayBean> CREATOR = new Parcelable.Creator<FlightOrderPayBean>() {
		@Override
		public FlightOrderPayBean createFromParcel(Parcel source) {
			return new FlightOrderPayBean(source);
		}

		@Override
		public FlightOrderPayBean[] newArray(int size) {
			return new FlightOrderPayBean[size];
		}
	};
	
	
}
