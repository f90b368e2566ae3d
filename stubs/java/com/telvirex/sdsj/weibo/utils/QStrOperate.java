// Stand-in for the Tencent Weibo SDK's QStrOperate (the SDK is not available here).
package com.telvirex.sdsj.weibo.utils;

public class QStrOperate {

	public static boolean hasValue(String str) {
		return str != null && str.length() > 0;
	}
}
