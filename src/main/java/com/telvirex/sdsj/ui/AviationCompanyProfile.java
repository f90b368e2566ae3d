/*
 * Shows the "about us" web page from the server in a full-screen WebView. It extends Activity
 * directly and hides the window title, so it does not use the shared base screen. initValue builds
 * the URL, initView finds the views, and initValueToView sets up and loads the WebView, in that
 * order.
 */
package com.telvirex.sdsj.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.utils.ApplicationData;

public class AviationCompanyProfile extends Activity {
 
	private WebView mWebView;
	private RelativeLayout mLoadLayout;
	private String mUrl;
	private ApplicationData mData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be called before setContentView, or the window feature can no longer be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aviation_company_profile);
		initValue();
		initView();
		initValueToView();
	}

	public void initValue() {
		mData = (ApplicationData)getApplicationContext();
		String[] arrary = mData.getConnURL().split("\\/");
		int size = arrary.length - 1;
		String baseUrl = "";
		for (int i = 0; i < size; i++) {
			baseUrl += (arrary[i] + "/");
		}
		mUrl = baseUrl + "webview/" + "aircrafttype/" + "aboutus.html";

	}

	public void initView() {
		mLoadLayout = (RelativeLayout) findViewById(R.id.mloadLayout);
		mWebView = (WebView) findViewById(R.id.air_webView);
	}

	public void initValueToView() {
		WebSettings settings = mWebView.getSettings();
		settings.setDefaultTextEncodingName("utf-8"); 
		settings.setAllowFileAccess(true);
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setBlockNetworkImage(false);
		settings.setDefaultFontSize(20);
		// Bypasses the cache, so the page is fetched from the network on every load.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		mWebView.loadUrl(mUrl);
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Hides the loading overlay once any page finishes.
				mLoadLayout.setVisibility(View.GONE);
				super.onPageFinished(view, url);
			}

		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isBack = true;
		// Back goes to the previous web page while there is one, and closes the activity
		// otherwise.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack();
		} else if (keyCode == KeyEvent.KEYCODE_BACK
				&& !mWebView.canGoBack()) {
			finish();
		} else {
			isBack = super.onKeyDown(keyCode, event);
		}
		return isBack;
	}

}
