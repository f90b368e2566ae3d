/*
 * Feeds the intro ViewPager one IntroFragment per image resource id in the given array. The page
 * count equals the array length, and a new fragment is built whenever the pager asks for a page.
 */
package com.telvirex.sdsj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telvirex.sdsj.ui.IntroFragment;

/*
 *  软件介绍Viewpager适配器
 */

public class IntroPagerAdapter extends FragmentPagerAdapter {
	private int[] images;

	public IntroPagerAdapter(FragmentManager fm, int[] images) {
		super(fm);
		this.images = images;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = new IntroFragment(images[position]);
		return fragment;
	}

	@Override
	public int getCount() {
		return images.length;
	}
}
