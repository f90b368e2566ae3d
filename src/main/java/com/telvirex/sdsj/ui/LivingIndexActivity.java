/*
 * Shows a grid of living indexes for the weather result passed in the cityWeaherResult extra. The
 * grid adapter is given that result together with the screen height in pixels.
 */
package com.telvirex.sdsj.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.GridView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.adapter.LivingIndexAdapter;
import com.telvirex.sdsj.entity.CityWhetherResult;

public class LivingIndexActivity extends MyActivity {

	private GridView mLivingIndexGrid;
	private CityWhetherResult mCityWhetherResult;
	private int height ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.living_index);
		DisplayMetrics metric = new DisplayMetrics(); 
		   getWindowManager().getDefaultDisplay().getMetrics(metric); 	
		   // The full display height is read before the views are set up, because initViews passes
		   // it to LivingIndexAdapter.
		   height= metric.heightPixels; 
		setActivityName("生活指数");
		initActionBar();
		initValue();
		initViews();
		valueToViews();
		initListener();
	}
	
	private void initActionBar(){
		
	}
	
	private void initValue(){
		// getExtras() is used without a null check, so the activity must be started with extras or
		// this line throws.
		mCityWhetherResult = getIntent().getExtras().getParcelable("cityWeaherResult");
		
	}
	private void initViews(){
		mLivingIndexGrid = (GridView) findViewById(R.id.living_index);
		mLivingIndexGrid.setAdapter(new LivingIndexAdapter(this,mCityWhetherResult,height));
	}
	private void valueToViews(){
		
	}
	private void initListener(){
		
	}
}
