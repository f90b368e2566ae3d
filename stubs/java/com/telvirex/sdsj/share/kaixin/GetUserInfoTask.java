// Stand-in for the Kaixin SDK's GetUserInfoTask (the SDK is not available here).
package com.telvirex.sdsj.share.kaixin;

import android.os.AsyncTask;
import android.os.Handler;

import com.telvirex.sdsj.entity.MemberLoginBean;

/**
 * Params: the Kaixin session, the Handler to tell, the MemberLoginBean to fill and a Context.
 * For the account set by the system properties stub.kaixin.uid, stub.kaixin.nick and
 * stub.kaixin.token it fills the bean (auth type "3") and sends message 3 to the handler;
 * for another session it sends nothing.
 */
public class GetUserInfoTask extends AsyncTask<Object, Void, Boolean> {

	private Handler mHandler;

	@Override
	protected Boolean doInBackground(Object... params) {
		Kaixin kaixin = (Kaixin) params[0];
		mHandler = (Handler) params[1];
		MemberLoginBean bean = (MemberLoginBean) params[2];
		String uid = System.getProperty("stub.kaixin.uid");
		if (uid == null || !kaixin.isSessionValid()
				|| !kaixin.getAccessToken().equals(System.getProperty("stub.kaixin.token"))) {
			return false;
		}
		bean.setoAuthId(uid);
		bean.setoAuthName(System.getProperty("stub.kaixin.nick", ""));
		bean.setoAuthType("3");
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (result) {
			mHandler.sendEmptyMessage(3);
		}
	}
}
