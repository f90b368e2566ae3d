/*
 * One content item passed between screens as a Parcelable. Its four String fields go into the
 * Parcel as type, id, name, parentId, and the private constructor reads them back in that order.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A content item (notice, promotion, help page) under a category.
 */
public class FlightCateGoryResult implements Parcelable {

	private String type;

	private String id;

	private String name;

	/**
	 * Links the item to its category; it has only a setter but still travels in the parcel.
	 */
	private String parentId;

	public void setType(String type) {
		this.type = type;
	}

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

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Reordering these lines without changing the constructor swaps fields on the receiving
		// side, for example id and name.
		out.writeString(this.type);
		out.writeString(this.id);
		out.writeString(this.name);
		out.writeString(this.parentId);
	}

	public FlightCateGoryResult() {
	}

	private FlightCateGoryResult(Parcel in) {
		this.type = in.readString();
		this.id = in.readString();
		this.name = in.readString();
		this.parentId = in.readString();
	}

	public static final Parcelable.Creator<FlightCateGoryResult> CREATOR = new Parcelable.Creator<FlightCateGoryResult>() {
		@Override
		public FlightCateGoryResult createFromParcel(Parcel in) {
			return new FlightCateGoryResult(in);
		}

		@Override
		public FlightCateGoryResult[] newArray(int size) {
			return new FlightCateGoryResult[size];
		}
	};
}
