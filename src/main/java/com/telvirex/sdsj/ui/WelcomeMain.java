/*
 * Home screen activity: it picks a day or night layout by the current hour, optionally slides the
 * title and menu into place, and sends each tap on a menu image to another screen through an
 * intent action. onCreate registers the update and connectivity receivers, starts the update
 * service, builds the views, wires the click listeners and then requests the home categories; the
 * views must exist first because the request's success callback writes the title and content text.
 * Only a successful request starts location, and the location callback saves the city name into
 * the shared ApplicationData. Update broadcasts arrive through updateSoftware or
 * updateSoftwareStrongly, which show the matching dialog.
 */
package com.telvirex.sdsj.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.FlightCateGoryResult;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.IntentAction;
import com.telvirex.sdsj.utils.MyActivityManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页
 */
@TargetApi(8)
public class WelcomeMain extends MyActivity implements View.OnClickListener,
		UpdateBroadcastReceiver.UpdateBroadcastReceiverImpl {
	/**
	 * The single request in flight; getCateGory cancels it before replacing it.
	 */
	private ConnectAsyncTask mConnectAsyncTask;
	private ImageView mQueryFlight;
	private ImageView mFlightOrder;
	private ImageView mFlightDynamic;
	private ImageView mCheck;
	private ImageView mMember_info;
	private ImageView mAbout;
	private ImageView mHotel;
	private ImageView mMore_info;

	private TextView mContent; // 内容文字
	
	private View bulletionLayout;

	private ViewGroup framLayout; // titlelayout的父容器
	private ViewGroup upLayout; // titlelayout 的下层容器

	private View mainLayout; // 被放到framelayout的子容器
	private View menuLayout;
	private View titleLayout;
	
	
	/**
	 * Display height in pixels, read once in onCreate; half of it is where the entry slide
	 * animations start.
	 */
	private int height;
	
	/**
	 * Set while a category request runs and cleared in each of the three listener callbacks, so
	 * repeated getCateGory calls do nothing until the first one settles.
	 */
	private boolean mIsBusy = false;

	private UpdateBroadcastReceiver mUpdateBroadcastReceiver;
	private ApplicationData mAppData;
	private NetworkBroadcastReceiver mNetworkBroadcastReceiver;

	/**********更新软件提示信息********/
	private static final int DIALOG_UPDATE_SOFTWARE = 0x1103;
	/**
	 * These ids are both the showDialog keys and the removeDialog keys, so each one identifies one
	 * cached dialog.
	 */
	private static final int DIALOG_UPDATE_SOFTWARE_STRONGLY = 0x1104;
	private LocationClient mLocationClient;
	
	/**
	 * Taken from the "flag" extra of the launching intent; only when it is true do the title and
	 * menu animate in.
	 */
	private boolean  isAnim = false;

	public WelcomeMain() {
		super();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key never leaves the screen directly; it goes through the two-press exit check.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			exitBy2Click();
			return false;
		}
		return false;
	}

	/**
	 * Static, so the two-second exit window belongs to the class rather than to one instance; the
	 * timer thread writes it back to false.
	 */
	private static Boolean isExit = false;

	/**
	 * The first press shows a toast and opens a 2000 ms window; a second press inside that window
	 * pops every tracked activity and ends the process. A press at 2500 ms counts as a new first
	 * press.
	 */
	private void exitBy2Click() {
		if (!isExit) {
			isExit = true;
			Toast.makeText(this, this.getString(R.string.system_out), Toast.LENGTH_SHORT).show();
			Timer tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false;
				}
			}, 2000);
		} else {
			MyActivityManager.getScreenManager().popAllActivity();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_main);
		height = this.getWindowManager().getDefaultDisplay().getHeight();
		mLocationClient = new LocationClient(this);
		mLocationClient.registerLocationListener(myListener);
		isAnim = getIntent().getBooleanExtra("flag", false);
		registerReceiver();
		startUpdateService();
		// initView must run before initListener, because initListener calls setOnClickListener on
		// the views initView assigns.
		initView();
		initListener();
		// Runs last because its success callback writes mTitle and mContent and then calls
		// setLocationOption, which needs mLocationClient.
		getCateGory();
	}
	
	
	/**
	 * Configures the location client and starts it; with a scan span of 3000 ms it keeps reporting
	 * fixes every three seconds until the listener stops it.
	 */
	private void setLocationOption(){
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd0911"); // 设置坐标类型
		option.setServiceName("com.baidu.location.service_v2.9");
		option.setPoiExtraInfo(true);
		option.setAddrType("all");
		option.setScanSpan(3000);
		option.setPriority(1); // 设置GPS优先
		option.setPoiNumber(10);
		option.disableCache(true);
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}

	/**
	 * Starts the update service by action, limited to this app's own package.
	 */
	private void startUpdateService() {
		Intent intent = new Intent("telvirex.sdsj.intent.action.UPDATE_SERVICE");
		intent.setPackage(getPackageName());
		startService(intent);
	}

	private void initView() {
		framLayout = (ViewGroup) findViewById(R.id.main_framelayout);
       
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		String time = formatter.format(curDate);
		// For "08:30" the colon is at index 2, so the hour parsed from "08" is 8 and the day
		// layout is used; "18:05" gives 18 and the night layout.
		int postion = time.indexOf(":");
		int intTime = Integer.parseInt(time.substring(0, postion));
		
		if (intTime >= 6 && intTime < 18) {
			mainLayout = getLayoutInflater().inflate(R.layout.main, null);
		} else {
			mainLayout = getLayoutInflater().inflate(R.layout.night_main, null);
		}
		framLayout.addView(mainLayout);

		// Every view lookup below searches mainLayout, except the menu, hotel and about views,
		// which are looked up in the activity's content view.
		mAppData = (ApplicationData) getApplicationContext();
		mQueryFlight = (ImageView) mainLayout.findViewById(R.id.hangban_btn);
		mFlightOrder = (ImageView) mainLayout.findViewById(R.id.dingdan_btn);
		mFlightDynamic = (ImageView) mainLayout.findViewById(R.id.dongtai_btn);
		mCheck = (ImageView) mainLayout.findViewById(R.id.check_in_btn);
		mMore_info = (ImageView) mainLayout.findViewById(R.id.gengdou_btn);
		mMember_info = (ImageView) mainLayout.findViewById(R.id.huiyuan_btn);
		
		mTitle = (TextView) mainLayout.findViewById(R.id.main_info_title);
		mContent = (TextView) mainLayout.findViewById(R.id.main_info_content);

		bulletionLayout = mainLayout
				.findViewById(R.id.bulletion_layout);
		
		// titlelayout一起向上动画
		titleLayout =  mainLayout.findViewById(R.id.main_title_layout);
		upLayout = (ViewGroup) mainLayout.findViewById(R.id.up_layout);// titlelayout的下层容器.
		if(isAnim){
			// For an 800-pixel display the title starts 400 pixels below its place and moves to
			// its top position.
			slideview(height/2, titleLayout.getTop(),titleLayout);
			// The menu starts lower than the title by the title's height, so the two arrive
			// stacked.
			slideMenuview(height/2 + titleLayout.getHeight(), upLayout.getTop(), upLayout);
		}
		
		
		// 菜单动画
		menuLayout = findViewById(R.id.main_menu_layout);
		int screenWidth = this.getWindowManager().getDefaultDisplay().getHeight();
		// The height getScreenHeight returns becomes the menu's fixed pixel height, with full
		// parent width.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				getScreenHeight(screenWidth));
		menuLayout.setLayoutParams(param);
		
		
		mHotel = (ImageView) findViewById(R.id.hotline_btn);   // 酒店
		mAbout = (ImageView) findViewById(R.id.aboutus_btn);
	}
	// 主标题向上动画
	
	public void slideview(float startY, float endY,View view) {

		// Both values are Y offsets from the view's laid-out position; the slide lasts 1000 ms
		// after a 100 ms delay, so it ends at 1100 ms.
		TranslateAnimation animation = new TranslateAnimation(0f, 0f, startY,
				endY);
		animation.setDuration(1000);
		animation.setStartOffset(100);
		view.startAnimation(animation);

	}
	
	
	// menu向上动画
	public void slideMenuview(float startY, float endY,ViewGroup view) {
		// Slide and fade-in share one set so that each menu child moves and appears together; both
		// start at 1000 ms, as the title slide is nearly finished.
		AnimationSet set = new AnimationSet(true);
		
		TranslateAnimation animation = new TranslateAnimation(0f, 0f, startY,endY);
		animation.setDuration(700);
		animation.setStartOffset(1000);
		set.addAnimation(animation);
		
		Animation  alpha = new AlphaAnimation(0, 1);
		alpha.setDuration(700);
		alpha.setStartOffset(1000);
		set.addAnimation(alpha);
		
		// Applied as a layout animation, so it plays on the group's next layout, and each child
		// starts half an animation length after the one before it.
		LayoutAnimationController controller = new LayoutAnimationController(set,0.5f);
		view.setLayoutAnimation(controller);
	}
    
	/**
	 * Maps the given pixel height to one of three fixed menu heights; the scaled sizes computed
	 * first are only logged.
	 */
	public int getScreenHeight(int screenHeight) {
	
		float scale = this.getResources().getDisplayMetrics().density;
		int size = (int) (300 / scale + 0.5f);
		int size2 = (int) (350 / scale + 0.5f);
		int size3 = (int) (375 / scale + 0.5f);
		Log.i("shuju", ""+size);
		Log.i("shuju2", ""+size3);
		int  height = 0;
		// Examples: 1001 gives 375, 1000 and 900 give 350, 800 gives 300; both bounds are
		// exclusive.
		if (screenHeight > 1000){
			height = 375;
		}else if(screenHeight > 800){
			height = 350;
		}else{
			height = 300;
		}
		
		return height;
	}
	
	/**
	 * 获取首页分类将节点
	 */
	public void getCateGory() {
		// A call made while a request is running is dropped, not queued.
		if (!mIsBusy) {
			mIsBusy = true;
			if (mConnectAsyncTask != null) {
				mConnectAsyncTask.cancel(true);
			}
			mConnectAsyncTask = new ConnectAsyncTask();
			// The task takes the context, a null argument, the listener that receives the result,
			// and the number 107, in that order.
			Object[] objects = new Object[] {this,
					null,
					mQueryListener,
					107};
			mConnectAsyncTask.execute(objects);
		}
	}

	ConnectAsyncTaskListener mQueryListener = new ConnectAsyncTaskListener() {

		@Override
		public void onReturnSuccess(Object data) {
			// Callbacks arriving after the activity has started finishing are ignored, and then
			// mIsBusy stays set.
			if (!isFinishing()) {
				mIsBusy = false;
				@SuppressWarnings("unchecked")
				ArrayList<FlightCateGoryResult> mlist = (ArrayList<FlightCateGoryResult>) data;
				// Only the first entry is shown: its id underlined as the title and its name as
				// the content; an empty list leaves the layout's text.
				if (!mlist.isEmpty()) {
					mTitle.setText(
							Html.fromHtml("<u>" + mlist.get(0).getId() + "</u>"));
					mContent.setText(mlist.get(0).getName());
				}
				// Location starts only here, so a failed or aborted request never sets the city
				// name.
				setLocationOption();
			}
		}

		public void onReturnFail(String errorMessage) {
			if (!isFinishing()) {
				mIsBusy = false;
			}
		}

		@Override
		public void onConnectionAborted(int result) {
			if (!isFinishing()) {
				mIsBusy = false;
			}
		}
	};

	private void initListener() {
		mQueryFlight.setOnClickListener(this);
		mFlightOrder.setOnClickListener(this);
		mFlightDynamic.setOnClickListener(this);
		mCheck.setOnClickListener(this);
		mMember_info.setOnClickListener(this);
		mMore_info.setOnClickListener(this);
		bulletionLayout.setOnClickListener(this);
		mAbout.setOnClickListener(this);
		mHotel.setOnClickListener(this);
	}

	public void onClick(View v) {
		if (v == mQueryFlight) {
			Intent intent = new Intent("telvirex.sdsj.intent.action.QUERY_FLIGHT_ACTIVITY");
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else if (v == mFlightOrder) {
			// With an empty user id the order button opens the order query meant for visitors,
			// otherwise the member's own order query.
			if (mAppData.getMemberInfo().getUserId().equals("")) {
				Intent intent = new Intent(
						"telvirex.sdsj.intent.action.OUTSIDER_ORDER_QUERY_ACTIVITY");
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			} else {
				Intent intent = new Intent("telvirex.sdsj.intent.action.ORDER_QUERY_ACTIVITY");
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		} else if (v == mFlightDynamic) {
			Intent intent = new Intent("telvirex.sdsj.intent.action.QUERY_FLIGHT_DYNAMIC");
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else if (v == mMember_info) {
			Intent intent = new Intent("telvirex.sdsj.intent.action.INFO_VIEW_ACTIVITY");
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The destination reads "info" from a Bundle nested under the "bundle" extra, not from
			// a top-level extra.
			Bundle bundle = new Bundle();
			bundle.putString("info", "memberInfo");
			intent.putExtra("bundle", bundle);
			startActivity(intent);
		} else if (v == mMore_info) {
			Intent intent = new Intent("telvirex.sdsj.intent.action.MORE_INFO_VIEW");
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else if (v == mCheck) {
			Intent intent = new Intent("telvirex.sdsj.intent.action.QUERY_SEAT_TICKET");
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else if (v == bulletionLayout) {
			Intent intent = new Intent("telvirex.sdsj.intent.action.BULLETIN_ACTIVITY");
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else if (v == mAbout) { // 关于 我们
			Intent intent = new Intent("telvirex.sdsj.intent.action.SYSTEM_HELP_VIEW_ACTIVITY");
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else if (v == mHotel) {
			// The only destination started without FLAG_ACTIVITY_CLEAR_TOP.
			Intent intent = new Intent("telvirex.sdsj.intent.action.MAINACTIIVTY");
			startActivity(intent);
		}

	}

	private TextView mTitle;

	private void registerReceiver() {	
		// 更新 软件 -- 升级
		mUpdateBroadcastReceiver = new UpdateBroadcastReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("telvirex.sdsj.intent.action.UPDATE_SOFTWARE");
		intentFilter.addAction("telvirex.sdsj.intent.action.UPDATE_SOFTWARE_STRONGLY");
		// Passing the permission means the update broadcasts are only accepted from senders that
		// hold IntentAction.UPDATE_SOFTWARE_PERMISSION; the connectivity receiver below has no
		// such limit.
		registerReceiver(mUpdateBroadcastReceiver, intentFilter,
				IntentAction.UPDATE_SOFTWARE_PERMISSION, null);

		// 网路通知广播接受者
		mNetworkBroadcastReceiver = new NetworkBroadcastReceiver();
		IntentFilter netIntentFilter = new IntentFilter();
		netIntentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(mNetworkBroadcastReceiver, netIntentFilter);
	}

	/**
	 * Unregisters both receivers registered in onCreate; the null checks cover a destroy before
	 * registration ran.
	 */
	protected void onDestroy() {
		if (mUpdateBroadcastReceiver != null) {
			unregisterReceiver(mUpdateBroadcastReceiver);
		}
		if (mNetworkBroadcastReceiver != null) {
			unregisterReceiver(mNetworkBroadcastReceiver);
		}
		super.onDestroy();
	};

	/**
	 * The URL and description travel in the Bundle that showDialog hands to onCreateDialog.
	 */
	public void updateSoftware(String updateUrl, String updateDes) {
		Bundle bundle = new Bundle();
		bundle.putString("updateUrl", updateUrl);
		bundle.putString("updateDes", updateDes);
		Log.i("1111111111111", updateUrl);
		showDialog(DIALOG_UPDATE_SOFTWARE, bundle);
	}
	
	@Override
	public void updateSoftwareStrongly(final String updateUrl,
			final String updateDes) {
		Log.v("cemlyzone", "updateUrl =" + updateUrl);
		Bundle bundle = new Bundle();
		bundle.putString("updateUrl", updateUrl);
		bundle.putString("updateDes", updateDes);
		showDialog(DIALOG_UPDATE_SOFTWARE_STRONGLY, bundle);
	}

	/**
	 * Both update dialogs are built from the args Bundle; with null args or an unknown id, the
	 * superclass decides.
	 */
	protected Dialog onCreateDialog(int id, Bundle args) {
		if (args != null) {
			final String updateUrl = args.getString("updateUrl");
			final String updateDes = args.getString("updateDes");
			Log.i("222222222222", updateUrl);
			switch (id) {
			case DIALOG_UPDATE_SOFTWARE:
				return new AlertDialog.Builder(this)
						.setTitle(R.string.update_notice)
						.setMessage(updateDes)
						.setPositiveButton(R.string.software_update,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										Log.i("33333333333333", updateUrl);
										Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
										startActivity(intent);
										finish();
										// Removing the dialog drops the cached instance, so the
										// next showDialog calls onCreateDialog again with fresh
										// URL and description.
										removeDialog(DIALOG_UPDATE_SOFTWARE);
									}
								})
						.setNegativeButton(R.string.software_cancel,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										removeDialog(DIALOG_UPDATE_SOFTWARE);
									}
								}).create();
			// The forced update has no cancel button; the only ways out are opening the URL or
			// cancelling the dialog, which ends the process.
			case DIALOG_UPDATE_SOFTWARE_STRONGLY:
				return new AlertDialog.Builder(this)
						.setTitle(R.string.update_notice)
						.setMessage(updateDes)
						.setPositiveButton(R.string.software_update, 
						new DialogInterface.OnClickListener() {
							// Opens the update URL with ACTION_VIEW and closes this screen.
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
								startActivity(intent);
								finish(); // 更新软件 -- 强制升级 -- 直接退出提示客户端
								removeDialog(DIALOG_UPDATE_SOFTWARE_STRONGLY);
							}
						})
						.setOnCancelListener(
								new DialogInterface.OnCancelListener() {
									@Override
									public void onCancel(DialogInterface dialog) {
										finish();
										android.os.Process.killProcess(android.os.Process.myPid());
										System.exit(0);
										removeDialog(DIALOG_UPDATE_SOFTWARE_STRONGLY);
									}
								}).create();
			}
		}
		return super.onCreateDialog(id, args);
	}

	protected void onResume() {
		super.onResume();
	};

	/**
	 * 定位获取当前城市
	 */
	public MyLocationListenner myListener = new MyLocationListenner();


	/**
	 * Receives fixes from the location client started in setLocationOption; mAppData must already
	 * be set by initView.
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				// Type 61 skips the city update, type 161 stores the city, and any other type only
				// logs; every non-null fix then stops the client.
				if (location.getLocType() != 61) {
					if (location.getLocType() == 161) {
						String cityName = location.getCity(); // 市
						// The city suffix "市" is stripped before saving, so "北京市" is stored as
						// "北京".
						mAppData.setCityName(cityName.replace("市", ""));
						Log.i("定位", mAppData.getCityName());
					}else{
						Log.i("定位>>>", "没有数据");
					}
				}
				// Stopping here ends the three-second repeat after the first non-null fix; a null
				// location leaves the client running.
				mLocationClient.stop();
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
}
