/*
 * Receives an HTTP request's outcome: the response, an IOException or a FileNotFoundException,
 * each passed with the caller's state object.
 */
package com.telvirex.sdsj.share.tencent.http;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * http请求接口
 */
public interface IRequestListener {

    public void onComplete(String response, Object state);

    public void onIOException(IOException e, Object state);

    public void onFileNotFoundException(FileNotFoundException e, Object state);
}
