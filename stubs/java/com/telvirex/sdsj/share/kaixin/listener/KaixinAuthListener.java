// Stand-in for the Kaixin SDK's KaixinAuthListener (the SDK is not available here).
package com.telvirex.sdsj.share.kaixin.listener;

import android.os.Bundle;

import com.telvirex.sdsj.share.kaixin.exception.KaixinAuthError;

public interface KaixinAuthListener {

	public void onAuthComplete(Bundle values);

	public void onAuthError(KaixinAuthError kaixinAuthError);

	public void onAuthCancel(Bundle values);

	public void onAuthCancelLogin();
}
