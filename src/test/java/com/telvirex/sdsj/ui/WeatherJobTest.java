/*
 * Walks two weather screens against the server that ServerCase sets up. The first is the city
 * weather screen, reached through the main menu's "more" list. The second is the trip weather
 * screen, opened by its intent action with a from city and a to city. On the city screen the pick
 * is changed by handing the screen a city picker result directly, and its query button opens an
 * info screen whose pager holds the forecast page the helpers read. The second test checks that a
 * city without weather gives an alert on one screen and an empty label on the other.
 */
package com.telvirex.sdsj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.ServerCase;
import com.telvirex.sdsj.entity.AirCityInfo;
import com.telvirex.sdsj.utils.FileTools;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** J32 city weather from the "more" menu with its living indices, and the trip's weather of two cities. */
public class WeatherJobTest extends ServerCase {

    @Test
    public void twoCitiesForecastsAndTheirLivingIndices() throws Exception {
        // The screen starts on 济南, so its forecast is read before any city is picked.
        Activity weather = cityWeather();
        assertEquals("济南", text(weather, R.id.citySelect_Textview));
        View jinan = forecast(weather);
        assertEquals("济南", text(jinan, R.id.city));
        assertTrue(text(jinan, R.id.txt1).endsWith("℃"));

        jinan.findViewById(R.id.weather_info).performClick();
        // The forecast page's context is the info screen, and that screen is the one that started
        // the living index screen.
        Activity living = follow((Activity) jinan.getContext());
        assertEquals(LivingIndexActivity.class, living.getClass());
        assertEquals(8, ((GridView) living.findViewById(R.id.living_index)).getAdapter().getCount());

        Intent data = new Intent().putExtra("city_info", city("北京首都"));
        // Request code 2 with RESULT_OK imitates the city picker returning without opening it; the
        // picked 北京首都 is shown as it is, while the forecast names the city 北京.
        shadowOf(weather).callOnActivityResult(2, Activity.RESULT_OK, data);
        assertEquals("北京首都", text(weather, R.id.citySelect_Textview));
        assertEquals("北京", text(forecast(weather), R.id.city));

        Intent trip = new Intent("telvirex.sdsj.intent.action.WEATHER_ACTIVITY")
                .putExtra("fromname", "济南").putExtra("toname", "上海");
        Activity both = start(resolve(trip), trip);
        // The trip screen fills its label only after its answers arrive, so the test polls before
        // asserting.
        waitFor("the trip's weather", () -> text(both, R.id.city).length() > 0);
        assertTrue(text(both, R.id.city).startsWith("济南"));
        // The to button switches the shared city label from the from city to the to city.
        both.findViewById(R.id.to_id).performClick();
        assertTrue(text(both, R.id.city).startsWith("上海"));
    }

    @Test
    public void aCityWithoutWeatherShowsNone() throws Exception {
        Activity weather = cityWeather();
        shadowOf(weather).callOnActivityResult(2, Activity.RESULT_OK,
                new Intent().putExtra("city_info", city("拉萨")));
        weather.findViewById(R.id.weather_sel_btn).performClick();
        waitFor("the answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("暂无该城市的天气",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        Intent trip = new Intent("telvirex.sdsj.intent.action.WEATHER_ACTIVITY")
                .putExtra("fromname", "拉萨").putExtra("toname", "济南");
        Activity both = start(resolve(trip), trip);
        both.findViewById(R.id.from_id).performClick();
        // Polls until 1500 ms past now, which gives the answer for the one city time to arrive
        // before the next clicks.
        long later = System.currentTimeMillis() + 1500;
        waitFor("the answer of one city", () -> System.currentTimeMillis() > later);
        both.findViewById(R.id.from_id).performClick();
        both.findViewById(R.id.to_id).performClick();
        // After these clicks, with a from city that has no weather, the label must be empty even
        // though 济南 is the to city.
        assertEquals("", text(both, R.id.city));
    }

    /** The forecast screen of the shown city: the first page of the info screen it opens. */
    private View forecast(Activity weather) throws Exception {
        weather.findViewById(R.id.weather_sel_btn).performClick();
        Activity info = follow(weather);
        assertEquals(CityWeatherInfoView.class, info.getClass());
        ViewPager pager = (ViewPager) info.findViewById(R.id.viewPager);
        // A single page means the info screen shows exactly one city.
        assertEquals(1, pager.getAdapter().getCount());
        return pager.getChildAt(0);
    }

    private Activity cityWeather() throws Exception {
        Activity main = mainMenu();
        main.findViewById(R.id.gengdou_btn).performClick();
        Activity more = follow(main);
        // Position 1 of the more list is the item that opens the city weather screen.
        shadowOf((ListView) more.findViewById(R.id.more_info_listview)).performItemClick(1);
        Activity weather = follow(more);
        assertEquals(CityWeatherActivity.class, weather.getClass());
        return weather;
    }

    /** A city as the city picker hands it back; one the server's lists lack gets only a name. */
    private AirCityInfo city(String name) {
        // Returns the first city in the file list whose name matches; 拉萨 is used here as a name
        // that comes back with only its name set.
        for (AirCityInfo c : FileTools.readAirCityFileData(context)) {
            if (c.getCity().equals(name)) {
                return c;
            }
        }
        AirCityInfo c = new AirCityInfo();
        c.setCity(name);
        return c;
    }
}
