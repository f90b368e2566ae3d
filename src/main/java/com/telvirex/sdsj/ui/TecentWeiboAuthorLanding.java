/*
 * Runs a weibo OAuth2 implicit-grant login inside a WebView, then uses the returned account either
 * to log into the app or to check it against the stored weibo account. onCreate reads the launch
 * extras, loads the authorization URL and installs a WebViewClient. Its onPageStarted spots the
 * access token in a redirect URL and fetches the user's name and openid. When checkCard or
 * checkout was passed, it only compares that openid with the saved account; otherwise oAuthLogin
 * starts a ConnectAsyncTask. That task reports to connectLoginListener, which saves the member
 * data and opens the next screen, while onCreateDialog builds the loading and error dialogs these
 * steps show.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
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
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.DataTools;
import com.telvirex.sdsj.utils.FileTools;
import com.telvirex.sdsj.weibo.api.UserAPI;
import com.telvirex.sdsj.weibo.oauthv2.OAuthV2;
import com.telvirex.sdsj.weibo.oauthv2.OAuthV2Client;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 
 * @ClassName: TecentWeiboAuthorLanding 
 * @Description: 腾讯微博授权
 */
public class TecentWeiboAuthorLanding extends MyActivity {
    
    //微博Web授权类，提供登陆等功能 
    private OAuthV2 oAuth;
    //授权回调地址
    private String redirectUri = "http://www.tencent.com/zh-cn/index.shtml";
    //第三方数据id和密钥
    private String clientId = "YOUR_CLIENT_ID";
    private String clientSecret = "YOUR_CLIENT_SECRET";
    //用户信息返回数据
    private String response;
    //用户信息
    private UserAPI userAPI;
    //显示网页
    private WebView mWebView;

    /**
     * Assigned in oAuthLogin just before the loading dialog is shown; that dialog's cancel
     * listener reads it, so the loading dialog must not be shown before a task exists.
     */
    private ConnectAsyncTask mAsyncTask;
    /**
     * Built in onPageStarted from the user info; the success listener later reads its openid, name
     * and type to save the weibo account.
     */
    private MemberLoginBean memberLoginBean;
    private Bundle bundle = null;
    /**
     * When true, a successful login opens the add-passenger screen with flightTaxQueryBean instead
     * of the member info screen.
     */
    private boolean flag;
    private FlightTicketQueryBean flightTaxQueryBean;
    private static final int DIALOG_SHOW_CONNECT = 0;
    private static final int DIALOG_SHOW_EORR = 1;
    /**
     * Text for the error dialog; it is set just before each showDialog(DIALOG_SHOW_EORR) call.
     */
    private String mEorrMessage = "";
    /**
     * Never reassigned in this class; after a checkout it is passed to the member login screen.
     */
    private boolean isLogindelf = true;
    private ApplicationData appData;
    private AnimationDrawable ad;
    /**
     * Read from the intent in onCreate; if either is true, the token only checks the stored
     * account and no login request is sent.
     */
    private boolean checkCard,checkout;

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
        }
        // Every cookie of the app's WebViews is removed, not only the weibo ones, so the next
        // authorization starts with no stored web session.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager.getInstance().removeAllCookie();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.sina_author_login);
        setActivityName("腾讯微博");
        appData = (ApplicationData) getApplicationContext();
        mWebView = (WebView) findViewById(R.id.sina_webView);
        oAuth = new OAuthV2(redirectUri);
        oAuth.setClientId(clientId);
        oAuth.setClientSecret(clientSecret);
        // The bundle is optional; without it flag stays false and flightTaxQueryBean stays null.
        bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null){
  	     //授权后是否跳转到添加乘客页面
         flag = bundle.getBoolean("flag", false);
         flightTaxQueryBean = bundle.getParcelable("flightTaxQueryBean");
      }
        //是否为会员卡管理校验
	    if(getIntent().hasExtra("checkCard")){
	    	checkCard=getIntent().getBooleanExtra("checkCard", false);
	    }
	    //是否为登出校验
	    if (getIntent().hasExtra("checkout")) {
	    	checkout=getIntent().getBooleanExtra("checkout", false);
		}
        // With the implicit grant the token comes back inside the redirect URL, which
        // onPageStarted reads instead of exchanging a code.
        String urlStr = OAuthV2Client.generateImplicitGrantUrl(oAuth);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        mWebView.requestFocus();
        mWebView.loadUrl(urlStr);
        System.out.println(urlStr.toString());
        WebViewClient wvc = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Every page start is checked, and only a URL containing access_token= triggers
                // the lookup. Example: for ...#access_token=ab&expires_in=3, the substring from
                // access_token= onward, access_token=ab&expires_in=3, is parsed into oAuth.
                if (url.indexOf("access_token=") != -1) {//获取到授权码，调用Api
                    int strat = url.indexOf("access_token=");
                    String data = url.substring(strat);
                    OAuthV2Client.parseAccessTokenAndOpenId(data, oAuth);
                    OAuthV2Client.parseAccessTokenAndOpenId("", oAuth);
                    userAPI = new UserAPI("2.a");
                    try {
                        // The call returns the response string directly, so it blocks the thread
                        // running this WebView callback until the reply arrives.
                        response = userAPI.info(oAuth, "json");//传入用户相关信息，调用授权的api接口。
                        JSONObject json = new JSONObject(response);
                        // getJSONObject and getString throw when a key is missing, which sends
                        // control to the catch below.
                        JSONObject data2 = json.getJSONObject("data");
                        //昵称
                        String name = data2.getString("name");
                        //openid   唯一值
                        String openid = data2.getString("openid");
                        // open授权认证
                        memberLoginBean = new MemberLoginBean();
                        memberLoginBean.setoAuthId(openid);
                        memberLoginBean.setoAuthName(name);
                        memberLoginBean.setoAuthType("4"); //4为腾讯微博授权
                        memberLoginBean.setUserId(""); //会员id
                        memberLoginBean.setUserType("");//注册类别
                        
                        // Check mode compares this openid with the first comma-separated field of
                        // the saved weibo account. If checkCard and checkout are both true, both
                        // branches below run.
                        if (checkCard||checkout) {
                        	String sinaInfo=DataTools.getSina(TecentWeiboAuthorLanding.this);
                    		// split always returns at least one element for a non-null string, so
                    		// str[0] exists even when the saved text holds no comma.
                    		String str[]=sinaInfo.split(",");
                    		String label=str[0];
                    		if (label.equals(openid)) {
                    			if (checkCard) {
                    				Intent it=new Intent("telvirex.sdsj.intent.action.CARD_MANAGEMENT");
                    				it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    				startActivity(it);
                    				TecentWeiboAuthorLanding.this.finish();
		                        }
                    			if (checkout) {
									// Logging out writes an empty member record and empty address
									// and card lists, so both the stored files and appData hold no
									// logged-in member.
									MemberInfo memberInfo = new MemberInfo();
									memberInfo.setPhoneBooks(new ArrayList<>());
									FileTools.writeMemberInfoData(
											TecentWeiboAuthorLanding.this,
											memberInfo);
									FileTools.writeAddress(TecentWeiboAuthorLanding.this, new ArrayList<>());
									appData.setMemberInfo(memberInfo);
									ArrayList<SaveCardInfo> saveCardInfos=new ArrayList<SaveCardInfo>();
									//保存用户的会员卡列表
									FileTools.writeMemberCardFileData(TecentWeiboAuthorLanding.this,saveCardInfos);
									Intent intent = new Intent(
											"telvirex.sdsj.intent.action.MEMBER_LOGIN_ACTIVITY");
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									Bundle bundle = new Bundle();
									Log.i("isLogindelf", isLogindelf+"");
									bundle.putBoolean("isLogindelf", isLogindelf);
									intent.putExtra("bundle", bundle);
									startActivity(intent);
									TecentWeiboAuthorLanding.this.finish();
								}
							}else {
								// A different openid closes the screen without changing any stored
								// data.
								Toast.makeText(TecentWeiboAuthorLanding.this, "账号不一致！", Toast.LENGTH_SHORT).show();
								TecentWeiboAuthorLanding.this.finish();
							}
                        }else {
                        	//登陆
    						oAuthLogin(memberLoginBean);
    					}
                       
                        
                    } catch (Exception e) {
                        // Any failure here, in the user-info call, JSON parsing or the
                        // stored-account lookup, is printed and shown in the error dialog. The
                        // page keeps loading.
                        e.printStackTrace();
                        // After a check branch has called finish, no error dialog is shown.
                        if (!isFinishing()) {
                            mEorrMessage = getString(R.string.connect_abnormal_all);
                            showDialog(DIALOG_SHOW_EORR);
                        }
                    }
                    // This sits outside the try, so the connection is shut down after both a
                    // successful and a failed lookup.
                    userAPI.shutdownConnection();
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so no token can arrive from such a page.
                handler.cancel();
            }
        };

        mWebView.setWebViewClient(wvc);

    }

    /**
     * 
     * 方法描述：开启腾讯微博登陆任务
     * 输入参数:  
     * 返回值：void    
     *
     */
    private void oAuthLogin(MemberLoginBean memberLoginBean){
        // A fresh task is made on each call; the context, request bean, listener and 47 are passed
        // as its arguments, and the outcome reaches connectLoginListener.
        mAsyncTask = new ConnectAsyncTask();
        Object[] objects = { TecentWeiboAuthorLanding.this, memberLoginBean, connectLoginListener, 47};
        mAsyncTask.execute(objects);
        showDialog(DIALOG_SHOW_CONNECT);
    }
    
    /**
     * 
     * @Description: 登陆数据返回监听
     */
    ConnectAsyncTaskListener connectLoginListener = new ConnectAsyncTaskListener() {
        
        @Override
        public void onReturnSuccess(Object result) {
            // Results that arrive after the activity has started finishing are dropped.
            if (!isFinishing()) {
                removeDialog(DIALOG_SHOW_CONNECT);
                MemberInfo memberInfo=(MemberInfo) result;
                String version=DataTools.getVersionInfo(TecentWeiboAuthorLanding.this);
                // The "|" is escaped because split takes a regex. Every field is rewritten with a
                // trailing "|", and fields 11 and 12 are replaced by the new time stamps; the
                // closing "end" is written once. For example, "a|b|c|end|" stays as it is. With
                // fewer than 12 fields, no time stamp is written.
                String versionInfo[]=version.split("\\|");
                String end="";
				// Example: with fields f0 to f12 followed by end, f0 to f10 are kept and f11 and
				// f12 are replaced, giving f0|…|f10|T|F|end| with T the time stamp and F the
				// friend stamp.
				for (int i = 0; i < versionInfo.length - 1; i++) {
					if (i==11) {
						 end+=memberInfo.getTimeStamp()+"|";
					}else if (i==12) {
						end+=memberInfo.getFriendStamp()+"|";
					}else
					end += versionInfo[i] + "|";
				}
                end+="end|";
                memberInfo.setAuthType("4");//授权类型（4:腾讯微博授权）
                
                // In check mode, onPageStarted compares the openid saved here with the first field
                // of DataTools.getSina.
                DataTools.saveSina(TecentWeiboAuthorLanding.this,memberLoginBean.getoAuthId(),memberLoginBean.getoAuthName(),memberLoginBean.getoAuthType());
                DataTools.saveVersionInfo(TecentWeiboAuthorLanding.this,end);
                FileTools.writeMemberInfoData(TecentWeiboAuthorLanding.this, memberInfo);
                appData.setMemberInfo(memberInfo);
                Intent intent = new Intent();
                // Announces the new login to receivers registered for this action.
                intent.setAction("mu.update.LEFT_MENU");
                sendBroadcast(intent);
                
                if(!flag){
                    Intent memberInfoIntent = new Intent("telvirex.sdsj.intent.action.INFO_VIEW_ACTIVITY");
                    Bundle bundle = new Bundle();
                    memberInfoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    bundle.putString("info", "memberInfo");
                    memberInfoIntent.putExtra("bundle", bundle);
                    startActivity(memberInfoIntent);
                    TecentWeiboAuthorLanding.this.finish();
                    
                }
                else{
                    Intent intent1 = new Intent("telvirex.sdsj.intent.action.ADD_PASSENGER_ACTIVITY");
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("flightTaxQueryBean", flightTaxQueryBean);
                    // Unlike the other screens, the query bean is put straight into the intent's
                    // extras, not under a "bundle" key.
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                    TecentWeiboAuthorLanding.this.finish();
                }
            }
        }
        
        @Override
        public void onReturnFail(String errorMessage) {
            if (!isFinishing()) {
                removeDialog(DIALOG_SHOW_CONNECT);
                // The server's message becomes the error dialog's text.
                mEorrMessage = errorMessage;
                showDialog(DIALOG_SHOW_EORR);
            }
        }
        
        @Override
        public void onConnectionAborted(int result) {
            if (!isFinishing()) {
                removeDialog(DIALOG_SHOW_CONNECT);
                mEorrMessage = getString(R.string.connect_abnormal_all);
                showDialog(DIALOG_SHOW_EORR);
            }
        }
    }; 
    

     @Override
      protected Dialog onCreateDialog(int id) {
          // Each close path of the error dialog calls removeDialog, so every showDialog for it
          // builds a new dialog that shows the current mEorrMessage.
          Dialog loadingDialog = null;
          switch (id) {
          case DIALOG_SHOW_CONNECT:
          {
          	//创建出自定义Dialog
          	View view  = LayoutInflater.from(this).inflate(R.layout.loding_wait, null);
          	ImageView animImg = (ImageView)view.findViewById(R.id.animImg);
          	ad = (AnimationDrawable) animImg.getBackground();
          	// start is posted to the view, so it runs only after the dialog content has been set
          	// up.
          	animImg.post(new Runnable()
          	{	
          		@Override
          		public void run()
          		{	
          			ad.start();   //开始动画
          		}
          	});
          	loadingDialog = new Dialog(this,R.style.dialog);
          	loadingDialog.setContentView(view);
          	loadingDialog.setCancelable(true); //传递true，则可以按返回键取消加载框
          	loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() 
          	{
          		@Override
          		public void onCancel(DialogInterface dialog) 
          		{
          			// Back cancels the running task; the isCancelled check means an already
          			// cancelled task is not stopped or removed again.
          			if(!mAsyncTask.isCancelled()){
          				mAsyncTask.cancel(true);
          				ad.stop();   //关闭动画
          				removeDialog(DIALOG_SHOW_CONNECT);
          			}
          		}
          	});
          }
              break;
          case DIALOG_SHOW_EORR:
              loadingDialog = new AlertDialog.Builder(this).setTitle(R.string.enroll_info)
                      .setMessage(mEorrMessage)
                      .setPositiveButton(R.string.software_enter, new DialogInterface.OnClickListener() {
                          public void onClick(DialogInterface dialog, int whichButton) {
                        	  removeDialog(DIALOG_SHOW_EORR);
                          }
                      })
                      .setOnCancelListener(new DialogInterface.OnCancelListener() {
                          public void onCancel(DialogInterface dialog) {
                              removeDialog(DIALOG_SHOW_EORR);
                          }
                      })
                      .create();
              break;
          default:
              // Any other id is left to the base class.
              loadingDialog = super.onCreateDialog(id);

          }
          return loadingDialog;
      } 
    
}
