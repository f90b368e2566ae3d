/*
 * Lists the third-party accounts linked to the logged-in member and lets the user link another
 * one. On creation the ListView is bound to an adapter over mAuthCards, then queryCards sends the
 * member's ids from ApplicationData through a ConnectAsyncTask while a loading dialog shows.
 * mQueryListener refills the list and toggles the empty label, or stores the message and opens an
 * error dialog that offers a retry. The add button opens a chooser that starts a login activity by
 * intent action; the MemberLoginBean it returns gets the member's id and type and is sent by
 * bindOAuth, whose listener shows toasts and queries again on success.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.adapter.OAuthCardAdapter;
import com.telvirex.sdsj.entity.MemberLoginBean;
import com.telvirex.sdsj.entity.OAuthCard;
import com.telvirex.sdsj.entity.OAuthCardQueryBean;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;

import java.util.ArrayList;

public class OAuthCardManageActivity extends MyActivity {
	/**
	 * Every chooser item starts its login with this request code, and onActivityResult binds only
	 * when this code comes back with RESULT_OK.
	 */
	public static final int REQUEST_CODE_BIND = 17;
	/**
	 * Dialog ids for showDialog/onCreateDialog; query and bind requests both use the loading
	 * dialog, so each listener removes it.
	 */
	public static final int SHOW_DIALOG_CONNECT = 0;
	public static final int SHOW_DIALOG_ERROR = 1;
	public static final int SHOW_DIALOG_OAUTH = 2;
	private ListView mListView;
	private TextView mEmpty;
	private Button mAdd;
	private OAuthCardAdapter mOAuthCardAdapter;
	/**
	 * The adapter renders this list, so results are cleared and copied into it in place instead of
	 * replacing the reference.
	 */
	private ArrayList<OAuthCard> mAuthCards;
	private ConnectAsyncTask mConnectAsyncTask;
	/**
	 * Built on the first queryCards call and reused for retries and for the query that follows a
	 * successful bind.
	 */
	private OAuthCardQueryBean mAuthCardQueryBean;
	private ConnectAsyncTask mBindAsyncTask;
	/**
	 * onCreateDialog reads this when it builds the error dialog, so it must be set before
	 * showDialog(SHOW_DIALOG_ERROR).
	 */
	private String mErrorMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.activity_oauth_card_manage);
		// Order matters: mAuthCards must exist before initValueToView hands it to the adapter, and
		// the views must be found before listeners are set.
		initValues();
		initViews();
		initValueToView();
		initListeners();
		queryCards();
	}

	private void initValues() {
		mAuthCards = new ArrayList<OAuthCard>();
	}

	private void initViews() {
		mListView = (ListView) findViewById(R.id.list);
		mEmpty = (TextView) findViewById(R.id.empty);
		mAdd = (Button) findViewById(R.id.add);
	}

	private void initValueToView() {
		mOAuthCardAdapter = new OAuthCardAdapter(this, mAuthCards);
		mListView.setAdapter(mOAuthCardAdapter);
	}

	private void initListeners() {
		mAdd.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == mAdd) {
			showDialog(SHOW_DIALOG_OAUTH);
		} else {
			super.onClick(v);
		}
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_BIND
				&& data != null && data.getExtras() != null) {
			// The login activity returns its result as a Parcelable under "memberLoginBean"; the
			// user id and type are then overwritten with those of the logged-in member.
			MemberLoginBean memberLoginBean = data.getExtras()
					.getParcelable("memberLoginBean");
			ApplicationData appData = (ApplicationData) getApplicationContext();
			memberLoginBean.setUserId(appData.getMemberInfo()
					.getUserId());
			memberLoginBean.setUserType(appData.getMemberInfo()
					.getUserType());
			bindOAuth(memberLoginBean);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	};

	@Override
	protected void onDestroy() {
		// Cancels a pending card query; the listeners also check isFinishing, so a late result
		// does not touch this activity's dialogs.
		if (mConnectAsyncTask != null)
			mConnectAsyncTask.cancel(true);
		super.onDestroy();
	}

	ConnectAsyncTaskListener mQueryListener = new ConnectAsyncTaskListener() {

		@Override
		public void onConnectionAborted(int result) {
			if (!isFinishing()) {
				removeDialog(SHOW_DIALOG_CONNECT);
				mErrorMessage = getString(R.string.connect_abnormal_all);
				showDialog(SHOW_DIALOG_ERROR);
			}
		}

		@Override
		public void onReturnSuccess(Object data) {
			if (!isFinishing()) {
				removeDialog(SHOW_DIALOG_CONNECT);
				@SuppressWarnings("unchecked")
				ArrayList<OAuthCard> authCards = (ArrayList<OAuthCard>) data;
				// Clearing before the size check means an empty result empties the list: with size
				// 0 the empty label is shown and the adapter redraws with no rows.
				mAuthCards.clear();
				int size = authCards.size();
				if (size > 0)
					mEmpty.setVisibility(View.INVISIBLE);
				else
					mEmpty.setVisibility(View.VISIBLE);
				for (int i = 0; i < size; i++) {
					mAuthCards.add(authCards.get(i));
				}
				mOAuthCardAdapter.notifyDataSetChanged();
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

	};

	public void queryCards() {
		if (mAuthCardQueryBean == null) {
			mAuthCardQueryBean = new OAuthCardQueryBean();
			ApplicationData appData = (ApplicationData) getApplicationContext();
			mAuthCardQueryBean.setMemberId(appData.getMemberInfo()
					.getUserId());
			mAuthCardQueryBean.setUserId(appData.getMemberInfo().getUserId());
			mAuthCardQueryBean
					.setUserType(appData.getMemberInfo().getUserType());
		}
		// An AsyncTask runs only once, so each call creates a new one; the array carries the
		// context, request bean, listener and a request code for ConnectAsyncTask.
		mConnectAsyncTask = new ConnectAsyncTask();
		Object[] objects = new Object[4];
		objects[0] = this;
		objects[1] = mAuthCardQueryBean;
		objects[2] = mQueryListener;
		objects[3] = 48;
		mConnectAsyncTask.execute(objects);
		showDialog(SHOW_DIALOG_CONNECT);
	}

	private AnimationDrawable ad;

	protected Dialog onCreateDialog(int id) {
		Dialog dlg;
		switch (id) {
		case SHOW_DIALOG_CONNECT:
			View loadingView = LayoutInflater.from(this).inflate(
					R.layout.loding_wait, null);
			ImageView img = (ImageView) loadingView.findViewById(R.id.animImg);
			ad = (AnimationDrawable) img.getBackground();
			// The start is posted so that it runs once the view is attached to the dialog's
			// window.
			img.post(new Runnable() {
				@Override
				public void run() {
					ad.start();
				}
			});

			dlg = new Dialog(this, R.style.dialog);
			dlg.setContentView(loadingView);
			dlg.setCancelable(true);
			// Cancelling the loading dialog cancels mConnectAsyncTask, the task from the latest
			// queryCards call; the isCancelled check skips a second cancel.
			dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					if (mConnectAsyncTask.isCancelled() == false) {
						mConnectAsyncTask.cancel(true);
						ad.stop();
						removeDialog(SHOW_DIALOG_CONNECT);
					}
				}
			});

			break;

		case SHOW_DIALOG_ERROR:
			// Each button removes the dialog rather than dismissing it, so the next showDialog
			// builds it again with the current mErrorMessage; retry runs queryCards again.
			dlg = new AlertDialog.Builder(this)
					.setTitle(R.string.software_notice)
					.setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_retry,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									removeDialog(SHOW_DIALOG_ERROR);
									queryCards();
								}

							})
					.setNegativeButton(R.string.software_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									removeDialog(SHOW_DIALOG_ERROR);
								}

							})
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									removeDialog(SHOW_DIALOG_ERROR);
								}
							}).create();
			break;

		case SHOW_DIALOG_OAUTH:
			// The item index picks the switch case below, 0 to 2, and each case starts its login
			// activity for REQUEST_CODE_BIND.
			final String[] oauthItems = { "人人网", "新浪微博", "腾讯QQ" };
			dlg = new AlertDialog.Builder(this)
					.setTitle("请选择第三方账号类型")
					.setItems(oauthItems,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									switch (which) {
									case 0:
										Intent renren = new Intent(
												"telvirex.sdsj.intent.action.RENREN_AUTHOR_LOGIN");
										startActivityForResult(renren,
												REQUEST_CODE_BIND);
										break;
									case 1:
										Intent sina = new Intent(
												"telvirex.sdsj.intent.action.SINA_AUTHOR_LOGIN");
										startActivityForResult(sina,
												REQUEST_CODE_BIND);
										break;
									case 2:
										Intent qq = new Intent(
												"telvirex.sdsj.intent.action.TECENT_AUTHOR_LOGIN");
										startActivityForResult(qq,
												REQUEST_CODE_BIND);
										break;
									default:
										break;
									}
								}

							}).create();
			break;

		default:
			dlg = super.onCreateDialog(id);
			break;

		}
		return dlg;
	}
	
	/**
	 * Uses its own task and the request code 51, but shows the same loading dialog as a query.
	 */
	private void bindOAuth(MemberLoginBean memberLoginBean){
		mBindAsyncTask = new ConnectAsyncTask();
		Object[] objects = new Object[4];
		objects[0] = this;
		objects[1] = memberLoginBean;
		objects[2] = mBindListener;
		objects[3] = 51;
		mBindAsyncTask.execute(objects);
		showDialog(SHOW_DIALOG_CONNECT);
	}
	
	/**
	 * Results are reported with toasts, since the error dialog's retry runs queryCards and would
	 * not repeat the bind.
	 */
	ConnectAsyncTaskListener mBindListener = new ConnectAsyncTaskListener() {

		@Override
		public void onConnectionAborted(int result) {
			if (!isFinishing()) {
				removeDialog(SHOW_DIALOG_CONNECT);
				Toast.makeText(
						OAuthCardManageActivity.this,
						getString(R.string.connect_abnormal_all),
						Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onReturnSuccess(Object data) {
			if (!isFinishing()) {
				removeDialog(SHOW_DIALOG_CONNECT);
				Toast.makeText(
						OAuthCardManageActivity.this,
						"绑定成功",
						Toast.LENGTH_LONG).show();
				// Queries again so that the newly bound account shows up in the list.
				queryCards();
			}
		}

		@Override
		public void onReturnFail(String errorMessage) {
			if (!isFinishing()) {
				removeDialog(SHOW_DIALOG_CONNECT);
				Toast.makeText(OAuthCardManageActivity.this, errorMessage,
						Toast.LENGTH_LONG).show();
			}
		}

	};
}
