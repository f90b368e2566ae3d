/*
 * Carries a frequent-flyer mileage breakdown of nine text values between Android components as a
 * Parcelable. Values are kept as strings with no parsing or arithmetic, and each getter returns
 * null for a field that was never set. writeToParcel writes the fields in a fixed order, and the
 * private Parcel constructor reads them back in that same order. A field that is added, removed or
 * moved must be changed in both places, or every later value lands in the wrong field.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 常旅查询模块
 * 
 */
public class FlightMileageQueryResult implements Parcelable {
	private String clubMileage; // 俱乐部里程数
	private String partnerMileage; // 合作伙伴赠送里程
	private String promoteMileage; // 促销里程
	private String bonusMileage; // 转换/退票里程
	private String consumptionMileage; // 消费里程
	private String expiredMileage; // 过期里程
	private String balance; // 总计余额
	private String total; // 本年度飞行总里程
	private String ffpSegment; // 本年度飞行航段数

	public String getClubMileage() {
		return clubMileage;
	}

	public void setClubMileage(String clubMileage) {
		this.clubMileage = clubMileage;
	}

	public String getPartnerMileage() {
		return partnerMileage;
	}

	public void setPartnerMileage(String partnerMileage) {
		this.partnerMileage = partnerMileage;
	}

	public String getPromoteMileage() {
		return promoteMileage;
	}

	public void setPromoteMileage(String promoteMileage) {
		this.promoteMileage = promoteMileage;
	}

	public String getBonusMileage() {
		return bonusMileage;
	}

	public void setBonusMileage(String bonusMileage) {
		this.bonusMileage = bonusMileage;
	}

	public String getConsumptionMileage() {
		return consumptionMileage;
	}

	public void setConsumptionMileage(String consumptionMileage) {
		this.consumptionMileage = consumptionMileage;
	}

	public String getExpiredMileage() {
		return expiredMileage;
	}

	public void setExpiredMileage(String expiredMileage) {
		this.expiredMileage = expiredMileage;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getFfpSegment() {
		return ffpSegment;
	}

	public void setFfpSegment(String ffpSegment) {
		this.ffpSegment = ffpSegment;
	}

	/**
	 * Returns 0 because no field holds a file descriptor, so the parcel needs no special
	 * marshalling flags.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(clubMileage);
		out.writeString(partnerMileage);
		out.writeString(promoteMileage);
		out.writeString(bonusMileage);
		out.writeString(consumptionMileage);
		out.writeString(expiredMileage);
		out.writeString(balance);
		out.writeString(total);
		out.writeString(ffpSegment);
	}

	/**
	 * Android finds this static field by the exact name CREATOR when it rebuilds instances from a
	 * parcel; newArray only allocates an array of nulls of the requested size.
	 */
	public static final Parcelable.Creator<FlightMileageQueryResult> CREATOR = new Parcelable.Creator<FlightMileageQueryResult>() {
		public FlightMileageQueryResult createFromParcel(Parcel in) {
			return new FlightMileageQueryResult(in);
		}

		public FlightMileageQueryResult[] newArray(int size) {
			return new FlightMileageQueryResult[size];
		}
	};

	/**
	 * Leaves every field null, for code that fills the object through the setters.
	 */
	public FlightMileageQueryResult() {
	}

	/**
	 * Each readString returns null where null was written, so unset fields survive the round trip
	 * as null rather than "".
	 */
	private FlightMileageQueryResult(Parcel in) {
		clubMileage = in.readString();
		partnerMileage = in.readString();
		promoteMileage = in.readString();
		bonusMileage = in.readString();
		consumptionMileage = in.readString();
		expiredMileage = in.readString();
		balance = in.readString();
		total = in.readString();
		ffpSegment = in.readString();
	}

}
