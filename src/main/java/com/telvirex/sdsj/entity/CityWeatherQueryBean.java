/*
 * Holds the parameters of one weather query: a trade code, a date string and a list of city names,
 * which getCityNameString flattens into one comma-separated string.
 */
package com.telvirex.sdsj.entity;

import java.util.ArrayList;

public class CityWeatherQueryBean {

	private int tradeCode;

	private String date;

	private ArrayList<String> cityNames;

	public int getTradeCode() {
		return tradeCode;
	}

	public void setTradeCode(final int tradeCode) {
		this.tradeCode = tradeCode;
	}

	public String getDate() {
		return date;
	}

	public void setDate(final String date) {
		this.date = date;
	}

	public ArrayList<String> getCityNames() {
		return cityNames;
	}

	public void setCityNames(final ArrayList<String> cityNames) {
		this.cityNames = cityNames;
	}

	/**
	 * Precondition: cityNames is non-null and non-empty, since get(0) runs first; ["A","B","C"]
	 * gives "A,B,C" and a one-item list gives that item alone.
	 */
	public String getCityNameString() {
		String cityString = cityNames.get(0);
		for (int i = 1; i < cityNames.size(); i++) {
			cityString += "," + cityNames.get(i);
		}
		return cityString;
	}

}
