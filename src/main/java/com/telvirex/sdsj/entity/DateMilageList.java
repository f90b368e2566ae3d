/*
 * Holds one dated entry as five strings (date, activities, debits, credits and a club-miles flag)
 * and passes it between components through Parcel. writeToParcel and the private Parcel
 * constructor handle the fields in the same order, date first and isClubMiles last.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DateMilageList implements Parcelable {

	private String date;

	private String activites;

	private String debits;

	private String crdits;

	private String isClubMiles;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getActivites() {
		return activites;
	}

	public void setActivites(String activites) {
		this.activites = activites;
	}

	public String getDebits() {
		return debits;
	}

	public void setDebits(String debits) {
		this.debits = debits;
	}

	public String getCrdits() {
		return crdits;
	}

	public void setCrdits(String crdits) {
		this.crdits = crdits;
	}

	public String getIsClubMiles() {
		return isClubMiles;
	}

	public void setIsClubMiles(String isClubMiles) {
		this.isClubMiles = isClubMiles;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// This write order is the contract for the Parcel constructor below; changing it on one
		// side only would swap values such as debits and crdits on the receiving side.
		out.writeString(this.date);
		out.writeString(this.activites);
		out.writeString(this.debits);
		out.writeString(this.crdits);
		out.writeString(this.isClubMiles);
	}

	public DateMilageList() {
	}

	private DateMilageList(Parcel in) {
		this.date = in.readString();
		this.activites = in.readString();
		this.debits = in.readString();
		this.crdits = in.readString();
		this.isClubMiles = in.readString();
	}

	/**
	 * Must keep this exact public static final name so Parcel can locate it by reflection.
	 */
	public static final Parcelable.Creator<DateMilageList> CREATOR = new Parcelable.Creator<DateMilageList>() {
		@Override
		public DateMilageList createFromParcel(Parcel in) {
			return new DateMilageList(in);
		}

		@Override
		public DateMilageList[] newArray(int size) {
			return new DateMilageList[size];
		}
	};

}
