// Stand-in for the Renren SDK's RenrenAuthorTask (the SDK is not available here).
package com.telvirex.sdsj.share.renren.http;

import com.telvirex.sdsj.http.IStatusListener;

/**
 * Authorises, without a login page, the Renren account set by the system properties
 * stub.renren.uid and stub.renren.token: onGetData gets the access token. With no account set
 * the user is taken to have cancelled: onGetDataError.
 */
public class RenrenAuthorTask implements Runnable {

	private IStatusListener mListener;

	public RenrenAuthorTask(String param, IStatusListener listener) {
		mListener = listener;
	}

	@Override
	public void run() {
		String token = System.getProperty("stub.renren.token");
		if (token == null || System.getProperty("stub.renren.uid") == null) {
			mListener.onGetDataError("authorization cancelled");
			return;
		}
		mListener.onGetData(token);
	}
}
