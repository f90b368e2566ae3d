/*
 * Holds the details of one flight segment (flight number, day, start, destination, ticket number,
 * seat and status) together with the values sent in a mileage claim: code, pwd, rsa_flag, sourseId
 * and userId.
 */
package com.telvirex.sdsj.entity;

/**
 * A flight whose mileage can be claimed, and the claim request for it.
 */
public class MileAddBean {

	private String flightNo;

	/**
	 * flightday is a String, and nothing here checks its date format.
	 */
	private String flightday;

	/**
	 * start and destination are free strings. The class does not check that they differ or that
	 * they are set.
	 */
	private String start;

	private String destination;

	private String ticketNo;

	private String seat;

	private String status;

	private String code;

	private String pwd;

	private String rsa_flag;

	/**
	 * sourseId is spelled as shown, and getSourseId follows that spelling.
	 */
	private String sourseId;

	private String userId;

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public String getFlightday() {
		return flightday;
	}

	public void setFlightday(String flightday) {
		this.flightday = flightday;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public String getTicketNo() {
		return ticketNo;
	}

	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}

	public String getSeat() {
		return seat;
	}

	public void setSeat(String seat) {
		this.seat = seat;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCode() {
		return code;
	}

	public String getPwd() {
		return pwd;
	}

	public String getRsa_flag() {
		return rsa_flag;
	}

	public String getSourseId() {
		return sourseId;
	}

	public String getUserId() {
		return userId;
	}
}
