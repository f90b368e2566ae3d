/*
 * Shows the insurance purchase notes. The InsuranceInfo loaded by DataTools.getInsureance is
 * joined into one string in this order: description, duty, duty detail, period, period detail,
 * avoid and avoid detail. Each part is separated by CRLF, and the result goes into the single
 * insure TextView.
 */
package com.telvirex.sdsj.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.InsuranceInfo;
import com.telvirex.sdsj.utils.DataTools;

/**
 * 保险说明
 * 
 */
public class InsureActivity extends MyActivity {
	private InsuranceInfo info;
	private TextView insure;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.activity_insure);
		setActivityName("保险购买说明");
		info = DataTools.getInsureance(this);
		insure = (TextView) findViewById(R.id.insure);
		insure.setText(info.getInsuranceDescription() + "\r\n"
				+ info.getInsuranceDuty() + "\r\n"
				+ info.getInsuranceDutyDetail() + "\r\n"
				+ info.getInsurancePeriod() + "\r\n"
				+ info.getInsurancePeriodDetail() + "\r\n"
				+ info.getInsuranceAvoid() + "\r\n"
				+ info.getInsuranceAvoidDetail());

	}

}
