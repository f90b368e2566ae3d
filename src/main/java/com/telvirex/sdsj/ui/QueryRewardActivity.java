/*
 * Shows a list of MileagePeopleBean entries fetched with the FlightMileageQueryBean passed in
 * under "key", and leads to an add screen for new or existing entries. onCreate only reads that
 * bean. Each onResume rebuilds the views and listeners and runs query, which starts a
 * ConnectAsyncTask with queryListener and shows a wait dialog. On success queryListener replaces
 * mpbs and the adapter with the returned list; on failure or abort it shows an error dialog that
 * only closes itself. Both click handlers start the same intent action and pass the query bean
 * along.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.adapter.RewardAdapter;
import com.telvirex.sdsj.entity.FlightMileageQueryBean;
import com.telvirex.sdsj.entity.MileagePeopleBean;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;

import java.util.ArrayList;

public class QueryRewardActivity extends MyActivity {
	private static final int SHOW_DIALOG_CONNECT = 0;
	private static final int SHOW_DIALOG_ERROR = 1;
	private ConnectAsyncTask mConnectAsyncTask;
	private FlightMileageQueryBean mFliQueryBean;
	private AnimationDrawable ad;
	private ArrayList<MileagePeopleBean> mpbs;
	private RewardAdapter reAdapter;
	private String mErrorMessage;
	private ListView mList;
	private Button mAdd;
	private ApplicationData mApp;
	/**
	 * Each callback first checks isFinishing, so no dialog or adapter work happens on a closing
	 * screen.
	 */
	ConnectAsyncTaskListener queryListener = new ConnectAsyncTaskListener() {

		@Override
		public void onReturnSuccess(Object data) {
			if (!isFinishing()) {
				removeDialog(SHOW_DIALOG_CONNECT);
				// The returned list becomes mpbs itself, so the positions used in the item click
				// handler index the same list the adapter shows.
				mpbs = (ArrayList<MileagePeopleBean>) data;
				reAdapter = new RewardAdapter(QueryRewardActivity.this, mpbs);
				mList.setAdapter(reAdapter);
			}
		}

		@Override
		public void onReturnFail(String errorMessage) {
			if (!isFinishing()) {
				removeDialog(SHOW_DIALOG_CONNECT);
				mErrorMessage = errorMessage;
				showDialog(SHOW_DIALOG_ERROR);
			}
		}

		@Override
		public void onConnectionAborted(int result) {
			if (!isFinishing()) {
				removeDialog(SHOW_DIALOG_CONNECT);
				mErrorMessage = getString(R.string.connect_abnormal_all);
				showDialog(SHOW_DIALOG_ERROR);
			}
		}
	};

	ConnectAsyncTaskListener delListener = new ConnectAsyncTaskListener() {

		@Override
		public void onReturnSuccess(Object data) {
			isFinishing();
		}

		@Override
		public void onReturnFail(String errorMessage) {
			if (!isFinishing()) {
				removeDialog(SHOW_DIALOG_CONNECT);
				mErrorMessage = errorMessage;
				showDialog(SHOW_DIALOG_ERROR);
			}
		}

		@Override
		public void onConnectionAborted(int result) {
			if (!isFinishing()) {
				removeDialog(SHOW_DIALOG_CONNECT);
				mErrorMessage = getString(R.string.connect_abnormal_all);
				showDialog(SHOW_DIALOG_ERROR);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.query_reward);
		 setActivityName("兑奖受让人");
		initValue();

	}

	@Override
	protected void onResume() {
		// The views, adapter and listeners are rebuilt on every resume, and the list is queried
		// again, so returning from the add screen shows the current nominees.
		initView();
		initListener();
		query();
		super.onResume();
	}

	private void initValue() {
		// Read once here; it is forwarded unchanged to each query and every add-screen launch.
		mFliQueryBean = (FlightMileageQueryBean) getIntent().getParcelableExtra("key");
	}

	private void initView() {
		mList = (ListView) findViewById(R.id.bookListView);
		mAdd = (Button) findViewById(R.id.bookaddBut);
		// Each resume starts with an empty list, so the screen is blank until the new result
		// arrives.
		mpbs = new ArrayList<MileagePeopleBean>();
		reAdapter = new RewardAdapter(QueryRewardActivity.this, mpbs);
		mList.setAdapter(reAdapter);
	}

	private void initListener() {
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(
						"telvirex.sdsj.intent.action.ADD_REWARD_ACTIVITY");
				Bundle bundle = new Bundle();
				bundle.putParcelable("key", mFliQueryBean);
				// A tapped row sends its own bean with modify set to true; the add button sends
				// only the query bean.
				bundle.putParcelable("bean", mpbs.get(arg2));
				bundle.putBoolean("modify", true);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		mAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						"telvirex.sdsj.intent.action.ADD_REWARD_ACTIVITY");
				Bundle bundle = new Bundle();
				bundle.putParcelable("key", mFliQueryBean);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	private void query() {
		// A running query is cancelled before another starts, so the wait dialog's cancel listener
		// always acts on the newest task.
		if (mConnectAsyncTask != null) {
			mConnectAsyncTask.cancel(true);
		}
		mConnectAsyncTask = new ConnectAsyncTask();
		final Object[] objects = new Object[] { this, mFliQueryBean,
				queryListener, 58 };
		mConnectAsyncTask.execute(objects);
		// The callbacks and the cancel listener remove this dialog id, so showDialog builds a
		// fresh wait dialog each time.
		showDialog(SHOW_DIALOG_CONNECT);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case SHOW_DIALOG_CONNECT:
			final View view = LayoutInflater.from(this).inflate(
					R.layout.loding_wait, null);
			ImageView img = (ImageView) view.findViewById(R.id.animImg);
			ad = (AnimationDrawable) img.getBackground();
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
					// Cancelling from the wait dialog stops the task and the animation once; a
					// task that is already cancelled is skipped.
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
									// Confirming only removes the dialog and keeps the screen
									// open; the next resume queries again.
									removeDialog(SHOW_DIALOG_ERROR);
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
	protected void onRestart() {
		// Runs before onStart and onResume when the user returns from another screen; initView in
		// onResume then replaces the list again.
		mpbs = new ArrayList<MileagePeopleBean>();
		super.onRestart();
	}
}
