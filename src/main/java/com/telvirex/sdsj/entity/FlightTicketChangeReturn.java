/*
 * Holds one ticket-change result entry, made of a ticket ID, a change type and a status string. It
 * is Parcelable so that FlightTicketChangeInfo can write it inside its typed list.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FlightTicketChangeReturn implements Parcelable {

	/**
	 * Package-private fields, so classes in this package can set them without the accessors.
	 */
	String mTicketID;
	String mChangeType;
	String mCstatus;
	public String getTicketID() {
		return mTicketID;
	}
	public void setTicketID(String ticketID) {
		mTicketID = ticketID;
	}
	public String getChangeType() {
		return mChangeType;
	}
	public void setChangeType(String changeType) {
		mChangeType = changeType;
	}
	public String getCstatus() {
		return mCstatus;
	}
	public void setCstatus(String cstatus) {
		mCstatus = cstatus;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes three strings in this order, and the constructor reads them back the same way;
		// FlightTicketChangeInfo's writeTypedList calls this once per list element.
		dest.writeString(this.mTicketID);
		dest.writeString(this.mChangeType);
		dest.writeString(this.mCstatus);
	}
	
	public FlightTicketChangeReturn() {
	}

	private FlightTicketChangeReturn(Parcel in) {
		this.mTicketID = in.readString();
		this.mChangeType = in.readString();
		this.mCstatus = in.readString();
	}
	 
	public static final Parcelable.Creator<FlightTicketChangeReturn> CREATOR = new Parcelable.Creator<FlightTicketChangeReturn>() {
		@Override
		public FlightTicketChangeReturn createFromParcel(Parcel source) {
			return new FlightTicketChangeReturn(source);
		}

		@Override
		public FlightTicketChangeReturn[] newArray(int size) {
			return new FlightTicketChangeReturn[size];
		}
	};
}
