/*
 * Carries the criteria for a flight search and passes them between components as a Parcelable. The
 * criteria are the route cities, dates and times, the one-way or round-trip type, airline, fare
 * and discount limits, and the caller's identity. Five getters (userId, userType, backDate,
 * backTime and seatClassType) turn a null field into an empty string; the rest return the field as
 * stored. writeToParcel and the private Parcel constructor mirror each other, and CREATOR reaches
 * that constructor when the object is rebuilt.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FlightQueryBean implements Parcelable {
	/**用户ID*/
	private String userId;
	/**用户类型*/
	private String userType;
	/**城市版本号 0表示不更新*/
	private String version;
	/**1单程/2往返*/
	private int airType;
	/**中转（序号不分大小，依次即可）*/
	private String aChangeCode;
	/**出发城市*/
	private String fromCity;
	/**去程航空公司编码BY ALL*/
	private String airName;
	/**航线编号(代表那几个城市)*/
	private String airWays;
	/**抵达城市*/
	private String toCity;
	/**折扣*/
	private String discount;
	/**最大费用*/
	private String fare;
	/**出发日期*/
	private String fromDate;
	/**航班号*/
	private String fNumber;
	/**出发时间*/
	private String fromTime;
	/**序号(第几趟航班，0-x依次)*/
	private String orderIndex;
	/**指定时间飞*/
	private String planetType;
	/**返回日期(和出发日期一样即可)*/
	private String backDate;
	/**航班起飞时间*/
	private String backTime;
	/**渠道号*/
	private String channelId;
	/**来源ID*/
	private String sourceId;
	/**
	 * Y：经济舱和公务舱 N：经济舱
	 * */
	private String seatClassType; 
	
	/**
	 * Returns an empty string rather than null, so callers can concatenate or compare without a
	 * null check; the field itself may still be null.
	 */
	public String getUserId() {
		return userId == null ? "" : userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getUserType() {
		return userType == null ? "" : userType;
	}
	public void setUserType(String userType) {
		this.userType = userType;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	/**
	 * An int field, so it returns 0 if never set, which is neither of the documented values 1 and
	 * 2.
	 */
	public int getAirType() {
		return airType;
	}
	public void setAirType(int airType) {
		this.airType = airType;
	}
	public String getaChangeCode() {
		return aChangeCode;
	}
	public void setaChangeCode(String aChangeCode) {
		this.aChangeCode = aChangeCode;
	}
	public String getFromCity() {
		return fromCity;
	}
	public void setFromCity(String fromCity) {
		this.fromCity = fromCity;
	}
	public String getAirName() {
		return airName;
	}
	public void setAirName(String airName) {
		this.airName = airName;
	}
	public String getAirWays() {
		return airWays;
	}
	public void setAirWays(String airWays) {
		this.airWays = airWays;
	}
	public String getToCity() {
		return toCity;
	}
	public void setToCity(String toCity) {
		this.toCity = toCity;
	}
	public String getDiscount() {
		return discount;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public String getFare() {
		return fare;
	}
	public void setFare(String fare) {
		this.fare = fare;
	}
	public String getFromDate() {
		return fromDate;
	}
	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}
	public String getfNumber() {
		return fNumber;
	}
	public void setfNumber(String fNumber) {
		this.fNumber = fNumber;
	}
	public String getFromTime() {
		return fromTime;
	}
	public void setFromTime(String fromTime) {
		this.fromTime = fromTime;
	}
	public String getOrderIndex() {
		return orderIndex;
	}
	public void setOrderIndex(String orderIndex) {
		this.orderIndex = orderIndex;
	}
	public String getPlanetType() {
		return planetType;
	}
	public void setPlanetType(String planetType) {
		this.planetType = planetType;
	}
	/**
	 * Null becomes an empty string here only. The parcel carries the raw field, so a null survives
	 * a round trip and this getter keeps mapping it to an empty string.
	 */
	public String getBackDate() {
		return backDate == null ? "" :backDate;
	}
	public void setBackDate(String backDate) {
		this.backDate = backDate;
	}
	public String getBackTime() {
		return backTime == null ? "" : backTime;
	}
	public void setBackTime(String backTime) {
		this.backTime = backTime;
	}
	public String getChannelId() {
		return channelId;
	}
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	public String getSourceId() {
		return sourceId;
	}
	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}
	/**
	 * An unset value comes back as an empty string, which matches neither Y nor N from the field's
	 * note.
	 */
	public String getSeatClassType() {
		return seatClassType == null ? "" : seatClassType;
	}
	public void setSeatClassType(String seatClassType) {
		this.seatClassType = seatClassType;
	}
	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes twenty-one values, with airType as an int in second place; the Parcel constructor
		// must read them in the same order and with the same types, or every later field shifts.
		dest.writeString(this.version);
		dest.writeInt(this.airType);
		dest.writeString(this.aChangeCode);
		dest.writeString(this.fromCity);
		dest.writeString(this.airName);
		dest.writeString(this.airWays);
		dest.writeString(this.toCity);
		dest.writeString(this.discount);
		dest.writeString(this.fare);
		dest.writeString(this.fromDate);
		dest.writeString(this.fNumber);
		dest.writeString(this.fromTime);
		dest.writeString(this.orderIndex);
		dest.writeString(this.planetType);
		dest.writeString(this.backDate);
		dest.writeString(this.backTime);
		dest.writeString(this.channelId);
		dest.writeString(this.sourceId);
		dest.writeString(this.seatClassType);
		// userId and userType are written last even though they are declared first; the
		// constructor also reads them last.
		dest.writeString(this.userId);
		dest.writeString(this.userType);
	}
	
	/**
	 * All strings start null and airType starts at 0 until set.
	 */
	public FlightQueryBean() {
	}

	/**
	 * Assigns the raw values straight to the fields, not through the setters, using readInt for
	 * airType in second position to match writeInt on the writing side.
	 */
	private FlightQueryBean(Parcel in) {
		this.version = in.readString();
		this.airType = in.readInt();
		this.aChangeCode = in.readString();
		this.fromCity = in.readString();
		this.airName = in.readString();
		this.airWays = in.readString();
		this.toCity = in.readString();
		this.discount = in.readString();
		this.fare = in.readString();
		this.fromDate = in.readString();
		this.fNumber = in.readString();
		this.fromTime = in.readString();
		this.orderIndex = in.readString();
		this.planetType = in.readString();
		this.backDate = in.readString();
		this.backTime = in.readString();
		this.channelId = in.readString();
		this.sourceId = in.readString();
		this.seatClassType = in.readString();
		this.userId = in.readString();
		this.userType = in.readString();
	}
	 
	/**
	 * Lets the platform rebuild instances from a Parcel; newArray only allocates an array of
	 * nulls.
	 */
	public static final Parcelable.Creator<FlightQueryBean> CREATOR = new Parcelable.Creator<FlightQueryBean>() {
		@Override
		public FlightQueryBean createFromParcel(Parcel source) {
			return new FlightQueryBean(source);
		}

		@Override
		public FlightQueryBean[] newArray(int size) {
			return new FlightQueryBean[size];
		}
	};
}
