package com.telvirex.sdsj.share.sina;

import android.os.Bundle;

/**
 * A listener of Weibo authorization actions.
 */
public interface WeiboAuthListener {
	public void onComplete(Bundle values);

	public void onError(WeiboDialogError e);

	public void onWeiboException(WeiboException e);

	public void onCancel();
}
