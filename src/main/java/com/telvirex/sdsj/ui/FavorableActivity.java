/*
 * Loads a list of offer items from the server when the screen opens and shows them in a ListView.
 * getCateGory fills a query bean from the logged-in member and starts a ConnectAsyncTask with
 * mQueryListener as its callback, then shows a cancellable loading dialog. Each callback first
 * removes that dialog. On success, all but the first returned item are appended to the list the
 * adapter shows. On failure or abort, an error dialog is shown, and its confirm button closes the
 * activity. Tapping an item opens a content screen with that item.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Parcelable;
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

public class FavorableActivity extends MyActivity {
	private ApplicationData mAppData;
	private MemberInfo memberInfo;
	private ConnectAsyncTask mConnectAsyncTask;
	private ListView BullListView;
	private List<FlightCateGoryResult> mCGlist;
	private FlightCateGoryQueryBean mCategoryBean;
	/**
	 * Set while a request is in flight so getCateGory cannot start a second one; each of the three
	 * listener callbacks clears it.
	 */
	private boolean mIsBusy = false;
	private static final int SHOW_DIALOG_CONNECT = 0;
	private static final int SHOW_DIALOG_ERROR = 1;
	private String mErrorMessage;
	private AnimationDrawable ad;
	private FlightBuLLetinAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.flight_bulletin);
		setActivityName("优惠信息");
		// initValue must precede getCateGory, which reads memberInfo and mCategoryBean; initView
		// must precede any success callback, which notifies the adapter.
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
		BullListView = (ListView) findViewById(R.id.bulletin_listview);
		adapter = new FlightBuLLetinAdapter(this, mCGlist);
		BullListView.setAdapter(adapter);
	}

	public void initListener() {
		BullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent intent = new Intent(
						"telvirex.sdsj.intent.action.FLIGHT_CONTENT_VIEW_ACTIVITY");
				Bundle bundle = new Bundle();
				// The item is wrapped in a Bundle stored under "bundle", so the receiver must
				// unwrap it twice. The cast needs the list element to implement Parcelable.
				bundle.putParcelable("info", (Parcelable) mCGlist.get(position));
				intent.putExtra("bundle", bundle);
				startActivity(intent);
			}
		});
	}

	public void getCateGory() {
		if (mIsBusy) {
			return;
		}
		mIsBusy = true;
		// Cancels any earlier task object before replacing it with a new one.
		if (mConnectAsyncTask != null) {
			mConnectAsyncTask.cancel(true);
		}
		mCategoryBean.setUserType(memberInfo.getUserType());
		mCategoryBean.setUserId(memberInfo.getUserId());
		mCategoryBean.setCode("7601");
		mCategoryBean.setWebId("3");

		mConnectAsyncTask = new ConnectAsyncTask();
		// The task receives the context, the request bean, the callback listener and an integer
		// argument together as one Object array.
		Object[] objects = new Object[] { this, mCategoryBean, mQueryListener,
				32 };
		mConnectAsyncTask.execute(objects);
		this.showDialog(SHOW_DIALOG_CONNECT);
	}

	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case SHOW_DIALOG_CONNECT:
			LayoutInflater mInflater = LayoutInflater.from(this);
			View view = mInflater.inflate(R.layout.loding_wait, null);
			ImageView img = (ImageView) view.findViewById(R.id.animImg);
			// The cast requires the animImg background in loding_wait to be an AnimationDrawable.
			ad = (AnimationDrawable) img.getBackground();
			// Starting is posted to the view's queue so the animation begins after the view is
			// attached, not while the dialog is still being built.
			img.post(new Runnable() {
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
					// Cancelling the dialog stops the request and the animation, and removes the
					// managed dialog so the next showDialog builds it again.
					if (!mConnectAsyncTask.isCancelled()) {
						mConnectAsyncTask.cancel(true);
						ad.stop();
						FavorableActivity.this.removeDialog(SHOW_DIALOG_CONNECT);
					}
				}
			});
			break;
		case SHOW_DIALOG_ERROR:
			dialog = new AlertDialog.Builder(this).setTitle(
					R.string.software_notice).setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Confirming the error closes the whole screen, while the
									// cancel handler below only removes the dialog and leaves the
									// activity open.
									FavorableActivity.this.removeDialog(SHOW_DIALOG_ERROR);
									FavorableActivity.this.finish();
								}
							})
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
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

	ConnectAsyncTaskListener mQueryListener = new ConnectAsyncTaskListener() {
		@SuppressWarnings("unchecked")
		@Override
		public void onReturnSuccess(Object data) {
			// The loading dialog is removed before the isFinishing check, so it goes away in every
			// outcome.
			FavorableActivity.this.removeDialog(SHOW_DIALOG_CONNECT);
			if (isFinishing() == false) {
				mErrorMessage = null;
				mIsBusy = false;
				ArrayList<FlightCateGoryResult> mlist = (ArrayList<FlightCateGoryResult>) data;
				// Starts at index 1, so the first returned item is never shown; a reply of 5 items
				// appends 4. Items are added to the existing mCGlist that the adapter was built
				// over.
				for (int i = 1; i < mlist.size(); i++) {
					mCGlist.add(mlist.get(i));
				}
				adapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onReturnFail(String errorMessage) {
			FavorableActivity.this.removeDialog(SHOW_DIALOG_CONNECT);
			if (isFinishing() == false) {
				mErrorMessage = errorMessage;
				mIsBusy = false;
				// The error dialog was removed after its last use, so showDialog builds it again
				// with the current mErrorMessage.
				showDialog(SHOW_DIALOG_ERROR);
			}
		}

		@Override
		public void onConnectionAborted(int result) {
			FavorableActivity.this.removeDialog(SHOW_DIALOG_CONNECT);
			if (isFinishing() == false) {
				mIsBusy = false;
				// An aborted connection has no server message, so a fixed string resource is shown
				// instead.
				mErrorMessage = getString(R.string.connect_abnormal_all);
				showDialog(SHOW_DIALOG_ERROR);
			}
		}
	};

	@Override
	public void onClick(View v) {
		// No clicks are handled here; all are passed to MyActivity.
		super.onClick(v);
	}
}
