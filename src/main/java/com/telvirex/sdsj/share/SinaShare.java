/*
 * Keeps the two constants that a Weibo OAuth sign-in needs: the app key and the redirect address.
 */
package com.telvirex.sdsj.share;

/**
 * The app's registration with the Sina Weibo open platform, used by the Sina sign-in page.
 */
public class SinaShare {

	public static final String APP_KEY = "YOUR_APP_KEY";

	/** The sign-in page catches this address instead of loading it and reads the token from it. */
	public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
}
