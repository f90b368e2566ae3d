/*
 * Shows one aircraft's detail page in a WebView. The AirCraft comes from the "aircraft" parcelable
 * inside the intent's "bundle" extra. initValue must run before initView, because initView loads
 * the url it sets. The back key steps through WebView history before it closes the screen.
 */
package com.telvirex.sdsj.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.AirCraft;
import com.telvirex.sdsj.utils.ApplicationData;

public class AirCraftInfoView extends MyActivity {
	private WebView mCraftWebView;
	private String url = "";
	private AirCraft aircraft;
	private ApplicationData mData;
	private RelativeLayout mloadLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.airport_info);
		setActivityName("详细信息");
		Bundle bundle = getIntent().getBundleExtra("bundle");
		mData = (ApplicationData) getApplicationContext();
		if (bundle != null) {
			aircraft = (AirCraft) bundle.getParcelable("aircraft");
		}
		initValue();
		initView();
	}

	public void initValue() {
		// Assumes the bundle extra was present; otherwise aircraft is still null here.
		url = aircraft.getWebviewPath();
		if (url.equals("")) {
			// 默认页面
			String[] arrary = mData.getConnURL().split("\\/");
			int size = arrary.length - 1;
			String baseUrl = "";
			for (int i = 0; i < size; i++) {
				baseUrl += (arrary[i] + "/");
			}
			url = baseUrl + "webview/" + "aircrafttype/" + "common.html";
		}

	}

	public void initView() {
		mCraftWebView = (WebView) findViewById(R.id.webView);
		mloadLayout = (RelativeLayout) findViewById(R.id.mload_layout);
		mCraftWebView.getSettings().setJavaScriptEnabled(true);
		mCraftWebView.loadUrl(url);
		mCraftWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// Every link followed inside the page loads in this same WebView instead of an
				// external browser.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Hides the loading overlay once any page finishes loading.
				mloadLayout.setVisibility(View.GONE);
				super.onPageFinished(view, url);
			}

		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isBack = true;
		// Back goes to the previous web page while there is one, and closes the activity
		// otherwise. Both cases report the key as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK && mCraftWebView.canGoBack()) {
			mCraftWebView.goBack();
		} else if (keyCode == KeyEvent.KEYCODE_BACK
				&& !mCraftWebView.canGoBack()) {
			finish();
		} else {
			isBack = super.onKeyDown(keyCode, event);
		}
		return isBack;
	}

}
