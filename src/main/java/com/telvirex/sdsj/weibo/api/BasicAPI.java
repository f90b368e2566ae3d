/*
 * Abstract base for API classes. It holds the RequestAPI that performs calls and the base URL that
 * requests build on, and both are set by the constructors.
 */
package com.telvirex.sdsj.weibo.api;

import com.telvirex.sdsj.weibo.oauthv2.OAuthV2Request;
import com.telvirex.sdsj.weibo.utils.QHttpClient;

public abstract class BasicAPI {

	protected RequestAPI requestAPI = null;

	protected String apiBaseUrl = null;

	public BasicAPI(String OAuthVersion) {
		// The fields are set only when this reference comparison with "2.a" succeeds; otherwise
		// both stay null and shutdownConnection would throw.
		if (OAuthVersion != "1.0" && OAuthVersion == "2.a") {
			requestAPI = new OAuthV2Request();
			apiBaseUrl = "https://open.t.qq.com/api";
		}

	}
	
	public BasicAPI(String OAuthVersion, QHttpClient qHttpClient) {
		if (OAuthVersion != "1.0" && OAuthVersion == "2.a") {
			requestAPI = new OAuthV2Request(qHttpClient);
			apiBaseUrl = "https://open.t.qq.com/api";
		}

	}

	public void shutdownConnection() {
		requestAPI.shutdownConnection();
	}

	public String getAPIBaseUrl() {
		return this.apiBaseUrl;
	}
	
	public abstract void setAPIBaseUrl(String apiBaseUrl);

}
