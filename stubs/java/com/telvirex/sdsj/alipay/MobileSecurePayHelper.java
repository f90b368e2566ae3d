// Stand-in for the Alipay secure-pay helper MobileSecurePayHelper (the Alipay plugin is not
// available here).
package com.telvirex.sdsj.alipay;

import android.content.Context;

/**
 * Reports the secure-pay plugin as present: MobileSecurePayer stands in for it.
 */
public class MobileSecurePayHelper {

	public MobileSecurePayHelper(Context context) {
	}

	public boolean detectMobile_sp() {
		return true;
	}
}
