package com.telvirex.sdsj.entity;

import java.util.ArrayList;

/**
 * Seat-selection tickets returned for a passenger, with the server's code and message.
 */
public class FlightSeatBeans {

	private String code;

	private String message;

	private ArrayList<QueryFlightTicketBean> stbs;

	public void setCode(String code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setStbs(ArrayList<QueryFlightTicketBean> stbs) {
		this.stbs = stbs;
	}
}
