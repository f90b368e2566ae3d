/*
 * Starts a QQ login through the Tencent SDK as soon as it opens and hands the account back to the
 * caller. On completion the access token and the SDK's open id are stored in public fields, and
 * then a GetUserInfoClickListener built on this activity is fired directly. oAuthRegister marks
 * the bean with type "2" and finishes with RESULT_OK. showProgressDialog and dismissProgressDialog
 * show and remove the wait dialog by id.
 */
package com.telvirex.sdsj.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.MemberLoginBean;
import com.telvirex.sdsj.share.tencent.GetUserInfoClickListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Signs in with a QQ account to bind it to the member. After the QQ login the user info request of
 * GetUserInfoClickListener reads the account, and oAuthRegister hands it back to the caller under
 * "memberLoginBean".
 */
public class TecentAuthorLanding extends MyActivity {

    private static final int DIALOG_SHOW_CONNECT = 0;

    private static final String APP_ID = "YOUR_QQ_APP_ID";

    /**
     * Both are filled from the login result before the user-info listener is fired.
     */
    public String mAccessToken;
    public String mOpenId;

    private Tencent mTencent;
    private AnimationDrawable ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.sina_author_login);
        setActivityName("腾讯QQ");

        mTencent = Tencent.createInstance(APP_ID, this);
        // Scope "all" is requested; only onComplete acts on the outcome.
        mTencent.login(this, "all", new IUiListener() {
            @Override
            public void onComplete(JSONObject values) {
                mAccessToken = values.optString("access_token");
                mOpenId = mTencent.getOpenId();
                // Called with a null view: the listener is used for its request, not as a click
                // handler.
                new GetUserInfoClickListener(TecentAuthorLanding.this).onClick(null);
            }

            @Override
            public void onError(UiError e) {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of screens the SDK opened are passed to it here.
        if (mTencent != null)
            mTencent.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        if (mTencent != null)
            mTencent.logout(this);
        super.onDestroy();
    }

    /**
     * Returns the QQ account to the caller, which binds it to the logged-in member.
     */
    public void oAuthRegister(MemberLoginBean memberLoginBean) {
        // Type "2" marks a QQ account, where the Renren screen uses "0".
        memberLoginBean.setoAuthType("2");
        Intent intent = new Intent();
        intent.putExtra("memberLoginBean", memberLoginBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void showProgressDialog() {
        // Shown and removed by id, so each showing builds a new dialog in onCreateDialog.
        showDialog(DIALOG_SHOW_CONNECT);
    }

    public void dismissProgressDialog() {
        removeDialog(DIALOG_SHOW_CONNECT);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            case DIALOG_SHOW_CONNECT:
                View view = LayoutInflater.from(this).inflate(R.layout.loding_wait, null);
                ImageView animImg = (ImageView) view.findViewById(R.id.animImg);
                ad = (AnimationDrawable) animImg.getBackground();
                animImg.post(new Runnable() {
                    @Override
                    public void run() {
                        ad.start();
                    }
                });
                // No cancel listener is set; back uses the Dialog defaults.
                dialog = new Dialog(this, R.style.dialog);
                dialog.setContentView(view);
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }
}
