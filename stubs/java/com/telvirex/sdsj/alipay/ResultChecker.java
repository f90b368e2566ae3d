// Stand-in for the Alipay secure-pay helper ResultChecker (the Alipay plugin is not available
// here).
package com.telvirex.sdsj.alipay;

/**
 * A result is paid only when its status is 9000, which MobileSecurePayer never gives.
 */
public class ResultChecker {

	private String mContent;

	public ResultChecker(String content) {
		this.mContent = content;
	}

	public boolean isPayOk() {
		return mContent != null && mContent.startsWith("resultStatus={9000}");
	}
}
