/*
 * Describes one place by its name, coordinates, contact details, distance and rating fields. There
 * are only getters, so no shown code can change a place once it is built.
 */
package com.telvirex.sdsj.entity;

/**
 * A place found by the nearby search, read from JSON.
 */
public class SellerInfo {

	private String name;

	/**
	 * Until set, the doubles read as 0.0, distance reads as 0 and every String field reads as
	 * null.
	 */
	private double lat;

	private double lng;

	private String address;

	private String telephone;

	private String uid;

	/**
	 * An int, so a fractional distance cannot be held.
	 */
	private int distance;

	private String type;

	private String tag;

	private String detail_url;

	private String price;

	private String overall_rating;

	private String taste_rating;

	private String service_rating;

	private String environment_rating;

	public String getName() {
		return name;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public String getAddress() {
		return address;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getUid() {
		return uid;
	}

	public int getDistance() {
		return distance;
	}

	public String getType() {
		return type;
	}

	public String getTag() {
		return tag;
	}

	public String getDetail_url() {
		return detail_url;
	}

	public String getPrice() {
		return price;
	}

	public String getOverall_rating() {
		return overall_rating;
	}

	public String getTaste_rating() {
		return taste_rating;
	}

	public String getService_rating() {
		return service_rating;
	}

	public String getEnvironment_rating() {
		return environment_rating;
	}
}
