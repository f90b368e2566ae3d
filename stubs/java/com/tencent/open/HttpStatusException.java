// Stand-in for the QQ Connect SDK's HttpStatusException (the SDK is not available here).
package com.tencent.open;

public class HttpStatusException extends Exception {

	private static final long serialVersionUID = 1L;
}
