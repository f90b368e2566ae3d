package com.telvirex.sdsj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.ServerCase;
import com.telvirex.sdsj.entity.FlightInfo;
import com.telvirex.sdsj.entity.FlightOrderInfo;
import com.telvirex.sdsj.entity.FlightOrderPayBean;
import com.telvirex.sdsj.entity.FlightQueryBean;
import com.telvirex.sdsj.entity.FlightTicketQueryBean;
import com.telvirex.sdsj.entity.Linkinfo;
import com.telvirex.sdsj.entity.PaymentAddress;
import com.telvirex.sdsj.entity.PhoneBook;
import com.telvirex.sdsj.entity.SeatInfo;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.FileTools;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import server.AirServer;

/** J39: the check-in tile finds a passenger's tickets (request 75) and goes on to the web seat selection. */
public class CheckInJobTest extends ServerCase {

    private static final String ID = "370102198001011234";

    @Test
    public void checkInListsThePassengersTicketsThenOpensTheSeatPage() throws Exception {
        Activity init = Robolectric.buildActivity(SystemInit.class).setup().get();
        Activity intro = follow(init);
        intro.findViewById(R.id.start_button).performClick();
        follow(intro);
        pay(book(1));
        pay(book(2));

        Intent home = new Intent("telvirex.sdsj.intent.action.WELCOME_MAIN");
        Activity welcome = start(resolve(home), home);
        welcome.findViewById(R.id.check_in_btn).performClick();
        Activity checkIn = follow(welcome);
        ((EditText) checkIn.findViewById(R.id.edt)).setText(ID);
        checkIn.findViewById(R.id.query_next_btn).performClick();
        ListView tickets = (ListView) checkIn.findViewById(R.id.list);
        waitFor("the tickets", () -> tickets.getAdapter().getCount() == 2);
        TextView name = (TextView) tickets.getAdapter().getView(1, null, tickets).findViewById(R.id.psr_name_txt);
        assertEquals("张三", name.getText().toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        tickets.getAdapter().getView(0, null, tickets).findViewById(R.id.btn1).performClick();
        WebView page = (WebView) follow(checkIn).findViewById(R.id.webView);
        assertEquals("http://mcki.travelsky.com/mcki?sysName=SCP2C", shadowOf(page).getLastLoadedUrl());

        ((EditText) checkIn.findViewById(R.id.edt)).setText("110101199001010000");
        checkIn.findViewById(R.id.query_next_btn).performClick();
        waitFor("the answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("未查询到可办理值机的客票", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(0, tickets.getAdapter().getCount());
    }

    private Object call(int type, Object bean) {
        final Object[] result = new Object[2];
        new ConnectAsyncTask().execute(context, bean, new ConnectAsyncTaskListener() {
            public void onReturnSuccess(Object data) {
                result[0] = data;
            }

            public void onReturnFail(String message) {
                result[1] = message;
            }

            public void onConnectionAborted(int t) {
                result[1] = "aborted";
            }
        }, type);
        waitFor("the answer to " + type, () -> result[0] != null || result[1] != null);
        assertNull(result[1]);
        return result[0];
    }

    /** Books SC4651 in some days for the passenger as a guest, through request 50. */
    private FlightOrderInfo book(int days) throws Exception {
        FlightTicketQueryBean bean = blank(new FlightTicketQueryBean());
        bean.setUserType("6");
        FlightInfo flight = blank(new FlightInfo());
        flight.setfNumber("SC4651");
        flight.setaFrom("TNA");
        flight.setaTo("PEK");
        bean.setFromFlightInfo(flight);
        SeatInfo seat = blank(new SeatInfo());
        seat.setSeatCode("Y");
        bean.setFromSeat(seat);
        FlightQueryBean query = blank(new FlightQueryBean());
        query.setFromDate(new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + days * 86400000L)));
        bean.setFlightQueryBean(query);
        bean.setPayAddress(blank(new PaymentAddress()));
        PhoneBook passenger = blank(new PhoneBook());
        passenger.setName("张三");
        passenger.setIdType("0");
        passenger.setIdNumber(ID);
        ArrayList<PhoneBook> passengers = new ArrayList<PhoneBook>();
        passengers.add(passenger);
        bean.setPassengerInfos(passengers);
        Linkinfo link = blank(new Linkinfo());
        link.setName("张三");
        link.setPhone("13912345678");
        bean.setLinkinfo(link);
        return (FlightOrderInfo) call(50, bean);
    }

    /** Pays by card through request 44, the server's card payments answering paid. */
    private void pay(FlightOrderInfo order) throws Exception {
        AirServer.setCardPaymentsPaid(true);
        FlightOrderPayBean bean = blank(new FlightOrderPayBean());
        bean.setUserType("6");
        bean.setPayType("P1");
        bean.setRsaFlag(FileTools.readRsaFileData(context).get(0).getFlag());
        bean.setCardinfo("1|6222020200112233445|", FileTools.readRsaFileData(context), 0);
        bean.setOrderId(order.getOrderId());
        bean.setTimeMark(order.getTimeMark());
        call(44, bean);
    }

    /** Every String field that is null becomes "", as the app's screens fill a request. */
    private static <T> T blank(T bean) throws Exception {
        for (Field f : bean.getClass().getDeclaredFields()) {
            if (f.getType() == String.class && !Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                if (f.get(bean) == null) {
                    f.set(bean, "");
                }
            }
        }
        return bean;
    }
}
