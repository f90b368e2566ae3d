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
	 * Reads access_token, expires_in and openid from "key=value&..." into oAuth.
	 * 
	 * @return false, leaving oAuth as it was, when data holds no access_token
	 */
	public static boolean parseAccessTokenAndOpenId(String data, OAuthV2 oAuth) {
		String accessToken = null;
		String expiresIn = null;
		String openid = null;
		for (String pair : data.split("&")) {
			int eq = pair.indexOf('=');
			if (eq < 0) {
				continue;
			}
			String key = pair.substring(0, eq);
			String value = Uri.decode(pair.substring(eq + 1));
			if (key.equals("access_token")) {
				accessToken = value;
			} else if (key.equals("expires_in")) {
				expiresIn = value;
			} else if (key.equals("openid")) {
				openid = value;
			}
		}
		if (accessToken == null) {
			return false;
		}
		oAuth.setAccessToken(accessToken);
		oAuth.setExpiresIn(expiresIn);
		oAuth.setOpenid(openid);
		return true;
	}
}
