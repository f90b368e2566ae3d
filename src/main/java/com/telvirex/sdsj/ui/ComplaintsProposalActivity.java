/*
 * Collects a feedback title and body, sends them with the signed-in member's details through
 * ConnectAsyncTask, and reports the result in dialogs. onCreate loads the member from the
 * application object before setting up the views and listener. A button click validates both
 * fields, shows the wait dialog and starts the request. The listener callbacks then replace the
 * wait dialog with either a success dialog or an error dialog, and cancelling the wait dialog
 * cancels the request.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.ComplaintsBean;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.MyActivityManager;

public class ComplaintsProposalActivity extends MyActivity implements View.OnClickListener{
	
	private EditText mTitleEt,mInfoEt;
	private Button button;
	/**
	 * Written just before showDialog(SHOW_DIALOG_ERROR) and read when that dialog is built.
	 */
	private String mErrorMessage;
	private MemberInfo mInfo;
	private ConnectAsyncTask mAsyncTask;
	private AnimationDrawable ad;
	private ApplicationData mAppData;
	/**
	 * Dialog ids passed to showDialog and removeDialog and handled in onCreateDialog.
	 */
	private static final int DIALOG_SHOW_CONNECT=0,SHOW_DIALOG_ERROR=1,SHOW_WAIT_DILOG=2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.complaints_proposal);
		setActivityName("意见反馈");
		initValue();
		initView();
		initListener();
	}
	
	private void initValue(){
		// The application object must be an ApplicationData, otherwise this cast fails.
		mAppData=(ApplicationData) getApplicationContext();
		// complaints reads every member field, so a member must be stored before the user submits.
		mInfo=mAppData.getMemberInfo();
	}
	
	private void initView() {
		button=(Button) findViewById(R.id.btn);
		mTitleEt=(EditText)findViewById(R.id.title_et);
		mInfoEt=(EditText)findViewById(R.id.info_et);
	}
	
	private void initListener() {
		button.setOnClickListener(this);
	}
	
	private void complaints(String title,String info){
		ComplaintsBean cBean=new ComplaintsBean();
		cBean.setTradecode(52);
		cBean.setUsertype(mInfo.getUserType());
		cBean.setUserid(mInfo.getUserId());
		cBean.setName(mInfo.getName());
		cBean.setMobile(mInfo.getMobile());
		cBean.setEmail(mInfo.getEmail());
		cBean.setCaption(title);
		cBean.setContent(info);
		// A fresh task is made for each submission because an AsyncTask instance can be executed
		// only once.
		mAsyncTask=new ConnectAsyncTask();
		mAsyncTask.execute(this,cBean,connectcomplaintsListener,23);
	}
	
	ConnectAsyncTaskListener connectcomplaintsListener = new ConnectAsyncTaskListener() {

		@Override
		public void onReturnSuccess(Object data) {
			// Callbacks can arrive after the user has left, so all dialog work is skipped once the
			// activity is finishing.
			if (!isFinishing()) {
				removeDialog(SHOW_WAIT_DILOG);
				showDialog(DIALOG_SHOW_CONNECT);
			}
		}

		@Override
		public void onReturnFail(String errorMessage) {
			if (!isFinishing()) {
				removeDialog(SHOW_WAIT_DILOG);
				mErrorMessage = errorMessage;
				showDialog(SHOW_DIALOG_ERROR);
			}
		}

		@Override
		public void onConnectionAborted(int ResultType) {
			if(!isFinishing()){
				removeDialog(SHOW_WAIT_DILOG);
				// Aborted connections show a fixed string, whatever the result type.
				mErrorMessage=getString(R.string.connect_abnormal_all);
				showDialog(SHOW_DIALOG_ERROR);
			}
		}
	};
	
	
	@Override
	public void onClick(View v) {
		if(v==button){
			String title=mTitleEt.getText().toString(),
				info=mInfoEt.getText().toString();
			// The title is checked before the body, so each click shows at most one toast.
			// Whitespace-only text passes both checks.
			if(title.equals("")){
				Toast.makeText(this, getString(R.string.complaints_error_one), Toast.LENGTH_SHORT).show();
			}else{
				if(info.equals("")){
					Toast.makeText(this, getString(R.string.complaints_error_two), Toast.LENGTH_SHORT).show();
				}else{
					showDialog(SHOW_WAIT_DILOG);
					complaints(title,info);
				}
			}
		}
		// Called for every click, including the submit button, so any shared handling in
		// MyActivity still runs.
		super.onClick(v);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_SHOW_CONNECT:// 提交成功提示
			// Confirming success returns to the home activity through the screen manager.
			dialog = new AlertDialog
					.Builder(this)
					.setTitle(R.string.software_notice)
					.setMessage(R.string.complaints_sess)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									MyActivityManager.getScreenManager()
											.backhomeActivity(
													ComplaintsProposalActivity.this);
								}
							}).create();
			break;
		case SHOW_DIALOG_ERROR:// 错误提示框
			dialog = new AlertDialog
					.Builder(this)
					.setTitle(R.string.software_notice)
					.setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Removing the dialog instead of dismissing it makes the next
									// error build a new dialog with the current mErrorMessage.
									// Otherwise showDialog would reuse the cached one.
									removeDialog(SHOW_DIALOG_ERROR);
								}
							}).create();
			break;
		case SHOW_WAIT_DILOG:// 等待加载对话框
			View v = LayoutInflater.from(this).inflate(R.layout.loding_wait,
					null);
			ImageView img = (ImageView) v.findViewById(R.id.animImg);
			// The animImg background must be an AnimationDrawable, or this cast throws.
			ad = (AnimationDrawable) img.getBackground();
			// The animation is started from a posted runnable so it begins after the image is
			// attached and laid out.
			img.post(new Runnable() {
				@Override
				public void run() {
					ad.start();
				}
			});
			dialog = new Dialog(this, R.style.dialog);
			dialog.setContentView(v);
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// mAsyncTask is assigned in the same click handler right after showDialog, so
					// it is already set by the time the user can cancel.
					if (!mAsyncTask.isCancelled()) {
						mAsyncTask.cancel(true);
						ad.stop();
						removeDialog(SHOW_WAIT_DILOG);
					}
				}
			});
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
}
