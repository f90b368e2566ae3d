/*
 * Carries a result as nine plain string fields: an error text, origin and destination code and
 * city, two dates, a trip type and a mark. Each field has a getter and setter, and nothing is
 * checked.
 */
package com.telvirex.sdsj.entity;

/**
 * 语音订票结果
 *
 */

public class VoiceMessageResult {
	
	private String error;
	
	private String fromCode;
	
	private String fromCity;
	
	/**
	 * The name toCoe carries into getToCoe and setToCoe, so renaming the field means renaming both
	 * accessors.
	 */
	private String toCoe;
	
	private String toCity;
	
	/**
	 * Both dates are raw strings; nothing here parses or orders them.
	 */
	private String fDate;
	
	private String fDate2;
	
	private String tripType;
	
	private String mark;

	
	public String getMark() {
		return mark;
	}

	
	public void setMark(String mark) {
		this.mark = mark;
	}

	public String getError() {
		return error;
	}

	
	public void setError(String error) {
		this.error = error;
	}

	
	public String getFromCode() {
		return fromCode;
	}

	
	public void setFromCode(String fromCode) {
		this.fromCode = fromCode;
	}

	
	public String getFromCity() {
		return fromCity;
	}

	
	public void setFromCity(String fromCity) {
		this.fromCity = fromCity;
	}

	
	public String getToCoe() {
		return toCoe;
	}

	
	public void setToCoe(String toCoe) {
		this.toCoe = toCoe;
	}

	
	public String getToCity() {
		return toCity;
	}

	
	public void setToCity(String toCity) {
		this.toCity = toCity;
	}

	
	public String getfDate() {
		return fDate;
	}

	
	public void setfDate(String fDate) {
		this.fDate = fDate;
	}

	
	public String getfDate2() {
		return fDate2;
	}

	
	public void setfDate2(String fDate2) {
		this.fDate2 = fDate2;
	}

	
	public String getTripType() {
		return tripType;
	}

	
	public void setTripType(String tripType) {
		this.tripType = tripType;
	}
	
}
