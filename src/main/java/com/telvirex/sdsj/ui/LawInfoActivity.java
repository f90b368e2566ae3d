/*
 * Shows the web page named by the url extra, keeps every followed link in the same WebView, and
 * hides the loading layout once a page has finished.
 */
package com.telvirex.sdsj.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.telvirex.sdsj.R;

/**
 * 法律法规
 * 
 */
public class LawInfoActivity extends MyActivity {

	private WebView law;
	private RelativeLayout mloadLayout;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.activity_law);
		setActivityName("法律条款");
		initValue();
		init();
	}

	public void initValue() {
		url = getIntent().getStringExtra("url"); // 网页url
	}

	private void init() {
		law = (WebView) findViewById(R.id.law_webView);
		mloadLayout = (RelativeLayout) findViewById(R.id.mload_layout);

		law.getSettings().setJavaScriptEnabled(true); // 支持JavaScript
		law.loadUrl(url); // 加载网页
		law.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Each link is loaded into this same view, and returning true stops the system
				// from handling it, so no outside browser opens.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// The loading layout is hidden after the first finished page and stays hidden for
				// later pages.
				mloadLayout.setVisibility(View.GONE);
				super.onPageFinished(view, url);
			}
		});

		law.requestFocusFromTouch();
	}
}
