// Stand-in for the QQ Connect SDK's TencentOpenAPI (the SDK is not available here).
package com.telvirex.sdsj.share.tencent;

import com.telvirex.sdsj.share.tencent.http.Callback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers on a worker thread for the QQ account set by the system properties stub.qq.uid (open
 * id), stub.qq.nick and stub.qq.token; another token or open id gets onFail.
 */
public class TencentOpenAPI {

	/**
	 * onSuccess gets the user info as a JSON string: {"ret":0,"msg":"","nickname":"..."}.
	 */
	public static void userInfo(final String accessToken, String appId, final String openId,
			final Callback callback) {
		new Thread() {
			@Override
			public void run() {
				if (accessToken == null || !accessToken.equals(System.getProperty("stub.qq.token"))
						|| openId == null || !openId.equals(System.getProperty("stub.qq.uid"))) {
					callback.onFail(-1, "not signed in");
					return;
				}
				try {
					JSONObject json = new JSONObject();
					json.put("ret", 0);
					json.put("msg", "");
					json.put("nickname", System.getProperty("stub.qq.nick", ""));
					callback.onSuccess(json.toString());
				} catch (JSONException e) {
					callback.onFail(-1, e.getMessage());
				}
			}
		}.start();
	}
}
