// Stand-in for the Kaixin SDK's Kaixin session class (the SDK is not available here).
package com.telvirex.sdsj.share.kaixin;

import android.content.Context;

/**
 * The Kaixin session. Nothing is stored on the device: the account set by the system property
 * stub.kaixin.token stands for the sign-in that loadStorage would find.
 */
public class Kaixin {

	public static final String KX_AUTHORIZE_CALLBACK_URL = "kaixin://oauth/callback";

	private static Kaixin instance;

	private String mAccessToken;

	private long mAccessExpires;

	private Kaixin() {
	}

	public static synchronized Kaixin getInstance() {
		if (instance == null) {
			instance = new Kaixin();
		}
		return instance;
	}

	public void loadStorage(Context context) {
		if (System.getProperty("stub.kaixin.token") != null) {
			mAccessToken = System.getProperty("stub.kaixin.token");
			mAccessExpires = 0;
		}
	}

	/**
	 * Removes the stored sign-in; the stand-in stores none, and the session in memory stays.
	 */
	public void clearStorage(Context context) {
	}

	public boolean isSessionValid() {
		return mAccessToken != null && mAccessToken.length() > 0
				&& (mAccessExpires == 0 || System.currentTimeMillis() < mAccessExpires);
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	public void setAccessToken(String accessToken) {
		mAccessToken = accessToken;
	}

	/**
	 * Nothing refreshes a session here, so the refresh token is not kept.
	 */
	public void setRefreshToken(String refreshToken) {
	}

	public void setAccessExpires(long accessExpires) {
		mAccessExpires = accessExpires;
	}

	/**
	 * @param expiresIn seconds from now
	 */
	public void setAccessExpiresIn(String expiresIn) {
		if (expiresIn != null && !expiresIn.equals("0")) {
			setAccessExpires(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000);
		}
	}
}
