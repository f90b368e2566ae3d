/*
 * Builds a Renren task from dataObject according to type, queues it on the shared ConnectionLogic,
 * and acts as that task's status listener. Each status callback becomes a Handler message: 0
 * carrying the data on success, -100 for a connection error, -200 for a timeout and -300 for a
 * data error. Once cancel(true) is called, no more messages are sent.
 */
package com.telvirex.sdsj.share.renren.http;

import android.os.Handler;
import android.os.Message;

import com.telvirex.sdsj.http.ConnectionLogic;
import com.telvirex.sdsj.http.IStatusListener;
import com.telvirex.sdsj.share.renren.UsersGetInfoRequestParam;

public class RenrenHttpRequest implements IStatusListener {
	private Object[] dataObject;
	private Handler handler;
	private boolean isCancel = false;
	private int type;

	
	public RenrenHttpRequest(Handler handler, Object[] dataObject,
			int type) {
		this.dataObject = dataObject;
		this.handler = handler;
		this.type = type;
	}

	public void startConnection() {
		switch (type) {
		case RequestType.AUTHOR: {
			// AUTHOR reads only dataObject[0], while GET_USER_INFO needs a
			// UsersGetInfoRequestParam at index 0 plus two further entries that are turned into
			// strings.
			RenrenAuthorTask task = new RenrenAuthorTask(String.valueOf(dataObject[0]), this);
			ConnectionLogic.getInstance().addRequest(task);
			break;
		}
		case RequestType.GET_USER_INFO: {
			RenrenGetUserInfoTask task = new RenrenGetUserInfoTask(
					(UsersGetInfoRequestParam) dataObject[0],
					String.valueOf(dataObject[1]), String.valueOf(dataObject[2]), this);
			ConnectionLogic.getInstance().addRequest(task);
			break;
		}
		// Unknown types queue nothing, so the handler never gets a message.
		default:
			break;
		}
	}

	@Override
	public void onTimeOut(String strMess) {
		if (!isCancel) {
			handler.sendEmptyMessage(-200);
		}
	}

	@Override
	public void onConnError(String strMess) {
		if (!isCancel) {
			handler.sendEmptyMessage(-100);
		}
	}

	@Override
	public void onGetData(Object data) {
		if (!isCancel) {
			Message msg = new Message();
			msg.obj = data;
			msg.what = 0;
			handler.sendMessage(msg);
		}
	}

	/**
	 * 解析错误
	 */
	@Override
	public void onGetDataError(String strMess) {
		if (!isCancel) {
			handler.sendEmptyMessage(-300);
		}
	}

	/* 请求是否被取消 */
	public void cancel(boolean isCancel) {
		this.isCancel = isCancel;
	}
}
