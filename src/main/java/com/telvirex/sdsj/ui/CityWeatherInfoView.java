/*
 * Shows one swipeable page per city from the list of city weather results passed in the launching
 * intent under "cityWeather". onCreate reads that list, init finds the back button and pager, and
 * initView then inflates one item layout per city. For each page, initView binds that page's
 * widgets into shared fields and calls valueToView to fill them before collecting the page for a
 * ViewPagerAdapter. The widget fields are overwritten on each pass, so filling must happen inside
 * the same iteration. Afterwards they refer only to the last page.
 */
package com.telvirex.sdsj.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.adapter.ViewPagerAdapter;
import com.telvirex.sdsj.entity.CityWhetherResult;
import com.telvirex.sdsj.entity.WeatherInfo;
import com.telvirex.sdsj.utils.MyActivityManager;
import com.telvirex.sdsj.utils.WeatherUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市天气详情，每个城市一页
 */
public class CityWeatherInfoView extends Activity implements  View.OnClickListener,  ViewPager.OnPageChangeListener{
	
 private 	ImageView backImg;
   private	ViewPagerAdapter adapter;
   /**
    * From here to mfiveDayImg, plus mHome and mCloth, these fields hold the widgets of whichever
    * page initView is currently filling, not of the page on screen.
    */
   private   TextView        now;
   private   ImageView       mNextDayImg;
   private   ImageView       mTwoDayImg;
   private 	ImageView        mThreeDayImg;
   private   TextView        mTxt;
   private   TextView        mCity;
   private   TextView        mNextWeek;
   private   TextView        mNextHightTemp;
   private   TextView        mTwoWeek;
   private   TextView        mTwoHightTemp;
   private   TextView        mThreeWeek;
   private   TextView        mThreeHightTemp;    
   private   ImageView       imageView ;
   private   TextView        mfourWeek;
   private   TextView        mfourHightTemp;
   private   TextView        mfiveWeek;
   private   TextView        mfiveHightTemp;
   private 	 ImageView       mfourDayImg;
   private 	 ImageView 		mfiveDayImg;
   private CityWhetherResult   whetherResult;
   ArrayList<CityWhetherResult> cityWeathers;
   ArrayList<WeatherInfo> weather;
   private  View view;
   private List<View> views; 
   private ViewPager viewPager;
   private ImageButton mHome,mCloth;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyActivityManager.getScreenManager().pushActivity(this);
		setContentView(R.layout.city_weather_info_view);

	// The caller must supply this list under the "cityWeather" key, because initView reads its
	// size straight away.
	cityWeathers = (ArrayList<CityWhetherResult>) getIntent().getSerializableExtra("cityWeather");
	// Order matters: init must find viewPager before initView sets its adapter and before
	// initListener registers on it.
	init();
	initView();
	initListener();
	}
	private void init(){
		backImg  = (ImageView) findViewById(R.id.weather_back);
		viewPager = (ViewPager) findViewById(R.id.viewPager);  
	}
	@SuppressWarnings("deprecation")
	private void initView() {
		views = new ArrayList<View>();  
		LayoutInflater lf =getLayoutInflater().from(this);    
		Log.i("cityWeathers", cityWeathers.size()+"");
		// Builds one page per city, in list order. An empty list yields a pager with no pages.
		for(int i=0;i<cityWeathers.size();i++){
			// Inflated without a parent, so the view stays detached until the pager displays it.
			view = lf.inflate(R.layout.activity_city_weather_item, null);
			
			now = (TextView) view.findViewById(R.id.now);
			mNextDayImg  = (ImageView) view.findViewById(R.id.next_day_img);
			mTwoDayImg   = (ImageView) view.findViewById(R.id.two_day_img);
			mThreeDayImg = (ImageView) view.findViewById(R.id.three_day_img);
			mTxt         = (TextView) view.findViewById(R.id.txt1);
			mCity        = (TextView) view.findViewById(R.id.city);
			mNextWeek	 = (TextView) view.findViewById(R.id.next_week);					
			mNextHightTemp =(TextView)view.findViewById(R.id.next_day_hight_temp);
			mTwoWeek         = (TextView)view.findViewById(R.id.two_day_week);
			mTwoHightTemp    = (TextView)view.findViewById(R.id.two_day_hight_temp);
			mThreeWeek       = (TextView)view.findViewById(R.id.three_day_week);
			mThreeHightTemp  = (TextView)view.findViewById(R.id.three_day_hight_temp);
			mHome 			 = (ImageButton)view.findViewById(R.id.weather_home_btn);
			mCloth 			 = (ImageButton)view.findViewById(R.id.weather_info);
			mfourDayImg      = (ImageView) view.findViewById(R.id.four_day_img);	
			mfiveDayImg      = (ImageView) view.findViewById(R.id.five_day_img);		
			mfourWeek 	     = (TextView)view.findViewById(R.id.four_day_week);
			mfourHightTemp   = (TextView)view.findViewById(R.id.four_day_hight_temp);
			mfiveWeek        = (TextView)view.findViewById(R.id.five_day_week);
			mfiveHightTemp   = (TextView)view.findViewById(R.id.five_day_hight_temp);
			// Must run here, while the fields still point at this iteration's widgets.
			valueToView(i);
			views.add(view);
			}
		Log.i("views", views.size()+"");
		// Page i of the adapter corresponds to cityWeathers entry i.
		adapter = new ViewPagerAdapter(views);
		viewPager.setAdapter(adapter); 
	
	}
	/**
	 * Fills the current page from city index. The index is final so each page's living-index
	 * button keeps sending its own city, whichever page is showing later.
	 */
	private void valueToView(final int index) {
		String str  = cityWeathers.get(index).getTemp();
		Log.i("str", str);
		// Example: "5~12" gives position 1 and shows "5". A string without "~" is shown whole.
		int postion = str.indexOf("~");
		// 只显示温度范围的前半部分
		String fristStr = postion >= 0 ? str.substring(0,postion) : str;	
		Log.i("fristStr", fristStr);
		mTxt.setText(fristStr);
		now.setText(cityWeathers.get(index).getWeek());
		mCity.setText(cityWeathers.get(index).getCity());
		WeatherUtils.getSmallImageWeather(cityWeathers.get(index).getWeather(), true);
		ArrayList<WeatherInfo> weather = cityWeathers.get(index).getInfos();
		int num = weather.size();
		// Entry 0 is not shown here. Entries 1 to 5 fill the five forecast slots in order, and
		// entries beyond 5 are ignored. With four entries, only the next, two and three day slots
		// are set, and the four and five day slots keep their layout content.
		for(int i=0;i<num;i++){
		String temp 	= 	weather.get(i).getTemp();
			if(i == 1){					
				mNextWeek.setText(weather.get(i).getXingqi());
				mNextHightTemp.setText(temp);
						int[] weatherImages1 = WeatherUtils.getImageWeather(
						weather.get(i).getWeather(), true);
						// Only the first element of the array from getImageWeather is used for the
						// forecast icon.
						mNextDayImg.setImageResource(weatherImages1[0]);
				 }
				else if(i == 2){					
					mTwoWeek.setText(weather.get(i).getXingqi());
					mTwoHightTemp.setText(temp);
					int[] weatherImages1 = WeatherUtils.getImageWeather(
							weather.get(i).getWeather(), true);
							mTwoDayImg.setImageResource(weatherImages1[0]);									
					}
				else if(i == 3){					
					mThreeWeek.setText(weather.get(i).getXingqi());
					mThreeHightTemp.setText(temp);	
					int[] weatherImages1 = WeatherUtils.getImageWeather(
							weather.get(i).getWeather(), true);
							mThreeDayImg.setImageResource(weatherImages1[0]);
					}
				else if(i == 4){						
					mfourWeek.setText(weather.get(i).getXingqi());
					mfourHightTemp.setText(temp);								
					int[] weatherImages1 = WeatherUtils.getImageWeather(
							weather.get(i).getWeather(), true);
							mfourDayImg.setImageResource(weatherImages1[0]);
					}
				else if(i == 5){
					mfiveWeek.setText(weather.get(i).getXingqi());
					mfiveHightTemp.setText(temp);	
					int[] weatherImages1 = WeatherUtils.getImageWeather(
							weather.get(i).getWeather(), true);
							mfiveDayImg.setImageResource(weatherImages1[0]);
				}
		}
		// Goes back to the home activity through the screen manager and then finishes this screen
		// as well.
		mHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				MyActivityManager.getScreenManager().backhomeActivity(CityWeatherInfoView.this);
				finish();
		    }
		}); 
		mCloth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the living-index screen through an implicit intent with a custom action.
				Intent intent = new Intent("telvirex.sdsj.intent.action.LIVING_INDEX_ACTIVITY");
				Bundle bundle = new Bundle();
				// The key is spelled "cityWeaherResult" and any reader must use that exact
				// spelling. CityWhetherResult is used both as Parcelable here and as Serializable
				// in onCreate.
				bundle.putParcelable("cityWeaherResult", cityWeathers.get(index));
				intent.putExtras(bundle);	
				startActivity(intent);
			}
		});

		

	}
	
	
	/**
	 * Only the back image is routed to onClick. Each page's buttons get their own listeners in
	 * valueToView.
	 */
	public void initListener() {
		backImg.setOnClickListener(this);
		viewPager.setOnPageChangeListener(this);
	}
	@Override
	public void onClick(View v) {
		if(v ==backImg){
			this.finish();
		}
		
	}
	/**
	 * The three page-change callbacks are empty and exist only to satisfy
	 * ViewPager.OnPageChangeListener.
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {		
	}
	@Override
	public void onPageSelected(int arg0) {
				
	}
		

}
