/*
 * Fetches a list of bulletin entries from the server and opens a detail screen for the entry the
 * user taps. initValue creates the empty mCGlist, and initView hands that same list to the
 * adapter. The success callback of mQueryListener then adds to mCGlist in place and refreshes the
 * adapter, so the list object is shared between them and must not be replaced. mIsBusy is set by
 * getCateGory and cleared by each callback, which blocks a second request while one is running. A
 * loading dialog covers the request, and any failure shows an error dialog whose confirm button
 * closes the screen.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.adapter.FlightBuLLetinAdapter;
import com.telvirex.sdsj.entity.FlightCateGoryQueryBean;
import com.telvirex.sdsj.entity.FlightCateGoryResult;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;

import java.util.ArrayList;
import java.util.List;

public class FlightInfoBulletin extends MyActivity implements View.OnClickListener{
	/**
	 * Dialog ids passed to showDialog and removeDialog; onCreateDialog switches on them to build
	 * each dialog.
	 */
	private static final int SHOW_DIALOG_CONNECT = 0;//菊花
	private static final int SHOW_DIALOG_ERROR = 1;//错误弹框
	/**
	 * Set before showDialog(SHOW_DIALOG_ERROR) because the error dialog reads it when the dialog
	 * is built.
	 */
	private String mErrorMessage;
	private ApplicationData mAppData;
	private MemberInfo memberInfo;
	private ListView BullListView;
	private List<FlightCateGoryResult> mCGlist;
	private FlightBuLLetinAdapter adapter;
	private boolean mIsBusy = false;
	private ConnectAsyncTask mConnectAsyncTask;
	private FlightCateGoryQueryBean mCategoryBean;

	/**
	 * Kept in a field so the loading dialog's cancel listener can stop the same animation that the
	 * posted Runnable started.
	 */
	private AnimationDrawable ad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.flight_bulletin);
		setActivityName("信息公告");
		// Order matters: initView needs mCGlist from initValue, and getCateGory needs memberInfo
		// and mCategoryBean.
		initValue();
		initView();
		getCateGory();
		initListener();
	}
	public void initValue() {
		mAppData = (ApplicationData) getApplicationContext();
		memberInfo = mAppData.getMemberInfo();
		mCategoryBean = new FlightCateGoryQueryBean();
		mCGlist = new ArrayList<FlightCateGoryResult>();
	}
	public void initView() {
		BullListView = (ListView)findViewById(R.id.bulletin_listview);
		adapter = new FlightBuLLetinAdapter(this,mCGlist);
		BullListView.setAdapter(adapter);
	}
	public void initListener(){
		BullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(
				"telvirex.sdsj.intent.action.FLIGHT_CONTENT_VIEW_ACTIVITY");
				Bundle bundle = new Bundle();
				// position indexes mCGlist directly because the adapter shows that same list;
				// since the server's first item is skipped, position 0 is the server's second
				// item.
				bundle.putParcelable("info", mCGlist.get(position));
				intent.putExtra("bundle", bundle);
				startActivity(intent);
				
			}
		});
	}
	ConnectAsyncTaskListener mQueryListener = new ConnectAsyncTaskListener() {

		@SuppressWarnings("unchecked")
		public void onReturnSuccess(Object result) {
			// The spinner is removed before the isFinishing check, so it is dismissed even when
			// the screen is closing.
			removeDialog(SHOW_DIALOG_CONNECT);
			if (!FlightInfoBulletin.this.isFinishing()) {
				mErrorMessage = null;
				mIsBusy = false;
				ArrayList<FlightCateGoryResult> mlist = (ArrayList<FlightCateGoryResult>) result;
				// 第一条不加入列表
				for (int i = 1; i < mlist.size(); i++) {
					mCGlist.add(mlist.get(i));
				}
				// Needed because the list was changed in place and the adapter holds the same
				// reference.
				adapter.notifyDataSetChanged();
			}
		}

		public void onReturnFail(String errorMessage) {
			removeDialog(SHOW_DIALOG_CONNECT);
			if (!FlightInfoBulletin.this.isFinishing()) {
				mErrorMessage = errorMessage;
				mIsBusy = false;
				showDialog(SHOW_DIALOG_ERROR);
			}
		}

		@Override
		public void onConnectionAborted(int result) {
			removeDialog(SHOW_DIALOG_CONNECT);
			if (!FlightInfoBulletin.this.isFinishing()) {
				mIsBusy = false;
				// This callback carries no message, so a fixed string resource is shown instead.
				mErrorMessage = getString(R.string.connect_abnormal_all);
				showDialog(SHOW_DIALOG_ERROR);
			}
		}
	};
	public void getCateGory() {
		// Ignores the call while a request is pending, so repeated calls never stack tasks or
		// dialogs.
		if (!mIsBusy) {
			mIsBusy = true;
			if (mConnectAsyncTask != null) {
				mConnectAsyncTask.cancel(true);
			}
			// The user type and id come from the member stored in ApplicationData; the code and
			// web id are fixed values sent with every request.
			mCategoryBean.setUserType(memberInfo.getUserType());
			mCategoryBean.setUserId(memberInfo.getUserId());
			mCategoryBean.setCode("7498");
			mCategoryBean.setWebId("3");

			mConnectAsyncTask = new ConnectAsyncTask();
			// ConnectAsyncTask receives the context, the request bean, the callback listener and
			// an int, in this order.
			Object[] params = new Object[] { this, mCategoryBean,
					mQueryListener, 32};
			mConnectAsyncTask.execute(params);
			showDialog(SHOW_DIALOG_CONNECT);
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;
		switch (id) {

		case SHOW_DIALOG_CONNECT:
			View updateHint = LayoutInflater.from(this).inflate(
					R.layout.loding_wait, null);
			ImageView img = (ImageView) updateHint.findViewById(R.id.animImg);
			ad = (AnimationDrawable) img.getBackground();
			// start is posted so it runs after the view is attached to the dialog window; starting
			// an AnimationDrawable earlier may not animate.
			img.post(new Runnable() {
				@Override
				public void run() {
					ad.start();
				}
			});
			dialog = new Dialog(this, R.style.dialog);
			dialog.setContentView(updateHint);
			// Cancelable, so the back key fires onCancel, which cancels the running request.
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialogInterface) {
					// The isCancelled check keeps a repeated cancel from acting twice.
					if (!mConnectAsyncTask.isCancelled()) {
						mConnectAsyncTask.cancel(true);
						ad.stop();
						removeDialog(SHOW_DIALOG_CONNECT);
					}
				}
			});
			break;
		case SHOW_DIALOG_ERROR:
			// 通用的提示弹窗
			dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.software_notice)
					.setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

									// removeDialog discards the cached dialog, so the next
									// showDialog rebuilds it with the current mErrorMessage.
									removeDialog(SHOW_DIALOG_ERROR);
									finish();
								}
							})
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									// Back only dismisses the error, leaving the screen open with
									// whatever list it already has.
									removeDialog(SHOW_DIALOG_ERROR);
								}
							}).create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);		
	}

}
