// Stand-in for the ChinaPnR payment plugin's Payment screen (the plugin is not available here).
package com.chinapnr.payment2;

import android.app.Activity;
import android.os.Bundle;

/**
 * Closes at once and answers unpaid (cancelled). Only a test may set the paid answer (10).
 */
public class Payment extends Activity {

	private static final int RESULT_PAID = 10;

	private static boolean paidForTest = false;

	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(paidForTest ? RESULT_PAID : RESULT_CANCELED);
		finish();
	}
}
