/*
 * Checks start-up, the menu intro and title-bar navigation against the test server. The first test
 * runs SystemInit twice. The first run must fill the city and bank files and pass through the
 * NewFeature intro; the second must go straight to MainActivity. The last test installs a
 * SecurityManager whose checkExit throws, so the exit on a second back press shows up as an
 * exception rather than ending the JVM. The finally block removes that manager.
 */
package com.telvirex.sdsj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.ServerCase;
import com.telvirex.sdsj.utils.FileTools;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * J1: the first run downloads and registers, shows the intro and ends on the main menu; later runs go
 * straight there; the title bar's back and home; back twice exits.
 */
public class StartJobTest extends ServerCase {

    @Test
    public void firstRunDownloadsThenLaterRunGoesStraightToTheMenu() throws Exception {
        Activity init = Robolectric.buildActivity(SystemInit.class).setup().get();
        Activity intro = follow(init);
        assertEquals(NewFeature.class, intro.getClass());
        // The reference data files are filled by the first run before the intro shows.
        assertFalse(FileTools.readAirCityFileData(context).isEmpty());
        assertFalse(FileTools.readBankFileData(context).isEmpty());

        intro.findViewById(R.id.start_button).performClick();
        Activity main = follow(intro);
        assertEquals(MainActivity.class, main.getClass());

        // Run in the same test so the data saved by the first run is present; this run skips the
        // intro.
        Activity again = Robolectric.buildActivity(SystemInit.class).setup().get();
        assertEquals(MainActivity.class, follow(again).getClass());
    }

    @Test
    public void theIntroPagesSurviveTheScreenBeingRecreated() {
        ActivityController<NewFeature> intro = Robolectric.buildActivity(NewFeature.class).setup();
        // recreate destroys and rebuilds the activity; idling the main looper runs the posted work
        // before the image background is checked.
        intro.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(intro.get().findViewById(R.id.feature_img).getBackground());
    }

    @Test
    public void withoutAHeadlineTheMenuStillPlaysItsIntro() throws Exception {
        // The headline request gets an empty answer.
        serveWith("headline|", "");
        Activity main = mainMenu();
        waitFor("the intro", () -> main.findViewById(R.id.logo).getAnimation() != null);
    }

    @Test
    public void titleBarBackAndHomeThenBackTwiceExits() throws Exception {
        Activity main = mainMenu();
        main.findViewById(R.id.hangban_btn).performClick();
        Activity search = follow(main);
        // left_menu and right_log each finish the opened search screen while the main menu stays
        // open.
        search.findViewById(R.id.left_menu).performClick();
        assertTrue(search.isFinishing());

        main.findViewById(R.id.hangban_btn).performClick();
        Activity again = follow(main);
        again.findViewById(R.id.right_log).performClick();
        assertTrue(again.isFinishing());
        assertFalse(main.isFinishing());

        // The first back press does not finish the menu.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertFalse(main.isFinishing());
        System.setSecurityManager(new SecurityManager() {
            // Allows every other permission check, so only an exit is stopped.
            @Override
            public void checkPermission(Permission perm) {
            }

            // Turns System.exit into an exception, which the catch below takes as proof that the
            // app exited.
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
            fail("the second back did not exit");
        } catch (SecurityException exit) {
            // finish was called before the exit was reached.
            assertTrue(main.isFinishing());
        } finally {
            // Removes the manager so the following tests run without it.
            System.setSecurityManager(null);
        }
    }
}
