/*
 * Lists aircraft entries read from local file data by FileTools through AirportCraftAdapter. It
 * also offers a traffic link that starts an activity by its action string. The link's target URL
 * is built once in initValue from the connection URL's base plus the transportation list path.
 * That URL is passed as the "url" extra, so initValue must run before any click.
 */
package com.telvirex.sdsj.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.adapter.AirportCraftAdapter;
import com.telvirex.sdsj.entity.AirCraft;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.FileTools;

import java.util.ArrayList;

public class AirportStrategy extends MyActivity implements View.OnClickListener{
	private ListView mAirPlaneListView;
	private AirportCraftAdapter adapter;
	private ArrayList<AirCraft> airCrafts;
	private TextView mTrafficText;
	private ApplicationData mAppData;
	private String url = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.airport_strategy);
		setActivityName("机场攻略");
		initValue();
		initView();
		initValueToView();
		initListener();
	}

	public void initValue() {
		mAppData = (ApplicationData)getApplicationContext();
		airCrafts = FileTools.readAirCraftFileData(this);
		String[] arrary = mAppData.getConnURL().split("\\/");
		int size = arrary.length - 1;
		String baseUrl = "";
		for (int i = 0; i < size; i++) {
			baseUrl += (arrary[i] + "/");
		}
		url += baseUrl + "webview/"+"airporttransportation/"+"list.jsp";
		Log.i("---", url);
	}

	public void initView() {
		mTrafficText = (TextView)findViewById(R.id.trafficText);
		mAirPlaneListView = (ListView) findViewById(R.id.airPlane_ListView);
	}

	public void initValueToView() {
		adapter = new AirportCraftAdapter(this, airCrafts);
		mAirPlaneListView.setAdapter(adapter);
	}
	/*
	 * 初始化监听
	 */
	public void initListener(){
		mTrafficText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the traffic text is handled here; every click still reaches the base class.
		if(v==mTrafficText){
			Intent intent = new Intent("telvirex.sdsj.intent.action.AIRPORT_TRAFFIC_ACTIVITY");
			intent.putExtra("url", url);
			startActivity(intent);
		}
		super.onClick(v);
	}

}
