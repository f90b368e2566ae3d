/*
 * Holds one server reply; returnData is typed Object, so the reader must cast it to the type it
 * expects.
 */
package com.telvirex.sdsj.entity;

/**
 * The result of a server request: return code iRtn, error code and message, and the
 * data read on success.
 */
public class ResultInfo {

	/**
	 * Defaults to 0, the value that ConnectAsyncTaskListener's doc ties to success, so an unset
	 * ResultInfo reports 0.
	 */
	private int iRtn;

	private String code;

	private String message;

	private Object returnData;

	public int getiRtn() {
		return iRtn;
	}

	public void setiRtn(int iRtn) {
		this.iRtn = iRtn;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getReturnData() {
		return returnData;
	}

	public void setReturnData(Object returnData) {
		this.returnData = returnData;
	}
}
