// Stand-in for the QQ Connect SDK's IUiListener (the SDK is not available here).
package com.tencent.tauth;

import org.json.JSONObject;

public interface IUiListener {

	public void onComplete(JSONObject response);

	public void onError(UiError e);

	public void onCancel();
}
