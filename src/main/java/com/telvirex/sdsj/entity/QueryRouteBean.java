/*
 * Holds the from and to airport codes of one flight track request; DynamicAllActivity fills both
 * from the shown flight before it sends the request.
 */
package com.telvirex.sdsj.entity;

/**
 * Request for the flight track between two airport codes.
 */
public class QueryRouteBean {

	private String fromCode;

	private String toCode;

	public String getFromCode() {
		return fromCode;
	}

	public String getToCode() {
		return toCode;
	}

	public void setFromCode(String fromCode) {
		this.fromCode = fromCode;
	}

	public void setToCode(String toCode) {
		this.toCode = toCode;
	}
}
