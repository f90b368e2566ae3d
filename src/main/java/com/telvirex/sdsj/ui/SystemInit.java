/*
 * Runs the startup screen: it either reuses a saved server URL and opens MainActivity after two
 * seconds, or rebuilds the app's reference data from the network. On the network path, a
 * navigation request yields the server URL, then eleven requests run one after another, each
 * success listener copying its slice into the shared mSystemData and starting the next request.
 * After the last one, SaveDataThread writes everything to files and preferences, saves device info
 * and sends a registration whose success opens the new-feature screen. Any failed or aborted
 * request sets mErrorMessage and shows an error dialog whose only button ends the process.
 * Progress text reaches the screen only through mHandler messages, so it can be updated from any
 * thread.
 */
package com.telvirex.sdsj.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.GetServerUrlBean;
import com.telvirex.sdsj.entity.InitDataBean;
import com.telvirex.sdsj.entity.ServerInfo;
import com.telvirex.sdsj.entity.SystemData;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.BitmapCache;
import com.telvirex.sdsj.utils.DataTools;
import com.telvirex.sdsj.utils.FileTools;
import com.telvirex.sdsj.utils.MyActivityManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Fields here are shared state for the request chain: mSystemData collects responses until
 * SaveDataThread persists them, and mErrorMessage must be set before showDialog(DIALOG_SHOW_ERROR)
 * because onCreateDialog reads it when it builds the dialog.
 */
@TargetApi(8)
public class SystemInit extends MyActivity {
    private TextView mNotice;

    private ImageView imageView;

    /**
     * The application context cast to ApplicationData; the server URL is stored here with
     * setConnURL, on either path, and read back in SaveDataThread when the device info is saved.
     */
    private ApplicationData mAppData;

    /**
     * Starts empty and is filled one slice at a time by the success listeners; SaveDataThread
     * reads it only after the aircraft step has copied the last slice.
     */
    private SystemData mSystemData;

    private View mBackView;

    /**
     * Outcome of checkSavedDeviceInfo; true selects the saved-URL path in startToLoading, false
     * selects the full download chain.
     */
    private boolean result;

    /**
     * Text for DIALOG_SHOW_ERROR: the server's own message from onReturnFail, or the fixed
     * connect_abnormal string when a connection is aborted.
     */
    private String mErrorMessage;

    /**
     * Created in onCreate on the main thread, so its messages are handled there, which lets worker
     * code change the notice text safely through updateNotice.
     */
    private Handler mHandler;

    private BitmapCache bc;

    /**
     * Dialog ids for showDialog and onCreateDialog; they must stay distinct because onCreateDialog
     * switches on them.
     */
    private final static int DIALOG_SHOW_NO_NETWORK = 4097;

    private final static int DIALOG_SHOW_ERROR = 4098;

    /**
     * Values of msg.what handled in initHandler's dispatchMessage; a code not listed there is not
     * acted on, but the message still reaches super.dispatchMessage.
     */
    private final static int MSG_SHOW_ERROR = 0x01;

    private final static int MSG_UPDATE_NOTICE = 0x06;

    private final static int MSG_UPDATE_SUCCESS = 0x1022;

    private final static int MSG_INIT_SUCCESS = 0x07;

    private final static int NOTICE_DIALOG = 0x02;

    /**
     * Stored statically in onCreate and passed on to ApplicationData by initValue.
     */
    private static TelephonyManager tm = null;
    
	private static String androidId;

	/**
	 * The back key is sent to exitBy2Click; every key returns false and super.onKeyDown is never
	 * called, so the activity's default key handling does not run from here.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBy2Click();
		}
		return false;
	}
	
	/**
	 * True only during the two seconds after a first back press; being static, it is shared by
	 * every instance of this activity.
	 */
	private static Boolean isExit = false;
	private long nowTime;
	/**
	 * A first press sets isExit, shows the system_out toast and starts a Timer that clears the
	 * flag 2000 ms later. A second press inside that window ends the app. Example: presses at 0 ms
	 * and 1500 ms exit; presses at 0 ms and 2500 ms only restart the window, because the timer has
	 * already reset the flag.
	 */
	private void exitBy2Click() {
		if (isExit == false) {
			isExit = true; 
			Toast.makeText(this, getString(R.string.system_out), Toast.LENGTH_SHORT).show();
			// A new Timer is created for each first press, and its task clears the flag on the
			// Timer's own thread rather than the main thread.
			Timer tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false; 
				}
			}, 2000);
		} 
		// 2秒内有两次点击，关闭程序
		else {
			// Calls MyActivityManager's popAllActivity before ending the process, so the
			// activities it tracks are handled before killProcess and System.exit run.
			MyActivityManager.getScreenManager().popAllActivity();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	} 
    
    /**
     * Order matters here. tm and androidId must be set before initValue passes them to
     * ApplicationData. The fullscreen flag is set before setContentView, the layout must exist
     * before initViews looks up views, and mHandler must exist before startToLoading posts any
     * notices.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // Prefixing with "" turns a null result from Settings.Secure into the four-letter string
        // "null", so androidId is never null.
        androidId = "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        nowTime = System.currentTimeMillis();
        
        initValue();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.system_init);       
        initHandler();
        initViews();
        startToLoading();
    }

    /**
     * Both notices are only queued on mHandler, and they are handled later in the order they were
     * sent, so check_network is replaced by device_check almost at once.
     */
    private void startToLoading() {
    	updateNotice(R.string.check_network);
    		updateNotice(R.string.device_check);
            // When true, the saved URL is reused and none of the download requests or the
            // registration run.
            result = DataTools.checkSavedDeviceInfo(this);
            if(!result) {
                updateNotice(R.string.connect_to_navigation);
                connectNavigationServer();
            }
            else {
                String url = DataTools.getServiceUrl(this);

                mAppData.setConnURL(url);
                // After 2000 ms the handler opens MainActivity. This path reuses the saved server URL and skips every download
                // step below.
                mHandler.sendEmptyMessageDelayed(MSG_UPDATE_SUCCESS, 2000);
            }
        
    }
        
    /**
     * Sends the device identifier, taken from getMac or from getOtherMac when getMac returns null,
     * to the server. It uses the same {activity, payload, listener, int code} array as every
     * request in this class, but the payload here is a plain string instead of a bean.
     */
    private void RegistIme() {
    	String ime;
    	if(DataTools.getMac() == null)
    	{
    		ime = DataTools.getOtherMac();
    	}else
    	{
    		ime  = DataTools.getMac();
    	}
        ConnectAsyncTask connectAsyncTask = new ConnectAsyncTask();
        Object[] objects = { this, ime,connectRegist,109 };
        connectAsyncTask.execute(objects);   	
    }
  
    /**
     * Handles the registration started from SaveDataThread. Success posts MSG_INIT_SUCCESS, so
     * changeNewFeature runs on the main thread through the handler. Both failure callbacks ignore
     * the server's text and show the fixed connect_abnormal message.
     */
    ConnectAsyncTaskListener connectRegist = new ConnectAsyncTaskListener() {
		
		@Override
		public void onReturnSuccess(Object data) {
			if(!isFinishing()) {
			mHandler.sendEmptyMessage(MSG_INIT_SUCCESS);
			}
		}
		
		@Override
		public void onReturnFail(String errorMessage) {
			if(!isFinishing()) {
			 mErrorMessage = getString(R.string.connect_abnormal); 
		     showDialog(DIALOG_SHOW_ERROR);
			}
		}
		
		@Override
		public void onConnectionAborted(int result) {
			if(!isFinishing()) {
			 mErrorMessage = getString(R.string.connect_abnormal); 
		     showDialog(DIALOG_SHOW_ERROR);
			}
		}
	};   
	    
    /**
     * Overrides dispatchMessage rather than handleMessage and still calls super at the end, so a
     * message's callback or handleMessage runs after the switch. While the activity is finishing,
     * every code is ignored, so a late success cannot start another screen.
     */
    private void initHandler() {
        mHandler = new Handler() {
            public void dispatchMessage(Message msg) {
            	if(!isFinishing() ) {
                switch (msg.what) {
                    case MSG_SHOW_ERROR: {
                    	if(!isFinishing() ) {
                        showDialog(DIALOG_SHOW_ERROR);
                    	}
                        break;
                    }
                    case MSG_UPDATE_NOTICE: {
                    	if(!isFinishing() ) {
                        // arg1 carries a string resource id, and setText(int) resolves it to text.
                        int notice = msg.arg1;
                        mNotice.setText(notice);
                    	}
                        break;
                    }
                    case MSG_UPDATE_SUCCESS: {
                    	if(!isFinishing() ) {
                        changeToQueryFlight();
                    	}
                        break;
                    }
                    case MSG_INIT_SUCCESS: {
                    	if(!isFinishing() ) {
                        changeNewFeature();
                    	}
                        break;
                    }
                }
            	}
                super.dispatchMessage(msg);
            }
        };
    }
    
    /**
     * Resolved only by its action string, so some activity must declare this action or
     * startActivity throws ActivityNotFoundException. finish() takes this screen off the back
     * stack.
     */
    private void changeNewFeature() {
        Intent intent = new Intent("telvirex.sdsj.intent.action.NEW_FEATURE_ACTIVITY");
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Explicit target for the saved-URL path; finish() keeps the back key from returning to this
     * loading screen.
     */
    private void changeToQueryFlight() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * The cast succeeds only if the app's Application class is ApplicationData, otherwise it
     * throws ClassCastException. It must run after tm and androidId are set in onCreate.
     */
    private void initValue() {
        mAppData = (ApplicationData) this.getApplicationContext();
        mSystemData = new SystemData();
        ApplicationData.setTm(tm);
        ApplicationData.setAndroidId(androidId);
        bc = BitmapCache.getInstance();
    }

    private void initViews() {
        mNotice = (TextView) findViewById(R.id.notice);
        mBackView = findViewById(R.id.system_bg_layout);
    }

    /**
     * Safe to call from any thread, including SaveDataThread, because only the handler touches
     * mNotice.
     */
    private void updateNotice(int notice) {
        Message msg = new Message();
        msg.what = MSG_UPDATE_NOTICE;
        msg.arg1 = notice;
        mHandler.sendMessage(msg);
    }


    /**
     * showDialog calls this once per id and caches the dialog, so its message is fixed when it is
     * built. Without removeDialog, a later showDialog with the same id would show the earlier
     * mErrorMessage.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            // The positive button opens the wireless settings screen and then ends the process;
            // the negative button ends the process directly.
            case DIALOG_SHOW_NO_NETWORK: {
                dialog = new AlertDialog.Builder(SystemInit.this).setTitle(R.string.software_notice).setMessage(
                        mErrorMessage).setPositiveButton(R.string.software_setting,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                removeDialog(DIALOG_SHOW_NO_NETWORK);
                                new Settings();
                                Intent i = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                                startActivity(i);
                                finish();
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(0);

                            }
                        }).setNegativeButton(R.string.software_cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                removeDialog(DIALOG_SHOW_NO_NETWORK);

                                finish();
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(0);
                            }
                        }).create();

                break;
            }
            // The only button ends the process, so a failure at any step of the chain ends the
            // session with no retry.
            case DIALOG_SHOW_ERROR: {
                dialog = new AlertDialog.Builder(SystemInit.this).setTitle(R.string.software_notice).setMessage(
                        mErrorMessage).setPositiveButton(R.string.software_enter,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                removeDialog(DIALOG_SHOW_ERROR);

                                finish();
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(0);
                            }
                        }).create();
                break;
            }

            default:
                dialog = super.onCreateDialog(id);
                break;
        }

        return dialog;
    }

    /**
     * First network step. It builds a GetServerUrlBean from the device identifier (same
     * getMac/getOtherMac fallback as RegistIme), the local IP and fixed strings for the other
     * fields, and passes int code 0. Its listener stores the returned server URL and starts
     * getAirway.
     */
    private void connectNavigationServer() {
        GetServerUrlBean getServerUrlBean = new GetServerUrlBean();
      
        getServerUrlBean.setTradecode(0);
        getServerUrlBean.setFlag("");        
        if(DataTools.getMac() == null)
        {
        	getServerUrlBean.setImei(DataTools.getOtherMac());
        }else
        {
        	getServerUrlBean.setImei(DataTools.getMac());
        }
        getServerUrlBean.setMobile("");  
        getServerUrlBean.setPhoneSystemType("Android SDK-10");
        getServerUrlBean.setSoftwareVersion("SA1 V3.13.00");
        getServerUrlBean.setSourceId("YOUR_SOURCE_ID");
        getServerUrlBean.setUserId("");
        getServerUrlBean.setUserType("");          
        getServerUrlBean.setUsrIp(DataTools.getLocalIpAddress(this));
        
        ConnectAsyncTask connectAsyncTask = new ConnectAsyncTask();
        Object[] objects = { this, getServerUrlBean, connectNavigationServerListener,
                0 };
        connectAsyncTask.execute(objects);
    }

    ConnectAsyncTaskListener connectNavigationServerListener = new ConnectAsyncTaskListener() {
        public void onReturnSuccess(Object data) {
        	if(!isFinishing()) {
            ServerInfo serverInfo = (ServerInfo) data;
            // The URL is stored before the download chain starts, and SaveDataThread saves it
            // later with the device info.
            mAppData.setConnURL(serverInfo.getServerUrl());
            getAirway();

        	}
        }

        public void onReturnFail(String errorMessage) {
        	if(!isFinishing() ) {
            mErrorMessage = errorMessage;
            showDialog(DIALOG_SHOW_ERROR);
        	}
        }

        public void onConnectionAborted(int tradeId) {
        	if(!isFinishing()) {
            mErrorMessage = getString(R.string.connect_abnormal);
            showDialog(DIALOG_SHOW_ERROR);
        	}
        }
    };

    /**
     * Starts the strictly sequential download chain. Each request starts only from the previous
     * listener's onReturnSuccess, in this order: airway, air city, airline, bank, pay type, form,
     * RSA, common, pay channel, pay channel link, aircraft. Inserting a step means rewiring the
     * listener before it. Each request is an InitDataBean with empty user fields and a type
     * string.
     */
    private void getAirway() {
        updateNotice(R.string.get_airway);
        InitDataBean initDataBean = new InitDataBean();
        initDataBean.setUserId("");
        initDataBean.setUserType("");
        initDataBean.setCode("");
        initDataBean.setType("1");
        ConnectAsyncTask connectAsyncTask = new ConnectAsyncTask();
        Object[] objects = { this, initDataBean, connectAirwayListener,
                28 };
        connectAsyncTask.execute(objects);
    }

    /**
     * Copies the list together with its version; SaveDataThread writes the list to a file and puts
     * the version into the version string.
     */
    ConnectAsyncTaskListener connectAirwayListener = new ConnectAsyncTaskListener() {
        public void onReturnSuccess(Object data) {
        	if(!isFinishing()) {
            SystemData systemData = (SystemData) data;
            mSystemData.setAirwayInfos(systemData.getAirwayInfos());
            mSystemData.setAirwaysVersion(systemData.getAirwaysVersion());
            getAirCity();

        	}
        }

        public void onReturnFail(String errorMessage) {
        	if(!isFinishing() ) {
            mErrorMessage = errorMessage;
            showDialog(DIALOG_SHOW_ERROR);
        	}
        }

        public void onConnectionAborted(int tradeId) {
        	if(!isFinishing()) {
            mErrorMessage = getString(R.string.connect_abnormal);
            showDialog(DIALOG_SHOW_ERROR);
        	}
        }
    };

    /**
     * Second step, type "3"; its listener stores the air city list and version, then calls
     * getAirLine.
     */
    private void getAirCity() {
        updateNotice(R.string.get_aircity);

        InitDataBean initDataBean = new InitDataBean();
        initDataBean.setUserId("");
        initDataBean.setUserType("");
        initDataBean.setCode("");
        initDataBean.setType("3");
        ConnectAsyncTask connectAsyncTask = new ConnectAsyncTask();
        Object[] objects = { this, initDataBean, connectAirCityListener,
                1 };
        connectAsyncTask.execute(objects);

    }

    ConnectAsyncTaskListener connectAirCityListener = new ConnectAsyncTaskListener() {
        public void onReturnSuccess(Object data) {

        	if(!isFinishing()) {
            SystemData systemData = (SystemData) data;
            mSystemData.setAirCityInfos(systemData.getAirCityInfos());
            mSystemData.setAirCityVersion(systemData.getAirCityVersion());
            getAirLine();
        	}
        }

        public void onReturnFail(String errorMessage) {
        	if(!isFinishing()) {
            mErrorMessage = errorMessage;
            showDialog(DIALOG_SHOW_ERROR);
        	}
        }

        public void onConnectionAborted(int tradeId) {
        	if(!isFinishing()) {
            mErrorMessage = getString(R.string.connect_abnormal);
            showDialog(DIALOG_SHOW_ERROR);
        	}
        }
    };

    /**
     * Third step, type "5"; its listener stores the airline list and version, then calls getBank.
     */
    private void getAirLine() {
        updateNotice(R.string.get_airline);

        InitDataBean initDataBean = new InitDataBean();
        initDataBean.setUserId("");
        initDataBean.setUserType("");
        initDataBean.setCode("");
        initDataBean.setType("5");
        ConnectAsyncTask connectAsyncTask = new ConnectAsyncTask();
        Object[] objects = { this, initDataBean, connectAirLineListener,
                2 };
        connectAsyncTask.execute(objects);
    }

    ConnectAsyncTaskListener connectAirLineListener = new ConnectAsyncTaskListener() {
        public void onReturnSuccess(Object data) {
        	if(!isFinishing()) {
            SystemData systemData = (SystemData) data;
            mSystemData.setAirLineInfos(systemData.getAirLineInfos());
            mSystemData.setAirlineVersion(systemData.getAirlineVersion());
            getBank();
        	}
        }

        public void onReturnFail(String errorMessage) {
        	if(!isFinishing()) {
            mErrorMessage = errorMessage;
            showDialog(DIALOG_SHOW_ERROR);
        	}
        }

        public void onConnectionAborted(int tradeId) {
        	if(!isFinishing()) {
            mErrorMessage = getString(R.string.connect_abnormal);
            showDialog(DIALOG_SHOW_ERROR);
        	}
        }
    };

    /**
     * Fourth step, type "6"; its listener stores the bank list and version, then calls getPayType.
     */
    private void getBank() {
        updateNotice(R.string.get_bank);

        InitDataBean initDataBean = new InitDataBean();
        initDataBean.setUserId("");
        initDataBean.setUserType("");
        initDataBean.setCode("");
        initDataBean.setType("6");
        ConnectAsyncTask connectAsyncTask = new ConnectAsyncTask();
        Object[] objects = { this, initDataBean, connectBankListener,
                3 };
        connectAsyncTask.execute(objects);
    }

    ConnectAsyncTaskListener connectBankListener = new ConnectAsyncTaskListener() {
        public void onReturnSuccess(Object data) {
        	if(!isFinishing() ) {
            SystemData systemData = (SystemData) data;
            mSystemData.setBankInfos(systemData.getBankInfos());
            mSystemData.setBankListVersion(systemData.getBankListVersion());
            getPayType();
        	}
        }

        public void onReturnFail(String errorMessage) {
        	if(!isFinishing()) {
            mErrorMessage = errorMessage;
            showDialog(DIALOG_SHOW_ERROR);
        	}
        }

        public void onConnectionAborted(int tradeId) {
        	if(!isFinishing()) {
            mErrorMessage = getString(R.string.connect_abnormal);
            showDialog(DIALOG_SHOW_ERROR);
        	}
        }
    };

    /**
     * Fifth step, type "7"; its listener stores the pay products and pay type version, then calls
     * getForm.
     */
    private void getPayType() {
        updateNotice(R.string.get_paytype);

        InitDataBean initDataBean = new InitDataBean();
        initDataBean.setUserId("");
        initDataBean.setUserType("");
        initDataBean.setCode("");
        initDataBean.setType("7");
        ConnectAsyncTask connectAsyncTask = new ConnectAsyncTask();
        Object[] objects = { this, initDataBean, connectPayTypeListener,
                4 };
        connectAsyncTask.execute(objects);
    }

    ConnectAsyncTaskListener connectPayTypeListener = new ConnectAsyncTaskListener() {
        public void onReturnSuccess(Object data) {
        	if(!isFinishing()) {
            SystemData systemData = (SystemData) data;
            mSystemData.setPayProducts(systemData.getPayProducts());
            mSystemData.setPayTypeVersion(systemData.getPayTypeVersion());
            getForm();
        	}
        }

        public void onReturnFail(String errorMessage) {
        	if(!isFinishing() ) {
            mErrorMessage = errorMessage;
            showDialog(DIALOG_SHOW_ERROR);
        	}
        }

        public void onConnectionAborted(int tradeId) {
        	if(!isFinishing() ) {
            mErrorMessage = getString(R.string.connect_abnormal);
            showDialog(DIALOG_SHOW_ERROR);
        	}
        }
    };

    /**
     * Sixth step, type "8"; its listener stores the form list and pay form version, then calls
     * getRsa.
     */
    private void getForm() {
        updateNotice(R.string.get_payform);
        InitDataBean initDataBean = new InitDataBean();
        initDataBean.setUserId("");
        initDataBean.setUserType("");
        initDataBean.setCode("");
        initDataBean.setType("8");
        ConnectAsyncTask connectAsyncTask = new ConnectAsyncTask();
        Object[] objects = { this, initDataBean, connectFormListener,
                5 };
        connectAsyncTask.execute(objects);
    }

    ConnectAsyncTaskListener connectFormListener = new ConnectAsyncTaskListener() {
        public void onReturnSuccess(Object data) {
        	if(!isFinishing()) {
            SystemData systemData = (SystemData) data;
            mSystemData.setFormInfos(systemData.getFormInfos());
            mSystemData.setPayFormVersion(systemData.getPayFormVersion());
            getRsa();
        	}
        }

        public void onReturnFail(String errorMessage) {
        	if(!isFinishing() ) {
            mErrorMessage = errorMessage;
            showDialog(DIALOG_SHOW_ERROR);
        	}
        }

        public void onConnectionAborted(int tradeId) {
        	if(!isFinishing() ) {
            mErrorMessage = getString(R.string.connect_abnormal);
            showDialog(DIALOG_SHOW_ERROR);
        	}
        }
    };

    /**
     * Seventh step, type "RSA"; its listener stores the RSA data and version, then calls
     * getCommon.
     */
    private void getRsa() {
        updateNotice(R.string.get_rsa);
        InitDataBean initDataBean = new InitDataBean();
        initDataBean.setUserId("");
        initDataBean.setUserType("");
        initDataBean.setCode("");
        initDataBean.setType("RSA");
        ConnectAsyncTask connectAsyncTask = new ConnectAsyncTask();
        Object[] objects = { this, initDataBean, connectRsaListener, 6 };
        connectAsyncTask.execute(objects);
    }

    ConnectAsyncTaskListener connectRsaListener = new ConnectAsyncTaskListener() {
        public void onReturnSuccess(Object data) {
        	
        	if(!isFinishing()) {
            SystemData systemData = (SystemData) data;
            mSystemData.setRsaInfos(systemData.getRsaInfos());
            mSystemData.setRsaVersion(systemData.getRsaVersion());
            getCommon();
        	}
        }

        public void onReturnFail(String errorMessage) {
        	if(!isFinishing()) {
            mErrorMessage = errorMessage;
            showDialog(DIALOG_SHOW_ERROR);
        	}
        }

        public void onConnectionAborted(int tradeId) {
        	if(!isFinishing()) {
            mErrorMessage = getString(R.string.connect_abnormal);
            showDialog(DIALOG_SHOW_ERROR);
        	}
        }
    };
    
    /**
     * Eighth step, type "COMMON"; this one response fills several separate fields instead of one
     * list.
     */
    private void getCommon() {
        updateNotice(R.string.get_common);
        InitDataBean initDataBean = new InitDataBean();
        initDataBean.setUserId("");
        initDataBean.setUserType("");
        initDataBean.setCode("");
        initDataBean.setType("COMMON");
        ConnectAsyncTask connectAsyncTask = new ConnectAsyncTask();
        Object[] objects = { this, initDataBean, connectCommonListener, 7 };
        connectAsyncTask.execute(objects);
    }

    ConnectAsyncTaskListener connectCommonListener = new ConnectAsyncTaskListener() {
        // SystemPrompt and hotLine go to saveCommonInfo; hotLine, sms_friend, cardHelp, cardfalu
        // and sss_info are also written into the version string.
        public void onReturnSuccess(Object data) {
            if(!isFinishing()) {
                SystemData systemData = (SystemData) data;
                mSystemData.setSystemPrompt(systemData.getSystemPrompt());
                mSystemData.setHotLine(systemData.getHotLine());
                mSystemData.setCommonVersion(systemData.getCommonVersion());
                mSystemData.setInsuranceInfo(systemData.getInsuranceInfo());
                mSystemData.setSms_friend(systemData.getSms_friend());
                mSystemData.setCardHelp(systemData.getCardHelp());
                mSystemData.setCardfalu(systemData.getCardfalu());
                mSystemData.setSss_info(systemData.getSss_info());
                getPayChannel();
            }
        }

        public void onReturnFail(String errorMessage) {
            if(!isFinishing()) {
                mErrorMessage = errorMessage;
                showDialog(DIALOG_SHOW_ERROR);
            }
        }

        public void onConnectionAborted(int tradeId) {
            if(!isFinishing()) {
                mErrorMessage = getString(R.string.connect_abnormal);
                showDialog(DIALOG_SHOW_ERROR);
            }
        }
    };
    
    /**
     * Runs on its own thread and reads mSystemData only after every slice has been copied. It
     * writes each list to a file, builds and saves the version string, saves common and device
     * info, then sends the registration. Device info is saved before RegistIme, so it is stored
     * even if registration later fails.
     */
    private class SaveDataThread implements Runnable {
        public void run() {
            updateNotice(R.string.system_data_save);
            FileTools.writeAirwayFileData(SystemInit.this, mSystemData.getAirwayInfos());
            FileTools.writeAirCityFileData(SystemInit.this, mSystemData.getAirCityInfos());
            FileTools.writeAirCraftFileData(SystemInit.this, mSystemData.getAirCrafts());
            FileTools.writeAirLineFileData(SystemInit.this, mSystemData.getAirLineInfos());
            FileTools.writeBankFileData(SystemInit.this, mSystemData.getBankInfos());
            FileTools.writeFormFileData(SystemInit.this, mSystemData.getFormInfos());
            DataTools.saveInsureance(SystemInit.this, mSystemData.getInsuranceInfo());
            FileTools.writePayChannelFileData(SystemInit.this, mSystemData.getPayChannels());
            FileTools.writePayChannelLinkFileData(SystemInit.this, mSystemData.getPayChannelLinks());
            FileTools.writePayTypeFileData(SystemInit.this, mSystemData.getPayProducts());
            FileTools.writeRsaFileData(SystemInit.this, mSystemData.getRsaInfos());
            // With no member info present, nothing is written for members or phone books, and both
            // versions are set to empty strings, so those two fields of the version string are
            // empty.
            if(mSystemData.getMemberInfo() == null) {
            	mSystemData.setMemberInfoVersion("");
            	mSystemData.setPhoneBookVersion("");
            } else {
            	FileTools.writeMemberInfoData(SystemInit.this, mSystemData.getMemberInfo());
                FileTools.writePhoneBookFileData(SystemInit.this, mSystemData.getMemberInfo().getPhoneBooks());
            }

            // Eighteen values, each followed by "|", and then "end|"; readers depend on this exact
            // field order. Example: if every value were "v", the result is "v|" repeated 18 times
            // followed by "end|". A null value is appended as the text "null".
            StringBuilder buffer = new StringBuilder();
            buffer.append(mSystemData.getAirwaysVersion()).append("|");
            buffer.append(mSystemData.getAirCityVersion()).append("|");
            buffer.append(mSystemData.getAirCraftVersion()).append("|");
            buffer.append(mSystemData.getAirlineVersion()).append("|");
            buffer.append(mSystemData.getBankListVersion()).append("|");
            buffer.append(mSystemData.getPayFormVersion()).append("|");
            buffer.append(mSystemData.getCommonVersion()).append("|");
            buffer.append(mSystemData.getPayChannelVersion()).append("|");
            buffer.append(mSystemData.getPayChannelLinkVersion()).append("|");
            buffer.append(mSystemData.getPayTypeVersion()).append("|");
            buffer.append(mSystemData.getRsaVersion()).append("|");
            buffer.append(mSystemData.getMemberInfoVersion()).append("|");
            buffer.append(mSystemData.getPhoneBookVersion()).append("|");
            buffer.append(mSystemData.getHotLine()).append("|");
            buffer.append(mSystemData.getSms_friend()).append("|");
            buffer.append(mSystemData.getCardHelp()).append("|");
            buffer.append(mSystemData.getCardfalu()).append("|");
            buffer.append(mSystemData.getSss_info()).append("|");           
            buffer.append("end|");

            DataTools.saveVersionInfo(SystemInit.this, buffer.toString());
            DataTools.saveCommonInfo(SystemInit.this, mSystemData.getHotLine(), mSystemData.getSystemPrompt());
            // Same identifier rule as RegistIme and connectNavigationServer, so the saved
            // identifier matches the one sent to the server.
            if(DataTools.getMac() == null)
            {
            	DataTools.saveDeviceInfo(SystemInit.this, DataTools.getOtherMac(), mAppData.getConnURL());
            }else
            {
            	DataTools.saveDeviceInfo(SystemInit.this, DataTools.getMac(), mAppData.getConnURL());
            }

            RegistIme();
            
        }
    };
    
    /**
     * Ninth step, type "PAY_CODE"; its listener stores the pay channels and version, then calls
     * getPayChannelLink.
     */
    private void getPayChannel() {
        updateNotice(R.string.get_paychannel);

        InitDataBean initDataBean = new InitDataBean();
        initDataBean.setUserId("");
        initDataBean.setUserType("");
        initDataBean.setCode("");
        initDataBean.setType("PAY_CODE");
        ConnectAsyncTask connectAsyncTask = new ConnectAsyncTask();
        Object[] objects = { this, initDataBean, connectPayChannelListener,
                8 };
        connectAsyncTask.execute(objects);
    }

    ConnectAsyncTaskListener connectPayChannelListener = new ConnectAsyncTaskListener() {
        public void onReturnSuccess(Object data) {
        	if(!isFinishing()) {
            SystemData systemData = (SystemData) data;
            mSystemData.setPayChannels(systemData.getPayChannels());
            mSystemData.setPayChannelVersion(systemData.getPayChannelVersion());
            
            getPayChannelLink();
        	}
        }

        public void onReturnFail(String errorMessage) {
        	if(!isFinishing()) {
            mErrorMessage = errorMessage;
            showDialog(DIALOG_SHOW_ERROR);
        	}
        }

        public void onConnectionAborted(int tradeId) {
        	if(!isFinishing()) {
            mErrorMessage = getString(R.string.connect_abnormal);
            showDialog(DIALOG_SHOW_ERROR);
        	}
        }
    };
    
    /**
     * Tenth step, type "PAY_CODE_METHOD_BANK_REL"; its listener stores the channel links and
     * version, then calls getAirCraft.
     */
    private void getPayChannelLink() {
        updateNotice(R.string.get_paychannellink);

        InitDataBean initDataBean = new InitDataBean();
        initDataBean.setUserId("");
        initDataBean.setUserType("");
        initDataBean.setCode("");
        initDataBean.setType("PAY_CODE_METHOD_BANK_REL");
        ConnectAsyncTask connectAsyncTask = new ConnectAsyncTask();
        Object[] objects = { this, initDataBean, connectPayChannelLinkListener,
                9 };
        connectAsyncTask.execute(objects);
    }

    ConnectAsyncTaskListener connectPayChannelLinkListener = new ConnectAsyncTaskListener() {
        public void onReturnSuccess(Object data) {
        	
        	if(!isFinishing()) {
            SystemData systemData = (SystemData) data;
            mSystemData.setPayChannelLinks(systemData.getPayChannelLinks());
            mSystemData.setPayChannelLinkVersion(systemData.getPayChannelLinkVersion());
            getAirCraft();

        	}
        }

        public void onReturnFail(String errorMessage) {
        	if(!isFinishing() ) {
            mErrorMessage = errorMessage;
            showDialog(DIALOG_SHOW_ERROR);
        	}
        }

        public void onConnectionAborted(int tradeId) {
        	if(!isFinishing() ) {
            mErrorMessage = getString(R.string.connect_abnormal);
            showDialog(DIALOG_SHOW_ERROR);
        	}
        }
    };
    
    /**
     * Last download step, type "AIRCRAFT_TYPE"; its success listener starts SaveDataThread instead
     * of another request.
     */
    private void getAirCraft() {
        updateNotice(R.string.get_aircraft);

        InitDataBean initDataBean = new InitDataBean();
        initDataBean.setUserId("");
        initDataBean.setUserType("");
        initDataBean.setCode("");
        initDataBean.setType("AIRCRAFT_TYPE");
        ConnectAsyncTask connectAsyncTask = new ConnectAsyncTask();
        Object[] objects = { this, initDataBean, connectAirCraftListener,
                10 };
        connectAsyncTask.execute(objects);
    }

    ConnectAsyncTaskListener connectAirCraftListener = new ConnectAsyncTaskListener() {
        public void onReturnSuccess(Object data) {
        	if(!isFinishing()) {
            SystemData systemData = (SystemData) data;
            mSystemData.setAirCrafts(systemData.getAirCrafts());
            mSystemData.setAirCraftVersion(systemData.getAirCraftVersion());
            
                // The file and preference writes run on a new thread instead of inside this
                // callback.
                Thread thread = new Thread(new SaveDataThread());
                thread.start();
        	}
        }

        public void onReturnFail(String errorMessage) {
        	if(!isFinishing() ) {
            mErrorMessage = errorMessage;
            showDialog(DIALOG_SHOW_ERROR);
        	}
        }

        public void onConnectionAborted(int tradeId) {
        	if(!isFinishing() ) {
            mErrorMessage = getString(R.string.connect_abnormal);
            showDialog(DIALOG_SHOW_ERROR);
        	}
        }
    };
    
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only asks the JVM for a collection; it does not guarantee that one runs.
        System.gc();
    }

    /** 消除Activity切换的动画效果 */
    @Override
    public void startActivity(Intent intent) {
        // Every startActivity call in this class passes through here, including the two screen
        // changes and the settings button.
        super.startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
