// Stand-in for the Sina Weibo SDK's Utility (the SDK is not available here).
package com.telvirex.sdsj.share.sina.util;

import android.os.Bundle;
import android.net.Uri;

import com.telvirex.sdsj.share.kaixin.Util;
import com.telvirex.sdsj.share.sina.WeiboParameters;

public class Utility {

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

	public static Bundle parseUrl(String url) {
		return Util.parseUrl(url);
	}
}
