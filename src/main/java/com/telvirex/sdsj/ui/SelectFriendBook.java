/*
 * Loads the signed-in member's phone book entries through ConnectAsyncTask and lets the user tick
 * several of them as passengers. initValue sets up state and calls queryBook, which starts the
 * task with mQueryListener and shows a loading dialog. The listener either fills mPhoneList and
 * builds the adapter, or shows an error dialog. The confirm button copies the ticked rows into
 * mNewPhoneList and returns them. mIsBusy and mConnectAsyncTask are shared between the query, its
 * callbacks and the dialogs.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.adapter.SelFriendAdapter;
import com.telvirex.sdsj.entity.FriendBookBean;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.PhoneBook;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SelectFriendBook extends MyActivity {
	private ListView mlistview;
	private Button mSelBut;
	private ArrayList<PhoneBook> mPhoneList;
	private SelFriendAdapter adapter;
	private FriendBookBean mFriendBookBean;
	private MemberInfo memberInfo;
	private ApplicationData mAppData;
	private boolean mIsBusy = false;
	private AnimationDrawable ad;
	private ConnectAsyncTask mConnectAsyncTask;
	private static final int SHOW_DIALOG_CONNECT = 0;
	private static final int SHOW_DIALOG_ERROR = 1;
	private String mErrorMessage;
	public Map<Integer, Boolean> map;
	private ArrayList<PhoneBook> mNewPhoneList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.select_friend_book);
		setActivityName("选择乘机人");
		initValue();
		initView();
		initListener();
	}

	public void initValue() {
		mPhoneList = new ArrayList<PhoneBook>();
		mNewPhoneList = new ArrayList<PhoneBook>();
		mAppData = (ApplicationData) getApplicationContext();
		memberInfo = mAppData.getMemberInfo();
		mFriendBookBean = new FriendBookBean();
		map = new HashMap<Integer, Boolean>();
		for (int i = 0; i < mPhoneList.size(); i++) {
			map.put(i, false);
		}
		queryBook();
	}

	public void initView() {
		mlistview = (ListView) findViewById(R.id.bookNameListView);
		mSelBut = (Button) findViewById(R.id.NameSelBut);
	}

	public void initValueToView() {
		adapter = new SelFriendAdapter(this, mPhoneList);
		mlistview.setAdapter(adapter);
	}

	public void initListener() {
		mSelBut.setOnClickListener(this);
	}

	ConnectAsyncTaskListener mQueryListener = new ConnectAsyncTaskListener() {

		@Override
		public void onReturnSuccess(Object data) {
			// The loading dialog is removed before the isFinishing check, so it is dismissed even
			// when the screen is closing; the rest runs only for a live activity.
			removeDialog(SHOW_DIALOG_CONNECT);
			if (!isFinishing()) {
				mErrorMessage = null;
				mIsBusy = false;
				MemberInfo mInfo = (MemberInfo) data;
				ArrayList<PhoneBook> phoneBooks = mInfo.getPhoneBooks();
				int size = phoneBooks.size();
				// Rows are appended rather than replaced, and the adapter is rebuilt over
				// mPhoneList; an empty result is reported through the error dialog instead.
				if (!(size == 0)) {
					for (int i = 0; i < size; i++) {
						mPhoneList.add(phoneBooks.get(i));
					}
					initValueToView();
				} else {
					mErrorMessage = "未查询到亲友！";
					showDialog(SHOW_DIALOG_ERROR);
				}

			}

		}

		@Override
		public void onReturnFail(String errorMessage) {
			removeDialog(SHOW_DIALOG_CONNECT);
			if (!isFinishing()) {
				mErrorMessage = errorMessage;
				mIsBusy = false;
				showDialog(SHOW_DIALOG_ERROR);
			}
		}

		@Override
		public void onConnectionAborted(int result) {
			removeDialog(SHOW_DIALOG_CONNECT);
			if (!isFinishing()) {
				mErrorMessage = getString(R.string.connect_abnormal_all);
				mIsBusy = false;
				showDialog(SHOW_DIALOG_ERROR);
			}

		}
	};

	public void queryBook() {
		// mIsBusy blocks a second query until a callback clears it, and any earlier task is
		// cancelled before a new one is built.
		if (!mIsBusy) {
			mIsBusy = true;
			if (mConnectAsyncTask != null) {
				mConnectAsyncTask.cancel(true);
			}
			mFriendBookBean.setUserType(memberInfo.getUserType());
			mFriendBookBean.setUserId(memberInfo.getUserId());
			mFriendBookBean.setBookId("");

			mConnectAsyncTask = new ConnectAsyncTask();
			// The task receives the context, the request bean, the listener that gets the outcome,
			// and the number 30.
			Object[] objects = new Object[] { this, mFriendBookBean,
					mQueryListener, 30 };
			mConnectAsyncTask.execute(objects);
			showDialog(SHOW_DIALOG_CONNECT);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog _dialog;

		switch (id) {

		case SHOW_DIALOG_CONNECT:
			View loading = LayoutInflater.from(this).inflate(
					R.layout.loding_wait, null);
			ImageView img = (ImageView) loading.findViewById(R.id.animImg);
			ad = (AnimationDrawable) img.getBackground();
			// Starting the animation is deferred with post, so it runs from the image view's queue
			// after the dialog is built.
			img.post(new Runnable() {
				public void run() {
					ad.start(); // 开始播放
				}
			});

			_dialog = new Dialog(this, R.style.dialog);
			_dialog.setContentView(loading);
			_dialog.setCancelable(true);
			_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// Cancelling the dialog cancels the running task and stops the animation. It
					// also discards the dialog, so a later showDialog builds a fresh one.
					if (!mConnectAsyncTask.isCancelled()) {
						mConnectAsyncTask.cancel(true);
						ad.stop();
						SelectFriendBook.this.removeDialog(SHOW_DIALOG_CONNECT);
					}

				}
			});
			break;

		case SHOW_DIALOG_ERROR:

			_dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.software_notice)
					.setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Confirming the error closes the whole screen, while
									// cancelling it only dismisses the dialog.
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
			_dialog = super.onCreateDialog(id);
			break;
		}

		return _dialog;
	}

	@Override
	public void onClick(View v) {
		if (v == mSelBut) {
			mNewPhoneList.clear();
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// Walks the adapter's selection map by row index; row i of mPhoneList matches adapter
			// row i because the adapter was built over that list. Each checked row is copied into
			// a new PhoneBook with five fields. With no adapter nothing was loaded, and an empty
			// list is returned.
			int j = adapter == null ? 0 : adapter.map.size();
			for (int i = 0; i < j; i++) {
				Log.i("log----", "" + String.valueOf(adapter.map.get(i)));
				PhoneBook phoneBook = new PhoneBook();
				if (adapter.map.get(i)) {
					PhoneBook pBook = mPhoneList.get(i);
					phoneBook.setName(pBook.getName());
					phoneBook.setMobile(pBook.getMobile());
					phoneBook.setIdNumber(pBook.getIdNumber());
					phoneBook.setId(pBook.getId());
					phoneBook.setIdType(pBook.getIdType());
					mNewPhoneList.add(phoneBook);
				}
			}

			bundle.putParcelableArrayList("mNewPhoneList", mNewPhoneList);
			intent.putExtras(bundle);
			// Result code 1 equals Activity.RESULT_FIRST_USER rather than RESULT_OK, so the caller
			// must check for 1.
			setResult(1, intent);
			finish();
		}
		super.onClick(v);
	}
}
