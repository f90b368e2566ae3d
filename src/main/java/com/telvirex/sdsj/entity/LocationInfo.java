/*
 * Describes a city by its code and name, with its latitude and longitude held as text, so callers
 * must parse the coordinates before any arithmetic.
 */
package com.telvirex.sdsj.entity;

/**
 * A city with its code and coordinates (degrees, as strings).
 */
public class LocationInfo {

	private String cityCode;

	/**
	 * Nothing here checks that the coordinate strings parse as numbers. They are stored as given,
	 * null included.
	 */
	private String cityLatitude;

	private String cityLongitude;

	private String cityName;

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityLatitude() {
		return cityLatitude;
	}

	public void setCityLatitude(String cityLatitude) {
		this.cityLatitude = cityLatitude;
	}

	public String getCityLongitude() {
		return cityLongitude;
	}

	public void setCityLongitude(String cityLongitude) {
		this.cityLongitude = cityLongitude;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
