/*
 * Receives a Renren request's outcome: the response string, a thrown fault, or a RenrenError.
 */
package com.telvirex.sdsj.share.renren;

import com.telvirex.sdsj.share.renren.exception.RenrenError;

public interface RequestListener {

	public void onComplete(String response);

	public void onFault(Throwable fault);

	public void onRenrenError(RenrenError renrenError);
}
