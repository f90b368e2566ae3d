/*
 * One pair of mobile number and message, readable only through its two getters.
 */
package com.telvirex.sdsj.entity;

/**
 * One text message: mobile number and message.
 */
public class SysSmsGroup {

	private String mobile;

	private String msg;

	public String getMobile() {
		return mobile;
	}

	public String getMsg() {
		return msg;
	}
}
