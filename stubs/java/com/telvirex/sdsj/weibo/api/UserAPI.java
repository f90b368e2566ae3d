// Stand-in for the Tencent Weibo SDK's UserAPI (the SDK is not available here).
package com.telvirex.sdsj.weibo.api;

import com.telvirex.sdsj.weibo.beans.OAuth;
import com.telvirex.sdsj.weibo.utils.QArrayList;

import org.apache.http.message.BasicNameValuePair;

public class UserAPI extends BasicAPI {

	public UserAPI(String OAuthVersion) {
		super(OAuthVersion);
	}

	/**
	 * The signed-in user's profile, in the given format ("json").
	 */
	public String info(OAuth oAuth, String format) throws Exception {
		QArrayList paramsList = new QArrayList();
		paramsList.add(new BasicNameValuePair("format", format));
		return requestAPI.getResource(apiBaseUrl + "/user/info", paramsList, oAuth);
	}

	@Override
	public void setAPIBaseUrl(String apiBaseUrl) {
		this.apiBaseUrl = apiBaseUrl;
	}
}
