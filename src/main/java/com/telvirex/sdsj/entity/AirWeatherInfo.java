/*
 * Holds one airport weather report. Every value, including temperature and visibility, is kept as
 * a String as received, and only setters are present.
 */
package com.telvirex.sdsj.entity;

/**
 * Current weather reported at an airport.
 */
public class AirWeatherInfo {

	private String cityCode;

	private String cityName;

	private String airPortName;

	private String reportTime;

	private String type;

	/**
	 * Spelled temperatre; its setter uses the same spelling, so callers must too.
	 */
	private String temperatre;

	private String visib;

	/**
	 * Wind direction, kept apart from the wind value in wind.
	 */
	private String winddirection;

	private String wind;

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setAirPortName(String airPortName) {
		this.airPortName = airPortName;
	}

	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTemperatre(String temperatre) {
		this.temperatre = temperatre;
	}

	public void setVisib(String visib) {
		this.visib = visib;
	}

	public void setWinddirection(String winddirection) {
		this.winddirection = winddirection;
	}

	public void setWind(String wind) {
		this.wind = wind;
	}
}
