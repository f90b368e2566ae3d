/*
 * Reads a mileage card number and password and, for either button, builds a FlightMileageQueryBean
 * with the logged-in member's user type and id, then opens the chosen screen with it. The password
 * goes to the bean together with the RSA key list from FileTools and a randomly chosen index, and
 * the flag of that same key is stored in the bean.
 */
package com.telvirex.sdsj.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.FlightMileageQueryBean;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.RSAInfo;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.FileTools;
import com.telvirex.sdsj.utils.IntentAction;

import java.util.ArrayList;
import java.util.Random;

/**
 * The mileage card entry: the typed card and its password, with the member's user id and type,
 * go as the "key" bean to the mileage account or to the award nominees.
 */
public class FlightMileageCard extends MyActivity {

	private EditText mCardNumber;// 卡号
	private EditText mCardPassword;// 密码
	private Button mQuery;// 里程查询
	private Button mReward;// 兑奖受让人

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.flight_mileage_query);
		setActivityName(getString(R.string.flight_mileage_query_title));
		mCardNumber = (EditText) findViewById(R.id.card_number);
		mCardPassword = (EditText) findViewById(R.id.password);
		mQuery = (Button) findViewById(R.id.query);
		mReward = (Button) findViewById(R.id.query_reward_btn);
		mQuery.setOnClickListener(this);
		mReward.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == mQuery) {
			start(IntentAction.FLIGHT_MILEAGE_QUERY_ACTIVITY);
		} else if (v == mReward) {
			start(IntentAction.QUERY_REWARD_ACTIVITY);
		}
		super.onClick(v);
	}

	/** Starts the screen of the action with the card as "key"; an empty field only shows a notice. */
	private void start(String action) {
		// Both fields are trimmed, so input made only of spaces counts as empty.
		String card = mCardNumber.getText().toString().trim();
		String password = mCardPassword.getText().toString().trim();
		if (card.length() == 0) {
			showNotice(getString(R.string.please_input_mileage_card_number));
			return;
		}
		if (password.length() == 0) {
			showNotice(getString(R.string.please_input_mileage_card_password));
			return;
		}
		// Expects a logged-in member; the result of getMemberInfo is used without a null check.
		MemberInfo member = ((ApplicationData) getApplicationContext()).getMemberInfo();
		FlightMileageQueryBean bean = new FlightMileageQueryBean();
		bean.setUserType(member.getUserType());
		bean.setUserId(member.getUserId());
		bean.setCardCode(card);
		ArrayList<RSAInfo> rsaInfos = FileTools.readRsaFileData(this);
		// nextInt(size) picks an index from 0 to size-1, for example 0, 1 or 2 for three keys;
		// with an empty list nextInt throws.
		int rsaInt = new Random().nextInt(rsaInfos.size());
		// The flag and the password key both come from rsaInt, so the stored flag always belongs
		// to the key given with the password.
		bean.setRsa_flag(rsaInfos.get(rsaInt).getFlag());
		bean.setCardPassword(password, rsaInfos, rsaInt);
		Intent intent = new Intent(action);
		intent.putExtra("key", bean);
		startActivity(intent);
	}

	private void showNotice(String notice) {
		Toast.makeText(this, notice, Toast.LENGTH_LONG).show();
	}
}
