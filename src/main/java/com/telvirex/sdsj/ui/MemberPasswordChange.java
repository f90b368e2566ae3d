/*
 * Lets a logged-in member change the password. The form is checked on click, and a request with
 * the hashed old and new passwords goes out through ConnectAsyncTask; the result decides which
 * managed dialog appears. The member is taken from ApplicationData when the screen starts. On
 * success its time stamp and stored password are updated and written to file through FileTools,
 * then a notice leads to the info view. A non-cancelable wait dialog covers the request, and
 * failures are shown through mErrorMessage.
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
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.MemberPassWordChangeBean;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.FileTools;
import com.telvirex.sdsj.utils.JavaUtil;

/**
 * Builds on MyActivity, using its setMyContentView, setActivityName and onClick.
 */
public class MemberPasswordChange extends MyActivity implements
		OnClickListener {

	private AnimationDrawable loadingAnimation;

	// 修改密码
	private EditText mOldPassword, mNewPassword, mConfirmPassword;

	private Button mPasswordModify;
	// 显示密码
	private CheckBox mBtn;

	// 封装会员信息
	// 已登陆信息
	private MemberInfo mInfo;

	// 应用数据
	private ApplicationData mAppData;

	// 网络连接类
	private ConnectAsyncTask mConnectAsyncTask;

	// 加密后的新密码
	private String newPassword = "";

	/**
	 * Set before showDialog(SHOW_DIALOG_ERROR), which reads it when the dialog is built.
	 */
	private String mErrorMessage;

	private static final int DIALOG_SHOW_CONNECT = 0;
	private static final int SHOW_DIALOG_ERROR = 1;
	private static final int SHOW_WAIT_DILOG = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.member_password_change);

		setActivityName("修改密码");

		// initValue must run first so that mInfo is set before any request. initListener needs the
		// views found by initViews.
		initValue();
		initViews();
		initListener();

	}

	/**
	 * 初始activity数据
	 */
	public void initValue() {
		mAppData = (ApplicationData) getApplicationContext();
		// Read once here. A member must already be logged in, because changePassword reads its id
		// and type.
		mInfo = mAppData.getMemberInfo();
	}

	/**
	 * 初始化视图
	 */
	public void initViews() {

		mOldPassword = (EditText) findViewById(R.id.old_password);
		mNewPassword = (EditText) findViewById(R.id.new_password);
		mConfirmPassword = (EditText) findViewById(R.id.confirm_password);
		mPasswordModify = (Button) findViewById(R.id.password_modifybut);
		mBtn = (CheckBox) findViewById(R.id.out_password_btn);

	}

	/**
	 * 初始化监听器
	 */
	public void initListener() {
		mPasswordModify.setOnClickListener(this);
		mBtn.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// One checkbox unmasks or masks all three fields together.
				if (isChecked) {
					mOldPassword.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					mNewPassword.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					mConfirmPassword
							.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				} else {
					mOldPassword.setInputType(EditorInfo.TYPE_CLASS_TEXT
							| EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
					mNewPassword.setInputType(EditorInfo.TYPE_CLASS_TEXT
							| EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
					mConfirmPassword.setInputType(EditorInfo.TYPE_CLASS_TEXT
							| EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
				}

			}
		});
	}

	/**
	 * 监听响应
	 */
	@Override
	public void onClick(View v) {
		if (v == mPasswordModify) {

			// Fields are trimmed, then checked in order: old password present, new password
			// present, confirmation equal to the new one. For example, a new password "abc" and a
			// confirmation "abc " pass, because trimming makes them equal.
			String oldPass = mOldPassword.getText().toString().trim();
			String newPass = mNewPassword.getText().toString().trim();
			String cpmfirmPass = mConfirmPassword.getText().toString().trim();

			if (oldPass.equals("")) {

				Toast.makeText(this, getString(R.string.input_old_password),
						Toast.LENGTH_SHORT).show();
			} else if (newPass.equals("")) {

				Toast.makeText(this, getString(R.string.input_new_password),
						Toast.LENGTH_SHORT).show();

			} else if (!cpmfirmPass.equals(newPass)) {

				Toast.makeText(this, getString(R.string.password_error_one),
						Toast.LENGTH_SHORT).show();

			} else {
				// The wait dialog appears before the request starts, and every callback removes
				// it.
				showDialog(SHOW_WAIT_DILOG);
				changePassword(oldPass, newPass);

			}
		}
		// Every click, including one on the modify button, is also passed to MyActivity's onClick.
		super.onClick(v);
	}

	/**
	 * 修改密码请求
	 */

	private void changePassword(String oldPass, String newPass) {

		// The hashed new password is kept in a field so the success callback can store it. The
		// bean carries the same hash.
		newPassword = JavaUtil.toMD5(newPass);

		MemberPassWordChangeBean mPassWordChangeBean = new MemberPassWordChangeBean();

		mPassWordChangeBean.setOldPass(JavaUtil.toMD5(oldPass));
		mPassWordChangeBean.setUserId(mInfo.getUserId());
		mPassWordChangeBean.setUserType(mInfo.getUserType());
		mPassWordChangeBean.setPassWord(JavaUtil.toMD5(newPass));

		mConnectAsyncTask = new ConnectAsyncTask();

		// Passes this activity, the bean, the listener and the integer 34 as a single array.
		Object[] objects = new Object[] { this, mPassWordChangeBean,
				mChangeconnectListener, 34 };

		mConnectAsyncTask.execute(objects);

	}

	/**
	 * 监听返回值
	 */
	ConnectAsyncTaskListener mChangeconnectListener = new ConnectAsyncTaskListener() {

		@Override
		public void onReturnSuccess(Object data) {
			// Skipped while the activity is finishing, so a late result touches no dialogs.
			if (!MemberPasswordChange.this.isFinishing()) {
				removeDialog(SHOW_WAIT_DILOG);
				MemberInfo memberInfo = (MemberInfo) data;

				// 设置密码
				mInfo.setTimeStamp(memberInfo.getTimeStamp());
				// Only the time stamp comes from the reply. The password saved locally is the hash
				// computed before sending.
				mInfo.setPassword(newPassword);

				// The same values are set on the member that ApplicationData currently returns,
				// and mInfo is then written to file.
				mAppData.getMemberInfo().setTimeStamp(memberInfo.getTimeStamp());
				mAppData.getMemberInfo().setPassword(newPassword);
				FileTools
						.writeMemberInfoData(getApplicationContext(), mInfo);

				// The success notice's OK button opens the info view and finishes this screen.
				showDialog(DIALOG_SHOW_CONNECT);

			}

		}

		@Override
		public void onReturnFail(String errorMessage) {

			if (!MemberPasswordChange.this.isFinishing()) {

				removeDialog(SHOW_WAIT_DILOG);
				mErrorMessage = errorMessage;
				showDialog(SHOW_DIALOG_ERROR);

			}
		}

		@Override
		public void onConnectionAborted(int result) {

			if (!MemberPasswordChange.this.isFinishing()) {
				removeDialog(SHOW_WAIT_DILOG);

				mErrorMessage = MemberPasswordChange.this
						.getString(R.string.connect_abnormal_all);
				showDialog(SHOW_DIALOG_ERROR);

			}
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {

		case DIALOG_SHOW_CONNECT:
			dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.software_notice)
					.setMessage(R.string.passsword_success)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									removeDialog(DIALOG_SHOW_CONNECT);

									Intent intent = new Intent(
											"telvirex.sdsj.intent.action.INFO_VIEW_ACTIVITY");
									startActivity(intent);
									MemberPasswordChange.this.finish();

								}
							}).create();
			break;

		case SHOW_DIALOG_ERROR:

			// OK and cancel both remove the dialog, so the next failure is built with the new
			// mErrorMessage.
			dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.software_notice).setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									removeDialog(SHOW_DIALOG_ERROR);

								}
							})
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									removeDialog(SHOW_DIALOG_ERROR);
								}
							}).create();
			break;

		case SHOW_WAIT_DILOG:

			View layout = LayoutInflater.from(this).inflate(
					R.layout.loding_wait, null);
			// 得到加载view
			ImageView animImg = (ImageView) layout.findViewById(R.id.animImg);

			loadingAnimation = (AnimationDrawable) animImg.getBackground();
			animImg.post(new Runnable() {

				@Override
				public void run() {
					loadingAnimation.start();
				}
			});

			dialog = new Dialog(this, R.style.dialog);
			dialog.setContentView(layout);
			// Not cancelable, so the user waits until a callback removes it.
			dialog.setCancelable(false);
			break;

		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

}
