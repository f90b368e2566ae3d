/*
 * Holds one forecast day as seven strings and is Serializable, so it can be put into an Intent or
 * written whole with Java serialization.
 */
package com.telvirex.sdsj.entity;

import java.io.Serializable;

/**
 * One forecast day of a city's weather.
 */
public class WeatherInfo implements Serializable {

	/**
	 * Fixed at 1 so that serialized copies stay readable while the fields remain compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String data;

	private String xingqi;

	private String temp;

	/**
	 * tempF has a setter but no getter, so it is carried along but never read back here.
	 */
	private String tempF;

	private String weather;

	private String wind;

	private String fl;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getXingqi() {
		return xingqi;
	}

	public void setXingqi(String xingqi) {
		this.xingqi = xingqi;
	}

	public String getTemp() {
		return temp;
	}

	public void setTemp(String temp) {
		this.temp = temp;
	}

	public void setTempF(String tempF) {
		this.tempF = tempF;
	}

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getWind() {
		return wind;
	}

	public void setWind(String wind) {
		this.wind = wind;
	}

	public String getFl() {
		return fl;
	}

	public void setFl(String fl) {
		this.fl = fl;
	}
}
