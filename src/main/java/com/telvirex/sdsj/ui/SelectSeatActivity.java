/*
 * Lets the user pick one seat class of a flight and returns the flight with that choice.
 * initValues takes a FlightInfo and a childFlag from the launch extras. valueToViews writes the
 * route title, with the connecting words styled, and the plane type, then lists the flight's seats
 * through SeatsAdapter. Tapping a row stores that row's SeatInfo as the passenger seat and sends
 * the flight and the unchanged childFlag back with RESULT_OK. The back image only closes the
 * screen and sets no result. The class also holds two in-place sort helpers, by price and by
 * discount, and a loading dialog that is built on demand.
 */
package com.telvirex.sdsj.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.adapter.SeatsAdapter;
import com.telvirex.sdsj.entity.FlightInfo;
import com.telvirex.sdsj.entity.SeatInfo;
import com.telvirex.sdsj.utils.ApplicationData;

import java.util.ArrayList;

public class SelectSeatActivity extends Activity implements View.OnClickListener {

    private ListView mSeatList;

    private ApplicationData mAData;

    private ImageView mBack;

    private TextView mName;

    private TextView mtype;

    /**
     * Read from the launch extras and returned unchanged with the result.
     */
    private int childFlag;

    private SeatsAdapter adapter;

    /**
     * The dialog id matched in onCreateDialog. removeDialog in valueToViews dismisses and discards
     * any dialog created under this id.
     */
    private static final int SHOW_WAIT_DILOG = 4133;

    private AnimationDrawable ad;

    private View comBarLayout;

    private FlightInfo mFlightInfo;

    private int priceOrder = 1;

    private int rebateOrder = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_seat);
        initValues();
        initViews();
        valueToViews();
        initListeners();
    }

    private void initValues() {
        mAData = (ApplicationData) this.getApplicationContext();
        // The launch intent must carry extras with a "flightInfo" parcelable. getInt gives 0 when
        // "childFlag" is absent.
        Bundle bundle = getIntent().getExtras();

        mFlightInfo = bundle.getParcelable("flightInfo");
        childFlag = bundle.getInt("childFlag");

    }

    private void initViews() {
        mSeatList = (ListView) findViewById(R.id.airway_list);

        mBack = (ImageView) findViewById(R.id.seat_left_menu);

        mName = (TextView) findViewById(R.id.seat_mName);
        mtype = (TextView) findViewById(R.id.right_type);

    }

    private void valueToViews() {
        String dis = mFlightInfo.getFromCity() + " 飞往  "
                + mFlightInfo.getToCity();
        SpannableStringBuilder style = new SpannableStringBuilder(dis);
        // The span starts at the first character and ends past the second character, because the
        // end index is exclusive. With a from-city of "A", the text is "A 飞往  B", so the span
        // covers indices 2 to 4. SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the span's end
        // take the style too.
        style.setSpan(
                new TextAppearanceSpan(this, R.style.texttitlestyle), dis
                        .indexOf("飞"),
                dis.indexOf("往") + 1,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mName.setText(style);
        mtype.setText(this.getResources().getString(R.string.flight_model)
                + mFlightInfo.getPlaneType());
        adapter = new SeatsAdapter(this, mFlightInfo);
        mSeatList.setAdapter(adapter);
        removeDialog(SHOW_WAIT_DILOG);
    }

    private void initListeners() {
        mSeatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                    long arg3) {

                // The row position is used directly as an index into the flight's seat list.
                mFlightInfo.setPassengerSeat(mFlightInfo.getSeatInfos().get(
                        arg2));
                Bundle bundle = new Bundle();
                bundle.putParcelable("flightInfo", mFlightInfo);
                bundle.putInt("childFlag", childFlag);
                // The result reuses the launch intent, so it keeps any original extras. putExtras
                // overwrites "flightInfo" and "childFlag" with the new values.
                SelectSeatActivity.this
                        .setResult(RESULT_OK, getIntent().putExtras(bundle));
                finish();
            }
        });

        mBack.setOnClickListener(this);
    }

    /**
     * mBack is the only view registered with this listener.
     */
    public void onClick(View v) {
        if (v == mBack) {
            finish();
        }
    }

    /**
     * Exchange sort in place that returns the same list. For each i, every later j is compared,
     * and the two are swapped when the later one is smaller (flag 0, ascending) or larger (any
     * other flag, descending). Prices are parsed as floats and then truncated, so 99.5 and 99.9
     * count as equal and are not swapped. Example with flag 0 on [300, 120, 200]: at i=0 the first
     * two swap to give [120, 300, 200]; at i=1 the last two swap to give [120, 200, 300].
     */
    private ArrayList<SeatInfo> orderPrice(ArrayList<SeatInfo> list, int flag) {
        for (int i = 0; i < list.size(); i++)
            for (int j = i + 1; j < list.size(); j++) {
                // Position i is read again on each j because an earlier swap may have changed the
                // entry at i.
                int v1 = (int) Float.parseFloat(list.get(i).getPmPrice());
                int v2 = (int) Float.parseFloat(list.get(j).getPmPrice());

                if (flag == 0) {
                    if (v2 < v1) {

                        SeatInfo tpmp = list.get(i);
                        SeatInfo tpmp1 = list.get(j);
                        list.set(i, tpmp1);
                        list.set(j, tpmp);
                    }
                } else {
                    if (v2 > v1) {
                        SeatInfo tpmp = list.get(i);
                        SeatInfo tpmp1 = list.get(j);
                        list.set(i, tpmp1);
                        list.set(j, tpmp);
                    }
                }

            }
        return list;
    }

    /**
     * Same exchange sort as orderPrice, keyed on the discount amount. A position whose discount is
     * the empty string is not used as the comparison anchor at i, but later entries are still
     * parsed.
     */
    private ArrayList<SeatInfo> orderRebate(ArrayList<SeatInfo> list, int flag) {
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getDecmoney().equals(""))
                for (int j = i + 1; j < list.size(); j++) {
                    int v1 = (int) Float.parseFloat(list.get(i).getDecmoney());
                    int v2 = (int) Float.parseFloat(list.get(j).getDecmoney());
                    if (flag == 0) {
                        if (v2 < v1) {

                            SeatInfo tpmp = list.get(i);
                            SeatInfo tpmp1 = list.get(j);
                            list.set(i, tpmp1);
                            list.set(j, tpmp);
                        }
                    } else {
                        if (v2 > v1) {
                            SeatInfo tpmp = list.get(i);
                            SeatInfo tpmp1 = list.get(j);
                            list.set(i, tpmp1);
                            list.set(j, tpmp);
                        }
                    }

                }
        }
        return list;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            case SHOW_WAIT_DILOG:
                LayoutInflater inflater = LayoutInflater.from(this);
                View v = inflater.inflate(R.layout.loding_wait, null);

                ImageView img = (ImageView) v.findViewById(R.id.animImg);
                // The layout must give animImg an AnimationDrawable background, or this cast
                // fails.
                ad = (AnimationDrawable) img.getBackground();

                // The start is posted to the image's queue so that it runs after this creation
                // step returns.
                img.post(new Runnable() {
                    public void run() {
                        ad.start();
                    }
                });
                dialog = new Dialog(this, R.style.dialog);
                dialog.setContentView(v);
                dialog.setCancelable(true); // 可返回取消
                break;
            default:
                // Any other id falls through to the superclass.
                dialog = super.onCreateDialog(id);
        }
        return dialog;
    }
}
