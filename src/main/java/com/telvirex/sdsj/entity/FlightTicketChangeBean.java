/*
 * Carries a ticket change or cancellation request: the user's type, ID and password, a change
 * type, a nature and a reason, a count, and a list of ticket IDs. It is Parcelable. It writes the
 * six strings, the int and then the string list, and the private Parcel constructor reads them
 * back in that same order.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 机票取消实体类
 *
 */
public class FlightTicketChangeBean implements Parcelable {
	private String	mUserType;	                         
	private String	mUserID;	                             
	private String	mPassWord;                             
	private String	mChangeType;                           
	private String	mNature;                           
	private String	mReason;                               
	/**
	 * Set independently of mTicketIDs; nothing here keeps it equal to the list size.
	 */
	private int	mNum;
	private ArrayList<String>     mTicketIDs;
	public String getUserType() {
		return mUserType;
	}
	public void setUserType(String userType) {
		mUserType = userType;
	}
	public String getmUserID() {
		return mUserID;
	}
	public void setUserID(String userID) {
		mUserID = userID;
	}
	public String getPassWord() {
		return mPassWord;
	}
	public void setPassWord(String passWord) {
		mPassWord = passWord;
	}
	public String getChangeType() {
		return mChangeType;
	}
	public void setChangeType(String changeType) {
		mChangeType = changeType;
	}
	public String getNature() {
		return mNature;
	}
	public void setNature(String nature) {
		mNature = nature;
	}
	public String getReason() {
		return mReason;
	}
	public void setReason(String reason) {
		mReason = reason;
	}
	public int getNum() {
		return mNum;
	}
	public void setNum(int num) {
		mNum = num;
	}
	/**
	 * Returns the stored list itself, so a caller's changes show in this object.
	 */
	public ArrayList<String> getTicketID() {
		return mTicketIDs;
	}
	public void setTicketID(ArrayList<String> ticketIDs) {
		mTicketIDs = ticketIDs;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.mUserType);
		dest.writeString(this.mUserID);
		dest.writeString(this.mPassWord);
		dest.writeString(this.mChangeType);
		dest.writeString(this.mNature);
		dest.writeString(this.mReason);
		dest.writeInt(this.mNum);
		// A null list is written as a -1 count; the reader then leaves its new list empty, so null
		// comes back as an empty list.
		dest.writeStringList(this.mTicketIDs);
	}
	
	public FlightTicketChangeBean() {
	}

	private FlightTicketChangeBean(Parcel in) {
		this.mUserType = in.readString();
		this.mUserID = in.readString();
		this.mPassWord = in.readString();
		this.mChangeType = in.readString();
		this.mNature = in.readString();
		this.mReason = in.readString();
		this.mNum = in.readInt();
		// readStringList fills an existing list, so an empty one must be in place before the call.
		this.mTicketIDs = new ArrayList<String>();
		in.readStringList(this.mTicketIDs);
	}
	 
	public static final Parcelable.Creator<FlightTicketChangeBean> CREATOR = new Parcelable.Creator<FlightTicketChangeBean>() {
		@Override
		public FlightTicketChangeBean createFromParcel(Parcel source) {
			return new FlightTicketChangeBean(source);
		}

		@Override
		public FlightTicketChangeBean[] newArray(int size) {
			return new FlightTicketChangeBean[size];
		}
	};

}
