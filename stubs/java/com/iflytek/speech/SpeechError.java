// Stand-in for the iFlytek speech SDK's SpeechError: a recognition session ended without a
// result.
package com.iflytek.speech;

public class SpeechError {
}
