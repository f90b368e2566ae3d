// Stand-in for the Tencent Weibo SDK's OAuthV2 (the SDK is not available here).
package com.telvirex.sdsj.weibo.oauthv2;

import com.telvirex.sdsj.weibo.beans.OAuth;

public class OAuthV2 extends OAuth {

	private static final long serialVersionUID = 1L;

	private String redirectUri;

	private String clientId;

	private String clientSecret;

	private String accessToken;

	private String expiresIn;

	private String openid;

	public OAuthV2(String redirectUri) {
		this.redirectUri = redirectUri;
	}

	public String getRedirectUri() {
		return redirectUri;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setExpiresIn(String expiresIn) {
		this.expiresIn = expiresIn;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}
}
