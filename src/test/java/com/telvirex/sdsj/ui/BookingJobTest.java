/*
 * Drives booking end to end under Robolectric. A one-way flight, priced through server request 36,
 * is handed to the login screen. Then either a logged-in member or a guest fills the passenger
 * screen, and the tests check the order the pay screen receives. Server state is prepared with
 * direct calls before the UI is touched: request 21 registers the member and request 31 adds a
 * friend-book entry. The helpers read the pay screen's bundle and the latest popup window.
 */
package com.telvirex.sdsj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.ServerCase;
import com.telvirex.sdsj.entity.FlightInfo;
import com.telvirex.sdsj.entity.FlightOrderInfo;
import com.telvirex.sdsj.entity.FlightQueryBean;
import com.telvirex.sdsj.entity.FlightQueryResult;
import com.telvirex.sdsj.entity.FlightTicketQueryBean;
import com.telvirex.sdsj.entity.FriendBookBean;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.MemberRegisterBean;
import com.telvirex.sdsj.utils.JavaUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * J9: from a chosen one-way flight (the fare asked as QueryOneWayFlight asks it) through login or
 * guest booking and the passenger screen to a created order on the pay screen.
 */
public class BookingJobTest extends ServerCase {

    @Test
    public void memberBooksHimselfAndAPassengerFromTheFriendBook() throws Exception {
        mainMenu();
        // The member registered here with MOBILE is the one the login screen accepts below, and
        // its id and type key the friend-book entry added by request 31.
        MemberRegisterBean register = blank(new MemberRegisterBean());
        register.setMobile(MOBILE);
        register.setName("张三");
        register.setIdType("0");
        register.setIdNumber("370102198001011237");
        // The password is sent in MD5 form, while the login screen is typed the plain 123456.
        register.setPassword(JavaUtil.toMD5("123456"));
        MemberInfo member = (MemberInfo) call(21, register);
        FriendBookBean friend = blank(new FriendBookBean());
        friend.setUserType(member.getUserType());
        friend.setUserId(member.getUserId());
        friend.setName("李四");
        friend.setIdType("0");
        friend.setIdNumber("370102198506060042");
        call(31, friend);

        Intent chosen = chosenFlight();
        // The intent is resolved to whichever screen handles its action, and the test asserts that
        // screen is NonMemberLogin.
        Activity login = start(resolve(chosen), chosen);
        assertEquals(NonMemberLogin.class, login.getClass());
        ((EditText) login.findViewById(R.id.phone_login)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.password_login)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        Activity passengers = follow(login);
        assertEquals(AddPassengerActivity.class, passengers.getClass());
        ViewGroup rows = (ViewGroup) passengers.findViewById(R.id.addLinear);
        // A logged-in member starts as the single row on the passenger list.
        assertEquals("the member flies himself", 1, rows.getChildCount());

        passengers.findViewById(R.id.add_btn).performClick();
        // The add button opens a popup window; its item2 leads to the friend book.
        View menu = popup();
        menu.findViewById(R.id.passenger_dialog_item2).performClick();
        Activity book = follow(passengers);
        ListView list = (ListView) book.findViewById(R.id.bookNameListView);
        waitFor("the friend book", () -> list.getAdapter() != null);
        // getView builds a fresh row for position 0, the friend added by request 31. Clicking its
        // friend_layout selects that entry before NameSelBut confirms.
        list.getAdapter().getView(0, null, list).findViewById(R.id.friend_layout).performClick();
        book.findViewById(R.id.NameSelBut).performClick();
        // back hands the friend-book result to the passenger screen, which adds the second row.
        back(passengers, book);
        assertEquals(2, rows.getChildCount());

        passengers.findViewById(R.id.okText).performClick();
        // Tickets follow passenger row order, so the member comes first and the friend second.
        FlightOrderInfo order = order(follow(passengers));
        assertEquals(member.getUserId(), order.getUserId());
        assertEquals(2, order.getFlightTicketInfos().size());
        assertEquals("张三", order.getFlightTicketInfos().get(0).getGuestName());
        assertEquals("李四", order.getFlightTicketInfos().get(1).getGuestName());
    }

    @Test
    public void guestBooksByHandOnceNameAndIdNumberAreGiven() throws Exception {
        mainMenu();
        Intent chosen = chosenFlight();
        Activity login = start(resolve(chosen), chosen);
        // directly_ticket_button skips login, so the passenger screen starts with no rows.
        login.findViewById(R.id.directly_ticket_button).performClick();
        Activity passengers = follow(login);
        ViewGroup rows = (ViewGroup) passengers.findViewById(R.id.addLinear);
        assertEquals("a guest has no one on the list", 0, rows.getChildCount());

        passengers.findViewById(R.id.add_btn).performClick();
        View menu = popup();
        // For a guest the friend-book item is hidden, which leaves only entry by hand through
        // item1.
        assertFalse("no friend book for a guest", menu.findViewById(R.id.passenger_dialog_item2).isShown());
        menu.findViewById(R.id.passenger_dialog_item1).performClick();
        Activity add = follow(passengers);
        assertEquals(AddFriendBook.class, add.getClass());
        View ok = add.findViewById(R.id.friend_addBut);
        // An empty form is refused with please_add_info.
        ok.performClick();
        assertEquals(add.getString(R.string.please_add_info), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.friend_realName)).setText("王五");
        // Clearing toasts means the next assertion proves a new toast was shown for the name-only
        // form, not the earlier one.
        ShadowToast.reset();
        ok.performClick();
        assertEquals(add.getString(R.string.please_add_info), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.friend_idnumber)).setText("370102198506060042");
        ok.performClick();
        // Once a name and an ID number are set, the screen finishes, which is how it accepts the
        // passenger.
        assertTrue(add.isFinishing());
        back(passengers, add);
        assertEquals(1, rows.getChildCount());

        ((EditText) passengers.findViewById(R.id.name_edt)).setText("王五");
        ((EditText) passengers.findViewById(R.id.phone_edt)).setText("13800138000");
        // The contact name and phone are typed into the passenger screen before confirming.
        passengers.findViewById(R.id.okText).performClick();
        FlightOrderInfo order = order(follow(passengers));
        // A guest order carries an empty user id and user type 6.
        assertEquals("", order.getUserId());
        assertEquals("6", order.getUserType());
        assertEquals("王五", order.getFlightTicketInfos().get(0).getGuestName());
    }

    /** The order the pay screen was given. */
    private static FlightOrderInfo order(Activity pay) {
        // Fails unless the next screen is PayForTicket with a bundle whose flag is true, then
        // returns that bundle's flightOrderInfo parcel.
        assertEquals(PayForTicket.class, pay.getClass());
        Bundle bundle = pay.getIntent().getBundleExtra("bundle");
        assertTrue(bundle.getBoolean("flag"));
        return bundle.getParcelable("flightOrderInfo");
    }

    /**
     * Tomorrow's cheapest TNA-PEK seat chosen and its fare asked (36) as QueryOneWayFlight does;
     * the intent it then starts for a user who is not logged in.
     */
    private Intent chosenFlight() throws Exception {
        // The current member supplies the id, type, password and check code for both requests
        // below.
        MemberInfo m = member();
        FlightQueryBean query = blank(new FlightQueryBean());
        query.setUserId(m.getUserId());
        query.setUserType(m.getUserType());
        query.setAirType(0);
        query.setFromCity("TNA");
        query.setToCity("PEK");
        // Tomorrow is now plus 86400000 ms (one day), formatted as yyyyMMdd in the default time
        // zone.
        query.setFromDate(new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()
                + 86400000L)));
        query.setOrderIndex("0");
        // Request 27 is the flight query; the first outbound flight and its first seat are taken
        // as the choice.
        FlightQueryResult result = (FlightQueryResult) call(27, query);
        FlightInfo flight = result.getFromFlightInfos().get(0);
        flight.setPassengerSeat(flight.getSeatInfos().get(0));
        FlightTicketQueryBean tax = new FlightTicketQueryBean();
        tax.setFlightQueryBean(query);
        tax.setAgentId("SA1");
        tax.setAgentType("0");
        tax.setUserType(m.getUserType());
        tax.setUserId(m.getUserId());
        tax.setPassword(m.getPassword());
        tax.setCHKCode(m.getCheckCode());
        tax.setAirType(0);
        tax.setFromSeat(flight.getPassengerSeat());
        tax.setFromFlightInfo(flight);
        tax.setCols(39);
        Intent intent = new Intent("telvirex.sdsj.intent.action.NON_MEMBER_LOGIN_ACTIVITY");
        Bundle bundle = new Bundle();
        // The login screen receives the fare answer of request 36, not the bean sent, under
        // flightTaxQueryBean inside an extra named bundle.
        bundle.putParcelable("flightTaxQueryBean", (FlightTicketQueryBean) call(36, tax));
        intent.putExtra("bundle", bundle);
        return intent;
    }

    private View popup() {
        // context is cast to Application; the latest popup window is the one opened by the most
        // recent click.
        return shadowOf((android.app.Application) context).getLatestPopupWindow().getContentView();
    }
}
