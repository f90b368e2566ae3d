/*
 * Shows a fixed seat-selection web page in a WebView with JavaScript enabled and hides a loading
 * overlay once a page finishes. Links open in the same WebView, and Back steps through its history
 * before closing the screen.
 */
package com.telvirex.sdsj.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.telvirex.sdsj.R;

/**
 * 网页选座界面
 * 
 */
public class FlightSeatBook extends MyActivity {

    private WebView mWebview;
    private String url;
    private RelativeLayout mLoadLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	setMyContentView(R.layout.airport_info);
	initValue();
	initView();
    }

    public void initValue() {
	url = "http://mcki.travelsky.com/mcki?sysName=SCP2C";
    }

    public void initView() {

	mWebview = (WebView) findViewById(R.id.webView);
	mLoadLayout = (RelativeLayout) findViewById(R.id.mload_layout);

	mWebview.getSettings().setJavaScriptEnabled(true);
	mWebview.loadUrl(url);
	mWebview.setWebViewClient(new WebViewClient() {

	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true after loadUrl keeps followed links inside this WebView instead of handing
		// them to another app.
		view.loadUrl(url);
		return true;
	    }

	    @Override
	    public void onPageFinished(WebView view, String url) {
		mLoadLayout.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	    }

	});
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
	// Back returns to the previous page while history exists and otherwise finishes the screen;
	// other keys go to the superclass.
	if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebview.canGoBack()) {
	    mWebview.goBack();
	    return true;
	} else if ((keyCode == KeyEvent.KEYCODE_BACK)
		&& !mWebview.canGoBack()) {
	    finish();
	    return true;
	} else
	    return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {

	super.onClick(v);
    }

}
