/*
 * Holds insurance text in seven String fields, most of them pairs of a heading and a matching
 * Detail field, and passes them between Android components as a Parcelable. writeToParcel and the
 * private constructor reached through CREATOR handle the seven strings in the same fixed order,
 * and the two must stay aligned because a Parcel keeps values by position.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class InsuranceInfo implements Parcelable {
	
	private String insuranceDescription;//保险介绍

	private String insurancePeriod;// 保险期间
	
	private String insurancePeriodDetail;
	
	private String insuranceDuty;// 保险责任
	
	private String insuranceDutyDetail;
	
	private String insuranceAvoid;// 责任免除
	
	private String insuranceAvoidDetail;

	public String getInsuranceDescription() {
		return insuranceDescription;
	}

	public void setInsuranceDescription(String insuranceDescription) {
		this.insuranceDescription = insuranceDescription;
	}

	public String getInsurancePeriod() {
		return insurancePeriod;
	}

	public void setInsurancePeriod(String insurancePeriod) {
		this.insurancePeriod = insurancePeriod;
	}

	public String getInsurancePeriodDetail() {
		return insurancePeriodDetail;
	}

	public void setInsurancePeriodDetail(String insurancePeriodDetail) {
		this.insurancePeriodDetail = insurancePeriodDetail;
	}

	public String getInsuranceDuty() {
		return insuranceDuty;
	}

	public void setInsuranceDuty(String insuranceDuty) {
		this.insuranceDuty = insuranceDuty;
	}

	public String getInsuranceDutyDetail() {
		return insuranceDutyDetail;
	}

	public void setInsuranceDutyDetail(String insuranceDutyDetail) {
		this.insuranceDutyDetail = insuranceDutyDetail;
	}

	public String getInsuranceAvoid() {
		return insuranceAvoid;
	}

	public void setInsuranceAvoid(String insuranceAvoid) {
		this.insuranceAvoid = insuranceAvoid;
	}

	public String getInsuranceAvoidDetail() {
		return insuranceAvoidDetail;
	}

	public void setInsuranceAvoidDetail(String insuranceAvoidDetail) {
		this.insuranceAvoidDetail = insuranceAvoidDetail;
	}

	/**
	 * Returns 0 because only Strings are written and none is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public InsuranceInfo() {
		
	}

	
	/**
	 * Reads the description first, then each heading followed by its detail. Swapping any two
	 * reads would exchange those two values between fields.
	 */
	private InsuranceInfo(Parcel in) {
		this.insuranceDescription = in.readString();
		this.insurancePeriod = in.readString();
		this.insurancePeriodDetail = in.readString();
		this.insuranceDuty = in.readString();
		this.insuranceDutyDetail = in.readString();		
		this.insuranceAvoid = in.readString();
		this.insuranceAvoidDetail = in.readString();
	}

	/**
	 * Android looks up this static field to rebuild instances; declaring it after the constructor
	 * has no effect on that.
	 */
	public static final Parcelable.Creator<InsuranceInfo> CREATOR = new Parcelable.Creator<InsuranceInfo>() {
		public InsuranceInfo createFromParcel(Parcel in) {
			return new InsuranceInfo(in);
		}

		public InsuranceInfo[] newArray(int size) {
			return new InsuranceInfo[size];
		}
	};
	
	

	/**
	 * Every field is written with writeString, including nulls. flags goes unused because nothing
	 * nested is written.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(insuranceDescription);
		out.writeString(insurancePeriod);
		out.writeString(insurancePeriodDetail);
		out.writeString(insuranceDuty);
		out.writeString(insuranceDutyDetail);
		out.writeString(insuranceAvoid);
		out.writeString(insuranceAvoidDetail);
	}
	
	
}
