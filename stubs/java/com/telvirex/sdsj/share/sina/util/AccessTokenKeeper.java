// Stand-in for the Sina Weibo SDK's AccessTokenKeeper (the SDK is not available here).
package com.telvirex.sdsj.share.sina.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.telvirex.sdsj.share.sina.Oauth2AccessToken;

/**
 * Keeps the token in shared preferences. When none is kept, the Sina account set by the system
 * property stub.sina.token stands for the session the phone is already signed in with.
 */
public class AccessTokenKeeper {

	private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

	public static void keepAccessToken(Context context, Oauth2AccessToken token) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("token", token.getToken());
		editor.putLong("expiresTime", token.getExpiresTime());
		editor.commit();
	}

	public static void clear(Context context) {
		context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().commit();
	}

	public static Oauth2AccessToken readAccessToken(Context context) {
		Oauth2AccessToken token = new Oauth2AccessToken();
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		String kept = pref.getString("token", "");
		if (kept.length() > 0) {
			token.setToken(kept);
			token.setExpiresTime(pref.getLong("expiresTime", 0));
		} else if (System.getProperty("stub.sina.token") != null) {
			token.setToken(System.getProperty("stub.sina.token"));
		}
		return token;
	}
}
