// Stand-in for the Alipay secure-pay helper MobileSecurePayer (the Alipay plugin is not available
// here).
package com.telvirex.sdsj.alipay;

import android.app.Activity;
import android.os.Handler;

/**
 * Takes the order and posts the plugin's answer to the handler under the given what: unpaid.
 */
public class MobileSecurePayer {

	public boolean pay(String strOrderInfo, Handler callback, int myWhat, Activity activity) {
		callback.obtainMessage(myWhat, "resultStatus={0};memo={unpaid};result={}").sendToTarget();
		return true;
	}
}
