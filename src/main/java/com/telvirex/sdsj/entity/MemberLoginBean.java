/*
 * Holds one member login request and can travel between Android components as a Parcel. The device
 * values imei, sim and userKey, and the date and time, are carried whichever login route is used.
 * writeToParcel and the private Parcel constructor both walk all fourteen strings in one fixed
 * order, and CREATOR connects that constructor to the platform.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Member login request, either by account and password or by a social account
 * (oAuthType, oAuthId, oAuthName).
 */
public class MemberLoginBean implements Parcelable {

	private String userType;

	private String userId;

	private String version;

	private String mobile;

	private String password;

	private String imei;

	private String sim;

	private String userKey;

	private String ydsys;

	private String date;

	private String time;

	private String oAuthType;

	private String oAuthId;

	private String oAuthName;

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

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getSim() {
		return sim;
	}

	public void setSim(String sim) {
		this.sim = sim;
	}

	public String getUserKey() {
		return userKey;
	}

	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}

	public String getYdsys() {
		return ydsys;
	}

	public void setYdsys(String ydsys) {
		this.ydsys = ydsys;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * These accessor names keep the lower-case o of the field, as in getoAuthType. All three oAuth
	 * fields are spelled this way.
	 */
	public String getoAuthType() {
		return oAuthType;
	}

	public void setoAuthType(String oAuthType) {
		this.oAuthType = oAuthType;
	}

	public String getoAuthId() {
		return oAuthId;
	}

	public void setoAuthId(String oAuthId) {
		this.oAuthId = oAuthId;
	}

	public String getoAuthName() {
		return oAuthName;
	}

	public void setoAuthName(String oAuthName) {
		this.oAuthName = oAuthName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// userType is written first and oAuthName last. The constructor below reads in exactly
		// this order, so inserting a field in only one of the two methods shifts every later
		// string into the wrong field.
		out.writeString(this.userType);
		out.writeString(this.userId);
		out.writeString(this.version);
		out.writeString(this.mobile);
		// The password goes into the parcel as it is held, so it travels with the bean to
		// whichever component receives it.
		out.writeString(this.password);
		out.writeString(this.imei);
		out.writeString(this.sim);
		out.writeString(this.userKey);
		out.writeString(this.ydsys);
		out.writeString(this.date);
		out.writeString(this.time);
		out.writeString(this.oAuthType);
		out.writeString(this.oAuthId);
		out.writeString(this.oAuthName);
	}

	public MemberLoginBean() {
	}

	/**
	 * Private, so instances come either from a parcel through CREATOR or from the public
	 * no-argument constructor.
	 */
	private MemberLoginBean(Parcel in) {
		this.userType = in.readString();
		this.userId = in.readString();
		this.version = in.readString();
		this.mobile = in.readString();
		this.password = in.readString();
		this.imei = in.readString();
		this.sim = in.readString();
		this.userKey = in.readString();
		this.ydsys = in.readString();
		this.date = in.readString();
		this.time = in.readString();
		this.oAuthType = in.readString();
		this.oAuthId = in.readString();
		this.oAuthName = in.readString();
	}

	/**
	 * Must stay public, static, final and named CREATOR for the platform to find it when it
	 * rebuilds a MemberLoginBean.
	 */
	public static final Parcelable.Creator<MemberLoginBean> CREATOR = new Parcelable.Creator<MemberLoginBean>() {
		@Override
		public MemberLoginBean createFromParcel(Parcel in) {
			return new MemberLoginBean(in);
		}

		@Override
		public MemberLoginBean[] newArray(int size) {
			// Returns an array of the requested length with every slot null.
			return new MemberLoginBean[size];
		}
	};
}
