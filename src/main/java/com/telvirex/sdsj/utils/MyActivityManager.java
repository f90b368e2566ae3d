/*
 * Keeps one app-wide stack of open activities. Screens push themselves on create and remove
 * themselves on destroy. The bulk methods finish screens and drop them from the stack themselves,
 * so the later onDestroy removal finds nothing left to remove.
 */
package com.telvirex.sdsj.utils;

import android.app.Activity;
import android.content.Intent;

import com.telvirex.sdsj.ui.MainActivity;
import com.telvirex.sdsj.ui.NetworkNoticeActivity;
import com.telvirex.sdsj.ui.WelcomeMain;

import java.util.Stack;

/**
 * The stack of open screens. Screens push themselves in onCreate and remove themselves in
 * onDestroy; the methods below finish several at once.
 */
public class MyActivityManager {

	private static MyActivityManager instance;

	/**
	 * Stack is a Vector, so add pushes on top, and removal by index or by object is allowed.
	 */
	private Stack<Activity> activityStack = new Stack<Activity>();

	private MyActivityManager() {
	}

	public static synchronized MyActivityManager getScreenManager() {
		if (instance == null) {
			instance = new MyActivityManager();
		}
		return instance;
	}

	public void pushActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * Only forgets the screen; it is called from onDestroy, so nothing is finished here.
	 */
	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * Finishes every open screen, as the app does before it ends its process.
	 */
	public void popAllActivity() {
		while (!activityStack.isEmpty()) {
			// Each screen is popped before finish is called, so a removeActivity from that
			// screen's onDestroy is a no-op.
			activityStack.pop().finish();
		}
	}

	/**
	 * Finishes every screen but the home screens (the main menu and the other home, WelcomeMain).
	 * When neither is open, the main menu is started from the given screen.
	 */
	public void backhomeActivity(Activity activity) {
		boolean hasHome = false;
		// Walks from the top down so that removing index i does not shift the indexes still to be
		// visited. The passed-in screen is finished too if it is on the stack and is not a home
		// screen.
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			Activity a = activityStack.get(i);
			if (a instanceof MainActivity || a instanceof WelcomeMain) {
				hasHome = true;
			} else {
				activityStack.remove(i);
				a.finish();
			}
		}
		if (!hasHome) {
			Intent intent = new Intent(activity, MainActivity.class);
			// CLEAR_TOP brings back an existing MainActivity instead of stacking a second one.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
		}
	}

	/**
	 * Closes the no-network notice, however many times it was opened.
	 */
	public void removeNetworkNotice() {
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			Activity a = activityStack.get(i);
			if (a instanceof NetworkNoticeActivity) {
				activityStack.remove(i);
				a.finish();
			}
		}
	}
}
