/*
 * A TextView that always reports itself focused, which is what a marquee needs to keep scrolling.
 */
package com.telvirex.sdsj.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text of the weather pages that always counts as focused, so a marquee line keeps scrolling
 * text too long for its cell.
 */
public class Txt extends TextView {

	public Txt(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
