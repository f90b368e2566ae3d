// Stand-in for the Sina Weibo SDK's Utility (the SDK is not available here).
package com.telvirex.sdsj.share.sina.util;

import android.os.Bundle;
import android.net.Uri;

import com.telvirex.sdsj.share.sina.WeiboParameters;

public class Utility {

	/**
	 * @return the parameters as "key=value&..." with keys and values URL-encoded
	 */
	public static String encodeUrl(WeiboParameters parameters) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parameters.size(); i++) {
			if (i > 0) {
				sb.append("&");
			}
			sb.append(Uri.encode(parameters.getKey(i))).append("=")
					.append(Uri.encode(parameters.getValue(i)));
		}
		return sb.toString();
	}

	/**
	 * @return the parameters of the URL's query and fragment, decoded
	 */
	public static Bundle parseUrl(String url) {
		Bundle values = new Bundle();
		int start = url.indexOf('?');
		if (start < 0) {
			start = url.indexOf('#');
		}
		if (start < 0) {
			return values;
		}
		for (String pair : url.substring(start + 1).split("[&#]")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				values.putString(Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
			}
		}
		return values;
	}
}
