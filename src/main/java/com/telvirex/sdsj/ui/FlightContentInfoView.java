/*
 * Displays the details for one category entry in a WebView. The entry comes from the intent's
 * "bundle" extra under "info", and its id goes into a server URL built on ApplicationData's
 * connection URL. The loading overlay is hidden when a page finishes. Links stay inside the
 * WebView, and Back steps through its history before closing the activity.
 */
package com.telvirex.sdsj.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.FlightCateGoryResult;
import com.telvirex.sdsj.utils.ApplicationData;

public class FlightContentInfoView extends MyActivity {

	private FlightCateGoryResult flightCateInfo;
	private ApplicationData mAppData;
	private WebView mWebView;
	private RelativeLayout mLoadLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.airport_info);
		setActivityName("详细信息");
		// The order matters: initValueToView reads flightCateInfo from initValue and mWebView from
		// initView.
		initValue();
		initView();
		initValueToView();
	}
	
	public void  initValue(){
		mAppData = (ApplicationData) getApplicationContext();
		// flightCateInfo is set only when the intent carries the "bundle" extra.
		Bundle bundle = this.getIntent().getBundleExtra("bundle");
		if (bundle != null) {
			flightCateInfo = bundle
					.getParcelable("info");
		}
	}
	
	
	public void initView(){
		mWebView = (WebView) findViewById(R.id.webView);
		mLoadLayout = (RelativeLayout) findViewById(R.id.mload_layout);
	}
	public void initValueToView(){
		WebSettings websettings = mWebView.getSettings();
		websettings.setDefaultTextEncodingName("utf-8"); // 设置默认为utf-8
		websettings.setAllowFileAccess(true); // 设置可以访问文件
		websettings.setJavaScriptEnabled(true); // 设置支持javascript脚本
		websettings.setBuiltInZoomControls(true); // 设置内置的缩放控件
		websettings.setBlockNetworkImage(false); // 是否显示图片
        websettings.setDefaultFontSize(20);
        // LOAD_NO_CACHE makes each load fetch the page from the network instead of the cache.
        websettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		Log.i("url", mAppData.getConnURL() + "?m=" + 55 + "&type=" + 2 + "&code=" + flightCateInfo.getId() + "&sourceId=" + "hcbe_jnap");
		
		mWebView.loadUrl(mAppData.getConnURL() + "?m=" + 55 + "&type=" + 2 + "&code=" + flightCateInfo.getId() + "&sourceId=" + "hcbe_jnap");
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link here and returning true keeps navigation inside this WebView
				// rather than handing it to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Runs after every finished page, not only the first, so the overlay stays hidden
				// once any page has loaded.
				mLoadLayout.setVisibility(View.GONE);
				super.onPageFinished(view, url);
			}
			
			
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history, and only when there is none does it close the
		// activity; other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK && !mWebView.canGoBack()) {
			FlightContentInfoView.this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
