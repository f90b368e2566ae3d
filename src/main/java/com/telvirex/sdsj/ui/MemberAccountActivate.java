/*
 * Drives the member account activation screen. The user requests a check code for a phone number,
 * then submits that code with a new password. On success the user is either logged in here and
 * sent on to adding passengers, or sent to the login screen. Each network step fills a request
 * bean and runs it through a fresh ConnectAsyncTask, whose listener closes the matching wait
 * dialog and opens a result dialog by its managed-dialog id. mIsBusy guards the code and
 * activation requests against double submission, and mErrorMessage carries failure text from a
 * listener into the dialog built in onCreateDialog.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.CheckCodeBean;
import com.telvirex.sdsj.entity.FlightTicketQueryBean;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.MemberLoginBean;
import com.telvirex.sdsj.entity.PasswordBean;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.DateUtils;
import com.telvirex.sdsj.utils.FileTools;
import com.telvirex.sdsj.utils.JavaUtil;

/** 会员账户激活界面 */
public class MemberAccountActivate extends MyActivity implements
		android.view.View.OnClickListener {
	/** 激活按钮 */
	private Button mActivateBut;
	/** 验证码 */
	private EditText mAuthCode;
	/** 电话号码，输入框 */
	private EditText mPhoneNum;
	/** 新密码，输入框 */
	private EditText mNewPassword;
	/** 确认密码，输入框 */
	private EditText mConfirmPass;
	/** 获取验证码按钮 */
	private Button mTakeCodeBut;
	/** 请求返回错误信息 */
	private String mErrorMessage;
	/** 存放程序全局数据 */
	private ApplicationData mAppData;
	/** 激活 */
	private PasswordBean mActivateBean;
	/** 登录 */
	private MemberLoginBean mLoginBean;

	/** 获取验证码 */
	private CheckCodeBean checkCodeBean;
	/** 判断是不是正在调用网络，防止重复提交 */
	private boolean mIsBusy = false;
	/** 异步请求 */
	private ConnectAsyncTask mConnectAsyncTask;
	/** 等待对话框实现动画 */
	private AnimationDrawable ad;
	/** 激活成功对话框 */
	private static final int DIALOG_SHOW_ACTIVATE_SUCCESS = 1;
	/** 激活错误对话框 */
	private static final int DIALOG_SHOW_ACTIVATE_ERROR = 2;
	/** 激活等待对话框 */
	private static final int DIALOG_SHOW_CONNECT = 0;
	/** 密码为空对话框 */
	private static final int DIALOG_SHOW_PASSWORD_NULL = 3;
	/** 验证码为空对话框 */
	private static final int DIALOG_SHOW_AUTHCODE_NULL = 4;
	/** 获取验证码等待对话框 */
	private static final int DIALOG_SHOW_CODE_CONNECT = 5;
	/** 电话号为空 */
	private static final int DIALOG_SHOW_NUMBER_NULL = 6;
	/** 获取验证码错误 */
	private static final int DIALOG_SHOW_CODE_ERROR = 7;
	/** 登录错误 */
	private static final int DIALOG_SHOW_LOGIN_ERROR = 8;
	/** 正在登录 */
	private static final int DIALOG_SHOW_LOGIN_CONNECT = 9;
	/** 设置登录数据持久化 */
	private SharedPreferences shared;
	/** 存放sharedpreferences数据 */
	public static final String SETTING_NAME = "UserIdValue";

	/**
	 * Phone number prefilled into the phone field; read from the launching intent under the key
	 * "moblie", either inside the "bundle" extra or directly on the intent.
	 */
	private String mobile = "";
	/**机票信息，从上一页面带过来的*/
	private FlightTicketQueryBean flightTaxQueryBean;
	/**
	 * Mobile and password taken from the MemberInfo returned by activation, kept so the success
	 * dialog can pass them to mLogin.
	 */
	private String phoneNum;
	private String password;
	/**
	 * True only when the launching intent carried a "bundle" extra; the success dialog uses it to
	 * choose between logging in here and opening the login screen. checkValue declares a local of
	 * the same name that hides it.
	 */
	private boolean flag = false;
	private Bundle bundle = null;
	/** 激活监听 */
	ConnectAsyncTaskListener mActivateListener = new ConnectAsyncTaskListener() {
		// The wait dialog is removed and mIsBusy cleared before the isFinishing check, so both are
		// released even when the activity is closing; the returned member info is then written
		// through FileTools.
		public void onReturnSuccess(Object data) {
			removeDialog(DIALOG_SHOW_CONNECT);
			mIsBusy = false;
			if (isFinishing()) {
				return;
			}
			mErrorMessage = null;
			MemberInfo mInfo = (MemberInfo) data;
			FileTools.writeMemberInfoData(MemberAccountActivate.this, mInfo);
			phoneNum = mInfo.getMobile();
			password = mInfo.getPassword();
			showDialog(DIALOG_SHOW_ACTIVATE_SUCCESS);
			return;
		}

		public void onReturnFail(String errorMessage) {
			removeDialog(DIALOG_SHOW_CONNECT);
			if (isFinishing()) {
				return;
			}
			// mErrorMessage must be set before showDialog because onCreateDialog reads it while
			// building the error dialog; the dialog removes itself on dismissal, so the next
			// failure rebuilds it with fresh text.
			mErrorMessage = errorMessage;
			mIsBusy = false;
			showDialog(DIALOG_SHOW_ACTIVATE_ERROR);
			return;
		}

		// A dropped connection shows the same error dialog with the generic connect_abnormal_all
		// text; the result code is not used.
		public void onConnectionAborted(int result) {
			removeDialog(DIALOG_SHOW_CONNECT);
			if (isFinishing()) {
				return;
			}
			mIsBusy = false;
			mErrorMessage = getString(R.string.connect_abnormal_all);
			showDialog(DIALOG_SHOW_ACTIVATE_ERROR);
			return;
		}
	};

	/** 登录监听 */
	ConnectAsyncTaskListener connectLoginListener = new ConnectAsyncTaskListener() {
		// Login success saves the member info both to file and to ApplicationData, then fills
		// flightTaxQueryBean with user type "0", user id and password for the passenger screen.
		public void onReturnSuccess(Object data) {
			if (isFinishing()) {
				return;
			}
			removeDialog(DIALOG_SHOW_LOGIN_CONNECT);

			// 获取返回的会员信息
			MemberInfo mInfo = (MemberInfo) data;
			FileTools.writeMemberInfoData(MemberAccountActivate.this, mInfo);
			mAppData.setMemberInfo(mInfo);
			//保存参数，为了让选取乘机人传参
			flightTaxQueryBean.setUserType("0");
			flightTaxQueryBean.setUserId(mInfo.getUserId());
			flightTaxQueryBean.setPassword(mInfo.getPassword());
			// 发送广播使左侧菜单栏有用户登录
			Intent intent = new Intent();
			// The comment above says this broadcast makes the side menu show the logged-in user.
			intent.setAction("mu.update.LEFT_MENU");
			sendBroadcast(intent);
			//跳转到选择乘机人，添加乘机人界面
			Intent i = new Intent("telvirex.sdsj.intent.action.ADD_PASSENGER_ACTIVITY");
			//bundle传递相相关参数，用于传递到下个页面
			Bundle bundle = new Bundle();
			// This local bundle hides the bundle field; the ticket bean is passed on under
			// "flightTaxQueryBean", the same key initValues read it from.
			bundle.putParcelable("flightTaxQueryBean", flightTaxQueryBean);
			i.putExtras(bundle);
			startActivity(i);

			// Finishing here removes this screen from the back stack once the passenger screen has
			// started.
			finish();
		}

		// Login failure keeps the user on this screen and shows the login error dialog with the
		// server message.
		public void onReturnFail(String errorMessage) {
			if (isFinishing()) {
				return;
			}
			removeDialog(DIALOG_SHOW_LOGIN_CONNECT);
			mErrorMessage = errorMessage;
			showDialog(DIALOG_SHOW_LOGIN_ERROR);
			return;
		}

		public void onConnectionAborted(int result) {
			if (isFinishing()) {
				return;
			}
			removeDialog(DIALOG_SHOW_LOGIN_CONNECT);
			mErrorMessage = getString(R.string.connect_abnormal_all);
			showDialog(DIALOG_SHOW_LOGIN_ERROR);
			return;
		}
	};

	/** 获取验证码监听 */
	ConnectAsyncTaskListener mCheckCodeListener = new ConnectAsyncTaskListener() {
		// Check-code success only shows a take_success toast; the user then types the received
		// code into the code field.
		public void onReturnSuccess(Object data) {
			removeDialog(DIALOG_SHOW_CODE_CONNECT);
			mIsBusy = false;
			if (isFinishing()) {
				return;
			}
			mErrorMessage = null;
			Toast.makeText(
					MemberAccountActivate.this,
					MemberAccountActivate.this.getResources().getString(
							R.string.take_success), Toast.LENGTH_SHORT).show();

		}

		public void onReturnFail(String errorMessage) {
			removeDialog(DIALOG_SHOW_CODE_CONNECT);
			if (isFinishing()) {
				return;
			}
			mIsBusy = false;
			mErrorMessage = errorMessage;
			showDialog(DIALOG_SHOW_CODE_ERROR);

		}

		public void onConnectionAborted(int result) {
			removeDialog(DIALOG_SHOW_CODE_CONNECT);
			if (isFinishing()) {
				return;
			}
			mIsBusy = false;
			mErrorMessage = getString(R.string.connect_abnormal_all);
			showDialog(DIALOG_SHOW_CODE_ERROR);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Values are read before the views are found because initViews copies mobile into the
		// phone field.
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.member_account_activate);
		initValues();
		initViews();
		initListener();

	}

	/**
	 * 初始化数据
	 */
	public void initValues() {
		// 获取全局变量ApplicationData
		mAppData = (ApplicationData) getApplicationContext();
		// Both request beans are created once and reused, so each request overwrites their fields.
		mActivateBean = new PasswordBean();
		checkCodeBean = new CheckCodeBean();
		//从上一页面携带过来的机票信息
		bundle = this.getIntent().getBundleExtra("bundle");
		if(bundle != null){
			// For example, a "bundle" extra holding "moblie" and a flightTaxQueryBean sets flag to
			// true, so activation ends in mLogin. Without that extra, only the plain "moblie"
			// string extra is read and flag stays false.
			mobile = bundle.getString("moblie");
			Log.i("mobile2", mobile);
			flightTaxQueryBean = bundle.getParcelable("flightTaxQueryBean");
			flag = true;
		} else {
			flag = false;
			mobile = getIntent().getStringExtra("moblie");
		}
		// Mode 0 is Context.MODE_PRIVATE; the "userId" stored here is sent with the activation
		// request.
		shared = getSharedPreferences(SETTING_NAME, 0);
	}

	public void initViews() {

		mPhoneNum = (EditText) findViewById(R.id.inputPhoneNumTxt);
		mAuthCode = (EditText) findViewById(R.id.inputCodeTxt);
		mTakeCodeBut = (Button) findViewById(R.id.takeCodeButton);
		mNewPassword = (EditText) findViewById(R.id.newPassswordTxt);
		mConfirmPass = (EditText) findViewById(R.id.confirmPasswordTxt);
		mActivateBut = (Button) findViewById(R.id.activateBut);

		mPhoneNum.setText(mobile);

	}

	public void initListener() {

		mTakeCodeBut.setOnClickListener(this);
		mActivateBut.setOnClickListener(this);

	}

	public void onClick(View v) {
		// The two buttons are the only views this class registers, and every click is also passed
		// on to MyActivity.onClick below.
		if (v == mTakeCodeBut) {
			String phone = mPhoneNum.getText().toString().trim();
			// A check code is requested only for a phone that passes
			// DateUtils.mobilePhoneValidate; otherwise a toast asks for the number.
			if (DateUtils.mobilePhoneValidate(phone) == false) {
				Toast.makeText(MemberAccountActivate.this,
						getString(R.string.please_input_mobile),
						Toast.LENGTH_SHORT).show();
			} else {

				getCheckCode();
			}
		} else if (v == mActivateBut) {
			// checkValue shows its own toast on failure, so nothing more is done when it returns
			// false.
			if (checkValue()) {
				AccountActivated();
			}
		}
		super.onClick(v);
	}

	/** 激活 */
	private void AccountActivated() {
		// While a code or activation request runs, the click is dropped; otherwise any earlier
		// task is cancelled before a new one starts.
		if (!mIsBusy) {
			mIsBusy = true;
			if (mConnectAsyncTask != null) {
				mConnectAsyncTask.cancel(true);
			}
			// 设置类型为激活
			mActivateBean.setType(0);
			mActivateBean.setAccount(mPhoneNum.getText().toString().trim());
			mActivateBean.setCheckCode(mAuthCode.getText().toString());
			mActivateBean.setUserId(shared.getString("userId", ""));
			// The new password is sent as JavaUtil.toMD5 of the trimmed text, never as typed.
			mActivateBean.setNewPassword(JavaUtil.toMD5(mNewPassword.getText()
					.toString().trim()));
			mConnectAsyncTask = new ConnectAsyncTask();
			mConnectAsyncTask.execute(MemberAccountActivate.this,
					mActivateBean, mActivateListener, 13);
			// The wait dialog is not cancelable, so it stays until one of mActivateListener's
			// callbacks removes it.
			showDialog(DIALOG_SHOW_CONNECT);
		}
	}
	
	/**
	 * 登录
	 */
	public void mLogin(String mobile, String password) {
		
		// Builds a new bean on each call. Every field except mobile, password and version "0" is
		// left empty, and the password is the one returned by activation.
		mLoginBean = new MemberLoginBean();
		mLoginBean.setUserId("");
		mLoginBean.setUserType("");
		mLoginBean.setVersion("0");
		mLoginBean.setMobile(mobile);
		mLoginBean.setPassword(password.trim());
		mLoginBean.setImei("");
		mLoginBean.setSim("");
		mLoginBean.setUserKey("");
		mLoginBean.setYdsys("");
		mLoginBean.setDate("");
		mLoginBean.setTime("");
		// 开始登录
		mConnectAsyncTask = new ConnectAsyncTask();
		// Replies go to connectLoginListener, which leaves this screen on success.
		mConnectAsyncTask.execute(MemberAccountActivate.this, mLoginBean,
				connectLoginListener, 20);
		showDialog(DIALOG_SHOW_LOGIN_CONNECT);
	}

	/**
	 * Shares mIsBusy and mConnectAsyncTask with activation, so only one of the two requests can
	 * run at a time.
	 */
	private void getCheckCode() {
		if (!mIsBusy) {
			mIsBusy = true;
			if (mConnectAsyncTask != null) {
				mConnectAsyncTask.cancel(true);
			}
			// 设置类型为激活
			checkCodeBean.setType(0);
			// 设置短信类型
			checkCodeBean.setConnectType(1);
			checkCodeBean.setAccount(mPhoneNum.getText().toString());
			mConnectAsyncTask = new ConnectAsyncTask();
			mConnectAsyncTask.execute(MemberAccountActivate.this,
					checkCodeBean, mCheckCodeListener, 12);
			showDialog(DIALOG_SHOW_CODE_CONNECT);

		}
	}

	/**
	 * Checks phone format, a non-empty code, a non-empty password and a matching confirmation, in
	 * that order, and toasts only the first failure. For example, a valid phone, code "1234",
	 * password "abc" and confirmation "abd" fails on the last check and returns false.
	 */
	public boolean checkValue() {
		boolean flag = false;
		String phone = mPhoneNum.getText().toString().trim();
		String code = mAuthCode.getText().toString().trim();
		String pass = mNewPassword.getText().toString().trim();
		String con = mConfirmPass.getText().toString().trim();

		if (DateUtils.mobilePhoneValidate(phone) == false) {
			Toast.makeText(MemberAccountActivate.this,
					getString(R.string.please_input_mobile), Toast.LENGTH_SHORT)
					.show();
		} else if (code.equals("")) {
			Toast.makeText(MemberAccountActivate.this,
					getString(R.string.input_code_error), Toast.LENGTH_SHORT)
					.show();
		} else if (pass.equals("")) {
			Toast.makeText(MemberAccountActivate.this,
					getString(R.string.input_password_confirm),
					Toast.LENGTH_SHORT).show();
		} else if (!con.equals(pass)) {
			Toast.makeText(MemberAccountActivate.this,
					getString(R.string.password_error_one), Toast.LENGTH_SHORT)
					.show();
		} else {
			flag = true;
		}
		return flag;

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		// Each dialog is built once per id and cached until removeDialog. The listeners remove the
		// wait dialogs and the error dialogs remove themselves, so a later showDialog rebuilds
		// them.
		switch (id) {
		case DIALOG_SHOW_CONNECT:
			// 返回等待组件对话框
			View view = LayoutInflater.from(this).inflate(
					R.layout.loding_wait, null);
			ImageView img = (ImageView) view.findViewById(R.id.animImg);
			// The animation starts in a posted Runnable so it runs after the view is laid out; ad
			// is shared by both wait dialogs.
			ad = (AnimationDrawable) img.getBackground();
			img.post(new Runnable() {
				@Override
				public void run() {

					ad.start();
				}
			});
			dialog = new Dialog(this, R.style.dialog);
			dialog.setContentView(view);
			dialog.setCancelable(false);
			return dialog;
		case DIALOG_SHOW_CODE_CONNECT:
			// 返回等待组件对话框
			View viewCode = LayoutInflater.from(this).inflate(
					R.layout.loding_wait, null);
			ImageView imgCode = (ImageView) viewCode.findViewById(R.id.animImg);
			ad = (AnimationDrawable) imgCode.getBackground();
			imgCode.post(new Runnable() {
				@Override
				public void run() {

					ad.start();
				}
			});
			dialog = new Dialog(this, R.style.dialog);
			dialog.setContentView(viewCode);
			dialog.setCancelable(false);
			return dialog;

		case DIALOG_SHOW_ACTIVATE_SUCCESS:// 激活成功对话框
			return new AlertDialog.Builder(this)
					.setTitle(R.string.software_notice)
					.setMessage(R.string.activate_success)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// With flag set, the user is logged in here with the activated
									// credentials. Otherwise the login screen opens with
									// "isLogindelf" true in its "bundle" extra, and this screen
									// stays open.
									if(flag){
										mLogin(phoneNum, password);
									} else {
										//跳转到登录界面
										Intent intent = new Intent("telvirex.sdsj.intent.action.MEMBER_LOGIN_ACTIVITY");
										Bundle b = new Bundle();
										b.putBoolean("isLogindelf", true);
										intent.putExtra("bundle", b);
										startActivity(intent);
									}
								}
							}).create();

		case DIALOG_SHOW_ACTIVATE_ERROR:// 错误对话框
			return new AlertDialog.Builder(this)
					.setTitle(R.string.software_notice)
					.setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									removeDialog(DIALOG_SHOW_ACTIVATE_ERROR);
								}
							})
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									removeDialog(DIALOG_SHOW_ACTIVATE_ERROR);
								}
							}).create();
		case DIALOG_SHOW_CODE_ERROR:// 错误对话框
			return new AlertDialog.Builder(this)
					.setTitle(R.string.software_notice)
					.setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									removeDialog(DIALOG_SHOW_CODE_ERROR);
								}
							}).create();

		case DIALOG_SHOW_LOGIN_CONNECT: {
			// 进度框
			ProgressDialog proDialog = new ProgressDialog(this);
			proDialog.setTitle(R.string.login);
			proDialog.setMessage(getString(R.string.wait_connecting));
			proDialog.setIndeterminate(true);
			proDialog.setCancelable(false);
			return proDialog;
		}
		case DIALOG_SHOW_LOGIN_ERROR: {
			return new AlertDialog.Builder(this)
					.setTitle(R.string.software_notice)
					.setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									removeDialog(DIALOG_SHOW_LOGIN_ERROR);
								}
							})
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									removeDialog(DIALOG_SHOW_LOGIN_ERROR);
								}
							}).create();
		}

		// Any other id falls through to the base class.
		default:
			return super.onCreateDialog(id);
		}
	}

}
