/*
 * Holds the response to a flight query: the from, to and change city values with their names, a
 * ticket count, and three lists of FlightInfo for the from, to and change items. It is Parcelable.
 * It writes the six strings, then the int, then each list with writeTypedList. The private Parcel
 * constructor reads them back in that order and builds each FlightInfo through FlightInfo.CREATOR.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 全部航班信息
 * fromFlightInfos(去程) toFlightInfos(反程)
 * 
 * */
public class FlightQueryResult implements Parcelable {
	private String aFrom;//需要显示为：fromCity(城市版本号查询出来的城市之一)
	private String aTo;//需要显示为：toCity(城市版本号查询出来的城市之一)
	private String aChange;//需要显示为：aChangeCode
	private String aFromName;//上订单时用到
	private String aToName;//上订单时用到
	private String aChangeName;//上订单时用到
	private int maxTicketNum;//订单中所承载的机票数
	private ArrayList<FlightInfo> fromFlightInfos;//对应queryflight中的from项目
	private ArrayList<FlightInfo> toFlightInfos;//对应queryflight中的to项目
	private ArrayList<FlightInfo> changeFlightInfos;//对应queryflight中的change项目

	public String getaFrom() {
		return aFrom;
	}
	public void setaFrom(String aFrom) {
		this.aFrom = aFrom;
	}
	public String getaTo() {
		return aTo;
	}
	public void setaTo(String aTo) {
		this.aTo = aTo;
	}
	public String getaChange() {
		return aChange;
	}
	public void setaChange(String aChange) {
		this.aChange = aChange;
	}
	public String getaFromName() {
		return aFromName;
	}
	public void setaFromName(String aFromName) {
		this.aFromName = aFromName;
	}
	public String getaToName() {
		return aToName;
	}
	public void setaToName(String aToName) {
		this.aToName = aToName;
	}
	public String getaChangeName() {
		return aChangeName;
	}
	public void setaChangeName(String aChangeName) {
		this.aChangeName = aChangeName;
	}
	public int getMaxTicketNum() {
		return maxTicketNum;
	}
	public void setMaxTicketNum(int maxTicketNum) {
		this.maxTicketNum = maxTicketNum;
	}
	/**
	 * Returns the stored list itself, not a copy, so any change the caller makes shows in this
	 * object; the same holds for the other list getters.
	 */
	public ArrayList<FlightInfo> getFromFlightInfos() {
		return fromFlightInfos;
	}
	public void setFromFlightInfos(ArrayList<FlightInfo> fromFlightInfos) {
		this.fromFlightInfos = fromFlightInfos;
	}
	public ArrayList<FlightInfo> getToFlightInfos() {
		return toFlightInfos;
	}
	public void setToFlightInfos(ArrayList<FlightInfo> toFlightInfos) {
		this.toFlightInfos = toFlightInfos;
	}
	public ArrayList<FlightInfo> getChangeFlightInfos() {
		return changeFlightInfos;
	}
	public void setChangeFlightInfos(ArrayList<FlightInfo> changeFlightInfos) {
		this.changeFlightInfos = changeFlightInfos;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.aFrom);
		dest.writeString(this.aTo);
		dest.writeString(this.aChange);
		dest.writeString(this.aFromName);
		dest.writeString(this.aToName);
		dest.writeString(this.aChangeName);
		dest.writeInt(this.maxTicketNum);
		// writeTypedList writes the element count, then calls each element's writeToParcel; a null
		// list is written as a count of -1.
		dest.writeTypedList(this.fromFlightInfos);
		dest.writeTypedList(this.toFlightInfos);
		dest.writeTypedList(this.changeFlightInfos);
	}
	
	public FlightQueryResult() {
	}

	private FlightQueryResult(Parcel in) {
		this.aFrom = in.readString();
		this.aTo = in.readString();
		this.aChange = in.readString();
		this.aFromName = in.readString();
		this.aToName = in.readString();
		this.aChangeName = in.readString();
		this.maxTicketNum = in.readInt();
		// Each list is created empty first because readTypedList fills an existing list. A list
		// written as null comes back empty rather than null. The three reads must stay in from,
		// to, change order, or legs land in the wrong list.
		this.fromFlightInfos = new ArrayList<FlightInfo>();
		in.readTypedList(fromFlightInfos, FlightInfo.CREATOR);
		this.toFlightInfos = new ArrayList<FlightInfo>();
		in.readTypedList(toFlightInfos, FlightInfo.CREATOR);
		this.changeFlightInfos = new ArrayList<FlightInfo>();
		in.readTypedList(changeFlightInfos, FlightInfo.CREATOR);
	}
	 
	/**
	 * Lets the platform rebuild instances from a Parcel; newArray only allocates an array of
	 * nulls.
	 */
	public static final Parcelable.Creator<FlightQueryResult> CREATOR = new Parcelable.Creator<FlightQueryResult>() {
		@Override
		public FlightQueryResult createFromParcel(Parcel source) {
			return new FlightQueryResult(source);
		}

		@Override
		public FlightQueryResult[] newArray(int size) {
			return new FlightQueryResult[size];
		}
	};
}
