// Stand-in for the Kaixin SDK's KaixinAuthError (the SDK is not available here).
package com.telvirex.sdsj.share.kaixin.exception;

public class KaixinAuthError extends Throwable {

	private static final long serialVersionUID = 1L;

	public KaixinAuthError(String error, String errorDescription, String url) {
		super(errorDescription);
	}
}
