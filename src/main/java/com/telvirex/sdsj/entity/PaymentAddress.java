/*
 * Carries a payment address result (address, mark, name, post code, mobile) and implements
 * Parcelable so it can be passed between Android components. writeToParcel writes the five raw
 * fields in a fixed order, and the private Parcel constructor reads them back in that same order.
 * The getters for address, name and post code default null to an empty string, and getMark
 * defaults null to "0".
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付地址返回实体
 * 
 * 
 */
public class PaymentAddress implements Parcelable{
	
	private String address;
	private String mark;
	private String name;
	private String postCode;
	private String moblie;
	
	public String getMoblie() {
		return moblie;
	}

	public void setMoblie(String moblie) {
		this.moblie = moblie;
	}

	public String getpostCode() {
		return postCode==null?"":postCode;
	}

	public void setpostCode(String postCode) {
		this.postCode = postCode;
	}

	public String getName() {
		return name==null?"":name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address==null?"":address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMark() {
		return mark==null?"0":mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	/**
	 * This writes the raw fields, not the getter values, so a null mark stays null in the parcel.
	 * It only becomes "0" when read through getMark on the receiving side.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(address);
		out.writeString(mark);
		out.writeString(name);
		out.writeString(postCode);
		out.writeString(moblie);
	}
	
	public  PaymentAddress(){
		
	}
	
	/**
	 * The reads must mirror writeToParcel's sequence, because the parcel stores the five strings
	 * without names.
	 */
	private PaymentAddress(Parcel in){
		address = in.readString();
		mark = in.readString();
		name = in.readString();
		postCode = in.readString();
		moblie = in.readString();
	}
	
	public static final Parcelable.Creator<PaymentAddress> CREATOR = new Parcelable.Creator<PaymentAddress>() {   
		
		        public PaymentAddress createFromParcel(Parcel in) {   
		            return new PaymentAddress(in);   
		        }    
		  
		        public PaymentAddress[] newArray(int size) {   
		            return new PaymentAddress[size];   
		        }    
		    };   
		
	@Override
	public int describeContents() {
		return 0;
	}
}
