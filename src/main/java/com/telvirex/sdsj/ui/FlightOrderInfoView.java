/*
 * Shows one flight order and leads on to refund or delivery. onCreate runs initValue, which reads
 * the order and, when an order list came with it, puts the order back into that list and sets a
 * cancelled result carrying the list. initView then wires the three buttons, and valueToView fills
 * the fields and appends one flight row per leg and one passenger row per ticket of the first leg.
 * Refund and delivery are started for a result. When either returns an updated order,
 * onActivityResult puts it into mFlightOrderInfo and into the list at mPosition, clears the rows
 * and runs valueToView again.
 */
package com.telvirex.sdsj.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.FlightOrderInfo;
import com.telvirex.sdsj.entity.FlightTicketInfo;

import java.util.ArrayList;

/**
 * 订单详情: the order passed under "flightOrderInfo", its flights and passengers; a paid order
 * offers delivery, and refund while a ticket is refundable (refund status "0"). Opened from the
 * order list ("mFlightOrderInfos" without this order, and its "position"), it hands that list back
 * with the order in its place, as refund or delivery return it.
 */
public class FlightOrderInfoView extends MyActivity {

	/**
	 * The order on screen; onActivityResult replaces it with the order a refund or delivery screen
	 * returns.
	 */
	private FlightOrderInfo mFlightOrderInfo;
	/**
	 * Lacks this order until initValue inserts it at mPosition; stays null when the screen was
	 * opened without a list, and then no result is set.
	 */
	private ArrayList<FlightOrderInfo> mFlightOrderInfos;
	/**
	 * Index of this order in mFlightOrderInfos; the insert and every later replacement use it.
	 */
	private int mPosition;
	/**
	 * Id type names from idType_array: index 0 is shown for code "0", index 1 for "4", and index 2
	 * for any other code.
	 */
	private String[] mIdTypeNames;
	private LinearLayout mFlightInfoLayout, mPassengerLayout;
	private ImageButton mShButton;
	private View mRefundBtn, mDeliveryBtn;
	/**
	 * True while the flight and passenger sections are expanded; each tap on mShButton flips it.
	 */
	private boolean isShow = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.flight_order_info_view);
		setActivityName("订单详情");
		initValue();
		initView();
		valueToView();
	}

	private void initValue() {
		Bundle bundle = getIntent().getExtras();
		mFlightOrderInfo = bundle.getParcelable("flightOrderInfo");
		mIdTypeNames = getResources().getStringArray(R.array.idType_array);
		mFlightOrderInfos = bundle.getParcelableArrayList("mFlightOrderInfos");
		mPosition = bundle.getInt("position");
		// add shifts the later orders right, so position 2 in a list of 4 makes this order element
		// 2 of 5 and restores the caller's full list.
		if (mFlightOrderInfos != null) {
			mFlightOrderInfos.add(mPosition, mFlightOrderInfo);
			Intent data = new Intent();
			data.putParcelableArrayListExtra("mFlightOrderInfos", mFlightOrderInfos);
			// Set before any action is taken, so leaving with back still hands the full list to
			// the caller, marked RESULT_CANCELED.
			setResult(RESULT_CANCELED, data);
		}
	}

	private void initView() {
		mFlightInfoLayout = (LinearLayout) findViewById(R.id.flight_order_info_layout);
		mPassengerLayout = (LinearLayout) findViewById(R.id.flight_order_passenger_layout);
		mShButton = (ImageButton) findViewById(R.id.order_sh_imagebutton);
		mRefundBtn = findViewById(R.id.submit_refund);
		mDeliveryBtn = findViewById(R.id.flight_order_delivery_button);
		mShButton.setOnClickListener(this);
		mRefundBtn.setOnClickListener(this);
		mDeliveryBtn.setOnClickListener(this);
	}

	private void valueToView() {
		// Pay status "2" counts as paid: it hides the pay deadline row and shows the R.id.buttom
		// bar, and any other status does the opposite.
		boolean paid = mFlightOrderInfo.getPayStatus().equals("2");
		((TextView) findViewById(R.id.flight_order_id)).setText(mFlightOrderInfo.getOrderCode());
		((TextView) findViewById(R.id.flight_order_status)).setText(mFlightOrderInfo.getStatusName());
		((TextView) findViewById(R.id.flight_order_end_paytime)).setText(mFlightOrderInfo.getEndPayTime());
		findViewById(R.id.flight_order_end_paytime_layout).setVisibility(paid ? View.GONE : View.VISIBLE);
		// Both amounts are parsed as whole numbers, so a decimal or empty string throws
		// NumberFormatException; the total shown is pay money plus insurance, e.g. "1200" and "20"
		// give 1220, and insurance above 0 reads as bought.
		int insurance = Integer.parseInt(mFlightOrderInfo.getInsuranceMONEY());
		((TextView) findViewById(R.id.piaojia)).setText(getString(R.string.total_ticket_price)
				+ getString(R.string.yuan) + (Integer.parseInt(mFlightOrderInfo.getPayMoney()) + insurance));
		((TextView) findViewById(R.id.baoxian)).setText(insurance > 0 ? "已购买保险" : "未购买保险");
		findViewById(R.id.buttom).setVisibility(paid ? View.VISIBLE : View.GONE);
		// One ticket with an empty or "0" status is enough to show refund; |= keeps the flag true
		// once set, and an order with no tickets hides the button.
		boolean refundable = false;
		for (FlightTicketInfo ticket : mFlightOrderInfo.getFlightTicketInfos()) {
			refundable |= TextUtils.isEmpty(ticket.getCstatus()) || "0".equals(ticket.getCstatus());
		}
		mRefundBtn.setVisibility(refundable ? View.VISIBLE : View.GONE);

		// one flight row a leg; the passengers are those of the first leg
		ArrayList<String> legs = new ArrayList<String>();
		for (FlightTicketInfo ticket : mFlightOrderInfo.getFlightTicketInfos()) {
			// A leg is keyed by flight number plus date, so tickets on the same flight and day
			// share one flight row.
			String leg = ticket.getfNumber() + ticket.getfDate();
			if (!legs.contains(leg)) {
				legs.add(leg);
				addFlightInfoView(ticket);
			}
			// Only tickets of the first leg seen add passenger rows, so each passenger shows once.
			// Tickets A-out, B-out, A-back, B-back give two flight rows and the passengers A and
			// B.
			if (leg.equals(legs.get(0))) {
				addPassengerView(ticket);
			}
		}
	}

	/**
	 * Appends one row per leg; fDate must be at least eight characters, split 4-2-2 with dashes,
	 * or substring throws StringIndexOutOfBoundsException.
	 */
	private void addFlightInfoView(FlightTicketInfo ticket) {
		View view = getLayoutInflater().inflate(R.layout.flight_info, null);
		((TextView) view.findViewById(R.id.flight_info_row_airline)).setText(ticket.getaFrom() + " "
				+ getString(R.string.system_to) + " " + ticket.getaTo());
		((TextView) view.findViewById(R.id.flight_info_row_number)).setText(ticket.getfNumber());
		((TextView) view.findViewById(R.id.flight_info_row_date)).setText(ticket.getfDate().substring(0, 4)
				+ "-" + ticket.getfDate().substring(4, 6) + "-" + ticket.getfDate().substring(6, 8));
		((TextView) view.findViewById(R.id.flight_info_row_time)).setText(ticket.getfTime() + "->"
				+ ticket.gettTime());
		((TextView) view.findViewById(R.id.flight_info_row_seat)).setText(ticket.getSeatName());
		((TextView) view.findViewById(R.id.flight_info_row_total_price)).setText(getString(R.string.yuan)
				+ ticket.getPayMoney());
		mFlightInfoLayout.addView(view);
	}

	private void addPassengerView(FlightTicketInfo ticket) {
		View view = getLayoutInflater().inflate(R.layout.passenger_info, null);
		((TextView) view.findViewById(R.id.passenger_row_name)).setText(ticket.getGuestName());
		((TextView) view.findViewById(R.id.passenger_row_id_number)).setText(ticket.getGuestIdNumber());
		// Id type must not be null, since equals is called on it.
		String idType = ticket.getGuestIdType();
		((TextView) view.findViewById(R.id.passenger_row_id_type)).setText(idType.equals("0")
				? mIdTypeNames[0] : idType.equals("4") ? mIdTypeNames[1] : mIdTypeNames[2]);
		// 已出票的机票显示票号
		if ("2".equals(ticket.getStatus())) {
			((TextView) view.findViewById(R.id.piaohaoType)).setText(ticket.geteTicketNO());
		} else {
			// Any other status, null included, hides the whole ticket-number row.
			view.findViewById(R.id.piaohao).setVisibility(View.GONE);
		}
		mPassengerLayout.addView(view);
	}

	@Override
	public void onClick(View v) {
		if (v == mShButton) {
			// The same flag drives the button image and both sections, so they never get out of
			// step.
			isShow = !isShow;
			mShButton.setBackgroundResource(isShow ? R.drawable.more_open_btn : R.drawable.more_close_btn);
			mFlightInfoLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
			mPassengerLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
		} else if (v == mRefundBtn) {
			// Refund and delivery both receive the current order through changeTo.
			changeTo("telvirex.sdsj.intent.action.FLIGHT_ORDER_REFUND");
		} else if (v == mDeliveryBtn) {
			changeTo("telvirex.sdsj.intent.action.FLIGHT_ORDER_DELIVERY");
		}
		// MyActivity's handler runs for every click, after the handling above.
		super.onClick(v);
	}

	private void changeTo(String action) {
		// Opens the screen for the given action with the current order under "flightOrderInfo".
		// Both screens use request code 0, and onActivityResult does not check the code.
		Intent intent = new Intent(action);
		Bundle bundle = new Bundle();
		bundle.putParcelable("flightOrderInfo", mFlightOrderInfo);
		intent.putExtras(bundle);
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// refund and delivery answer with the updated order under "mFlightOrderInfo"
		if (data != null && data.hasExtra("mFlightOrderInfo")) {
			// Returned under "mFlightOrderInfo", a different key from the "flightOrderInfo" used
			// when sending.
			mFlightOrderInfo = data.getParcelableExtra("mFlightOrderInfo");
			if (mFlightOrderInfos != null) {
				// set rather than add, so the list keeps its length and the order keeps its place.
				mFlightOrderInfos.set(mPosition, mFlightOrderInfo);
			}
			// valueToView only appends rows, so without this clearing every leg and passenger
			// would appear twice.
			mFlightInfoLayout.removeAllViews();
			mPassengerLayout.removeAllViews();
			valueToView();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
