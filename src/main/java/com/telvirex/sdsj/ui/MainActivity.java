/*
 * Runs the home screen: it sets the layout, starts a location client, registers the update and
 * network receivers, starts the update service, binds the menu buttons and then starts a category
 * request. That request's success shows the first entry and chains a second request through
 * UriTwoMakeSure. Either request's outcome posts MSG_SHOW_SUCCESS to myhandler, which plays the
 * logo animation and then reveals translateLayout, or it shows a dialog that can end the process.
 * Dialog ids reach the two onCreateDialog overloads, and the mErrorMessage field carries the error
 * text into the error dialog. Pressing back twice within two seconds exits, first wiping the
 * stored member data unless the "isLogindelf" preference is true.
 */
package com.telvirex.sdsj.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.FlightCateGoryResult;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.SaveCardInfo;
import com.telvirex.sdsj.entity.ServiceUrlBean;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.DataTools;
import com.telvirex.sdsj.utils.FileTools;
import com.telvirex.sdsj.utils.IntentAction;
import com.telvirex.sdsj.utils.MyActivityManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own click listener for every home button, and it implements the update
 * receiver's callback interface so that update broadcasts end in updateSoftware or
 * updateSoftwareStrongly.
 */
@SuppressLint("NewApi")
public class MainActivity extends MyActivity implements View.OnClickListener,
        UpdateBroadcastReceiver.UpdateBroadcastReceiverImpl {
    /**
     * Both receivers are created and registered in registerReceiver from onCreate, and onDestroy
     * unregisters each one that is non-null.
     */
    private UpdateBroadcastReceiver mUpdateBroadcastReceiver;
    private NetworkBroadcastReceiver mNetworkBroadcastReceiver;
    /**
     * Guards getCateGory: it is set true before the request starts, and each of the three
     * mQueryListener callbacks clears it again.
     */
    private boolean mIsBusy = false;
    /**
     * Keeps the last category task so that a later call can cancel it before starting a new one.
     */
    private ConnectAsyncTask mConnectAsyncTask;
    private ImageView aboutus_btn, huiyuan_btn, gengdou_btn, hotline_btn,hanban,dongtai,dingdan;
    private LinearLayout bulletion_layout,tubiao;
    /**
     * Static, so it is shared by every instance of the activity; it stays true for 2000 ms after
     * the first back press.
     */
    private static Boolean isExit = false;
    private static final int DIALOG_SHOW_ERROR = 4098;
    private static final int DIALOG_UPDATE_SOFTWARE = 4355;
    private static final int DIALOG_UPDATE_SOFTWARE_STRONGLY = 4356;
    /**
     * The only message id that myhandler acts on; other ids pass straight to the default dispatch.
     */
    private static final int MSG_SHOW_SUCCESS = 1;
    private static final int NOTICE_DIALOG = 2;
    /**
     * Built in initHandler; the request callbacks and the notice dialog buttons post delayed
     * messages to it.
     */
    private Handler myhandler;
    private SharedPreferences shared;
    private boolean isLogindelf;
    TextView title,content;
    private LinearLayout translateLayout;
    private ApplicationData mAppData;

    /**
     * Dialog id for the hotline dialog; it reuses the integer value of an animation resource id,
     * and showDialog and removeDialog must pass this same value.
     */
    private static final int SHOW_DIALOG_CALL_PHONE = R.anim.dy_flight_anim;
    private LocationClient mLocationClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    private RelativeLayout logoLay;
    /**
     * Screen size in pixels, filled in onCreate before initView; width sizes tubiao, and height
     * sets the logo's upward shift.
     */
    int width;
    int height;

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    /**
     * The first press arms the flag and shows a toast, and a timer clears the flag after 2000 ms.
     * A second press while it is armed exits. For example, presses at 0 s and 1.5 s exit, but
     * presses at 0 s and 2.5 s only show the toast again.
     */
    private void exitBy2Click() {
        if (isExit == false) {
            isExit = true;
            Toast.makeText(this, getString(R.string.system_out),
                    Toast.LENGTH_SHORT).show();
            // The timer runs its task on its own thread, so isExit is written from that thread as
            // well as from the UI thread.
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            // Mode 0 is Context.MODE_PRIVATE.
            shared = getSharedPreferences("longinvalue", 0);
            isLogindelf = shared.getBoolean("isLogindelf", false);
            // When the preference is false or absent, an empty member record, an empty address
            // list and an empty card list are written before exit, and the application object gets
            // the empty record too.
            if (!isLogindelf) {
                // 重新登陆将存的信息数据清除
                MemberInfo memberInfo = new MemberInfo();
                memberInfo.setPhoneBooks(new ArrayList<>());
                FileTools.writeMemberInfoData(MainActivity.this, memberInfo);
                FileTools.writeAddress(MainActivity.this,
                        new ArrayList<>());
                mAppData.setMemberInfo(memberInfo);
                // 清空常用证件
                ArrayList<SaveCardInfo> saveCardInfos = new ArrayList<SaveCardInfo>();
                FileTools.writeMemberCardFileData(MainActivity.this,
                        saveCardInfos);
            }
            // The tracked activities are popped first and then the process is killed, so nothing
            // stays on the back stack to be restored.
            MyActivityManager.getScreenManager().popAllActivity();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call runs setContentView, so it must come before initView; otherwise every
        // findViewById there would return null.
        dayTonightConverter();
        // The listener is registered before setLocationOption starts the client, so no location
        // arrives without a receiver.
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(myListener);
        setLocationOption();
        // The metrics are read before initView, which uses width to size tubiao.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        width = metric.widthPixels;
        height = metric.heightPixels;
        // Receivers are registered before the update service is started, so an update broadcast
        // sent once the service runs finds the receiver already registered.
        registerReceiver();
        startUpdateService();
        initView();
        // The handler must exist before getCateGory, because every outcome of that request chain
        // posts to myhandler.
        initHandler();
        getCateGory();
    }
    
    
    @Override
    protected void onResume() {
    	super.onResume();
    }

    /**
     * Starts the update service through an implicit action; setting the package limits resolution
     * to this app.
     */
    private void startUpdateService() {
        Intent intent = new Intent(
                "telvirex.sdsj.intent.action.UPDATE_SERVICE");
        intent.setPackage(getPackageName());
        this.startService(intent);
    }

    /**
     * Requests a fix every 3000 ms with GPS on, address data and caching disabled, then starts the
     * client. The listener stops the client after the first non-null location, so the scan span
     * only matters until one arrives.
     */
    private void setLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd0911"); // 设置坐标类型
        option.setServiceName("com.baidu.location.service_v2.9");
        option.setPoiExtraInfo(true);
        option.setAddrType("all");
        option.setScanSpan(3000);
        option.setPriority(1);
        option.setPoiNumber(10);
        option.disableCache(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * 注册广播接收器
     */
    private void registerReceiver() {
        // 版本更新广播接收器
        this.mUpdateBroadcastReceiver = new UpdateBroadcastReceiver(this);
        // Both update actions go to the same receiver and filter.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("telvirex.sdsj.intent.action.UPDATE_SOFTWARE");
        intentFilter.addAction("telvirex.sdsj.intent.action.UPDATE_SOFTWARE_STRONGLY");
        // Only broadcasts from this app reach the update receiver: from API 33 it is registered
        // as not exported, before that only senders holding the signature permission reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            this.registerReceiver(this.mUpdateBroadcastReceiver, intentFilter,
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(this.mUpdateBroadcastReceiver, intentFilter,
                    IntentAction.UPDATE_SOFTWARE_PERMISSION, null);
        }

        // 网络状态广播接收器
        this.mNetworkBroadcastReceiver = new NetworkBroadcastReceiver();
        IntentFilter netIntentFilter = new IntentFilter();
        netIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The network receiver is registered with no flags and no permission.
        this.registerReceiver(this.mNetworkBroadcastReceiver, netIntentFilter);
    }

    @Override
    protected void onDestroy() {
        if (this.mUpdateBroadcastReceiver != null) {
            this.unregisterReceiver(this.mUpdateBroadcastReceiver);
        }

        if (this.mNetworkBroadcastReceiver != null) {
            this.unregisterReceiver(this.mNetworkBroadcastReceiver);
        }
        super.onDestroy();
    }

    /**
     * The switch runs inside dispatchMessage, before the normal dispatch, and is skipped once the
     * activity is finishing, so a delayed message that arrives after finish plays no animation.
     */
    private void initHandler() {
        myhandler = new Handler() {

            @Override
            public void dispatchMessage(Message msg) {
                if(!isFinishing()){
                switch (msg.what) {
                case MSG_SHOW_SUCCESS:
                	
                    // The logo shrinks to 80% around a point at half its width and 30% of its
                    // height.
                    scale = new ScaleAnimation(1.0f, 0.80f, 1.0f, 0.80f, Animation.RELATIVE_TO_SELF,
                            0.5f, Animation.RELATIVE_TO_SELF, 0.3f);
                    // Moves the logo up by 2/7 of the screen height, computed in int arithmetic: a
                    // height of 1280 gives 2560 / 7 = 365, so -365 px.
                    mytranslate = new TranslateAnimation(0f, 0f, 0.0f, -height*2/7);
                    // True means the scale and the shift share one interpolator. setFillAfter
                    // keeps the logo at its end size and place instead of snapping back.
                    setl = new AnimationSet(true);
                    setl.setFillAfter(true);
                    setl.addAnimation(scale);
                    setl.addAnimation(mytranslate);
                    setl.setDuration(1000);
                    
                    // The second set fades translateLayout in from fully transparent while sliding
                    // it up from 300 px below its place, over the same 1000 ms.
                    myAnimation_Alpha1 = new AlphaAnimation(0, 1);
                    mytranslate1 = new TranslateAnimation(0f, 0f, 300.0f, 0.0f);
                    set = new AnimationSet(true);
                    set.setFillAfter(true);
                    set.addAnimation(myAnimation_Alpha1);
                    set.addAnimation(mytranslate1);
                    set.setDuration(1000);
                    logoLay.startAnimation(setl);
                    // The listener is attached right after the animation is started on the UI
                    // thread, before any frame runs, so onAnimationEnd still fires and chains the
                    // second set.
                    setl.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation arg0) {
						 
						}

						@Override
						public void onAnimationRepeat(Animation arg0) {
							 
						}

						@Override
						public void onAnimationEnd(Animation arg0) {
							  // The layout starts its animation only when the logo's has ended, so
							  // the two play one after the other and not together.
							  translateLayout.startAnimation(set);
		                      translateLayout.setVisibility(View.VISIBLE);
						}
					});
                    
                	break;
                }}
                // Normal dispatch still runs after the switch, so any callback or handleMessage on
                // the message is not lost.
                super.dispatchMessage(msg);
            }

        };
    }
    /**
     * These animation fields are rebuilt on each MSG_SHOW_SUCCESS, so a later message replaces the
     * objects of the earlier one.
     */
    TranslateAnimation mytranslate;
    TranslateAnimation mytranslate1;
    ScaleAnimation scale;
    AnimationSet setl;
    AlphaAnimation myAnimation_Alpha1;
    AnimationSet set;
    AlphaAnimation myAnimation_Alpha;
    /**
     * Binds the views and sets the click listeners. tubiao's height keeps a 410:720 ratio to the
     * screen width: a 1080 px width gives 1080 * 410 / 720 = 615 px.
     */
    private void initView() {
        aboutus_btn = (ImageView) findViewById(R.id.aboutus_btn);
        huiyuan_btn = (ImageView) findViewById(R.id.huiyuan_btn);
        gengdou_btn = (ImageView) findViewById(R.id.gengdou_btn);
        hotline_btn = (ImageView) findViewById(R.id.hotline_btn);
        title = (TextView) findViewById(R.id.main_info_title);
        content = (TextView) findViewById(R.id.main_info_content);
        logoLay = (RelativeLayout) findViewById(R.id.logo);
        translateLayout = (LinearLayout) findViewById(R.id.translateLayout);
        bulletion_layout = (LinearLayout) findViewById(R.id.bulletion_layout);
        hanban = (ImageView) findViewById(R.id.hangban_btn);
            dongtai = (ImageView) findViewById(R.id.dongtai_btn);
            dingdan = (ImageView) findViewById(R.id.dingdan_btn);
            tubiao=(LinearLayout) findViewById(R.id.tubiao);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tubiao.getLayoutParams();
            lp.height=width*410/720;
            tubiao.setLayoutParams(lp);
        // The application object is fetched here; the exit path, the dialogs and the location
        // listener all read or write member and city data through it.
        mAppData = (ApplicationData) getApplicationContext();
               
                hanban.setOnClickListener(this);
                dongtai.setOnClickListener(this);
                dingdan.setOnClickListener(this);
        hotline_btn.setOnClickListener(this);
        huiyuan_btn.setOnClickListener(this);
        gengdou_btn.setOnClickListener(this);
        aboutus_btn.setOnClickListener(this);
        bulletion_layout.setOnClickListener(this);

    }

    // -----------------------------------------------------------------------
    // 昼夜转换判断
    // ----------------------------------------------------------------------
    @SuppressLint("SimpleDateFormat")
    private void dayTonightConverter() {

        Date curDate = new Date(System.currentTimeMillis());
        // Formats the current time as two-digit 24-hour "HH:mm", so the text before ':' parses as
        // a number from 0 to 23.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        String time = formatter.format(curDate);
        int postion = time.indexOf(":");
        int hour = Integer.parseInt(time.substring(0, postion));

        // 当前只使用白天布局
        setContentView(R.layout.day_layout);

        
    }

   
    /**
     * 验证双因子
     */
    ConnectAsyncTaskListener connectTwoMarkSure = new ConnectAsyncTaskListener() {

        @Override
        public void onReturnSuccess(Object data) {
            if(!isFinishing()){
            myhandler.sendEmptyMessageDelayed(MSG_SHOW_SUCCESS, 2000);}
        }

        @Override
        public void onReturnFail(String errorMessage) {
            if(!isFinishing()){
            // "101" and "103" show a dialog. Any other failure code posts the intro animation
            // directly after 500 ms.
            if (errorMessage.equals("101")) {

                // The text is set before showDialog, because the error dialog reads mErrorMessage
                // while it is being built.
                mErrorMessage = "版本号不符合要求";
                showDialog(DIALOG_SHOW_ERROR);
            } else if (errorMessage.equals("103")) {
                // The notice dialog offers a fresh login or continuing without one; both buttons
                // clear the saved mark and member data.
                showDialog(NOTICE_DIALOG);
            } else {
                myhandler.sendEmptyMessageDelayed(MSG_SHOW_SUCCESS, 500);
            }}
        }

        @Override
        public void onConnectionAborted(int result) {
            if(!isFinishing()){
            // An aborted connection shows the error dialog, whose only button ends the process.
            mErrorMessage = getString(R.string.connect_abnormal);
            showDialog(DIALOG_SHOW_ERROR);}
        }
    };
    /**
     * Read only by the DIALOG_SHOW_ERROR case in onCreateDialog(int).
     */
    private String mErrorMessage;

    /**
     * Sends the stored user id and mark from DataTools as request 96, with results going to
     * connectTwoMarkSure. Only the category request's success calls it.
     */
    private void UriTwoMakeSure() {

        ConnectAsyncTask connectAsyncTask = new ConnectAsyncTask();
        ServiceUrlBean serviceUrlBean = new ServiceUrlBean();
        serviceUrlBean.setUserId(DataTools.getUserid(this));
        serviceUrlBean.setTimeMark(DataTools.getMark(this));
        connectAsyncTask.execute(this, serviceUrlBean, connectTwoMarkSure,
                96);
    }

    /*
     * 查询类别
     */
    private void getCateGory() {

        // While a request is in flight, further calls are ignored; mIsBusy is reset in every
        // mQueryListener callback.
        if (!mIsBusy) {

            mIsBusy = true;
            if (mConnectAsyncTask != null) {
                // Cancels a task kept from an earlier call before it is replaced.
                mConnectAsyncTask.cancel(true);
            }
            mConnectAsyncTask = new ConnectAsyncTask();
            // Request 107 sends no bean; its result goes to mQueryListener.
            mConnectAsyncTask.execute(this, null,
                    mQueryListener, 107);
        }
    }

    /**
     * Handles the category result. Success fills the bulletin title and content and then starts
     * the second request. Failure or abort skips that request and posts the intro animation after
     * 500 ms.
     */
    ConnectAsyncTaskListener mQueryListener = new ConnectAsyncTaskListener() {



        @Override
        public void onReturnSuccess(Object data) {
            if(!isFinishing()){
            mIsBusy = false;
            // Only the first entry is shown, with its id underlined as the title. An empty reply
            // leaves both as they are.
            ArrayList<FlightCateGoryResult> mlist = (ArrayList<FlightCateGoryResult>) data;
            if (!mlist.isEmpty()) {
                title.setText(Html.fromHtml("<u>" + mlist.get(0).getId() + "</u>"));
                content.setText(mlist.get(0).getName());
            }
            // The second request is made only here, after a successful category reply, even when
            // that reply is empty.
            UriTwoMakeSure();}

        }

        @Override
        public void onReturnFail(String errorMessage) {
          if(!isFinishing()){
            mIsBusy = false;
            myhandler.sendEmptyMessageDelayed(MSG_SHOW_SUCCESS, 500);}
        }

        @Override
        public void onConnectionAborted(int result) {
            if(!isFinishing()){
            mIsBusy = false;
            myhandler.sendEmptyMessageDelayed(MSG_SHOW_SUCCESS, 500);}
        }
    };

    @Override
    public void onClick(View v) {
         if (v == hanban) {
            Intent intent = new Intent(
                    "telvirex.sdsj.intent.action.QUERY_FLIGHT_ACTIVITY");
            // setFlags replaces all flags where the other branches use addFlags; the intent is
            // new, so the result is the same.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else if(v == dingdan){
        	// An empty member user id selects the outsider order screen, and any other id the
        	// member order screen.
        	if(mAppData.getMemberInfo().getUserId().equals("")){
        	 	Intent intent = new Intent("telvirex.sdsj.intent.action.OUTSIDER_ORDER_QUERY_ACTIVITY");
        	 	 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                 startActivity(intent);
        	}else{
                Intent intent = new Intent("telvirex.sdsj.intent.action.ORDER_QUERY_ACTIVITY");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
        	}

        }else if(v == dongtai){
            Intent intent = new Intent("telvirex.sdsj.intent.action.QUERY_FLIGHT_DYNAMIC");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        
        
        else if (v == huiyuan_btn) {
            Intent intent = new Intent(
                    "telvirex.sdsj.intent.action.INFO_VIEW_ACTIVITY");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            // The extras are nested in a Bundle under the key "bundle", with "info" set to
            // "memberInfo" for the target screen to read.
            bundle.putString("info", "memberInfo");
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        }

        else if (v == gengdou_btn) {
            Intent intent = new Intent(
                    "telvirex.sdsj.intent.action.MORE_INFO_VIEW");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        else if (v == bulletion_layout) {
            Intent intent = new Intent("telvirex.sdsj.intent.action.BULLETIN_ACTIVITY");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        else if (v == aboutus_btn) {
            Intent intent = new Intent(
                    "telvirex.sdsj.intent.action.SYSTEM_HELP_VIEW_ACTIVITY");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        else if (v == hotline_btn) {
            // The hotline dialog has no bundle, so it is built in onCreateDialog(int) through the
            // super call in the two-argument overload.
            showDialog(SHOW_DIALOG_CALL_PHONE);
        }

    }

    @Override
    public void updateSoftware(String updateUrl, String updateDes) {
        Bundle bundle = new Bundle();
        bundle.putString("updateUrl", updateUrl);
        bundle.putString("updateDes", updateDes);
        this.showDialog(DIALOG_UPDATE_SOFTWARE, bundle);
    }

    @Override
    public void updateSoftwareStrongly(String updateUrl, String updateDes) {
        Bundle bundle = new Bundle();
        bundle.putString("updateUrl", updateUrl);
        bundle.putString("updateDes", updateDes);
        this.showDialog(DIALOG_UPDATE_SOFTWARE_STRONGLY, bundle);
    }

    @Override
    protected Dialog onCreateDialog(int id, final Bundle args) {
        if (args != null) {

            final String updateUrl = args.getString("updateUrl");
            String updateDes = args.getString("updateDes");
            switch (id) {
            case DIALOG_UPDATE_SOFTWARE:
                // The optional update opens updateUrl in a viewer and finishes this activity;
                // "cancel" only removes the dialog so that it is rebuilt with fresh text next
                // time.
                return new AlertDialog.Builder(this).setTitle(
                        R.string.update_notice).setMessage(updateDes)
                        .setPositiveButton(R.string.software_update,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                            int which) {
                                        Intent intent = new Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse(updateUrl));
                                        startActivity(intent);
                                        // The activity is finished after the viewer is started, so
                                        // the viewer is not covered by the home screen again.
                                        MainActivity.this.finish();
                                        MainActivity.this
                                                .removeDialog(DIALOG_UPDATE_SOFTWARE);
                                    }
                                })
                        .setNegativeButton(R.string.software_cancel,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                            int which) {
                                        MainActivity.this
                                                .removeDialog(DIALOG_UPDATE_SOFTWARE);
                                    }
                                }).create();
            case DIALOG_UPDATE_SOFTWARE_STRONGLY:
                // The forced update has no negative button. Accepting opens the URL and finishes,
                // and cancelling with back finishes and kills the process, so the app cannot be
                // used without updating.
                return new AlertDialog.Builder(this)
                        .setTitle(R.string.update_notice)
                        .setMessage(updateDes)
                        .setPositiveButton(R.string.software_update,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                            int which) {
                                        Intent intent = new Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse(updateUrl));
                                        startActivity(intent);
                                        MainActivity.this.finish();
                                        MainActivity.this
                                                .removeDialog(DIALOG_UPDATE_SOFTWARE_STRONGLY);
                                    }
                                })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                MainActivity.this.finish();
                                android.os.Process
                                        .killProcess(android.os.Process.myPid());
                                System.exit(0);
                                MainActivity.this
                                        .removeDialog(DIALOG_UPDATE_SOFTWARE_STRONGLY);
                            }
                        }).create();
            }
        }
        // Activity's default two-argument method calls onCreateDialog(int), so the dialogs there
        // are still found.
        return super.onCreateDialog(id, args);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
        case DIALOG_SHOW_ERROR:
            // The message is read from mErrorMessage only when the dialog is built; removeDialog
            // on the button drops the cached dialog so a later error is not shown with old text.
            return new AlertDialog.Builder(this).setTitle(R.string.software_notice)
                    .setMessage(mErrorMessage)
                    .setPositiveButton(R.string.software_enter,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    MainActivity.this.removeDialog(DIALOG_SHOW_ERROR);
                                    MainActivity.this.finish();
                                    android.os.Process
                                            .killProcess(android.os.Process.myPid());
                                    System.exit(0);
                                }
                            })
                    .create();

        case NOTICE_DIALOG:
            // Both buttons clear the saved mark, the member record, the addresses and the cards.
            // Only "重新登陆" also sets the application flag, opens the login screen and posts the
            // animation after 100 ms, and the other button posts it after 500 ms.
            return new AlertDialog.Builder(this).setTitle(R.string.software_notice)
                    .setMessage(R.string.save_notice)
                    .setPositiveButton("重新登陆",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    MainActivity.this.removeDialog(NOTICE_DIALOG);
                                    DataTools.saveMark(MainActivity.this, "",
                                            "");
                                    // 由于重新登陆将存的信息数据清除
                                    MemberInfo memberInfo = new MemberInfo();
                                    memberInfo
                                            .setPhoneBooks(new ArrayList<>());
                                    FileTools.writeMemberInfoData(
                                            MainActivity.this, memberInfo);
                                    FileTools.writeAddress(MainActivity.this,
                                            new ArrayList<>());
                                    mAppData.setMemberInfo(memberInfo);
                                    // 清空常用证件
                                    ArrayList<SaveCardInfo> saveCardInfos = new ArrayList<SaveCardInfo>();
                                    FileTools.writeMemberCardFileData(
                                            MainActivity.this, saveCardInfos);
                                    // Set only on the login path, not on the "非会员登陆" path.
                                    mAppData.setmFlag(true);

                                    Intent intent = new Intent(
                                            "telvirex.sdsj.intent.action.MEMBER_LOGIN_ACTIVITY");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    Bundle bundle = new Bundle();
                                    // The login screen receives isLogindelf = true in the nested
                                    // "bundle" extra, the same key nesting used by the member info
                                    // screen.
                                    bundle.putBoolean("isLogindelf", true);
                                    intent.putExtra("bundle", bundle);
                                    startActivity(intent);
                                    myhandler.sendEmptyMessageDelayed(
                                            MSG_SHOW_SUCCESS, 100);
                                }
                            })
                    .setNegativeButton("非会员登陆",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    MainActivity.this.removeDialog(NOTICE_DIALOG);
                                    DataTools.saveMark(MainActivity.this, "",
                                            "");
                                    // 由于重新登陆将存的信息数据清除
                                    MemberInfo memberInfo = new MemberInfo();
                                    memberInfo
                                            .setPhoneBooks(new ArrayList<>());
                                    FileTools.writeMemberInfoData(
                                            MainActivity.this, memberInfo);
                                    FileTools.writeAddress(MainActivity.this,
                                            new ArrayList<>());
                                    mAppData.setMemberInfo(memberInfo);
                                    // 清空常用证件
                                    ArrayList<SaveCardInfo> saveCardInfos = new ArrayList<SaveCardInfo>();
                                    FileTools.writeMemberCardFileData(
                                            MainActivity.this, saveCardInfos);

                                    myhandler.sendEmptyMessageDelayed(
                                            MSG_SHOW_SUCCESS, 500);
                                }
                            }).create();

        case SHOW_DIALOG_CALL_PHONE:
            // The number is not fixed in code: it is read from the inflated layout's edit field
            // when the positive button is pressed.
            View view = LayoutInflater.from(this).inflate(
                    R.layout.call_phone, null);

            final TextView phoneEdit = (TextView) view.findViewById(R.id.edit);

            return new AlertDialog.Builder(this)
                    .setTitle("拨打济南机场热线")
                    .setView(view)
                    .setPositiveButton(R.string.software_enter,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int whichButton) {
                                    String numberStr = phoneEdit.getText()
                                            .toString().trim();
                                    // Dials the trimmed field text directly: " 123 " becomes
                                    // "tel:123". ACTION_CALL needs the CALL_PHONE permission;
                                    // without it startActivity throws.
                                    Intent intent = new Intent(
                                            "android.intent.action.CALL",
                                            Uri.parse("tel:" + numberStr));
                                    startActivity(intent);
                                    MainActivity.this
                                            .removeDialog(SHOW_DIALOG_CALL_PHONE);
                                }
                            })
                    .setNegativeButton(R.string.software_cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    MainActivity.this.removeDialog(SHOW_DIALOG_CALL_PHONE);
                                }
                            }).create();
        default:
            return super.onCreateDialog(id);
        }
    }

    /**
     * Receives fixes from the location client. Only type 161 updates the city name, and a null
     * location leaves the client running for another try.
     */
    private class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
            	 // Type 61 and every other type besides 161 leave flag false, so the stored city
            	 // name is unchanged.
            	 int locType = location.getLocType();
                 boolean flag = false;
                 if (locType == 61) {
                     flag = false;
                 } else if (locType == 161) {
                     flag = true;
                 }
                 if (flag) {
                 	String str = location.getCity();
                 	// Every "市" character is removed, so "X市" is stored as "X".
                 	mAppData.setCityName(str.replace("市", ""));
                 }
                // Any non-null location stops the client, whatever its type, so at most one fix is
                // used per start.
                mLocationClient.stop();
            }
        }

        /**
         * Receives POI results and ignores them.
         */
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }
}
