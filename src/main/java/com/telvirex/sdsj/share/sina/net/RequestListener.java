package com.telvirex.sdsj.share.sina.net;

import com.telvirex.sdsj.share.sina.WeiboException;

import java.io.IOException;

/**
 * RequestListener 用来监听异步请求。
 */
public interface RequestListener {

	/**
	 * @param response
	 *            服务器响应的字符串。
	 * */
	public void onComplete(final String response);

	/**
	 * @param e
	 *            I/O异常。
	 * */
	public void onIOException(final IOException e);

	/**
	 * @param e
	 *            连接微博出错的异常。
	 * */
	public void onError(final WeiboException e);
}
