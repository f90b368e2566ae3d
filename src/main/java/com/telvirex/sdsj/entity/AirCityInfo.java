/*
 * Carries one city record as ten nullable strings and moves it between Android components through
 * Parcel. writeToParcel writes the fields in a fixed order, and the private Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Adding, removing or reordering a
 * field means changing both in step, or values land in the wrong fields.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AirCityInfo implements Parcelable{
	private String city;
	private String code;
	private String pCode;
	private String quanPing;
	private String jianPin;
	private String areaCode;
	private String isHot;
	private String type;
	private String latitude;
	private String longtitute;
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getpCode() {
		return pCode;
	}
	public void setpCode(String pCode) {
		this.pCode = pCode;
	}
	public String getQuanPing() {
		return quanPing;
	}
	public void setQuanPing(String quanPing) {
		this.quanPing = quanPing;
	}
	public String getJianPin() {
		return jianPin;
	}
	public void setJianPin(String jianPin) {
		this.jianPin = jianPin;
	}
	public String getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public String getIsHot() {
		return isHot;
	}
	public void setIsHot(String isHot) {
		this.isHot = isHot;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getLongtitute() {
		return longtitute;
	}
	public void setLongtitute(String longtitute) {
		this.longtitute = longtitute;
	}
	@Override
	public int describeContents() {
		// Returns 0 because no field is a file descriptor.
		return 0;
	}
	public AirCityInfo(){
		
	}
	/**
	 * Reads the ten strings in exactly the order writeToParcel writes them; a null written on the
	 * other side comes back as null.
	 */
	private AirCityInfo(Parcel in){
		city = in.readString();
		code = in.readString();
		pCode = in.readString();
		quanPing = in.readString();
		jianPin = in.readString();
		areaCode = in.readString();
		isHot = in.readString();
		type = in.readString();
		latitude = in.readString();
		longtitute = in.readString();
	}
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(city);
		out.writeString(code);
		out.writeString(pCode);
		out.writeString(quanPing);
		out.writeString(jianPin);
		out.writeString(areaCode);
		out.writeString(isHot);
		out.writeString(type);
		out.writeString(latitude);
		out.writeString(longtitute);
	}
	/**
	 * Android finds this field by name through reflection when unparceling, so it must stay
	 * public, static, final and named CREATOR.
	 */
	public static final Parcelable.Creator<AirCityInfo> CREATOR = new Parcelable.Creator<AirCityInfo>() {
		@Override
		public AirCityInfo createFromParcel(Parcel in) {
			return new AirCityInfo(in);
		}

		@Override
		public AirCityInfo[] newArray(int size) {
			return new AirCityInfo[size];
		}
	};
}
