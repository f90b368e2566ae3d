package com.telvirex.sdsj.entity;

/**
 * An identity document: type and number.
 */
public class IdInfo {

	private String idtype;

	private String idnum;

	public String getIdtype() {
		return idtype;
	}

	public String getIdnum() {
		return idnum;
	}
}
