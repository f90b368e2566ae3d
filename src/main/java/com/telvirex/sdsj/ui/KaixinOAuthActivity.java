/*
 * Runs an OAuth2 token sign-in in a WebView, then turns the granted account into an app login or
 * an account check. onCreate either reuses a still-valid session and goes straight to getUserInfo,
 * or builds the authorize URL and loads it. When a page starts at the callback address, parseUrl
 * reads its parameters, authComplete stores the tokens on mKaixin, and the listener calls
 * getUserInfo. GetUserInfoTask is handed mHandler, which acts only on messages whose what is 3: it
 * calls oAuthLogin for a plain third-party login, or compares the account with the saved one in
 * card-management and switch-account modes. oAuthLogin's callbacks save the member data and open
 * the next screen.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.telvirex.sdsj.share.kaixin.GetUserInfoTask;
import com.telvirex.sdsj.share.kaixin.Kaixin;
import com.telvirex.sdsj.share.kaixin.Util;
import com.telvirex.sdsj.share.kaixin.exception.KaixinAuthError;
import com.telvirex.sdsj.share.kaixin.listener.KaixinAuthListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.DataTools;
import com.telvirex.sdsj.utils.FileTools;

import java.util.ArrayList;

/**
 * 开心授权界面
 * 
 */
public class KaixinOAuthActivity extends MyActivity {

	/**
	 * Dialog ids for showDialog and onCreateDialog: 0 is the animated wait dialog shown during the
	 * login request, and 1 is the alert that shows mEorrMessage.
	 */
	private static final int DIALOG_SHOW_CONNECT = 0;
	private static final int DIALOG_SHOW_EORR = 1; // 接口错误弹出对话框
	private Bundle bundle = null;
	private ApplicationData appData;
	private WebView mWebView;
	private MemberLoginBean mMemberLoginBean;
	private Handler mHandler;
	private ConnectAsyncTask mAsyncTask;
	/**
	 * Read by onCreateDialog when it builds the error alert. removeDialog after each use makes the
	 * next error build a fresh alert with the new text.
	 */
	private String mEorrMessage = "";
	private boolean checkCard; // false 第三方登陆 true 会员卡管理登陆
	private boolean checkout; // false 第三方登陆 true 切换账号第三方登陆
	private AnimationDrawable ad;
	/**
	 * Never changed here, so the switch-account path always passes true under the key isLogindelf.
	 */
	private boolean isLogindelf = true;

	private boolean flag; // 查询跳转 true 跳转到添加乘机人界面 false 跳转到会员信息界面
	private FlightTicketQueryBean flightTaxQueryBean; // 机票查询的实体对象

	private Kaixin mKaixin; // 开心网sdk
	private ProgressDialog mProgressDialog;

	private String mUrl; // 用户授权请求地址
	
	private GetUserInfoTask getDataTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setMyContentView(R.layout.sina_author_login);
		setActivityName("开心网");

		appData = (ApplicationData) getApplicationContext();

		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The isFinishing check drops results that arrive after the screen is closing.
				// Stored session data is cleared before the result is used, as in onCreate.
				if (!KaixinOAuthActivity.this.isFinishing() && msg.what == 3) {
					mKaixin.clearStorage(KaixinOAuthActivity.this);
					if (!checkCard && !checkout) { // 第三方登陆
						oAuthLogin(mMemberLoginBean);

					} else { // 跳转到绑定卡、切换用户界面
						// getRenren gives the saved third-party account as comma-separated fields,
						// with the id first. Card management or switching continues only when that
						// id equals the freshly fetched oAuthId; otherwise only a toast is shown.
						String[] str = DataTools.getRenren(KaixinOAuthActivity.this).split(
								",");
						if (str[0].equals(mMemberLoginBean.getoAuthId())) { // 与登陆的第三方是同一个
							if (checkCard) {
								Intent intent = new Intent(
										"telvirex.sdsj.intent.action.CARD_MANAGEMENT");
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
								finish();
							}
							if (checkout) {
								// Switching account wipes the local member info, address list and
								// saved cards, and puts an empty MemberInfo into ApplicationData
								// before the login screen opens.
								MemberInfo memberInfo = new MemberInfo();
								memberInfo.setPhoneBooks(new ArrayList<>());
								FileTools.writeMemberInfoData(KaixinOAuthActivity.this,
										memberInfo);
								FileTools.writeAddress(KaixinOAuthActivity.this,
										new ArrayList<>());
								appData.setMemberInfo(memberInfo);

								ArrayList<SaveCardInfo> cards = new ArrayList<SaveCardInfo>();
								FileTools.writeMemberCardFileData(KaixinOAuthActivity.this,
										cards);

								Intent intent = new Intent(
										"telvirex.sdsj.intent.action.MEMBER_LOGIN_ACTIVITY");
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

								Bundle bundle = new Bundle();
								Log.i("isLogindelf", isLogindelf + "");
								bundle.putBoolean("isLogindelf", isLogindelf);
								intent.putExtra("bundle", bundle);

								startActivity(intent);
								finish();
							}
						} else {
							Toast.makeText(KaixinOAuthActivity.this, "账号不一致！", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		};
		// Optional extras: flag chooses the screen opened after login, and flightTaxQueryBean is
		// passed on to the add-passenger screen. Without the bundle, flag stays false.
		bundle = getIntent().getBundleExtra("bundle");
		if (bundle != null) {
			flag = bundle.getBoolean("flag", false);
			flightTaxQueryBean = (FlightTicketQueryBean) bundle
					.getParcelable("flightTaxQueryBean");
		}

		mWebView = (WebView) findViewById(R.id.sina_webView);

		mKaixin = Kaixin.getInstance();
		mKaixin.loadStorage(this);
		mKaixin.clearStorage(this);
		
		// Card-management and switch-account modes always go through the web sign-in, even when
		// the session is valid. Only a plain login may reuse the session. When both extras are
		// present, checkCard wins.
		if (getIntent().hasExtra("checkCard")) {
			checkCard = getIntent().getBooleanExtra("checkCard", false);
			showProgressDialog();
			initWebView();
		} else if (getIntent().hasExtra("checkout")) {
			checkout = getIntent().getBooleanExtra("checkout", false);
			showProgressDialog();
			initWebView();
		} else {
			if(mKaixin.isSessionValid()) {
				showProgressDialog();
				getUserInfo();
			} else {
				showProgressDialog();
				initWebView();
			}
		}

	}
	
	private void getUserInfo() {
		// A new bean is created on each call, so the handler reads the account filled by the
		// latest task.
		mMemberLoginBean = new MemberLoginBean();
		getDataTask = new GetUserInfoTask();
		getDataTask.execute(mKaixin, mHandler, mMemberLoginBean, this);
	}
	
	private void initWebView() {
		// Creates the CookieSyncManager that authComplete later reaches through
		// getInstance().sync().
		CookieSyncManager.createInstance(this);
		
    	Bundle params = new Bundle();
        params.putString("client_id", "YOUR_KAIXIN_APP_KEY");
        // With response_type token the server returns the tokens in the redirect to the callback
        // URL, which parseUrl intercepts.
        params.putString("response_type", "token");
        params.putString("redirect_uri", Kaixin.KX_AUTHORIZE_CALLBACK_URL);
        params.putString("state", "");
        params.putString("display", "page");
        params.putString("oauth_client", "1");
        String[] scope = new String[]{"basic", "create_records"};
        if (scope != null && scope.length > 0) {
            // Joins the scopes with spaces, so basic and create_records become "basic
            // create_records".
            String scope_str = TextUtils.join(" ", scope);
            params.putString("scope", scope_str);
        }
        // forcelogin is sent only in card-management mode, so that flow asks for a fresh login.
        if(checkCard) {
        	params.putString("forcelogin", "true");
        }

        mUrl = "http://api.kaixin001.com/oauth2/authorize?" + Util.encodeUrl(params);
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.clearHistory();
		mWebView.setWebViewClient(new KaixinWebViewClient());
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.loadUrl(mUrl);
	}

	/**
	 * Drives the progress dialog from page events and stops loading once the callback address is
	 * reached.
	 */
	private class KaixinWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean handled = true;
			// mode is fixed at 2, so this method always returns false and the WebView follows
			// every link itself.
			int mode = 2; // 由WebView自己加载所有地址
			switch (mode) {
			case 1:
				dismissProgressDialog();
				break;
			case 2:
				handled = false;
				break;
			default:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				break;
			}
			return handled;
		}
		
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        	// The callback is caught here. parseUrl returns 1 for any URL that begins with the
        	// callback address, after it has handled the parameters, and loading stops there.
        	if(1 == parseUrl(url)) {
        		// 已到达回调地址,停止加载
        		view.stopLoading();
        		dismissProgressDialog();
        	} else {
                super.onPageStarted(view, url, favicon);
                showProgressDialog();
        	}
        }
		
        @Override
        public void onReceivedError(WebView view, int errorCode,
                String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // mListener.onAuthError does nothing, so a load failure only closes the progress
            // dialog.
            mListener.onAuthError(new KaixinAuthError(String.valueOf(errorCode), description, failingUrl));
            dismissProgressDialog();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissProgressDialog();
        }	

		@Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels the request, so a page with a certificate problem is not
            // shown.
            handler.cancel();
        }
	}
	
	private int parseUrl(String url) {
        if(url.startsWith(Kaixin.KX_AUTHORIZE_CALLBACK_URL)) {
            Bundle values = Util.parseUrl(url);
            
            // Any error value clears cookies and resets the access token, refresh token and
            // expiry. access_denied and login_denied go to the two cancel callbacks; anything else
            // goes to onAuthError.
            String error = values.getString("error");
            if (error != null) {
                if ("access_denied".equalsIgnoreCase(error)) {
                    mListener.onAuthCancel(values);
                } else if("login_denied".equalsIgnoreCase(error)) {
                    mListener.onAuthCancelLogin();
                } else {
                    mListener.onAuthError(new KaixinAuthError(error, error, url));
                }
                Util.clearCookies(this);

                mKaixin.setAccessToken(null);
                mKaixin.setRefreshToken(null);
                mKaixin.setAccessExpires(0L);
            } else {
                authComplete(values, url);
            }
            // Returns 1 whether the callback carried tokens or an error, and 0 for any other URL.
            return 1;
        }
        
        return 0;
        
    }
	
	private void authComplete(Bundle values, String url) {
        CookieSyncManager.getInstance().sync();
        
        String token = values.getString("access_token");
        String refreshToken = values.getString("refresh_token");
        String expires_in = values.getString("expires_in");
        // All three values must be present. If one is missing, or storing them throws, only the
        // error callback runs and getUserInfo is never started.
        if (token != null && refreshToken != null && expires_in != null) {
            try {
                mKaixin.setAccessToken(token);
                mKaixin.setRefreshToken(refreshToken);
                mKaixin.setAccessExpiresIn(expires_in);
                mListener.onAuthComplete(values);
            } catch(Exception e) {
            	mListener.onAuthError(new KaixinAuthError(e.getClass().getName(), e.getMessage(), e.toString()));
            }
        } else {
        	mListener.onAuthError(new KaixinAuthError("错误", "授权服务器返回的信息不完整", url));
        }
    }
	
	/**
	 * Only onAuthComplete does anything: it starts the user-info fetch and shows the progress
	 * dialog. The other outcomes are ignored.
	 */
	private KaixinAuthListener mListener = new KaixinAuthListener() {
		@Override
		public void onAuthError(KaixinAuthError kaixinAuthError) {
			
		}
		
		@Override
		public void onAuthComplete(Bundle values) {
			getUserInfo();
			showProgressDialog();
		}

		@Override
		public void onAuthCancelLogin() {
			
		}
		
		@Override
		public void onAuthCancel(Bundle values) {
			
		}

		
	};
	
	public void showProgressDialog() {
        // The dialog is created once and then reused, so repeated page starts only show it again.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("加载中，请稍后...");
            mProgressDialog.setIndeterminate(true);
        }
        
        mProgressDialog.show();
    }
    
    /**
     * 取消进度条
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
	
	/**
	 * 第三方登陆接口
	 */
	private void oAuthLogin(MemberLoginBean memberLoginBean) {

		// Clears user id and type on the field. When called from the handler, the parameter is
		// that same object, so the cleared bean is what gets sent.
		mMemberLoginBean.setUserId("");
		mMemberLoginBean.setUserType("");

		mAsyncTask = new ConnectAsyncTask();
		// ConnectAsyncTask takes the context, the request bean, the listener and request code 47
		// as an Object array. The wait dialog is shown right after the task starts.
		Object[] objParams = { this, memberLoginBean, connectLoginListener, 47 };
		mAsyncTask.execute(objParams);
		showDialog(DIALOG_SHOW_CONNECT);
	}

	ConnectAsyncTaskListener connectLoginListener = new ConnectAsyncTaskListener() {
		@Override
		public void onReturnSuccess(Object TempObj) {
			if (!KaixinOAuthActivity.this.isFinishing()) {
				removeDialog(DIALOG_SHOW_CONNECT);

				MemberInfo mInfo = (MemberInfo) TempObj;
				// Rebuilds the '|'-separated version string. Every field except the last is
				// copied, but index 11 becomes the time stamp and index 12 the friend stamp, and
				// then "end|" is appended. With 14 fields, fields 0–10 are kept, 11 and 12 are
				// replaced and field 13 is dropped. With 12 or fewer fields, neither stamp is
				// written.
				String[] str = DataTools.getVersionInfo(KaixinOAuthActivity.this).split("\\|");
				String friendstemp = "";
				for (int i = 0, leng = str.length - 1; i < leng; i++) {
					if (i == 11)
						friendstemp += (mInfo.getTimeStamp() + "|");
					else if (i == 12)
						friendstemp += (mInfo.getFriendStamp() + "|");
					else
						friendstemp += str[i] + "|";
				}
				friendstemp += "end|";

				// Sets auth type "3" on the member and saves the third-party id, name and type
				// through DataTools.saveRenren.
				mInfo.setAuthType("3");
				DataTools.saveRenren(KaixinOAuthActivity.this, mMemberLoginBean.getoAuthId(),
						mMemberLoginBean.getoAuthName(), mMemberLoginBean.getoAuthType());
				
				DataTools.saveVersionInfo(KaixinOAuthActivity.this, friendstemp); // 存取friendStamp和timeStamp时间戳
				FileTools.writeMemberInfoData(KaixinOAuthActivity.this, mInfo);// 本地保存信息
				appData.setMemberInfo(mInfo);

				Intent intent = new Intent();
				intent.setAction("mu.update.LEFT_MENU");
				sendBroadcast(intent); // 通知左菜单刷新登陆状态

				// flag from the launching bundle picks the destination: false opens the member
				// info view, and true opens the add-passenger screen with the flight query passed
				// on.
				if (!flag) {
					intent = new Intent("telvirex.sdsj.intent.action.INFO_VIEW_ACTIVITY");
					Bundle bundle = new Bundle();
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					bundle.putString("info", "memberInfo");
					intent.putExtra("bundle", bundle);
					startActivity(intent);
					finish();

				} else {
					intent = new Intent("telvirex.sdsj.intent.action.ADD_PASSENGER_ACTIVITY");
					Bundle bundle1 = new Bundle();
					bundle1.putParcelable("flightTaxQueryBean", flightTaxQueryBean);
					intent.putExtras(bundle1);
					startActivity(intent);
					finish();
				}
			}
		}

		@Override
		public void onReturnFail(String msg) {
			if (!KaixinOAuthActivity.this.isFinishing()) {
				removeDialog(DIALOG_SHOW_CONNECT);
				// The message is stored before showDialog because onCreateDialog reads
				// mEorrMessage when it builds the alert.
				mEorrMessage = msg;
				showDialog(DIALOG_SHOW_EORR);
			}
		}

		@Override
		public void onConnectionAborted(int resultType) {
			if (!KaixinOAuthActivity.this.isFinishing()) {
				removeDialog(DIALOG_SHOW_CONNECT);
				mEorrMessage = getString(R.string.connect_abnormal_all);
				showDialog(DIALOG_SHOW_EORR);
			}
		}

	};

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_SHOW_CONNECT:
			LayoutInflater flater = LayoutInflater.from(this);
			View v = flater.inflate(R.layout.loding_wait, null);
			ImageView ima = (ImageView) v.findViewById(R.id.animImg);
			ad = (AnimationDrawable) ima.getBackground();
			// The animation starts in a posted Runnable, so it runs only after the view has been
			// attached and laid out.
			ima.post(new Runnable() {
				@Override
				public void run() {
					ad.start();
				}
			});
			dialog = new Dialog(KaixinOAuthActivity.this, R.style.dialog);
			dialog.setContentView(v);
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					// Cancelling the wait dialog also cancels the login task. oAuthLogin always
					// sets mAsyncTask before it shows this dialog.
					if (!mAsyncTask.isCancelled()) {
						mAsyncTask.cancel(true);
						ad.stop();
						removeDialog(DIALOG_SHOW_CONNECT);
					}
				}
			});
			break;
		// 接口错误信息提示
		case DIALOG_SHOW_EORR:
			dialog = new AlertDialog.Builder(this).setTitle(R.string.enroll_info)
					.setMessage(mEorrMessage)
					.setPositiveButton(R.string.software_enter, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(DIALOG_SHOW_EORR); // 按确定关闭提示框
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

	@Override
	public void onDestroy() {
		if (!isFinishing()) {
			dismissProgressDialog();
		}
		// Stops and destroys the WebView and cancels any running login task before the activity
		// goes away.
		if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
        }
        if (mAsyncTask != null) {
            mAsyncTask.cancel(true);
        }
        
		// Removes all cookies on every destroy, so the next sign-in starts without a remembered
		// web login.
		CookieSyncManager.createInstance(getApplicationContext());
		CookieManager.getInstance().removeAllCookie();
		
		super.onDestroy();
	}

}
