// Stand-in for the Renren SDK's UsersGetInfoRequestParam (the SDK is not available here).
package com.telvirex.sdsj.share.renren;

/**
 * The request for the signed-in user's profile; the stand-in asks for no fields.
 */
public class UsersGetInfoRequestParam {
}
