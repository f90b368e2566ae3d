/*
 * Describes how one input on a payment form is built, tied to a bank and pay type through bankCode
 * and payType. Every attribute, including length, null flag and order, is a String.
 */
package com.telvirex.sdsj.entity;

/**
 * One input field of a bank's payment form: name, type, length, mask and order.
 */
public class FieldInfo {

	private String fieldName;

	private String fieldType;

	/**
	 * Length is kept as text; a caller needing a number must parse it and handle a non-numeric
	 * value.
	 */
	private String fieldLength;

	private String fieldMask;

	private String fieldIsNull;

	/**
	 * Spelled squence, with accessors getSquence and setSquence; it is also text, so sorting on it
	 * compares strings unless parsed, and 10 sorts before 2.
	 */
	private String squence;

	private String payType;

	private String bankCode;

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldType() {
		return fieldType;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	public String getFieldLength() {
		return fieldLength;
	}

	public void setFieldLength(String fieldLength) {
		this.fieldLength = fieldLength;
	}

	public String getFieldMask() {
		return fieldMask;
	}

	public void setFieldMask(String fieldMask) {
		this.fieldMask = fieldMask;
	}

	public String getFieldIsNull() {
		return fieldIsNull;
	}

	public void setFieldIsNull(String fieldIsNull) {
		this.fieldIsNull = fieldIsNull;
	}

	public String getSquence() {
		return squence;
	}

	public void setSquence(String squence) {
		this.squence = squence;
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
}
