/*
 * A plain EditText subclass that the card and reward layouts use as their input field type.
 */
package com.telvirex.sdsj.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The input field of the card and reward forms; FileTools groups its digits as they are typed.
 */
public class MyEditText extends EditText {

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
