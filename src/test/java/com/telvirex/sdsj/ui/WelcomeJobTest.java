/*
 * Opens the welcome screen by its intent action after SystemInit has run, then waits for the
 * headline to load and for the app's city name to become 济南 from the location fix. The first test
 * also checks that the hotline tile opens MainActivity. The second changes the server's answer
 * first and requires only that locating still works.
 */
package com.telvirex.sdsj.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.ServerCase;
import com.telvirex.sdsj.utils.IntentAction;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J5: the other home screen shows the headline and the location, and its tiles open their screens. */
public class WelcomeJobTest extends ServerCase {

    @Test
    public void welcomeShowsHeadlineAndLocationAndATileOpensItsScreen() throws Exception {
        // SystemInit is set up and the screen it starts is followed before the welcome screen is
        // started.
        follow(Robolectric.buildActivity(SystemInit.class).setup().get());
        Intent intent = new Intent(IntentAction.WELCOME_MAIN);
        Activity welcome = start(resolve(intent), intent);

        TextView title = (TextView) welcome.findViewById(R.id.main_info_title);
        waitFor("the headline", () -> title.getText().length() > 0);
        assertEquals("机场公告", title.getText().toString());
        assertEquals("济南机场新航季开通多条国内航线，欢迎旅客乘机。",
                ((TextView) welcome.findViewById(R.id.main_info_content)).getText().toString());
        waitFor("the location", () -> "济南".equals(app().getCityName()));

        welcome.findViewById(R.id.hotline_btn).performClick();
        assertEquals(MainActivity.class, follow(welcome).getClass());
    }

    @Test
    public void withoutAHeadlineWelcomeStillLocates() throws Exception {
        // Changes what the server answers before any screen starts; afterwards only the location
        // is checked.
        serveWith("headline|", "");
        follow(Robolectric.buildActivity(SystemInit.class).setup().get());
        Intent intent = new Intent(IntentAction.WELCOME_MAIN);
        start(resolve(intent), intent);
        waitFor("the location", () -> "济南".equals(app().getCityName()));
    }
}
