package com.telvirex.sdsj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.ServerCase;
import com.telvirex.sdsj.utils.FileTools;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J1: first run downloads and registers, shows the intro, ends on the main menu; later runs go straight there. */
public class StartJobTest extends ServerCase {

    @Test
    public void firstRunDownloadsThenLaterRunGoesStraightToTheMenu() throws Exception {
        Activity init = Robolectric.buildActivity(SystemInit.class).setup().get();
        Activity intro = follow(init);
        assertEquals(NewFeature.class, intro.getClass());
        assertFalse(FileTools.readAirCityFileData(context).isEmpty());
        assertFalse(FileTools.readBankFileData(context).isEmpty());

        intro.findViewById(R.id.start_button).performClick();
        Activity main = follow(intro);
        assertEquals(MainActivity.class, main.getClass());

        Activity again = Robolectric.buildActivity(SystemInit.class).setup().get();
        assertEquals(MainActivity.class, follow(again).getClass());
    }
}
