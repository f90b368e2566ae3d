/*
 * Checks the helper rules the screens rely on: validation of id and mobile numbers, the saved
 * device and server url, which count only for the current device, and MyActivityManager's return
 * home, which finishes the open screens and starts MainActivity. Each test calls the static
 * helpers directly with the application context.
 */
package com.telvirex.sdsj.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.telvirex.sdsj.AppTestRunner;
import com.telvirex.sdsj.ui.MainActivity;
import com.telvirex.sdsj.ui.NetworkNoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The checks and records that the jobs rest on: id and mobile numbers, the saved device, the screen stack. */
@RunWith(AppTestRunner.class)
public class RulesTest {

    @Test
    public void idNumbersNeedTheirCheckCharacterAndMobilesElevenDigits() {
        // An 18-digit id passes with its check character X in either case and fails when that
        // character is changed to 1; the 15-digit form passes, and 14 digits fail.
        assertTrue(ValidateUtil.personIdValidation("11010519491231002X"));
        assertTrue(ValidateUtil.personIdValidation("11010519491231002x"));
        assertFalse(ValidateUtil.personIdValidation("110105194912310021"));
        assertTrue(ValidateUtil.personIdValidation("110105491231002"));
        assertFalse(ValidateUtil.personIdValidation("11010549123100"));
        // A mobile number needs eleven digits and a leading 1; ten digits fail, and so does a
        // leading 2.
        assertTrue(DateUtils.mobilePhoneValidate("13800138000"));
        assertFalse(DateUtils.mobilePhoneValidate("1380013800"));
        assertFalse(DateUtils.mobilePhoneValidate("23800138000"));
    }

    @Test
    public void theSavedServerCountsOnlyForThisDevice() {
        Context context = RuntimeEnvironment.getApplication();
        // The Android id is set before any check; nothing has been saved yet, so the first check
        // fails.
        ApplicationData.setAndroidId("3f2a9c41d07b8e65");
        assertFalse(DataTools.checkSavedDeviceInfo(context));
        DataTools.saveDeviceInfo(context, "another-device", "http://127.0.0.1:1/airticket/server");
        assertFalse(DataTools.checkSavedDeviceInfo(context));
        // Only a record saved under getOtherMac's value counts, and after that its server url is
        // read back.
        DataTools.saveDeviceInfo(context, DataTools.getOtherMac(), "http://127.0.0.1:1/airticket/server");
        assertTrue(DataTools.checkSavedDeviceInfo(context));
        assertEquals("http://127.0.0.1:1/airticket/server", DataTools.getServiceUrl(context));
    }

    @Test
    public void homeFinishesTheOtherScreensAndOpensTheMenuWhenNoneIsOpen() {
        MyActivityManager screens = MyActivityManager.getScreenManager();
        // The manager is one shared instance, so its stack is emptied before the test pushes onto
        // it.
        screens.popAllActivity();
        // The test never pushes the notice screen, yet backhomeActivity must finish it as well.
        Activity notice = Robolectric.buildActivity(NetworkNoticeActivity.class).create().get();
        Activity other = Robolectric.buildActivity(Activity.class).create().get();
        screens.pushActivity(other);
        screens.backhomeActivity(other);
        assertTrue(notice.isFinishing());
        assertTrue(other.isFinishing());
        // The pushed screen is the one that starts MainActivity as it finishes.
        assertEquals(MainActivity.class.getName(),
                shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }
}
