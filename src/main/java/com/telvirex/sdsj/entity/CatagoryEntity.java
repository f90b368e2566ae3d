/*
 * Describes one category and a point: text fields plus latitude and longitude as doubles. The
 * fields are written to and read from a Parcel so the object can travel in an Intent. Only id,
 * name and the coordinates have getters; the other fields are set and parcelled.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place category to search around a location, passed to the search screen as a
 * Parcelable.
 */
public class CatagoryEntity implements Parcelable {

	private String id;

	private String name;

	private String tag;

	private String sort;

	/**
	 * Latitude as a double; it is 0.0 if never set, and the parcel carries that like any other
	 * value.
	 */
	private double geoLat;

	private double geoLng;

	private String address;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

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

	public void setAddress(String address) {
		this.address = address;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The order is four strings, then the two doubles, then address. The Parcel constructor
		// must read in the same order, or every later field is read from the wrong position.
		out.writeString(this.id);
		out.writeString(this.name);
		out.writeString(this.tag);
		out.writeString(this.sort);
		out.writeDouble(this.geoLat);
		out.writeDouble(this.geoLng);
		out.writeString(this.address);
	}

	/**
	 * Needed by callers that build an instance and set its fields by hand.
	 */
	public CatagoryEntity() {
	}

	private CatagoryEntity(Parcel in) {
		this.id = in.readString();
		this.name = in.readString();
		this.tag = in.readString();
		this.sort = in.readString();
		this.geoLat = in.readDouble();
		this.geoLng = in.readDouble();
		this.address = in.readString();
	}

	public static final Parcelable.Creator<CatagoryEntity> CREATOR = new Parcelable.Creator<CatagoryEntity>() {
		@Override
		public CatagoryEntity createFromParcel(Parcel in) {
			return new CatagoryEntity(in);
		}

		@Override
		public CatagoryEntity[] newArray(int size) {
			return new CatagoryEntity[size];
		}
	};
}
