/*
 * Runs the flight-status search screen, which searches either by route (from city, to city and
 * date) or by flight number, with a radio group choosing the mode. On creation it reads the
 * airport-city list, fills the two city labels from the application data and DataTools, and sends
 * one weather request per chosen city. Each weather reply sets that city's icon and prepares an
 * intent for the weather detail screen. City and date pickers report back through
 * onActivityResult, which updates the fields that the query reads. The query button, or a spoken
 * sentence parsed by the server, fills flightNewsQueryBean, and newFlightQuery sends it. A
 * non-empty result list opens the result screen; otherwise the error dialog built in
 * onCreateDialog shows mErrorMessage.
 */
package com.telvirex.sdsj.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.AirCityInfo;
import com.telvirex.sdsj.entity.CityWeatherQueryBean;
import com.telvirex.sdsj.entity.CityWhetherResult;
import com.telvirex.sdsj.entity.FlightNewsInfo;
import com.telvirex.sdsj.entity.FlightNewsQueryBean;
import com.telvirex.sdsj.entity.VoiceMessageResult;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.DataTools;
import com.telvirex.sdsj.utils.DateUtils;
import com.telvirex.sdsj.utils.FileTools;
import com.telvirex.sdsj.utils.WeatherUtils;
import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig;
import com.iflytek.speech.SpeechError;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 航班动态查询页面
 */
public class QueryFlightDynamicActivity extends MyActivity implements
		View.OnClickListener,RecognizerDialogListener{
	/** 出发地城市选择 */
	private static final int REQUEST_FROM_CITY = 0x1101;
	/** 到达地城市选择 */
	private static final int REQUEST_TO_CITY = 0x1102;
	/** 日期选择 */
	private static final int REQUEST_FROM_DATE = 0x1103;
	/** 网络提示错误 */
	private static final int SHOW_ERROR_DILOG = 1;
	/** 等待网络加载 */
	private static final int SHOW_WAIT_DILOG = 2;
	/**
	 * Hold the city names shown to the user; text equal to the please_select string means no city
	 * is chosen, and checkCity, the weather callback and the icon clicks all compare against that
	 * text.
	 */
	private TextView mFromCity1,mToCity1;
	private RadioGroup dyGroup;
	private RadioButton oneBtn,twoBtn;
	private EditText mEdt;
	private ImageButton mHome,mQuery,mVoice;
	private View oneLayout,twoLayout,dateLayout1,dateLayout2;
	private TextView date1,date2,week1,week2;
	private ImageView fromLog,toLog;
	private ArrayList<AirCityInfo> allAirCityInfos;
	private ArrayList<HashMap<String, String>> mList;
	private Intent intent,intent2;
	/**
	 * Airport-city list read from file in initValue; used to turn a city name into an AirCityInfo
	 * and its code.
	 */
	private ArrayList<AirCityInfo> airCities;
	private ApplicationData mAppData;
	/**
	 * Set either by a name match in initView or by the city picker result; a route query reads the
	 * airport codes from these.
	 */
	private AirCityInfo mFromAirCityInfo,mToAirCityInfo;
	/**
	 * Latest task started by change or newFlightQuery; newFlightQuery cancels it before starting,
	 * and cancelling the wait dialog cancels it too.
	 */
	private ConnectAsyncTask mAsyncTask;
	/**
	 * Must be set before showDialog(SHOW_ERROR_DILOG), because onCreateDialog copies it into the
	 * dialog when the dialog is built.
	 */
	private String mErrorMessage;
	private AnimationDrawable ad;
	/**
	 * One request object reused by every query; each path sets from, to and date before
	 * newFlightQuery fills the remaining fields.
	 */
	private FlightNewsQueryBean flightNewsQueryBean;
	private  View comBarLayout;
	
	//语音转换实体
	private RecognizerDialog iatDialog;
	/**
	 * Collects recognizer fragments across calls to onResults; it is null at the start of a
	 * session and after the last fragment.
	 */
	private String voiceMsg;
	private String toCode="",fromCode="";
	private String mtime="";
	/**
	 * Stay null until a weather reply matches the city; the icon clicks open the detail screen
	 * only when these are set.
	 */
	private CityWhetherResult fromWeather,toWeather;
	/**
	 * True while the route tab is selected; onActivityResult uses it to pick which date and
	 * weekday labels a picked date updates.
	 */
	private boolean flag = true;
	/**
	 * Query date in yyyy-MM-dd form, starting as the server date; hyphens are stripped when it is
	 * copied into the bean, so yyyy-MM-dd becomes yyyyMMdd.
	 */
	private String mFromDateString = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.query_flight_dynamic);
		comBarLayout = findViewById(R.id.com_bar_layout);
		// The shared title bar from the layout is hidden on this screen.
		comBarLayout.setVisibility(View.GONE);
		// 语音识别对话框，结果通过回调返回
		iatDialog = new RecognizerDialog(this, "appid=" + getString(R.string.app_id));
		
		// Recognized text comes back through onResults on this activity.
		iatDialog.setListener(this);
		// initValue must run first, because initView reads mAppData and airCities.
		initValue();
		initView();
		initListener();
	}

	private void initValue() {
		mAppData = (ApplicationData) getApplicationContext();
		mFromDateString = mAppData.getServerDate();
		flightNewsQueryBean = new FlightNewsQueryBean();
		airCities = FileTools.readAirCityFileData(this);
	}

	private void initView() {
		dyGroup = (RadioGroup)findViewById(R.id.dy_group);
		mFromCity1 = (TextView) findViewById(R.id.fromCity1);
		mToCity1 = (TextView) findViewById(R.id.toCity1);
		oneBtn = (RadioButton)findViewById(R.id.one_dy_Btn);
		twoBtn = (RadioButton)findViewById(R.id.two_dy_Btn);
		oneLayout = findViewById(R.id.dy_layout1);
		twoLayout = findViewById(R.id.dy_layout2);
		mEdt = (EditText)findViewById(R.id.flight);
		mHome = (ImageButton)findViewById(R.id.dy_home_btn);
		mQuery = (ImageButton)findViewById(R.id.dy_query);
		mVoice = (ImageButton)findViewById(R.id.dy_voice_btn);
		dateLayout1 = findViewById(R.id.dy_date_layout);
		dateLayout2 = findViewById(R.id.dy_date_layout2);
		date1 = (TextView)findViewById(R.id.dy_date);
		date2 = (TextView)findViewById(R.id.dy_date2);
		week1 = (TextView)findViewById(R.id.dy_week);
		week2 = (TextView)findViewById(R.id.dy_week2);
		fromLog = (ImageView)findViewById(R.id.dy_fromweather);
		toLog = (ImageView)findViewById(R.id.dy_toweather);
		// The to label defaults to the application's current city, and the from label to the city
		// supplied by DataTools; an empty value shows the please_select text instead.
		String toCity =mAppData.getCityName();
		String fromCity = DataTools.getToCityInfo(this);
		Log.i("fromCity", fromCity);
		if(fromCity.equals("")){
			mFromCity1.setText(getString(R.string.please_select));
		}else{
			mFromCity1.setText(fromCity);
		}
		if(toCity.equals("")){
			mToCity1.setText(getString(R.string.please_select));
		}else{
			mToCity1.setText(toCity);
		}
		
		String mFrom = mFromCity1.getText().toString().trim();
		String mTo = mToCity1.getText().toString().trim();
		// Because of the else-if, one entry never fills both sides, and if both labels hold the
		// same name only the from side is set; when names repeat, the last match wins.
		for(int i=0;i<airCities.size();i++){
			if(airCities.get(i).getCity().equals(mFrom)){
				mFromAirCityInfo = airCities.get(i);
			}else if(airCities.get(i).getCity().equals(mTo)){
				mToAirCityInfo = airCities.get(i);
			}
		}
		// A weather request is sent for each chosen side, so two can be running at once, each
		// overwriting mAsyncTask.
		if(!mFrom.equals(getString(R.string.please_select).trim())){
			change(mFrom);
		}
		if(!mTo.equals(getString(R.string.please_select).trim())){
			change(mTo);
		}
		//设置当前日期的显示值
		updateFromDate(mAppData.getServerDate(), date1,week1);
		updateFromDate(mAppData.getServerDate(), date2,week2);
	}

	private void initListener() {
		mFromCity1.setOnClickListener(this);
		mToCity1.setOnClickListener(this);
		mHome.setOnClickListener(this);
		mQuery.setOnClickListener(this);
		mVoice.setOnClickListener(this);
		dateLayout1.setOnClickListener(this);
		dateLayout2.setOnClickListener(this);
		fromLog.setOnClickListener(this);
		toLog.setOnClickListener(this);
		// Switching tabs swaps the button styles and visible layouts and records the mode in flag.
		dyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == R.id.one_dy_Btn){
					oneBtn.setTextAppearance(QueryFlightDynamicActivity.this, R.style.btnSelectstyle);
					twoBtn.setTextAppearance(QueryFlightDynamicActivity.this, R.style.btnNormalstyle);
					oneLayout.setVisibility(View.VISIBLE);
					twoLayout.setVisibility(View.GONE);
					flag = true;
				}else{
					oneBtn.setTextAppearance(QueryFlightDynamicActivity.this, R.style.btnNormalstyle);
					twoBtn.setTextAppearance(QueryFlightDynamicActivity.this, R.style.btnSelectstyle);
					twoLayout.setVisibility(View.VISIBLE);
					oneLayout.setVisibility(View.GONE);
					flag = false;
				}
			}
		});
	}
	/**
	 * Builds a weather query for one city with an empty date and trade code 56, then runs it with
	 * task argument 25; the reply arrives in connectWeatherListener.
	 */
	private void change(String cityName) {
		CityWeatherQueryBean  queryBean = new CityWeatherQueryBean();
		queryBean.setDate("");
		ArrayList<String> cityNames = new ArrayList<String>();
		cityNames.add(cityName);
		queryBean.setCityNames(cityNames);
		queryBean.setTradeCode(56);
		
		mAsyncTask = new ConnectAsyncTask();
		Object[] objects = {QueryFlightDynamicActivity.this, queryBean, connectWeatherListener,25};
		mAsyncTask.execute(objects);
	}
	/*******字段初始化*********/
	ConnectAsyncTaskListener connectWeatherListener = new ConnectAsyncTaskListener() {
		
		@Override
		public void onReturnSuccess(Object result) {
			if (!isFinishing()) {
				ArrayList<CityWhetherResult> cityWeathers = (ArrayList<CityWhetherResult>) result;
				int num = cityWeathers.size();
				if(num>0){
					final CityWhetherResult cityWeatherResult = cityWeathers.get(0);
					// Both weather requests share this listener, so the reply is matched to a side
					// by city name. 北京 is rewritten as 北京首都 so it can equal the label text. A
					// reply that matches neither label, for example after the user picks another
					// city, is ignored.
					String city = cityWeatherResult.getCity().replace("北京","北京首都");
					if(city.equals(mFromCity1.getText().toString())){
						fromWeather = cityWeatherResult;
						// Only the first image of the selector pair is used for the icon.
						int[] weatherImages = WeatherUtils.getSelectorImageWeather(cityWeatherResult.getWeather(), true);
						fromLog.setImageResource(weatherImages[0]);
						// The whole reply list goes into the intent, which is launched later when
						// this icon is tapped.
						intent = new Intent("telvirex.sdsj.intent.action.CITY_WEATHER_INFO_ACTIVITY");
						intent.putExtra("cityWeather", cityWeathers);
					}else if(city.equals(mToCity1.getText().toString())){
						toWeather = cityWeatherResult;
						int[] weatherImages = WeatherUtils.getSelectorImageWeather(cityWeatherResult.getWeather(), true);
						toLog.setImageResource(weatherImages[0]);
						intent2 = new Intent("telvirex.sdsj.intent.action.CITY_WEATHER_INFO_ACTIVITY");
						intent2.putExtra("cityWeather", cityWeathers);
					}
				}
					
			}
			
			
		}
		
		@Override
		public void onReturnFail(String errorMessage) {
			// Weather failures only record the message; no dialog is shown for them.
			if (!isFinishing()) {
				mErrorMessage = errorMessage;
			}
		}
		
		@Override
		public void onConnectionAborted(int resultCode) {
			if (!isFinishing()) {
				mErrorMessage = getString(R.string.connect_abnormal_all);
			}
		}
	};
	ConnectAsyncTaskListener connectqueryListener = new ConnectAsyncTaskListener() {
		
		@Override
		public void onReturnSuccess(Object result) {
			if (!isFinishing()) {
				// The wait dialog opened by newFlightQuery is closed before the result is handled.
				removeDialog(SHOW_WAIT_DILOG);
				ArrayList<FlightNewsInfo> news = (ArrayList<FlightNewsInfo>)result;
				int num = news.size();
						
				// An empty list is reported as no flights found; a non-empty one is passed as a
				// parcelable list to the result screen.
				if(num==0){
					mErrorMessage=" 无航班！";
					showDialog(SHOW_ERROR_DILOG);
				}else{

					Intent intent =new Intent("telvirex.sdsj.intent.action.DYNAMIC_RESLUT_ACTIVITY");
					
					intent.putParcelableArrayListExtra("newinfo", news);
					startActivity(intent); 
				}
			}
						
					}
					
				
			
		
		
		@Override
		public void onReturnFail(String errorMessage) {
			if (!isFinishing()) {
				mErrorMessage = errorMessage;
				removeDialog(SHOW_WAIT_DILOG);
				showDialog(SHOW_ERROR_DILOG);
			}
		}
		
		@Override
		public void onConnectionAborted(int resultCode) {
			if (!isFinishing()) {
				removeDialog(SHOW_WAIT_DILOG);
				mErrorMessage = getString(R.string.connect_abnormal_all);
				showDialog(SHOW_ERROR_DILOG);
			}
		}
	};
	/**
	 * Handles the server's parse of a spoken sentence. A missing to city fails with the voice
	 * notice. A missing from city is filled from the current application city. A missing date
	 * falls back to the server date, and then the route query runs.
	 */
	ConnectAsyncTaskListener connectSendListener = new ConnectAsyncTaskListener() {
		
		@Override
		public void onReturnSuccess(Object result) {
			Log.i("ceshi","4-----");
			if (!isFinishing()) {
				VoiceMessageResult vr = (VoiceMessageResult)result;
				Log.i("f",vr.getFromCity());
				Log.i("t",vr.getToCity());
				Log.i("fD",vr.getfDate());
				Log.i("fD2",vr.getfDate2());
				Log.i("ty",vr.getTripType());
				String from = vr.getFromCode();
				String fTime = vr.getfDate();
				if(vr.getToCity().equals("")){
					mErrorMessage = getString(R.string.voice_failed_notice);
					showDialog(SHOW_ERROR_DILOG);
					removeDialog(SHOW_WAIT_DILOG);
				}else{//城市选择正确			
					if(vr.getFromCity().equals("")){//如果出发地为空
						// If no airport city matches the application city, from keeps the code the
						// server returned; if several match, the last one wins.
						for(int i=0;i<airCities.size();i++){
							if(airCities.get(i).getCity().equals(mAppData.getCityName())){
								 from = airCities.get(i).getCode();
							}
						}
					}
					if(vr.getfDate().equals("")){
						Date date = null;
	            		try {
	            			date = new SimpleDateFormat("yyyy-MM-dd").parse(mAppData.getServerDate());
						} catch (ParseException e) {
							e.printStackTrace();
						}
	            		// Date's getYear counts from 1900 and getMonth from zero, hence the +1900
	            		// and +1. The parts are joined without separators, so the later replace
	            		// leaves fTime unchanged.
	            		String year = Integer.toString(date.getYear()+1900) ;
	            		String month = DateUtils.formatNumber(date.getMonth()+1);
	           		String day = DateUtils.formatNumber(date.getDate());
	            		fTime=year+month+day;
	            		Log.i("shijian",fTime);
					}
					flightNewsQueryBean .setaFrom(from);
					flightNewsQueryBean.setaTo(vr.getToCoe());
					// Stripping hyphens gives the same date shape whether fTime came from the
					// server reply or from the fallback above.
					flightNewsQueryBean.setfDate (fTime.replace("-",""));
					newFlightQuery( "","");
				} 
			}
		}
		
		@Override
		public void onReturnFail(String errorMessage) {
			// The wait dialog is removed even while the activity is finishing, before the
			// isFinishing check.
			removeDialog(SHOW_WAIT_DILOG);
			if (!isFinishing()) {
				mErrorMessage = errorMessage;
				showDialog(SHOW_ERROR_DILOG);
				
			}
		}
		
		@Override
		public void onConnectionAborted(int resultCode) {
			removeDialog(SHOW_WAIT_DILOG);
			if (!isFinishing()) {
				mErrorMessage = getString(R.string.connect_abnormal);
				showDialog(SHOW_ERROR_DILOG);
			}
		}
	};
	/**
	 * Shows the wait dialog first, so every reply path in connectqueryListener removes it. The
	 * flight number is empty for a route search, and the token is getMac, or getOtherMac when
	 * getMac returns null.
	 */
	private void newFlightQuery(String time,String flight) {
		showDialog(SHOW_WAIT_DILOG);
		flightNewsQueryBean.setfNumber(flight);
		flightNewsQueryBean.setUserId("");
		flightNewsQueryBean.setAirlineCode("");
		flightNewsQueryBean.setDeviceType("0");
		String ime;
		if(DataTools.getMac()==null){
			ime = DataTools.getOtherMac();	
		}else{
			ime = DataTools.getMac();
		}
		flightNewsQueryBean.setToken(ime);
		
		
		
		// The cancelled task may be a weather request started by change, because both share
		// mAsyncTask.
		if(mAsyncTask != null){
			mAsyncTask.cancel(true);
		}
		mAsyncTask = new ConnectAsyncTask();
		// The query reply goes to connectqueryListener, with task argument 35.
		Object[] objects = {QueryFlightDynamicActivity.this, flightNewsQueryBean, connectqueryListener,35};
		mAsyncTask.execute(objects);
		
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// Clicks are told apart by view identity; unknown views go to the parent class.
		if (v == mHome) {
			finish();
		} else if (v == mFromCity1) {
			Intent intent = new Intent("telvirex.sdsj.intent.action.SELECT_CITY_ACTIVITY");
			Bundle bundle = new Bundle();
			// Both codes are passed only when both sides are known. If from is unknown only an
			// empty fromCity is put, and if just to is unknown only an empty toCity is put.
			if (mFromAirCityInfo == null) {
				
				bundle.putString("fromCity", "");
			} else if (mToAirCityInfo==null){
				bundle.putString("toCity", "");
			}else{
				bundle.putString("fromCity", mFromAirCityInfo.getCode());
				bundle.putString("toCity", mToAirCityInfo.getCode());
			}
			bundle.putString("flag", "0");
			
			intent.putExtra("bundle", bundle);
			// The request code tells onActivityResult which label the picked city belongs to.
			startActivityForResult(intent,REQUEST_FROM_CITY);
		} else if (v == mToCity1) {
			Intent intent = new Intent("telvirex.sdsj.intent.action.SELECT_CITY_ACTIVITY");
			Bundle bundle = new Bundle();
			if (mFromAirCityInfo == null) {
				
				bundle.putString("fromCity", "");
			} else if (mToAirCityInfo==null){
				bundle.putString("toCity", "");
			}else{
				bundle.putString("fromCity", mFromAirCityInfo.getCode());
				bundle.putString("toCity", mToAirCityInfo.getCode());
			}
			bundle.putString("flag", "0");
			intent.putExtra("bundle", bundle);
			startActivityForResult(intent,REQUEST_TO_CITY);
		}else if(v == mQuery){
			// Route tab: checkCity must pass before the airport codes are copied into the bean.
			if(oneBtn.isChecked()){
				if(checkCity()){
					flightNewsQueryBean .setaFrom(mFromAirCityInfo.getCode());
					flightNewsQueryBean.setaTo(mToAirCityInfo.getCode());
					Log.i("mFromDateString", mFromDateString);
					flightNewsQueryBean.setfDate (mFromDateString.replace("-",""));
					newFlightQuery( "","");
				}
			}else{
				// Flight-number tab: an empty number only shows a toast. Otherwise from and to are
				// cleared and the shared query date is still sent.
				if(mEdt.getText().toString().equals("")){
					Toast.makeText(QueryFlightDynamicActivity.this, "请输入航班号", Toast.LENGTH_SHORT).show();
				}else{
					flightNewsQueryBean .setaFrom("");
					flightNewsQueryBean.setaTo("");
					Log.i("mtime>>>>", mtime);
					flightNewsQueryBean.setfDate (mFromDateString.replace("-",""));
					newFlightQuery( "",mEdt.getText().toString());
				}
			}
			
		}else if(v == dateLayout1){
			// Both date rows open the picker with the current query date under the same request
			// code; flag later decides which labels are updated.
			Intent intent = new Intent("telvirex.sdsj.intent.action.DATE_WIDGET");
			Bundle bundle = new Bundle();
			bundle.putString("date", mFromDateString);
			bundle.putBoolean("flag", true);
			intent.putExtras(bundle);
			startActivityForResult(intent,REQUEST_FROM_DATE);
		}else if(v == dateLayout2){
			Intent intent = new Intent("telvirex.sdsj.intent.action.DATE_WIDGET");
			Bundle bundle = new Bundle();
			bundle.putString("date", mFromDateString);
			bundle.putBoolean("flag", true);
			intent.putExtras(bundle);
			startActivityForResult(intent,REQUEST_FROM_DATE);
		}else if(v == fromLog){
			// The detail screen opens only when a city is chosen and its weather reply has
			// arrived; intent was built by that reply.
			if(!mFromCity1.getText().toString().trim().equals(getString(R.string.please_select).trim())){
				if(fromWeather!=null){
					Log.i("fromWeather>>>>>>", fromWeather.getWeather());
					startActivity(intent);
				}
			}
		}else if(v == toLog){
			if(!mToCity1.getText().toString().trim().equals(getString(R.string.please_select).trim())){
				if(toWeather!=null){					
					startActivity(intent2);
				}
			}
		}else if (v == mVoice) {
			showIatDialog();
		}else {
			super.onClick(v);
		}
	}
	/**
	 * Sets the recognizer to the sms engine at an 8 kHz rate. voiceMsg is reset so a new session
	 * does not append to earlier text.
	 */
	public void showIatDialog() {
		String province ="全选";
		String city ="全选";
		String area = "search_area=" + province;
		area += city;
		if (!TextUtils.isEmpty(area)) {
			area += ",";
		}
		// 语义
		iatDialog.setEngine("sms", null, null);
		iatDialog.setSampleRate(SpeechConfig.RATE.rate8k);
		voiceMsg = null;
		iatDialog.show();
}

	@Override
	public void onEnd(SpeechError arg0) {
		
	}

	/**
	 * May be called several times per sentence; each call appends its fragments to the text
	 * gathered so far.
	 */
	@Override
	public void onResults(final ArrayList<RecognizerResult> result, boolean isLast) {
	StringBuilder builder = new StringBuilder();
	if (voiceMsg != null) {
		builder.append(voiceMsg);
	}
	// 拼接所有识别结果
	for (RecognizerResult recognizerResult: result)
	builder.append(recognizerResult.text);//获取普通文本
	voiceMsg = builder.toString();
	Log.i("neirong", voiceMsg);
	
	
		// The sentence is sent once its last fragment arrives. A sentence made up only of "。"
		// carries no words, so nothing is sent.
		if(isLast){
			// Cleared before sending so the next session starts empty.
			voiceMsg = null;
			if(!builder.toString().equals("。")){
				sendVoiceMsg(builder.toString());
			}
		}
	}
		// 发送语音转文字的消息到服务器
		private void sendVoiceMsg(final String msg){
			Log.i("ceshi","3-----");
			// A local task, not mAsyncTask, so cancelling the wait dialog does not cancel it; the
			// raw text is sent with task argument 110 and the reply goes to connectSendListener.
			ConnectAsyncTask connectAsyncTask = new ConnectAsyncTask();
			Object[] objects = {QueryFlightDynamicActivity.this,msg,connectSendListener,110};
			connectAsyncTask.execute(objects);
			showDialog(SHOW_WAIT_DILOG);
		}

	/**
	 * Checks run in order (from missing, to missing, same city); the first failure shows a toast
	 * and returns false, and true means both labels hold different cities.
	 */
	private boolean checkCity(){
		boolean canQuery=false;
		if(mFromCity1.getText().equals(getString(R.string.please_select))||
				mFromCity1.getText().equals("")){
			showNotice(getString(R.string.please_select_from_city));
		}else if(mToCity1.getText().equals(getString(R.string.please_select).trim())||
				mToCity1.getText().equals("")){
			showNotice(getString(R.string.please_select_to_city));
		}else if(mFromCity1.getText().equals(mToCity1.getText())){
			showNotice(getString(R.string.from_city_the_same_as_to_city));
		}else{
			canQuery= true;
		}
		return canQuery;
	}
	private void showNotice(String noticeString) {
		Toast.makeText(QueryFlightDynamicActivity.this, noticeString,
				Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Managed dialogs are cached by id. Every dismissal path calls removeDialog, so the next
	 * showDialog rebuilds the dialog and the error dialog shows the current mErrorMessage.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case SHOW_ERROR_DILOG:
			dialog = new AlertDialog.Builder(QueryFlightDynamicActivity.this)
					.setTitle(R.string.software_notice)
					.setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									removeDialog(SHOW_ERROR_DILOG);
								}
							}
					)
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
							removeDialog(SHOW_ERROR_DILOG);
						}
					}).create();
			break;
		case SHOW_WAIT_DILOG:
			View dialogV = LayoutInflater.from(QueryFlightDynamicActivity.this).inflate(R.layout.loding_wait, null);
			ImageView img = (ImageView)dialogV.findViewById(R.id.animImg);
			ad = (AnimationDrawable)img.getBackground();
			// The frame animation is started from a posted runnable, after the view has been laid
			// out.
			img.post(new Runnable() {
				
				@Override
				public void run() {
					ad.start();
				}
			});
			dialog = new Dialog(QueryFlightDynamicActivity.this,R.style.dialog);  
			dialog.setContentView(dialogV);
			
			dialog.setCancelable(true);
			// Cancelling the wait dialog with back cancels mAsyncTask, stops the animation and
			// drops the dialog, but only if that task exists and is not already cancelled.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface paramDialogInterface) {
					if (mAsyncTask != null && !mAsyncTask.isCancelled()) {
						mAsyncTask.cancel(true);
						ad.stop();
						removeDialog(SHOW_WAIT_DILOG);
					}
				}
			});
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}

		return dialog;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only a RESULT_OK result with data and extras changes anything; other results fall
		// through to the parent class.
		if(resultCode == RESULT_OK)
		{
			if(requestCode == REQUEST_FROM_CITY)
			{
				if(data != null)
				{
					Bundle bundle = data.getExtras();
					
					if(bundle != null)
					{
						// The picked city replaces the label and its code, and a weather request
						// for it refreshes that side's icon.
						mFromAirCityInfo = (AirCityInfo) bundle.getParcelable("city_info");
						mFromCity1.setText(mFromAirCityInfo.getCity());
						fromCode = mFromAirCityInfo.getCode();
						change(mFromCity1.getText().toString());
					}
				}
			}else if (requestCode == REQUEST_TO_CITY) {
				if (data != null) {
					Bundle bundle = data.getExtras();

					if (bundle != null) {
						mToAirCityInfo = (AirCityInfo) bundle.getParcelable("city_info");
						mToCity1.setText(mToAirCityInfo.getCity());
						toCode = mToAirCityInfo.getCode();
						change(mToCity1.getText().toString());
					}
				}
			}else if(requestCode == REQUEST_FROM_DATE){
				if(data != null){
					Bundle bundle = data.getExtras();
					if(bundle != null){
						String dateString = bundle.getString("date");
						// flag routes the picked date to the labels of the tab that is showing.
						if(flag){
							updateFromDate(dateString,date1,week1);
						}else{
							updateFromDate(dateString,date2,week2);
						}
					}
				}
			}
			
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Parses a yyyy-MM-dd string, writes the weekday (getDay counts from Sunday as 0) and the date
	 * joined with dots into the given labels, then makes the string the new query date.
	 */
	private void updateFromDate(String dateString,TextView dateTxt,TextView weekTxt) {
		Date date = null;
		try {
			date = new SimpleDateFormat("yyyy-MM-dd").parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		//获取星期
		String dayOfWeekString = DateUtils.getDayOfWeek(date.getDay(), this);
		weekTxt.setText(dayOfWeekString);
		//设置选择的日期
		dateTxt.setText(new StringBuilder().append(DateUtils.formatNumber(date.getYear() + 1900)).append(".")
				.append(DateUtils.formatNumber(date.getMonth() + 1)).append(".")
				.append(DateUtils.formatNumber(date.getDate())).toString());
		
		//日期加一天
		date.setDate(date.getDate() + 1);
		String time2Year = Integer.toString(date.getYear() + 1900);
		String time2Month = DateUtils.formatNumber(date.getMonth() + 1);
		String time2Day = DateUtils.formatNumber(date.getDate());
		// Both tabs share this one query date, so a date picked on either tab is used by the next
		// query of either mode.
		mFromDateString = dateString;
	}
}
