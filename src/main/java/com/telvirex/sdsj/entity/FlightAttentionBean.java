/*
 * Extends FlightNewsInfo with a date and an int code, both exposed only through getters here.
 */
package com.telvirex.sdsj.entity;

/**
 * A flight to follow or reserve: the flight status entry plus the flight date and the command
 * code of the request.
 */
public class FlightAttentionBean extends FlightNewsInfo {

	private String date;

	private int code;

	public String getDate() {
		return date;
	}

	public int getCode() {
		return code;
	}
}
