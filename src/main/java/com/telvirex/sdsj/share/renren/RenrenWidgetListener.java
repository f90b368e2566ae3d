package com.telvirex.sdsj.share.renren;

import android.os.Bundle;

public interface RenrenWidgetListener {
	/** complete a action and result data get back normally. */
	public void onComplete(Bundle values);

	/** Action has been cancelled. */
	public void onCancel(Bundle values);

	/**
	 * Action throw Error .
	 */
	public void onError(Bundle values);
}
