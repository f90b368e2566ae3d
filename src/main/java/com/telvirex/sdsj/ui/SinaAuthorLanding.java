/*
 * Runs a Sina Weibo sign-in inside an Android activity. onCreate reads the caller's flags, then
 * either asks for the uid with a stored token or loads the authorize page in a WebView, whose
 * client catches the redirect, keeps the token and asks for the uid. Request listeners post their
 * results to a main-thread Handler, which chains the uid reply into a profile request and turns
 * the profile into a MemberLoginBean. That bean goes one of three ways: a uid check against the
 * saved Sina account for the card or checkout flows, a result returned to a calling activity, or a
 * server login through ConnectAsyncTask whose success rewrites the stored version record and
 * member data. Dialogs are created on demand by onCreateDialog and removed after use, so they are
 * rebuilt with the current state.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.FlightTicketQueryBean;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.MemberLoginBean;
import com.telvirex.sdsj.entity.SaveCardInfo;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.share.SinaShare;
import com.telvirex.sdsj.share.sina.Oauth2AccessToken;
import com.telvirex.sdsj.share.sina.WeiboException;
import com.telvirex.sdsj.share.sina.WeiboParameters;
import com.telvirex.sdsj.share.sina.api.AccountAPI;
import com.telvirex.sdsj.share.sina.api.UsersAPI;
import com.telvirex.sdsj.share.sina.net.RequestListener;
import com.telvirex.sdsj.share.sina.util.AccessTokenKeeper;
import com.telvirex.sdsj.share.sina.util.Utility;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.DataTools;
import com.telvirex.sdsj.utils.FileTools;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sina Weibo sign-in screen: gets a token through the web authorize page, fetches the uid and then
 * the user profile, and either logs the member in on the server, re-checks the account for the
 * card-management and checkout flows, or returns it to a caller that binds it.
 */
public class SinaAuthorLanding extends MyActivity {

    /**
     * Parameter name under which the current token is sent to the authorize page when a valid
     * session already exists.
     */
    public static final String KEY_TOKEN = "access_token";

    public static final String KEY_EXPIRES = "expires_in";

    public static final String KEY_REFRESHTOKEN = "refresh_token";

    private WebView mWebView;

    private ProgressDialog mProgressDialog;

    /**
     * Token for the current sign-in. It is read from AccessTokenKeeper in onCreate and filled from
     * the redirect in handleRedirectUrl, which creates one if it is still null.
     */
    private Oauth2AccessToken accessToken = null;

    public static String URL_OAUTH2_ACCESS_AUTHORIZE = "https://open.weibo.cn/oauth2/authorize";

    /**
     * Built in initWebView from the authorize endpoint plus the encoded query parameters.
     */
    private String mUrl; // auth url

    /**
     * Created in onCreate on the main thread. The request listeners post their results here, so
     * all handling and UI work happens on that thread.
     */
    private Handler mHandler;

    private Bundle bundle = null;

    /**
     * Built from the profile reply. oAuthLogin sends it, and the login success callback reads its
     * id, name and type back for DataTools.saveSina.
     */
    private MemberLoginBean memberLoginBean;

    private ApplicationData appData;

    /**
     * Never reassigned in this class, so the checkout path always passes true to the member login
     * screen.
     */
    private boolean isLogindelf = true;

    /**
     * Kept so the wait dialog's cancel listener can cancel the running login request.
     */
    private ConnectAsyncTask mAsyncTask;

    /**
     * Message codes for mHandler: the UID codes come from GetUidListener and from
     * GetUserListener.onIOException, and the USER codes come from GetUserListener.
     */
    public static final int MSG_UID_ERROR = 100;

    public static final int MSG_UID_SUCCESS = 101;

    public static final int MSG_USER_ERROR = 102;

    public static final int MSG_USER_SUCCESS = 103;

    public static final int MSG_ERROR = 110;

    public static final int MSG_SUCCESS = 111;

    /**
     * Dialog ids for showDialog and removeDialog; onCreateDialog builds the animated wait dialog
     * for this id and the error alert for DIALOG_SHOW_EORR.
     */
    private static final int DIALOG_SHOW_CONNECT = 0;

    private AnimationDrawable ad;

    private static final int DIALOG_SHOW_EORR = 1;// 提示错误信息的对话框

    /**
     * Text for the error alert. It is set just before showDialog(DIALOG_SHOW_EORR), because the
     * alert's message is fixed when onCreateDialog builds it.
     */
    private String mEorrMessage = "";

    private FlightTicketQueryBean flightTaxQueryBean;

    /**
     * Read from the incoming bundle. When true, a successful server login goes on to the
     * add-passenger screen with flightTaxQueryBean instead of the member info screen.
     */
    private boolean flag;

    /**
     * Set from the intent extras. Either this or checkout turns the profile reply into a uid check
     * against the saved Sina account, instead of a login or a bind.
     */
    private boolean checkCard;

    private boolean checkout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局文件
        setMyContentView(R.layout.sina_author_login);
        setActivityName("新浪微博");
        appData = (ApplicationData) getApplicationContext();

        mHandler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                // dispatchMessage is overridden directly, so any code not listed here falls
                // through to the default Handler behaviour.
                switch (msg.what) {
                // 获取用户UID错误
                case MSG_UID_ERROR:
                    dismissProgressDialog();
                    Toast.makeText(SinaAuthorLanding.this, "获取用户信息失败", Toast.LENGTH_LONG).show();
                    break;

                // 获取用户UID成功
                case MSG_UID_SUCCESS:
                    String str = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        String uidStr = jsonObject.getString("uid");
                        Log.v("sinaauth", "uid =" + uidStr);
                        // The token is read back from the keeper, not from the field; on the web
                        // path handleRedirectUrl has kept it there just before asking for the uid.
                        Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(SinaAuthorLanding.this);
                        UsersAPI usersAPI = new UsersAPI(accessToken);
                        // The uid is read as a string and parsed to a long; for example, a reply
                        // of {"uid":12345} gives "12345" and then 12345L for the profile request.
                        usersAPI.show(Long.parseLong(uidStr), new GetUserListener());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                // 获取用户信息错误
                case MSG_USER_ERROR:
                    dismissProgressDialog();
                    // Only GetUserListener.onError posts this code, and always with a
                    // WeiboException, so the cast matches.
                    WeiboException e = (WeiboException) msg.obj;
                    Toast.makeText(SinaAuthorLanding.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    break;

                // 获取用户信息成功
                case MSG_USER_SUCCESS:
                    dismissProgressDialog();
                    String userResult = (String) msg.obj;
                    Log.v("sinaauth", "userResult = " + userResult);
                    try {
                        JSONObject jsonObject = new JSONObject(userResult);
                        String idstr = jsonObject.getString("idstr");
                        String name = jsonObject.getString("name");
                        // oAuthType "1" is the Sina type, the same value the login success later
                        // stores as authType. User id and user type are left empty.
                        memberLoginBean = new MemberLoginBean();
                        memberLoginBean.setoAuthId(idstr);
                        memberLoginBean.setoAuthName(name);
                        memberLoginBean.setoAuthType("1");
                        memberLoginBean.setUserId("");
                        memberLoginBean.setUserType("");

                        // Re-check flows: the Weibo account that just signed in must match the one
                        // saved by an earlier server login.
                        if (checkCard || checkout) {
                            String string = DataTools.getSina(SinaAuthorLanding.this);
                            // The first comma-separated field of the stored Sina record is taken
                            // as its uid and compared with idstr; a mismatch shows a toast and
                            // closes the screen.
                            String[] sinas = string.split(",");
                            String ouid = sinas[0];
                            if (ouid.equals(idstr)) {
                                // If both flags are set, both blocks run in order and each starts
                                // its own activity.
                                if (checkCard) {
                                    Intent intent = new Intent("telvirex.sdsj.intent.action.CARD_MANAGEMENT");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                }
                                if (checkout) {
                                    // Checkout resets the local member data first. It writes an
                                    // empty member info with no phone books, an empty address list
                                    // and an empty saved-card list, then opens the member login
                                    // screen.
                                    MemberInfo mInfo = new MemberInfo();
                                    mInfo.setPhoneBooks(new ArrayList<>());
                                    FileTools.writeMemberInfoData(SinaAuthorLanding.this, mInfo);
                                    FileTools.writeAddress(SinaAuthorLanding.this, new ArrayList<>());
                                    appData.setMemberInfo(mInfo);
                                    
                                    ArrayList<SaveCardInfo> arrayList = new ArrayList<SaveCardInfo>();
                                    FileTools.writeMemberCardFileData(SinaAuthorLanding.this, arrayList);
                                    
                                    Intent intent2 = new Intent(
                                            "telvirex.sdsj.intent.action.MEMBER_LOGIN_ACTIVITY");
                                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    Bundle bundle = new Bundle();
                                    Log.i("isLogindelf", isLogindelf + "");
                                    bundle.putBoolean("isLogindelf", isLogindelf);
                                    intent2.putExtra("bundle", bundle);
                                    startActivity(intent2);
                                    finish();
                                }
                            } else {
                                Toast.makeText(SinaAuthorLanding.this, "账号不一致！", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } else if (getCallingActivity() != null) {
                            // started for a result (binding): the account goes back to the caller
                            Intent data = new Intent();
                            data.putExtra("memberLoginBean", memberLoginBean);
                            setResult(RESULT_OK, data);
                            finish();
                        } else {

                            // Plain sign-in: the bean is sent to the server, and the outcome
                            // arrives in connectLoginListener.
                            oAuthLogin(memberLoginBean);

                        }
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }

                    break;

                default:
                    super.dispatchMessage(msg);
                    break;
                }
            }
        };

        // Optional caller state. Without a bundle, flag stays false and a login success goes to
        // the member info screen.
        bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            flag = bundle.getBoolean("flag", false);
            flightTaxQueryBean = bundle.getParcelable("flightTaxQueryBean");
        }
        if (getIntent().hasExtra("checkCard")) {
            checkCard = getIntent().getBooleanExtra("checkCard", false);
        }
        if (getIntent().hasExtra("checkout")) {
            checkout = getIntent().getBooleanExtra("checkout", false);
        }

        // The keeper is cleared before the token is read back. A valid session then skips the web
        // page and asks for the uid directly; otherwise the authorize page is loaded.
        AccessTokenKeeper.clear(SinaAuthorLanding.this);
        mWebView = (WebView) findViewById(R.id.sina_webView);
        accessToken = AccessTokenKeeper.readAccessToken(this);
        if (this.accessToken.isSessionValid()) {
            AccountAPI accountAPI = new AccountAPI(accessToken);
            accountAPI.getUid(new GetUidListener());
            showProgressDialog();
        } else {
            initWebView();
        }
    }

    /**
     * Opens sms links in the messaging app and catches the OAuth redirect.
     */
    private class WeiboWebViewClient extends WebViewClient {
        /**
         * sms: links are handed to the messaging app, with the number after the scheme as the
         * address extra; every other URL gets WebView's default handling.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("sms:")) {
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.putExtra("address", url.replace("sms:", ""));
                sendIntent.setType("vnd.android-dir/mms-sms");
                startActivity(sendIntent);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /**
         * The redirect is caught as it starts loading, so the token is taken from its URL and the
         * redirect page itself is stopped instead of being loaded.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (url.startsWith(SinaShare.REDIRECT_URL)) {
                handleRedirectUrl(view, url);
                view.stopLoading();
                return;
            } else {
                super.onPageStarted(view, url, favicon);
                // Every other page shows the progress dialog, and onPageFinished hides it again.
                showProgressDialog();
                return;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissProgressDialog();
            mWebView.setVisibility(View.VISIBLE);
        }

        /**
         * Any SSL error cancels that load, so pages with certificate errors are not shown.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }
    }

    private void initWebView() {
        // The sync manager must exist before handleRedirectUrl calls
        // CookieSyncManager.getInstance().sync().
        CookieSyncManager.createInstance(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WeiboWebViewClient());
        mWebView.requestFocusFromTouch();

        WeiboParameters params = new WeiboParameters();
        params.add("client_id", SinaShare.APP_KEY);
        // response_type token asks for the token to come back in the redirect URL, which
        // onPageStarted catches.
        params.add("response_type", "token");
        params.add("redirect_uri", SinaShare.REDIRECT_URL);
        params.add("display", "mobile");
        if (accessToken.isSessionValid()) {
            params.add(KEY_TOKEN, accessToken.getToken());
        }

        mUrl = URL_OAUTH2_ACCESS_AUTHORIZE + "?" + Utility.encodeUrl(params);

        mWebView.loadUrl(mUrl);
    }

    @Override
    public void onDestroy() {
        if (!this.isFinishing()) {
            dismissProgressDialog();
        }
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
        }

        // All WebView cookies are removed when the screen is destroyed, so the next visit to the
        // authorize page starts without the Weibo web session.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();

        super.onDestroy();
    }

    private void handleRedirectUrl(WebView view, String url) {
        // Parameters are parsed from the redirect URL. The code treats a redirect as a success
        // only when neither error nor error_code is present.
        Bundle values = Utility.parseUrl(url);

        String error = values.getString("error");
        String error_code = values.getString("error_code");

        if (error == null && error_code == null) {
            // 记住cookie
            CookieSyncManager.getInstance().sync();

            if (accessToken == null) {
                accessToken = new Oauth2AccessToken();
            }
            accessToken.setToken(values.getString("access_token"));
            accessToken.setExpiresIn(values.getString("expires_in"));
            accessToken.setRefreshToken(values.getString("refresh_token"));

            // Only a valid session is stored and used. Otherwise nothing more happens and the web
            // view stays where it stopped.
            if (accessToken.isSessionValid()) {
                AccessTokenKeeper.keepAccessToken(SinaAuthorLanding.this, accessToken);

                AccountAPI accountAPI = new AccountAPI(accessToken);
                accountAPI.getUid(new GetUidListener());
                showProgressDialog();
            }
        } else {
            // Errors, including a user cancel, end here with no further action.
            if ("access_denied".equals(error)) {
                // the user cancelled the authorization
            }
        }
    }

    /**
     * One progress dialog is created on first use and reused by the web client and by the uid and
     * profile requests.
     */
    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(SinaAuthorLanding.this);
            mProgressDialog.setMessage("加载中，请稍后...");
            mProgressDialog.setIndeterminate(true);
        }

        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Relays getUid outcomes to mHandler. Both failure kinds use MSG_UID_ERROR, which dismisses
     * the dialog and shows a fixed toast.
     */
    public class GetUidListener implements RequestListener {

        public void onComplete(String response) {
            Message message = new Message();
            message.obj = response;
            message.what = MSG_UID_SUCCESS;
            mHandler.sendMessage(message);

        }

        public void onIOException(IOException e) {
            Message message = new Message();
            message.obj = e;
            message.what = MSG_UID_ERROR;
            mHandler.sendMessage(message);
        }
 
        public void onError(WeiboException e) {
            Message message = new Message();
            message.obj = e;
            message.what = MSG_UID_ERROR;
            mHandler.sendMessage(message);
        }

    }

    /**
     * Relays the profile request. Success and WeiboException use the USER codes, and an
     * IOException uses the uid error code.
     */
    public class GetUserListener implements RequestListener {

        public void onComplete(String response) {
            Message message = new Message();
            message.obj = response;
            message.what = MSG_USER_SUCCESS;
            mHandler.sendMessage(message);
        }

        public void onIOException(IOException e) {
            // MSG_UID_ERROR does not read obj, so an IOException is safe to post with it.
            Message message = new Message();
            message.obj = e;
            message.what = MSG_UID_ERROR;
            mHandler.sendMessage(message);
        }

        public void onError(WeiboException e) {
            Message message = new Message();
            message.obj = e;
            message.what = MSG_USER_ERROR;
            mHandler.sendMessage(message);
        }
    }

    /**
     * 登录
     * 
     * @param memberLoginBean
     *            第三方授权登录信息
     */
    private void oAuthLogin(MemberLoginBean memberLoginBean) {

        // A new task is created for each login and kept in mAsyncTask for the wait dialog's cancel
        // listener.
        mAsyncTask = new ConnectAsyncTask();

        // The four slots are filled in this order: this activity, the request bean, the result
        // listener and the int code 47.
        Object params[] = new Object[4];

        params[0] = SinaAuthorLanding.this;
        params[1] = memberLoginBean;
        params[2] = connectLoginListener;
        params[3] = 47;

        mAsyncTask.execute(params);
        // The wait dialog is shown after the task starts; cancelling it cancels the task.
        showDialog(DIALOG_SHOW_CONNECT);

    }

    /**
     * 登录请求的回调
     */
    ConnectAsyncTaskListener connectLoginListener = new ConnectAsyncTaskListener() {

        @Override
        public void onReturnSuccess(Object result) {
            // Callbacks that arrive after the activity is finishing are ignored, so no dialog is
            // touched on a closing screen.
            if (SinaAuthorLanding.this.isFinishing()) {
                return;
            }
            removeDialog(DIALOG_SHOW_CONNECT);
            MemberInfo mInfo = (MemberInfo) result;

            // 保存服务器返回的更新状态
            String oldVerseion = DataTools.getVersionInfo(SinaAuthorLanding.this);

            // Rebuilds the "|"-separated version record. Fields 11 and 12 are replaced with the
            // server's time and friend stamps; the closing "end" is copied once. For example,
            // "a|b|c|end|" has fewer than 13 fields, so no stamp is written and it stays as it is.
            String versions[] = oldVerseion.split("\\|");

            oldVerseion = "";

            // Walks every field except the last. For example, with fourteen fields f0 to f12 plus
            // end, indexes 0 to 12 are visited, 11 and 12 get the stamps, and the last field is
            // replaced by the literal end|.
            for (int i = 0, length = versions.length - 1; i < length; i++) {

                if (i == 11)
                {

                    oldVerseion += mInfo.getTimeStamp() + "|";
                } else if (i == 12)
                {

                    oldVerseion += mInfo.getFriendStamp() + "|";
                } else {
                    oldVerseion += versions[i] + "|";

                }
            }
            oldVerseion += "end|";

            // Auth type "1" matches the oAuthType sent for Sina.
            mInfo.setAuthType("1");

            // The Sina account saved here is the record that the checkCard and checkout paths
            // later compare against.
            DataTools.saveSina(SinaAuthorLanding.this, memberLoginBean.getoAuthId(), memberLoginBean.getoAuthName(),
                    memberLoginBean.getoAuthType());

            DataTools.saveVersionInfo(SinaAuthorLanding.this, oldVerseion);
            // 写入文件
            FileTools.writeMemberInfoData(SinaAuthorLanding.this, mInfo);
            // 将数据放入Application
            appData.setMemberInfo(mInfo);

            // Broadcast so the left menu can refresh for the member who just signed in.
            Intent intent = new Intent();
            intent.setAction("mu.update.LEFT_MENU");
            sendBroadcast(intent);

            // flag chooses the next screen: add-passenger with the flight query, or else member
            // info with clear-top.
            if (flag) {
                Intent intent2 = new Intent("telvirex.sdsj.intent.action.ADD_PASSENGER_ACTIVITY");
                Bundle bundle = new Bundle();
                bundle.putParcelable("flightTaxQueryBean", flightTaxQueryBean);
                intent2.putExtras(bundle);
                startActivity(intent2);
                finish();
            } else {
                Intent intentMyOrder = new Intent("telvirex.sdsj.intent.action.INFO_VIEW_ACTIVITY");
                Bundle bundleMyOrder = new Bundle();
                intentMyOrder.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                bundleMyOrder.putString("info", "memberInfo");
                intentMyOrder.putExtra("bundle", bundleMyOrder);
                startActivity(intentMyOrder);
                finish();
            }
        }

        @Override
        public void onReturnFail(String result) {
            if (SinaAuthorLanding.this.isFinishing()) {
                return;
            }
            removeDialog(DIALOG_SHOW_CONNECT);
            // The server's failure text becomes the alert message.
            mEorrMessage = result;
            showDialog(DIALOG_SHOW_EORR);

        }

        @Override
        public void onConnectionAborted(int connectFlag) {
            if (SinaAuthorLanding.this.isFinishing()) {
                return;
            }
            removeDialog(DIALOG_SHOW_CONNECT);
            // A dropped connection shows a generic message from resources instead of server text.
            mEorrMessage = getString(R.string.connect_abnormal_all);
            showDialog(DIALOG_SHOW_EORR);
        }

    };

    /**
     * 创建对话框
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
        case DIALOG_SHOW_CONNECT:

            // Wait dialog: the animation is the background of an inflated image view and is
            // started from a posted runnable, so it runs after the view is attached.
            View view = LayoutInflater.from(SinaAuthorLanding.this).inflate(R.layout.loding_wait, null);
            ImageView animImg = (ImageView) view.findViewById(R.id.animImg);
            ad = (AnimationDrawable) animImg.getBackground();
            // 通过post()方法
            animImg.post(new Runnable() {

                @Override
                public void run() {
                    ad.start();
                }
            });
            dialog = new Dialog(SinaAuthorLanding.this, R.style.dialog);
            dialog.setContentView(view);
            // Cancelable, so the back key can abandon a login in progress through the cancel
            // listener below.
            dialog.setCancelable(true);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface arg0) {
                    // Cancelling interrupts the login task, stops the animation and removes the
                    // dialog, so the next showDialog builds a new one.
                    if (!mAsyncTask.isCancelled()) {
                        mAsyncTask.cancel(true);
                        ad.stop();
                        removeDialog(DIALOG_SHOW_CONNECT);
                    }
                }
            });

            break;

        case DIALOG_SHOW_EORR:
            // Built from mEorrMessage each time it is created. The button and a cancel both remove
            // it, so the next error rebuilds it with the new text.
            dialog = new AlertDialog.Builder(SinaAuthorLanding.this).setTitle(R.string.enroll_info)
                    .setMessage(mEorrMessage)
                    .setPositiveButton(R.string.software_enter, new DialogInterface.OnClickListener() {

                        @Override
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
