/*
 * Shows one image in a fragment, keeping its drawable id in the arguments bundle so it survives
 * recreation.
 */
package com.telvirex.sdsj.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvirex.sdsj.R;

/**
 * 介绍页
 *
 */
public class IntroFragment extends Fragment {
	private int mResourceId;
	/** 恢复时由系统调用, 图片id从参数中取回 */
	public IntroFragment() {
	}
	/**
	 * Stores the id under "resId" in the arguments as well as the field, because only the
	 * arguments are kept when the system recreates the fragment.
	 */
	public IntroFragment(int resId){
		mResourceId = resId;
		Bundle args = new Bundle();
		args.putInt("resId", resId);
		setArguments(args);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Reads the id back from the arguments, so a fragment rebuilt through the no-arg
		// constructor still gets its image.
		mResourceId = getArguments().getInt("resId");
		View fragmentView = inflater.inflate(R.layout.feature_item, null);
		ImageView img = (ImageView)fragmentView.findViewById(R.id.feature_img);
		// The image is applied as the view's background.
		img.setBackgroundResource(mResourceId);
		return fragmentView;
	}
}
