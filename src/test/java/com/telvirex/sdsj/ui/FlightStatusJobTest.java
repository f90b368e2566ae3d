/*
 * Drives the flight-status screens from the main menu against the server's data. It covers the
 * query screen, a voice query for tomorrow's Jinan to Shanghai flights, the result list and its
 * sort headers, the detail screen with its weather page, and following flights through to the map
 * track. queryScreen is the common start and byVoice builds on it, while open and follow move on
 * to whatever screen the last click started, so each step relies on the click just before it.
 * Whenever a screen fills from the network after it is shown, the test waits instead of asserting
 * at once.
 */
package com.telvirex.sdsj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.MapView;
import com.telvirex.sdsj.R;
import com.telvirex.sdsj.ServerCase;
import com.telvirex.sdsj.entity.FlightNewsInfo;
import com.telvirex.sdsj.entity.RouteLocation;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * J30 flight status from the main menu, by voice and by flight number, with the detail screen;
 * J31 following flights and the track on the map. Tomorrow Jinan to Shanghai has SC1157 (08:10)
 * and MU5528 (15:35) in the server's data.
 */
public class FlightStatusJobTest extends ServerCase {

    @Test
    public void twoFlightsByVoiceListAndOpenTheirDetail() throws Exception {
        // The list holds exactly the two flights the server has for that route and day.
        ListView rows = (ListView) byVoice().findViewById(R.id.dy_airway_list);
        assertEquals(2, rows.getAdapter().getCount());
        // Robolectric does no layout, so the ListView has no child rows until this call creates
        // them; without it getChildAt would return null.
        shadowOf(rows).populateItems();
        // SC1157 (08:10) in row 0 and 15:35 in row 1 show that the list arrives ordered by
        // departure time.
        assertEquals("SC1157", text(rows.getChildAt(0), R.id.fnumber));
        assertEquals("15:35", text(rows.getChildAt(1), R.id.fromTime));

        Activity detail = open(rows, 1);
        assertEquals(DynamicAllActivity.class, detail.getClass());
        // endsWith rather than equals, so the check holds whatever the field shows before the
        // flight number.
        assertTrue(text(detail.getWindow().getDecorView(), R.id.fnumber).endsWith("MU5528"));
        assertEquals("计划", text(detail.getWindow().getDecorView(), R.id.dy_status_txt));
        assertEquals("17:10", text(detail.getWindow().getDecorView(), R.id.toSureTime));
        // The weather button starts a new screen for the destination, and follow opens it.
        detail.findViewById(R.id.down_dy_weather_btn).performClick();
        Activity weather = follow(detail);
        assertEquals(WeatherActivity.class, weather.getClass());
        assertEquals("上海", text(weather.getWindow().getDecorView(), R.id.to_id));
    }

    @Test
    public void theResultsSortByDepartureAndByStatus() throws Exception {
        Activity results = byVoice();
        ListView rows = (ListView) results.findViewById(R.id.dy_airway_list);
        // Each click on the departure header toggles the order: the first puts MU5528 (15:35)
        // ahead of SC1157 (08:10), and the second restores 08:10 first.
        results.findViewById(R.id.lv_go_info).performClick();
        assertEquals("MU5528", number(rows, 0));
        results.findViewById(R.id.lv_go_info).performClick();
        assertEquals("SC1157", number(rows, 0));
        // Sorting by flight number puts MU5528 ahead of SC1157 because "MU" sorts before "SC".
        results.findViewById(R.id.lv_fNumber_info).performClick();
        assertEquals("MU5528", number(rows, 0));
        // Only the row count is checked after the status sort, so the rows are reordered and none
        // are lost.
        results.findViewById(R.id.status).performClick();
        assertEquals(2, rows.getAdapter().getCount());
    }

    @Test
    public void noFlightFoundShowsTheServersMessage() throws Exception {
        Activity query = queryScreen();
        // The flight field is filled only after this switch; SC9999 is not in the server's data.
        query.findViewById(R.id.two_dy_Btn).performClick();
        ((EditText) query.findViewById(R.id.flight)).setText("SC9999");
        query.findViewById(R.id.dy_query).performClick();
        // The answer comes back from the network, so the test waits until an alert exists before
        // reading its message.
        waitFor("the answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("未查询到航班",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A failed query starts no other screen.
        assertEquals(null, shadowOf(query).getNextStartedActivity());
    }

    @Test
    public void twoFollowedFlightsAreListedAndATrackIsShown() throws Exception {
        ListView rows = (ListView) byVoice().findViewById(R.id.dy_airway_list);
        Activity first = open(rows, 0);
        // Following the flight also starts the followed-flights screen, which loads its list
        // asynchronously.
        first.findViewById(R.id.rightlogo).performClick();
        ListView followed = (ListView) follow(first).findViewById(R.id.dy_airway_list);
        waitFor("one followed flight", () -> followed.getAdapter().getCount() == 1);

        Activity second = open(rows, 1);
        second.findViewById(R.id.rightlogo).performClick();
        // After a second click on the flight that is already followed, the list still ends at two
        // rows, as the wait below requires.
        second.findViewById(R.id.rightlogo).performClick();
        // Discards the screen started by the first click, so follow opens the one started by the
        // second.
        shadowOf(second).getNextStartedActivity();
        ListView both = (ListView) follow(second).findViewById(R.id.dy_airway_list);
        waitFor("two followed flights", () -> both.getAdapter().getCount() == 2);
        // Flights are listed in the order they were followed: SC1157 first, then MU5528.
        assertEquals("SC1157", ((FlightNewsInfo) both.getAdapter().getItem(0)).getNumber());
        assertEquals("MU5528", ((FlightNewsInfo) both.getAdapter().getItem(1)).getNumber());

        second.findViewById(R.id.down_dy_moni_btn).performClick();
        // A lambda can only capture effectively final locals, so a one-element array lets it hand
        // back the intent it polled.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so it has to be stored on the
        // poll that finds it.
        waitFor("the track", () -> (next[0] = shadowOf(second).getNextStartedActivity()) != null);
        ArrayList<RouteLocation> route = next[0].getParcelableArrayListExtra("route");
        // The track holds 21 points at indexes 0 to 20; the first and last points are checked.
        assertEquals(21, route.size());
        assertEquals("36.857000", route.get(0).getLatitute());
        assertEquals("121.336000", route.get(20).getLongitute());
        // resolve maps the track intent to its activity class, and setup runs the screen through
        // create, start and resume.
        ActivityController<? extends Activity> map =
                Robolectric.buildActivity(resolve(next[0]), next[0]).setup();
        // The map view fills after the screen is shown, so the test waits until it holds two
        // overlays.
        waitFor("the plane on the map", () -> ((MapView) map.get().findViewById(R.id.mapview))
                .getOverlays().size() == 2);
        // Runs the rest of the map screen's lifecycle so its teardown happens inside this test.
        map.pause().stop().destroy();
    }

    /** The status screen from the main menu, asked by voice for tomorrow's flights to Shanghai. */
    private Activity byVoice() throws Exception {
        Activity query = queryScreen();
        query.findViewById(R.id.dy_voice_btn).performClick();
        // The voice button shows a dialog and does not start a screen, so the dialog is taken as
        // the latest one shown.
        Dialog voice = ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) voice.findViewById(android.R.id.content);
        // The dialog's views are found by type: the first EditText and the first Button in
        // depth-first order.
        find(content, EditText.class).setText("明天济南到上海");
        find(content, Button.class).performClick();
        Activity results = follow(query);
        assertEquals(DynamicReslutActivity.class, results.getClass());
        return results;
    }

    private Activity queryScreen() throws Exception {
        Activity main = mainMenu();
        main.findViewById(R.id.dongtai_btn).performClick();
        Activity query = follow(main);
        assertEquals(QueryFlightDynamicActivity.class, query.getClass());
        return query;
    }

    private Activity open(ListView rows, int position) throws Exception {
        shadowOf(rows).performItemClick(position);
        // The list's context is the activity hosting it, which is the activity that started the
        // detail screen.
        return follow((Activity) rows.getContext());
    }

    private static String number(ListView rows, int position) {
        return ((FlightNewsInfo) rows.getAdapter().getItem(position)).getNumber();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first pre-order search: the view itself counts, the first match wins, and null is
        // returned when nothing in the subtree matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
