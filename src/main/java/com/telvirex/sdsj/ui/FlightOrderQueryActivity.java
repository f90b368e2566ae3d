/*
 * Activity screen that searches a member's flight orders between two chosen dates and counts the
 * orders of the last seven days. On create it derives default dates from the application's server
 * date, then pages through the recent-order request: mRecentListener copies paging data back into
 * the shared request bean and posts a message to mHandler, and initRecentOrderNum appends each
 * page to fInfos and asks for the next until the reply's page number reaches its page count. The
 * query button sends a first-page search with the chosen dates through mListener, which opens the
 * order list screen on a non-empty reply. Both request kinds share mFlightOrderQueryBean and the
 * mIsBusy flag, so at most one request runs at a time and a tap while one is running sends
 * nothing. When the recent request fails, the list last saved to file by FileTools is shown
 * instead.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.AirCityInfo;
import com.telvirex.sdsj.entity.FlightOrderInfo;
import com.telvirex.sdsj.entity.FlightOrderQueryBean;
import com.telvirex.sdsj.entity.FlightOrderQueryRetBean;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.DateUtils;
import com.telvirex.sdsj.utils.FileTools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * Holds the search form, the recent-order counter and the two network listeners; the fields below
 * are shared between the UI callbacks, mHandler and those listeners.
 */
public class FlightOrderQueryActivity extends MyActivity {
    /**
     * Created in initHandler during onCreate, so the messages the recent listener posts are
     * handled on the main thread's looper.
     */
    private Handler mHandler;

    /**
     * Request code tested in onActivityResult; a result for it that carries data is passed
     * straight to super there.
     */
    private static final int ACTION_CITY = 100;

    private LinearLayout mFromDateLayout;
    private LinearLayout mToDateLayout;

    /**
     * True while a ConnectAsyncTask sent by query or queryRecentOrder is running; both methods
     * send nothing while it is set, and the listeners and the loading dialog's cancel clear it.
     */
    private boolean mIsBusy = false;

    private MemberInfo memberInfo;

    private TextView fromWeek;
    private TextView toWeek;

    private ImageButton home;
    /**
     * Request bean shared by both request kinds: initValue fills defaults, query overwrites the
     * search fields, and the recent listener writes the reply's paging back into it so
     * queryRecentOrder can ask for the following page.
     */
    private FlightOrderQueryBean mFlightOrderQueryBean;
    /**
     * Reply of the recent request; after the last page its list holds all accumulated orders,
     * after a failure it is a new bean given the cached list, and a tap on the count passes it to
     * the list screen.
     */
    private FlightOrderQueryRetBean mFlightOrderQueryRecentBean;
    private ConnectAsyncTask mConnectMange;
    /**
     * Orders of every recent page received so far; emptied only when a refresh is applied, and
     * written to file after the last page.
     */
    private ArrayList<FlightOrderInfo> fInfos;
    private View comBarLayout;

    /**
     * Dialog ids for showDialog; onCreateDialog builds the loading dialog for one and the error
     * AlertDialog for the other.
     */
    private static final int DIALOG_SHOW_CONNECT = 0;
    private static final int DIALOG_SHOW_ERROR = 1;
    private TextView bt_beginDate;
    private TextView bt_endDate;
    private ImageButton mQuery;
    private TextView recentOrderNum;
    private LinearLayout progressLayout;
    private Button mRefresh;
    private ApplicationData appData;
    /**
     * Set by both recent failure callbacks and cleared by the recent success; while true,
     * initRecentOrderNum shows the cached mInfos instead of fInfos.
     */
    private boolean flag = false;
    /**
     * mFromDate is the default begin date built in initValue; seDate is the parsed server date,
     * whose weekday labels the default end date.
     */
    private Date mFromDate;
    private Date seDate;

    /**
     * Indicate error message for dialog
     */
    private String mErrorMessage;

    /**
     * Begin and end dates as yyyyMMdd text, filled by compentToValue from the date labels just
     * before query sends them.
     */
    private String beginDate;
    private String endDate;
    /**
     * Begin date parts as zero-padded text of four, two and two digits; they seed the label and
     * the date screen's initial value, and updateDate and updateFromDate refresh them.
     */
    private String bYear;
    private String bMonth;
    private String bDay;
    /**
     * End date parts in the same form, cut from the server date in initValue and refreshed by
     * updateDate and updateToDate.
     */
    private String eYear;
    private String eMonth;
    private String eDay;
    @SuppressWarnings("unused")
    private String passengerMobile;
    /**
     * Stays empty in this class, so the search condition sent by query is just "&&".
     */
    private String city;
    private String[] changeList1;
    private String[] changeList2;
    /**
     * Status and pay-status labels, each led by the flight_order_query_all string and followed by
     * the items of its resource array in order.
     */
    private ArrayList<String> statusList;
    private ArrayList<String> payStatusList;
    private ArrayList<AirCityInfo> airCityInfos;

    /**
     * Request code for the order list screen; its result replaces mFlightOrderQueryRecentBean in
     * onActivityResult.
     */
    private static final int DATE_BACK = 4357;
    static final String[] AIR_CITY_PROJECTION = new String[] { "_id", "city_code", "city_name", "province_code",
            "whole_pingying", "short_pingying", "zone_code", "is_hot" };
    /**
     * Each index is the position of its column name in AIR_CITY_PROJECTION, e.g. 1 is city_code
     * and 7 is is_hot; changing the projection's order means changing these.
     */
    static final int CITY_CODE_COLUMN_INDEX = 1;
    static final int CITY_NAME_COLUMN_INDEX = 2;
    static final int PROVINCE_CODE_COLUMN_INDEX = 3;
    static final int WHOLE_PINYING_COLUMN_INDEX = 4;
    static final int SHORT_PINYING_COLUMN_INDEX = 5;
    static final int ZONE_CODE_COLUMN_INDEX = 6;
    static final int IS_HOT_COLUMN_INDEX = 7;

    /**
     * Cached orders read back from file by the recent failure callbacks.
     */
    private ArrayList<FlightOrderInfo> mInfos;
    /**
     * Message codes posted to mHandler by the recent listener.
     */
    private static final int MSG_QUERY_RECENT_FAILURE = 2;
    private static final int MSG_QUERY_RECENT_NUM_SUCCESS = 3;

    /**
     * Separate request codes so onActivityResult can tell the begin-date reply from the end-date
     * reply.
     */
    private static final int REQUEST_FROM_DATE = 4355;
    private static final int REQUEST_TO_DATE = 4356;

    /**
     * Set to 1 when a date screen is launched so a second tap launches no other; onResume sets
     * both back to 0 when this screen comes to the front again.
     */
    private int dateFlagTo = 0;
    private int dateFlagFrom = 0;
    /**
     * Animation of the loading dialog, kept so the dialog's cancel listener can stop it.
     */
    private AnimationDrawable ad;
    /**
     * Set by the refresh button; queryRecentOrder applies it only when no request runs, and the
     * failure message and the last page clear it.
     */
    private boolean isRefresh = false;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMyContentView(R.layout.flight_order_query);
        comBarLayout = findViewById(R.id.com_bar_layout);
        comBarLayout.setVisibility(View.GONE);
        // Order matters: initValue sets the dates and bean that initCompent and valueToCompent
        // read, and queryRecentOrder needs progressLayout and recentOrderNum from initCompent.
        initValue();
        initHandler();
        initCompent();
        valueToCompent();
        initListener();

        // Starts the recent-order paging at once; the count stays hidden until the paging ends.
        queryRecentOrder();
    }

    @Override
    protected void onResume() {
        // Both date guards are reset here because returning from a date screen resumes this
        // activity, which lets the next tap open a date screen again.
        dateFlagFrom = 0;
        dateFlagTo = 0;
        super.onResume();
    }

    /**
     * Builds default dates and request defaults; appData.getServerDate() must be yyyy-MM-dd text,
     * as the fixed substring positions here assume.
     */
    void initValue() {
        mFlightOrderQueryBean = new FlightOrderQueryBean();

        appData = (ApplicationData) this.getApplicationContext();
        memberInfo = appData.getMemberInfo();

        // mFromDate starts at the device clock's current time and only its day of month is set, to
        // the server day minus 30; setDate rolls a zero or negative day into earlier months, so
        // server day 12 gives day -18, eighteen days before the last day of the previous month.
        mFromDate = new Date();
        String serverData = appData.getServerDate();

        try {
            seDate = new SimpleDateFormat("yyyy-MM-dd").parse(serverData);
            mFromDate.setDate(seDate.getDate() - 30);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Date.getYear counts from 1900 and getMonth from 0, hence the +1900 and +1; month and day
        // are padded to two digits so the label keeps the yyyy-MM-dd layout.
        bYear = Integer.toString(mFromDate.getYear() + 1900);
        if ((mFromDate.getMonth() + 1) < 10)
            bMonth = "0" + Integer.toString(mFromDate.getMonth() + 1);
        else
            bMonth = Integer.toString(mFromDate.getMonth() + 1);
        if (mFromDate.getDate() < 10)
            bDay = "0" + Integer.toString(mFromDate.getDate());
        else
            bDay = Integer.toString(mFromDate.getDate());

        // The end parts are cut straight from the server text at positions 0-4, 5-7 and 8-10.
        eYear = serverData.substring(0, 4);
        eMonth = serverData.substring(5, 7);
        eDay = serverData.substring(8, 10);

        passengerMobile = "";
        city = "";

        statusList = new ArrayList<String>();
        statusList.add(getResources().getString(R.string.flight_order_query_all));

        changeList1 = getResources().getStringArray(R.array.orderstatus);

        for (int i = 0; i < changeList1.length; i++)
            statusList.add(changeList1[i]);

        payStatusList = new ArrayList<String>();
        payStatusList.add(getResources().getString(R.string.flight_order_query_all));

        changeList2 = getResources().getStringArray(R.array.orderpaystatus);

        for (int i = 0; i < changeList2.length; i++)
            payStatusList.add(changeList2[i]);

        airCityInfos = new ArrayList<AirCityInfo>();

        fInfos = new ArrayList<FlightOrderInfo>();

        // pageNo starts at 0 because queryRecentOrder adds 1 before each send, so the first recent
        // request asks for page 1 with 10 rows.
        mFlightOrderQueryBean.setUserType(memberInfo.getUserType());
        mFlightOrderQueryBean.setUserId(memberInfo.getUserId());
        mFlightOrderQueryBean.setStatus("");
        mFlightOrderQueryBean.setPayStatus("");
        mFlightOrderQueryBean.setOrderId("");
        mFlightOrderQueryBean.setCondition("&&");

        mFlightOrderQueryBean.setConditionA("&&");
        mFlightOrderQueryBean.setConditionB("");
        mFlightOrderQueryBean.setPageNo(0);
        mFlightOrderQueryBean.setPageSize(10);
        mFlightOrderQueryBean.setPageCount(0);
        mFlightOrderQueryBean.setRowCount(0);
    }

    void initHandler() {
        // Overriding dispatchMessage handles each message here directly rather than through
        // handleMessage.
        mHandler = new Handler() {

            @Override
            public void dispatchMessage(Message msg) {
                switch (msg.what) {
                // No recent orders and nothing cached: show the notice and drop any pending
                // refresh.
                case MSG_QUERY_RECENT_FAILURE:
                    initRecentNotice();
                    isRefresh = false;
                    break;
                // A page arrived, or cached orders are to be shown after a failure.
                case MSG_QUERY_RECENT_NUM_SUCCESS:
                    initRecentOrderNum();
                    break;
                }
            }

        };
    }

    /**
     * When the recent query has not failed, adds this page to fInfos and asks for the next page
     * while pageNo < pageCount. After the last page it caches the full list to file, shows its
     * size and puts the whole list into the bean that a tap on the count opens. Once a recent
     * query has failed, flag is true until the next success and the cached list in mInfos is shown
     * instead.
     */
    public void initRecentOrderNum() {

        FlightOrderInfo mFlightOrderInfo;
        // flag is false only after a successful recent reply, so this branch always has a fresh
        // page in mFlightOrderQueryRecentBean.
        if (!flag) {

            ArrayList<FlightOrderInfo> flightOrderInfos = mFlightOrderQueryRecentBean.getFlightOrderInfos();

            int size = flightOrderInfos.size();
            for (int i = 0; i < size; i++) {
                mFlightOrderInfo = flightOrderInfos.get(i);
                fInfos.add(mFlightOrderInfo);
            }

            Log.i("size", "" + fInfos.size());

            // With pageCount 3, the replies for pages 1 and 2 each send the next request and the
            // reply for page 3 ends the loop; queryRecentOrder asks for pageNo+1 because the
            // recent listener copied this pageNo into the request bean.
            if (mFlightOrderQueryRecentBean.getPageNo() < mFlightOrderQueryRecentBean.getPageCount()) {
                queryRecentOrder();
            } else {
                isRefresh = false;
                progressLayout.setVisibility(View.GONE);
                recentOrderNum.setVisibility(View.VISIBLE);
                // This file is what the recent failure callbacks read back into mInfos.
                FileTools.writeOrderInfoFileData(this, fInfos);
                recentOrderNum.setText(getString(R.string.recent_orders) + fInfos.size() + getString(R.string.recent_num));
                mFlightOrderQueryRecentBean.setFlightOrderInfo(fInfos);

            }

        } else {
            progressLayout.setVisibility(View.GONE);
            recentOrderNum.setVisibility(View.VISIBLE);
            // Here the bean is the new one made by the failure callback and mInfos holds at least
            // one order, as the callback checked.
            recentOrderNum.setText(getString(R.string.recent_orders) + mInfos.size() + getString(R.string.recent_num));
            mFlightOrderQueryRecentBean.setFlightOrderInfo(mInfos);

        }

    }

    /**
     * Replaces the count with the no-recent-order text at size 18 and turns off taps on it.
     */
    private void initRecentNotice() {

        recentOrderNum.setVisibility(View.VISIBLE);
        recentOrderNum.setTextSize(18);
        recentOrderNum.setText(R.string.no_recent_order);
        recentOrderNum.setClickable(false);

    }

    void initCompent() {
        mFromDateLayout = (LinearLayout) findViewById(R.id.from_date_layout);
        mToDateLayout = (LinearLayout) findViewById(R.id.to_date_layout);

        bt_beginDate = (TextView) findViewById(R.id.flight_order_query_order_begin_date_button);

        bt_endDate = (TextView) findViewById(R.id.flight_order_query_order_end_date_button);
        mQuery = (ImageButton) findViewById(R.id.flight_order_query_button);
        recentOrderNum = (TextView) findViewById(R.id.recent_order_num);

        progressLayout = (LinearLayout) findViewById(R.id.progressLayout);
        // Hidden until the first recent request ends; queryRecentOrder and the listeners switch it
        // with progressLayout.
        recentOrderNum.setVisibility(View.GONE);
        mRefresh = (Button) findViewById(R.id.refresh_btn);

        fromWeek = (TextView) findViewById(R.id.order_from_week);
        toWeek = (TextView) findViewById(R.id.order_to_week);
        // Date.getDay gives the weekday index, 0 for Sunday, which is passed to
        // DateUtils.getDayOfWeek for the label.
        fromWeek.setText(DateUtils.getDayOfWeek(mFromDate.getDay(), FlightOrderQueryActivity.this));
        toWeek.setText(DateUtils.getDayOfWeek(seDate.getDay(), FlightOrderQueryActivity.this));

        home = (ImageButton) this.findViewById(R.id.flight_order_query_home);
    }

    /**
     * The labels hold yyyy-MM-dd text, the layout that compentToValue and updateDate later cut at
     * fixed positions.
     */
    void valueToCompent() {

        bt_beginDate.setText(bYear + "-" + bMonth + "-" + bDay);

        bt_endDate.setText(eYear + "-" + eMonth + "-" + eDay);
    }

    void initListener() {

        mFromDateLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The guard stays at 1 until onResume, so a fast second tap cannot launch a second
                // date screen.
                if (dateFlagFrom == 0) {
                    dateFlagFrom = 1;
                    // The date screen gets the current begin date and answers in onActivityResult
                    // under REQUEST_FROM_DATE.
                    Intent intent = new Intent("telvirex.sdsj.intent.action.DATE_WIDGET");
                    Bundle bundle = new Bundle();
                    bundle.putString("date", bYear + "-" + bMonth + "-" + bDay);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_FROM_DATE);
                }
            }
        });

        mToDateLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dateFlagTo == 0) {
                    dateFlagTo = 1;
                    Intent intent = new Intent("telvirex.sdsj.intent.action.DATE_WIDGET");
                    Bundle bundle = new Bundle();
                    bundle.putString("date", eYear + "-" + eMonth + "-" + eDay);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_TO_DATE);
                }
            }
        });

        mQuery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // checkValue always returns true after copying the label dates into beginDate and
                // endDate, so every tap reaches query, which itself sends nothing while a request
                // runs.
                if (checkValue())
                    query();
            }
        });

        recentOrderNum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opens the list screen for result under DATE_BACK, so that screen can hand back
                // an updated bean.
                changeActivity(mFlightOrderQueryRecentBean);
            }
        });

        mRefresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If a request is running, queryRecentOrder sends nothing now and the refresh
                // waits in isRefresh for its next call.
                isRefresh = true;
                queryRecentOrder();
            }
        });

        home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * showDialog keeps the dialog built here for each id, so every close path calls removeDialog;
     * the next error dialog is then built again with the current mErrorMessage.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
        case DIALOG_SHOW_CONNECT:
            LayoutInflater factory = LayoutInflater.from(FlightOrderQueryActivity.this);
            final View view = factory.inflate(R.layout.loding_wait, null);
            ImageView img = (ImageView) view.findViewById(R.id.animImg);
            ad = (AnimationDrawable) img.getBackground();
            // start() is posted to run later on the UI thread, after this method has returned and
            // the dialog is shown, rather than during inflation.
            img.post(new Runnable() {

                @Override
                public void run() {

                    ad.start();
                }
            });
            dialog = new Dialog(this, R.style.dialog);
            dialog.setContentView(view);
            // Back cancels the loading dialog, which cancels the running task and clears mIsBusy
            // so another query can be sent.
            dialog.setCancelable(true);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialogInterface) {

                    // Skipped once the task is cancelled, so a second cancel does not stop the
                    // animation or remove the dialog again.
                    if (!mConnectMange.isCancelled()) {
                        mConnectMange.cancel(true);
                        mIsBusy = false;
                        ad.stop();
                        removeDialog(DIALOG_SHOW_CONNECT);

                    }
                }
            });

            break;
        case DIALOG_SHOW_ERROR:
            // mErrorMessage is read once, when the dialog is built.
            dialog = new AlertDialog.Builder(this).setTitle(R.string.flight_error_message).setMessage(mErrorMessage)
                    .setPositiveButton(R.string.software_enter, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int whichButton) {
                            removeDialog(DIALOG_SHOW_ERROR);
                        }
                    }).setNeutralButton(R.string.flight_hotline, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int whichButton) {

                            removeDialog(DIALOG_SHOW_ERROR);
                            callHotPhone();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            removeDialog(DIALOG_SHOW_ERROR);
                        }
                    }).create();
            break;
        default:
            // Other ids fall back to the base class.
            dialog = super.onCreateDialog(id);
            break;

        }
        return dialog;
    }

    void callHotPhone() {
        // ACTION_CALL places the call at once rather than opening the dialler, which needs the
        // CALL_PHONE permission.
        Intent mIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + appData.getHotPhone()));
        startActivity(mIntent);
    }

    /**
     * Only copies the form dates; no range or order check is made.
     */
    boolean checkValue() {
        compentToValue();
        return true;
    }

    /**
     * Joins characters 0-4, 5-7 and 8-10 of each yyyy-MM-dd label to get yyyyMMdd text; a label
     * shorter than 10 characters makes subSequence throw.
     */
    void compentToValue() {
        beginDate = bt_beginDate.getText().subSequence(0, 4).toString()
                + bt_beginDate.getText().subSequence(5, 7).toString() + bt_beginDate.getText().subSequence(8, 10).toString();

        endDate = bt_endDate.getText().subSequence(0, 4).toString() + bt_endDate.getText().subSequence(5, 7).toString()
                + bt_endDate.getText().subSequence(8, 10).toString();
    }

    /**
     * Asks for the next page of orders from seven days before the server date up to the server
     * date, both sent as "yyyyMMdd". Does nothing while another request is running (mIsBusy);
     * a pending refresh clears fInfos and starts again from page 1 once no request is running.
     */
    private void queryRecentOrder() {

        // Only here is a refresh applied: fInfos is emptied and pageNo reset to 0 so the +1 below
        // asks for page 1 again.
        if (isRefresh && !mIsBusy) {
            isRefresh = false;
            fInfos.clear();
            mFlightOrderQueryBean.setPageNo(0);
        }

        String serverDateStr = appData.getServerDate();

        String recentDateStr = "";

        Date recentDate = null;

        try {
            recentDate = new SimpleDateFormat("yyyy-MM-dd").parse(serverDateStr);
            // setDate rolls a day below 1 into the previous month: server day 3 becomes day -4,
            // the 27th of a 31-day previous month.
            recentDate.setDate(recentDate.getDate() - 7);

            String year = Integer.toString(recentDate.getYear() + 1900);
            String month;
            String day;

            // Zero-padded like initValue, giving yyyyMMdd once joined without dashes.
            if ((recentDate.getMonth() + 1) < 10)
                month = "0" + Integer.toString(recentDate.getMonth() + 1);
            else
                month = Integer.toString(recentDate.getMonth() + 1);
            if (recentDate.getDate() < 10)
                day = "0" + Integer.toString(recentDate.getDate());
            else
                day = Integer.toString(recentDate.getDate());
            // If the parse fails, recentDateStr stays empty and is sent as the begin date.
            recentDateStr = year + month + day;

        } catch (ParseException e) {
            e.printStackTrace();
        }

        mErrorMessage = null;

        if (!mIsBusy) {
            mIsBusy = true;

            // The end date is the server date itself with its dashes removed.
            mFlightOrderQueryBean.setBeginDate(recentDateStr);
            mFlightOrderQueryBean.setEndDate(serverDateStr.substring(0, 4) + serverDateStr.substring(5, 7)
                    + serverDateStr.substring(8, 10));

            // pageNo is the last page received, copied from the reply by the recent listener, so
            // this asks for the next one.
            mFlightOrderQueryBean.setPageNo(mFlightOrderQueryBean.getPageNo() + 1);
            mFlightOrderQueryBean.setPageSize(mFlightOrderQueryBean.getPageSize());
            mFlightOrderQueryBean.setPageCount(mFlightOrderQueryBean.getPageCount());
            mFlightOrderQueryBean.setRowCount(mFlightOrderQueryBean.getRowCount());

            // A new task for every request; the listener passed decides which callbacks handle the
            // reply.
            mConnectMange = new ConnectAsyncTask();

            Object[] objects = { this, mFlightOrderQueryBean, mRecentListener, 60 };

            mConnectMange.execute(objects);

            // The progress row replaces the count while the page loads.
            progressLayout.setVisibility(View.VISIBLE);
            recentOrderNum.setVisibility(View.GONE);

        }

    }

    /**
     * Needs compentToValue to have run first, which checkValue does, so beginDate and endDate hold
     * the form's dates.
     */
    void query() {

        if (!mIsBusy) {
            mIsBusy = true;

            mFlightOrderQueryBean.setUserType(memberInfo.getUserType());
            mFlightOrderQueryBean.setUserId(memberInfo.getUserId());
            mFlightOrderQueryBean.setStatus("");
            mFlightOrderQueryBean.setPayStatus("");
            mFlightOrderQueryBean.setOrderId("");
            mFlightOrderQueryBean.setBeginDate(beginDate);
            mFlightOrderQueryBean.setEndDate(endDate);
            mFlightOrderQueryBean.setCondition("&&" + city);
            mFlightOrderQueryBean.setConditionA("&&");
            mFlightOrderQueryBean.setConditionB("");
            // Always asks for page 1 of 10 rows with no page or row count; the reply's paging
            // travels in the bean handed to the list screen.
            mFlightOrderQueryBean.setPageNo(1);
            mFlightOrderQueryBean.setPageSize(10);
            mFlightOrderQueryBean.setPageCount(0);
            mFlightOrderQueryBean.setRowCount(0);

            mConnectMange = new ConnectAsyncTask();

            Object[] objects = { this, mFlightOrderQueryBean, mListener, 60 };

            mConnectMange.execute(objects);

            mErrorMessage = null;
            // Shows the cancellable loading dialog that the mListener callbacks remove.
            showDialog(DIALOG_SHOW_CONNECT);

        }
    }

    /**
     * Also sends mFlightOrderQueryBean, whose dates and paging are those of the last request sent,
     * recent or search.
     */
    void changeActivity(FlightOrderQueryRetBean flightOrderQueryRetBean) {
        Intent mIntent = new Intent("telvirex.sdsj.intent.action.FLIGHT_ORDER_LIST");

        Bundle mBundle = new Bundle();
        mBundle.putParcelable("flightOrderQueryRetBean", flightOrderQueryRetBean);
        mBundle.putParcelable("flightOrderQueryBean", mFlightOrderQueryBean);

        mIntent.putExtras(mBundle);

        startActivityForResult(mIntent, DATE_BACK);
    }

    /**
     * Shows the message briefly as a toast.
     */
    void showError(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    void createDateDialog(final TextView button, String year, String month, String day) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {

                String str = "";
                str += Integer.toString(year);
                // Here month is begin with 0
                if ((month + 1) < 10)
                    str += "-0" + Integer.toString(month + 1);
                else
                    str += "-" + Integer.toString(month + 1);
                if (day < 10)
                    str += "-0" + Integer.toString(day);
                else
                    str += "-" + Integer.toString(day);
                // Writes yyyy-MM-dd into the label, then updateDate copies the parts back into the
                // matching fields.
                button.setText(str);
                updateDate(button);
            }
        }, Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
        datePickerDialog.show();
    }

    void updateDate(TextView button) {

        // Compares by reference to tell which label changed; any other TextView changes nothing.
        if (button == bt_beginDate) {
            bYear = bt_beginDate.getText().subSequence(0, 4).toString();
            bMonth = bt_beginDate.getText().subSequence(5, 7).toString();
            bDay = bt_beginDate.getText().subSequence(8, 10).toString();

        } else if (button == bt_endDate) {
            eYear = bt_endDate.getText().subSequence(0, 4).toString();
            eMonth = bt_endDate.getText().subSequence(5, 7).toString();
            eDay = bt_endDate.getText().subSequence(8, 10).toString();
        }
    }

    /**
     * The text from the date screen must be yyyy-MM-dd for the fixed cuts; a parse failure leaves
     * the weekday label as it was.
     */
    void updateFromDate(String dataString) {

        bYear = dataString.subSequence(0, 4).toString();
        bMonth = dataString.subSequence(5, 7).toString();
        bDay = dataString.subSequence(8, 10).toString();

        bt_beginDate.setText(dataString);

        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dataString);
            fromWeek.setText(DateUtils.getDayOfWeek(date.getDay(), FlightOrderQueryActivity.this));

        } catch (ParseException e) {
            e.printStackTrace();

        }

    }

    /**
     * Same as updateFromDate for the end date and its weekday label.
     */
    void updateToDate(String dateString) {

        eYear = dateString.subSequence(0, 4).toString();
        eMonth = dateString.subSequence(5, 7).toString();
        eDay = dateString.subSequence(8, 10).toString();

        bt_endDate.setText(dateString);
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateString);
            toWeek.setText(DateUtils.getDayOfWeek(date.getDay(), FlightOrderQueryActivity.this));

        } catch (ParseException e) {
            e.printStackTrace();

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on RESULT_OK; a city-request result carrying data fails the second test and
        // only reaches super.
        if (resultCode == RESULT_OK && (requestCode != ACTION_CITY || null == data)) {
            if (requestCode == REQUEST_FROM_DATE) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String dateString = bundle.getString("date");

                        updateFromDate(dateString);
                    }
                }
            } else if (requestCode == REQUEST_TO_DATE) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String dateString = bundle.getString("date");

                        updateToDate(dateString);

                    }
                }
            }

            else if (requestCode == DATE_BACK)

                if (data != null) {

                    // Keeps the bean the list screen returned, so the next tap on the count opens
                    // that bean instead of the one built here.
                    mFlightOrderQueryRecentBean = (FlightOrderQueryRetBean) data.getParcelableExtra("mOrdFlightOrderQueryRetBean");
                    int i = mFlightOrderQueryRecentBean.getFlightOrderInfos().size();
                    Log.i("caoqiang4", "" + i);

                }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the city picker with the given cities and flag 0; its answer arrives under the request
     * code passed in.
     */
    void changeToCityList(ArrayList<AirCityInfo> cityInfos, int requestCode) {

        Intent intent = new Intent("telvirex.sdsj.intent.action.SELECT_CITY_ACTIVITY");
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("airCityInfos", cityInfos);
        bundle.putInt("flag", 0);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Handles replies to query(); each path removes the loading dialog first.
     */
    ConnectAsyncTaskListener mListener = new ConnectAsyncTaskListener() {

        @Override
        public void onConnectionAborted(int result) {
            removeDialog(DIALOG_SHOW_CONNECT);
            // No error dialog is shown once the activity is finishing.
            if (!isFinishing()) {
                mIsBusy = false;
                mErrorMessage = getString(R.string.connect_abnormal_all);
                showDialog(DIALOG_SHOW_ERROR);
            }
        }

        @Override
        public void onReturnFail(String errorMessage) {
            removeDialog(DIALOG_SHOW_CONNECT);
            mIsBusy = false;
            if (!isFinishing()) {
                progressLayout.setVisibility(View.GONE);
                mErrorMessage = errorMessage;
                showDialog(DIALOG_SHOW_ERROR);
            }
        }

        @Override
        public void onReturnSuccess(Object result) {
            removeDialog(DIALOG_SHOW_CONNECT);
            mIsBusy = false;
            if (!isFinishing()) {
                // The reply is given the search criteria that were sent, so both beans handed to
                // the list screen carry the same dates and condition.
                FlightOrderQueryRetBean mFlightOrder = (FlightOrderQueryRetBean) result;

                mFlightOrder.setUserType(memberInfo.getUserType());
                mFlightOrder.setUserId(memberInfo.getUserId());
                mFlightOrder.setStatus("");
                mFlightOrder.setPayStatus("");
                mFlightOrder.setOrderId("");
                mFlightOrder.setBeginDate(beginDate);
                mFlightOrder.setEndDate(endDate);
                mFlightOrder.setCondition("&&" + city);

                mFlightOrder.setConditionA("&&");
                mFlightOrder.setConditionB("");

                mFlightOrder.setPageNo(mFlightOrder.getPageNo());
                mFlightOrder.setPageSize(mFlightOrder.getPageSize());
                mFlightOrder.setPageCount(mFlightOrder.getPageCount());
                mFlightOrder.setRowCount(mFlightOrder.getRowCount());

                // An empty page shows a toast and stays here; otherwise the list screen opens with
                // startActivity, so no result comes back to onActivityResult.
                if (mFlightOrder.getFlightOrderInfos().size() < 1) {
                    Toast.makeText(FlightOrderQueryActivity.this, getString(R.string.no_order), Toast.LENGTH_SHORT).show();
                } else {

                    Intent mIntent = new Intent("telvirex.sdsj.intent.action.FLIGHT_ORDER_LIST");

                    Bundle mBundle = new Bundle();
                    mBundle.putParcelable("flightOrderQueryRetBean", mFlightOrder);
                    mBundle.putParcelable("flightOrderQueryBean", mFlightOrderQueryBean);

                    mIntent.putExtras(mBundle);

                    startActivity(mIntent);
                }
            }
        }

    };

    /**
     * Handles replies to queryRecentOrder; the count is updated through mHandler messages.
     */
    ConnectAsyncTaskListener mRecentListener = new ConnectAsyncTaskListener() {

        @Override
        public void onConnectionAborted(int result) {
            if (!isFinishing()) {

                mIsBusy = false;

                progressLayout.setVisibility(View.GONE);
                // flag makes initRecentOrderNum show the cached list, and this new bean is the one
                // that list is put into for a tap on the count.
                flag = true;

                mFlightOrderQueryRecentBean = new FlightOrderQueryRetBean();

                mInfos = FileTools.readOrderInfoFileData(FlightOrderQueryActivity.this);

                // Nothing cached leads to the no-recent notice, otherwise to the cached count.
                if (mInfos.size() < 1) {

                    mHandler.sendEmptyMessage(MSG_QUERY_RECENT_FAILURE);

                } else

                    mHandler.sendEmptyMessage(MSG_QUERY_RECENT_NUM_SUCCESS);

            }

        }

        // Same fallback as onConnectionAborted: cached orders if the file holds any, else the
        // notice.
        @Override
        public void onReturnFail(String errorMessage) {

            progressLayout.setVisibility(View.GONE);
            if (!isFinishing()) {

                mIsBusy = false;

                progressLayout.setVisibility(View.GONE);
                flag = true;

                mFlightOrderQueryRecentBean = new FlightOrderQueryRetBean();

                mInfos = FileTools.readOrderInfoFileData(FlightOrderQueryActivity.this);

                if (mInfos.size() < 1) {

                    mHandler.sendEmptyMessage(MSG_QUERY_RECENT_FAILURE);

                } else

                    mHandler.sendEmptyMessage(MSG_QUERY_RECENT_NUM_SUCCESS);

            }

        }

        @Override
        public void onReturnSuccess(Object result) {
            mIsBusy = false;
            if (!isFinishing()) {
                // A success ends any fallback, so initRecentOrderNum goes back to accumulating
                // pages in fInfos.
                flag = false;
                mFlightOrderQueryRecentBean = (FlightOrderQueryRetBean) result;

                // The reply gets the user and dates of the request so the bean a tap on the count
                // opens carries them with the orders.
                mFlightOrderQueryRecentBean.setUserType(mFlightOrderQueryBean.getUserType());

                mFlightOrderQueryRecentBean.setUserId(mFlightOrderQueryBean.getUserId());

                mFlightOrderQueryRecentBean.setStatus("");

                mFlightOrderQueryRecentBean.setPayStatus("");

                mFlightOrderQueryRecentBean.setOrderId("");

                mFlightOrderQueryRecentBean.setBeginDate(mFlightOrderQueryBean.getBeginDate());

                mFlightOrderQueryRecentBean.setEndDate(mFlightOrderQueryBean.getEndDate());

                mFlightOrderQueryRecentBean.setCondition("&&");

                mFlightOrderQueryRecentBean.setConditionA("&&");

                mFlightOrderQueryRecentBean.setConditionB("");

                // Paging flows the other way: the reply's page number, size and counts go into the
                // request bean, which the next queryRecentOrder increments.
                mFlightOrderQueryBean.setPageNo(mFlightOrderQueryRecentBean.getPageNo());

                mFlightOrderQueryBean.setPageSize(mFlightOrderQueryRecentBean.getPageSize());

                mFlightOrderQueryBean.setPageCount(mFlightOrderQueryRecentBean.getPageCount());

                mFlightOrderQueryBean.setRowCount(mFlightOrderQueryRecentBean.getRowCount());

                // Only a first page with no orders counts as no recent orders; once fInfos holds
                // orders, an empty later page still goes to initRecentOrderNum.
                if (fInfos.size() == 0) {

                    if (mFlightOrderQueryRecentBean.getFlightOrderInfos().size() == 0) {

                        progressLayout.setVisibility(View.GONE);
                        mErrorMessage = new String(getString(R.string.there_is_no_order_info));
                        mHandler.sendEmptyMessage(MSG_QUERY_RECENT_FAILURE);

                    } else
                        mHandler.sendEmptyMessage(MSG_QUERY_RECENT_NUM_SUCCESS);
                } else {

                    mHandler.sendEmptyMessage(MSG_QUERY_RECENT_NUM_SUCCESS);
                }

            }

        }
    };

    /**
     * Sorts the list in place by the compareTo order of getJianPin values; Collections.sort is
     * stable, so equal keys keep their existing order.
     */
    void sortByJianPin(ArrayList<AirCityInfo> airCityInfos) {

        Collections.sort(airCityInfos, new Comparator<AirCityInfo>() {

            @Override
            public int compare(AirCityInfo first, AirCityInfo second) {
                return first.getJianPin().compareTo(second.getJianPin());
            }
        });
    }

}
