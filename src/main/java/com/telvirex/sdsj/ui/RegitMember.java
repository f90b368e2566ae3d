/*
 * Collects registration details, validates them and submits a MemberRegisterBean through
 * ConnectAsyncTask. initValue derives a page URL from the connection URL and loads the id-type
 * labels. initView binds the fields, limits input lengths and routes clicks to onClick. onClick
 * validates the input and calls register, which shows a non-cancelable wait dialog until
 * connectRegisterListener reports back. On success the returned member is written to the version
 * info, a file and the application object before the screen returns home; failures reopen the
 * error dialog with the new message.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.MemberRegisterBean;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.DataTools;
import com.telvirex.sdsj.utils.FileTools;
import com.telvirex.sdsj.utils.JavaUtil;
import com.telvirex.sdsj.utils.MyActivityManager;
import com.telvirex.sdsj.utils.ValidateUtil;

public class RegitMember extends MyActivity {
	private EditText mPass;
	private EditText mCpass;
	private EditText mPhone;
	private EditText mName;
	private EditText mMail;
	private Button okBtn;
	private ApplicationData mAppData;
	private ConnectAsyncTask mAsyncTask;
	private static final int DIALOG_SHOW_CONNECT = 0x0000000;
	private static final int DIALOG_SHOW_EORR = 0x0000001;
	private static final int DIALOG_SHOW_REGIST_CONNECT = 0x0000002;
	private static final int DIALOG_SHOW_IDTYPE=0x0000003;
	private String mEorrMessage = "";
	private MemberInfo rinfo;
	private AnimationDrawable ad;
	private TextView law;
	private String url2="";
	private EditText mIdNum;
	private TextView mIdType;
	private String[] ids=null;
	private EditText mAddress;
	private EditText mPost;
	/**
	 * Id-type code sent with the registration; it stays 0 until a type is picked, matching the
	 * default label set in initView.
	 */
	private int mIdPosition=0;
	private CheckBox isChecked;
	private String url="?m=55&type=2&code=30302&sourceId=hcbe_jnap";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.regedit_member);
		setActivityName("注册");
		initValue();
		initView();
	}

	private void initValue() {
		mAppData = (ApplicationData) getApplicationContext();
		String[] arrary = mAppData.getConnURL().split("\\/");
		for (int i = 0; i < arrary.length -1; i++) {
			url2 += arrary[i] + "/";
		}
		url2+="webview/aircrafttype/notice.html";
		ids=getResources().getStringArray(R.array.idType_array);
	}

	private void initView() {
		mPhone = (EditText) findViewById(R.id.phone_login);
		mName = (EditText) findViewById(R.id.name_regist);
		mIdNum = (EditText) findViewById(R.id.id_regist);
		mMail = (EditText) findViewById(R.id.mail_regist);
		mPost=(EditText) findViewById(R.id.post_regist);
		mAddress=(EditText) findViewById(R.id.address_regist);
		mIdType = (TextView) findViewById(R.id.idtype_regist);
		mCpass = (EditText) findViewById(R.id.pass_regist);
		mPass = (EditText) findViewById(R.id.con_pass_regist);
		okBtn = (Button) findViewById(R.id.login_btn);
		// ids needs at least one entry; the first label is the default and corresponds to
		// mIdPosition 0.
		mIdType.setText(ids[0]);
		mPhone.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		mPost.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		// The 18-character limit and the letter/digit watcher are installed only when the default
		// label equals this text; picking another type later in the dialog neither adds nor
		// removes them.
		if(mIdType.getText().equals("居民身份证"))
		{
			mIdNum.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18) });
			mIdNum.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					
				}
				
				// 只保留字母和数字，删除最后输入的其他字符
				@Override
				public void afterTextChanged(Editable s) {
					try{
						String temp = s.toString();
						// On empty text substring(-1, 0) throws and the empty catch swallows it,
						// so clearing the field does nothing here. Only the final character is
						// examined: pasting "1a-2" is kept because its last character '2' is a
						// digit.
						String tem = temp.substring(temp.length()-1,temp.length());
						char[] temC = tem.toCharArray();
						int mid = temC[0];
						if((mid>=48&&mid<=57)||(mid>=65&&mid<=90)||(mid>=97&&mid<=122))
						{
							
						}else{
						// Deleting edits s, which runs this watcher again on the shortened text,
						// and that pass checks the new last character.
						s.delete(temp.length()-1, temp.length());
						}
						
					}catch(Exception ex){}
				}
			});
		}
		okBtn.setOnClickListener(this);
		mIdType.setOnClickListener(this);
		law = (TextView) findViewById(R.id.law);
		law.setText(Html.fromHtml("<u>同意并接受示例空港法律条款</u>"));
		isChecked=(CheckBox) findViewById(R.id.isChecked);
		law.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == okBtn) {
			String pass = mPass.getText().toString().trim();
			String phone = mPhone.getText().toString().trim();
			String cpass = mCpass.getText().toString().trim();
			String Num = mIdNum.getText().toString().trim();
			String mail = mMail.getText().toString().trim();
			if (!ValidateUtil.mobilePhoneValidate(phone)) {
				Toast.makeText(RegitMember.this,
						getString(R.string.please_input_mobile),
						Toast.LENGTH_SHORT).show();
				return;
			} else if (pass.equals("")) {
				Toast.makeText(RegitMember.this,
						getString(R.string.input_password_confirm),
						Toast.LENGTH_SHORT).show();
				return;
			}else if(Num.length()>0&&mIdType.getText().equals("居民身份证")&&!ValidateUtil.personIdValidation(Num)){
				Toast.makeText(RegitMember.this, "请输入规范证件号码！",
				Toast.LENGTH_SHORT).show();
				return;
			}else if(mail.length()>0&&!ValidateUtil.emailValidate(mail)){
				Toast.makeText(RegitMember.this, "请输入规邮箱地址！",
						Toast.LENGTH_SHORT).show();
				return;
			}
			else if (!cpass.equals(pass)) {
				Toast.makeText(RegitMember.this,
						getString(R.string.password_error_one),
						Toast.LENGTH_SHORT).show();
				return;
			} else {
				if(!isChecked.isChecked()){
					Toast.makeText(RegitMember.this, "请选择法律条款",
							Toast.LENGTH_SHORT).show();
					return;
				}
				else{
				// Reached only when cpass equals pass; the server receives the JavaUtil.toMD5
				// digest, not the typed password.
				register(phone, JavaUtil.toMD5(cpass));
				}
			}
		} 
		else if(v==mIdType){
			showDialog(DIALOG_SHOW_IDTYPE);
		}
		else if(v==law){
			Intent intent = new Intent(this,LawInfoActivity.class);
			intent.putExtra("url", mAppData.getConnURL() + url);
			startActivity(intent);
		 }
		// Runs after register or the dialog and page openers, but not after a failed check, whose
		// return skips the base-class handling.
		super.onClick(v);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_SHOW_CONNECT:
			View view = LayoutInflater.from(RegitMember.this).inflate(
					R.layout.loding_wait, null);
			ImageView iv = (ImageView) view.findViewById(R.id.animImg);
			ad = (AnimationDrawable) iv.getBackground();
			iv.post(new Runnable() {
				@Override
				public void run() {
					ad.start();
				}
			});
			dialog = new Dialog(this, R.style.dialog);
			dialog.setContentView(view);
			dialog.setCancelable(false);
			break;
		case DIALOG_SHOW_EORR:
			dialog = new AlertDialog.Builder(RegitMember.this)
					.setTitle(R.string.enroll_info).setMessage(mEorrMessage)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {
									// removeDialog discards the cached instance, so the next
									// failure builds a fresh dialog carrying the updated
									// mEorrMessage.
									removeDialog(DIALOG_SHOW_EORR);
								}
							}).create();
			break;
		case DIALOG_SHOW_REGIST_CONNECT:
            View registview = LayoutInflater.from(RegitMember.this).inflate(R.layout.loding_wait, null);
            ImageView registiv = (ImageView) registview.findViewById(R.id.animImg);
            // ad is one field shared by both wait dialogs, so it refers to whichever was created
            // last.
            ad = (AnimationDrawable) registiv.getBackground();
            registiv.post(new Runnable()   
                {   
					@Override
                    public void run()   
                    {   
						ad.start();           
                    }
                }); 
            dialog=new Dialog(this,R.style.dialog);
            dialog.setContentView(registview);
            // Back cannot dismiss it; it stays until a listener callback removes it.
            dialog.setCancelable(false);
            break;
		case DIALOG_SHOW_IDTYPE:
			dialog = new AlertDialog.Builder(RegitMember.this)
			.setTitle("证件类型").setItems(ids, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// 列表位置转换为提交的证件类型代码
					switch(which)
					{
					// Positions beyond 2 leave mIdPosition unchanged while the label still changes
					// to ids[which].
					case 0:
						mIdPosition=0;
						break;
					case 1:
						mIdPosition=4;
						break;
					case 2:
						mIdPosition=5;
						break;
					}
					mIdType.setText(ids[which]);
					removeDialog(DIALOG_SHOW_IDTYPE);
				}
			}).create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	ConnectAsyncTaskListener connectRegisterListener = new ConnectAsyncTaskListener() {

		@Override
		public void onReturnSuccess(Object data) {
			if (isFinishing()) {
				return;
			}

			removeDialog(DIALOG_SHOW_REGIST_CONNECT);
			Toast.makeText(RegitMember.this, "注册成功！请及时完善会员信息",
					Toast.LENGTH_LONG).show();
			MemberInfo mInfo = (MemberInfo) data;
			String newInfo = "";
			// Rebuilds the stored "|"-separated version string. Fields 11 and 12 become the
			// member's time stamp and friend stamp, and the other fields are copied. The last
			// field is dropped and "end|" is appended. For "a|b|end|", which has fewer than 12
			// fields, the result is again "a|b|end|".
			String[] info = DataTools.getVersionInfo(RegitMember.this).split(
					"\\|");
			for (int i = 0; i < info.length - 1; i++) {
				if (i == 11) {
					newInfo += mInfo.getTimeStamp() + "|";
				} else if (i == 12) {
					newInfo += mInfo.getFriendStamp() + "|";
				} else {
					newInfo += info[i] + "|";
				}
			}
			newInfo += "end|";
			// Version string, member file and in-memory member are all updated before
			// backhomeActivity and finish close the screen.
			DataTools.saveVersionInfo(RegitMember.this, newInfo);
			FileTools.writeMemberInfoData(RegitMember.this, mInfo);
			mAppData.setMemberInfo(mInfo);
			MyActivityManager.getScreenManager().backhomeActivity(
					RegitMember.this);
			RegitMember.this.finish();
		}

		@Override
		public void onReturnFail(String errorMessage) {
			if (isFinishing()) {
				return;
			}
			removeDialog(DIALOG_SHOW_REGIST_CONNECT);
			mEorrMessage = errorMessage;
			// The cached error dialog is removed before showing, so onCreateDialog runs again and
			// picks up the new message.
			removeDialog(DIALOG_SHOW_EORR);
			showDialog(DIALOG_SHOW_EORR);
		}

		@Override
		public void onConnectionAborted(int result) {
			if (isFinishing()) {
				return;
			}
			removeDialog(DIALOG_SHOW_REGIST_CONNECT);
			mEorrMessage = getString(R.string.connect_abnormal_all);
			removeDialog(DIALOG_SHOW_EORR);
			showDialog(DIALOG_SHOW_EORR);
		}

	};

	/**
	 * Fields the form does not collect are sent as empty strings or 0, with registration type "1".
	 * Name, id number, email, address and postal code are sent untrimmed, while the phone arrives
	 * trimmed from onClick.
	 */
	private void register(String phone, String password) {
		MemberRegisterBean mRegisterBean = new MemberRegisterBean();
		mRegisterBean.setRrmc("");
		mRegisterBean.setRegType("1");
		mRegisterBean.setCheckcode("");
		mRegisterBean.setMobile(phone);
		mRegisterBean.setName(mName.getText().toString());
		mRegisterBean.setIdType(String.valueOf(mIdPosition));
		mRegisterBean.setIdNumber(mIdNum.getText().toString());
		mRegisterBean.setEmail(mMail.getText().toString());
		mRegisterBean.setIntroducer("");
		mRegisterBean.setPassword(password);
		mRegisterBean.setImei("");
		mRegisterBean.setSim("");
		mRegisterBean.setUserKey("");
		mRegisterBean.setAddress(mAddress.getText().toString());
		mRegisterBean.setPostCode(mPost.getText().toString());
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
		Object[] objects = new Object[] { this, mRegisterBean,
				connectRegisterListener, 21 };
		mAsyncTask.execute(objects);
		// The wait dialog opens after execute; each listener callback removes it unless the
		// activity is finishing.
		showDialog(DIALOG_SHOW_REGIST_CONNECT);
	}
}
