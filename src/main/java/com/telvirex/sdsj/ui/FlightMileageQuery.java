/*
 * Fetches a member's mileage figures and shows them in two panels the user switches between, a
 * summary and a detail breakdown. The request bean comes from the launching intent. onCreate calls
 * setTextView before any data exists, where it does nothing, and then MileageQuery starts a
 * ConnectAsyncTask. On success, mListener stores the result and calls setTextView again to fill
 * the views. The RadioGroup listener swaps panel visibility and the title. Tapping the balance
 * text opens FlightMileageInfoView with the stored result.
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
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.FlightMileageQueryBean;
import com.telvirex.sdsj.entity.FlightMileageQueryResult;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;

public class FlightMileageQuery extends MyActivity implements View.OnClickListener {

	/**
	 * Dialog ids used by showDialog, removeDialog and onCreateDialog.
	 */
	private static final int SHOW_DIALOG_CONNECT = 0;
	private static final int SHOW_DIALOG_ERROR = 1;
	private String mErrorMessage;
	private FlightMileageQueryBean mFliQueryBean;// 里程的request类
	/**
	 * Stays null until the success callback runs; setTextView and onClick both check for null
	 * first.
	 */
	private FlightMileageQueryResult mFlightMileageInfo;// 里程的返回结果接收类

	private TextView mClubMileage;// 俱乐部里程
	private TextView mPartnerMileage;// 伙伴里程
	private TextView mPromoteMileage;// 促销奖励
	private TextView mBonusMileage;// 赠送里程

	private TextView mConsumptionMileage;// 消耗里程
	private TextView mExpiredMileage;// 过期里程
	private TextView mBalance;// 里程账户

	private TextView mTotal;// 总里程
	private TextView mFfpSegment;
	private TextView titleName;// 标题
	/**
	 * Also works as the tap target that opens the detail screen.
	 */
	private TextView mMileTxt;// 里程余额显示

	private RadioGroup group;// 切换里程的容器
	private RadioButton total;// 总里程
	private RadioButton detail;// 里程明细
	private ConnectAsyncTask mConnectAsyncTask;// 网络请求
	private View oneLayout;// 总里程的容器
	private View twoLayout;// 里程明细的容器

	private AnimationDrawable ad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.flightmileage);
		setActivityName("里程查询");
		initValue();
		initView();
		// At this point mFlightMileageInfo is still null, so this call leaves the views unchanged.
		setTextView();
		initListener();
		MileageQuery();
	}

	// 初始化参数
	public void initValue() {
		// If the intent has no "key" extra, the bean is null and is passed to the task unchanged.
		mFliQueryBean = getIntent().getParcelableExtra("key");
	}

	// 初始化ui
	public void initView() {
		titleName = (TextView) findViewById(R.id.title_name);
		group = (RadioGroup) findViewById(R.id.lc_group);
		total = (RadioButton) findViewById(R.id.one_Btn);
		detail = (RadioButton) findViewById(R.id.two_Btn);
		oneLayout = findViewById(R.id.dy_layout1);
		twoLayout = findViewById(R.id.dy_layout2);
		mMileTxt = (TextView) findViewById(R.id.mileTxt);
		mClubMileage = (TextView) findViewById(R.id.flight_mileage_info_club);
		mPartnerMileage = (TextView) findViewById(R.id.flight_mileage_info_partner);
		mPromoteMileage = (TextView) findViewById(R.id.flight_mileage_info_promote);
		mBonusMileage = (TextView) findViewById(R.id.flight_mileage_info_bonus);

		mConsumptionMileage = (TextView) findViewById(R.id.flight_mileage_info_consumption);
		mExpiredMileage = (TextView) findViewById(R.id.flight_mileage_info_expired);
		mBalance = (TextView) findViewById(R.id.flight_mileage_info_balance);

		mTotal = (TextView) findViewById(R.id.flight_mileage_info_total);

		mFfpSegment = (TextView) findViewById(R.id.flight_mileage_info_segment);

		titleName.setText("里程总览");
	}

	/**
	 * 为组件设置文本
	 **/
	private void setTextView() {
		if (mFlightMileageInfo != null) {
			// The balance appears twice: here in the summary text and again in mBalance inside the
			// detail panel.
			mMileTxt.setText((mFlightMileageInfo.getBalance() + getString(R.string.kilometer)));
			mClubMileage.setText(mFlightMileageInfo.getClubMileage()
					+ getString(R.string.kilometer));
			mPartnerMileage.setText(mFlightMileageInfo.getPartnerMileage()
					+ getString(R.string.kilometer));
			mPromoteMileage.setText(mFlightMileageInfo.getPromoteMileage()
					+ getString(R.string.kilometer));
			mBonusMileage.setText(mFlightMileageInfo.getBonusMileage()
					+ getString(R.string.kilometer));

			mConsumptionMileage.setText(mFlightMileageInfo
					.getConsumptionMileage()
					+ getString(R.string.kilometer));
			mExpiredMileage.setText(mFlightMileageInfo.getExpiredMileage()
					+ getString(R.string.kilometer));
			mBalance.setText(mFlightMileageInfo.getBalance()
					+ getString(R.string.kilometer));

			mTotal.setText(mFlightMileageInfo.getTotal()
					+ getString(R.string.kilometer));

			mFfpSegment.setText(mFlightMileageInfo.getFfpSegment()
					+ getString(R.string.kilometer));
		}
	}

	public void initListener() {
		mMileTxt.setOnClickListener(this);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				// Each case restyles both buttons and flips both containers, so exactly one panel
				// shows and only its button has the selected style.
				switch (checkedId) {
				case R.id.one_Btn:
					total.setTextAppearance(FlightMileageQuery.this,
							R.style.btnSelectstyle);
					detail.setTextAppearance(FlightMileageQuery.this,
							R.style.btnNormalstyle);
					oneLayout.setVisibility(View.VISIBLE);
					twoLayout.setVisibility(View.GONE);
					titleName.setText("里程总览");
					break;
				case R.id.two_Btn:
					total.setTextAppearance(FlightMileageQuery.this,
							R.style.btnNormalstyle);
					detail.setTextAppearance(FlightMileageQuery.this,
							R.style.btnSelectstyle);
					twoLayout.setVisibility(View.VISIBLE);
					oneLayout.setVisibility(View.GONE);
					titleName.setText("里程明细查询");
					break;

				default:
					break;
				}
			}
		});
	}

	// 里程查询
	private void MileageQuery() {
		// Cancels any earlier task before the reference is replaced, so only the newest task is
		// referenced.
		if (mConnectAsyncTask != null) {
			mConnectAsyncTask.cancel(true);
		}
		mConnectAsyncTask = new ConnectAsyncTask();
		// ConnectAsyncTask receives the context, the request bean, the listener and an int, in
		// this order.
		Object[] params = new Object[] { this, mFliQueryBean, mListener,
				40 };

		mConnectAsyncTask.execute(params);
		showDialog(SHOW_DIALOG_CONNECT);
	}

	ConnectAsyncTaskListener mListener = new ConnectAsyncTaskListener() {

		public void onReturnSuccess(Object result) {
			// Removed before the isFinishing check, so the spinner goes away even while the screen
			// is closing.
			removeDialog(SHOW_DIALOG_CONNECT);
			if (!FlightMileageQuery.this.isFinishing()) {

				// The cast relies on the task returning a FlightMileageQueryResult for this
				// request.
				mFlightMileageInfo = (FlightMileageQueryResult) result;
				setTextView();
			}
		}

		public void onReturnFail(String errorMessage) {
			removeDialog(SHOW_DIALOG_CONNECT);
			if (!FlightMileageQuery.this.isFinishing()) {

				mErrorMessage = errorMessage;
				showDialog(SHOW_DIALOG_ERROR);
			}
		}

		@Override
		public void onConnectionAborted(int result) {
			if (!FlightMileageQuery.this.isFinishing()) {
				removeDialog(SHOW_DIALOG_CONNECT);
				// The abort callback has no message text, so a fixed string resource is shown.
				mErrorMessage = getString(R.string.connect_abnormal_all);
				showDialog(SHOW_DIALOG_ERROR);
			}
		}
	};

	@Override
	public void onClick(View v) {
		// Both conditions are required, so a tap before data arrives opens nothing.
		if (v == mMileTxt && mFlightMileageInfo != null) {
			Intent intent = new Intent(
					"telvirex.sdsj.intent.action.FLIGHT_MILEAGE_INFO_VIEW");
			// Passed as a Parcelable extra under the key that FlightMileageInfoView reads back
			// with getParcelable.
			intent.putExtra("flightMileageInfo", mFlightMileageInfo);
			startActivity(intent);
		}
		// The superclass handler still runs for every click, including taps on mMileTxt.
		super.onClick(v);

	}

	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;
		switch (id) {

		case SHOW_DIALOG_CONNECT:
			View updateHint = LayoutInflater.from(this).inflate(
					R.layout.loding_wait, null);
			ImageView img = (ImageView) updateHint.findViewById(R.id.animImg);
			ad = (AnimationDrawable) img.getBackground();
			// Posting delays start until the view is attached; an AnimationDrawable started
			// earlier may not animate.
			img.post(new Runnable() {
				@Override
				public void run() {
					ad.start();
				}
			});
			dialog = new Dialog(this, R.style.dialog);
			dialog.setContentView(updateHint);
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialogInterface) {
					// Back cancels the task only if it was not already cancelled, then stops the
					// animation and discards the dialog.
					if (!mConnectAsyncTask.isCancelled()) {
						mConnectAsyncTask.cancel(true);
						ad.stop();
						removeDialog(SHOW_DIALOG_CONNECT);
					}
				}
			});
			break;
		case SHOW_DIALOG_ERROR:
			// 通用的提示弹窗
			dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.software_notice)
					.setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

									// Confirming clears the error and any loading dialog but keeps
									// the screen open, with empty or earlier values.
									removeDialog(SHOW_DIALOG_ERROR);
									removeDialog(SHOW_DIALOG_CONNECT);
								}
							})
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									// removeDialog rather than dismiss, so the next error rebuilds
									// the dialog with the current mErrorMessage.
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
