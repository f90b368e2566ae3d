// Stand-in for the QQ Connect SDK's UiError (the SDK is not available here).
package com.tencent.tauth;

public class UiError {
}
