/*
 * Describes one payment form, keyed by bank code and pay type, as an ordered list of FieldInfo
 * entries. The class only stores what it is given.
 */
package com.telvirex.sdsj.entity;

import java.util.ArrayList;

/**
 * The payment form of a bank and pay type: its list of fields. type is the update kind
 * (1 add, 2 change, 3 delete) when it comes from a data update.
 */
public class FormInfo {

	/**
	 * Stored as a String, and nothing here checks it against the 1 to 3 range.
	 */
	private String type;

	private String payType;

	private String bankCode;

	/**
	 * Null until set. getFieldInfos returns the stored list itself, so every caller shares it.
	 */
	private ArrayList<FieldInfo> fieldInfos;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public ArrayList<FieldInfo> getFieldInfos() {
		return fieldInfos;
	}

	public void setFieldInfos(ArrayList<FieldInfo> fieldInfos) {
		this.fieldInfos = fieldInfos;
	}
}
