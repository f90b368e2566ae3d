/*
 * Drives the flight search screen and its result lists under Robolectric: city and date pickers,
 * voice input, one-way and round-trip queries, sorting, day stepping, cabin choice and the
 * hand-off to the guest login screen. Pickers are started for a result, so answer runs each one by
 * hand and feeds its result back with a pause and resume of the asking screen. Queries are checked
 * through the FlightQueryBean each result screen receives in its intent, and rows are read from
 * the airway_list adapter. serveWith changes a served flight line to test one flight's data.
 */
package com.telvirex.sdsj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.ServerCase;
import com.telvirex.sdsj.entity.AirCityInfo;
import com.telvirex.sdsj.entity.FlightInfo;
import com.telvirex.sdsj.entity.FlightQueryBean;
import com.telvirex.sdsj.entity.FlightTicketQueryBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/** J6 search flights, J7 choose a one-way flight, J8 choose round-trip flights. */
public class FlightSearchJobTest extends ServerCase {

    @Test
    public void aOneWaySearchPicksReachableCitiesADateAndACabinWithWeather() throws Exception {
        FlightQueryActivity query = search();
        // The origin defaults to the located city that search() waits for.
        assertEquals("济南", text(query, R.id.from_city));
        query.findViewById(R.id.to_city).performClick();
        answer(query, picker -> {
            List<String> offered = cities(picker);
            // The destination picker leaves out the origin city.
            assertFalse(offered.contains("济南"));
            assertTrue(offered.contains("上海"));
            city(picker, "北京首都");
        });
        ImageView toWeather = (ImageView) query.findViewById(R.id.flight_to_weather_log);
        // The forecast screen is opened only after both weather icons have loaded.
        waitFor("both weather icons", () -> toWeather.getDrawable() != null
                && ((ImageView) query.findViewById(R.id.flight_from_weather_log)).getDrawable() != null);
        toWeather.performClick();
        ViewPager forecast = (ViewPager) follow(query).findViewById(R.id.viewPager);
        // The forecast pager's first page names the city, 北京, not the airport 北京首都 that was
        // picked.
        assertEquals("北京", text(forecast.getChildAt(0), R.id.city));
        date(query, R.id.from_date_layout, day(1));
        // The economy click shows up below as seat class F in the bean and as an economy first
        // seat in the first row.
        query.findViewById(R.id.tourist_cabin).performClick();
        query.findViewById(R.id.query).performClick();

        QueryOneWayFlight list = (QueryOneWayFlight) follow(query);
        FlightQueryBean asked = bean(list);
        assertEquals(0, asked.getAirType());
        assertEquals(yyyyMMdd(day(1)), asked.getFromDate());
        // A one-way bean carries an empty back date.
        assertEquals("", asked.getBackDate());
        assertEquals("F", asked.getSeatClassType());
        assertEquals("经济舱", flights(rows(list)).get(0).getSeatInfos().get(0).getSeatName());
        assertTrue(rows(list).getAdapter().getCount() > 1);
    }

    @Test
    public void aSpokenRoundTripSearchesEachLegOnItsOwnDay() throws Exception {
        FlightQueryActivity query = search();
        // say types into the latest dialog, so the voice button is clicked before each say.
        query.findViewById(R.id.flight_voice_btn).performClick();
        // before holds the current alert so that notice waits for a newer one; an unclear phrase
        // yields voice_failed_notice.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        say("听不清");
        assertEquals(query.getString(R.string.voice_failed_notice), notice(before));

        query.findViewById(R.id.flight_voice_btn).performClick();
        // A phrase that parses skips the pickers and opens QueryRoundTripFlight directly, with day
        // 1 out and day 2 back.
        say("明天从济南到北京，后天返回");
        QueryRoundTripFlight trip = (QueryRoundTripFlight) follow(query);
        FlightQueryBean asked = bean(trip);
        assertEquals(1, asked.getAirType());
        assertEquals("TNA", asked.getFromCity());
        assertEquals("PEK", asked.getToCity());
        assertEquals(yyyyMMdd(day(1)), asked.getFromDate());
        assertEquals(yyyyMMdd(day(2)), asked.getBackDate());
    }

    @Test
    public void aOneWayFlightIsSortedMovedADayGivenACabinAndPricedForAGuest() throws Exception {
        FlightQueryActivity query = route("北京首都", day(1));
        query.findViewById(R.id.query).performClick();
        QueryOneWayFlight list = (QueryOneWayFlight) follow(query);

        // The view tagged ADD moves the search one day forward, and the title mName then carries
        // day 2 as yyyy-MM-dd.
        list.findViewById(R.id.query_one_layout).findViewWithTag("ADD").performClick();
        waitFor("the next day's flights", () -> rows(list).getAdapter().getCount() > 1);
        assertTrue(text(list, R.id.mName).contains(new SimpleDateFormat("yyyy-MM-dd").format(day(2).getTime())));
        // The assertion below holds when rows run from high price to low, with equal prices
        // allowed.
        list.findViewById(R.id.price_info_btn).performClick();
        List<FlightInfo> shown = flights(rows(list));
        // price reads each flight's passenger seat pmPrice, so every shown flight needs one set.
        assertTrue(price(shown.get(0)) >= price(shown.get(shown.size() - 1)));

        ListView rows = rows(list);
        // more_seat on row 0 opens a cabin picker. Item 1 picks that flight's second seat, whose
        // pmPrice then ends the flight_price text.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.more_seat).performClick();
        answer(list, seats -> {
            ListView cabins = (ListView) seats.findViewById(R.id.airway_list);
            cabins.performItemClick(null, 1, 1);
        });
        // shown was read before the cabin choice, but it holds the same FlightInfo objects the
        // adapter gives, so its seats match.
        String cabin = shown.get(0).getSeatInfos().get(1).getSeatCode();
        assertTrue(text(list, R.id.flight_price).endsWith(shown.get(0).getSeatInfos().get(1).getPmPrice()));

        // bottom_layout goes on without a login, to the NON_MEMBER_LOGIN action with the priced
        // bean.
        list.findViewById(R.id.bottom_layout).performClick();
        Intent guest = next(list);
        assertEquals("telvirex.sdsj.intent.action.NON_MEMBER_LOGIN_ACTIVITY", guest.getAction());
        FlightTicketQueryBean priced = guest.getBundleExtra("bundle").getParcelable("flightTaxQueryBean");
        assertEquals(shown.get(0).getfNumber(), priced.getFromFlightInfo().getfNumber());
        assertEquals(cabin, priced.getFromSeat().getSeatCode());
    }

    @Test
    public void aSingleDigitDepartureHourIsSortedByTime() throws Exception {
        // The CA1552 line served becomes one departing at 6:50, with a one-digit hour.
        serveWith("flight|CA1552|", "flight|CA1552|TNA|PEK|6:50|08:05|320|T1|T3|1234567|0|点心");
        FlightQueryActivity query = route("北京首都", day(1));
        query.findViewById(R.id.query).performClick();
        QueryOneWayFlight list = (QueryOneWayFlight) follow(query);
        list.findViewById(R.id.time_info_btn).performClick();
        List<FlightInfo> shown = flights(rows(list));
        // The time sort must place CA1552 at the end of the list.
        assertEquals("CA1552", shown.get(shown.size() - 1).getfNumber());
    }

    @Test
    public void aRoundTripTakesAnOutboundCabinThenAReturnFlightAndPricesBoth() throws Exception {
        FlightQueryActivity query = route("北京首都", day(1));
        // round_way switches the same search to a round trip; with day 1 out, the back date comes
        // out as day 2.
        query.findViewById(R.id.round_way).performClick();
        query.findViewById(R.id.query).performClick();
        QueryRoundTripFlight trip = (QueryRoundTripFlight) follow(query);
        assertEquals(yyyyMMdd(day(2)), bean(trip).getBackDate());

        ListView rows = rows(trip);
        assertTrue(rows.getAdapter().getCount() > 1);
        String out = flights(rows).get(1).getfNumber();
        // The second cabin of row 1 is taken as the outbound. The list then shows return flights,
        // which start from PEK.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.more_seat).performClick();
        answer(trip, seats -> ((ListView) seats.findViewById(R.id.airway_list)).performItemClick(null, 1, 1));
        assertEquals("PEK", flights(rows).get(0).getaFrom());
        // Clicking row 0 of the return list picks that flight as the return leg.
        rows.performItemClick(null, 0, 0);
        String back = flights(rows).get(0).getfNumber();

        trip.findViewById(R.id.bottom_layout).performClick();
        Intent guest = next(trip);
        assertEquals("telvirex.sdsj.intent.action.NON_MEMBER_LOGIN_ACTIVITY", guest.getAction());
        FlightTicketQueryBean priced = guest.getBundleExtra("bundle").getParcelable("flightTaxQueryBean");
        assertEquals(out, priced.getFromFlightInfo().getfNumber());
        assertEquals(back, priced.getToFlightInfo().getfNumber());
    }

    /** Qingdao is flown on weekdays only, both ways. */
    @Test
    public void aRoundTripNeedsFlightsBothWaysWhereAOneWayTripNeedsThemOut() throws Exception {
        // Steps forward from tomorrow to the next Friday, which takes at most six steps; tomorrow
        // counts if it is a Friday.
        Calendar friday = day(1);
        while (friday.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY) {
            friday.add(Calendar.DATE, 1);
        }
        FlightQueryActivity query = route("青岛", friday);
        query.findViewById(R.id.query).performClick();
        QueryOneWayFlight list = (QueryOneWayFlight) follow(query);
        // A one-way search on the Friday finds exactly one outbound flight.
        assertEquals(1, rows(list).getAdapter().getCount());

        // The round trip then fails with no_flight_info, since its return falls on a non-weekday.
        query.findViewById(R.id.round_way).performClick();
        query.findViewById(R.id.query).performClick();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        follow(query);
        assertEquals(query.getString(R.string.no_flight_info), notice(before));

        Calendar saturday = (Calendar) friday.clone();
        saturday.add(Calendar.DATE, 1);
        // Back to one way on the Saturday, even the outbound finds nothing, so no screen is
        // started.
        query.findViewById(R.id.one_way).performClick();
        date(query, R.id.from_date_layout, saturday);
        before = ShadowAlertDialog.getLatestAlertDialog();
        query.findViewById(R.id.query).performClick();
        assertEquals(query.getString(R.string.no_flight_info), notice(before));
        assertEquals(null, shadowOf(query).getNextStartedActivity());
    }

    @Test
    public void aSearchWithoutADestinationAsksForOne() throws Exception {
        FlightQueryActivity query = search();
        query.findViewById(R.id.query).performClick();
        assertEquals(query.getString(R.string.please_select_to_city), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(query).getNextStartedActivity());
    }

    /** The search screen from the main menu, its origin the located city. */
    private FlightQueryActivity search() throws Exception {
        Activity main = mainMenu();
        // The search screen's origin comes from the located city, so this waits until the app
        // reports one.
        waitFor("the located city", () -> app().getCityName().length() > 0);
        main.findViewById(R.id.hangban_btn).performClick();
        return (FlightQueryActivity) follow(main);
    }

    /** The search screen set to fly from Jinan to the city on the day. */
    private FlightQueryActivity route(String to, Calendar day) throws Exception {
        FlightQueryActivity query = search();
        query.findViewById(R.id.to_city).performClick();
        answer(query, picker -> city(picker, to));
        date(query, R.id.from_date_layout, day);
        return query;
    }

    /**
     * Starts the screen {@code from} asks an answer of, lets the choice act on it, hands the answer
     * back and resumes {@code from}, as the system does.
     */
    private void answer(Activity from, Consumer<Activity> choice) throws Exception {
        // A one-element array lets the lambda store the intent it polls for.
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        waitFor("a screen asked by " + from.getClass().getSimpleName(),
                () -> (asked[0] = shadowOf(from).getNextStartedActivityForResult()) != null);
        // The same start is also recorded among started activities. Draining it here keeps later
        // next() and getNextStartedActivity checks from seeing the picker.
        shadowOf(from).getNextStartedActivity();
        // Pausing before the picker starts and resuming after the result mirrors the lifecycle the
        // system drives around onActivityResult.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(from);
        // The picker gets a copy of the intent, so the intent later passed to receiveResult is
        // left unchanged.
        Activity picker = start(resolve(asked[0].intent), new Intent(asked[0].intent));
        choice.accept(picker);
        // A choice has to finish the picker; otherwise there would be no result to deliver.
        assertTrue(picker.isFinishing());
        // The result is passed back with the original intent, which receiveResult matches to the
        // pending request.
        shadowOf(from).receiveResult(asked[0].intent, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(from);
    }

    private void date(Activity query, int field, Calendar day) throws Exception {
        query.findViewById(field).performClick();
        // Calendar months are zero-based, which is the form DatePicker.updateDate takes.
        answer(query, picker -> ((DatePicker) picker.findViewById(R.id.calendar)).updateDate(
                day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)));
    }

    private static List<String> cities(Activity picker) {
        ExpandableListAdapter groups = ((ExpandableListView) picker.findViewById(R.id.city_list))
                .getExpandableListAdapter();
        List<String> names = new ArrayList<String>();
        // Collects every child city across all groups, in group order.
        for (int g = 0; g < groups.getGroupCount(); g++) {
            for (int c = 0; c < groups.getChildrenCount(g); c++) {
                names.add(((AirCityInfo) groups.getChild(g, c)).getCity());
            }
        }
        return names;
    }

    private static void city(Activity picker, String name) {
        ExpandableListView list = (ExpandableListView) picker.findViewById(R.id.city_list);
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        for (int g = 0; g < groups.getGroupCount(); g++) {
            for (int c = 0; c < groups.getChildrenCount(g); c++) {
                if (((AirCityInfo) groups.getChild(g, c)).getCity().equals(name)) {
                    // performItemClick expects a flat position, so the group and child pair is
                    // packed and mapped to the list's flat index; the child index serves as the
                    // id.
                    list.performItemClick(null,
                            list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
                    return;
                }
            }
        }
        // Fails the test when no group offers the city.
        throw new AssertionError(name + " not offered");
    }

    /** Types the words into the speech stand-in and confirms them. */
    private static void say(String words) {
        Dialog speech = ShadowDialog.getLatestDialog();
        // Relies on a fixed layout: content's first child holds an EditText at index 0 and, at
        // index 1, a group whose first child is the confirm button.
        ViewGroup content = (ViewGroup) ((ViewGroup) speech.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) content.getChildAt(0)).setText(words);
        ((ViewGroup) content.getChildAt(1)).getChildAt(0).performClick();
    }

    private static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes what it returns, so each started intent is seen only
        // once.
        waitFor("the next screen", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private static FlightQueryBean bean(Activity results) {
        // The bean sits under flightQueryBean in a bundle extra named bundle.
        return results.getIntent().getBundleExtra("bundle").getParcelable("flightQueryBean");
    }

    private static ListView rows(Activity results) {
        return (ListView) results.findViewById(R.id.airway_list);
    }

    private static List<FlightInfo> flights(ListView rows) {
        List<FlightInfo> list = new ArrayList<FlightInfo>();
        // Items are read in adapter order, so index 0 is the top row.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            list.add((FlightInfo) rows.getAdapter().getItem(i));
        }
        return list;
    }

    private static int price(FlightInfo flight) {
        // Throws NumberFormatException if the price is not a plain integer.
        return Integer.parseInt(flight.getPassengerSeat().getPmPrice());
    }

    /** The message of the next alert shown after {@code before}. */
    private static String notice(AlertDialog before) {
        // The comparison is by reference, so any alert newer than before ends the wait, even one
        // with the same text.
        waitFor("a notice", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static Calendar day(int fromToday) {
        // Counts from the current local date and keeps the time of day.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, fromToday);
        return day;
    }

    private static String yyyyMMdd(Calendar day) {
        // Formats in the default time zone, in the form the query beans carry.
        return new SimpleDateFormat("yyyyMMdd").format(day.getTime());
    }
}
