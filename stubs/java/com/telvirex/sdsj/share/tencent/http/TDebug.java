// Stand-in for the QQ Connect SDK's TDebug helper (the SDK is not available here).
package com.telvirex.sdsj.share.tencent.http;

import android.content.Context;
import android.widget.Toast;

public class TDebug {

	public static void msg(String msg, Context context) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
