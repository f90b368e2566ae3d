// Stand-in for the Renren SDK's RenrenGetUserInfoTask (the SDK is not available here).
package com.telvirex.sdsj.share.renren.http;

import com.telvirex.sdsj.http.IStatusListener;
import com.telvirex.sdsj.share.renren.UsersGetInfoRequestParam;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers for the Renren account set by the system properties stub.renren.uid, stub.renren.nick
 * and stub.renren.token: onGetData gets {"uid":"...","name":"..."}. Another token gets
 * onGetDataError.
 */
public class RenrenGetUserInfoTask implements Runnable {

	private String mAccessToken;

	private IStatusListener mListener;

	public RenrenGetUserInfoTask(UsersGetInfoRequestParam param, String accessToken, String secret,
			IStatusListener listener) {
		mAccessToken = accessToken;
		mListener = listener;
	}

	@Override
	public void run() {
		String uid = System.getProperty("stub.renren.uid");
		if (uid == null || !mAccessToken.equals(System.getProperty("stub.renren.token"))) {
			mListener.onGetDataError("invalid access token");
			return;
		}
		try {
			JSONObject json = new JSONObject();
			json.put("uid", uid);
			json.put("name", System.getProperty("stub.renren.nick", ""));
			mListener.onGetData(json.toString());
		} catch (JSONException e) {
			mListener.onGetDataError(e.getMessage());
		}
	}
}
