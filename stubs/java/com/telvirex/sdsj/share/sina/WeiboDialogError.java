// Stand-in for the Sina Weibo SDK's WeiboDialogError (the SDK is not available here).
package com.telvirex.sdsj.share.sina;

public class WeiboDialogError extends Throwable {

	private static final long serialVersionUID = 1L;
}
