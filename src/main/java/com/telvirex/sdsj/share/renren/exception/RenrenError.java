package com.telvirex.sdsj.share.renren.exception;

/**
 * This class represents an error response originating from Renren. 
 */
public class RenrenError extends RuntimeException {

	private static final long serialVersionUID = 1L;
	public static final int ERROR_CODE_UNKNOWN_ERROR = -9;
	public static final int ERROR_CODE_AUTH_FAILED = -7;
	public static final int ERROR_CODE_AUTH_CANCELLED = -8;
	public static final int ERROR_CODE_PARAMETER_EXTENDS_LIMIT = -2;
	public static final int ERROR_CODE_ILLEGAL_PARAMETER = -3;
	public static final int ERROR_CODE_TOKEN_ERROR = -4;
	public static final int ERROR_CODE_UNABLE_PARSE_RESPONSE = -5;
	public static final int ERROR_CODE_OPERATION_CANCELLED = -6;
	public static final int ERROR_CODE_NULL_PARAMETER = -1;
	public static final int ERROR_RENREN_INIT_ERROR = -10;	

	private int errorCode;
	private String orgResponse;

	/**
	 * Create new RenrenError by given errorCode, errorMessage, and orgInputStr
	 * 
	 * @param errorCode
	 *            Error Code
	 * @param errorMessage
	 *            Error Message
	 * @param orgInputStr
	 *            Original response read as String
	 */
	public RenrenError(int errorCode, String errorMessage, String orgInputStr) {
		super(errorMessage);
		this.errorCode = errorCode;
		this.orgResponse = orgInputStr;
	}	
	
	/**
	 * Returns the original response from the Renren Server.
	 * 
	 * @return the original response as a String
	 */
	public String getOrgResponse() {
		return this.orgResponse;
	}
	
	/**
	 * Returns the Error Code of this error message.
	 * 
	 * @return the Error Code of this error message.
	 */
	public int getErrorCode() {
		return errorCode;
	}

	@Override
	public String toString() {		
		return "errorCode:" + errorCode + "\n" + 
				"errorMessage:" + this.getMessage() + "\n" + 
				"orgResponse:" + this.orgResponse;
	}

	public RenrenError() {
	}

	public RenrenError(String detailMessage) {
		super(detailMessage);
	}

	/**
	 * transforms the error message to human readable text.
	 * @param code error code
	 * @param defaultText text returned for unknown codes
	 * @return the message for the given code
	 */
	public static String interpretErrorMessage(int code, String defaultText) {
		String toRet = defaultText;
		switch (code) {
		case 300:
			toRet = "";
			break;
		case 20101:
			toRet = "";
			break;
		case 20102:
		case 20103:
			toRet = "";
			break;
		default:
			break;
		}
		return toRet;
	}


}
