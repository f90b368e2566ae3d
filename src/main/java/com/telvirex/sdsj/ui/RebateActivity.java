/*
 * Loads the signed-in member's rebate records from the server and lists them. onCreate prepares an
 * empty RebateInfo request, and init reads the member from the application object. queryData then
 * puts the member id and type into the request and starts a ConnectAsyncTask behind a cancelable
 * wait dialog. mQueryListener always removes that dialog first. It then either binds the returned
 * records to the ListView through RebateAdapter or stores a message and opens the error dialog
 * built in onCreateDialog.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.adapter.RebateAdapter;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.RebateInfo;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;

import java.util.ArrayList;

public class RebateActivity extends MyActivity{
	private ArrayList<RebateInfo> infoDetails ;
	private RebateInfo info;
	private MemberInfo member;
	private ConnectAsyncTask mConnectMange;
	private AnimationDrawable ad;
	private ListView listview;
	private ApplicationData appData;
	private String mErrorMessage;
	private static final int DIALOG_SHOW_CONNECT = 4357;
	private static final int DIALOG_SHOW_ERROR = 4358;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.activity_rebate);
		setActivityName("我的返利");
		infoDetails=new ArrayList<RebateInfo>();
		info=new RebateInfo();
		init();
		queryData();
	}
	/**
	 * Must run before queryData, which reads member's id and type without a null check.
	 */
	private void init() {
		appData = (ApplicationData) getApplicationContext();
        member = appData.getMemberInfo();
		listview=(ListView) findViewById(R.id.rebate_list);
	}

	/**
	 * 请求网络
	 */
	private void queryData() {
		mConnectMange = new ConnectAsyncTask();
		info.setMemberId(member.getUserId());
		info.setMembrType(member.getUserType());
		// The task's argument list is context, request, listener and a request code; the listener
		// receives the outcome.
		Object[] objects = new Object[] { this,info, mQueryListener, 111};
		mConnectMange.execute(objects);
		// 显示进度等待条
		mErrorMessage = null;
		// mErrorMessage is cleared just before this, so an error dialog created later shows only
		// this request's message.
		showDialog(DIALOG_SHOW_CONNECT);
	}

	/**
	 * 请求网络后更新UI
	 */
	ConnectAsyncTaskListener mQueryListener = new ConnectAsyncTaskListener() {
		@Override
		public void onReturnSuccess(Object data) {
			// The wait dialog is removed before the isFinishing check so it never outlives the
			// request, even when the result is then dropped.
			removeDialog(DIALOG_SHOW_CONNECT);
			if (RebateActivity.this.isFinishing()) {
				return;
			}
			// Clearing first makes a repeated query replace earlier records rather than append to
			// them; an empty result leaves an empty list.
			infoDetails.clear();
			@SuppressWarnings("unchecked")
			ArrayList<RebateInfo> infodata=(ArrayList<RebateInfo>) data;
			for(int i=0;i<infodata.size();i++){
				infoDetails.add(infodata.get(i));
			}
			Log.i("infoDetails", infoDetails.size()+"");
			RebateAdapter adapter=new RebateAdapter(RebateActivity.this, infoDetails);
			listview.setAdapter(adapter);
		}

		@Override
		public void onReturnFail(String errorMessage) {
			removeDialog(DIALOG_SHOW_CONNECT);
			if (RebateActivity.this.isFinishing()) {
				return;
			}
			mErrorMessage = errorMessage;
			showDialog(DIALOG_SHOW_ERROR);
		}

		@Override
		public void onConnectionAborted(int result) {
			removeDialog(DIALOG_SHOW_CONNECT);
			if (RebateActivity.this.isFinishing()) {
				return;
			}
			mErrorMessage = getString(R.string.connect_abnormal_all);
			showDialog(DIALOG_SHOW_ERROR);
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DIALOG_SHOW_CONNECT:
			View view = LayoutInflater.from(RebateActivity.this).inflate(
					R.layout.loding_wait, null);
			ImageView iv = (ImageView) view.findViewById(R.id.animImg);
			ad = (AnimationDrawable) iv.getBackground();
			iv.post(new Runnable() {
				@Override
				public void run() {
					ad.start();
				}
			});
			dialog = new Dialog(this, R.style.dialog);
			dialog.setContentView(view);
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					// Cancelling interrupts the running task and stops the animation; the
					// isCancelled guard keeps a second cancel from repeating this.
					if(!mConnectMange.isCancelled()){
						mConnectMange.cancel(true);
						ad.stop();
						removeDialog(DIALOG_SHOW_CONNECT);
					}
				}
			});
			break;
		case DIALOG_SHOW_ERROR:
			dialog = new AlertDialog.Builder(this).setTitle(R.string.software_notice)
					.setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_enter, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Removing rather than dismissing makes onCreateDialog run again next
							// time, so the error dialog is rebuilt with the current mErrorMessage
							// instead of being reused from the cache.
							removeDialog(DIALOG_SHOW_ERROR);
						}
					})
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
							removeDialog(DIALOG_SHOW_ERROR);
						}
					}).create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
}
