/*
 * Loads the signed-in member's prepaid-card account, then the last week of its transactions, and
 * lets the user query transactions for a chosen date range. onCreate calls queryAccount;
 * mQueryListener shows the balance and posts MSG_HAVE_ACCOUNT, and the handler then runs
 * queryRecentOrder, whose listener fills totalDetails and shows a tappable count. The query button
 * builds yyyyMMddHHmmss bounds from the two date labels and sends them through query; mListener
 * copies the results into rangeDetails and opens the list screen. Both transaction requests share
 * the prepaidCardInfo bean and are gated by mIsBusy.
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
import android.text.Html;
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
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.PrepaidAccount;
import com.telvirex.sdsj.entity.PrepaidAccountInfo;
import com.telvirex.sdsj.entity.PrepaidCardInfo;
import com.telvirex.sdsj.entity.PrepaidTradeDetail;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PrepaidCardQuery extends MyActivity {

	/** 加载等待对话框中ImageView背景的动画 */
	private AnimationDrawable ad;
	
	/**
	 * In onActivityResult, an OK result under this code that carries data takes the empty branch
	 * and is ignored.
	 */
	private static final int ACTION_CITY = 100;

	/**
	 * Posted by mRecentListener when the recent-week request returns an empty list; the handler
	 * then shows the "no records" text.
	 */
	private static final int MSG_QUERY_RECENT_FAILURE = 2;
	/**
	 * Posted by mRecentListener when the recent-week list is not empty; the handler then shows the
	 * record count.
	 */
	private static final int MSG_QUERY_RECENT_NUM_SUCCESS = 3;
	/** 选择时间标识 */
	private static final int REQUEST_FROM_DATE = 4355;
	/**
	 * Request code for the end-date picker; onActivityResult passes its "date" extra to
	 * updateToDate.
	 */
	private static final int REQUEST_TO_DATE = 4356;
	private static final int DATE_BACK = 4357;
	
	/** 错误对话框标识 */
	private static final int DIALOG_SHOW_ERROR = 1;
	/**
	 * Id of the cancelable loading dialog that query() shows; cancelling it cancels the current
	 * mConnectMange task.
	 */
	private static final int DIALOG_SHOW_CONNECT = 0;
	/**************************************************************************
	 * city信息的列索引定义
	 *************************************************************************/
	static final int CITY_CODE_COLUMN_INDEX = 1;
	static final int CITY_NAME_COLUMN_INDEX = 2;
	static final int PROVINCE_CODE_COLUMN_INDEX = 3;
	static final int WHOLE_PINYING_COLUMN_INDEX = 4;
	static final int SHORT_PINYING_COLUMN_INDEX = 5;
	static final int ZONE_CODE_COLUMN_INDEX = 6;
	static final int IS_HOT_COLUMN_INDEX = 7;

	/** 全局变量 */
	private ApplicationData appData;

	/**
	 * Posted by mQueryListener when the account query returns exactly one account row; the handler
	 * reacts by starting the recent-week query.
	 */
	private final static int MSG_HAVE_ACCOUNT = 10;
	/** 开始日期选择的标示符号，进行控制时，不进行重复的操作 0代表未被选择，1代表已被选择 */
	private int dateFlagFrom;
	/**
	 * Same guard as dateFlagFrom for the end-date picker: set to 1 on click so repeated taps open
	 * no second picker, and reset to 0 in onResume.
	 */
	private int dateFlagTo;

	/** 全局信息类 */
	private MemberInfo memberInfo;// 会员信息
	/**
	 * One instance is reused for every request; query and queryRecentOrder overwrite its start and
	 * end times before each send.
	 */
	private PrepaidCardInfo prepaidCardInfo;// 存储用户的id和type

	private ArrayList<String> statusList;
	private ArrayList<String> payStatusList;
	private ArrayList<AirCityInfo> airCityInfos;

	/** 服务器错误的说明字符串 */
	private String mErrorMessage;
	/**
	 * Default begin date, derived in initValue from the server date; its weekday feeds the
	 * fromWeek label.
	 */
	private Date mFromDate;
	/**
	 * The server date parsed as yyyy-MM-dd; its weekday feeds the toWeek label.
	 */
	private Date seDate;

	/** 界面上各个变量 */
	private String passengerMobile;
	/**
	 * Range bounds in yyyyMMddHHmmss form, built by compentToValue; begin ends in 000000 and end
	 * in 235959 so the whole end day is covered.
	 */
	private String beginDate;
	private String endDate;
	/**
	 * Begin and end dates split into a four-digit year and zero-padded two-digit month and day;
	 * they are kept in step with the date labels and passed to the date picker as its starting
	 * value.
	 */
	private String bYear;
	private String bMonth;
	private String bDay;
	private String eYear;
	private String eMonth;
	private String eDay;
	private String city;	
	private TextView bt_beginDate;
	private TextView bt_endDate;
	private TextView fromWeek;
	private TextView toWeek;
	private ImageButton mQuery;
	private TextView recentOrderNum;
	private LinearLayout progressLayout;
	/**
	 * Null until the account query succeeds; the recharge button checks it before opening the
	 * recharge screen.
	 */
	private PrepaidAccount account;
	private TextView accountTxt;
	private Button RechargeBtn;
	/**
	 * Set only when the account query returns exactly one row; sent to the list screen with each
	 * list.
	 */
	private String balance;
	private String[] changeList1;
	private String[] changeList2;

	/** 表示当前是否正在执行查询操作，如果在查询中，将不再执行查询操作 */
	private boolean mIsBusy = false;
	/**
	 * Set to true when the recent-week request fails or is aborted while the activity is still
	 * active.
	 */
	private boolean flag = false;
	/** 网络连接处理类 */
	private ConnectAsyncTask mConnectMange;
	/** 存储交易记录列表 */
	private ArrayList<PrepaidTradeDetail> totalDetails;
	/** 存储按日期查询的交易记录 */
	private ArrayList<PrepaidTradeDetail> rangeDetails = new ArrayList<PrepaidTradeDetail>();

	/** 用于本Activity中的各种Message */
	private Handler mHandler;
	/** 查询预付费卡账户的Listener */
	ConnectAsyncTaskListener mQueryListener = new ConnectAsyncTaskListener() {
		@Override
		public void onReturnSuccess(Object data) {
			account = (PrepaidAccount) data;
			// Exactly one account row counts as having an account; any other count shows the "no
			// account" toast instead.
			if (account.getCols() == 1) {
				balance = ((PrepaidAccountInfo) account.getAccount().get(0)).getBalance();
				accountTxt.setText(("余额:￥" + balance));

				mHandler.sendEmptyMessage(MSG_HAVE_ACCOUNT);
			} else {
				Toast.makeText(PrepaidCardQuery.this, "该会员暂无预付费卡账号",
						Toast.LENGTH_SHORT).show();
				
				// No recent-week query is started in this branch, so the progress bar and count
				// are hidden here.
				progressLayout.setVisibility(View.GONE);
				recentOrderNum.setVisibility(View.GONE);
			}
		}

		@Override
		public void onReturnFail(String servicerTip) {
			// The isFinishing check keeps showDialog from being called on an activity that is
			// closing.
			if (!isFinishing()) {
				mErrorMessage = servicerTip;
				showDialog(DIALOG_SHOW_ERROR);
			}
		}

		@Override
		public void onConnectionAborted(int reason) {
			if (!isFinishing()) {
				mErrorMessage = getString(R.string.connect_abnormal_all);
				showDialog(DIALOG_SHOW_ERROR);
			}
		}
	};
	/** 最近一周交易记录的查询结果Listener */
	ConnectAsyncTaskListener mRecentListener = new ConnectAsyncTaskListener() {
		@SuppressWarnings("unchecked")
		@Override
		public void onReturnSuccess(Object data) {
			// mIsBusy is cleared before the isFinishing check, so a closing activity still
			// releases the busy flag.
			mIsBusy = false;
			if (!isFinishing()) {
				// totalDetails is replaced, not appended. It holds the recent-week list, which the
				// recent-count link sends.
				totalDetails.clear();
				ArrayList<PrepaidTradeDetail> details = (ArrayList<PrepaidTradeDetail>) data;
				for (int i = 0; i < details.size(); i++) {
					totalDetails.add(details.get(i));
				}
				progressLayout.setVisibility(View.GONE);
				// An empty result still shows the "no records" text, and that text stays
				// clickable, opening the list screen with an empty totalDetails.
				if (details.size() == 0) {
					mErrorMessage = new String(
							getString(R.string.there_is_no_detail_info));
					mHandler.sendEmptyMessage(MSG_QUERY_RECENT_FAILURE);
				}else{
					mHandler.sendEmptyMessage(MSG_QUERY_RECENT_NUM_SUCCESS);
				}

			}
		}

		@Override
		public void onReturnFail(String servicerTip) {
			// Recent-week failures show no error dialog; the progress bar is hidden and flag is
			// set, and mIsBusy is reset only while the activity is not finishing.
			progressLayout.setVisibility(View.GONE);
			if (!isFinishing()) {
				mIsBusy = false;
				
				progressLayout.setVisibility(View.GONE);
				flag = true;
			}
		}

		@Override
		public void onConnectionAborted(int reason) {
			if (!isFinishing()) {
				mIsBusy = false;
				
				progressLayout.setVisibility(View.GONE);
				flag = true;
			}
		}

	};

	/** 网络连接的Listener,发送查询交易记录请求的Listener */
	ConnectAsyncTaskListener mListener = new ConnectAsyncTaskListener() {
		@SuppressWarnings("unchecked")
		@Override
		public void onReturnSuccess(Object data) {
			// The loading dialog is removed before the isFinishing check, so it is dismissed even
			// while the activity closes.
			removeDialog(DIALOG_SHOW_CONNECT);

			mIsBusy = false;
			if (!isFinishing()) {
				ArrayList<PrepaidTradeDetail> details = (ArrayList<PrepaidTradeDetail>) data;
				// The range result has its own list, so totalDetails keeps the recent-week list.
				rangeDetails.clear();// 在得到返回的数据后，先把前面的数据清空
				// Only a non-empty range result opens the list screen; an empty one just shows a
				// toast.
				if (details.size() >= 1) {
					for (int i = 0; i < details.size(); i++) {
						rangeDetails.add(details.get(i));
					}
					changeActivity(rangeDetails);
				} else {
					Toast.makeText(PrepaidCardQuery.this,
							getString(R.string.no_details), Toast.LENGTH_SHORT)
							.show();
				}
			}
		}

		@Override
		public void onReturnFail(String servicerTip) {
			removeDialog(DIALOG_SHOW_CONNECT);
			mIsBusy = false;
			if (!isFinishing()) {
				progressLayout.setVisibility(View.GONE);
				
				mErrorMessage = servicerTip;
				showDialog(DIALOG_SHOW_ERROR);
			}
		}

		@Override
		public void onConnectionAborted(int reason) {
			// Unlike onReturnFail, this path does not hide progressLayout.
			removeDialog(DIALOG_SHOW_CONNECT);
			if (!isFinishing()) {
				mIsBusy = false;
				mErrorMessage = getString(R.string.connect_abnormal_all);
				showDialog(DIALOG_SHOW_ERROR);
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {//充值记录
		// Order matters: initValue sets mFromDate and seDate that initCompent reads for weekdays,
		// initHandler must exist before any listener posts to mHandler, views must exist before
		// initListener, and queryAccount starts the request chain last.
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.prepaid_card_query);
		this.setActivityName("预付费卡");

		initValue();// 初始化各个值
		initHandler();// 初始化handler
		initCompent();// 实例化界面上各个组件
		valueToCompent();
		initListener();// 初始化listener
		queryAccount();

	}

	@Override
	protected void onResume() {
		// 返回界面时重置日期选择标识
		dateFlagFrom = 0;
		dateFlagTo = 0;
		super.onResume();
	}

	/** 初始化各个值 */
	void initValue() {

		// The application object is cast to ApplicationData, which holds the member info, server
		// date and hotline number.
		appData = (ApplicationData) getApplicationContext();
		memberInfo = appData.getMemberInfo();
		mFromDate = new Date();
		// The server date is expected as yyyy-MM-dd; the substring calls below and in
		// queryRecentOrder rely on that fixed layout.
		String serverData = appData.getServerDate();
		Log.i("serverData", serverData);
		try {
			seDate = new SimpleDateFormat("yyyy-MM-dd").parse(serverData);
			// mFromDate starts as the device clock; setDate then sets its day of month to the
			// server's day minus 30, and Date rolls out-of-range days back into earlier months.
			// For server day 15 that is setDate(-15), which lands 15 days before the last day of
			// the month before mFromDate's month. If parsing fails, mFromDate stays at the device
			// date.
			mFromDate.setDate(seDate.getDate() - 30);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// getYear counts from 1900 and getMonth from 0, so both are adjusted; month index 2
		// becomes "03", and days below 10 get a leading zero the same way.
		bYear = Integer.toString(mFromDate.getYear() + 1900);
		if (mFromDate.getMonth() + 1 < 10) {
			bMonth = "0" + Integer.toString(mFromDate.getMonth() + 1);
		} else {
			bMonth = Integer.toString(mFromDate.getMonth() + 1);
		}
		if (mFromDate.getDate() < 10) {
			bDay = "0" + Integer.toString(mFromDate.getDate());
		} else {
			bDay = Integer.toString(mFromDate.getDate());
		}

		// End parts are copied directly from fixed positions in the server date string.
		eYear = serverData.substring(0, 4);
		eMonth = serverData.substring(5, 7);
		eDay = serverData.substring(8, 10);

		// 初始化搜索条件bean
		passengerMobile = "";
		city = "";

		// 初始化搜索条件的状态和支付状态列表
		statusList = new ArrayList<String>();
		// Each list starts with an "all" entry, followed by the items of the resource array.
		statusList.add(getResources().getString(
				R.string.flight_order_query_all));
		changeList1 = this.getResources().getStringArray(R.array.orderstatus);
		for (int i = 0; i < changeList1.length; i++) {
			statusList.add(changeList1[i]);
		}

		payStatusList = new ArrayList<String>();
		payStatusList.add(getResources().getString(
				R.string.flight_order_query_all));
		changeList2 = this.getResources().getStringArray(
				R.array.orderpaystatus);
		for (int i = 0; i < changeList2.length; i++) {
			payStatusList.add(changeList2[i]);
		}

		airCityInfos = new ArrayList<AirCityInfo>();

		// 初始化bean用于发送网络请求
		prepaidCardInfo = new PrepaidCardInfo();
		// User id and type are copied once here, and every later request reuses them.
		prepaidCardInfo.setUserId(memberInfo.getUserId());
		prepaidCardInfo.setUserType(memberInfo.getUserType());

		totalDetails = new ArrayList<PrepaidTradeDetail>();
	}

	/** 用于本Activity中的各种Message */
	void initHandler() {
		// dispatchMessage is overridden rather than handleMessage, so every message is routed by
		// this switch; created in onCreate, the handler runs on the main thread.
		mHandler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {

				case MSG_QUERY_RECENT_FAILURE:// 最近一周查询无记录
					initRecentNotice();
					break;

				case MSG_HAVE_ACCOUNT:// 有预付费卡账户
					queryRecentOrder();// 查询最近一周的记录
					break;
				case MSG_QUERY_RECENT_NUM_SUCCESS:// 最近一周查询记录成功
					initRecentOrderNum();
					break;
				default:
					break;
				}
			}
		};
	}

	/** 显示最近一周记录的数目 */
	public void initRecentOrderNum() {
		progressLayout.setVisibility(View.GONE);
		recentOrderNum.setVisibility(View.VISIBLE);
		
		// The text joins a fixed prefix, the list size and the recent_num string; five records
		// give "…(共5" followed by that string.
		recentOrderNum.setText("最近一周内所有记录(共" + totalDetails.size()
				+ getString(R.string.recent_num));
	}

	/** 显示最近一周暂无记录的提示 */
	private void initRecentNotice() {
		recentOrderNum.setVisibility(View.VISIBLE);
		
		recentOrderNum.setText("暂无记录");
	}

	/** 实例化界面上各个组件 */
	void initCompent() {//充值记录
		bt_beginDate = (TextView) findViewById(R.id.pre_query_begin_date_button);
		bt_endDate = (TextView) findViewById(R.id.pre_query_end_date_button);
		mQuery = (ImageButton) findViewById(R.id.pre_query_button);
		recentOrderNum = (TextView) findViewById(R.id.pre_recent_num);
		progressLayout = (LinearLayout) findViewById(R.id.pre_progressLayout);
		// Hidden until the recent-week query reports a result.
		recentOrderNum.setVisibility(View.GONE);
		
		accountTxt = (TextView) findViewById(R.id.pre_account);
		RechargeBtn = (Button) findViewById(R.id.account_recharge_btn);
		fromWeek = (TextView) findViewById(R.id.pre_from_week);
		toWeek = (TextView) findViewById(R.id.pre_to_week);
		// getDay returns 0 for Sunday through 6 for Saturday and is passed as is to
		// DateUtils.getDayOfWeek.
		fromWeek.setText(DateUtils.getDayOfWeek(mFromDate.getDay(), this));
		toWeek.setText(DateUtils.getDayOfWeek(seDate.getDay(), this));
		// HTML underline makes the button read as a link.
		RechargeBtn.setText(Html.fromHtml("<u>充值</u>"));
	}

	/** 给界面上的组件赋初始值 */
	void valueToCompent() {
		// Labels use yyyy-MM-dd, which compentToValue and updateDate read back by character
		// position.
		bt_beginDate.setText(bYear + "-" + bMonth + "-" + bDay);
		bt_endDate.setText(eYear + "-" + eMonth + "-" + eDay);

	}

	/** 初始化界面上各个组件响应事件 */
	void initListener() {//充值记录
		bt_beginDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dateFlagFrom == 0) {
					dateFlagFrom = 1;
					// The picker is opened through an implicit action with the current begin date
					// in "date"; its result comes back under REQUEST_FROM_DATE.
					Intent intent = new Intent(
							"telvirex.sdsj.intent.action.DATE_WIDGET");
					Bundle bundle = new Bundle();
					bundle.putString("date", bYear + "-" + bMonth + "-" + bDay);
					intent.putExtras(bundle);
					startActivityForResult(intent, REQUEST_FROM_DATE);
				}
			}
		});
		bt_endDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dateFlagTo == 0) {
					dateFlagTo = 1;
					Intent intent = new Intent(
							"telvirex.sdsj.intent.action.DATE_WIDGET");
					Bundle bundle = new Bundle();
					bundle.putString("date", eYear + "-" + eMonth + "-" + eDay);
					intent.putExtras(bundle);
					startActivityForResult(intent, REQUEST_TO_DATE);
				}
			}
		});
		/** 查询的onclick事件 */
		mQuery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// checkValue always returns true, but it first fills beginDate and endDate, which
				// query() reads, so it must run first.
				if (!checkValue()) {
					return;
				}
				query();
			}

		});
		recentOrderNum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Always sends the recent-week list, never the last range result.
				changeActivity(totalDetails);
			}
		});
		RechargeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the same one-row test as mQueryListener; request code 22 makes
				// onActivityResult refresh the account and the recent records on return.
				if(account != null && account.getCols()==1){
					Intent intent=new Intent("telvirex.sdsj.intent.action.PREPAID_CARD_RECHARGE");
					startActivityForResult(intent, 22);
				}else{
					Toast.makeText(PrepaidCardQuery.this, "该会员暂无预付费卡账号",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG_SHOW_ERROR:
			// The message is read when the dialog is built; every exit path calls removeDialog so
			// the next showDialog rebuilds it with the current mErrorMessage instead of reusing
			// the cached one.
			return new AlertDialog.Builder(this).setTitle(
					R.string.flight_error_message).setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									removeDialog(DIALOG_SHOW_ERROR);
								}
							}).setNeutralButton(R.string.flight_hotline,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									removeDialog(DIALOG_SHOW_ERROR);
									// The dialog is removed before the call screen starts.
									callHotPhone();
								}
							})
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									removeDialog(DIALOG_SHOW_ERROR);
								}
							}).create();
		case DIALOG_SHOW_CONNECT:

			/** 获取对话框布局 */
			LayoutInflater factory = LayoutInflater.from(this);
			View view = factory.inflate(R.layout.loding_wait, null);
			// The layout must give animImg an AnimationDrawable background, or the cast below
			// fails.
			ImageView img = (ImageView) view.findViewById(R.id.animImg);

			/** 读取ImageView的背景动画 */
			ad = (AnimationDrawable) img.getBackground();
			/** 启动ImageView上的加载动画 */
			img.post(new Runnable() {
				@Override
				public void run() {
					// Started from a posted Runnable so it runs after the dialog's view is
					// attached.
					ad.start();
				}
			});

			Dialog dialog = new Dialog(this, R.style.dialog);
			dialog.setContentView(view);
			// Cancelling cancels the most recently created mConnectMange and clears mIsBusy, so
			// another query can be sent.
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					if (!mConnectMange.isCancelled()) {
						mConnectMange.cancel(true);
						mIsBusy = false;

						/** 在取消时，停止ImageView上的加载动画 */
						ad.stop();
						removeDialog(DIALOG_SHOW_CONNECT);
					}

				}
			});
			return dialog;
		}
		// Ids other than the two above fall through to the default handling.
		return super.onCreateDialog(id);
	}

	/** 拨打客服热线 */
	void callHotPhone() {
		// Places the call directly through ACTION_CALL, using the hotline number from
		// ApplicationData.
		Intent mIntent = new Intent("android.intent.action.CALL", Uri
				.parse("tel:" + appData.getHotPhone()));
		startActivity(mIntent);
	}

	/** 检查用户输入的查询值是否合法 */
	boolean checkValue() {
		compentToValue();
		return true;
	}

	/** 从界面上各个组件获取用户输入 */
	void compentToValue() {
		// Characters 0 to 3, 5 to 6 and 8 to 9 of a yyyy-MM-dd label are joined without dashes, so
		// the label "YYYY-MM-DD" becomes "YYYYMMDD000000" for the begin bound.
		beginDate = bt_beginDate.getText().subSequence(0, 4).toString()
				+ bt_beginDate.getText().subSequence(5, 7).toString()
				+ bt_beginDate.getText().subSequence(8, 10).toString()
				+ "000000";
		endDate = bt_endDate.getText().subSequence(0, 4).toString()
				+ bt_endDate.getText().subSequence(5, 7).toString()
				+ bt_endDate.getText().subSequence(8, 10).toString() + "235959";
	}

	/** 查询当前会员账号下的预付费卡账户信息 */
	private void queryAccount() {

		// The account query passes the activity, the shared bean, mQueryListener and the code 101
		// in that order, and does not check or set mIsBusy.
		mConnectMange = new ConnectAsyncTask();

		Object[] objects = new Object[] { this, prepaidCardInfo, mQueryListener,
				101, };
		mConnectMange.execute(objects);
	}

	/** 查询最近一周的交易记录 */
	private void queryRecentOrder() {
		recentOrderNum.setVisibility(View.GONE);
		// 获取7天前的具体时刻
		String serverDateStr = appData.getServerDate();
		// From here the window runs from seven days before the server date at 000000 to the server
		// date at 235959.
		Log.i("chuf", serverDateStr);
		String recentDateStr = "";
		try {
			Date recentDate = new SimpleDateFormat("yyyy-MM-dd")
					.parse(serverDateStr);
			// Subtracting from the day rolls into the earlier month: day 3 gives setDate(-4),
			// which is the 26th of a 30-day previous month.
			recentDate.setDate(recentDate.getDate() - 7);
			String year = Integer.toString(recentDate.getYear() + 1900);
			String month;
			if (recentDate.getMonth() + 1 < 10) {
				month = "0" + Integer.toString(recentDate.getMonth() + 1);
			} else {
				month = Integer.toString(recentDate.getMonth() + 1);
			}
			String day;
			if (recentDate.getDate() < 10) {
				day = "0" + Integer.toString(recentDate.getDate());
			} else {
				day = Integer.toString(recentDate.getDate());
			}
			// If parsing fails, recentDateStr stays empty and is still sent as the start time.
			recentDateStr = year + month + day + "000000";
		} catch (ParseException e) {
			e.printStackTrace();
		}

		mErrorMessage = null;
		// Dashes are stripped from the yyyy-MM-dd server date to get the yyyyMMdd end bound.
		String notime = serverDateStr.replace("-", "") + "235959";
		// 查询最近一周内的所有记录
		if (!mIsBusy) {
			// If a request is already running, nothing is sent and the bean's times are left
			// unchanged. After a recharge both queryAccount and this run, and the later
			// MSG_HAVE_ACCOUNT call is skipped if this request is still busy.
			mIsBusy = true;
			prepaidCardInfo.setStartTime(recentDateStr);
			prepaidCardInfo.setEndTime(notime);

			mConnectMange = new ConnectAsyncTask();

			Object[] objects = new Object[] { this, prepaidCardInfo,
					mRecentListener,
					103,
					};
			mConnectMange.execute(objects);
			progressLayout.setVisibility(View.VISIBLE);
		}
	}

	/** 发送查询请求 */
	public void query() {
		// Sends the same code 103 as the recent-week query, but with mListener, so its results go
		// to rangeDetails and the list screen.
		if (!mIsBusy) {
			mIsBusy = true;
			prepaidCardInfo.setStartTime(beginDate);
			prepaidCardInfo.setEndTime(endDate);

			mConnectMange = new ConnectAsyncTask();

			Object[] objects = new Object[] { this, prepaidCardInfo, mListener,
					103,
					};
			mConnectMange.execute(objects);
			mErrorMessage = null;

			// Shown after execute, and canceling it cancels this task.
			showDialog(DIALOG_SHOW_CONNECT);
		}
	}

	/** 将当前交易记录信息发送到交易记录列表界面上 */
	void changeActivity(ArrayList<PrepaidTradeDetail> totalDetails) {
		// The parameter shadows the totalDetails field; callers pass either the recent-week list
		// or rangeDetails.
		Intent mIntent = new Intent(
				"telvirex.sdsj.intent.action.PREPAID_CARD_LIST");
		Bundle mBundle = new Bundle();
		mBundle.putParcelableArrayList("detail", totalDetails);
		Log.i("totalDetails", totalDetails+"");
		// balance is null when no single account was loaded.
		mBundle.putString("balance", balance);
		mIntent.putExtras(mBundle);
		// Request code 22 makes a returning OK result refresh the account and recent records.
		startActivityForResult(mIntent, 22);
	}

	/**
	 * 显示服务器返回错误信息
	 * 
	 * @param errorMessage
	 */
	void showError(String errorMessage) {
		Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
	}

	/** 自己定义的时间对话框 */
	void createDateDialog(final TextView button, String year, String month,
			String day) {
		// DatePicker months run from 0, so the stored month is passed as month minus 1 and read
		// back as month plus 1; month index 8 becomes "-09".
		DatePickerDialog dateDialog = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int month, int day) {
						String str = "";
						str += Integer.toString(year);
						if (month + 1 < 10) {
							str += "-0" + Integer.toString(month + 1);
						} else {
							str += "-" + Integer.toString(month + 1);
						}
						if (day < 10) {
							str += "-0" + Integer.toString(day);
						} else {
							str += "-" + Integer.toString(day);
						}
						button.setText(str);
						updateDate(button);
					}

				}, Integer.parseInt(year), Integer.parseInt(month) - 1, Integer
						.parseInt(day));
		dateDialog.show();
	}

	/** 将选择的日期转换后写到界面上 */
	void updateDate(TextView button) {
		// Compares view references to decide which date fields the label's new text updates.
		if (button == bt_beginDate) {//pre-query_button改时间后，赋值bYear
			bYear = bt_beginDate.getText().subSequence(0, 4).toString();
			bMonth = bt_beginDate.getText().subSequence(5, 7).toString();
			bDay = bt_beginDate.getText().subSequence(8, 10).toString();
		} else if (button == bt_endDate) {
			eYear = bt_endDate.getText().subSequence(0, 4).toString();
			eMonth = bt_endDate.getText().subSequence(5, 7).toString();
			eDay = bt_endDate.getText().subSequence(8, 10).toString();
		}
	}

	/** 将选择的开始日期转换后写到界面上 */
	void updateFromDate(String dataString) {
		// Expects yyyy-MM-dd and slices it by position; the weekday label changes only if the
		// string also parses.
		bYear = dataString.subSequence(0, 4).toString();
		bMonth = dataString.subSequence(5, 7).toString();
		bDay = dataString.subSequence(8, 10).toString();
		bt_beginDate.setText(dataString);

		Date date;
		try {
			date = new SimpleDateFormat("yyyy-MM-dd").parse(dataString);
			fromWeek.setText(DateUtils.getDayOfWeek(date.getDay(), this));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/** 将选择的结束日期转换后写到界面上 */
	void updateToDate(String dateString) {
		eYear = dateString.subSequence(0, 4).toString();
		eMonth = dateString.subSequence(5, 7).toString();
		eDay = dateString.subSequence(8, 10).toString();
		bt_endDate.setText(dateString);

		Date date;
		try {
			date = new SimpleDateFormat("yyyy-MM-dd").parse(dateString);
			toWeek.setText(DateUtils.getDayOfWeek(date.getDay(), this));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that are not OK, and ACTION_CITY results that carry data, take the empty branch;
		// the rest are routed by request code.
		if (resultCode != RESULT_OK || ((requestCode == ACTION_CITY) && data != null)) {
		}else {
			if (requestCode == REQUEST_FROM_DATE) {//开始时间
				if (data != null) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						String dateString = bundle.getString("date");
						updateFromDate(dateString);
					}
				}
			} else if (requestCode == REQUEST_TO_DATE) {//结束时间
				if (data != null) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						String dateString = bundle.getString("date");
						updateToDate(dateString);
					}
				}
			}else if(requestCode == 22){//充值后可返回时重新请求
				queryAccount();
				queryRecentOrder();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
