/*
 * Shows a fixed menu list whose taps open other screens. Titles come from a string array, and
 * icons come from infosLog, paired by position. Position 2 opens the SMS composer with a share
 * text, and the other positions start activities by action name. The top bar from the base layout
 * is hidden, and a separate home image returns to the home screen.
 */
package com.telvirex.sdsj.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.adapter.MoreInfoAdapter;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.DataTools;
import com.telvirex.sdsj.utils.MyActivityManager;

public class MoreInfoView extends MyActivity {
    private ListView mListView;
    private ApplicationData mAppData;
    private ImageView home;
    private String[] infos=null;
    /**
     * Six icons matched by index to the right_menu_titles entries, in the same order the click
     * switch uses.
     */
    private Integer[] infosLog={R.drawable.info_icon,R.drawable.icon_weather,R.drawable.share_icon,R.drawable.help_icon,R.drawable.airport_icon,R.drawable.yhxx_more};
    private View comBarLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setMyContentView(R.layout.more_info_view);
	comBarLayout = findViewById(R.id.com_bar_layout);
	// Hides the shared bar, so this screen's own home image is used instead.
	comBarLayout.setVisibility(View.GONE);
	this.initValue();
	this.initView();
	this.initListener();
    }
    
    public void initValue(){
	mAppData = (ApplicationData) getApplicationContext();
	infos = getResources().getStringArray(R.array.right_menu_titles);
    }
    
    public void initView(){
	mListView = (ListView)findViewById(R.id.more_info_listview);
	mListView.setAdapter(new MoreInfoAdapter(this,infos,infosLog));
	home = (ImageView)findViewById(R.id.home);
    }
    
    public void initListener(){
	mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
		    Intent intent = new Intent(); 
		    if(arg2 == 2){
			Intent  local = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
			// The share text is the field at index 14 after splitting the version info on "|", so
			// that string needs at least 15 fields.
			String mssage = DataTools.getVersionInfo(MoreInfoView.this).split("\\|")[14];
		        local.putExtra("sms_body",mssage);
		        startActivity(local);
		    }else{
		    switch(arg2){
		     	case 0:
		     	    intent.setAction("telvirex.sdsj.intent.action.BULLETIN_ACTIVITY");
		     	    break;
		     	case 1:
		    	    intent.setAction("telvirex.sdsj.intent.action.CITY_WEATHER_ACTIVITY");
		    	    break;
		     	case 3:
		    	    intent.setAction("telvirex.sdsj.intent.action.SYSTEM_HELP_ACTIVITY");
		    	    break;
		     	case 4:
		    	    intent.setAction("telvirex.sdsj.intent.action.AIRPORT_STRATEGY_ACTIVITY");
		    	    break;
		     	case 5:
		    	    intent.setAction("telvirex.sdsj.intent.action.FAVORABLE_ACTIVITY");
		    	    break;
		    }
			// CLEAR_TOP reuses an existing copy of the target activity in the task rather than
			// stacking a new one.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		    }
		}
	});
	home.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Delegates to the activity manager, which is also used by the base class for its home
			// button.
			MyActivityManager.getScreenManager().backhomeActivity(MoreInfoView.this);
		}
	});
    }
}
