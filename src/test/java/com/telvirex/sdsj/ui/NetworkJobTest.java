/*
 * Checks that the main menu reacts to a connectivity broadcast. The shadow `ConnectivityManager`
 * is set to report no active network and the broadcast is sent; the screen the menu then starts
 * must be the offline notice.
 */
package com.telvirex.sdsj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.ServerCase;

import org.junit.Test;

/** J3: losing connectivity on the main menu opens the offline notice. */
public class NetworkJobTest extends ServerCase {

    @Test
    public void losingConnectivityOpensTheNetworkNotice() throws Exception {
        Activity main = start(MainActivity.class, new Intent(context, MainActivity.class));
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Activity notice = follow(main);
        assertEquals(NetworkNoticeActivity.class, notice.getClass());

        // Cancel only closes the notice; the test checks that it finishes, not where control goes
        // next.
        notice.findViewById(R.id.cancel).performClick();
        assertTrue(notice.isFinishing());
    }
}
