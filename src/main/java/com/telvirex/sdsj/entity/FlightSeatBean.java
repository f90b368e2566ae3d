/*
 * Plain holder for a seat-selection request: flight date and number, two seat-number fields,
 * certificate and card details, city codes and city names, a tour index and a request type. It has
 * only getters and setters, with no Parcelable support and no checks, so every field stays null
 * until set.
 */
package com.telvirex.sdsj.entity;

/**
 * 选座位实体
 *
 */
public class FlightSeatBean {
	private String flightDate;/**航班来源地向目的地日期(格式:yyyy-MM-dd)*/
	private String flightNum;/**航班号*/
	private String asrSeatNo;/**座位号*/
	private String certId;/**证件号*/
	private String certType;/**证件类型*/
	private String seatNo;
	/**
	 * fCityCode and tCityCode are separate from the fCity and tCity fields below; nothing here
	 * copies one into the other.
	 */
	private String fCityCode;
	private String tCityCode;
	private String etCode;
	private String cardId;
	private String cardAirline;
	private String tourIndex; //去程是0,回程是1,往返传"RT"
	private String RequestType;//传空
	//fTime是起飞时间 跟航班单的顺序反着 fCity是 起飞城市 tCity是降落城市。
	private String fTime,fCity,tCity;
	
	
	
	/**
	 * The date is kept as a plain string; nothing here checks the yyyy-MM-dd format named in the
	 * field's note.
	 */
	public String getFlightDate() {
		return flightDate;
	}
	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}
	public String getFlightNum() {
		return flightNum;
	}
	public void setFlightNum(String flightNum) {
		this.flightNum = flightNum;
	}
	public String getCertId() {
		return certId;
	}
	public void setCertId(String certId) {
		this.certId = certId;
	}
	public String getCertType() {
		return certType;
	}
	public void setCertType(String certType) {
		this.certType = certType;
	}
	public String getSeatNo() {
		return seatNo;
	}
	public void setSeatNo(String seatNo) {
		this.seatNo = seatNo;
	}
	public String getfCityCode() {
		return fCityCode;
	}
	public void setfCityCode(String fCityCode) {
		this.fCityCode = fCityCode;
	}
	public String gettCityCode() {
		return tCityCode;
	}
	public void settCityCode(String tCityCode) {
		this.tCityCode = tCityCode;
	}
	public String getEtCode() {
		return etCode;
	}
	public void setEtCode(String etCode) {
		this.etCode = etCode;
	}
	public String getAsrSeatNo() {
		return asrSeatNo;
	}
	public void setAsrSeatNo(String asrSeatNo) {
		this.asrSeatNo = asrSeatNo;
	}
	public String getCardId() {
		return cardId;
	}
	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
	public String getCardAirline() {
		return cardAirline;
	}
	public void setCardAirline(String cardAirline) {
		this.cardAirline = cardAirline;
	}
	public String getTourIndex() {
		return tourIndex;
	}
	public void setTourIndex(String tourIndex) {
		this.tourIndex = tourIndex;
	}
	public String getRequestType() {
		return RequestType;
	}
	/**
	 * The field is spelled RequestType with a capital R, so it differs from the parameter and the
	 * assignment needs no this prefix.
	 */
	public void setRequestType(String requestType) {
		RequestType = requestType;
	}
	public String getfTime() {
		return fTime;
	}
	public void setfTime(String fTime) {
		this.fTime = fTime;
	}
	public String getfCity() {
		return fCity;
	}
	public void setfCity(String fCity) {
		this.fCity = fCity;
	}
	public String gettCity() {
		return tCity;
	}
	public void settCity(String tCity) {
		this.tCity = tCity;
	}	
}
