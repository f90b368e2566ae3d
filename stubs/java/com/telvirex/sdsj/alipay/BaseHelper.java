// Stand-in for the Alipay secure-pay helper BaseHelper (the Alipay plugin is not available here).
package com.telvirex.sdsj.alipay;

import android.util.Log;

public class BaseHelper {

	public static void log(String tag, String info) {
		Log.i(tag, info);
	}
}
