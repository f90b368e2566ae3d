// Stand-in for the QQ Connect SDK's Tencent entry class (the SDK is not available here).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in the QQ account named by the system properties stub.qq.uid (open id), stub.qq.nick and
 * stub.qq.token, without a login screen; with no account set, login is cancelled. Answers come on
 * the main thread.
 */
public class Tencent {

	private String mOpenId;

	private String mAccessToken;

	private Handler mHandler = new Handler(Looper.getMainLooper());

	private Tencent() {
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public boolean isSessionValid() {
		return mAccessToken != null && mAccessToken.length() > 0;
	}

	public String getOpenId() {
		return mOpenId;
	}

	public void login(Activity activity, String scope, final IUiListener listener) {
		final String openId = System.getProperty("stub.qq.uid");
		final String token = System.getProperty("stub.qq.token");
		if (openId == null || token == null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onCancel();
				}
			});
			return;
		}
		mOpenId = openId;
		mAccessToken = token;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				JSONObject values = new JSONObject();
				try {
					values.put("ret", 0);
					values.put("openid", openId);
					values.put("access_token", token);
				} catch (JSONException e) {
				}
				listener.onComplete(values);
			}
		});
	}

	public void reAuth(Activity activity, String scope, IUiListener listener) {
		login(activity, scope, listener);
	}

	public void logout(Context context) {
		mOpenId = null;
		mAccessToken = null;
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	/**
	 * Answers "user/get_simple_userinfo" for the signed-in account with ret 0 and its nickname;
	 * any other request, or a session that is not the set account's, gets a non-zero ret.
	 */
	public void requestAsync(final String graphPath, Bundle params, String httpMethod,
			final IRequestListener listener, final Object state) {
		final boolean known = isSessionValid()
				&& mAccessToken.equals(System.getProperty("stub.qq.token"))
				&& mOpenId.equals(System.getProperty("stub.qq.uid"));
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				JSONObject response = new JSONObject();
				try {
					if (known && "user/get_simple_userinfo".equals(graphPath)) {
						response.put("ret", 0);
						response.put("msg", "");
						response.put("nickname", System.getProperty("stub.qq.nick", ""));
					} else {
						response.put("ret", -1);
						response.put("msg", "not signed in");
					}
				} catch (JSONException e) {
					listener.onJSONException(e, state);
					return;
				}
				listener.onComplete(response, state);
			}
		});
	}
}
