package com.telvirex.sdsj.share.renren.common;

/**
 * The super class of all response bean
 */
public abstract class ResponseBean {

	/**
	 * create instance of response bean from JSON string data
	 * 
	 * @param orgResponse
	 *            json format string
	 */
	public ResponseBean(String orgResponse) {

	}
}
