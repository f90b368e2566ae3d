/*
 * Contract for making HTTP calls with OAuth credentials: each method takes a URL and name-value
 * parameters, returns the response as a String and may throw any Exception.
 */
package com.telvirex.sdsj.weibo.api;

import com.telvirex.sdsj.weibo.beans.OAuth;

import java.util.List;

import org.apache.http.NameValuePair;

public interface RequestAPI {

	public void shutdownConnection();
	
	public String postContent(String http_url, List<NameValuePair> pairs, OAuth oAuth) throws Exception;

	public String getResource(String http_url, List<NameValuePair> pairs, OAuth oAuth) throws Exception ;
	
	public String postFile(String http_url, List<NameValuePair> fileParam, List<NameValuePair> pairs, OAuth oAuth) throws Exception ;
	
}
