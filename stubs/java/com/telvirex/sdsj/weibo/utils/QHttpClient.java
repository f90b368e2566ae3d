// Stand-in for the Tencent Weibo SDK's QHttpClient (the SDK is not available here).
package com.telvirex.sdsj.weibo.utils;

/**
 * The HTTP client a request can be given; the stand-in's requests go to no server.
 */
public class QHttpClient {
}
