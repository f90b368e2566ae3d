/*
 * Looks up flight orders without a user id, by either an order number or a ticket number, each
 * paired with a contact mobile number. The radio group sets mType and shows the matching input
 * row; the query button runs checkValue, then query fills the shared FlightOrderQueryBean and
 * sends it through ConnectAsyncTask behind a loading dialog. On success mListener copies the
 * paging values back into the request bean and, if orders came back, opens the order list screen
 * by intent action with both beans. If none came back, or on failure, it sets mErrorMessage and
 * shows the error dialog.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.FlightOrderInfo;
import com.telvirex.sdsj.entity.FlightOrderQueryBean;
import com.telvirex.sdsj.entity.FlightOrderQueryRetBean;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.ValidateUtil;

import java.util.ArrayList;

public class OutsiderQueryOrder extends MyActivity implements View.OnClickListener {

	private EditText mOrderNumber;
	private EditText mTicketNumber;
	private EditText mMobile;
	private View comBarLayout;
	private RadioButton mLeftTab;
	private RadioButton mRightTab;

	private boolean mIsBusy = false;
	/**
	 * Response of the last successful query, put into the bundle for the order list screen.
	 */
	private FlightOrderQueryRetBean mFlightOrderQueryRetBean;
	/**
	 * Created once in initValue and refilled by each query; after a response its paging fields
	 * hold the server's page state.
	 */
	private FlightOrderQueryBean mFlightOrderQueryBean;

	private LinearLayout mOrderNumberLayout;
	private LinearLayout mTicketNumberLayout;
	private static final int DIALOG_SHOW_CONNECT = 0;
	private static final int DIALOG_SHOW_ERROR = 1;
	private ConnectAsyncTask mConnectMange;
	private String mErrorMessage;
	private MemberInfo mMemberInfo;
	private ApplicationData mAppData;
	private ImageButton mQuery;
	private RadioGroup group;
	private LinearLayout mTab;
	private ImageButton mHomeBtn;
	// 0 order number 1 ticket number
	private int mType;
	/**
	 * Kept in a field so that the posted Runnable can start the loading animation.
	 */
	private AnimationDrawable ad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.outsider_query_order);

		comBarLayout = findViewById(R.id.com_bar_layout);
		comBarLayout.setVisibility(View.GONE);
		initValue();
		initCompent();
		valueToCompent();
		initListener();
	}

	private void initValue() {
		mFlightOrderQueryBean = new FlightOrderQueryBean();
		mAppData = (ApplicationData) getApplicationContext();
		mMemberInfo = mAppData.getMemberInfo();
		// Mode 0 matches the initial layout, where the ticket row is hidden in initCompent.
		mType = 0;

	}

	private void initCompent() {
		mLeftTab = (RadioButton) findViewById(R.id.query_by_order_number_tab);
		mRightTab = (RadioButton) findViewById(R.id.query_by_ticket_number_tab);
		mMobile = (EditText) findViewById(R.id.order_contact_mobile);
		mOrderNumber = (EditText) findViewById(R.id.order_number);
		mTicketNumber = (EditText) findViewById(R.id.ticket_number);
		mOrderNumberLayout = (LinearLayout) findViewById(R.id.query_by_order_number);
		mTicketNumberLayout = (LinearLayout) findViewById(R.id.query_by_ticket_number);
		mTicketNumberLayout.setVisibility(View.GONE);
		mQuery = (ImageButton) findViewById(R.id.flight_order_query_button);
		mHomeBtn = (ImageButton) findViewById(R.id.order_home_btn);
		group = (RadioGroup) findViewById(R.id.order_group);
		// Caps input at 11 characters; checkValue still validates the number with ValidateUtil.
		mMobile.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });

	}

	private void valueToCompent() {

	}

	public void onClick(View v) {
		if (v == mQuery) {
			if (checkValue()) {
				query();
			}
		} else if (v == mHomeBtn) {
			finish();

		}

	}

	private void initListener() {
		// Clicks on the two tabs match no branch in onClick; the group listener below does the
		// switching.
		mLeftTab.setOnClickListener(this);
		mRightTab.setOnClickListener(this);
		mQuery.setOnClickListener(this);
		mHomeBtn.setOnClickListener(this);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any checked id other than the order tab counts as ticket mode (mType 1).
				if (checkedId == R.id.query_by_order_number_tab) {
					mOrderNumberLayout.setVisibility(View.VISIBLE);
					mTicketNumberLayout.setVisibility(View.GONE);

					mLeftTab.setTextAppearance(OutsiderQueryOrder.this,
							R.style.btnSelectstyle);
					mRightTab.setTextAppearance(OutsiderQueryOrder.this,
							R.style.btnNormalstyle);
					mType = 0;
				} else {
					mOrderNumberLayout.setVisibility(View.GONE);
					mTicketNumberLayout.setVisibility(View.VISIBLE);
					mRightTab.setTextAppearance(OutsiderQueryOrder.this,
							R.style.btnSelectstyle);
					mLeftTab.setTextAppearance(OutsiderQueryOrder.this,
							R.style.btnNormalstyle);
					mType = 1;
				}
			}

		});
	}

	private void query() {
		mFlightOrderQueryBean.setUserType("6");
		mFlightOrderQueryBean.setUserId("");
		mFlightOrderQueryBean.setStatus("");
		mFlightOrderQueryBean.setPayStatus("");
		mFlightOrderQueryBean.setOrderId("");
		mFlightOrderQueryBean.setBeginDate("");
		mFlightOrderQueryBean.setEndDate("");
		// ConditionA holds three '&'-separated fields: order number, empty, mobile in order mode,
		// or empty, ticket number, mobile in ticket mode. With order "A1" and mobile "M" it is
		// "A1&&M"; with ticket "T9" it is "&T9&M".
		mFlightOrderQueryBean.setCondition("&&");
		if (mType == 0) {
			mFlightOrderQueryBean.setConditionA(mOrderNumber.getText()
					.toString()
					+ "&" + "&" + mMobile.getText().toString());
		} else {
			mFlightOrderQueryBean.setConditionA("&"
					+ mTicketNumber.getText().toString() + "&"
					+ mMobile.getText().toString());
		}
		mFlightOrderQueryBean.setConditionB("");
		// Each new query starts again at page 1 with 10 rows per page and zero counts.
		mFlightOrderQueryBean.setPageNo(1);
		mFlightOrderQueryBean.setPageSize(10);
		mFlightOrderQueryBean.setPageCount(0);
		mFlightOrderQueryBean.setRowCount(0);
		// A new task per query, since an AsyncTask runs once; the array carries the context,
		// request bean, listener and the request code 60.
		mConnectMange = new ConnectAsyncTask();
		Object[] o = new Object[4];
		o[0] = this;
		o[1] = mFlightOrderQueryBean;
		o[2] = mListener;
		o[3] = 60;
		mConnectMange.execute(o);
		// Cleared so that a stale message is not kept from an earlier failure.
		mErrorMessage = null;
		showDialog(DIALOG_SHOW_CONNECT);

	}

	ConnectAsyncTaskListener mListener = new ConnectAsyncTaskListener() {

		@Override
		public void onConnectionAborted(int result) {
			// The loading dialog is removed before the isFinishing check, so it goes in every
			// case.
			removeDialog(DIALOG_SHOW_CONNECT);

			if (!isFinishing()) {
				mErrorMessage = getString(R.string.connect_abnormal_all);
				showDialog(DIALOG_SHOW_ERROR);
			}
		}

		@Override
		public void onReturnFail(String errorMessage) {
			removeDialog(DIALOG_SHOW_CONNECT);

			if (!isFinishing()) {
				mIsBusy = false;
				mErrorMessage = errorMessage;
				showDialog(DIALOG_SHOW_ERROR);
			}
		}

		@Override
		public void onReturnSuccess(Object data) {
			removeDialog(DIALOG_SHOW_CONNECT);

			if (!isFinishing()) {
				mFlightOrderQueryRetBean = (FlightOrderQueryRetBean) data;
				// Given the same query fields as query sets, so the bean passed to the list screen
				// carries the search along with its results.
				mFlightOrderQueryRetBean.setUserType("6");
				mFlightOrderQueryRetBean.setUserId("");
				mFlightOrderQueryRetBean.setStatus("");
				mFlightOrderQueryRetBean.setPayStatus("");
				mFlightOrderQueryRetBean.setOrderId("");
				mFlightOrderQueryRetBean.setBeginDate("");
				mFlightOrderQueryRetBean.setEndDate("");
				mFlightOrderQueryRetBean.setCondition("&&");
				if (mType == 0) {

					mFlightOrderQueryRetBean.setConditionA(mOrderNumber
							.getText().toString()
							+ "&"
							+ "&"
							+ mMobile.getText().toString());
				} else {

					mFlightOrderQueryRetBean.setConditionA("&"
							+ mTicketNumber.getText().toString() + "&"
							+ mMobile.getText().toString());
				}
				mFlightOrderQueryRetBean.setConditionB("");

				// Copies the server's paging back into the request bean, which goes to the list
				// screen alongside the response.
				mFlightOrderQueryBean.setPageNo(mFlightOrderQueryRetBean
						.getPageNo());
				mFlightOrderQueryBean.setPageSize(mFlightOrderQueryRetBean
						.getPageSize());
				mFlightOrderQueryBean.setPageCount(mFlightOrderQueryRetBean
						.getPageCount());
				mFlightOrderQueryBean.setRowCount(mFlightOrderQueryRetBean
						.getRowCount());
				// Zero orders is not a failure from the server; it shows the no-order message
				// through the error dialog.
				if (mFlightOrderQueryRetBean.getFlightOrderInfos().size() != 0) {
					if (!isFinishing())
						changeActivity(mFlightOrderQueryRetBean
								.getFlightOrderInfos());
				} else {

					mErrorMessage = new String(
							getString(R.string.there_is_no_order_info));
					if (!isFinishing())
						showDialog(DIALOG_SHOW_ERROR);

				}

			}
		}
	};

	protected Dialog onCreateDialog(int id) {
		Dialog dlg = null;
		switch (id) {
		case DIALOG_SHOW_CONNECT:
			View loadingView = LayoutInflater.from(this).inflate(
					R.layout.loding_wait, null);
			ImageView img = (ImageView) loadingView.findViewById(R.id.animImg);
			ad = (AnimationDrawable) img.getBackground();
			img.post(new Runnable() {
				@Override
				public void run() {
					ad.start();
				}
			});

			// Not cancelable by the user, so it stays until a listener callback removes it; ids
			// this switch does not handle return null.
			dlg = new Dialog(this, R.style.dialog);
			dlg.setContentView(loadingView);
			dlg.setCancelable(false);
			break;

		case DIALOG_SHOW_ERROR:
			// Both the button and cancel remove the dialog, so the next error builds it again with
			// the current message.
			dlg = new AlertDialog.Builder(this).setTitle(
					R.string.flight_error_message).setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									removeDialog(DIALOG_SHOW_ERROR);

								}

							})
					.setOnCancelListener(
							new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									removeDialog(DIALOG_SHOW_ERROR);
								}
							}).create();
			break;

		default:
		}
		return dlg;
	}

	void callHotPhone() {
		// ACTION_CALL dials at once instead of opening the dialer, which needs the CALL_PHONE
		// permission.
		Intent mIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ mAppData.getHotPhone()));
		startActivity(mIntent);

	}

	void changeActivity(ArrayList<FlightOrderInfo> flightOrderInfos) {
		Intent mIntent = new Intent("telvirex.sdsj.intent.action.FLIGHT_ORDER_LIST");
		Bundle mBundle = new Bundle();

		// The orders travel inside mFlightOrderQueryRetBean, sent together with the request bean
		// and its updated paging.
		mBundle.putParcelable("flightOrderQueryRetBean",
				mFlightOrderQueryRetBean);
		mBundle.putParcelable("flightOrderQueryBean",
				mFlightOrderQueryBean);
		mIntent.putExtras(mBundle);
		startActivity(mIntent);

	}

	private boolean checkValue() {
		boolean b = false;

		// The mobile is checked first in both modes, so only the first problem is shown; true only
		// when both the mobile and the chosen number pass.
		if (mType == 0) {
			if (!ValidateUtil.mobilePhoneValidate(mMobile.getText().toString())) {
				showNotice(getString(R.string.error_moblie_phone_is_wrong));
			} else if (mOrderNumber.getText().toString().length() == 0) {
				showNotice(getString(R.string.please_input_order_number));
			} else {
				b = true;
			}

		} else {
			if (!ValidateUtil.mobilePhoneValidate(mMobile.getText().toString())) {
				showNotice(getString(R.string.error_moblie_phone_is_wrong));
			} else if (mTicketNumber.getText().toString().length() == 0) {
				showNotice(getString(R.string.please_input_ticket_number));
			} else {
				b = true;

			}
		}
		return b;
	}

	private void showNotice(String notice) {
		Toast.makeText(this, notice, Toast.LENGTH_LONG).show();

	}
}
