/*
 * Drives the member sign-in screen. It checks the phone and password, sends a login request
 * through ConnectAsyncTask, and on success stores the returned MemberInfo in a file, in
 * ApplicationData and in the saved version string before moving on. The intent's "bundle" extra
 * picks the destination. With "isLogindelf" false the screen is part of a ticket booking and
 * carries a FlightTicketQueryBean on to the add-passenger screen; otherwise it opens the member
 * info view. Third-party login buttons pass the same context to their own screens and close this
 * one. Dialogs follow the managed showDialog, onCreateDialog and removeDialog cycle, keyed by the
 * DIALOG_ constants.
 */
package com.telvirex.sdsj.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.view.KeyEvent;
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
import android.widget.TextView;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.FlightTicketQueryBean;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.MemberLoginBean;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.DataTools;
import com.telvirex.sdsj.utils.FileTools;
import com.telvirex.sdsj.utils.JavaUtil;
import com.telvirex.sdsj.utils.MyActivityManager;
import com.telvirex.sdsj.utils.ValidateUtil;

/**
 * Registers itself as the click listener for every button and image, and as the checked-change
 * listener for the isLogself box.
 */
public class MemberLoginActivity extends Activity implements
		OnClickListener, OnCheckedChangeListener {
	// 用户ID存储名称
	public static final String SETTING_NAME = "UserIdValue";
	// 注册等待弹出框
	private static final int DIALOG_SHOW_REGIST_CONNECT = 2;
	// 异常错误提示
	private static final int DIALOG_SHOW_EORR = 1;
	// 登录控件
	private EditText mLoginPhoneTxt, mLoginPassTxt;

	private TextView mGetPassBtn;
	private Button mLoginBtn, mBack,mDirectlyTicketBut;

	// 第三方登录控件
	private ImageView mWeibo, mQQ, mRenren, mKaixin, tengxunweibo;

	private View mEnrollBtn;

	// 登录弹出框
	private static final int DIALOG_SHOW_CONNECT = 0;

	/**
	 * Text for the error dialog. It is set just before showDialog(DIALOG_SHOW_EORR), because the
	 * dialog reads it only when it is built.
	 */
	private String mEorrMessage = "";

	// 登录请求业务bean
	private MemberLoginBean mLoginBean;

	// 注册业务bean
	private MemberInfo rinfo;

	// 网络连接类
	private ConnectAsyncTask mAsyncTask;

	// 数据处理
	private ApplicationData mAppData;

	private SharedPreferences userIdPrefs;

	private boolean flag = false;

	/**
	 * Shared by both wait dialogs. A cancel stops whichever animation was built most recently.
	 */
	private AnimationDrawable loadingAnimation;

	/**
	 * True while the password is masked. The eye button flips this flag and the field's input type
	 * together.
	 */
	private boolean isChecked = true;

	private ImageView eyePassword;

	//是否免填登机人
	private CheckBox isLogself;

	// 是否自动登录
	private SharedPreferences loginPrefs;
	/**
	 * Mirrors the isLogself box and is written to loginPrefs under "isLogindelf". It starts true,
	 * so initView stores true every time the screen opens.
	 */
	private boolean isLogindelf=true;

	/**
	 * The incoming "bundle" extra. Third-party buttons forward it unchanged, or replace it when in
	 * booking mode.
	 */
	private Bundle bundle;

	private FlightTicketQueryBean flightTaxQueryBean;
	/**
	 * Read from the bundle's "isLogindelf", defaulting to true. False means booking mode, where
	 * flightTaxQueryBean must be present.
	 */
	private boolean login;

	private Context context;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back goes through MyActivityManager.backhomeActivity and then finishes. No key is passed
		// on to super.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			 MyActivityManager.getScreenManager().backhomeActivity(MemberLoginActivity.this);
			 finish();
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.user_login);

		context = this;

		// loginPrefs must be opened before initView, which writes to it.
		loginPrefs = this.getSharedPreferences("longinvalue",
				Context.MODE_PRIVATE);

		// Order matters. initValue sets login, which initView uses to show or hide the
		// direct-ticket button, and initListener needs the views that initView finds.
		initValue();
		initView();
		initListener();
	}

	/**
	 * 初始化值
	 */
	private void initValue() {
		mAppData = (ApplicationData) getApplicationContext();

		userIdPrefs = this.getSharedPreferences(SETTING_NAME,
				Context.MODE_PRIVATE);

		flag = this.getIntent().getBooleanExtra("flag", false);

		// The caller must supply a "bundle" extra, since it is read straight away.
		bundle = getIntent().getBundleExtra("bundle");
		
		login = bundle.getBoolean("isLogindelf", true);
		
		// Only booking mode reads the query bean; otherwise flightTaxQueryBean stays null.
		if(!login){
			flightTaxQueryBean = bundle
					.getParcelable("flightTaxQueryBean");
		}

	}

	/**
	 * 初始化视图
	 */
	private void initView() {

		mLoginPhoneTxt = (EditText) this.findViewById(R.id.phone_login);
		mLoginPassTxt = (EditText) this.findViewById(R.id.password_login);
		mGetPassBtn = (TextView) this.findViewById(R.id.get_password_btn);
		mLoginBtn = (Button) this.findViewById(R.id.login_btn);
		mBack = (Button) this.findViewById(R.id.left_menu);
		eyePassword = (ImageView) this.findViewById(R.id.eye_password_btn);

		// Caps the phone field at 11 characters.
		mLoginPhoneTxt.setFilters(new InputFilter[] { new LengthFilter(
				11) });

		mWeibo = (ImageView) this.findViewById(R.id.weibo);
		mQQ = (ImageView) this.findViewById(R.id.qq);
		mRenren = (ImageView) this.findViewById(R.id.renren);
		mKaixin = (ImageView) this.findViewById(R.id.kaixin);

		mEnrollBtn = this.findViewById(R.id.enroll_btn);

		tengxunweibo = (ImageView) this.findViewById(R.id.tengxunweibo);
		
		isLogself = (CheckBox) this.findViewById(R.id.isLogself);
		
		mDirectlyTicketBut= (Button) this.findViewById(R.id.directly_ticket_button);
		
		// Resets the stored choice to true each time the screen opens, before the user touches the
		// box.
		loginPrefs.edit().putBoolean("isLogindelf", isLogindelf).commit();
		
		// The skip-login ticket button is offered only in booking mode.
		if(!login){
			mDirectlyTicketBut.setVisibility(View.VISIBLE);
		}else{
			
			mDirectlyTicketBut.setVisibility(View.GONE);
		}


	}

	/**
	 * 初始化监听器
	 */
	private void initListener() {

		mGetPassBtn.setOnClickListener(this);
		mLoginBtn.setOnClickListener(this);
		mWeibo.setOnClickListener(this);
		mQQ.setOnClickListener(this);
		mRenren.setOnClickListener(this);
		mKaixin.setOnClickListener(this);
		mBack.setOnClickListener(this);
		mEnrollBtn.setOnClickListener(this);
		tengxunweibo.setOnClickListener(this);
		eyePassword.setOnClickListener(this);
		isLogself.setOnCheckedChangeListener(this);
		mDirectlyTicketBut.setOnClickListener(this);

	}

	/**
	 * 登录请求
	 */
	private void mLogin() {
		// 业务对象
		mLoginBean = new MemberLoginBean();
		// Fields this screen has no value for are sent as empty strings, and the version is sent
		// as "0".
		mLoginBean.setUserId("");
		mLoginBean.setUserType("");
		mLoginBean.setVersion("0");
		mLoginBean.setMobile(mLoginPhoneTxt.getText().toString().trim());
		// The password is trimmed and then hashed with JavaUtil.toMD5, so the bean never holds the
		// typed text.
		mLoginBean.setPassword(JavaUtil.toMD5(mLoginPassTxt.getText()
				.toString().trim()));
		mLoginBean.setImei("");
		mLoginBean.setSim("");
		mLoginBean.setUserKey("");
		mLoginBean.setYdsys("");
		mLoginBean.setDate("");
		mLoginBean.setTime("");

		mAsyncTask = new ConnectAsyncTask();

		// The task takes a single array: this activity, the bean, the listener that receives the
		// result, and the integer 20.
		Object[] objects = new Object[] { this, mLoginBean,
				connectLoginListener, 20 };

		mAsyncTask.execute(objects);

		// The wait dialog opens after the task starts, and every listener callback removes it.
		showDialog(DIALOG_SHOW_CONNECT);
	}

	// 监听返回信息
	ConnectAsyncTaskListener connectLoginListener = new ConnectAsyncTaskListener() {

		@Override
		public void onReturnSuccess(Object data) {
			// A result can arrive after the user has left. A finishing activity is skipped, so no
			// dialog or navigation runs on it.
			if (!MemberLoginActivity.this.isFinishing()) {
				removeDialog(DIALOG_SHOW_CONNECT);
				MemberInfo mInfo = (MemberInfo) data;

				// version

				String[] array = DataTools.getVersionInfo(
						MemberLoginActivity.this).split("\\|");

				String str = "";

				// Rebuilds the saved version string from its "|" fields. Field 11 is replaced by
				// the member's time stamp and field 12 by the friend stamp, and the last field is
				// dropped so that "end|" can be appended. For example, "a|b|end|" splits to [a, b,
				// end] because split drops the trailing empty piece; num is 2, so the loop yields
				// "a|b|" before "end|" is added. With 12 or fewer fields, field 12 is never
				// replaced.
				for (int i = 0, num = array.length - 1; i < num; i++) {

					if (i == 11) {
						str += mInfo.getTimeStamp() + "|";

					} else if (i == 12) {

						str += mInfo.getFriendStamp() + "|";

					} else {

						str += array[i] + "|";
					}

				}

				str += "end|";

				DataTools.saveVersionInfo(MemberLoginActivity.this, str);

				// The member is written to file, made current in ApplicationData and its time mark
				// saved, all before the broadcast goes out.
				FileTools.writeMemberInfoData(MemberLoginActivity.this, mInfo);
				mAppData.setMemberInfo(mInfo);
				DataTools.saveMark(MemberLoginActivity.this, mInfo.getUserId(),
						mInfo.getTimeMark());

				Intent broadcastIntent = new Intent();
				// Announces the login with the "mu.update.LEFT_MENU" broadcast.
				broadcastIntent.setAction("mu.update.LEFT_MENU");
				sendBroadcast(broadcastIntent);
				
				if(!login){
				
					// Booking mode: the query bean is stamped with user type "0" and the returned
					// id and password, then handed to the add-passenger screen as a top-level
					// extra.
					flightTaxQueryBean.setUserType("0");
					flightTaxQueryBean.setUserId(mInfo.getUserId());
					flightTaxQueryBean.setPassword(mInfo.getPassword());
					
					Intent nextIntent = new Intent("telvirex.sdsj.intent.action.ADD_PASSENGER_ACTIVITY");
					
					Bundle bundle = new Bundle();
					bundle.putParcelable("flightTaxQueryBean", flightTaxQueryBean);
					nextIntent.putExtras(bundle); // 记得put进去，不然没有值
					startActivity(nextIntent);
				}
				else
				{
					Intent nextIntent = new Intent("telvirex.sdsj.intent.action.INFO_VIEW_ACTIVITY");
					Bundle bundle = new Bundle();
					// CLEAR_TOP removes the screens above an existing info view. The info view
					// receives "info" = "memberInfo" inside a nested "bundle" extra.
					nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					bundle.putString("info", "memberInfo");
					nextIntent.putExtra("bundle", bundle);
					startActivity(nextIntent);
				}
				
				// Both branches close the login screen.
				finish();
			}
		}

		@Override
		public void onReturnFail(String errorMessage) {
			if (!MemberLoginActivity.this.isFinishing()) {
				removeDialog(DIALOG_SHOW_CONNECT);
				mEorrMessage = errorMessage;
				showDialog(DIALOG_SHOW_EORR);

			}
		}

		@Override
		public void onConnectionAborted(int result) {
			if (!MemberLoginActivity.this.isFinishing()) {
				removeDialog(DIALOG_SHOW_CONNECT);
				mEorrMessage = getString(R.string.connect_abnormal_all);
				showDialog(DIALOG_SHOW_EORR);
			}
		}
	};

	/**
	 * 按钮响应
	 */
	@Override
	public void onClick(View v) {
		if (v == mGetPassBtn) {
			Intent intent = new Intent("telvirex.sdsj.intent.action.PASSWORD_RECOVERY_ACTIVITY");
			startActivity(intent);
		}
		// 登录
		else if (v == mLoginBtn) {

			// ValidateUtil checks the phone as typed, and the password is only checked for being
			// empty. mLogin runs only when both checks pass.
			String name = mLoginPhoneTxt.getText().toString();
			String pass = mLoginPassTxt.getText().toString();

			if (!ValidateUtil.mobilePhoneValidate(name)) {
				Toast.makeText(this, getString(R.string.inputNumber),
						Toast.LENGTH_LONG).show();
			} else if (pass.equals("")) {
				Toast.makeText(this, getString(R.string.inputPassword),
						Toast.LENGTH_LONG).show();
			} else {
				mLogin();
			}

		}
		// 微博
		else if (v == mWeibo) {

			Intent intent = new Intent("telvirex.sdsj.intent.action.SINA_AUTHOR_LOGIN");

			// In booking mode the incoming bundle is replaced by a new one holding "flag" true and
			// the query bean; otherwise the original bundle is forwarded. This screen finishes
			// after every third-party launch.
			if (!login) {
				bundle = new Bundle();
				bundle.putBoolean("flag", true);
				bundle.putParcelable("flightTaxQueryBean", flightTaxQueryBean);

			}

			// Only the Weibo launch also sets a top-level "flag" extra to false.
			intent.putExtra("flag", false);
			intent.putExtra("bundle", bundle);

			startActivity(intent);
			finish();
		}
		// 腾讯QQ
		else if (v == mQQ) {

			Intent intent = new Intent(this.getApplicationContext(),
					TecentQQlanding.class);

			if (!login) {
				bundle = new Bundle();
				bundle.putBoolean("flag", true);
				bundle.putParcelable("flightTaxQueryBean", flightTaxQueryBean);

			}
			intent.putExtra("bundle", bundle);
			startActivity(intent);
			finish();
			
		}
		// 人人
		else if (v == mRenren) {

			Intent intent = new Intent("telvirex.sdsj.intent.action.RENREN_AUTHOR_LOGIN");

			if (!login) {
				bundle = new Bundle();
				bundle.putBoolean("flag", true);
				bundle.putParcelable("flightTaxQueryBean", flightTaxQueryBean);

			}
			intent.putExtra("bundle", bundle);
			startActivity(intent);
			finish();
		}
		// 腾讯微博授权 按钮的引用
		else if (v == tengxunweibo) {

			Intent intent = new Intent(this.getApplicationContext(),
					TecentWeiboAuthorLanding.class);
			if (!login) {
				bundle = new Bundle();
				bundle.putBoolean("flag", true);
				bundle.putParcelable("flightTaxQueryBean", flightTaxQueryBean);

			}
			intent.putExtra("bundle", bundle);
			startActivity(intent);
			finish();
		}
		// 开心网授权
		else if (v == mKaixin) {

			Intent intent = new Intent("telvirex.sdsj.intent.action.KAIXIN_OAUTH_ACTIVITY");
			if (!login) {
				bundle = new Bundle();
				bundle.putBoolean("flag", true);
				bundle.putParcelable("flightTaxQueryBean", flightTaxQueryBean);

			}
			intent.putExtra("bundle", bundle);
			startActivity(intent);
			finish();
		}

		// 头部返回按钮
		else if (v == mBack) {
			finish();
		}
		// 注册会员
		else if (v == mEnrollBtn) {

			Intent intent = new Intent("telvirex.sdsj.intent.action.REGIT_MEMBER");

			// Registration opens on top of this screen without finishing it.
			startActivity(intent);

		}
		//显示密码
		else if(v==eyePassword){
			// Masked uses the text class plus the password variation. Shown uses the
			// visible-password variation alone.
			if(isChecked){
				isChecked = false;
				mLoginPassTxt.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			}else{
				isChecked = true;
				mLoginPassTxt.setInputType(EditorInfo.TYPE_CLASS_TEXT
						| EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
			}
		}
		else if(v==mDirectlyTicketBut){
			
			// Skip-login booking: the query bean goes on unchanged, with no user id set, as a
			// top-level extra.
			Intent nextIntent = new Intent("telvirex.sdsj.intent.action.ADD_PASSENGER_ACTIVITY");
			
			Bundle bundle = new Bundle();
			bundle.putParcelable("flightTaxQueryBean", flightTaxQueryBean);
			nextIntent.putExtras(bundle); // 记得put进去，不然没有值
			startActivity(nextIntent);
			finish();
			
		}

	}

	/**
	 * 弹窗响应
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Each id is built once and cached until removeDialog discards it, so the next showDialog
		// builds it again. That is why the error dialog picks up a fresh mEorrMessage every time.
		Dialog dialog = null;
		switch (id) {
		case DIALOG_SHOW_REGIST_CONNECT:
			View layout1 = LayoutInflater.from(this).inflate(
					R.layout.loding_wait, null);
			// 得到加载view
			ImageView animImg1 = (ImageView) layout1
					.findViewById(R.id.animImg);

			loadingAnimation = (AnimationDrawable) animImg1.getBackground();
			// Posting delays start() until the image view has been attached to a window.
			animImg1.post(new Runnable() {

				@Override
				public void run() {
					loadingAnimation.start();
				}
			});

			dialog = new Dialog(this, R.style.dialog);
			dialog.setContentView(layout1);
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					// Cancelling the wait dialog cancels the running task with interruption, but
					// only if the task is not already cancelled. It also stops the animation and
					// discards the dialog.
					if (!mAsyncTask.isCancelled()) {
						mAsyncTask.cancel(true);

						loadingAnimation.stop();
						removeDialog(DIALOG_SHOW_REGIST_CONNECT);

					}
				}
			});

			break;

		// The OK button and a cancel both remove the dialog, so the next error is built with new
		// text.
		case DIALOG_SHOW_EORR:
			dialog = new AlertDialog.Builder(this).setTitle(R.string.enroll_info)
					.setMessage(mEorrMessage).setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface arg0, int arg1) {
									removeDialog(DIALOG_SHOW_EORR);
								}
							})
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									removeDialog(DIALOG_SHOW_EORR);
								}
							}).create();
			break;
		case DIALOG_SHOW_CONNECT:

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
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					if (!mAsyncTask.isCancelled()) {
						mAsyncTask.cancel(true);

						loadingAnimation.stop();
						removeDialog(DIALOG_SHOW_CONNECT);

					}
				}
			});
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Reads the state from isLogself itself, then saves it to loginPrefs so the choice
		// persists.
		if(isLogself.isChecked()){
			this.isLogindelf = true;
		}else{
			
			this.isLogindelf = false;
		}
		
		loginPrefs.edit().putBoolean("isLogindelf",isLogindelf).commit();
	}

}
