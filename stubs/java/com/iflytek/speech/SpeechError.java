// Stand-in for the iFlytek speech SDK's SpeechError: why a recognition session ended without a
// result.
package com.iflytek.speech;

public class SpeechError {
    private final int mErrorCode;
    private final String mErrorDesc;

    public SpeechError(int errorCode, String errorDesc) {
        mErrorCode = errorCode;
        mErrorDesc = errorDesc;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorDesc() {
        return mErrorDesc;
    }
}
