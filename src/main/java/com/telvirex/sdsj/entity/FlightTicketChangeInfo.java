/*
 * Wraps the reply to a ticket change as a count plus a list of FlightTicketChangeReturn. The
 * parcel holds the int first and the typed list after it, and the private constructor reads them
 * in that order.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FlightTicketChangeInfo implements Parcelable {

	/**
	 * Package-private, so other classes in this package can bypass the accessors; the count is not
	 * tied to the list size.
	 */
	int mNum;
	ArrayList<FlightTicketChangeReturn> mFlightTicketChangeReturns;
	@Override
	public int describeContents() {
		return 0;
	}
	public ArrayList<FlightTicketChangeReturn> getFlightTicketChangeReturns() {
		return mFlightTicketChangeReturns;
	}
	public void setFlightTicketChangeReturns(
			ArrayList<FlightTicketChangeReturn> flightTicketChangeReturns) {
		this.mFlightTicketChangeReturns = flightTicketChangeReturns;
	}
	public int getNum() {
		return mNum;
	}
	public void setNum(int num) {
		this.mNum = num;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.mNum);
		dest.writeTypedList(this.mFlightTicketChangeReturns);
	}
	
	public FlightTicketChangeInfo() {
	}

	private FlightTicketChangeInfo(Parcel in) {
		this.mNum = in.readInt();
		// The list must exist before readTypedList, which fills it element by element through
		// FlightTicketChangeReturn.CREATOR; a list written as null comes back empty.
		this.mFlightTicketChangeReturns = new ArrayList<FlightTicketChangeReturn>();
		in.readTypedList(this.mFlightTicketChangeReturns,FlightTicketChangeReturn.CREATOR);
	}
	 
	public static final Parcelable.Creator<FlightTicketChangeInfo> CREATOR = new Parcelable.Creator<FlightTicketChangeInfo>() {
		@Override
		public FlightTicketChangeInfo createFromParcel(Parcel source) {
			return new FlightTicketChangeInfo(source);
		}

		@Override
		public FlightTicketChangeInfo[] newArray(int size) {
			return new FlightTicketChangeInfo[size];
		}
	};
}
