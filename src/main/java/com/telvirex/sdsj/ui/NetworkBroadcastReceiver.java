/*
 * Checks the active network on every broadcast it receives and starts the no-network notice by its
 * action when there is none or it is not connected. FLAG_ACTIVITY_NEW_TASK is needed because the
 * receiver's context is not an activity.
 */
package com.telvirex.sdsj.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered by the home screens for connectivity changes. When no network is connected any
 * more, it opens the no-network notice, which offers the wireless settings.
 */
public class NetworkBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			Intent notice = new Intent("telvirex.sdsj.intent.action.NETWORK_NOTICE_ACTIVITY");
			notice.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(notice);
		}
	}

}
