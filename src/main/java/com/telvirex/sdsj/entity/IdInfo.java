/*
 * Pairs an identity document type with its number, both held as unchecked strings that start as
 * null.
 */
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

	public void setIdtype(String idtype) {
		this.idtype = idtype;
	}

	public String getIdnum() {
		return idnum;
	}

	public void setIdnum(String idnum) {
		this.idnum = idnum;
	}
}
