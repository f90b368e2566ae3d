/*
 * Runs the login screen reached while booking a flight, passing the FlightTicketQueryBean from the
 * launching intent on to whichever screen follows. A valid phone and password start a
 * ConnectAsyncTask, and its outcome comes back through connectLoginListener. On success that
 * listener saves the member data and stamps, copies the member's id and password into the bean,
 * and opens the add-passenger screen; on failure it shows an error dialog. Other controls recover
 * a password, open registration, book without logging in, hand off to third-party logins or toggle
 * password visibility. Dialogs are managed by id through showDialog, onCreateDialog and
 * removeDialog, and mErrorMessage carries the text from the callbacks to the error dialogs.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.FlightTicketQueryBean;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.MemberLoginBean;
import com.telvirex.sdsj.entity.MemberRegisterBean;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.DataTools;
import com.telvirex.sdsj.utils.FileTools;
import com.telvirex.sdsj.utils.JavaUtil;
import com.telvirex.sdsj.utils.ValidateUtil;

public class NonMemberLogin extends MyActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	/**
	 * Ids for managed dialogs. The two CONNECT ids are the wait spinners, and the matching network
	 * callbacks remove them.
	 */
	private static final int DIALOG_SHOW_LOGIN_EORR = 1;
	private static final int DIALOG_SHOW_REGIST_ERR = 2;
	private static final int DIALOG_SHOW_REGIST_CONNECT = 3;
	private static final int DIALOG_SHOW_LOGIN_CONNECT = 9;

	private ApplicationData mAppData;
	private EditText mLoginPhoneTxt;
	private EditText mLoginPassTxt;
	private View mGetPassBtn;
	private Button mLoginBtn;
	private View mEnrollBtn;
	private EditText mEnrollPhone;
	private ConnectAsyncTask mAsyncTask;
	/**
	 * Text for the next error dialog. The callbacks set it before showDialog because
	 * onCreateDialog reads it only when it builds the dialog.
	 */
	private String mErrorMessage = "";
	/**
	 * Registration success stores the new userId in this preferences file.
	 */
	private SharedPreferences shared;
	public static final String SETTING_NAME = "UserIdValue";
	private MemberInfo rinfo;
	/**
	 * This is null when the caller passed no bundle, and flightTaxQueryBean then stays null as
	 * well.
	 */
	private Bundle bundle = null;
	private MemberLoginBean mLoginBean;
	private FlightTicketQueryBean flightTaxQueryBean;

	private Button mDirectlyTicketBut;
	private ImageView checkBox;
	/**
	 * True while the password field should be masked; each tap on the eye image flips this flag
	 * and the input type together.
	 */
	private boolean isChecked = true;

	private CheckBox isLogself;
	private boolean isLogindelf = true;
	private SharedPreferences pre;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setMyContentView(R.layout.non_member_login);
	
		setActivityName("登录");
		// This must be assigned before initView, which writes a default into these preferences.
		pre = getSharedPreferences("longinvalue", MODE_PRIVATE);
		initValue();
		initView();
		initListener();
	}

	private void initValue() {
		mAppData = (ApplicationData) getApplicationContext();
		shared = getSharedPreferences(SETTING_NAME, MODE_PRIVATE);
		bundle = getIntent().getBundleExtra("bundle");
		if (bundle != null) {
			flightTaxQueryBean = (FlightTicketQueryBean) bundle
					.getParcelable("flightTaxQueryBean");
		}
	}

	private void initView() {
		mLoginPhoneTxt = (EditText) findViewById(R.id.phone_login);
		mLoginPassTxt = (EditText) findViewById(R.id.password_login);
		mGetPassBtn = findViewById(R.id.get_password_btn);
		mLoginBtn = (Button) findViewById(R.id.login_btn);
		mEnrollBtn = findViewById(R.id.enroll_btn);
		checkBox = (ImageView) findViewById(R.id.eye_password_btn);

		mDirectlyTicketBut = (Button) findViewById(R.id.directly_ticket_button);

		// Limits the phone field to 11 characters.
		mLoginPhoneTxt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				11) });
		
		isLogself = (CheckBox) findViewById(R.id.no_isLoginself);
		// Resets the stored flag to true each time the screen is created, whatever was saved
		// before; after that only onCheckedChanged changes it.
		pre.edit().putBoolean("isLogindelf", isLogindelf).commit();
	}

	private void initListener() {
		mGetPassBtn.setOnClickListener(this);
		mLoginBtn.setOnClickListener(this);
		mEnrollBtn.setOnClickListener(this);
		mDirectlyTicketBut.setOnClickListener(this);
		checkBox.setOnClickListener(this);
		isLogself.setOnCheckedChangeListener(this);
	}

	/**
	 * Handles the result of the login task started in mLogin. Each branch first returns if the
	 * activity is finishing, so a closing screen gets no dialog calls, and then removes the wait
	 * dialog.
	 */
	ConnectAsyncTaskListener connectLoginListener = new ConnectAsyncTaskListener() {

		@Override
		public void onReturnSuccess(Object data) {
			if (isFinishing())
				return;
			removeDialog(DIALOG_SHOW_LOGIN_CONNECT);
			MemberInfo mInfo = (MemberInfo) data;
			// Rebuilds the saved version string. Fields 11 and 12 (zero-based) are replaced by the
			// new time and friend stamps, every field gets a trailing "|", and the stored closing
			// "end" is written once again.
			String[] array = DataTools.getVersionInfo(NonMemberLogin.this)
					.split("\\|");
			String versionInfo = "";
			// The loop stops one field short, dropping the last field before "end|" is appended.
			// With 12 fields or fewer neither stamp is written; with 13 fields only the time stamp
			// at index 11 is written, because index 12 is the dropped last field.
			for (int i = 0, count = array.length - 1; i < count; i++) {
				if (i == 11) {
					versionInfo += mInfo.getTimeStamp() + "|";
				} else if (i == 12) {
					versionInfo += mInfo.getFriendStamp() + "|";
				} else {
					versionInfo += array[i] + "|";
				}
			}
			versionInfo += "end|";
			// 保存时间校验数据到文件中
			DataTools.saveVersionInfo(NonMemberLogin.this, versionInfo);
			// 保存会员信息数据到文件中
			FileTools.writeMemberInfoData(NonMemberLogin.this, mInfo);
			// 保存会员信息到全局变量中
			mAppData.setMemberInfo(mInfo);
			//保存登陆会员 号码和时间戳
			DataTools.saveMark(NonMemberLogin.this, mInfo.getUserId(),mInfo.getTimeMark());
			Intent intent = new Intent();
			// Announces the login to any receiver registered for this action.
			intent.setAction("mu.update.LEFT_MENU");
			sendBroadcast(intent);
			// 登录
			flightTaxQueryBean.setUserType("0");
			flightTaxQueryBean.setUserId(mInfo.getUserId());
			flightTaxQueryBean.setPassword(mInfo.getPassword());
			
			// 登陆成功跳转到添加乘机人界面
			Intent mIntent = new Intent(
					"telvirex.sdsj.intent.action.ADD_PASSENGER_ACTIVITY");
			Bundle bUndle = new Bundle();
			bUndle.putParcelable("flightTaxQueryBean", flightTaxQueryBean);
			mIntent.putExtras(bUndle);
			startActivity(mIntent);
			// Closes the login screen, so pressing back from add-passenger skips it.
			finish();
		}

		@Override
		public void onReturnFail(String errorMessage) {
			if (isFinishing())
				return;
			removeDialog(DIALOG_SHOW_LOGIN_CONNECT);
			mErrorMessage = errorMessage;
			showDialog(DIALOG_SHOW_LOGIN_EORR);
		}

		@Override
		public void onConnectionAborted(int result) {
			if (isFinishing())
				return;
			removeDialog(DIALOG_SHOW_LOGIN_CONNECT);
			mErrorMessage = getString(R.string.connect_abnormal_all);
			showDialog(DIALOG_SHOW_LOGIN_EORR);
		}
	};

	/**
	 * 登陆
	 */
	private void mLogin() {
		// Only the mobile number and the password come from the form, the password trimmed and
		// passed through JavaUtil.toMD5. Every other field is an empty string except version "0".
		mLoginBean = new MemberLoginBean();
		mLoginBean.setUserId("");
		mLoginBean.setUserType("");
		mLoginBean.setVersion("0");
		mLoginBean.setMobile(mLoginPhoneTxt.getText().toString().trim());
		mLoginBean.setPassword(JavaUtil.toMD5(mLoginPassTxt.getText().toString()
				.trim()));
		mLoginBean.setImei("");
		mLoginBean.setSim("");
		mLoginBean.setUserKey("");
		mLoginBean.setYdsys("");
		mLoginBean.setDate("");
		mLoginBean.setTime("");
		// 启动异步类
		mAsyncTask = new ConnectAsyncTask();
		// The listener in this array is how the task reports back, so this request's result
		// reaches connectLoginListener. Registration passes its own listener and 21 instead of 20.
		Object[] objects = new Object[] { NonMemberLogin.this, mLoginBean,
				connectLoginListener, 20, };
		mAsyncTask.execute(objects);
		// 启动等待提示框
		showDialog(DIALOG_SHOW_LOGIN_CONNECT);
	}

	/**
	 * 注册
	 */
	private void register() {
		// Only the mobile number from mEnrollPhone and regType "1" carry values; the numeric flags
		// are 0 and all other fields are empty strings.
		MemberRegisterBean mRegisterBean = new MemberRegisterBean();
		mRegisterBean.setRrmc("");
		mRegisterBean.setRegType("1");
		mRegisterBean.setCheckcode("");
		mRegisterBean.setMobile(mEnrollPhone.getText().toString());
		mRegisterBean.setName("");
		mRegisterBean.setIdType("");
		mRegisterBean.setIdNumber("");
		mRegisterBean.setEmail("");
		mRegisterBean.setIntroducer("");
		mRegisterBean.setPassword("");
		mRegisterBean.setImei("");
		mRegisterBean.setSim("");
		mRegisterBean.setUserKey("");
		mRegisterBean.setAddress("");
		mRegisterBean.setPostCode("");
		mRegisterBean.setUserName("");
		mRegisterBean.setNickName("");
		mRegisterBean.setSex(0);
		mRegisterBean.setPubState(0);
		mRegisterBean.setPhone("");
		mRegisterBean.setBirthday("");
		mRegisterBean.setVendorType("");
		mRegisterBean.setVendorId("");
		mRegisterBean.setCardType("");
		mRegisterBean.setMemberId("");
		mRegisterBean.setFfppass("");
		mRegisterBean.setFfpchecked(0);
		mAsyncTask = new ConnectAsyncTask();
		Object[] objects = new Object[] { NonMemberLogin.this, mRegisterBean,
				connectRegisterListener, 21, };
		mAsyncTask.execute(objects);
		// 启动等待提示框
		showDialog(DIALOG_SHOW_REGIST_CONNECT);
	}

	// qq登陆 >>
	public void qq(View v) {
		// Each social-login handler below passes the booking bean in a bundle under "bundle", the
		// key initValue reads, with flag set to true, and then finishes this screen. Being public
		// with a single View parameter, these methods have the form a layout's onClick attribute
		// calls.
		Intent intent = new Intent(getApplicationContext(),
				TecentQQlanding.class);
		Log.v("sampleuser", "++++++++++++++++++++++++++++++");
		Bundle b = new Bundle();
		b.putBoolean("flag", true);
		b.putParcelable("flightTaxQueryBean", flightTaxQueryBean);
		intent.putExtra("bundle", b);
		startActivity(intent);
		finish();
	}

	// 新浪微博登陆>>
	public void xinlang(View v) {
		Intent intent = new Intent(
				"telvirex.sdsj.intent.action.SINA_AUTHOR_LOGIN");
		Log.v("sampleuser", "++++++++++++++++++++++++++++++");
		Bundle b = new Bundle();
		b.putBoolean("flag", true);
		b.putParcelable("flightTaxQueryBean", flightTaxQueryBean);
		intent.putExtra("bundle", b);
		startActivity(intent);
		finish();
	}

	// 开心网登陆
	public void kaixin(View v) {
		Intent intent = new Intent(
				"telvirex.sdsj.intent.action.KAIXIN_OAUTH_ACTIVITY");
		Log.v("sampleuser", "++++++++++++++++++++++++++++++");
		Bundle b = new Bundle();
		b.putBoolean("flag", true);
		b.putParcelable("flightTaxQueryBean", flightTaxQueryBean);
		intent.putExtra("bundle", b);
		startActivity(intent);
		finish();
	}

	// QQ微博登陆
	public void qqweibo(View v) {
		Intent intent = new Intent(getApplicationContext(),
				TecentWeiboAuthorLanding.class);
		Log.v("sampleuser", "++++++++++++++++++++++++++++++");
		Bundle b = new Bundle();
		b.putBoolean("flag", true);
		b.putParcelable("flightTaxQueryBean", flightTaxQueryBean);
		intent.putExtra("bundle", b);
		startActivity(intent);
		finish();
	}

	// 人人登陆
	public void renren(View v) {
		Intent intent = new Intent(
				"telvirex.sdsj.intent.action.RENREN_AUTHOR_LOGIN");
		Log.v("sampleuser", "++++++++++++++++++++++++++++++");
		Bundle b = new Bundle();
		b.putBoolean("flag", true);
		b.putParcelable("flightTaxQueryBean", flightTaxQueryBean);
		intent.putExtra("bundle", b);
		startActivity(intent);
		finish();
	}

	/**
	 * On success this saves the new userId to the SETTING_NAME preferences and sends the bean to
	 * add-passenger with user type "0" and an empty password. It leaves this screen open.
	 */
	ConnectAsyncTaskListener connectRegisterListener = new ConnectAsyncTaskListener() {

		@Override
		public void onReturnSuccess(Object data) {
			if (isFinishing())
				return;
			removeDialog(DIALOG_SHOW_REGIST_CONNECT);
			rinfo = (MemberInfo) data;
			SharedPreferences.Editor editor = shared.edit();
			editor.putString("userId", rinfo.getUserId());
			editor.commit();
			flightTaxQueryBean.setUserType("0");
			flightTaxQueryBean.setUserId(rinfo.getUserId());
			flightTaxQueryBean.setPassword("");
			// 成功后跳转到添加乘机人界面
			Intent intent = new Intent(
					"telvirex.sdsj.intent.action.ADD_PASSENGER_ACTIVITY");
			Bundle bundle = new Bundle();
			bundle.putParcelable("flightTaxQueryBean", flightTaxQueryBean);
			intent.putExtras(bundle);
			startActivity(intent);
		}

		@Override
		public void onReturnFail(String errorMessage) {
			if (isFinishing())
				return;
			removeDialog(DIALOG_SHOW_REGIST_CONNECT);
			mErrorMessage = errorMessage;
			showDialog(DIALOG_SHOW_REGIST_ERR);
		}

		@Override
		public void onConnectionAborted(int result) {
			if (isFinishing())
				return;
			removeDialog(DIALOG_SHOW_REGIST_CONNECT);
			mErrorMessage = getString(R.string.connect_abnormal_all);
			showDialog(DIALOG_SHOW_REGIST_ERR);
		}
	};

	@Override
	public void onClick(View view) {
		// Matches the clicked view by reference against the fields set in initView. A view
		// matching none of them only reaches MyActivity's handler at the end.
		if (view == mGetPassBtn) {
			// 找回密码
			Intent mIntent = new Intent("telvirex.sdsj.intent.action.PASSWORD_RECOVERY_ACTIVITY");
			startActivity(mIntent);
		} else if (view == mLoginBtn) {
			// 登录
			// 取手机号码和密码
			String pNumber = mLoginPhoneTxt.getText().toString();
			String psw = mLoginPassTxt.getText().toString();
			// A bad phone number is reported first, then an empty password, and only input that
			// passes both checks starts the login.
			if (!ValidateUtil.mobilePhoneValidate(pNumber)) {
				Toast.makeText(this, getString(R.string.inputNumber), Toast.LENGTH_LONG).show();
 			} else if (psw.equals("")) {
				Toast.makeText(this, getString(R.string.inputPassword), Toast.LENGTH_LONG).show();
 			} else {
				mLogin();
 			}
		} else if (view == mEnrollBtn) {
			// 注册
			Intent mIntent = new Intent("telvirex.sdsj.intent.action.REGIT_MEMBER");
			startActivity(mIntent);
		} else if (view == mDirectlyTicketBut) {
			// 非会员直接预定
			Intent intent = new Intent(
					"telvirex.sdsj.intent.action.ADD_PASSENGER_ACTIVITY");
			// Non-member booking forwards the bean with no user id or type set.
			Bundle bundle = new Bundle();
			bundle.putParcelable("flightTaxQueryBean", flightTaxQueryBean);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		} else if (view == checkBox) {
			// Starting from true, the first tap shows the password as plain text and the next tap
			// masks it again. TYPE_CLASS_TEXT is combined in because a variation alone sets no
			// input class.
			if (isChecked) {
				isChecked = false;
				mLoginPassTxt
						.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
								| InputType.TYPE_CLASS_TEXT);
			} else {
				isChecked = true;
				mLoginPassTxt
						.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
								| InputType.TYPE_CLASS_TEXT);
			}
		}
		// Runs after every branch, so MyActivity also sees each click.
		super.onClick(view);
	}

	/**
	 * Frame animation of the most recently built wait dialog; both wait cases assign it.
	 */
	private AnimationDrawable ad;

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		// Each error dialog captures mErrorMessage when it is created. Removing it on OK or cancel
		// discards the cached instance, so the next showDialog builds a new one with the current
		// message.
		case DIALOG_SHOW_LOGIN_EORR:
			dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.enroll_info).setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									removeDialog(DIALOG_SHOW_LOGIN_EORR);
								}
							})
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									removeDialog(DIALOG_SHOW_LOGIN_EORR);
								}
							}).create();
			break;
		case DIALOG_SHOW_REGIST_ERR:
			dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.enroll_info).setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									removeDialog(DIALOG_SHOW_REGIST_ERR);
								}
							})
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									removeDialog(DIALOG_SHOW_REGIST_ERR);
								}
							}).create();
			break;
		case DIALOG_SHOW_REGIST_CONNECT:
			View convertView = LayoutInflater.from(this).inflate(
					R.layout.loding_wait, null);
			ImageView imgLogding = (ImageView) convertView
					.findViewById(R.id.animImg);
			ad = (AnimationDrawable) imgLogding.getBackground();
			// Started from a posted Runnable so the animation begins after the view is attached;
			// started during creation, a frame animation may not run.
			imgLogding.post(new Runnable() {

				@Override
				public void run() {
					ad.start();
				}
			});
			dialog = new Dialog(this, R.style.dialog);
			dialog.setContentView(convertView);
			// Back cannot dismiss this dialog; only the task callbacks remove it.
			dialog.setCancelable(false);
			break;
		// Same wait layout as the registration case, but under the login id so that
		// connectLoginListener removes the right dialog.
		case DIALOG_SHOW_LOGIN_CONNECT:
			View convertview = LayoutInflater.from(this).inflate(
					R.layout.loding_wait, null);
			ImageView imgLoding = (ImageView) convertview
					.findViewById(R.id.animImg);
			ad = (AnimationDrawable) imgLoding.getBackground();
			imgLoding.post(new Runnable() {

				@Override
				public void run() {
					ad.start();
				}
			});
			dialog = new Dialog(this, R.style.dialog);
			dialog.setContentView(convertview);
			dialog.setCancelable(false);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Copies the checkbox state to the preferences on each change, so the stored value follows
		// the box.
		if(isLogself.isChecked()==true){
			isLogindelf = true;
		}else{
			isLogindelf = false;
		}
		pre.edit().putBoolean("isLogindelf", isLogindelf).commit();
	}
}
