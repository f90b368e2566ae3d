/*
 * Stores one located point as latitude and longitude doubles, plus address and city text. Unset
 * coordinates read as 0.0, which is also a valid position.
 */
package com.telvirex.sdsj.entity;

/**
 * A located point: coordinates in degrees, address and city.
 */
public class LocationEntity {

	/**
	 * Latitude comes first in both the fields and the accessors. Swapping the two places the point
	 * somewhere else.
	 */
	private double geoLat;

	private double geoLng;

	private String address;

	private String city;

	public double getGeoLat() {
		return geoLat;
	}

	public void setGeoLat(double geoLat) {
		this.geoLat = geoLat;
	}

	public double getGeoLng() {
		return geoLng;
	}

	public void setGeoLng(double geoLng) {
		this.geoLng = geoLng;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
