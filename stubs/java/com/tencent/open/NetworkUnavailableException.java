// Stand-in for the QQ Connect SDK's NetworkUnavailableException (the SDK is not available here).
package com.tencent.open;

public class NetworkUnavailableException extends Exception {

	private static final long serialVersionUID = 1L;
}
