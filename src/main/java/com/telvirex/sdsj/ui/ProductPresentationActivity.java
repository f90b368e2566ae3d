/*
 * Shows a swipeable introduction of two image pages, built by IntroPagerAdapter from the images
 * array, with a start button that appears only on the last page. Back and start both just close
 * the screen. Home asks MyActivityManager to return to the home activity and then closes this one.
 * The activity listens to its own pager for page changes.
 */
package com.telvirex.sdsj.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.adapter.IntroPagerAdapter;
import com.telvirex.sdsj.utils.MyActivityManager;

public class ProductPresentationActivity extends FragmentActivity implements
		ViewPager.OnPageChangeListener {
	private ViewPager mViewPager;// 左右滑动页
	private Button mBegin;// 开始按钮
	private int[] images = { R.drawable.f2, R.drawable.f0 };// 图片数组
	private ImageView back,home;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productp);
		initView();
		initPager();
	}

	/**
	 * 初始化数据
	 */
	public void initView() {
		mBegin = (Button) findViewById(R.id.start_button);
		back = (ImageView) findViewById(R.id.PPback);
		home=(ImageView) findViewById(R.id.PPhome);
		mViewPager = (ViewPager) findViewById(R.id.features_Pager);
		mViewPager.setAdapter(new IntroPagerAdapter(
				getSupportFragmentManager(), images));
		// The page listener is attached after this call, so the start button's first visibility
		// comes from the layout rather than from onPageSelected.
		mViewPager.setCurrentItem(0);
		mViewPager.setOnPageChangeListener(this);

		back.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		mBegin.setOnClickListener(new View.OnClickListener() {// 最后一页的开始按钮关闭介绍页

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		home.setOnClickListener(new View.OnClickListener() {//返回主页面
			
			@Override
			public void onClick(View v) {
				Log.i("是否进入", "是");
				MyActivityManager.getScreenManager().backhomeActivity(ProductPresentationActivity.this);
				finish();
				
			}
		});
	}

	public void initPager() {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		mViewPager.setCurrentItem(arg0);
		// With two images the last index is 1, so the button shows on the second page and hides
		// again when the user swipes back to the first.
		if (arg0 == images.length - 1) {
			mBegin.setVisibility(View.VISIBLE);
		} else {
			mBegin.setVisibility(View.GONE);
		}
	}
}
