// Stand-in for the ChinaPnR payment plugin's Payment screen (the plugin is not available here).
package com.chinapnr.payment2;

import android.app.Activity;
import android.os.Bundle;

/**
 * Closes at once and answers unpaid (cancelled).
 */
public class Payment extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
