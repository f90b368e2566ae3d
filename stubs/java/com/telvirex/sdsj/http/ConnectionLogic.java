// Stand-in for the connection framework's ConnectionLogic that runs the Renren SDK's requests
// (the SDK is not available here).
package com.telvirex.sdsj.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the added requests one after another on a worker thread.
 */
public class ConnectionLogic {

	private static ConnectionLogic instance;

	private ExecutorService mExecutor = Executors.newSingleThreadExecutor();

	private ConnectionLogic() {
	}

	public static synchronized ConnectionLogic getInstance() {
		if (instance == null) {
			instance = new ConnectionLogic();
		}
		return instance;
	}

	public void addRequest(Runnable request) {
		mExecutor.execute(request);
	}
}
