/*
 * Books and pays two tickets for one passenger, then drives the check-in tile from the welcome
 * screen. An ID number lists both tickets, and a ticket's button opens the seat-selection web
 * page. An unknown ID number shows an alert and empties the list.
 */
package com.telvirex.sdsj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.ServerCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** J39: the check-in tile finds a passenger's tickets (request 75) and goes on to the web seat selection. */
public class CheckInJobTest extends ServerCase {

    @Test
    public void checkInListsThePassengersTicketsThenOpensTheSeatPage() throws Exception {
        mainMenu();
        // Two paid bookings for the same ID mean the query below must list exactly two tickets.
        pay(book("张三", ID, 1));
        pay(book("张三", ID, 2));

        Intent home = new Intent("telvirex.sdsj.intent.action.WELCOME_MAIN");
        Activity welcome = start(resolve(home), home);
        welcome.findViewById(R.id.check_in_btn).performClick();
        Activity checkIn = follow(welcome);
        ((EditText) checkIn.findViewById(R.id.edt)).setText(ID);
        checkIn.findViewById(R.id.query_next_btn).performClick();
        ListView tickets = (ListView) checkIn.findViewById(R.id.list);
        // The wait succeeds only at a count of exactly 2.
        waitFor("the tickets", () -> tickets.getAdapter().getCount() == 2);
        TextView name = (TextView) tickets.getAdapter().getView(1, null, tickets).findViewById(R.id.psr_name_txt);
        assertEquals("张三", name.getText().toString());
        // No alert yet, so the alert checked later can only come from the unknown-ID query.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // btn1 on row 0 leads to the web-view screen, whose last loaded URL is checked.
        tickets.getAdapter().getView(0, null, tickets).findViewById(R.id.btn1).performClick();
        WebView page = (WebView) follow(checkIn).findViewById(R.id.webView);
        assertEquals("http://mcki.travelsky.com/mcki?sysName=SCP2C", shadowOf(page).getLastLoadedUrl());

        ((EditText) checkIn.findViewById(R.id.edt)).setText("110101199001010000");
        checkIn.findViewById(R.id.query_next_btn).performClick();
        waitFor("the answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("未查询到可办理值机的客票", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The failed query also clears the adapter that the earlier query filled.
        assertEquals(0, tickets.getAdapter().getCount());
    }
}
