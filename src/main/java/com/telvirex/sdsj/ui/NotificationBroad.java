/*
 * Starts NotificationService for each broadcast it receives, so the service runs one order check
 * and then schedules its own next run.
 */
package com.telvirex.sdsj.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 发送广播接受者
 */

public class NotificationBroad extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("----->","notice");
		Intent i = new Intent(context, NotificationService.class);
		// 启动service查询订单信息
		context.startService(i);
	}
}
