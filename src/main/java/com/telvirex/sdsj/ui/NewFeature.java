/*
 * Shows a paged introduction built from two images. A start button becomes visible only on the
 * last page and opens MainActivity. The pager adapter receives the image array, so the page count
 * and the last-page check both come from images.length.
 */
package com.telvirex.sdsj.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.adapter.IntroPagerAdapter;

public class NewFeature extends FragmentActivity implements ViewPager.OnPageChangeListener {
	private ViewPager mViewPager;
	private Button mBegin;
	/**
	 * Page order follows this array. The last entry is the page where the start button appears.
	 */
	private int images[] = { R.drawable.f2, R.drawable.f0 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_features);
		initPager();
		initView();
	}

	public void initView() {
		mBegin = (Button) findViewById(R.id.start_button);
		mBegin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						MainActivity.class);
				// CLEAR_TOP removes any activities above an existing MainActivity in the task.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				// Finishing means Back from MainActivity does not return to the intro.
				finish();
			}
		});
		mViewPager = (ViewPager) findViewById(R.id.features_Pager);
		mViewPager.setAdapter(new IntroPagerAdapter(getSupportFragmentManager(),images));
		mViewPager.setCurrentItem(0);
		mViewPager.setOnPageChangeListener(this);
	}

	public void initPager() {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		mViewPager.setCurrentItem(arg0);
		// With two images, page 1 shows the button and page 0 hides it again.
		if (arg0 == images.length - 1)
			mBegin.setVisibility(View.VISIBLE);
		else
			mBegin.setVisibility(View.GONE);
	}

}
