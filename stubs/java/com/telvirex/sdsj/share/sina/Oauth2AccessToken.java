// Stand-in for the Sina Weibo SDK's Oauth2AccessToken (the SDK is not available here).
package com.telvirex.sdsj.share.sina;

/**
 * An access token with its expiry time; valid while it has a token and is not expired.
 */
public class Oauth2AccessToken {

	private String mAccessToken = "";

	private long mExpiresTime = 0;

	public boolean isSessionValid() {
		return mAccessToken != null && mAccessToken.length() > 0
				&& (mExpiresTime == 0 || System.currentTimeMillis() < mExpiresTime);
	}

	public String getToken() {
		return mAccessToken;
	}

	public void setToken(String token) {
		mAccessToken = token;
	}

	/**
	 * Nothing refreshes a session here, so the refresh token is not kept.
	 */
	public void setRefreshToken(String refreshToken) {
	}

	public long getExpiresTime() {
		return mExpiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		mExpiresTime = expiresTime;
	}

	/**
	 * @param expiresIn seconds from now, as the authorize redirect gives them
	 */
	public void setExpiresIn(String expiresIn) {
		if (expiresIn != null && !expiresIn.equals("0")) {
			setExpiresTime(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000);
		}
	}
}
