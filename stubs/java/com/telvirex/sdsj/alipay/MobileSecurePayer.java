// Stand-in for the Alipay secure-pay helper MobileSecurePayer (the Alipay plugin is not available
// here).
package com.telvirex.sdsj.alipay;

import android.app.Activity;
import android.os.Handler;

/**
 * Takes the order and posts the plugin's answer to the handler under the given what: unpaid,
 * unless a test has set the paid answer.
 */
public class MobileSecurePayer {

	static final String STATUS_PAID = "9000";

	private static final String STATUS_UNPAID = "0";

	private static boolean paidForTest = false;

	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	public boolean pay(String strOrderInfo, Handler callback, int myWhat, Activity activity) {
		String result;
		if (paidForTest) {
			result = "resultStatus={" + STATUS_PAID + "};memo={};result={" + strOrderInfo + "}";
		} else {
			result = "resultStatus={" + STATUS_UNPAID + "};memo={unpaid};result={}";
		}
		callback.obtainMessage(myWhat, result).sendToTarget();
		return true;
	}
}
