/*
 * Shows an airport transport web page for a city passed in the intent's "bundle" extra. initValue
 * URL-encodes the city and builds the page address from the application's connection URL.
 * initValueToView sets up the WebView, loads the page and hides the loading layout when a page
 * finishes. The back key walks the WebView's history before it closes the screen.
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
import com.telvirex.sdsj.utils.ApplicationData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 显示机场交通信息的网页页面
 * 
 */
public class CityAirTransport extends MyActivity {
	// 展示网页的webview
	private WebView mWebView;
	// 加载等待的layout
	private RelativeLayout mLoadLayout;

	// 接受到的城市名称
	private String cityName;
	// 加载整个页面的URL
	private String url = "";

	private ApplicationData mAppData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setMyContentView(R.layout.airport_info);
		// 初始化变量
		initValue();
		// 初始化页面
		initView();
		// 初始化页面的数据到View中
		initValueToView();
	}

	public void initView() {
		mWebView = (WebView) findViewById(R.id.webView);
		mLoadLayout = (RelativeLayout) findViewById(R.id.mload_layout);
	}

	public void initValue() {
		mAppData = (ApplicationData) getApplicationContext();
		
		Bundle bundle = getIntent().getBundleExtra("bundle");
		if (bundle!=null) {
			Log.i("city", bundle.getString("city"));
			try {
				// UTF-8 URL encoding turns spaces into "+" and percent-encodes non-ASCII
				// characters so the name can be used as a query value.
				cityName = URLEncoder.encode(bundle.getString("city"), "utf-8");
				Log.i("cityname", cityName);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		// 去掉连接地址的最后一段，拼接机场交通页面的地址
		String[] arrary = mAppData.getConnURL().split("\\/");
		int size = arrary.length - 1;
		String url3="";
		for (int i1 = 0; i1 < size; i1++) {
			url3 += arrary[i1] + "/";
		}
		url = url3
				+ "webview/airporttransportation/list2.jsp?airportName="
				+ cityName;

	}

	public void initValueToView() {
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setAllowFileAccess(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setBlockNetworkImage(false);
		webSettings.setDefaultFontSize(20);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置webview不走缓存
		mWebView.loadUrl(url);
		mWebView.setWebViewClient(new WebViewClient() {

			// Returning true after loadUrl keeps followed links inside this WebView.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			public void onPageFinished(WebView view, String url) {
				// Hides the loading overlay after each page finishes, including pages reached by
				// links.
				mLoadLayout.setVisibility(View.GONE);
				super.onPageFinished(view, url);
			}
		});
	}

	// 监听按下系统键的响应

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back moves through the page history first and closes the screen only when there is no
		// history; other keys go to the default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {

			mWebView.goBack();

		} else if (keyCode == KeyEvent.KEYCODE_BACK
				&& !mWebView.canGoBack()) {

			this.finish();

		} else

			return super.onKeyDown(keyCode, event);

		return true;

	}

	public void onClick(View v) {
		super.onClick(v);
	}
}
