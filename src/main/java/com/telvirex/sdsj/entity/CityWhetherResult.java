/*
 * Holds one city's current weather, its index fields and a list of WeatherInfo days, and can
 * travel either as a Serializable or as a Parcelable. The Parcel path writes the nineteen String
 * fields in declaration order and then the day list through writeSerializable. The private
 * constructor reads them back in the same order, and CREATOR calls that constructor.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A city's weather report: today's conditions, the living indices and the forecast days.
 * Serializable for the weather pager's list extra and Parcelable for the living-index
 * screen.
 */
public class CityWhetherResult implements Parcelable, Serializable {

	/**
	 * Pinning the id keeps serialised copies readable after edits to the class, as long as field
	 * types stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String city;

	private String temp;

	/**
	 * WD has only a setter here, but it is still parcelled and serialised.
	 */
	private String WD;

	private String WS;

	private String weather;

	private String SD;

	private String time;

	private String city_en;

	private String date_y;

	private String week;

	private String index;

	private String index_d;

	private String index_uv;

	private String index_xc;

	private String index_tr;

	private String index_co;

	private String index_cl;

	private String index_ls;

	private String index_ag;

	/**
	 * Both writeSerializable and Java serialization of this object serialise this list, so
	 * WeatherInfo must be Serializable; otherwise writing fails with an exception.
	 */
	private ArrayList<WeatherInfo> infos;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getTemp() {
		return temp;
	}

	public void setTemp(String temp) {
		this.temp = temp;
	}

	public void setWD(String WD) {
		this.WD = WD;
	}

	public String getWS() {
		return WS;
	}

	public void setWS(String WS) {
		this.WS = WS;
	}

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getSD() {
		return SD;
	}

	public void setSD(String SD) {
		this.SD = SD;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setCity_en(String city_en) {
		this.city_en = city_en;
	}

	public String getDate_y() {
		return date_y;
	}

	public void setDate_y(String date_y) {
		this.date_y = date_y;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public void setIndex_d(String index_d) {
		this.index_d = index_d;
	}

	public String getIndex_uv() {
		return index_uv;
	}

	public void setIndex_uv(String index_uv) {
		this.index_uv = index_uv;
	}

	public String getIndex_xc() {
		return index_xc;
	}

	public void setIndex_xc(String index_xc) {
		this.index_xc = index_xc;
	}

	public String getIndex_tr() {
		return index_tr;
	}

	public void setIndex_tr(String index_tr) {
		this.index_tr = index_tr;
	}

	public String getIndex_co() {
		return index_co;
	}

	public void setIndex_co(String index_co) {
		this.index_co = index_co;
	}

	public String getIndex_cl() {
		return index_cl;
	}

	public void setIndex_cl(String index_cl) {
		this.index_cl = index_cl;
	}

	public String getIndex_ls() {
		return index_ls;
	}

	public void setIndex_ls(String index_ls) {
		this.index_ls = index_ls;
	}

	public String getIndex_ag() {
		return index_ag;
	}

	public void setIndex_ag(String index_ag) {
		this.index_ag = index_ag;
	}

	/**
	 * Returns the stored list itself, so edits through it change this object.
	 */
	public ArrayList<WeatherInfo> getInfos() {
		return infos;
	}

	public void setInfos(ArrayList<WeatherInfo> infos) {
		this.infos = infos;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The field order here is the contract with the Parcel constructor; inserting a field in
		// one place but not the other shifts every later read.
		out.writeString(this.city);
		out.writeString(this.temp);
		out.writeString(this.WD);
		out.writeString(this.WS);
		out.writeString(this.weather);
		out.writeString(this.SD);
		out.writeString(this.time);
		out.writeString(this.city_en);
		out.writeString(this.date_y);
		out.writeString(this.week);
		out.writeString(this.index);
		out.writeString(this.index_d);
		out.writeString(this.index_uv);
		out.writeString(this.index_xc);
		out.writeString(this.index_tr);
		out.writeString(this.index_co);
		out.writeString(this.index_cl);
		out.writeString(this.index_ls);
		out.writeString(this.index_ag);
		// The list goes through Java serialization inside the Parcel, so a null list is written
		// and read back as null.
		out.writeSerializable(this.infos);
	}

	/**
	 * Empty instance for parsers to fill through setters.
	 */
	public CityWhetherResult() {
	}

	/**
	 * Reads back exactly what writeToParcel wrote, in the same order, with the day list last.
	 */
	private CityWhetherResult(Parcel in) {
		this.city = in.readString();
		this.temp = in.readString();
		this.WD = in.readString();
		this.WS = in.readString();
		this.weather = in.readString();
		this.SD = in.readString();
		this.time = in.readString();
		this.city_en = in.readString();
		this.date_y = in.readString();
		this.week = in.readString();
		this.index = in.readString();
		this.index_d = in.readString();
		this.index_uv = in.readString();
		this.index_xc = in.readString();
		this.index_tr = in.readString();
		this.index_co = in.readString();
		this.index_cl = in.readString();
		this.index_ls = in.readString();
		this.index_ag = in.readString();
		// Unchecked cast: the parcel holds whatever writeSerializable stored, which is the
		// ArrayList written above.
		this.infos = (ArrayList<WeatherInfo>) in.readSerializable();
	}

	/**
	 * Lets Intents and Bundles rebuild the object from a Parcel.
	 */
	public static final Parcelable.Creator<CityWhetherResult> CREATOR = new Parcelable.Creator<CityWhetherResult>() {
		@Override
		public CityWhetherResult createFromParcel(Parcel in) {
			return new CityWhetherResult(in);
		}

		@Override
		public CityWhetherResult[] newArray(int size) {
			return new CityWhetherResult[size];
		}
	};
}
