/*
 * Signs a member in through QQ using the Tencent SDK, then either logs in to the app's own server
 * or checks the QQ account against a stored one. onCreate creates the shared Tencent instance,
 * reads the caller's flags and starts the QQ login; on completion BaseUiListener requests the QQ
 * nickname through BaseApiListener. With the nickname, BaseApiListener either runs the account
 * check chosen by checkCard or checkout, or calls oAuthLogin, whose ConnectAsyncTask reports to
 * connectLoginListener. That listener stores the returned member, sends a broadcast and opens the
 * next screen chosen by flag. Network failures at any step end in showConnectError and the error
 * dialog.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.FlightTicketQueryBean;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.MemberLoginBean;
import com.telvirex.sdsj.entity.SaveCardInfo;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.DataTools;
import com.telvirex.sdsj.utils.FileTools;
import com.tencent.open.HttpStatusException;
import com.tencent.open.NetworkUnavailableException;
import com.tencent.tauth.IRequestListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class TecentQQlanding extends MyActivity {

    private static final int DIALOG_SHOW_EORR = 1;
    private static final int DIALOG_SHOW_CONNECT = 0;
    /**
     * Static, so it is shared by every instance and replaced on each onCreate; onDestroy logs it
     * out.
     */
    public static Tencent mTencent;

    /**
     * Application id passed to Tencent.createInstance.
     */
    private static final String APP_ID = "YOUR_QQ_APP_ID";
    private ConnectAsyncTask mAsyncTask;
    private String mEorrMessage = "";
    /**
     * Read from the caller's bundle; when true, a successful server login continues to the
     * add-passenger screen, otherwise to the member info screen.
     */
    private boolean flag;
    /**
     * Forwarded unchanged to the add-passenger screen when flag is true.
     */
    private FlightTicketQueryBean flightTaxQueryBean;

    private Bundle bundle = null;
    /**
     * Set from the intent; when true, the QQ account is compared with the stored one and card
     * management opens instead of a server login.
     */
    private boolean checkCard;

    /**
     * Never reassigned in this class, so the member login screen always receives true.
     */
    private boolean isLogindelf = true;
    /**
     * Set from the intent; when true, a matching QQ account clears the stored member, address and
     * card data and reopens the member login screen.
     */
    private boolean checkout;
    private ApplicationData appData;

    /**
     * Created once the QQ login completes and holds the open id; the nickname and type are added
     * when the user info request succeeds, and connectLoginListener reads it again to save the
     * account.
     */
    private MemberLoginBean memberLoginBean;
    private AnimationDrawable ad;

    @Override
    public void onDestroy() {

        // Ends the QQ session when this screen is destroyed.
        if (mTencent != null)
            mTencent.logout(this);

        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.sina_author_login);
        setActivityName("QQ空间");
        appData = (ApplicationData) getApplicationContext();

        // createInstance runs on every onCreate and overwrites the static field.
        mTencent = Tencent.createInstance(APP_ID, this);

        // flag and flightTaxQueryBean come in a nested bundle under "bundle", while checkCard and
        // checkout are plain extras; missing values stay false or null.
        bundle = getIntent().getBundleExtra("bundle");
        if (null != bundle) {

            flag = bundle.getBoolean("flag", false);
            flightTaxQueryBean = bundle
                    .getParcelable("flightTaxQueryBean");
        }

        if (getIntent().hasExtra("checkCard"))
            checkCard = getIntent().getBooleanExtra("checkCard", false);
        if (getIntent().hasExtra("checkout"))
            checkout = getIntent().getBooleanExtra("checkout", false);

        // Only a screen without a valid session starts the login; with a session already valid, it
        // just logs out and starts no request.
        if (!mTencent.isSessionValid()) {

            IUiListener listener = new BaseUiListener() {
                @Override
                protected void doComplete(JSONObject values) {

                    // ready guards the info request and shows a toast when the session or open id
                    // is missing.
                    if (ready()) {

                        memberLoginBean = new MemberLoginBean();

                        memberLoginBean.setoAuthId(mTencent
                                .getOpenId());

                        // The request's listener is built with needReAuth false, so its
                        // re-authorization branch does not run for this call.
                        mTencent.requestAsync(
                                "user/get_simple_userinfo", null,
                                "GET",
                                new BaseApiListener("get_simple_userinfo", false),
                                null);
                    }

                };
            };

            // Login with scope "all"; the listener's error and cancel handlers are empty, so only
            // a completed login continues the flow.
            mTencent.login(this, "all", listener);
        } else {
            mTencent.logout(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v("sample", "onActivityResult:" + requestCode + ", resultCode:"
                + resultCode);
        // Results go to the Tencent instance first; when it returns false and data is present, the
        // loading dialog is shown, and it stays until a listener or showConnectError removes it.
        if (mTencent != null
                && !mTencent.onActivityResult(requestCode, resultCode,
                        data)) {
            if (data != null)
                showDialog(DIALOG_SHOW_CONNECT);
        }
    }

    private boolean ready() {
        // Both a valid session and a non-null open id are required before user info is requested.
        boolean flag = mTencent.isSessionValid()
                && mTencent.getOpenId() != null;
        if (!flag) {
            Toast.makeText(this, "login and get openId first, please!",
                    Toast.LENGTH_SHORT).show();
        }
        return flag;
    }

    private void showConnectError() {
        // Runs on the UI thread so it can be called from any listener callback; the finishing
        // check keeps it from showing a dialog on a closing screen.
        runOnUiThread(new Runnable() {
            public void run() {
                if (!isFinishing()) {
                    removeDialog(DIALOG_SHOW_CONNECT);
                    mEorrMessage = getString(R.string.connect_abnormal_all);
                    showDialog(DIALOG_SHOW_EORR);
                }
            }
        });
    }

    private void oAuthLogin(MemberLoginBean memberLoginBean) {

        mAsyncTask = new ConnectAsyncTask();
        // A new task is created per call; its loading dialog is shown from onActivityResult, not
        // here.
        Object[] objects = { this, memberLoginBean,
                connectLoginListener,
                47 };

        mAsyncTask.execute(objects);
    }

    private class BaseUiListener implements IUiListener {
        /**
         * Hook for subclasses: onComplete forwards the login response here, and the base version
         * does nothing.
         */
        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onComplete(JSONObject response) {
            doComplete(response);
        }
    }

    private class BaseApiListener implements IRequestListener {
        /**
         * Scope used only when re-authorizing; the one constructor always overwrites this default.
         */
        private String mScope = "all";
        private Boolean mNeedReAuth = false;

        public BaseApiListener(String scope, boolean needReAuth) {
            mScope = scope;
            mNeedReAuth = needReAuth;
        }

        @Override
        public void onComplete(JSONObject response, Object state) {
            doComplete(response, state);
        }

        protected void doComplete(JSONObject response, Object state) {
            try {

                // A missing "ret" or "nickname" throws JSONException, which is only logged below.
                int ret = response.getInt("ret");
                // When re-authorization is allowed for this ret value, it is started on the UI
                // thread, and the ret == 0 branch below is then skipped.
                if (ret == 100030 && mNeedReAuth) {
                    Runnable r = new Runnable() {
                        public void run() {
                            mTencent.reAuth(TecentQQlanding.this, mScope,
                                    new BaseUiListener());
                        }
                    };
                    TecentQQlanding.this.runOnUiThread(r);
                }

                // Only ret 0 proceeds; any other value ends here without a message.
                if (ret == 0) {
                    memberLoginBean.setoAuthName(response.getString("nickname"));
                    // The fixed type "2" is the same value connectLoginListener later sets as the
                    // returned member's auth type.
                    memberLoginBean.setoAuthType("2");
                    memberLoginBean.setUserId("");
                    memberLoginBean.setUserType("");

                    // With either check flag, the server login is skipped and the QQ open id is
                    // compared with the first comma-separated field of what DataTools.getSina
                    // returns.
                    if (checkCard || checkout)
                    {
                        String sinaId = DataTools.getSina(TecentQQlanding.this).split(",")[0];

                        if (sinaId.equals(memberLoginBean.getoAuthId())) {

                            // checkCard and checkout are tested separately, so with both set, both
                            // branches run and each calls finish.
                            if (checkCard) {

                                Intent intent = new Intent();

                                intent.setAction("telvirex.sdsj.intent.action.CARD_MANAGEMENT");

                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                startActivity(intent);
                                TecentQQlanding.this.finish();
                            }

                            if (checkout) {

                                // A fresh MemberInfo with an empty phone book replaces the stored
                                // member, and the address and card files are overwritten with
                                // empty lists before the login screen opens.
                                MemberInfo memberInfo = new MemberInfo();

                                memberInfo.setPhoneBooks(new ArrayList<>());

                                FileTools.writeMemberInfoData(TecentQQlanding.this,
                                        memberInfo);

                                FileTools.writeAddress(TecentQQlanding.this, new ArrayList<>());

                                appData.setMemberInfo(memberInfo);

                                ArrayList<SaveCardInfo> saveCardInfos = new ArrayList<SaveCardInfo>();
                                FileTools.writeMemberCardFileData(TecentQQlanding.this, saveCardInfos);

                                Intent intent = new Intent();

                                intent.setAction("telvirex.sdsj.intent.action.MEMBER_LOGIN_ACTIVITY");
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                Bundle bundle = new Bundle();

                                Log.i("isLogindelf", isLogindelf + "");
                                bundle.putBoolean("isLogindelf", isLogindelf);

                                intent.putExtra("bundle", bundle);
                                startActivity(intent);

                                TecentQQlanding.this.finish();
                            }
                        } else {
                            // A different QQ account only shows a toast and closes the screen;
                            // nothing stored is changed.
                            Toast.makeText(TecentQQlanding.this, "账号不一致！", Toast.LENGTH_SHORT).show();
                            TecentQQlanding.this.finish();
                        }

                    } else {
                        // No check requested: log in to the app's server with the QQ identity.
                        oAuthLogin(memberLoginBean);
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("apitest", response.toString());
            }
        }

        @Override
        public void onIOException(IOException e, Object state) {
            // Every failure callback below ends in the same generic connection error dialog.
            showConnectError();
        }

        @Override
        public void onMalformedURLException(MalformedURLException e,
                Object state) {
            showConnectError();
        }

        @Override
        public void onJSONException(JSONException e, Object state) {
            showConnectError();
        }

        @Override
        public void onConnectTimeoutException(
                ConnectTimeoutException arg0, Object arg1) {
            showConnectError();
        }

        @Override
        public void onHttpStatusException(HttpStatusException arg0,
                Object arg1) {
            showConnectError();
        }

        @Override
        public void onNetworkUnavailableException(
                NetworkUnavailableException arg0, Object arg1) {
            showConnectError();
        }

        @Override
        public void onSocketTimeoutException(SocketTimeoutException arg0,
                Object arg1) {
            showConnectError();
        }

        @Override
        public void onUnknowException(Exception arg0, Object arg1) {
            showConnectError();
        }
    }

    ConnectAsyncTaskListener connectLoginListener = new ConnectAsyncTaskListener() {

        @Override
        public void onReturnSuccess(Object object) {

            // The whole result is dropped when the screen is already finishing, including saving
            // the member.
            if (!isFinishing()) {
                removeDialog(DIALOG_SHOW_CONNECT);

                // The result is cast to MemberInfo; its time and friend stamps feed the version
                // string built below.
                MemberInfo mInfo = (MemberInfo) object;
                // Fields 11 and 12 of the '|' list are replaced and the rest up to the closing
                // "end" are copied. For example, "v0|…|v13|end|" becomes "v0|…|v10|T|F|v13|end|".
                // With fewer than 12 fields, no stamp is written.
                String[] key = DataTools.getVersionInfo(TecentQQlanding.this).split("\\|");

                String versionInfo = "";
                int len = key.length - 1;
                for (int i = 0; i < len; i++) {
                    if (i == 11) {
                        versionInfo += mInfo.getTimeStamp() + "|";
                    } else if (i == 12) {
                        versionInfo += mInfo.getFriendStamp() + "|";

                    } else {
                        versionInfo += key[i] + "|";
                    }

                }
                versionInfo += "end|";

                // The returned member gets auth type "2", the same value set on the login bean.
                mInfo.setAuthType("2");

                // The QQ id, nickname and type are saved through DataTools.saveSina; the checkCard
                // and checkout branches read DataTools.getSina to compare open ids.
                DataTools.saveSina(TecentQQlanding.this, memberLoginBean.getoAuthId(), memberLoginBean.getoAuthName(), memberLoginBean.getoAuthType());
                DataTools.saveVersionInfo(TecentQQlanding.this,
                        versionInfo);

                // The member is written to file and set on the application object before the
                // broadcast and the next screen, so both see the new member.
                FileTools.writeMemberInfoData(TecentQQlanding.this, mInfo);

                appData.setMemberInfo(mInfo);

                Intent intent = new Intent();
                // Sent only after the member is stored, so anything reacting to it reads the new
                // member.
                intent.setAction("mu.update.LEFT_MENU");
                sendBroadcast(intent);

                if (!flag) {

                    Intent mintent = new Intent(
                            "telvirex.sdsj.intent.action.INFO_VIEW_ACTIVITY");
                    Bundle bundle = new Bundle();
                    // "info" is placed inside a nested bundle stored under "bundle".
                    mintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    bundle.putString("info", "memberInfo");
                    mintent.putExtra("bundle", bundle);

                    startActivity(mintent);

                    TecentQQlanding.this.finish();

                } else {
                    Intent mintent = new Intent(
                            "telvirex.sdsj.intent.action.ADD_PASSENGER_ACTIVITY");

                    Bundle b = new Bundle();
                    // Unlike the other branch, the query bean goes straight into the intent extras
                    // rather than into a nested "bundle".
                    b.putParcelable("flightTaxQueryBean",
                            flightTaxQueryBean);
                    mintent.putExtras(b);

                    startActivity(mintent);

                    TecentQQlanding.this.finish();
                }

            }
        }

        @Override
        public void onReturnFail(String retMsg) {
            if (!isFinishing()) {
                removeDialog(DIALOG_SHOW_CONNECT);
                // The server's message is shown unchanged in the error dialog.
                mEorrMessage = retMsg;
                showDialog(DIALOG_SHOW_EORR);
            }

        }

        @Override
        public void onConnectionAborted(int retCode) {
            // Aborted connections get the generic connection error text.
            showConnectError();
        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {

        Dialog dialog;
        switch (id) {
            case DIALOG_SHOW_CONNECT:
                LayoutInflater factory = LayoutInflater.from(this);
                View view = factory.inflate(R.layout.loding_wait, null);

                // 获取ImageView上的动画背景
                ImageView spaceshipImage = (ImageView) view
                        .findViewById(R.id.animImg);
                // The start is posted so the animation runs once the view is attached to the
                // dialog window.
                ad = (AnimationDrawable) spaceshipImage.getBackground();

                spaceshipImage.post(new Runnable() {
                    @Override
                    public void run() {
                        ad.start();
                    }
                });

                dialog = new Dialog(this, R.style.dialog);
                dialog.setContentView(view);
                dialog.setCancelable(true);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {

                        // Null-checked because this dialog can appear from onActivityResult before
                        // oAuthLogin has created a task.
                        if (mAsyncTask != null && !mAsyncTask.isCancelled()) {

                            mAsyncTask.cancel(true);
                            ad.stop();
                            removeDialog(DIALOG_SHOW_CONNECT);
                        }
                    }
                });
                break;

            case DIALOG_SHOW_EORR:

                dialog = new AlertDialog.Builder(this).setTitle(
                        R.string.enroll_info).setMessage(mEorrMessage).setPositiveButton(
                                R.string.software_enter, new DialogInterface.OnClickListener() {
                                    // Unlike SystemHelp's error dialog, the button only dismisses
                                    // it and leaves this screen open; removeDialog makes the next
                                    // showDialog rebuild it with the current mEorrMessage.
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        removeDialog(DIALOG_SHOW_EORR);
                                    }
                                })
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    public void onCancel(DialogInterface dialog) {
                                        removeDialog(DIALOG_SHOW_EORR);
                                    }
                                }).create();
                break;

            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }
}
