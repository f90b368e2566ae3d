/*
 * Writes one paid order leaving soon to the order file, sends the NOTICE broadcast and checks that
 * the receiver starts NotificationService. The test then runs the service by hand and starts the
 * content intent of the notification it posts, which must show the order's flight info screen. The
 * order file is the only input, so the test controls the departure time exactly.
 */
package com.telvirex.sdsj.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.ServerCase;
import com.telvirex.sdsj.entity.FlightOrderInfo;
import com.telvirex.sdsj.entity.FlightTicketInfo;
import com.telvirex.sdsj.utils.FileTools;
import com.telvirex.sdsj.utils.IntentAction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J4: a paid order leaving in 4 h to 4 h 25 min is notified; the notification opens the order. */
public class ReminderJobTest extends ServerCase {

    @Test
    public void aPaidOrderLeavingInFourHoursIsNotifiedAndOpensItsInfo() throws Exception {
        // 4 × 60 + 10 gives 250 minutes ahead, inside the 240 to 265 minute window. The 60000L
        // keeps the arithmetic in long milliseconds, like currentTimeMillis.
        Date departure = new Date(System.currentTimeMillis() + (4 * 60 + 10) * 60000L);
        ArrayList<FlightOrderInfo> orders = new ArrayList<FlightOrderInfo>();
        orders.add(paidOrder(departure));
        FileTools.writeOrderInfoFileData(context, orders);

        context.sendBroadcast(new Intent(IntentAction.NOTICE));
        // Robolectric queues the broadcast on the paused main looper, and idling the looper
        // delivers it to the receiver.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records a started service, so the intent is read back here and the
        // service is built from it below.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        // Runs onCreate and then onStartCommand with flags 0 and start id 1; the notification is
        // expected to be posted during this call.
        Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The content intent is a PendingIntent, and its saved intent is what a tap would start.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        Activity info = start(resolve(tap), tap);
        assertEquals(FlightOrderInfoNotification.class, info.getClass());
        assertEquals("SC4651", ((TextView) info.findViewById(R.id.flight_info_row_number)).getText().toString());
    }

    private static FlightOrderInfo paidOrder(Date departure) {
        FlightTicketInfo ticket = new FlightTicketInfo();
        ticket.setfNumber("SC4651");
        // Date and time are formatted from the same Date in the default time zone, so they stay
        // consistent even across midnight, and the segments string below uses the same departure.
        ticket.setfDate(new SimpleDateFormat("yyyyMMdd").format(departure));
        ticket.setfTime(new SimpleDateFormat("HH:mm").format(departure));
        ticket.settTime("23:59");
        ticket.setaFrom("济南");
        ticket.setaTo("北京");
        ticket.setCHGROLEDESC("");
        ticket.setGuestName("张伟");
        ticket.setGuestIdType("0");
        ticket.setGuestIdNumber("370102199001011234");
        ArrayList<FlightTicketInfo> tickets = new ArrayList<FlightTicketInfo>();
        tickets.add(ticket);
        FlightOrderInfo order = new FlightOrderInfo();
        order.setOrderId("O1001");
        order.setOrderType("0");
        order.setPayStatus("2");
        order.setSegments("济南-北京,SC4651," + new SimpleDateFormat("yyyy-MM-dd").format(departure));
        order.setFlightTicketInfos(tickets);
        return order;
    }
}
