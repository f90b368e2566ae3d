package com.telvirex.sdsj.share.tencent;

import android.util.Log;
import android.view.View;

import com.telvirex.sdsj.entity.MemberLoginBean;
import com.telvirex.sdsj.share.tencent.http.Callback;
import com.telvirex.sdsj.share.tencent.http.TDebug;
import com.telvirex.sdsj.ui.TecentAuthorLanding;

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
                        String [] s= msg.split("");
                        MemberLoginBean memberLoginBean =  new MemberLoginBean();
                        memberLoginBean.setoAuthId(s[0].substring(9, s[0].length()));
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
