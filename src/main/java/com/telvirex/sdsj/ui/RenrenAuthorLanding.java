/*
 * Signs in through Renren and then, depending on how it was opened, logs the member in, returns
 * the account for binding, or checks it against the stored one. onCreate reads the extras and
 * starts the AUTHOR request. mHandler receives that reply and then the user-info reply, and it
 * tells them apart by whether mAccessToken is set yet. With uid and name in a MemberLoginBean,
 * checkCard or checkout compare it with the stored Renren account, a caller waiting for a result
 * gets the bean, and otherwise oAuthLogin sends request 47. Its listener then saves the member and
 * goes on to member info or to adding a passenger.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.FlightTicketQueryBean;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.MemberLoginBean;
import com.telvirex.sdsj.entity.SaveCardInfo;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.share.renren.UsersGetInfoRequestParam;
import com.telvirex.sdsj.share.renren.http.RenrenHttpRequest;
import com.telvirex.sdsj.share.renren.http.RequestType;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.DataTools;
import com.telvirex.sdsj.utils.FileTools;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人人网授权界面：授权后取用户信息，登录会员（或返回给绑定的调用者、校验会员卡管理和切换账号）
 */
public class RenrenAuthorLanding extends MyActivity {

	/**
	 * Dialog ids handled by onCreateDialog: the wait animation and the error alert.
	 */
	private static final int DIALOG_SHOW_CONNECT = 0;
	private static final int DIALOG_SHOW_EORR = 1;

	private static final String API_KEY = "YOUR_RENREN_API_KEY";
	private static final String SECRET = "YOUR_RENREN_SECRET";

	/**
	 * The caller's "bundle" extra; when it is absent, flag stays false and flightTaxQueryBean
	 * stays null.
	 */
	private Bundle bundle = null;
	private ApplicationData appData;
	private MemberLoginBean mMemberLoginBean;
	private ConnectAsyncTask mAsyncTask;
	private RenrenHttpRequest mRequest;
	private String mAccessToken;
	private String mEorrMessage = "";
	private boolean checkCard; // false 第三方登陆 true 会员卡管理登陆
	private boolean checkout; // false 第三方登陆 true 切换账号第三方登陆
	/**
	 * Never changed in this class, so the member login screen always receives true.
	 */
	private boolean isLogindelf = true;
	private boolean flag; // true 跳转到添加乘机人界面 false 跳转到会员信息界面
	/**
	 * Passed on to the add-passenger screen when flag is true.
	 */
	private FlightTicketQueryBean flightTaxQueryBean;
	private AnimationDrawable ad;
	/**
	 * Built on first use and reused; the first reply from mHandler or onDestroy dismisses it.
	 */
	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.sina_author_login);
		setActivityName("人人网");

		appData = (ApplicationData) getApplicationContext();

		bundle = getIntent().getBundleExtra("bundle");
		if (bundle != null) {
			flag = bundle.getBoolean("flag", false);
			flightTaxQueryBean = bundle.getParcelable("flightTaxQueryBean");
		}
		checkCard = getIntent().getBooleanExtra("checkCard", false);
		checkout = getIntent().getBooleanExtra("checkout", false);

		showProgressDialog();
		// mHandler is created with the activity on the main thread, so handleMessage runs there
		// and may touch views and dialogs.
		mRequest = new RenrenHttpRequest(mHandler, new Object[] { API_KEY }, RequestType.AUTHOR);
		mRequest.startConnection();
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Replies that arrive after the screen is finishing are dropped.
			if (isFinishing()) {
				return;
			}
			// 授权取消或失败
			if (msg.what != 0) {
				dismissProgressDialog();
				Toast.makeText(RenrenAuthorLanding.this, "人人网授权未完成", Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
			// 授权成功，获取用户信息
			if (mAccessToken == null) {
				// The first success carries the token, and setting it marks the next success as
				// the user info, so the two requests must answer in this order. A null obj still
				// becomes the text "null" and counts as set.
				mAccessToken = String.valueOf(msg.obj);
				mRequest = new RenrenHttpRequest(mHandler, new Object[] {
						new UsersGetInfoRequestParam(), mAccessToken, SECRET },
						RequestType.GET_USER_INFO);
				mRequest.startConnection();
				return;
			}
			// Second success: the reply is the user info.
			dismissProgressDialog();
			try {
				// The reply must hold "uid" and "name"; if either is missing, JSONException closes
				// the screen with no message.
				JSONObject json = new JSONObject(String.valueOf(msg.obj));
				mMemberLoginBean = new MemberLoginBean();
				mMemberLoginBean.setoAuthId(json.getString("uid"));
				mMemberLoginBean.setoAuthName(json.getString("name"));
				mMemberLoginBean.setoAuthType("0");
				mMemberLoginBean.setUserId("");
				mMemberLoginBean.setUserType("");
			} catch (JSONException e) {
				e.printStackTrace();
				finish();
				return;
			}
			if (checkCard || checkout) {
				// The stored Renren account is split on commas, and its first field is compared
				// with the new uid.
				String[] str = DataTools.getRenren(RenrenAuthorLanding.this).split(",");
				if (str[0].equals(mMemberLoginBean.getoAuthId())) { // 与登陆的第三方是同一个
					if (checkCard) {
						Intent intent = new Intent("telvirex.sdsj.intent.action.CARD_MANAGEMENT");
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
					}
					if (checkout) {
						// Switching accounts first resets local data to an empty member, no
						// addresses and no saved cards, then opens member login on top of a
						// cleared stack.
						MemberInfo memberInfo = new MemberInfo();
						memberInfo.setPhoneBooks(new ArrayList<>());
						FileTools.writeMemberInfoData(RenrenAuthorLanding.this, memberInfo);
						FileTools.writeAddress(RenrenAuthorLanding.this, new ArrayList<>());
						appData.setMemberInfo(memberInfo);

						ArrayList<SaveCardInfo> cards = new ArrayList<SaveCardInfo>();
						FileTools.writeMemberCardFileData(RenrenAuthorLanding.this, cards);

						Intent intent = new Intent("telvirex.sdsj.intent.action.MEMBER_LOGIN_ACTIVITY");
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						Bundle bundle = new Bundle();
						Log.i("isLogindelf", isLogindelf + "");
						bundle.putBoolean("isLogindelf", isLogindelf);
						intent.putExtra("bundle", bundle);
						startActivity(intent);
						finish();
					}
				} else {
					Toast.makeText(RenrenAuthorLanding.this, "账号不一致！", Toast.LENGTH_SHORT).show();
					finish();
				}
			} else if (getCallingActivity() != null) {
				// 绑定：把账号交回调用者
				Intent data = new Intent();
				// getCallingActivity is non-null only when this screen was started for a result,
				// so a binding caller gets the bean with RESULT_OK and nothing is saved locally.
				data.putExtra("memberLoginBean", mMemberLoginBean);
				setResult(RESULT_OK, data);
				finish();
			} else {
				// Opened directly with neither check flag: a plain third-party login.
				oAuthLogin(mMemberLoginBean);
			}
		}
	};

	public void showProgressDialog() {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setMessage("加载中，请稍后...");
			mProgressDialog.setIndeterminate(true);
		}
		mProgressDialog.show();
	}

	public void dismissProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * 第三方登陆接口
	 */
	private void oAuthLogin(MemberLoginBean memberLoginBean) {
		// Arguments in order: context, account, listener and request number 47; the wait dialog
		// can cancel this task.
		mAsyncTask = new ConnectAsyncTask();
		Object[] objParams = { this, memberLoginBean, connectLoginListener, 47 };
		mAsyncTask.execute(objParams);
		showDialog(DIALOG_SHOW_CONNECT);
	}

	ConnectAsyncTaskListener connectLoginListener = new ConnectAsyncTaskListener() {
		@Override
		public void onReturnSuccess(Object TempObj) {
			if (!RenrenAuthorLanding.this.isFinishing()) {
				removeDialog(DIALOG_SHOW_CONNECT);

				MemberInfo mInfo = (MemberInfo) TempObj;
				// The version info is a "|" separated record. Fields 11 and 12 become the member's
				// time stamp and friend stamp, and the last field is dropped in favour of "end".
				// With 14 fields the loop copies 0 to 12, replacing 11 and 12, then appends
				// "end|". With fewer than 13 fields nothing is replaced.
				String[] str = DataTools.getVersionInfo(RenrenAuthorLanding.this).split("\\|");
				String friendstemp = "";
				for (int i = 0, leng = str.length - 1; i < leng; i++) {
					if (i == 11)
						friendstemp += (mInfo.getTimeStamp() + "|");
					else if (i == 12)
						friendstemp += (mInfo.getFriendStamp() + "|");
					else
						friendstemp += str[i] + "|";
				}
				friendstemp += "end|";

				// Auth type "0" is set on the member, and the Renren id, name and type are stored
				// for the later checkCard and checkout comparisons.
				mInfo.setAuthType("0");
				DataTools.saveRenren(RenrenAuthorLanding.this, mMemberLoginBean.getoAuthId(),
						mMemberLoginBean.getoAuthName(), mMemberLoginBean.getoAuthType());

				DataTools.saveVersionInfo(RenrenAuthorLanding.this, friendstemp);
				FileTools.writeMemberInfoData(RenrenAuthorLanding.this, mInfo);
				appData.setMemberInfo(mInfo);

				Intent intent = new Intent();
				intent.setAction("mu.update.LEFT_MENU");
				sendBroadcast(intent); // 通知左菜单刷新登陆状态

				// flag false opens member info on top of a cleared stack; true opens add-passenger
				// with the query bean.
				if (!flag) {
					intent = new Intent("telvirex.sdsj.intent.action.INFO_VIEW_ACTIVITY");
					Bundle bundle = new Bundle();
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					bundle.putString("info", "memberInfo");
					intent.putExtra("bundle", bundle);
					startActivity(intent);
					finish();
				} else {
					intent = new Intent("telvirex.sdsj.intent.action.ADD_PASSENGER_ACTIVITY");
					Bundle bundle1 = new Bundle();
					bundle1.putParcelable("flightTaxQueryBean", flightTaxQueryBean);
					intent.putExtras(bundle1);
					startActivity(intent);
					finish();
				}
			}
		}

		@Override
		public void onReturnFail(String msg) {
			if (!RenrenAuthorLanding.this.isFinishing()) {
				removeDialog(DIALOG_SHOW_CONNECT);
				// Kept for the error alert, which onCreateDialog builds from it.
				mEorrMessage = msg;
				showDialog(DIALOG_SHOW_EORR);
			}
		}

		@Override
		public void onConnectionAborted(int resultType) {
			if (!RenrenAuthorLanding.this.isFinishing()) {
				removeDialog(DIALOG_SHOW_CONNECT);
				mEorrMessage = getString(R.string.connect_abnormal_all);
				showDialog(DIALOG_SHOW_EORR);
			}
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_SHOW_CONNECT:
			View v = LayoutInflater.from(this).inflate(R.layout.loding_wait, null);
			ImageView ima = (ImageView) v.findViewById(R.id.animImg);
			ad = (AnimationDrawable) ima.getBackground();
			ima.post(new Runnable() {
				@Override
				public void run() {
					ad.start();
				}
			});
			dialog = new Dialog(RenrenAuthorLanding.this, R.style.dialog);
			dialog.setContentView(v);
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					// Cancelling the wait dialog cancels the login request once; the guard skips
					// it if it is already cancelled.
					if (!mAsyncTask.isCancelled()) {
						mAsyncTask.cancel(true);
						ad.stop();
						removeDialog(DIALOG_SHOW_CONNECT);
					}
				}
			});
			break;
		case DIALOG_SHOW_EORR:
			dialog = new AlertDialog.Builder(this).setTitle(R.string.enroll_info)
					.setMessage(mEorrMessage)
					.setPositiveButton(R.string.software_enter, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Removed rather than dismissed, so the next error builds a new alert
							// with the current message.
							removeDialog(DIALOG_SHOW_EORR);
						}
					})
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
							removeDialog(DIALOG_SHOW_EORR);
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
	public void onDestroy() {
		// The progress dialog is closed with the activity, and whichever request was started is
		// cancelled; handleMessage and the login listener also ignore anything that arrives after
		// finishing.
		dismissProgressDialog();
		if (mRequest != null) {
			mRequest.cancel(true);
		}
		if (mAsyncTask != null) {
			mAsyncTask.cancel(true);
		}
		super.onDestroy();
	}
}
