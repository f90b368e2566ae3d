/*
 * Screen for entering a passenger's name, ID type, ID number and optional mobile number, with
 * validation before anything is saved. Intent extras decide how the form is pre-filled: from an
 * SMS contact ("mobile"), from an existing PhoneBook being edited ("newInfo"), or empty. On
 * confirm, if setFlag is set, a ConnectAsyncTask sends mFriendBookBean and mSaveListener writes
 * the reply into the shared MemberInfo. Otherwise the PhoneBook goes straight back to the caller
 * through setResult. Dialogs are built lazily in onCreateDialog by id and removed rather than
 * dismissed, so each showDialog call rebuilds them with fresh state.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.FriendBookBean;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.PhoneBook;
import com.telvirex.sdsj.entity.SmsContent;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.FileTools;
import com.telvirex.sdsj.utils.ValidateUtil;

import java.io.IOException;
import java.io.InputStream;

public class AddFriendBook extends MyActivity implements View.OnClickListener {

	private EditText mFriendName;// 姓名
	private EditText mFriendIdNum;// 证件号
	private EditText mFriendPhone;// 手机号
	private RelativeLayout memberLinear;

	private AnimationDrawable ad; // 动画帧

	private TextView mFriendIdType; // 证件类型
	private TextView mEnterBut; // 确认
	private CheckBox msetBut;

	private ApplicationData mAppData;
	private FriendBookBean mFriendBookBean;
	private MemberInfo memberInfo;
	private SmsContent smsContent;
	private PhoneBook phoneBook;

	private boolean mobile;
	/**
	 * Read only when mobile is true; it chooses between the two titles.
	 */
	private boolean from;

	/**
	 * Set by saveBook and cleared by every mSaveListener callback, so a second confirm tap cannot
	 * start an overlapping request.
	 */
	private boolean mIsBusy = false;
	/**
	 * Captured when SHOW_DIALOG_ERROR is built, which happens on each showDialog call because the
	 * error dialog is always removed after use.
	 */
	private String mErrorMessage;

	private ConnectAsyncTask mConnectAsyncTask;

	private String[] friendIdArray = null;
	/**
	 * Codes indexed in parallel with friendIdArray: display label i corresponds to code
	 * friendIdType[i].
	 */
	private String[] friendIdType = { "0", "4", "5" };

	/**
	 * "-1" means the user has not picked a type in the dialog. initsVaule then keeps the edited
	 * entry's type or falls back to "0".
	 */
	private String mIdPosition = "-1";
	private String text;

	/**
	 * True when an existing entry is being edited.
	 */
	private boolean mFlag = false;

	/**
	 * Decides whether confirm saves to the server (true) or only returns the entry to the caller.
	 * It starts true, is cleared for an empty user id or edit mode, and then follows the checkbox.
	 */
	private boolean setFlag = true;

	// 保存会话的返回信息
	ConnectAsyncTaskListener mSaveListener = new ConnectAsyncTaskListener() {

		@Override
		public void onReturnSuccess(Object pConnectResultData) {
			// Skips UI work once the activity is finishing, since showing a dialog then would
			// fail.
			if (!AddFriendBook.this.isFinishing()) {
				mErrorMessage = null;
				removeDialog(SHOW_DIALOG_CONNECT);
				mIsBusy = false;
				MemberInfo mInfo = (MemberInfo) pConnectResultData;
				// Only the two stamps and the phone book list are copied from the reply; the rest
				// of the shared memberInfo is kept. It is then persisted before the success dialog
				// appears.
				memberInfo.setTimeStamp(mInfo.getTimeStamp());
				memberInfo.setFriendStamp(mInfo.getFriendStamp());
				memberInfo.setPhoneBooks(mInfo.getPhoneBooks());

				FileTools.writeMemberInfoData(AddFriendBook.this, memberInfo);
				showDialog(DIALOG_SHOW_SAVE_SUCCESS);

			}

		}

		@Override
		public void onReturnFail(String pErrorMessage) {
			if (!AddFriendBook.this.isFinishing()) {
				removeDialog(SHOW_DIALOG_CONNECT);
				mErrorMessage = pErrorMessage;
				mIsBusy = false;
				showDialog(SHOW_DIALOG_ERROR);
			}

		}

		@Override
		public void onConnectionAborted(int pEventType) {
			if (!AddFriendBook.this.isFinishing()) {
				removeDialog(SHOW_DIALOG_CONNECT);
				mIsBusy = false;
				mErrorMessage = getString(R.string.connect_abnormal_all);
				showDialog(SHOW_DIALOG_ERROR);
			}

		}

	};

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {

		super.onCreate(pSavedInstanceState);
		this.setMyContentView(R.layout.add_friend_book);
		setActivityName("添加新乘客");
		// initValue must run first: initView reads memberInfo and mFlag, and initValueToView reads
		// the extras and arrays it loads.
		initValue();
		initView();
		initValueToView();
		initListener();
	}

	public void initValue() {
		mAppData = (ApplicationData) getApplicationContext();
		phoneBook = new PhoneBook();
		memberInfo = mAppData.getMemberInfo();
		friendIdArray = getResources().getStringArray(R.array.idType_array);
		mFriendBookBean = new FriendBookBean();
		mFlag = getIntent().getBooleanExtra("newInfo", false);
		mobile = getIntent().getBooleanExtra("mobile", false);
		from = getIntent().getBooleanExtra("from", false);
		if (mobile) {
			smsContent = getIntent().getParcelableExtra("smscontent");
			if (from) {
				setActivityName("添加新乘客");
			} else {
				setActivityName("添加亲友");
			}
		} else {
			if (mFlag) {
				phoneBook = getIntent().getParcelableExtra("newbook");
				setActivityName("修改乘客人");
			}
		}
		try {
			InputStream is = getAssets().open("explanation.txt");
			// available() sizes the buffer, and the whole asset is taken in a single read call.
			int size = is.available();

			// Read the entire asset into a local byte buffer.
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();

			// Convert the buffer into a string.
			text = new String(buffer, "GB2312");

		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void initView() {
		memberLinear = (RelativeLayout) findViewById(R.id.aLinear);

		msetBut = (CheckBox) findViewById(R.id.friend_btn);

		// With an empty user id the save-to-server option is hidden and disabled.
		if (memberInfo.getUserId().equals("")) {
			memberLinear.setVisibility(View.GONE);
			setFlag = false;
		}
		if (mFlag) {
			memberLinear.setVisibility(View.GONE);
			setFlag = false;
		}
		mFriendName = (EditText) findViewById(R.id.friend_realName);
		mFriendIdNum = (EditText) findViewById(R.id.friend_idnumber);
		mFriendIdType = (TextView) findViewById(R.id.friend_Idtype);
		mFriendPhone = (EditText) findViewById(R.id.friendMobile);
		mEnterBut = (TextView) findViewById(R.id.friend_addBut);
	}

	public void initValueToView() {
		if (mobile) {
			mFriendName.setText(smsContent.getPhoneName());
			mFriendPhone.setText(smsContent.getPhoneNumber());
			mFriendIdType.setText(friendIdArray[0]);
		} else {
			if (mFlag) {
				mFriendName.setText(phoneBook.getName());
				mFriendPhone.setText(phoneBook.getMobile());
				mFriendIdNum.setText(phoneBook.getIdNumber());
				String id = phoneBook.getIdType();
				// Maps the stored code back to its label. If no code matches, the label keeps its
				// layout default.
				int num = friendIdType.length;
				for (int i = 0; i < num; i++) {
					if (friendIdType[i].equals(id)) {
						mFriendIdType.setText(friendIdArray[i]);
					}
				}
			} else {
				mFriendIdType.setText(friendIdArray[0]);
			}
		}
		// The 18-character limit and watcher are attached only if the starting label matches.
		// Picking another type later leaves them in place.
		if (mFriendIdType.getText().equals("居民身份证")) {
			mFriendIdNum.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18) });
			mFriendIdNum.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// 只保留数字和字母, 其它字符删除
					try {
						String temp = s.toString();
						// Only the last character is checked. Example: typing "3201-" makes '-'
						// (45) fall outside 48–57, 65–90 and 97–122, so it is deleted. The delete
						// fires this callback again, and the new last character '1' passes. Empty
						// text makes substring throw, which the empty catch swallows.
						String tem = temp.substring(temp.length() - 1, temp.length());
						char[] temC = tem.toCharArray();
						int mid = temC[0];
						if ((mid >= 48 && mid <= 57) || (mid >= 65 && mid <= 90) || (mid >= 97 && mid <= 122)) {
						} else {
							s.delete(temp.length() - 1, temp.length());
						}
					} catch (Exception e) {

					}
				}
			});
		}
	}

	public void initListener() {
		mFriendIdType.setOnClickListener(this);
		mEnterBut.setOnClickListener(this);
		msetBut.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					setFlag = true;
				} else {
					setFlag = false;
				}

			}
		});
	}

	@Override
	public void onClick(View v) {
		// Either branch falls through to super.onClick unless a validation check returns early.
		if (v == mFriendIdType) {
			showDialog(IDTYPE_DIALOG);
		} else if (v == mEnterBut) {
			Log.i("t---->", "ceshi");
			String name = mFriendName.getText().toString().trim();
			String idNum = mFriendIdNum.getText().toString().trim();
			String phone = mFriendPhone.getText().toString().trim();
			// Checks run in order: name, then ID number, then the ID-number format only for that
			// ID type. The phone number is optional but must be valid if given.
			if (name.equals("")) { // 不能为空
				Toast.makeText(AddFriendBook.this, getString(R.string.please_add_info), Toast.LENGTH_SHORT).show();
				return;
			} else if (idNum.equals("")) {
				Toast.makeText(AddFriendBook.this, getString(R.string.please_add_info), Toast.LENGTH_SHORT).show();
				return;
			} else if ( idNum.length() > 0 && mFriendIdType.getText().equals("居民身份证")
					&& !ValidateUtil.personIdValidation(idNum)) {
				Toast.makeText(AddFriendBook.this, "请输入规范证件号码", Toast.LENGTH_SHORT).show();
				return;
			}

			if (phone.length() > 0 && !ValidateUtil.mobilePhoneValidate(phone)) {
				Toast.makeText(AddFriendBook.this, getString(R.string.please_input_mobile), Toast.LENGTH_SHORT).show();
				return;// 手机号码格式不正确
			}
			// Set here because initsVaule copies every other field but not the mobile number.
			mFriendBookBean.setMobile(phone);
			phoneBook.setMobile(phone);

			boolFlag();

		}
		super.onClick(v);
	}

	private void boolFlag() {
		initsVaule();
		// A server save returns its result later, from the success dialog. The direct path returns
		// now and finishes.
		if (setFlag) {
			saveBook();
		} else {
			if (mFlag) {
				Intent intent = new Intent();// 创建Intent对象
				Bundle bundle = new Bundle();
				bundle.putParcelable("Book", phoneBook);

				intent.putExtras(bundle);
				// Result code 4 marks an edited entry under key "Book"; new entries use 0 under
				// "phoneBook".
				setResult(4, intent);// 设置返回数据
			} else {
				Intent intent = new Intent();// 创建Intent对象
				Bundle bundle = new Bundle();
				bundle.putParcelable("phoneBook", phoneBook);
				intent.putExtras(bundle);
				setResult(0, intent);// 设置返回数据
			}
			finish();
		}
	}

	/**
	 * Copies the form into both the request bean and the returned PhoneBook, and bookId is always
	 * sent empty. ID type example: editing an entry of type "4" with no pick keeps "4", a new
	 * entry with no pick gets "0", and picking the second label gives "4".
	 */
	private void initsVaule() {
		mFriendBookBean.setUserType(memberInfo.getUserType());
		mFriendBookBean.setUserId(memberInfo.getUserId());
		mFriendBookBean.setBookId("");
		mFriendBookBean.setName(mFriendName.getText().toString());
		if (mIdPosition.equals("-1")) {
			if (mFlag) {
				mFriendBookBean.setIdType(phoneBook.getIdType());
				phoneBook.setIdType(phoneBook.getIdType());
			} else {
				mFriendBookBean.setIdType("0");
				phoneBook.setIdType("0");
			}
		} else {
			mFriendBookBean.setIdType(mIdPosition);
			phoneBook.setIdType(mIdPosition);
		}
		mFriendBookBean.setIdNumber(mFriendIdNum.getText().toString());

		phoneBook.setIdNumber(mFriendIdNum.getText().toString());
		phoneBook.setName(mFriendName.getText().toString());
	}

	// 保存常用旅客
	public void saveBook() {
		if (!mIsBusy) {
			mIsBusy = true;

			// Any earlier task is cancelled before a new one replaces it.
			if (mConnectAsyncTask != null) {

				mConnectAsyncTask.cancel(true);
			}
			mConnectAsyncTask = new ConnectAsyncTask();

			Object[] pParams = new Object[] { this, mFriendBookBean, mSaveListener, 31 };
			mConnectAsyncTask.execute(pParams);
			showDialog(SHOW_DIALOG_CONNECT);
		}
	}

	/**
	 * Ids passed to showDialog/removeDialog and dispatched in onCreateDialog.
	 */
	private static final int SHOW_DIALOG_CONNECT = 0;
	private static final int SHOW_DIALOG_ERROR = 1;
	private static final int DIALOG_SHOW_SAVE_SUCCESS = 2;
	private static final int IDTYPE_DIALOG = 3;

	@Override
	protected Dialog onCreateDialog(int pId) {

		Dialog dialog = null;

		switch (pId) {
		case SHOW_DIALOG_CONNECT:

			LayoutInflater inflater = LayoutInflater.from(this);
			View mLinearLayout = inflater.inflate(R.layout.loding_wait, null);
			ImageView img = (ImageView) mLinearLayout.findViewById(R.id.animImg);
			ad = (AnimationDrawable) img.getBackground();
			// The animation start is posted so it runs after the view has been attached and laid
			// out.
			img.post(new Runnable() {

				@Override
				public void run() {
					ad.start(); // 开始动画
				}
			});

			dialog = new Dialog(this, R.style.dialog);
			dialog.setContentView(mLinearLayout);
			dialog.setCancelable(true);
			// Cancelling with back aborts the request and stops the animation. The isCancelled
			// check keeps a repeated cancel from doing it twice.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface pDialog) {

					if (!mConnectAsyncTask.isCancelled()) {

						mConnectAsyncTask.cancel(true);

						ad.stop();

						removeDialog(SHOW_DIALOG_CONNECT);
					}
				}
			});

			break;

		case SHOW_DIALOG_ERROR:

			// Every button and cancel path removes the dialog rather than dismissing it, so the
			// next error is shown with the new mErrorMessage.
			dialog = new AlertDialog.Builder(this).setTitle(R.string.software_notice).setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_retry, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface pDialog, int pWhich) {

							removeDialog(SHOW_DIALOG_ERROR);
						}
					})
					.setNegativeButton(R.string.software_cancel, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface pDialog, int pWhich) {

							removeDialog(SHOW_DIALOG_ERROR);
						}
					})
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
							removeDialog(SHOW_DIALOG_ERROR);
						}
					}).create();

			break;
		case DIALOG_SHOW_SAVE_SUCCESS:
			dialog = new AlertDialog.Builder(this).setTitle(R.string.software_notice)
					.setMessage(getString(R.string.save_sess))
					.setPositiveButton(R.string.software_enter, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The save succeeded, so the entry returns with result code 0 under
							// "phoneBook", the same as the direct new-entry path.
							Intent intent = new Intent();// 创建Intent对象
							Bundle bundle = new Bundle();
							bundle.putParcelable("phoneBook", phoneBook);

							intent.putExtras(bundle);
							setResult(0, intent);// 设置返回数据
							finish();
						}
					}).create();
			break;
		case IDTYPE_DIALOG:
			dialog = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.member_id_type))
					.setItems(friendIdArray, new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							// Records the code for initsVaule and shows the matching label. The
							// dialog is removed so it is rebuilt on the next tap.
							mIdPosition = friendIdType[which];
							mFriendIdType.setText(friendIdArray[which]);
							removeDialog(IDTYPE_DIALOG);
						}

					}).create();
			break;
		default:
			dialog = super.onCreateDialog(pId);
			break;
		}

		return dialog;
	}
}
