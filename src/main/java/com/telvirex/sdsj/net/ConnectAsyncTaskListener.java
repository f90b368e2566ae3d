package com.telvirex.sdsj.net;

/**
 * Result callbacks of ConnectAsyncTask, called on the UI thread from onPostExecute.
 */
public interface ConnectAsyncTaskListener {

	/**
	 * The server answered with iRtn 0. data is the reply object of the request's connect type.
	 */
	public void onReturnSuccess(Object data);

	/**
	 * The server answered with an error, given by its message.
	 */
	public void onReturnFail(String errorMessage);

	/**
	 * The connection failed or timed out. The argument is the request's connect type.
	 */
	public void onConnectionAborted(int result);
}
