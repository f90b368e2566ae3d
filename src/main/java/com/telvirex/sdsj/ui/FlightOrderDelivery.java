/*
 * Shows a delivery form for a flight order and submits the chosen address, postcode and delivery
 * method to the server. The form starts filled from the signed-in member's saved address and
 * postcode. Tapping the method field opens a picker that stores the chosen index in deliveryType.
 * Submitting runs checkValue, which builds mOrderDeliveryBean, then delivery starts a
 * ConnectAsyncTask and shows a waiting dialog. The task reports back through
 * connectChangeListener: success opens a confirmation dialog that returns the updated order to the
 * caller, and failure opens an error dialog showing mErrorMessage.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.FlightOrderInfo;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.OrderDeliveryBean;
import com.telvirex.sdsj.entity.ResultInfo;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.ValidateUtil;

public class FlightOrderDelivery extends MyActivity implements
		View.OnClickListener {

	/**
	 * Dialog ids handled by onCreateDialog.
	 */
	private static final int DIALOG_SHOW_ERROR = 1;
	private static final int DIALOG_SHOW_CONNECT = 0;
	private static final int SHOW_DIALOG = 2;
	private static final int SHOW_DIALOG_SUCCESS = 3;
	private ConnectAsyncTask mConAsyTask;
	private FlightOrderInfo mFlightOrderInfo;
	private EditText mAddress;
	private EditText mPostcode;
	private TextView mSpinner;
	private CheckBox mIsSave;
	private Button mDelivery;
	private MemberInfo mMemberInfo;
	private ApplicationData appData;
	private OrderDeliveryBean mOrderDeliveryBean;
	/**
	 * Index, as a string, of the chosen entry in deliveryNames; it is sent as the bean's delivery
	 * value.
	 */
	private String deliveryType;
	private String[] deliveryNames;
	private String mErrorMessage;
	private ResultInfo mResultInfo;
	private AnimationDrawable ad;
	private TextView mText;
	private TextView mHotline;
	/**
	 * Text for the self-pickup note, built in initValue and shown in mText.
	 */
	private String newAdd = "";

	/**
	 * Callbacks handed to each ConnectAsyncTask. Each one closes the waiting dialog and, unless
	 * the activity is finishing, opens the result dialog, so no dialog is opened on a closing
	 * screen.
	 */
	ConnectAsyncTaskListener connectChangeListener = new ConnectAsyncTaskListener() {

		@Override
		public void onReturnSuccess(Object data) {
			removeDialog(DIALOG_SHOW_CONNECT);
			if (!FlightOrderDelivery.this.isFinishing()) {
				FlightOrderDelivery.this.showDialog(SHOW_DIALOG_SUCCESS);
			}

		}

		@Override
		public void onReturnFail(String errorMessage) {
			removeDialog(DIALOG_SHOW_CONNECT);
			if (!FlightOrderDelivery.this.isFinishing()) {
				// This must be set before showDialog, because the error dialog reads mErrorMessage
				// when it is built.
				mErrorMessage = errorMessage;
				showDialog(DIALOG_SHOW_ERROR);
			}

		}

		@Override
		public void onConnectionAborted(int result) {
			if (!FlightOrderDelivery.this.isFinishing()) {
				removeDialog(DIALOG_SHOW_CONNECT);
				mErrorMessage = getString(R.string.connect_abnormal_all);
				showDialog(DIALOG_SHOW_ERROR);
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setMyContentView(R.layout.flight_order_delivery);

		// The order matters: initValue builds newAdd and loads the member before initCompent and
		// valueToCompent use them.
		initValue();
		initCompent();
		valueToCompent();
		initListener();
	}

	private void initValue() {
		// This requires the caller to pass a "flightOrderInfo" parcelable extra; without any
		// extras, getExtras() returns null and this line throws.
		mFlightOrderInfo = (FlightOrderInfo) getIntent().getExtras()
				.getParcelable("flightOrderInfo");
		appData = (ApplicationData) getApplicationContext();
		mMemberInfo = appData.getMemberInfo();
		// "0" matches deliveryNames[0], which valueToCompent shows first, so an untouched picker
		// sends index 0.
		deliveryType = "0";
		deliveryNames = this.getResources().getStringArray(R.array.deliverymethod);
		newAdd += "自取地址:\r\n";
		newAdd += "  " + getString(R.string.ziqi1) + "\r\n";
		newAdd += "  " + getString(R.string.ziqi2);
	}

	private void initCompent() {
		    mText = (TextView)findViewById(R.id.delivery_txt);
			mAddress = (EditText) findViewById(R.id.flight_order_delivery_address_edittext);
			mPostcode = (EditText) findViewById(R.id.flight_order_delivery_postcode_edittext);
			mSpinner = (TextView) findViewById(R.id.flight_order_delivery_type_spinner);
			mIsSave = (CheckBox) findViewById(R.id.flight_order_delivery_save);
			mDelivery = (Button) findViewById(R.id.flight_order_delivery_button);
			mText.setText(newAdd);
			mHotline = (TextView)findViewById(R.id.flight_order_delivery_hotline);

	}

	private void valueToCompent() {
		mSpinner.setText(deliveryNames[0]);
		mAddress.setText(mMemberInfo.getAddress());
		mPostcode.setText(mMemberInfo.getPostCode());
		// The box is ticked by default, so isUpdate is "1" unless the user unticks it.
		mIsSave.setChecked(true);
		mHotline.setText(appData.getHotPhone());
	}

	private void initListener() {
		mSpinner.setOnClickListener(this);
		mDelivery.setOnClickListener(this);
		mHotline.setOnClickListener(this);
	}

	public void onClick(View v) {
		if (v == mSpinner) {
			showDialog(SHOW_DIALOG);

		} else if (v == mDelivery) {
			if (checkValue()) {
				delivery();
			}
		}else if(v == mHotline){
			Intent mIntent  = new Intent(Intent.ACTION_DIAL,
					       Uri.parse("tel:"+appData.getHotPhone()));
			this.startActivity(mIntent);
		}

		// Every click is also passed to the superclass, including the ones handled above.
		super.onClick(v);
	}
//send request to server  delivery 
	void delivery() {
		// A fresh task is made on each submit. The field keeps it so the waiting dialog's cancel
		// listener can stop it.
		mConAsyTask = new ConnectAsyncTask();

		// The task receives, in this order, the activity, the request bean, the listener and the
		// number 42.
		Object[] objects = new Object[] { this, mOrderDeliveryBean,
				connectChangeListener, 42 };
		mConAsyTask.execute(objects);
		showDialog(DIALOG_SHOW_CONNECT);
	}
//jump
	void changeActivity() {
		Intent mIntent = new Intent(
				"telvirex.sdsj.intent.action.ORDER_INFO_VIEW_ACTIVITY");
		Bundle mBundle = new Bundle();
		mBundle.putParcelable("flightOrderInfo", mFlightOrderInfo);
		mIntent.putExtras(mBundle);
		startActivity(mIntent);

		finish();

	}

	/**
	 * The checks run in order, and the first one that fails shows a toast and returns false. The
	 * bean is rebuilt only when all three pass, so delivery always sends the current field values.
	 */
	boolean checkValue() {

		if (!ValidateUtil.notNullOrBlank(mAddress.getText().toString())) {

			showError(this.getResources().getString(
					R.string.please_input_delivery_address));

		} else if (!ValidateUtil.notNullOrBlank(mPostcode.getText().toString())) {

			showError(this.getResources().getString(
					R.string.please_input_delivery_postcode));

		} else if (!ValidateUtil.passwordValidate(mPostcode.getText()
				.toString())) {

			showError(this.getResources().getString(R.string.please_input_sure));

		} else {
			compentToValue();
			return true;
		}
		return false;
	}

	void compentToValue() {
		mOrderDeliveryBean = new OrderDeliveryBean();
		mOrderDeliveryBean.setUserType(mMemberInfo.getUserType());
		mOrderDeliveryBean.setUserId(mMemberInfo.getUserId());
		mOrderDeliveryBean.setUserName(mMemberInfo.getName());
		mOrderDeliveryBean.setTelephone(mMemberInfo.getMobile());
		mOrderDeliveryBean.setAddress(mAddress.getText().toString());
		mOrderDeliveryBean.setPostcode(mPostcode.getText().toString());
		mOrderDeliveryBean.setDelivery(deliveryType);
		mOrderDeliveryBean.setOrderId(mFlightOrderInfo.getOrderId());
		// An unticked box gives "0", a ticked one gives "1".
		if (!mIsSave.isChecked()) {
			mOrderDeliveryBean.setIsUpdate("0");
		} else {
			mOrderDeliveryBean.setIsUpdate("1");
		}
	}

	void showError(String errorMessage) {
		Toast.makeText(FlightOrderDelivery.this, errorMessage, Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * The framework calls this once per id and caches the dialog until removeDialog. Dialogs that
	 * are only dismissed are reused as first built.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		View view;
		ImageView img;
		switch (id) {

		case SHOW_DIALOG:

			dialog = new AlertDialog.Builder(FlightOrderDelivery.this)
					.setTitle(R.string.delivery_methods)
					.setItems(deliveryNames,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									// The picker is dismissed rather than removed, so the same
									// dialog is reused next time.
									dismissDialog(SHOW_DIALOG);
									if(1 == which)
									mSpinner.setTextColor(getResources().getColor(R.color.red));
									else
									mSpinner.setTextColor(getResources().getColor(R.color.black));
									mSpinner.setText(deliveryNames[which]);
									// For example, choosing the second item gives which = 1, so
									// the text turns red and deliveryType becomes "1".
									deliveryType = String.valueOf(which);
								}
							}).create();
			break;
		case SHOW_DIALOG_SUCCESS:

			dialog = new AlertDialog.Builder(FlightOrderDelivery.this)
					.setTitle(R.string.delivery_methods)
					.setMessage(getString(R.string.delivery_success))

					.setPositiveButton(getString(R.string.software_enter),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									      // The order is updated from the fields as they stand now
									      // and returned with result code 0 under the key
									      // "mFlightOrderInfo". That key is not the
									      // "flightOrderInfo" key read in initValue.
									      mFlightOrderInfo.setAddress(mAddress.getText().toString());
									      mFlightOrderInfo.setDelivery(deliveryType);
									      mFlightOrderInfo.setPostcode(mPostcode.getText().toString());
										  Intent intent = new Intent();
									      Bundle bundle = new Bundle();
									      bundle.putParcelable("mFlightOrderInfo", mFlightOrderInfo);
									      intent.putExtras(bundle);
									      setResult(0, intent);
									      finish();

								}
							}).create();

			break;
		case DIALOG_SHOW_CONNECT:

			view = LayoutInflater.from(this).inflate(R.layout.loding_wait, null);
			img = (ImageView) view.findViewById(R.id.animImg);
			// The loading layout's image background must be an AnimationDrawable, or this cast
			// throws.
			ad = (AnimationDrawable) img.getBackground();
			// Starting is posted to the image's queue, so it runs after the dialog's view is set
			// up rather than while the dialog is being built.
			img.post(new Runnable() {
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

					// mConAsyTask is always set here, because delivery creates it before showing
					// this dialog. Removing the dialog makes the next submit build a new one with
					// a fresh animation.
					if (!mConAsyTask.isCancelled()) {
						mConAsyTask.cancel(true);
						ad.stop(); 
						removeDialog(DIALOG_SHOW_CONNECT);
					}
				}

			});

			break;

		case DIALOG_SHOW_ERROR:
			dialog = new AlertDialog.Builder(FlightOrderDelivery.this)
					.setTitle(R.string.flight_error_message)
					.setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

									// Removing the dialog, not dismissing it, forces the next
									// error to rebuild the dialog with the new mErrorMessage.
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

			// The superclass handles any id not listed above.
			dialog = super.onCreateDialog(id);
			break;
		}

		return dialog;

	}
}
