/*
 * Hands the view list straight to ViewPagerAdapter, which owns all paging behaviour.
 */
package com.telvirex.sdsj.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * ViewPagerAdapter as the weather screen builds it; the context is not needed to show the pages.
 */
public class OrderPagerAdapter extends ViewPagerAdapter {

	public OrderPagerAdapter(Context context, List<View> views) {
		// The list is passed on as is and kept by reference in the superclass.
		super(views);
	}
}
