/*
 * Collects a recipient's name, address and phone plus a delivery method, and returns them to the
 * calling activity as a PaymentAddress. Setup in onCreate runs in a fixed order: values and
 * strings first, then views, then prefill from the stored member, then listeners. Tapping the
 * method label opens a list dialog, and the chosen index is kept as text in deliveryType. Tapping
 * the delivery button builds the result, checks it only when the method index is 1, and finishes
 * with result code 3 and the address under "payment".
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.PaymentAddress;
import com.telvirex.sdsj.utils.ApplicationData;

public class PayMentActivity extends MyActivity {
	private Button mDelivery;
	private TextView mSpinner,mText;
	private EditText mName, mAdder,mPhone;
	private ApplicationData appData;
	private MemberInfo mMemberInfo;
	private PaymentAddress payment;
	private String[] deliveryNames;
	private String deliveryType;
	private static final int SHOW_DIALOG = 133185537;
	private String newAdd="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.payment_item_child);
		initValue();
		initCompent();
		valueToCompent();
		initListener();
	}

	private void initValue() {
		appData = (ApplicationData) getApplicationContext();
		mMemberInfo = appData.getMemberInfo();
		// "0" matches the first entry of deliveryNames, which valueToCompent shows as the starting
		// label.
		deliveryType="0";
		deliveryNames = getResources().getStringArray(R.array.deliverymethod);
		// Builds the pickup text as a header line and two indented resource strings joined by
		// CRLF. It must exist before initCompent copies it into mText.
		newAdd+="自取地址:\r\n";
		newAdd+="  "+getString(R.string.ziqi1)+"\r\n";
		newAdd+="  "+getString(R.string.ziqi2);
	}

	private void initCompent() {
		mName=(EditText)findViewById(R.id.flight_order_delivery_address_edittext);
		mAdder=(EditText)findViewById(R.id.flight_order_delivery_postcode_edittext);
		mPhone=(EditText)findViewById(R.id.p_edt);
		mSpinner=(TextView)findViewById(R.id.flight_order_delivery_type_spinner);
		mDelivery=(Button) findViewById(R.id.flight_order_delivery_button);
		mText=(TextView)findViewById(R.id.delivery_txt);
		mText.setText(newAdd);
	}

	private void valueToCompent() {
		// Index 0 agrees with the default deliveryType, so the shown label and the stored type
		// start in step.
		mSpinner.setText(deliveryNames[0]);
		mName.setText(mMemberInfo.getName());
		mAdder.setText(mMemberInfo.getAddress());
		mPhone.setText(mMemberInfo.getMobile());
	}

	private void initListener() {
		mSpinner.setOnClickListener(this);
		mDelivery.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == mSpinner) {
			showDialog(SHOW_DIALOG);
		} else if (v == mDelivery) {
			payment = new PaymentAddress();
			String add=mAdder.getText().toString().trim();
			// A blank address field is replaced by the first delivery method name, so the result
			// never carries an empty address.
			if(add.length()==0){
				payment.setAddress(deliveryNames[0]);
			}else{
			   payment.setAddress(mAdder.getText().toString().trim());
			}
			payment.setName(mName.getText().toString().trim());
			payment.setMoblie(mPhone.getText().toString().trim());
			payment.setMark(deliveryType);
			String name=mName.getText().toString().trim();
			// Only method index 1 requires input: both the trimmed address and the trimmed name
			// must be non-empty. For example, name "Li" with a blank address shows a toast and
			// keeps the screen open. Any other index returns at once.
			if(deliveryType.equals("1")){
				if(add.length()!=0&&name.length()!=0){
					Bundle b = new Bundle();
					b.putParcelable("payment", payment);
					Intent intent = new Intent();
					intent.putExtras(b);
					setResult(3, intent);
					finish();
				}else{
					Toast.makeText(this, "请完善收件人信息", Toast.LENGTH_SHORT).show();
				}
			}else{
			     Bundle b = new Bundle();
			     b.putParcelable("payment", payment);
			     Intent intent = new Intent();
			     intent.putExtras(b);
			    setResult(3, intent);
			    finish();
			}
			
		}
		// Runs after the local handling for every click, including after finish() has been called.
		super.onClick(v);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case SHOW_DIALOG:
			dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.delivery_methods)
					.setItems(deliveryNames,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// The dialog is only dismissed, not removed, so the cached
									// instance is reused on the next showDialog.
									dismissDialog(SHOW_DIALOG);
									// Index 1, the method that enforces the recipient check, is
									// shown in red; every other choice reverts to black.
									if (1 == which) {
										mSpinner.setTextColor(getResources()
												.getColor(R.color.red));
									} else {
										mSpinner.setTextColor(getResources()
												.getColor(R.color.black));
									}
									mSpinner.setText(deliveryNames[which]);
									// Stores the index as text, e.g. choosing the second entry
									// gives "1".
									deliveryType = String.valueOf(which);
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
