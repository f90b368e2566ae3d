// Stand-in for the Tencent Weibo SDK's OAuth bean (the SDK is not available here).
package com.telvirex.sdsj.weibo.beans;

import java.io.Serializable;

/**
 * The authorisation that signs a request; OAuthV2 holds the OAuth 2 one.
 */
public class OAuth implements Serializable {

	private static final long serialVersionUID = 1L;
}
