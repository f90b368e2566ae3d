/*
 * Loads a list of FlightCateGoryResult entries from the server when created and shows them;
 * tapping an entry opens a detail screen by intent action, with the entry in a nested bundle.
 * getCateGory fills the query bean from the stored member. It then starts a ConnectAsyncTask with
 * this activity, the bean, mQueryListener and a fixed number, and shows a wait dialog.
 * mQueryListener removes that dialog, then either appends results to the list shared with the
 * adapter or shows an error dialog whose confirm button closes the activity. mIsBusy blocks a
 * second request until a callback clears it.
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

public class PromotionActivity extends MyActivity {
	private static final int SHOW_DIALOG_CONNECT = 0;
	private static final int SHOW_DIALOG_ERROR = 1;
	private ApplicationData mAppData;
	private ConnectAsyncTask mConnectAsyncTask;
	private MemberInfo memberInfo;
	private FlightCateGoryQueryBean mCategoryBean;
	private FlightBuLLetinAdapter adapter;
	private List<FlightCateGoryResult> mCGlist;
	private ListView BullListView;
	private AnimationDrawable ad;
	private String mErrorMessage;
	private boolean mIsBusy = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.flight_bulletin);
		initValue();
		initView();
		// Runs after initView because the success callback notifies the adapter created there.
		getCateGory();
		initListener();
	}

	public void initValue() {
		mAppData = (ApplicationData) getApplicationContext();
		memberInfo = mAppData.getMemberInfo();
		mCategoryBean = new FlightCateGoryQueryBean();
		// This one list instance is shared with the adapter. Results are added to it rather than
		// replacing it, so notifyDataSetChanged is enough to refresh the view.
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

				Intent i = new Intent(
						"telvirex.sdsj.intent.action.FLIGHT_CONTENT_VIEW_ACTIVITY");
				Bundle b = new Bundle();
				// The item is cast to Parcelable so it can be stored; the detail screen finds it
				// in the "bundle" extra under "info".
				b.putParcelable("info", (Parcelable) mCGlist.get(position));
				i.putExtra("bundle", b);
				startActivity(i);
			}
		});
	}

	public void getCateGory() {
		if (!mIsBusy) {
			mIsBusy = true;
			// Any earlier task is cancelled before the reference is replaced, so the wait dialog's
			// cancel listener always targets the latest task.
			if (mConnectAsyncTask != null) {
				mConnectAsyncTask.cancel(true);
			}
			mCategoryBean.setUserType(memberInfo.getUserType());
			mCategoryBean.setUserId(memberInfo.getUserId());
			mCategoryBean.setCode("7601");
			mCategoryBean.setWebId("3");
			mConnectAsyncTask = new ConnectAsyncTask();
			final Object[] objects = new Object[] { this, mCategoryBean,
					mQueryListener, 32
			};
			mConnectAsyncTask.execute(objects);
			showDialog(SHOW_DIALOG_CONNECT);
		}
	}

	/**
	 * 查询列表listener
	 */
	ConnectAsyncTaskListener mQueryListener = new ConnectAsyncTaskListener() {

		@Override
		public void onReturnSuccess(Object data) {
			removeDialog(SHOW_DIALOG_CONNECT);
			// The wait dialog is removed in every case; the list, busy flag and dialogs are only
			// touched while the activity is not finishing.
			if (!isFinishing()) {
				mErrorMessage = null;
				mIsBusy = false;
				ArrayList<FlightCateGoryResult> mlist = (ArrayList<FlightCateGoryResult>) data;
                 // Copying starts at index 1, so the first returned element is left out: a
                 // response of 4 items adds 3.
                 for (int i = 1; i < mlist.size(); i++) {
                     mCGlist.add(mlist.get(i));   
			    }
				adapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onReturnFail(String errorMessage) {
			removeDialog(SHOW_DIALOG_CONNECT);
			if (!isFinishing()) {
				// Saved before showDialog because the error dialog reads it when it is built.
				mErrorMessage = errorMessage;
				mIsBusy = false;
				showDialog(SHOW_DIALOG_ERROR);
			}
		}

		@Override
		public void onConnectionAborted(int result) {
			removeDialog(SHOW_DIALOG_CONNECT);
			if (!isFinishing()) {
				mIsBusy = false;
				mErrorMessage = getString(R.string.connect_abnormal_all);
				showDialog(SHOW_DIALOG_ERROR);
			}
		}

	};

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case SHOW_DIALOG_CONNECT:
			final View view = LayoutInflater.from(this).inflate(
					R.layout.loding_wait, null);
			ImageView img = (ImageView) view.findViewById(R.id.animImg);
			ad = (AnimationDrawable) img.getBackground();
			// Posting defers start() until the image is attached to the window; an
			// AnimationDrawable started before that does not run.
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
					// Cancelling the wait dialog cancels the task once and stops the animation; a
					// task that is already cancelled is left alone.
					if (!mConnectAsyncTask.isCancelled()) {
						mConnectAsyncTask.cancel(true);
						ad.stop();
						removeDialog(SHOW_DIALOG_CONNECT);
					}
				}
			});
			break;
		case SHOW_DIALOG_ERROR:
			dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.software_notice)
					.setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Removing rather than dismissing makes the next error dialog
									// be rebuilt with the current mErrorMessage. Confirming also
									// closes the activity.
									removeDialog(SHOW_DIALOG_ERROR);
									finish();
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

	@Override
	public void onClick(View v) {
		super.onClick(v);
	};
	
}
