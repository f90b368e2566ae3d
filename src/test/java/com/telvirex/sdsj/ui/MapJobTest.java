/*
 * Tests nearby places: the category screen lists five categories and the device's address, a
 * category opens a search screen that lists nearby places, a place gets a walking route, and the
 * address opens the map. categories() is the common start and waits for both the list and the
 * address, because they arrive separately. The second test moves the located point by setting the
 * system properties stub.location.lat and stub.location.lng before the screens start, and clears
 * them in finally so they never carry over into other tests.
 */
package com.telvirex.sdsj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.ServerCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J37: nearby places of a category, a route to one, and the located place on the map. */
public class MapJobTest extends ServerCase {

    @Test
    public void categoryFindsNearbyPlacesAndARoute() throws Exception {
        CatagoryActivity categories = categories();
        ListView rows = (ListView) categories.findViewById(R.id.list);
        // The first of the five categories is 餐饮; the row is built with getView, so no layout is
        // needed.
        assertEquals("餐饮", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.name)).getText().toString());
        rows.performItemClick(null, 0, 0);
        SearchActivity search = (SearchActivity) follow(categories);
        ListView places = (ListView) search.findViewById(R.id.viewFlipper).findViewById(R.id.list);
        waitFor("the places", () -> places.getAdapter().getCount() == 2);
        // Dialog 1 must be dismissed, and dialog 0 must never have been created.
        waitFor("the choice sent", () -> shadowOf(search).getDialogById(1) == null);
        assertNull(shadowOf(search).getDialogById(0));

        places.performItemClick(null, 1, 1);
        TextView notice = (TextView) search.findViewById(R.id.notice);
        // The notice text starting with 步行距离: marks the route as done; its steps fill the list
        // inside the sliding drawer.
        waitFor("the route", () -> notice.getText().toString().startsWith("步行距离:"));
        ListView steps = (ListView) search.findViewById(R.id.slidingDrawer).findViewById(R.id.list);
        assertTrue(steps.getAdapter().getCount() > 0);

        categories.findViewById(R.id.address).performClick();
        Activity map = follow(categories);
        TextView address = (TextView) map.findViewById(R.id.address);
        assertEquals("济南市历下区经十路11999号", address.getText().toString());
        // Clearing the text first shows that the location button fills the address again, with the
        // same value.
        address.setText("");
        map.findViewById(R.id.myLocation).performClick();
        assertEquals("济南市历下区经十路11999号", address.getText().toString());
    }

    @Test
    public void noPlaceFoundLeavesTheListEmpty() throws Exception {
        // Set before categories() so the screens read this point when they locate the device.
        System.setProperty("stub.location.lat", "36.8572");
        System.setProperty("stub.location.lng", "117.2160");
        try {
            CatagoryActivity categories = categories();
            ((ListView) categories.findViewById(R.id.list)).performItemClick(null, 0, 0);
            SearchActivity search = (SearchActivity) follow(categories);
            // The wait ends once the latest dialog is hidden; it must still be the progress
            // dialog, so no error dialog replaced it.
            waitFor("the search", () -> !ShadowDialog.getLatestDialog().isShowing());
            assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            ListView places = (ListView) search.findViewById(R.id.viewFlipper).findViewById(R.id.list);
            assertEquals(0, places.getAdapter().getCount());
            // An empty result leaves the search screen open with an empty list.
            assertFalse(search.isFinishing());
        } finally {
            System.clearProperty("stub.location.lat");
            System.clearProperty("stub.location.lng");
        }
    }

    /** The category screen, its five categories (request 99) listed and the device located. */
    private CatagoryActivity categories() throws Exception {
        mainMenu();
        Intent intent = new Intent("telvirex.sdsj.intent.action.CATAGORY_ACTIVITY");
        CatagoryActivity categories = (CatagoryActivity) start(resolve(intent), intent);
        ListView rows = (ListView) categories.findViewById(R.id.list);
        TextView address = (TextView) categories.findViewById(R.id.address);
        waitFor("the categories and the address",
                () -> rows.getAdapter().getCount() == 5 && address.getText().length() > 0);
        return categories;
    }
}
