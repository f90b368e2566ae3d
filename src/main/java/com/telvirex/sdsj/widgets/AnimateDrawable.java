/*
 * Wraps a drawable so that it is drawn through the current frame of an animation's transformation.
 * Alpha, color filter and opacity are forwarded to the wrapped drawable.
 */
package com.telvirex.sdsj.widgets;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

/**
 * Draws a drawable moved by an animation: each draw applies the animation's transformation at the
 * current time. The owner initializes and starts the animation.
 */
public class AnimateDrawable extends Drawable {

	private Drawable mDrawable;
	private Animation mAnimation;
	private Transformation mTransformation = new Transformation();

	public AnimateDrawable(Drawable target, Animation animation) {
		mDrawable = target;
		mAnimation = animation;
	}

	@Override
	public void draw(Canvas canvas) {
		// Saves the canvas, then restores it to that count, so the animation matrix never leaks
		// into whatever draws afterwards.
		int sc = canvas.save();
		// The transformation is sampled at draw time only. Nothing here requests another frame, so
		// the animation advances only as often as the drawable is redrawn.
		mAnimation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), mTransformation);
		canvas.concat(mTransformation.getMatrix());
		mDrawable.draw(canvas);
		canvas.restoreToCount(sc);
	}

	@Override
	public void setAlpha(int alpha) {
		mDrawable.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		mDrawable.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		return mDrawable.getOpacity();
	}
}
