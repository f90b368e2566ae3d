/*
 * Shows a paged list of flight orders handed in by the previous screen and loads more pages as the
 * user scrolls near the end. The query bean and the first result page come from the intent extras.
 * query() sends the next-page request through ConnectAsyncTask, and mMoreListener appends the
 * returned orders to the list behind the adapter. The mFlag latch allows only one page request at
 * a time. Tapping an order opens either the payment screen or a detail screen, and a list returned
 * by the detail screen can replace the one sent back to the caller on Back.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.adapter.OrderAdapter;
import com.telvirex.sdsj.entity.FlightOrderInfo;
import com.telvirex.sdsj.entity.FlightOrderQueryBean;
import com.telvirex.sdsj.entity.FlightOrderQueryRetBean;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.DataTools;

import java.util.ArrayList;

public class FlightOrderList extends MyActivity implements AbsListView.OnScrollListener {

    /**
     * Managed dialog ids for onCreateDialog; the error dialog reads mErrorMessage when it is
     * built.
     */
    private static final int DIALOG_SHOW_CONNECT = 0;
    private static final int DIALOG_SHOW_ERROR = 1;
    private static final int DIALOG_SHOW_INVALID = 2;

    private static final int MSG_QUERY_MORE_SUCCESS = 1;

    private FlightOrderQueryBean mFlightOrderQueryBean;

    private ArrayList<FlightOrderInfo> mFlightOrderInfos;
    private FlightOrderQueryRetBean mFlightOrderQueryRetBean;

    /**
     * True while a next-page request is running. query() sets it, and the listener callbacks clear
     * it unless the activity is finishing.
     */
    private boolean mFlag = false;

    private ConnectAsyncTask mConnectAsyncTask;
    private String mErrorMessage;

    private AnimationDrawable animationDrawable;
    private OrderAdapter adapter;
    private ListView mListView;

    private View loadingLayout;
    private ApplicationData appData;

    /**
     * Holds the first page's order list. onActivityResult replaces it only when the detail screen
     * returns a list of the original length.
     */
    private ArrayList<FlightOrderInfo> mOderFlightOrderInfos;
    /**
     * Order count of the first page, fixed in initValue and compared against lists returned from
     * the detail screen.
     */
    private int originalOrderCount;

    /**
     * Keeps the first-page result bean after mFlightOrderQueryRetBean is replaced by later pages;
     * the Back key returns this bean to the caller.
     */
    private FlightOrderQueryRetBean mOrdFlightOrderQueryRetBean;

    ConnectAsyncTaskListener mMoreListener = new ConnectAsyncTaskListener() {
	@Override
	public void onConnectionAborted(int result) {

	    if (!isFinishing()) {
		// result is the connect type, so every abort removes the loading footer and toasts the
		// network message.
		mListView.removeFooterView(loadingLayout);
		mErrorMessage = getString(R.string.network_can_not_connect);

		Toast.makeText(FlightOrderList.this, mErrorMessage,
			Toast.LENGTH_SHORT).show();
		mFlag = false;
	    }
	}

	@Override
	public void onReturnFail(String errorMessage) {

	    // The footer is removed before the finishing check, so a failure removes the loading row
	    // even while the activity is closing.
	    mListView.removeFooterView(loadingLayout);
	    if (!isFinishing()) {
		mErrorMessage = errorMessage;

		showDialog(DIALOG_SHOW_ERROR);
		mFlag = false;
	    }
	}

	@Override
	public void onReturnSuccess(Object data) {
	    if (!isFinishing()) {
		// Replacing the current result bean advances the page number that onScroll and query() use
		// for the next request.
		mFlightOrderQueryRetBean = (FlightOrderQueryRetBean) data;

		// 将查询条件写回返回的信息
		mFlightOrderQueryRetBean.setUserType(mFlightOrderQueryBean
			.getUserType());
		mFlightOrderQueryRetBean.setUserId(mFlightOrderQueryBean
			.getUserId());
		// Status, pay status and order id are set to empty strings instead of being copied from
		// the query.
		mFlightOrderQueryRetBean.setStatus("");
		mFlightOrderQueryRetBean.setPayStatus("");
		mFlightOrderQueryRetBean.setOrderId("");
		mFlightOrderQueryRetBean.setBeginDate(mFlightOrderQueryBean
			.getBeginDate());
		mFlightOrderQueryRetBean.setEndDate(mFlightOrderQueryBean
			.getEndDate());
		mFlightOrderQueryRetBean.setCondition(mFlightOrderQueryBean
			.getCondition());
		mFlightOrderQueryRetBean.setConditionA(mFlightOrderQueryBean
			.getConditionA());
		mFlightOrderQueryRetBean.setConditionB(mFlightOrderQueryBean
			.getConditionB());

		// updateList appends this page's orders to mFlightOrderInfos and drops the footer when
		// this page is the last one.
		updateList();
		if (mFlightOrderQueryBean.getPageNo() == 1) {
		    mListView.setDividerHeight(3);
		}
		adapter.notifyDataSetChanged();

		mFlag = false;

	    }
	}
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	// Back returns the first-page result bean with RESULT_OK and closes the screen. Every key,
	// Back or not, reports false without reaching the superclass handler.
	if (keyCode == KeyEvent.KEYCODE_BACK) {
	    Intent intent = new Intent();

	    Bundle bundle = new Bundle();
	    int i = mOrdFlightOrderQueryRetBean.getFlightOrderInfos().size();
	    Log.i("FlightOrderList", i + "");
	    bundle
		    .putParcelable("mOrdFlightOrderQueryRetBean",
			    mOrdFlightOrderQueryRetBean);
	    intent.putExtras(bundle);
	    setResult(RESULT_OK, intent);
	    finish();
	}
	return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setMyContentView(R.layout.flight_order_list);
	setActivityName("订单列表");
	// Order matters: initValue fills the data fields, initCompent creates the list view and
	// footer, and valueToCompent needs both to build the adapter.
	initValue();
	initCompent();
	valueToCompent();
    }

    private void initValue() {
	// 获取传递过来的值
	Bundle mBundle = getIntent().getExtras();
	mFlightOrderQueryRetBean = (FlightOrderQueryRetBean) mBundle
		.getParcelable("flightOrderQueryRetBean");
	// Both fields point at the same bean here; only mFlightOrderQueryRetBean is reassigned later.
	mOrdFlightOrderQueryRetBean = mFlightOrderQueryRetBean;
	mFlightOrderInfos = mFlightOrderQueryRetBean.getFlightOrderInfos();
	mOderFlightOrderInfos = mFlightOrderQueryRetBean.getFlightOrderInfos();
	originalOrderCount = mOderFlightOrderInfos.size();

	// This query bean is reused for each further page request; query() overwrites its paging
	// fields.
	mFlightOrderQueryBean = (FlightOrderQueryBean) mBundle
		.getParcelable("flightOrderQueryBean");
	appData = (ApplicationData) getApplicationContext();

    }

    private void initCompent() {
	mListView = (ListView) findViewById(R.id.flight_order_list_listview);
	loadingLayout = getLayoutInflater().inflate(R.layout.listview_foot_view,
		null);
	// The footer is added before the adapter is set and stays hidden until a page request starts.
	mListView.addFooterView(loadingLayout);
	loadingLayout.setVisibility(View.GONE);

    }

    /**
     * Copies each order of the latest response into mFlightOrderInfos, the list behind the
     * adapter. When pageNo equals pageCount (for example page 3 of 3), the loading footer is
     * removed.
     */
    private void updateList() {

	ArrayList<FlightOrderInfo> flightOrderInfos = mFlightOrderQueryRetBean
		.getFlightOrderInfos();
	int size = flightOrderInfos.size();
	for (int i = 0; i < size; i++) {
	    mFlightOrderInfos.add(flightOrderInfos.get(i));
	}
	adapter.notifyDataSetChanged();

	if (mFlightOrderQueryRetBean.getPageNo() == mFlightOrderQueryRetBean
		.getPageCount()) {

	    mListView.removeFooterView(loadingLayout);
	}
    }

    /**
     * Builds a new OrderAdapter over the current mFlightOrderInfos and attaches the scroll and
     * item-click handlers. onActivityResult calls it again after swapping in a new list.
     */
    private void valueToCompent() {
	adapter = new OrderAdapter(FlightOrderList.this, mFlightOrderInfos);
	mListView.setAdapter(adapter);
	mListView.setOnScrollListener(this);
	// 点击查看订单详细信息

	mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    public void onItemClick(AdapterView<?> arg0, View arg1,
		    int position, long arg3) {
		// Positions at or past the order count belong to the footer row and are ignored.
		if (position >= mFlightOrderInfos.size()) {
		    return;
		}
		FlightOrderInfo mInfo = mFlightOrderInfos.get(position);
		// 支付状态为0或3的订单需在本机支付
		if (mInfo.getPayStatus().equals("0")
			|| mInfo.getPayStatus().equals("3")) {
		    String orderId = DataTools.getOrderMark(FlightOrderList.this, mInfo
			    .getOrderId());
		    if (orderId.equals("")) {
			Toast.makeText(FlightOrderList.this, "请在本机进行支付操作!",
				Toast.LENGTH_SHORT).show();
		    } else {
			changeToPay(mInfo);
		    }

		} else {
		    changeToPayForTicketResult(mInfo, position);
		}

	    }
	});

    }

    /**
     * Opens the detail screen with request code 0. The tapped order is first removed from
     * mFlightOrderInfos, so the extras carry that order on its own, the remaining orders, the
     * position and flag false. onActivityResult reads the list back under the same key.
     */
    public void changeToPayForTicketResult(FlightOrderInfo mFlightOrderInfo,
	    int position) {
	Intent mIntent = new Intent("telvirex.sdsj.intent.action.ORDER_INFO_VIEW_ACTIVITY");
	Bundle mBundle = new Bundle();
	mFlightOrderInfos.remove(mFlightOrderInfo);
	mBundle.putParcelable("flightOrderInfo", mFlightOrderInfo);
	mBundle.putParcelableArrayList("mFlightOrderInfos", mFlightOrderInfos);
	mBundle.putInt("position", position);
	mBundle.putBoolean("flag", false);
	mIntent.putExtras(mBundle);
	startActivityForResult(mIntent, 0);
    }

    /**
     * Starts the payment screen with the order as its only extra and does not wait for a result.
     */
    void changeToPay(FlightOrderInfo mFlightOrderInfo) {
	Intent mIntent = new Intent("telvirex.sdsj.intent.action.PAY_FOR_TICKET_ACTIVITY");
	Bundle mBundle = new Bundle();
	mBundle.putParcelable("flightOrderInfo", mFlightOrderInfo);
	mIntent.putExtras(mBundle);
	startActivity(mIntent);
    }

    protected Dialog onCreateDialog(int id) {
	Dialog dialog;

	switch (id) {
	case DIALOG_SHOW_CONNECT:
	    View view = LayoutInflater.from(this).inflate(R.layout.loding_wait,
		    null);
	    ImageView img = (ImageView) view.findViewById(R.id.animImg);
	    animationDrawable = (AnimationDrawable) img.getBackground();
	    // The animation start is posted to the image view's queue instead of running here, so it
	    // runs after the view has been placed in the dialog.
	    img.post(new Runnable() {
		public void run() {
		    animationDrawable.start();
		}
	    });
	    dialog = new Dialog(FlightOrderList.this, R.style.dialog);
	    dialog.setContentView(view);
	    dialog.setCancelable(false);
	    break;
	case DIALOG_SHOW_ERROR:
	    dialog = new AlertDialog.Builder(this)
		    .setTitle(R.string.flight_error_message).setMessage(
			    mErrorMessage)
		    .setPositiveButton(R.string.software_enter,
			    new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
					int whichButton) {

				    // removeDialog discards the cached dialog, so the next showDialog rebuilds it
				    // with the current mErrorMessage.
				    removeDialog(DIALOG_SHOW_ERROR);
				}
			    }).setNeutralButton(R.string.flight_hotline,
			    new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
					int whichButton) {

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
	case DIALOG_SHOW_INVALID:
	    dialog = new AlertDialog.Builder(this)
		    .setTitle(getString(R.string.software_notice)).setMessage(
			    getString(R.string.order_is_invalid))
		    .setPositiveButton(getString(R.string.software_enter),
			    new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
					int which) {
				    dialog.dismiss();
				}
			    }).create();
	    break;
	default:
	    dialog = super.onCreateDialog(id);
	    break;
	}

	return dialog;
    }

    /**
     * Uses ACTION_CALL to dial the hotline number from ApplicationData directly, which requires
     * the CALL_PHONE permission.
     */
    void callHotPhone() {
	Intent mIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
		+ appData.getHotPhone()));
	startActivity(mIntent);
    }

    void showError(String errorMessage) {

	Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs only when no request is pending. The next page is the last response's pageNo plus one
     * (page 2 after page 1). Page count, page size and row count are copied from that response,
     * and the loading footer is then shown.
     */
    void query() {

	if (!mFlag) {
	    mFlag = true;
	    mFlightOrderQueryBean.setPageNo(mFlightOrderQueryRetBean
		    .getPageNo() + 1);
	    mFlightOrderQueryBean.setPageCount(mFlightOrderQueryRetBean
		    .getPageCount());
	    mFlightOrderQueryBean.setPageSize(mFlightOrderQueryRetBean
		    .getPageSize());
	    mFlightOrderQueryBean
		    .setRowCount(mFlightOrderQueryRetBean.getRowCount());

	    mConnectAsyncTask = new ConnectAsyncTask();
	    Object[] objects = new Object[] { this, mFlightOrderQueryBean,
		    mMoreListener, 60 };
	    mConnectAsyncTask.execute(objects);

	    mErrorMessage = null;
	    loadingLayout.setVisibility(View.VISIBLE);
	}

    }

    /**
     * Requests the next page once the last visible row reaches the third-to-last order and the
     * last response was not the final page. For example, with 20 orders, row 17 becoming visible
     * calls query(), and repeated scroll events during loading are absorbed by mFlag.
     */
    public void onScroll(AbsListView view, int firstVisibleItem,
	    int visibleItemCount, int totalItemCount) {

	if (view.getLastVisiblePosition() >= (mFlightOrderInfos.size() - 3)
		&& (mFlightOrderQueryRetBean.getPageNo() < mFlightOrderQueryRetBean
			.getPageCount())) {
	    query();
	}
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Handles only a non-null result from the detail screen with RESULT_CANCELED. If the returned
     * list has the original size (10 sent, 10 back), it also becomes the list in the bean returned
     * on Back; a different size (say 9) leaves that bean as it was. The adapter is then rebuilt.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	if (data != null) {
	    if (requestCode == 0 && resultCode == RESULT_CANCELED) {
		mFlightOrderInfos = data
			.getParcelableArrayListExtra("mFlightOrderInfos");

		int i = mFlightOrderInfos.size();
		if (originalOrderCount == i) {
		    mOderFlightOrderInfos = mFlightOrderInfos;
		    mOrdFlightOrderQueryRetBean.setFlightOrderInfo(mOderFlightOrderInfos);
		}

		valueToCompent();

	    }
	}
	super.onActivityResult(requestCode, resultCode, data);
    }

}
