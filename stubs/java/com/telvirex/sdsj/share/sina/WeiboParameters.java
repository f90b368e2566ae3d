// Stand-in for the Sina Weibo SDK's WeiboParameters (the SDK is not available here).
package com.telvirex.sdsj.share.sina;

import java.util.ArrayList;

/**
 * Request parameters in the order they were added.
 */
public class WeiboParameters {

	private ArrayList<String> mKeys = new ArrayList<String>();

	private ArrayList<String> mValues = new ArrayList<String>();

	public void add(String key, String value) {
		mKeys.add(key);
		mValues.add(value);
	}

	public int size() {
		return mKeys.size();
	}

	public String getKey(int location) {
		return mKeys.get(location);
	}

	public String getValue(int location) {
		return mValues.get(location);
	}
}
