/*
 * Shows the signed-in member's profile in editable fields, lets the user pick an ID type, and
 * submits the edited profile through a background task. onCreate reads the cached member from the
 * application object, maps its stored ID type code to a list position, fills the fields and wires
 * the clicks. On confirm, change() builds a request bean from the fields plus cached values,
 * starts the task and shows a modal wait dialog. The listener then either stores the returned
 * member in the version info, a file and the application object and closes the screen, or shows an
 * error dialog.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.MemberInfoChangeBean;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.DataTools;
import com.telvirex.sdsj.utils.FileTools;
import com.telvirex.sdsj.utils.JavaUtil;

public class MemberInfoChangeActivity extends MyActivity implements
		View.OnClickListener {
	private EditText mEmail, mRealName, mIdNumber, mPostCode, mAddress;
	private TextView mIdType;
	private MemberInfo mInfo;
	private ApplicationData mAppData;
	/**
	 * Display labels for the ID type picker; list position 0, 1, 2 corresponds to stored codes 0,
	 * 4, 5.
	 */
	private String[] mIdTypeArrays;
	/**
	 * Stays -1 until the user picks from the ID type dialog, then holds the stored code (0, 4 or
	 * 5), not the list position.
	 */
	private int mIdPosition = -1;
	private Button mMemberInfoModify;
	private ConnectAsyncTask mAsyncTask;
	private String mErrorMessage;
	/**
	 * List position of the current ID type; stays 0 when the stored code is not 0, 4 or 5.
	 */
	private int mIndex;
	/**
	 * Dialog ids handed to showDialog and switched on in onCreateDialog.
	 */
	private static final int CONNECT_DIALOG = 1;
	private static final int ERROR_DIALOG = 2;
	private static final int IDTYPE_DIALOG = 0;
	private static final int PASS_Word = 3;
	/**
	 * Loading animation of the wait dialog, started once its image view has been posted.
	 */
	private AnimationDrawable ad;
	private EditText phoneNumer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.member_info_change);
		// initValue must run before initValueToView because it fills mInfo, mIdTypeArrays and
		// mIndex; a non-numeric stored ID type makes parseInt throw here.
		initValue();
		initView();
		initValueToView();
		initListener();
	}

	private void initValue() {
		mAppData = (ApplicationData) getApplicationContext();
		mInfo = mAppData.getMemberInfo();
		mIdTypeArrays = getResources().getStringArray(R.array.idType_array);
		for (int i = 0; i < mIdTypeArrays.length; i++) {

			Log.i("mIdTypeArrays", mIdTypeArrays[i] + "");

		}
		getPosition(Integer.parseInt(mInfo.getIdType()));
		setActivityName(mInfo.getName());
	}

	private void initView() {
		mMemberInfoModify = (Button) findViewById(R.id.confirm_memberinfo);
		mEmail = (EditText) findViewById(R.id.email);
		mRealName = (EditText) findViewById(R.id.realname);
		phoneNumer = (EditText) findViewById(R.id.phone_number);
		mIdNumber = (EditText) findViewById(R.id.idnumber);
		mPostCode = (EditText) findViewById(R.id.postcode);
		mIdType = (TextView) findViewById(R.id.Idtype);
		mAddress = (EditText) findViewById(R.id.address);

		// Caps the phone at 11 characters; onClick rejects 1 to 10, so a submitted phone is either
		// empty or exactly 11 long.
		InputFilter[] filters = { new InputFilter.LengthFilter(11) };
		phoneNumer.setFilters(filters);
		InputFilter[] filters1 = { new InputFilter.LengthFilter(6) };
		mPostCode.setFilters(filters1);
	}

	private void initValueToView() {
		mEmail.setText(mInfo.getEmail());
		mRealName.setText(mInfo.getName());
		phoneNumer.setText((mInfo.getMobile()));
		mPostCode.setText(mInfo.getPostCode());
		mAddress.setText(mInfo.getAddress());
		mIdType.setText(mIdTypeArrays[mIndex]);
		mIdNumber.setText(mInfo.getIdNumber());
		// The 18-character cap and the watcher are attached only when the initial type label
		// matches this entry; picking another type later in the dialog neither adds nor removes
		// them.
		if (mIdType.getText().equals("居民身份证")) {
			InputFilter[] filters = { new InputFilter.LengthFilter(18) };
			mIdNumber.setFilters(filters);
			mIdNumber.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Only digits and latin letters are accepted; drop any other last character
					try {
						String temp = s.toString();
						// Examines only the newest last character: typing 'X' (88) is kept, '-'
						// (45) is deleted. On empty text substring throws and the empty catch
						// leaves the text as is.
						String tem = temp.substring(temp.length() - 1,
								temp.length());
						char[] mid = tem.toCharArray();
						int a = (int) mid[0];
						if (((a < 48) || (a > 57)) && (a < 65 || a > 90)
								&& (a < 97 || a > 122)) {
							s.delete(temp.length() - 1, temp.length());
						}
					} catch (Exception e) {

					}
				}
			});
		}
	}

	/**
	 * Inverse of the mapping in the ID type dialog; unknown codes leave mIndex unchanged.
	 */
	public void getPosition(int index) {
		switch (index) {
		case 0:
			mIndex = 0;
			break;
		case 4:
			mIndex = 1;
			break;
		case 5:
			mIndex = 2;
			break;

		default:
			break;
		}
	}

	private void initListener() {
		mMemberInfoModify.setOnClickListener(this);
		mIdType.setOnClickListener(this);
	}

	private void change() {
		MemberInfoChangeBean miChangeBean = new MemberInfoChangeBean();
		miChangeBean.setUserType(mInfo.getUserType());
		miChangeBean.setVersion("SA1 V3.13.00");
		miChangeBean.setUserid(mInfo.getUserId());
		miChangeBean.setRealname(mRealName.getText().toString());
		// Without a dialog choice the cached code string is resent; picking the second list item
		// sends "4".
		if (mIdPosition == -1) {
			miChangeBean.setIdtype(mInfo.getIdType());
		} else {
			miChangeBean.setIdtype(mIdPosition + "");
		}
		miChangeBean.setIdnumber(mIdNumber.getText().toString());
		miChangeBean.setMobile(phoneNumer.getText().toString());
		miChangeBean.setEmail(mEmail.getText().toString());
		miChangeBean.setAddr(mAddress.getText().toString());
		miChangeBean.setPostcode(mPostCode.getText().toString());
		// Fields this screen does not edit are sent empty or copied from the cached member, so the
		// request carries a full profile.
		miChangeBean.setSetup("");
		// The nickname is sent equal to the real name field.
		miChangeBean.setNickname(mRealName.getText().toString());
		miChangeBean.setSex(mInfo.getSex());
		miChangeBean.setPubstate(mInfo.getPubState());
		miChangeBean.setPhone(mInfo.getPhone());
		miChangeBean.setBirthday(mInfo.getBirthday());
		miChangeBean.setPassword(mInfo.getPassword());
		miChangeBean.setCardtype("");
		miChangeBean.setMemberId("");
		miChangeBean.setFfppass("");
		mAsyncTask = new ConnectAsyncTask();
		// The task receives the context, the bean, the listener and the number 22, in this array
		// order.
		Object[] objects = { MemberInfoChangeActivity.this, miChangeBean,
				connectChangeListener, 22 };
		mAsyncTask.execute(objects);
		// The wait dialog cannot be cancelled; each listener callback removes it.
		showDialog(CONNECT_DIALOG);
	}

	@Override
	public void onClick(View v) {
		if (v == mMemberInfoModify) {

			// An empty phone passes, so only a partly typed number blocks the request.
			if (phoneNumer.getText().toString().length() > 0
					&& phoneNumer.getText().toString().length() < 11) {
				Toast.makeText(getApplicationContext(), "电话位数为11，请填写完整",
						Toast.LENGTH_SHORT).show();

			} else {
				change();
			}

		} else if (v == mIdType) {
			showDialog(IDTYPE_DIALOG);
		}

		// The superclass click handling runs for every view, after this screen's own handling.
		super.onClick(v);
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		Dialog dialog = null;
		switch (id) {
		case IDTYPE_DIALOG:
			dialog = new AlertDialog.Builder(this)
					.setTitle(getResources().getString(R.string.member_id_type))
					.setItems(mIdTypeArrays, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Turns the list position into the stored code that change() sends.
							switch (which) {
							case 0:
								mIdPosition = 0;
								break;
							case 1:
								mIdPosition = 4;
								break;
							case 2:
								mIdPosition = 5;
								break;
							default:
								break;
							}
							mIdType.setText(mIdTypeArrays[which]);
						}
					}).create();
			break;
		case CONNECT_DIALOG:
			LayoutInflater factory = LayoutInflater.from(this);
			final View DialogView = factory
					.inflate(R.layout.loding_wait, null);
			ImageView imgView = (ImageView) DialogView
					.findViewById(R.id.animImg);// 找到你要设置背景的控件
			// The layout's background must be an AnimationDrawable; starting it is posted so it
			// runs after the view is attached.
			ad = (AnimationDrawable) imgView.getBackground();
			imgView.post(new Runnable() {
				@Override
				public void run() {
					ad.start();
				}
			});
			dialog = new Dialog(this, R.style.dialog);
			dialog.setContentView(DialogView);
			dialog.setCancelable(false);
			break;
		case ERROR_DIALOG:
			dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.software_notice)
					.setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									removeDialog(ERROR_DIALOG);
								}
							})
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									removeDialog(ERROR_DIALOG);
								}
							}).create();
			break;
		// Compares the MD5 of the trimmed input with the cached password and submits only on a
		// match.
		case PASS_Word:
			LayoutInflater mFactory = LayoutInflater.from(this);
			final View passwordView = mFactory.inflate(R.layout.password_com,
					null);
			final EditText passwordInput = (EditText) passwordView
					.findViewById(R.id.edit);
			passwordInput.setText("");
			dialog = new AlertDialog.Builder(this)
					.setTitle("请输入密码")
					.setView(passwordView)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									removeDialog(PASS_Word);
									String password = passwordInput.getText()
											.toString().trim();
									password = JavaUtil.toMD5(password);
									if (password.equals(mInfo.getPassword())) {
										change();
									} else {
										Toast.makeText(
												MemberInfoChangeActivity.this,
												getString(R.string.password_error_info),
												Toast.LENGTH_SHORT).show();
									}

								}
							}).create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	/**
	 * Each callback checks isFinishing first so no dialog or state change happens after the screen
	 * has begun closing.
	 */
	ConnectAsyncTaskListener connectChangeListener = new ConnectAsyncTaskListener() {
		@Override
		public void onReturnSuccess(Object data) {
			removeDialog(CONNECT_DIALOG);
			if (!MemberInfoChangeActivity.this.isFinishing()) {
                MemberInfo memberInfo = ((MemberInfo) data);
				// Carries the cached phone books over to the returned member before it replaces
				// the cached one.
				memberInfo.setPhoneBooks(mInfo.getPhoneBooks());
				String[] infos = DataTools.getVersionInfo(
						MemberInfoChangeActivity.this).split("\\|");
				// With fields "a|b|c", j is 3, the loop copies "a|b|" and "end|" is appended,
				// giving "a|b|end|"; field 11 is replaced only when there are at least 13 fields.
				int j = infos.length;
				String newVersionInfo = "";

				// Rebuild the version info, replacing field 11 with the member timestamp
				for (int i = 0; i < j - 1; i++) {
					if (i == 11) {
						newVersionInfo += (memberInfo.getTimeStamp() + "|");
					} else {
						newVersionInfo += (infos[i] + "|");
					}

				}
				newVersionInfo += ("end" + "|");
				DataTools.saveVersionInfo(MemberInfoChangeActivity.this,
						newVersionInfo);
				Toast.makeText(MemberInfoChangeActivity.this,
						R.string.modify_success, Toast.LENGTH_SHORT).show();

				// The new member is written to file before it replaces the one held by the
				// application object.
				FileTools.writeMemberInfoData(MemberInfoChangeActivity.this,
						memberInfo);
				// Keeps the auth type of the currently cached member, read before setMemberInfo
				// overwrites it.
				memberInfo.setAuthType(mAppData.getMemberInfo().getAuthType());
				mAppData.setMemberInfo(memberInfo);
				MemberInfoChangeActivity.this.finish();
			}
		}

		@Override
		public void onReturnFail(String errorStr) {
			if (!MemberInfoChangeActivity.this.isFinishing()) {
				// The message is stored before showDialog, since the error dialog reads
				// mErrorMessage when it is built.
				mErrorMessage = errorStr;
				removeDialog(CONNECT_DIALOG);
				showDialog(ERROR_DIALOG);
			}
		}

		@Override
		public void onConnectionAborted(int iResult) {
			if (!MemberInfoChangeActivity.this.isFinishing()) {
				// Aborted connections show one fixed message whatever the result code.
				mErrorMessage = getString(R.string.connect_abnormal_all);
				removeDialog(CONNECT_DIALOG);
				showDialog(ERROR_DIALOG);
			}
		}
	};
}
