// Stand-in for the Tencent Weibo SDK's OAuthV2Request (the SDK is not available here).
package com.telvirex.sdsj.weibo.oauthv2;

import com.telvirex.sdsj.weibo.api.RequestAPI;
import com.telvirex.sdsj.weibo.beans.OAuth;
import com.telvirex.sdsj.weibo.utils.QHttpClient;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Answers without a server, for the Tencent Weibo account set by the system properties
 * stub.tencent.uid (open id), stub.tencent.nick and stub.tencent.token. Only ".../user/info"
 * is answered, with {"ret":0,"msg":"ok","data":{"name":"...","openid":"..."}};
 * another request or token gets a non-zero ret and no data.
 */
public class OAuthV2Request implements RequestAPI {

	public OAuthV2Request() {
	}

	public OAuthV2Request(QHttpClient qHttpClient) {
	}

	@Override
	public void shutdownConnection() {
	}

	@Override
	public String postContent(String http_url, List<NameValuePair> pairs, OAuth oAuth) throws Exception {
		return answer(http_url, (OAuthV2) oAuth);
	}

	@Override
	public String getResource(String http_url, List<NameValuePair> pairs, OAuth oAuth) throws Exception {
		return answer(http_url, (OAuthV2) oAuth);
	}

	@Override
	public String postFile(String http_url, List<NameValuePair> fileParam, List<NameValuePair> pairs,
			OAuth oAuth) throws Exception {
		return answer(http_url, (OAuthV2) oAuth);
	}

	private String answer(String http_url, OAuthV2 oAuth) throws Exception {
		String token = System.getProperty("stub.tencent.token");
		String openid = System.getProperty("stub.tencent.uid");
		JSONObject json = new JSONObject();
		if (!http_url.endsWith("/user/info") || openid == null || token == null
				|| !token.equals(oAuth.getAccessToken())) {
			json.put("ret", 3);
			json.put("msg", "invalid access token");
			return json.toString();
		}
		String nick = System.getProperty("stub.tencent.nick", "");
		JSONObject data = new JSONObject();
		data.put("name", nick);
		data.put("openid", openid);
		json.put("ret", 0);
		json.put("msg", "ok");
		json.put("data", data);
		return json.toString();
	}
}
