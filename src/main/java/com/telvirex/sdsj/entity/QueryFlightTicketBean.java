/*
 * Holds one e-ticket query result: ticket and passenger details plus one leg's flight number,
 * cities, class, date, time and carrier. toursSize is the only int field. writeToParcel flattens
 * sixteen values in declaration order, and the private Parcel constructor reads them back in
 * exactly that order. No getter supplies a default, so an unset field comes back null, or 0 for
 * toursSize.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 电子机票查询 bean
 * 
 */
public class QueryFlightTicketBean implements Parcelable {

	private String ticketNum;

	public String getTicketNum() {
		return ticketNum;
	}

	public void setTicketNum(String ticketNum) {
		this.ticketNum = ticketNum;
	}

	private String psrName;

	public String getPsrName() {
		return psrName;
	}

	public void setPsrName(String psrName) {
		this.psrName = psrName;
	}

	private String isReceiptPrinted;

	public String getIsReceiptPrinted() {
		return isReceiptPrinted;
	}

	public void setIsReceiptPrinted(String isReceiptPrinted) {
		this.isReceiptPrinted = isReceiptPrinted;
	}

	/**
	 * This count is kept as an int, not a string like the rest, so it defaults to 0. It is
	 * parceled with writeInt and readInt rather than writeString.
	 */
	private int toursSize;

	public int getToursSize() {
		return toursSize;
	}

	public void setToursSize(int toursSize) {
		this.toursSize = toursSize;
	}

	private String AirlineCode;

	public String getAirlineCode() {
		return AirlineCode;
	}

	/**
	 * The parameter differs from the field AirlineCode only in case, so the bare assignment
	 * targets the field without needing this.
	 */
	public void setAirlineCode(String airlineCode) {
		AirlineCode = airlineCode;
	}

	/*
	 * 航班号
	 */
	private String flightNum;

	public String getFlightNum() {
		return flightNum;
	}

	public void setFlightNum(String flightNum) {
		this.flightNum = flightNum;
	}

	/*
	 * 出发城市三字码
	 */
	private String fCityCode;

	public String getfCityCode() {
		return fCityCode;
	}

	public void setfCityCode(String fCityCode) {
		this.fCityCode = fCityCode;
	}

	private String passByCity;

	public String getPassByCity() {
		return passByCity;
	}

	public void setPassByCity(String passByCity) {
		this.passByCity = passByCity;
	}

	private String PNR;

	public String getPNR() {
		return PNR;
	}

	/**
	 * The parameter pNR differs from the field PNR only in case, so this assignment writes the
	 * field.
	 */
	public void setPNR(String pNR) {
		PNR = pNR;
	}

	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/*
	 * 到达城市三字码
	 */
	private String tCityCode;

	public String gettCityCode() {
		return tCityCode;
	}

	public void settCityCode(String tCityCode) {
		this.tCityCode = tCityCode;
	}

	/*
	 * 舱位
	 */
	private String tourClass;

	public String getTourClass() {
		return tourClass;
	}

	public void setTourClass(String tourClass) {
		this.tourClass = tourClass;
	}

	/*
	 * 航班日期
	 */
	private String tourDate;

	public String getTourDate() {
		return tourDate;
	}

	public void setTourDate(String tourDate) {
		this.tourDate = tourDate;
	}

	private String tourIndex;

	public String getTourIndex() {
		return tourIndex;
	}

	public void setTourIndex(String tourIndex) {
		this.tourIndex = tourIndex;
	}

	/*
	 * 航班时间
	 */
	private String tourTime;

	public String getTourTime() {
		return tourTime;
	}

	public void setTourTime(String tourTime) {
		this.tourTime = tourTime;
	}

	/*
	 * 承运公司
	 */
	private String carrAirlineCode;

	public String getCarrAirlineCode() {
		return carrAirlineCode;
	}

	public void setCarrAirlineCode(String carrAirlineCode) {
		this.carrAirlineCode = carrAirlineCode;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public QueryFlightTicketBean() {

	}

	/**
	 * Each read pairs with the write at the same position in writeToParcel, and readInt for
	 * toursSize sits fourth. Adding a field means inserting it at the same spot on both sides.
	 * Otherwise every later value shifts; for example, AirlineCode would be filled from the
	 * flightNum slot.
	 */
	private QueryFlightTicketBean(Parcel in) {

		ticketNum = in.readString();
		psrName = in.readString();
		isReceiptPrinted = in.readString();
		toursSize = in.readInt();
		AirlineCode = in.readString();
		flightNum = in.readString();
		fCityCode = in.readString();
		passByCity = in.readString();
		PNR = in.readString();
		status = in.readString();
		tCityCode = in.readString();
		tourClass = in.readString();
		tourDate = in.readString();
		tourIndex = in.readString();
		tourTime = in.readString();
		carrAirlineCode = in.readString();
	}

	/**
	 * flags is ignored, so the output is the same whether or not the object is a return value.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {

		out.writeString(ticketNum);
		out.writeString(psrName);
		out.writeString(isReceiptPrinted);
		out.writeInt(toursSize);
		out.writeString(AirlineCode);
		out.writeString(flightNum);
		out.writeString(fCityCode);
		out.writeString(passByCity);
		out.writeString(PNR);
		out.writeString(status);
		out.writeString(tCityCode);
		out.writeString(tourClass);
		out.writeString(tourDate);
		out.writeString(tourIndex);
		out.writeString(tourTime);
		out.writeString(carrAirlineCode);

	}

	/**
	 * Parcel unmarshalling finds this public static field by the name CREATOR. newArray only
	 * allocates an array of the given size, with every element null.
	 */
	public static final Parcelable.Creator<QueryFlightTicketBean> CREATOR = new Parcelable.Creator<QueryFlightTicketBean>() {

		@Override
		public QueryFlightTicketBean createFromParcel(Parcel in) {
			return new QueryFlightTicketBean(in);
		}

		@Override
		public QueryFlightTicketBean[] newArray(int size) {
			return new QueryFlightTicketBean[size];
		}
	};
}
