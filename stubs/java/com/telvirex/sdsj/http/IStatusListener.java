// Stand-in for the connection framework's IStatusListener that the Renren SDK pieces report to
// (the SDK is not available here).
package com.telvirex.sdsj.http;

public interface IStatusListener {

	public void onTimeOut(String strMess);

	public void onConnError(String strMess);

	public void onGetData(Object data);

	public void onGetDataError(String strMess);
}
