// Stand-in for the Sina Weibo SDK's UsersAPI (the SDK is not available here).
package com.telvirex.sdsj.share.sina.api;

import com.telvirex.sdsj.share.sina.Oauth2AccessToken;
import com.telvirex.sdsj.share.sina.WeiboException;
import com.telvirex.sdsj.share.sina.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers for the Sina account set by the system properties stub.sina.uid, stub.sina.nick and
 * stub.sina.token, on a worker thread; another token or uid gets onError.
 */
public class UsersAPI {

	private Oauth2AccessToken mAccessToken;

	public UsersAPI(Oauth2AccessToken accessToken) {
		mAccessToken = accessToken;
	}

	/**
	 * Answers {"id":..., "idstr":"...", "name":"..."}.
	 */
	public void show(final long uid, final RequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				if (!String.valueOf(uid).equals(System.getProperty("stub.sina.uid"))
						|| !mAccessToken.getToken().equals(System.getProperty("stub.sina.token"))) {
					listener.onError(new WeiboException("user does not exist"));
					return;
				}
				try {
					JSONObject json = new JSONObject();
					json.put("id", uid);
					json.put("idstr", String.valueOf(uid));
					json.put("name", System.getProperty("stub.sina.nick", ""));
					listener.onComplete(json.toString());
				} catch (JSONException e) {
					listener.onError(new WeiboException(e.getMessage()));
				}
			}
		}.start();
	}
}
