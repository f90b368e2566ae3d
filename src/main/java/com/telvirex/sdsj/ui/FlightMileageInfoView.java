/*
 * Shows a read-only breakdown of a mileage result handed over in the launching intent. onCreate
 * reads the FlightMileageQueryResult parcelable, looks up the text views, then writes each value
 * once with the kilometer unit appended; this screen makes no network request.
 */
package com.telvirex.sdsj.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.FlightMileageQueryResult;

public class FlightMileageInfoView extends MyActivity {
    private FlightMileageQueryResult mFlightMileageInfo;
    private TextView mClubMileage;
    private TextView mPartnerMileage;
    private TextView mPromoteMileage;
    private TextView mBonusMileage;

    private TextView mConsumptionMileage;
    private TextView mExpiredMileage;
    private TextView mBalance;

    private TextView mTotal;

    private TextView mFfpSegment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.flight_mileage_info_view);
        setActivityName("里程明细");

        initValue();
        initCompent();
        valueToCompent();

    }

    /**
     * 初始化参数
     */
    private void initValue() {
        // getExtras() must be non-null here, so the intent has to carry extras; the key matches
        // the one FlightMileageQuery uses in putExtra.
        mFlightMileageInfo = getIntent().getExtras().getParcelable(
                "flightMileageInfo");
    }

    private void initCompent() {
        mClubMileage = (TextView) findViewById(R.id.flight_mileage_info_club);
        mPartnerMileage = (TextView) findViewById(R.id.flight_mileage_info_partner);
        mPromoteMileage = (TextView) findViewById(R.id.flight_mileage_info_promote);
        mBonusMileage = (TextView) findViewById(R.id.flight_mileage_info_bonus);

        mConsumptionMileage = (TextView) findViewById(R.id.flight_mileage_info_consumption);
        mExpiredMileage = (TextView) findViewById(R.id.flight_mileage_info_expired);
        mBalance = (TextView) findViewById(R.id.flight_mileage_info_balance);

        mTotal = (TextView) findViewById(R.id.flight_mileage_info_total);

        mFfpSegment = (TextView) findViewById(R.id.flight_mileage_info_segment);
    }

    /**
     * When the parcelable is absent, every view keeps its layout default text.
     */
    private void valueToCompent() {
        if (mFlightMileageInfo != null) {
            // Each value is joined to the unit string by concatenation; for example, a club
            // mileage of 1200 displays as "1200" followed by the text of R.string.kilometer.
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

            // The segment value also gets the kilometer suffix, the same as the mileage fields.
            mFfpSegment.setText(mFlightMileageInfo.getFfpSegment()
                    + getString(R.string.kilometer));
        }

    }

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
	}
}
