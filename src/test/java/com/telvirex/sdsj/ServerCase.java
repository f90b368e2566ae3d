package com.telvirex.sdsj;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.AirServer;

/**
 * A job test's frame: the replacement server on 127.0.0.1, the app pointed at it, a device id,
 * and ways to wait for the app's requests and to follow the screens it starts.
 */
@RunWith(AppTestRunner.class)
public abstract class ServerCase {

    protected Context context;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        int port = AirServer.start(0);
        System.setProperty("sdsj.nav.url", "http://127.0.0.1:" + port + "/airticket_nav/nav");
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID,
                "3f2a9c41d07b8e65");
    }

    @After
    public void stopServer() {
        AirServer.stop();
    }

    /**
     * Runs the main looper, its clock 50 ms on a turn, until the condition holds (the app's
     * requests run on real threads).
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("waited in vain for " + what);
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The class that answers an intent, as the manifest resolves it. */
    protected Class<? extends Activity> resolve(Intent intent) throws ClassNotFoundException {
        if (intent.getComponent() != null) {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        }
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no screen answers " + intent.getAction(), info);
        return Class.forName(info.activityInfo.name).asSubclass(Activity.class);
    }

    /** Waits for the screen that {@code from} starts, and starts it with that intent. */
    protected Activity follow(Activity from) throws ClassNotFoundException {
        Intent[] next = new Intent[1];
        waitFor("a screen started by " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return start(resolve(next[0]), next[0]);
    }
}
