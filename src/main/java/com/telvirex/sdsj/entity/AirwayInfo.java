/*
 * Bean for one airline record, with a getter and setter per field for whatever parses or lists it.
 */
package com.telvirex.sdsj.entity;

/**
 * An airline from the reference data: code, name and short name. updateCode is the
 * update kind (1 add, 2 change, 3 delete) when it comes from a data update.
 */
public class AirwayInfo {

	private String code;

	/**
	 * Its accessors are getsName and setsName, following the field name.
	 */
	private String sName;

	private String name;

	/**
	 * Stored as text, so update kinds arrive as strings.
	 */
	private String updateCode;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getsName() {
		return sName;
	}

	public void setsName(String sName) {
		this.sName = sName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUpdateCode() {
		return updateCode;
	}

	public void setUpdateCode(String updateCode) {
		this.updateCode = updateCode;
	}
}
