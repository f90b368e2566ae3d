// Stand-in for the Tencent Weibo SDK's OAuthV2 (the SDK is not available here). The stand-in's
// requests go to no server, so the client id and secret sign nothing.
package com.telvirex.sdsj.weibo.oauthv2;

import com.telvirex.sdsj.weibo.beans.OAuth;

public class OAuthV2 extends OAuth {

	private static final long serialVersionUID = 1L;

	private String redirectUri;

	private String accessToken;

	public OAuthV2(String redirectUri) {
		this.redirectUri = redirectUri;
	}

	public String getRedirectUri() {
		return redirectUri;
	}

	public void setClientId(String clientId) {
	}

	public void setClientSecret(String clientSecret) {
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
}
