/*
 * Carries one seat-selection reply as a code, a message and a list of ticket beans, with plain
 * accessors and no checks.
 */
package com.telvirex.sdsj.entity;

import java.util.ArrayList;

/**
 * Seat-selection tickets returned for a passenger, with the server's code and message.
 */
public class FlightSeatBeans {

	private String code;

	private String message;

	/**
	 * Null until setStbs is called. The setter keeps the caller's list reference rather than a
	 * copy.
	 */
	private ArrayList<QueryFlightTicketBean> stbs;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public ArrayList<QueryFlightTicketBean> getStbs() {
		return stbs;
	}

	public void setStbs(ArrayList<QueryFlightTicketBean> stbs) {
		this.stbs = stbs;
	}
}
