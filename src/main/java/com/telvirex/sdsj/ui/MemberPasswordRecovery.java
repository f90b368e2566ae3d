/*
 * Lets a user reset a forgotten password in two steps: request a verification code for a phone
 * number, then submit that number, the code and a new password. onClick sends the take-code button
 * to getCheckCode once the phone passes validation, and sends the OK button to checkValue and then
 * passwordRecovery. Both requests run through the single mConnectAsyncTask field, so starting one
 * cancels whatever task that field still holds. Each request has its own listener, which removes
 * the wait dialog and then shows a toast or a dialog built in onCreateDialog. Listeners store
 * mErrorMessage before calling showDialog because the error dialogs read it only when they are
 * built.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.CheckCodeBean;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.PasswordBean;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.FileTools;
import com.telvirex.sdsj.utils.JavaUtil;
import com.telvirex.sdsj.utils.ValidateUtil;

/**
 * 描述：忘记密码的Activity
 */
public class MemberPasswordRecovery extends MyActivity implements
		View.OnClickListener {

	// 定义各类Dialog常量
	private static final int DIALOG_SHOW_CONNECT = 0;
	/**
	 * Dialog ids that are passed to showDialog and removeDialog and switched on in onCreateDialog.
	 */
	private static final int DIALOG_SHOW_PASSWORD_ERROR = 1;
	private static final int DIALOG_SHOW_PASSRECONVERY_SUCCESS = 2;
	private static final int DIALOG_SHOW_PASSWORD_NULL = 3;
	private static final int DIALOG_SHOW_AUTHCODE_NULL = 4;
	private static final int DIALOG_SHOW_CODE_CONNECT = 5;
	private static final int DIALOG_SHOW_NUMBER_NULL = 6;
	private static final int DIALOG_SHOW_CODE_ERROR = 7;

	/**
	 * Request id placed last in the argument array for the reset task, after the context, bean and
	 * listener.
	 */
	private static final int RESETPASSWORD_ID = 11;

	// ProgressDialog动画
	private AnimationDrawable ad;

	// 声明UI
	private Button mPasswordSureBut;
	private Button mTakeCodeBut;

	// 声明线程
	private ConnectAsyncTask mConnectAsyncTask;

	// 声明输入框
	private EditText mPhoneNum;
	private EditText mAuthCode;
	private EditText mNewPassword;
	private EditText mConfirmPass;

	/**
	 * Written by the listeners just before an error dialog is shown, and read by onCreateDialog
	 * when it builds that dialog.
	 */
	private String mErrorMessage;

	// 声明当前网络状态
	private boolean mIsBusy = false;

	private ApplicationData mAppData;

	/**
	 * The signed-in member from the application data. It supplies the user type and id for the
	 * reset and receives the timestamp the server returns.
	 */
	private MemberInfo memberInfo;

	/**
	 * Both beans are created once in initValue and reused; every send overwrites their fields.
	 */
	private PasswordBean mPasswordRecoveryBean;
	private CheckCodeBean checkCodeBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setMyContentView(R.layout.member_password_recovery);
		setActivityName("忘记密码");

		// initListener uses the buttons that initViews looks up, so these calls must keep this
		// order.
		initValue();

		initViews();

		initListener();
	}

	public void initValue() {

		// The cast assumes the application object is an ApplicationData.
		mAppData = (ApplicationData) getApplicationContext();
		memberInfo = mAppData.getMemberInfo();

		mPasswordRecoveryBean = new PasswordBean();
		checkCodeBean = new CheckCodeBean();
	}

	public void initViews() {

		mPasswordSureBut = (Button) findViewById(R.id.okBtn);
		mPhoneNum = (EditText) findViewById(R.id.inputPhoneNumTxt);
		mAuthCode = (EditText) findViewById(R.id.inputCodeTxt);
		mTakeCodeBut = (Button) findViewById(R.id.takeCodeButton);

		mNewPassword = (EditText) findViewById(R.id.newPassswordTxt);
		mConfirmPass = (EditText) findViewById(R.id.confirmPasswordTxt);
		
		// Caps typed input at 11 characters; ValidateUtil still decides whether the number is
		// acceptable.
		InputFilter[] filters = { new InputFilter.LengthFilter(11) };
		mPhoneNum.setFilters(filters);
	}

	/**
	 * 功能：忘记密码
	 */
	private void passwordRecovery() {

		// A second OK tap is ignored while a reset is pending. Every listener outcome sets mIsBusy
		// back to false.
		if (!mIsBusy) {
			mIsBusy = true;
			// Cancels whatever task the shared field still references, such as a pending code
			// request, before the field is replaced.
			if (mConnectAsyncTask != null) {
				mConnectAsyncTask.cancel(true);
			}

			mPasswordRecoveryBean.setUserType(memberInfo.getUserType());
			mPasswordRecoveryBean.setUserId(memberInfo.getUserId());
			mPasswordRecoveryBean.setType(0);
			mPasswordRecoveryBean.setAccount(mPhoneNum.getText().toString());
			mPasswordRecoveryBean.setCheckCode(mAuthCode.getText().toString());
			// Only the MD5 hash of the new password goes into the bean, never the raw text.
			mPasswordRecoveryBean.setNewPassword(JavaUtil.toMD5(mNewPassword
					.getText().toString()));

			mConnectAsyncTask = new ConnectAsyncTask();
			// The task receives its parameters as one array: the context, the request bean, the
			// listener that gets the outcome, and the request id.
			Object[] objects = { this, mPasswordRecoveryBean,
					mRecoveryListener, RESETPASSWORD_ID };
			mConnectAsyncTask.execute(objects);
			// The wait dialog opens after the task starts; each outcome of mRecoveryListener
			// removes it again.
			showDialog(DIALOG_SHOW_CONNECT);
		}

	}

	public void initListener() {
		mTakeCodeBut.setOnClickListener(this);
		mPasswordSureBut.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// 确认按钮事件
		if (v == mPasswordSureBut) {
			// checkValue shows its own toast when a check fails, so a failed check needs no
			// further handling here.
			if (checkValue()) {
				passwordRecovery();
			}
		}

		// 获取验证码
		else if (v == mTakeCodeBut) {
			// This path has no busy guard, so each valid tap starts a new code request and cancels
			// the previous task.
			String phone = mPhoneNum.getText().toString().trim(); // 手机验证
			if (!(ValidateUtil.mobilePhoneValidate(phone))) {
				Toast.makeText(this, getString(R.string.please_input_mobile),
						Toast.LENGTH_SHORT).show();
			} else {
				getCheckCode();
			}

		}

		// MyActivity's click handling runs for every view, after the buttons here have been
		// handled.
		super.onClick(v);
	}

	/**
	 * 发送验证码
	 */
	private void getCheckCode() {

		if (mConnectAsyncTask != null) {
			mConnectAsyncTask.cancel(true);
		}

		checkCodeBean.setType(0);
		checkCodeBean.setConnectType(2);
		checkCodeBean.setAccount(mPhoneNum.getText().toString());

		mConnectAsyncTask = new ConnectAsyncTask();
		// 12 is the request id for the code request, in the same argument layout as the reset
		// request.
		Object[] objects = { this, checkCodeBean, mCheckCodeListener, 12 };
		mConnectAsyncTask.execute(objects);
		showDialog(DIALOG_SHOW_CODE_CONNECT);
	}

	/**
	 * 功能：校验输入的手机号码、验证码和密码
	 */

	public boolean checkValue() {

		// Checks run in order and only the first failure shows a toast. For example, a valid phone
		// with code "  " trims to "" and shows input_code_error, returning false. Both passwords
		// are compared after trimming, so "abc " and "abc" count as a match.
		boolean result = false;
		String phone = mPhoneNum.getText().toString().trim();
		String code = mAuthCode.getText().toString().trim();
		String pass = mNewPassword.getText().toString().trim();
		String con = mConfirmPass.getText().toString().trim();

		if (!(ValidateUtil.mobilePhoneValidate(phone))) {
			Toast.makeText(this, getString(R.string.please_input_mobile),
					Toast.LENGTH_SHORT).show();
		} else if (code.equals("")) {
			Toast.makeText(this, getString(R.string.input_code_error),
					Toast.LENGTH_SHORT).show();
		} else if (pass.equals("")) {
			Toast.makeText(this, getString(R.string.input_password_confirm),
					Toast.LENGTH_SHORT).show();
		} else if (!con.equals(pass)) {
			Toast.makeText(this, getString(R.string.password_error_one),
					Toast.LENGTH_SHORT).show();
		} else {
			result = true;
		}

		return result;
	}

	/**
	 * Receives the outcome of the password reset request.
	 */
	ConnectAsyncTaskListener mRecoveryListener = new ConnectAsyncTaskListener() {

		public void onReturnSuccess(Object data) {
			removeDialog(DIALOG_SHOW_CONNECT);
			// Does nothing more once the activity is finishing, so no dialog is shown on a closing
			// screen.
			if (!(isFinishing())) {
				mIsBusy = false;
				// Only the timestamp is copied from the returned member into the current
				// memberInfo, and that updated object is then written to the stored member file.
				MemberInfo mInfo = (MemberInfo) data;
				memberInfo.setTimeStamp(mInfo.getTimeStamp());
				// 调用信息文件存储类
				FileTools.writeMemberInfoData(MemberPasswordRecovery.this,
						memberInfo);
				showDialog(DIALOG_SHOW_PASSRECONVERY_SUCCESS);
			}
		}

		public void onReturnFail(String errorMessage) {
			removeDialog(DIALOG_SHOW_CONNECT);
			if (!(isFinishing())) {
				mErrorMessage = errorMessage;
				mIsBusy = false;
				showDialog(DIALOG_SHOW_PASSWORD_ERROR);
			}
		}

		public void onConnectionAborted(int result) {
			removeDialog(DIALOG_SHOW_CONNECT);
			if (!(isFinishing())) {
				mErrorMessage = getString(R.string.connect_abnormal_all);
				mIsBusy = false;
				showDialog(DIALOG_SHOW_PASSWORD_ERROR);
			}
		}
	};

	/**
	 * Receives the outcome of the code request. Unlike the reset listener, it never touches
	 * mIsBusy.
	 */
	ConnectAsyncTaskListener mCheckCodeListener = new ConnectAsyncTaskListener() {

		public void onReturnSuccess(Object data) {
			removeDialog(DIALOG_SHOW_CODE_CONNECT);
			if (!(isFinishing())) {
				Toast.makeText(MemberPasswordRecovery.this,
						getString(R.string.take_success), Toast.LENGTH_SHORT)
						.show();
			}
		}

		public void onReturnFail(String errorMessage) {
			removeDialog(DIALOG_SHOW_CODE_CONNECT);
			if (!(isFinishing())) {
				mErrorMessage = errorMessage;
				showDialog(DIALOG_SHOW_CODE_ERROR);
			}
		}

		public void onConnectionAborted(int result) {
			removeDialog(DIALOG_SHOW_CODE_CONNECT);
			if (!(isFinishing())) {
				mErrorMessage = getString(R.string.connect_abnormal_all);
				showDialog(DIALOG_SHOW_CODE_ERROR);
			}
		}
	};

	/**
	 * The framework builds each id once and then reuses it until removeDialog is called. That is
	 * why the error dialogs call removeDialog when they close: the next showDialog then rebuilds
	 * them with the current mErrorMessage.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;
		switch (id) {
		case DIALOG_SHOW_CONNECT:
			View view = LayoutInflater.from(this).inflate(R.layout.loding_wait,
					null);
			ImageView img = (ImageView) view.findViewById(R.id.animImg);
			// The animImg background must be an AnimationDrawable. The start call is posted so it
			// runs later on the UI thread, after the dialog's view has been set up.
			ad = (AnimationDrawable) img.getBackground();
			img.post(new Runnable() {
				public void run() {
					ad.start();
				}
			});
			dialog = new Dialog(this, R.style.dialog);
			dialog.setContentView(view);
			// Pressing back cancels this dialog. The cancel listener then cancels the running
			// task, stops the animation and removes the dialog.
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					// Acts only when the task has not already been cancelled.
					if (!(mConnectAsyncTask.isCancelled())) {
						mConnectAsyncTask.cancel(true);
						ad.stop();
						removeDialog(DIALOG_SHOW_CONNECT);
					}
				}

			});
			break;
		case DIALOG_SHOW_PASSWORD_ERROR:
			dialog = new AlertDialog.Builder(this).setTitle(
					R.string.software_notice).setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									removeDialog(DIALOG_SHOW_PASSWORD_ERROR);
								}
							})
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									removeDialog(DIALOG_SHOW_PASSWORD_ERROR);
								}
							}).create();
			break;

		case DIALOG_SHOW_PASSWORD_NULL:
			dialog = new AlertDialog.Builder(this).setTitle(
					R.string.software_notice).setMessage(R.string.inputPassword)
					.setPositiveButton(R.string.software_enter, null).create();
			break;
		case DIALOG_SHOW_AUTHCODE_NULL:
			dialog = new AlertDialog.Builder(this).setTitle(
					R.string.software_notice).setMessage(R.string.inputCode)
					.setPositiveButton(R.string.software_enter, null).create();
			break;

		// OK starts the login activity through its action string, passing a bundle with
		// isLogindelf set to true under the key "bundle". It then finishes this activity so that
		// back does not return to the reset form.
		case DIALOG_SHOW_PASSRECONVERY_SUCCESS:
			dialog = new AlertDialog.Builder(this).setTitle(
					R.string.software_notice)
					.setMessage(R.string.recovery_success)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent(
											"telvirex.sdsj.intent.action.MEMBER_LOGIN_ACTIVITY");
									Bundle b = new Bundle();
									b.putBoolean("isLogindelf", true);
									intent.putExtra("bundle", b);
									startActivity(intent);
									finish();
								}
							}).create();
			break;

		// The same wait layout as DIALOG_SHOW_CONNECT, but under its own id so that
		// mCheckCodeListener removes only this dialog.
		case DIALOG_SHOW_CODE_CONNECT:

			view = LayoutInflater.from(this).inflate(R.layout.loding_wait, null);
			img = (ImageView) view.findViewById(R.id.animImg);
			ad = (AnimationDrawable) img.getBackground();
			img.post(new Runnable() {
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
					if (!(mConnectAsyncTask.isCancelled())) {
						mConnectAsyncTask.cancel(true);
						ad.stop();
						removeDialog(DIALOG_SHOW_CODE_CONNECT);
					}
				}

			});
			break;

		case DIALOG_SHOW_NUMBER_NULL:
			dialog = new AlertDialog.Builder(this).setTitle(
					R.string.software_notice).setMessage(R.string.inputNumber)
					.setPositiveButton(R.string.software_enter, null).create();
			break;

		// The retry button only removes the dialog. A new code request starts only when the
		// take-code button is tapped again.
		case DIALOG_SHOW_CODE_ERROR:
			dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.software_notice)
					.setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_retry,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									removeDialog(DIALOG_SHOW_CODE_ERROR);
								}
							})
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									removeDialog(DIALOG_SHOW_CODE_ERROR);
								}
							}).create();
			break;
		// Any other id is built by MyActivity.
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

}
