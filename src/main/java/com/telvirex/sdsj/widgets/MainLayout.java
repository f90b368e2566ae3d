/*
 * Paints an animated drawable over this layout's children. createAnim builds a repeating
 * translation and sets the flag, then dispatchDraw draws the drawable after the children and
 * invalidates, so frames continue until stopAnim clears the flag. createAnim must run before
 * startAnim, since drawing uses the drawable it creates.
 */
package com.telvirex.sdsj.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

public class MainLayout extends LinearLayout {
	private boolean isAnimation = false;
	private Animation mAnimation;
	private AnimateDrawable mAnimateDrawable;

	public MainLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MainLayout(Context context) {
		super(context);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (isAnimation) {
			mAnimateDrawable.draw(canvas);
			// Invalidating from inside the draw pass schedules the next frame, which keeps the
			// movement going.
			invalidate();
		}
	}

	public void createAnim(Drawable dr,Point startPoint, Point endPoint) {

		dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
		isAnimation = true;
		// Subtracting half the size centers the drawable on each point: a 40x20 drawable starting
		// at (100, 200) begins at x 80, y 190.
		mAnimation = new TranslateAnimation(startPoint.x - dr.getIntrinsicWidth() / 2,
				endPoint.x - dr.getIntrinsicWidth() / 2,startPoint.y - dr.getIntrinsicHeight() / 2,endPoint.y - dr.getIntrinsicHeight() / 2);
		mAnimation.setDuration(6000L);
		mAnimation.setRepeatCount(-1);
		mAnimation.initialize(dr.getIntrinsicWidth(), dr.getIntrinsicHeight(),
				480, getHeight());
		mAnimateDrawable = new AnimateDrawable(dr, mAnimation);
		mAnimation.startNow();
	}

	public void stopAnim() {
		isAnimation = false;
		invalidate();
	}

	public void startAnim() {
		isAnimation = true;
		invalidate();
	}
}
