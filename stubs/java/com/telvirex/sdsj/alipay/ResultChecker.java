// Stand-in for the Alipay secure-pay helper ResultChecker (the Alipay plugin is not available
// here).
package com.telvirex.sdsj.alipay;

/**
 * A result is paid only when its status is the paid one, which MobileSecurePayer gives only
 * after a test has set it.
 */
public class ResultChecker {

	private String mContent;

	public ResultChecker(String content) {
		this.mContent = content;
	}

	public boolean isPayOk() {
		return mContent != null
				&& mContent.startsWith("resultStatus={" + MobileSecurePayer.STATUS_PAID + "}");
	}
}
