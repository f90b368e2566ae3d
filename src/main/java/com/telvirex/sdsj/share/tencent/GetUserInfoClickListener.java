/*
 * On click, shows the activity's progress dialog and asks TencentOpenAPI for user info, using the
 * activity's access token and open id. Both callback paths move to the UI thread and dismiss the
 * dialog first. On success, the result is read as JSON, and its nickname and the open id are put
 * into a MemberLoginBean, which is handed to oAuthRegister. On failure, the code and message are
 * shown through TDebug.
 */
package com.telvirex.sdsj.share.tencent;

import android.util.Log;
import android.view.View;

import com.telvirex.sdsj.entity.MemberLoginBean;
import com.telvirex.sdsj.share.tencent.http.Callback;
import com.telvirex.sdsj.share.tencent.http.TDebug;
import com.telvirex.sdsj.ui.TecentAuthorLanding;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserInfoClickListener implements View.OnClickListener {
    private TecentAuthorLanding mActivity;

    public GetUserInfoClickListener(TecentAuthorLanding activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.showProgressDialog();
        TencentOpenAPI.userInfo(mActivity.mAccessToken, "", mActivity.mOpenId, new Callback() {
            @Override
            public void onSuccess(final Object obj) {
                mActivity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        mActivity.dismissProgressDialog();
                        String msg = String.valueOf(obj);
                        Log.v("userinfo","msg ="+msg);
                        MemberLoginBean memberLoginBean =  new MemberLoginBean();
                        memberLoginBean.setoAuthId(mActivity.mOpenId);
                        // If the result is not JSON or lacks a nickname, the exception is only
                        // printed and registration still runs with the name unset.
                        try {
                            memberLoginBean.setoAuthName(new JSONObject(msg).getString("nickname"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mActivity.oAuthRegister(memberLoginBean);
                    }
                });
            }

            @Override
            public void onFail(final int ret, final String msg) {
                mActivity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        mActivity.dismissProgressDialog();
                        TDebug.msg(ret + ": " + msg, mActivity);
                    }
                });
            }
        });
    }
}
