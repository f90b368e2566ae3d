/*
 * Screen for adding or deleting a reward transferee. onCreate reads the member info, an optional
 * MileagePeopleBean ("bean"), a FlightMileageQueryBean ("key") and a "modify" flag from the
 * intent. The OK button builds a fresh MileagePeopleBean from the form and the query bean's card
 * credentials, then sends it through ConnectAsyncTask with mListener. The delete button, shown
 * only when "modify" is true, sends the intent's bean with dellistener instead. Both requests open
 * the SHOW_DIALOG_CONNECT progress dialog, and each listener closes it when the task reports back.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.FlightMileageQueryBean;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.MileagePeopleBean;
import com.telvirex.sdsj.entity.RSAInfo;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.FileTools;
import com.telvirex.sdsj.widgets.MyEditText;

import java.util.ArrayList;
import java.util.Random;

public  class AddRewardActivity extends MyActivity {
	private static final int SHOW_DIALOG_CONNECT = 0;
	private static final int SHOW_DIALOG_ERROR = 1;
	private static final int IDTYPE_DIALOG = 2;
	private View rl;
	private int mIndex;
	private ApplicationData mApp;
	private MemberInfo mInfo;
	private String[] mIdTypeArrays;
	/**
	 * Set by the ID-type chooser to 0, 4 or 5, the reverse of the getPosition mapping; it stays -1
	 * until the user picks a type.
	 */
	private int mIdPosition = -1;
	private TextView type;

	private Button mOkBtn;
	private String mErrorMessage;
	/**
	 * Index of the chosen ID-type item. It starts at 0, so the number goes to setIdNum until the
	 * user picks another type.
	 */
	private int position;
	private Button ok, delete;
	private MyEditText name, type_number;
	private MyEditText mIdNumber, mExing, mEming, mCxing, mCming, mTicket,
			mSpXing, mSpMing;
	private AnimationDrawable ad;
	private boolean modify;
	private ConnectAsyncTask mConnectAsyncTask;
	private MileagePeopleBean bean;
	private FlightMileageQueryBean mFliQueryBean;
	// 删除接口
	ConnectAsyncTaskListener dellistener = new ConnectAsyncTaskListener() {

		// A successful delete closes this screen after the toast.
		@Override
		public void onReturnSuccess(Object msgStr) {
			// The isFinishing guard stops dialogs and toasts from being touched once the activity
			// is going away.
			if (!isFinishing()) {
				removeDialog(SHOW_DIALOG_CONNECT);
				Toast.makeText(AddRewardActivity.this, "删除成功",
						Toast.LENGTH_SHORT).show();
				finish();
			}
		}

		@Override
		public void onReturnFail(String msgStr) {
			if (!isFinishing()) {
				removeDialog(SHOW_DIALOG_CONNECT);
				Toast.makeText(AddRewardActivity.this, msgStr,
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onConnectionAborted(int arg0) {
			if (!isFinishing()) {
				removeDialog(SHOW_DIALOG_CONNECT);
				Toast.makeText(AddRewardActivity.this,getString(R.string.connect_abnormal_all), Toast.LENGTH_SHORT).show();
			}
		}

	};
	// 验证listener
	ConnectAsyncTaskListener mListener = new ConnectAsyncTaskListener() {

		// Unlike delete, a successful add leaves the screen open so more entries can be made.
		@Override
		public void onReturnSuccess(Object msgStr) {
			if (!isFinishing()) {
				removeDialog(SHOW_DIALOG_CONNECT);
				Toast.makeText(AddRewardActivity.this, "添加成功",
						Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onReturnFail(String msgStr) {
			if (!isFinishing()) {
				removeDialog(SHOW_DIALOG_CONNECT);
				// Must be set before showDialog, because onCreateDialog reads it only when it
				// builds the error dialog.
				mErrorMessage = msgStr;
				showDialog(SHOW_DIALOG_ERROR);
			}
		}

		@Override
		public void onConnectionAborted(int arg0) {
			if (!isFinishing()) {
				removeDialog(SHOW_DIALOG_CONNECT);
				mErrorMessage = getString(R.string.connect_abnormal_all);
				showDialog(SHOW_DIALOG_ERROR);
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.add_reward);
		setActivityName("兑奖受让人");
		mApp = (ApplicationData) getApplicationContext();
		mInfo = mApp.getMemberInfo();
		mIdTypeArrays = getResources().getStringArray(R.array.idType_array);
		// Null when no "bean" extra was passed; only del() reads it.
		bean = (MileagePeopleBean) getIntent().getParcelableExtra("bean");
		mFliQueryBean = (FlightMileageQueryBean) getIntent().getParcelableExtra("key");
		modify = getIntent().getBooleanExtra("modify", false);
		initView();
		initValueToView();
		// The member's ID type is parsed as an int and mapped by getPosition. A non-numeric value
		// throws NumberFormatException during onCreate.
		getPosition(Integer.parseInt(mInfo.getIdType()));
	}

	private void initView() {
		mOkBtn = (Button) findViewById(R.id.okBtn);
		mTicket=(MyEditText) findViewById(R.id.reward_ticketNo);
		mExing = (MyEditText) findViewById(R.id.e_xing);
		mEming = (MyEditText) findViewById(R.id.e_ming);
		mCxing = (MyEditText) findViewById(R.id.c_xing);
		mCming = (MyEditText) findViewById(R.id.c_ming);
		mIdNumber = (MyEditText) findViewById(R.id.reward_idnumber);
		mSpXing = (MyEditText) findViewById(R.id.sp_xing);
		mSpMing = (MyEditText) findViewById(R.id.sp_ming);
		type = (TextView) findViewById(R.id.type);
		delete = (Button) findViewById(R.id.delete);
		delete.setVisibility(modify ? View.VISIBLE : View.GONE);
		mOkBtn.setOnClickListener(this);
		delete.setOnClickListener(this);
		findViewById(R.id.number).setOnClickListener(this);
	}

	/**
	 * Maps stored ID-type codes to list indexes: "0" gives 0, "4" gives 1, "5" gives 2. Any other
	 * code leaves mIndex at its previous value.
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
		}
	}

	private void initValueToView() {

	}

	@Override
	public void onClick(View v) {
		// The OK and delete buttons and the id-type field are handled here. Every click still
		// reaches the base class afterwards.
		switch (v.getId()) {
		case R.id.okBtn:
			MileageQuery();
			break;
		case R.id.delete:
			del();
			break;
		case R.id.number:
			this.showDialog(IDTYPE_DIALOG);
			break;
		}
		super.onClick(v);
	}

	private void del() {
		mConnectAsyncTask = new ConnectAsyncTask();
		// The bean from the intent is reused, and its card code, password and flag are overwritten
		// from the query bean before sending.
		bean.setCode(mFliQueryBean.getCardCode());
		bean.setPwd(mFliQueryBean.getCardPassword());
		bean.setRas_flag(mFliQueryBean.getRsa_flag());
		// Both request paths pass the same four-element array: this activity, the payload bean,
		// the listener and a number.
		Object[] objects = { this, bean, dellistener, 70 };
		mConnectAsyncTask.execute(objects);
		showDialog(SHOW_DIALOG_CONNECT);
	};

	private void MileageQuery() {
		// Cancels any earlier task so that only the newest request can report to mListener.
		if (mConnectAsyncTask != null) {
			mConnectAsyncTask.cancel(true);
		}
		MileagePeopleBean mpb = new MileagePeopleBean();
		// 设置相关参数
		mpb.setCode(mFliQueryBean.getCardCode());
		mpb.setPwd(mFliQueryBean.getCardPassword());
		// This flag is replaced below by a randomly chosen RSA flag.
		mpb.setRas_flag(mFliQueryBean.getRsa_flag());
		mpb.setMemberid(mTicket.getText().toString().trim()); // 会员卡号
		mpb.setLastame(mExing.getText().toString().trim()); // 受让人英文姓
		mpb.setFirstName(mEming.getText().toString().trim());// 受让人英文名
		mpb.setXing(mCxing.getText().toString().trim());// 受让人中文姓
		mpb.setMing(mCming.getText().toString().trim());// 受让人中文名
		mpb.setSPxing(""); // 申请人中文姓
		mpb.setSpming("");// 申请人中文名
		// position comes from the ID-type dialog. Item 0 fills the ID number, item 1 the passport
		// number and item 2 the other number, so picking item 1 sends the text as a passport
		// number.
		if (position == 0)
			mpb.setIdNum(mIdNumber.getText().toString().trim());
		else if (position == 1)
			mpb.setPassNum(mIdNumber.getText().toString().trim());
		else if (position == 2)
			mpb.setOtherNum(mIdNumber.getText().toString().trim());
		// 获得随机数
		Random rsaRandom = new Random();
		ArrayList<RSAInfo> rsaInfos = FileTools.readRsaFileData(this);
		// Picks an index in [0, size), so three stored entries give 0, 1 or 2. An empty list makes
		// nextInt throw IllegalArgumentException.
		int rsaInt = rsaRandom.nextInt(rsaInfos.size());
		mpb.setRas_flag(rsaInfos.get(rsaInt).getFlag());
		mConnectAsyncTask = new ConnectAsyncTask();
		Object[] objects = { this, mpb, mListener, 59 };
		mConnectAsyncTask.execute(objects);
		showDialog(SHOW_DIALOG_CONNECT);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case SHOW_DIALOG_CONNECT:
			// 进度条
			View view = LayoutInflater.from(this).inflate(
					R.layout.loding_wait, null);
			ImageView img = (ImageView) view.findViewById(R.id.animImg);

			// The animation is started from a posted Runnable so that it begins after the image
			// view is attached and laid out.
			ad = (AnimationDrawable) img.getBackground();
			img.post(new Runnable() {
				public void run() {
					ad.start();
				}
			});
			dialog = new Dialog(this, R.style.dialog);
			dialog.setContentView(view);
			// Back can cancel the progress dialog, and that also cancels the running task.
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface arg0) {
					// Removing the dialog makes the next showDialog(SHOW_DIALOG_CONNECT) build a fresh
					// one with a new animation.
					if (!mConnectAsyncTask.isCancelled()) {
						mConnectAsyncTask.cancel(true);
						ad.stop();
						removeDialog(SHOW_DIALOG_CONNECT);
					}
				}
			});
			break;
		case IDTYPE_DIALOG:
			dialog = new AlertDialog.Builder(this)
					.setTitle(getResources().getString(R.string.member_id_type))
					.setItems(mIdTypeArrays,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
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
									}
									// position drives which ID field MileageQuery fills, and type
									// shows the chosen label.
									position = which;
									type.setText(mIdTypeArrays[which]);
								}
							}).create();
			break;
		case SHOW_DIALOG_ERROR:
			dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.software_notice)
					.setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Both dialogs are removed so they are rebuilt next time,
									// which lets a later error show its new mErrorMessage.
									removeDialog(SHOW_DIALOG_ERROR);
									removeDialog(SHOW_DIALOG_CONNECT);
								}
							})
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									removeDialog(SHOW_DIALOG_ERROR);
								}
							}).create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

}
