// Stand-in for the Sina Weibo SDK's AccountAPI (the SDK is not available here).
package com.telvirex.sdsj.share.sina.api;

import com.telvirex.sdsj.share.sina.Oauth2AccessToken;
import com.telvirex.sdsj.share.sina.WeiboException;
import com.telvirex.sdsj.share.sina.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers for the Sina account set by the system properties stub.sina.uid and stub.sina.token,
 * on a worker thread; another token gets onError.
 */
public class AccountAPI {

	private Oauth2AccessToken mAccessToken;

	public AccountAPI(Oauth2AccessToken accessToken) {
		mAccessToken = accessToken;
	}

	/**
	 * Answers {"uid":"..."}.
	 */
	public void getUid(final RequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				String uid = System.getProperty("stub.sina.uid");
				if (uid == null || !mAccessToken.getToken().equals(System.getProperty("stub.sina.token"))) {
					listener.onError(new WeiboException("invalid access token"));
					return;
				}
				try {
					JSONObject json = new JSONObject();
					json.put("uid", uid);
					listener.onComplete(json.toString());
				} catch (JSONException e) {
					listener.onError(new WeiboException(e.getMessage()));
				}
			}
		}.start();
	}
}
