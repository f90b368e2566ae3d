/*
 * Runs one pass per start. It reads the saved orders, keeps the paid ones, and posts a reminder
 * for each qualifying leg that departs 4 hours to 4 hours 25 minutes from now. Then it schedules
 * its own next start 20 minutes later through AlarmManager and stops. One-way orders check their
 * first ticket, while other orders check their first outbound and first return leg, tracked by
 * mFrom and mTo.
 */
package com.telvirex.sdsj.ui;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.FlightOrderInfo;
import com.telvirex.sdsj.entity.FlightTicketInfo;
import com.telvirex.sdsj.utils.FileTools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NotificationService extends Service {
	/**
	 * Read once per pass, so every order is measured against the same instant and the next alarm
	 * is set relative to it.
	 */
	private long nowTime;
	private Boolean mFrom = true;
	private Boolean mTo = true;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		Log.i("----->","service");
		nowTime = System.currentTimeMillis();
		// 从文件中读取订单信息
		ArrayList<FlightOrderInfo> mOrderList = FileTools
				.readOrderInfoFileData(this);
		ArrayList<FlightOrderInfo> mFlightOrder = new ArrayList<FlightOrderInfo>();
		//筛选出已付款订单
		for (int i = 0,count=mOrderList.size(); i < count; i++) {
			FlightOrderInfo flightorderinfo=mOrderList.get(i);
			// Only orders with pay status "2" are checked.
			if (flightorderinfo.getPayStatus().equals("2")) {
				mFlightOrder.add(flightorderinfo);
			}
		}
		//对4小时至4小时25分钟后起飞的订单发送通知
		for (int i = 0,count = mFlightOrder.size(); i < count; i++) {
			FlightOrderInfo flightOrderInfo = mFlightOrder.get(i);
			if (flightOrderInfo.getOrderType().substring(0, 1).equals("0")) {//单程票
				String timeText = flightOrderInfo.getFlightTicketInfos().get(0).getfDate()+ ","
						+ flightOrderInfo.getFlightTicketInfos().get(0).getfTime();
				// The window runs from 14,400,000 to 15,900,000 ms ahead. Runs are 20 minutes
				// apart but the window spans 25, so a flight 4h22m away qualifies now and again at
				// 4h02m on the next run; the fixed notification id makes the second reminder
				// replace the first.
				if (getTime(timeText) - nowTime >= 4 * 60 * 60 * 1000
						&& getTime(timeText) - nowTime <= 4 * 60 * 60 * 1000+ 1000*60*25) {
					// 发送通知
					showNotification(flightOrderInfo,flightOrderInfo.getFlightTicketInfos().get(0));
				}
			} else {//往返票
				// Reset for each order, so each round trip checks only its first outbound and
				// first return leg and skips later legs of the same type.
				mFrom = true;
				mTo = true;
				ArrayList<FlightTicketInfo> ftInfo=flightOrderInfo.getFlightTicketInfos();
				for (int j=0,length=ftInfo.size();j<length ;j++) {
					FlightTicketInfo ft=ftInfo.get(j);
					//去程通知
					if (mFrom&&ft.getTICType().equals("0")) {
						String timeText = ft.getfDate()+ ","+ ft.getfTime();
						if (getTime(timeText) - nowTime >= 4 * 60 * 60 * 1000
								&& getTime(timeText) - nowTime <= 4 * 60 * 60 * 1000+ 1000*60*25) {
							// 发送通知
							showNotification(flightOrderInfo,ft);
						}
						mFrom = false; 
					}
					//返程通知
				    if (mTo&&ft.getTICType().equals("1")) {
						String timeText = ft.getfDate()+ ","+ ft.getfTime();
						if (getTime(timeText) - nowTime >= 4 * 60 * 60 * 1000
								&& getTime(timeText) - nowTime <= 4 * 60 * 60 * 1000+ 1000*60*25) {
							// 发送通知
							showNotification(flightOrderInfo,ft);
						}
						mTo = false;
					}

				}
			}
		}
		//每20分钟更新一次
		Intent updateIntent = new Intent();
		updateIntent.setClass(this, NotificationService.class);
		PendingIntent pendingIntent = PendingIntent.getService(this, 0,updateIntent, 0);
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// 1,200,000 ms is 20 minutes, and RTC_WAKEUP fires even while the device sleeps. Because
		// the PendingIntent is the same on every run, set replaces the alarm from the previous
		// pass.
		alarmManager.set(AlarmManager.RTC_WAKEUP, nowTime + 1200000, pendingIntent);
		stopSelf();
	}

	/**
	 * 获取毫秒数
	 * 
	 * @param time 时间字符串
	 * @return 毫秒数
	 */
	private long getTime(String time) {
		long time1;
		// Parses in the device's default time zone. A parse failure returns 1000 ms, far in the
		// past, so the difference from nowTime is negative and no reminder is sent.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd,HH:mm");
		try {
			Date date = dateFormat.parse(time);
			time1 = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			time1= 1000;
		}
		return time1;
	}

	private void showNotification(FlightOrderInfo mFInfo,FlightTicketInfo ftInfo) {
		// R.string.app_name is both the notification id and the request code, so each reminder
		// replaces the previous one. If two legs qualify in one pass, only the last stays visible,
		// and FLAG_UPDATE_CURRENT gives it that order's extras.
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		 Notification  notification = new Notification(R.drawable.ceaair_logo,"示例出行提醒你",System.currentTimeMillis());
		notification.defaults = Notification.DEFAULT_ALL;
		notification.flags =  Notification.FLAG_AUTO_CANCEL;
		Intent intent = new Intent("telvirex.sdsj.intent.action.FLIGHT_ORDER_INFO_NOTIFICATION");
		Bundle bundle = new Bundle();
		bundle.putParcelable("flightOrderInfo", mFInfo);
		intent.putExtras(bundle);
		//设置intent标志位
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(this,R.string.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(this, "示例出行提醒你！", "你乘坐的"+ ftInfo.getfNumber() + "航班，4小时后起飞！请做好出行计划！",contentIntent);
		notificationManager.notify(R.string.app_name, notification);
	}
}
