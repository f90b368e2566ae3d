/*
 * Plain holder for one route's city pair, filled through setters and read back through
 * getFromCity, getToCity and getType.
 */
package com.telvirex.sdsj.entity;

/**
 * A city pair served by a flight route, from the reference data. type is the update
 * kind (1 add, 2 change, 3 delete) when it comes from a data update.
 */
public class AirLineInfo {

	private String lineNum;

	private String fromCity;

	private String toCity;

	/**
	 * Stored as a String, so the update kinds are the texts 1, 2 and 3 rather than ints.
	 */
	private String type;

	public void setLineNum(String lineNum) {
		this.lineNum = lineNum;
	}

	public String getFromCity() {
		return fromCity;
	}

	public void setFromCity(String fromCity) {
		this.fromCity = fromCity;
	}

	public String getToCity() {
		return toCity;
	}

	public void setToCity(String toCity) {
		this.toCity = toCity;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
