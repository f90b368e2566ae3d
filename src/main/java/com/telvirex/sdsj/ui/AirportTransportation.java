/*
 * Loads the URL from the "url" intent extra into a WebView, but only when it points at the same
 * server as the app's connection URL. Otherwise the activity finishes in onCreate without building
 * its view. The back key and clicks routed here both step back through WebView history, or close
 * the screen when there is none.
 */
package com.telvirex.sdsj.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.utils.ApplicationData;

public class AirportTransportation extends MyActivity implements View.OnClickListener {

	private WebView mTrafficWebview;
	private String url = "";
	private RelativeLayout mloadLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.airport_info);
		setActivityName("详细信息");
		initValue();
		// An empty url means the extra was missing or rejected. Returning here keeps initView from
		// running.
		if (url.length() == 0) {
			finish();
			return;
		}
		initView();

	}

	public void initValue() {
		String extra = this.getIntent().getStringExtra("url");
		url = isServerUrl(extra) ? extra : "";
	}

	private boolean isServerUrl(String target) {
		if (target == null) {
			return false;
		}
		Uri base = Uri.parse(((ApplicationData) getApplicationContext()).getConnURL());
		Uri uri = Uri.parse(target);
		return base.getScheme() != null
				&& base.getScheme().equalsIgnoreCase(uri.getScheme())
				&& base.getHost() != null
				&& base.getHost().equalsIgnoreCase(uri.getHost())
				&& base.getPort() == uri.getPort();
	}

	public void initView() {
		mTrafficWebview = (WebView) findViewById(R.id.webView);
		mloadLayout = (RelativeLayout) findViewById(R.id.mload_layout);
		mTrafficWebview.getSettings().setJavaScriptEnabled(true);
		mTrafficWebview.loadUrl(url);
		mTrafficWebview.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// Links followed from the loaded page open in this WebView without passing through
				// isServerUrl.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				mloadLayout.setVisibility(View.GONE);
				super.onPageFinished(view, url);
			}

		});
		// Gives the WebView focus so the page can take touch and key input at once.
		mTrafficWebview.requestFocusFromTouch();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isBack = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && mTrafficWebview.canGoBack()) {
			mTrafficWebview.goBack();
		} else if (keyCode == KeyEvent.KEYCODE_BACK
				&& !mTrafficWebview.canGoBack()) {
			finish();
		} else {
			isBack = super.onKeyDown(keyCode, event);
		}
		return isBack;
	}

	/**
	 * Any click handled here acts like the back key and does not call the base class.
	 */
	@Override
	public void onClick(View v) {
		if (mTrafficWebview.canGoBack()) {
			mTrafficWebview.goBack();
		} else {
			finish();
		}
	}

}
