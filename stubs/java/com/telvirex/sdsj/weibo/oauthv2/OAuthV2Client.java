// Stand-in for the Tencent Weibo SDK's OAuthV2Client (the SDK is not available here).
package com.telvirex.sdsj.weibo.oauthv2;

import android.net.Uri;

public class OAuthV2Client {

	/**
	 * The page the sign-in web view opens. There is no sign-in page here: for the Tencent Weibo
	 * account set by the system properties stub.tencent.uid (open id) and stub.tencent.token the
	 * address is at once the redirect address carrying the token; with none set it is the
	 * redirect address carrying error=access_denied (the user cancelled).
	 */
	public static String generateImplicitGrantUrl(OAuthV2 oAuth) {
		String openid = System.getProperty("stub.tencent.uid");
		String token = System.getProperty("stub.tencent.token");
		if (openid == null || token == null) {
			return oAuth.getRedirectUri() + "#error=access_denied";
		}
		return oAuth.getRedirectUri() + "#access_token=" + Uri.encode(token)
				+ "&expires_in=604800&openid=" + Uri.encode(openid);
	}

	/**
	 * Reads access_token from "key=value&..." into oAuth; data without one leaves oAuth as it was.
	 * The open id comes with the user info instead.
	 */
	public static boolean parseAccessTokenAndOpenId(String data, OAuthV2 oAuth) {
		for (String pair : data.split("&")) {
			if (pair.startsWith("access_token=")) {
				oAuth.setAccessToken(Uri.decode(pair.substring("access_token=".length())));
				return true;
			}
		}
		return false;
	}
}
