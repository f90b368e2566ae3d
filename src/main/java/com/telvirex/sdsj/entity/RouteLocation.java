/*
 * One track point as a pair of latitude and longitude strings, parcelled so that a list of points
 * can be put into an Intent, as DynamicAllActivity does with the route.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A point of a flight track (latitude and longitude in degrees, as strings).
 */
public class RouteLocation implements Parcelable {

	private String latitute;

	private String longitute;

	public String getLatitute() {
		return latitute;
	}

	public void setLatitute(String latitute) {
		this.latitute = latitute;
	}

	public String getLongitute() {
		return longitute;
	}

	public void setLongitute(String longitute) {
		this.longitute = longitute;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Latitude is written first and read first; swapping the order on either side swaps the
	 * coordinates.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(this.latitute);
		out.writeString(this.longitute);
	}

	public RouteLocation() {
	}

	private RouteLocation(Parcel in) {
		this.latitute = in.readString();
		this.longitute = in.readString();
	}

	/**
	 * Android uses this to rebuild each point of a parcelled list.
	 */
	public static final Parcelable.Creator<RouteLocation> CREATOR = new Parcelable.Creator<RouteLocation>() {
		@Override
		public RouteLocation createFromParcel(Parcel in) {
			return new RouteLocation(in);
		}

		@Override
		public RouteLocation[] newArray(int size) {
			return new RouteLocation[size];
		}
	};
}
