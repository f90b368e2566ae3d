// Stand-in for the Sina Weibo SDK's WeiboException (the SDK is not available here).
package com.telvirex.sdsj.share.sina;

public class WeiboException extends Exception {

	private static final long serialVersionUID = 1L;

	public WeiboException(String message) {
		super(message);
	}
}
