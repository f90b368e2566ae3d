/*
 * Looks up a passenger's tickets for check-in by id type and number. query turns the spinner
 * position into an id code, sends the id as request 75 through ConnectAsyncTask and shows a wait
 * dialog. mQueryListener closes that dialog, then refills mTickets on code "0" or shows the
 * server's message, and TicketAdapter draws one row per ticket straight from mTickets.
 * onCreateDialog builds both dialogs by id, and each is removed after use so it is built again the
 * next time.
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
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.FlightSeatBeans;
import com.telvirex.sdsj.entity.IdInfo;
import com.telvirex.sdsj.entity.QueryFlightTicketBean;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;

import java.util.ArrayList;

/**
 * Check-in look-up: a passenger's tickets by id type and number (request 75), one row each; a
 * row's button goes on to the web seat selection.
 */
public class QuerySeatTicketActivity extends MyActivity implements View.OnClickListener {

	/**
	 * Ids passed to showDialog and removeDialog; onCreateDialog builds the wait dialog for 0 and
	 * the error alert for 1.
	 */
	private static final int DIALOG_SHOW_CONNECT = 0;
	private static final int DIALOG_SHOW_ERROR = 1;
	/** Id type codes in the order of idType_array. */
	private final String[] mIdTypeCodes = { "0", "4", "5" };

	private Spinner mIdType;
	private EditText mIdNumber;
	private Button mQuery;
	private ListView mListView;
	private TicketAdapter mAdapter;
	/**
	 * The adapter reads this list directly; it is cleared and refilled in place rather than
	 * replaced, so the adapter keeps seeing it.
	 */
	private ArrayList<QueryFlightTicketBean> mTickets;
	/**
	 * Id number of the latest query, shown on every row.
	 */
	private String mCertId = "";
	/**
	 * Latest request task; cancelling the wait dialog cancels it.
	 */
	private ConnectAsyncTask mConnectAsyncTask;
	/**
	 * Message for the error alert, set before each showDialog(DIALOG_SHOW_ERROR).
	 */
	private String mErrorMessage;
	/**
	 * Animation of the wait dialog, shared between its start and its stop on cancel.
	 */
	private AnimationDrawable ad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.query_seat_ticket);
		setActivityName("网上值机");
		initValue();
		initView();
		initListener();
	}

	private void initValue() {
		mTickets = new ArrayList<QueryFlightTicketBean>();
	}

	private void initView() {
		mIdType = (Spinner) findViewById(R.id.idtype_checkin);
		mIdNumber = (EditText) findViewById(R.id.edt);
		mQuery = (Button) findViewById(R.id.query_next_btn);
		mListView = (ListView) findViewById(R.id.list);
		ArrayAdapter<String> types = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.idType_array));
		mIdType.setAdapter(types);
		mAdapter = new TicketAdapter();
		mListView.setAdapter(mAdapter);
	}

	private void initListener() {
		mQuery.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == mQuery) {
			query();
		} else {
			super.onClick(v);
		}
	}

	private void query() {
		IdInfo idInfo = new IdInfo();
		// The spinner position indexes mIdTypeCodes, so the two must match in order and length;
		// position 1 sends "4". An empty number is sent as it stands.
		idInfo.setIdtype(mIdTypeCodes[mIdType.getSelectedItemPosition()]);
		idInfo.setIdnum(mIdNumber.getText().toString().trim());
		mCertId = idInfo.getIdnum();
		mConnectAsyncTask = new ConnectAsyncTask();
		// Arguments in order: context, request body, listener and request number 75.
		mConnectAsyncTask.execute(this, idInfo, mQueryListener, 75);
		showDialog(DIALOG_SHOW_CONNECT);
	}

	ConnectAsyncTaskListener mQueryListener = new ConnectAsyncTaskListener() {

		@Override
		public void onReturnSuccess(Object data) {
			// Each callback removes the wait dialog first and then skips all UI work once the
			// activity is finishing.
			removeDialog(DIALOG_SHOW_CONNECT);
			if (!isFinishing()) {
				FlightSeatBeans beans = (FlightSeatBeans) data;
				// Cleared before the code is checked, so a rejected query also empties the rows of
				// the previous one.
				mTickets.clear();
				if ("0".equals(beans.getCode())) {
					mTickets.addAll(beans.getStbs());
				} else {
					mErrorMessage = beans.getMessage();
					showDialog(DIALOG_SHOW_ERROR);
				}
				// Called on both branches, because the list changed on both.
				mAdapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onReturnFail(String errorMessage) {
			removeDialog(DIALOG_SHOW_CONNECT);
			if (!isFinishing()) {
				mErrorMessage = errorMessage;
				showDialog(DIALOG_SHOW_ERROR);
			}
		}

		@Override
		public void onConnectionAborted(int result) {
			removeDialog(DIALOG_SHOW_CONNECT);
			if (!isFinishing()) {
				mErrorMessage = getString(R.string.connect_abnormal_all);
				showDialog(DIALOG_SHOW_ERROR);
			}
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DIALOG_SHOW_CONNECT:
			View view = LayoutInflater.from(this).inflate(R.layout.loding_wait, null);
			ImageView img = (ImageView) view.findViewById(R.id.animImg);
			ad = (AnimationDrawable) img.getBackground();
			// The animation starts from a posted runnable, which runs on the UI thread after the
			// dialog is built rather than during onCreateDialog.
			img.post(new Runnable() {
				@Override
				public void run() {
					ad.start();
				}
			});
			dialog = new Dialog(this, R.style.dialog);
			dialog.setContentView(view);
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// The guard cancels only once, so a second cancel does not stop the animation
					// or remove the dialog again.
					if (!mConnectAsyncTask.isCancelled()) {
						mConnectAsyncTask.cancel(true);
						ad.stop();
						removeDialog(DIALOG_SHOW_CONNECT);
					}
				}
			});
			break;
		case DIALOG_SHOW_ERROR:
			dialog = new AlertDialog.Builder(this).setTitle(R.string.software_notice)
					.setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_enter, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// removeDialog rather than dismiss: showDialog reuses a dialog it has
							// built, so without removal the next error would show the old message.
							removeDialog(DIALOG_SHOW_ERROR);
						}
					})
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
							removeDialog(DIALOG_SHOW_ERROR);
						}
					}).create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	/** One row a ticket: passenger, id number, flight; its button opens the seat selection. */
	class TicketAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mTickets.size();
		}

		@Override
		public Object getItem(int position) {
			return mTickets.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Rows have no ids of their own, so the position serves.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is inflated only once; every field and its listener are set again
			// below, so nothing of its previous ticket remains.
			if (convertView == null) {
				convertView = LayoutInflater.from(QuerySeatTicketActivity.this).inflate(
						R.layout.query_seat_ticket_item, null);
			}
			QueryFlightTicketBean ticket = mTickets.get(position);
			((TextView) convertView.findViewById(R.id.psr_name_txt)).setText(ticket.getPsrName());
			((TextView) convertView.findViewById(R.id.psr_certId_txt)).setText(mCertId);
			((TextView) convertView.findViewById(R.id.flight_info)).setText(ticket.getAirlineCode()
					+ ticket.getFlightNum() + " " + ticket.getfCityCode() + "-" + ticket.gettCityCode()
					+ " " + ticket.getTourDate() + " " + ticket.getTourTime());
			// A new listener is set on each bind; it opens seat selection by action with no
			// extras.
			convertView.findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent("telvirex.sdsj.intent.action.FLIGHT_SEAT_BOOK"));
				}
			});
			return convertView;
		}
	}
}
