/*
 * Exercises the order screens against the server: the member's order query, list paging and
 * detail, a guest's look-up by order number and mobile, a refund, and a delivery request. Orders
 * are booked through the shared helpers first. Screens the app starts with extras are started here
 * from the captured intent after a parcel round trip (`handedOn`), so `Parcelable` extras such as
 * `FlightOrderInfo` arrive as written-and-read copies. Results travelling back up the stack are
 * passed with `back` or `receiveResult`, and the server's stored state is checked directly through
 * request 60 in `orders`.
 */
package com.telvirex.sdsj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.ServerCase;
import com.telvirex.sdsj.entity.FlightOrderInfo;
import com.telvirex.sdsj.entity.FlightOrderQueryBean;
import com.telvirex.sdsj.entity.FlightOrderQueryRetBean;
import com.telvirex.sdsj.entity.MemberInfo;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.AirServer;

/** J11-J14: my orders, a guest's order look-up, refund and delivery, on orders the server holds. */
public class OrderJobTest extends ServerCase {

    /**
     * One paid order plus ten more makes 11. The list shows ten rows plus a footer while more
     * exist; selecting row 9 loads the second page, after which there are 11 rows and no footer.
     */
    @Test
    public void myOrdersCountPagesOpenAndPayAndGoOffline() throws Exception {
        Activity main = mainMenu();
        member(MOBILE, "Zhang San", "", "");
        pay(book("Zhang San", ID, 1));
        for (int i = 0; i < 10; i++) {
            book("Zhang San", ID, 1);
        }
        main.findViewById(R.id.dingdan_btn).performClick();
        FlightOrderQueryActivity query = (FlightOrderQueryActivity) follow(main);
        TextView recent = (TextView) query.findViewById(R.id.recent_order_num);
        // The count text becomes visible only once the server has answered, so visibility is the
        // signal to read it.
        waitFor("the recent count", () -> recent.isShown());
        assertTrue(recent.getText().toString(), recent.getText().toString().contains("11"));
        // Refresh asks again, and the count must still read 11.
        query.findViewById(R.id.refresh_btn).performClick();
        waitFor("the count again", () -> recent.isShown());
        assertTrue(recent.getText().toString(), recent.getText().toString().contains("11"));

        query.findViewById(R.id.flight_order_query_button).performClick();
        FlightOrderList list = (FlightOrderList) follow(query);
        ListView rows = (ListView) list.findViewById(R.id.flight_order_list_listview);
        assertEquals(10, rows.getAdapter().getCount() - rows.getFooterViewsCount());
        rows.setSelection(9);
        waitFor("the second page", () -> rows.getAdapter().getCount() == 11 && rows.getFooterViewsCount() == 0);

        // Row 0 must lead to `PayForTicket` (only resolved, not started) and row 10 to the detail
        // screen; with the paid order booked first and ten unpaid ones after it, that fits
        // newest-first ordering.
        rows.performItemClick(null, 0, 0);
        assertEquals(PayForTicket.class, resolve(shadowOf(list).getNextStartedActivity()));
        rows.performItemClick(null, 10, 10);
        Activity info = follow(list);
        assertEquals(FlightOrderInfoView.class, info.getClass());

        // A fresh list is opened and the server is stopped before scrolling, so the next-page
        // request cannot reach it; the list must then toast the network message and show no
        // footer.
        query.findViewById(R.id.flight_order_query_button).performClick();
        FlightOrderList again = (FlightOrderList) follow(query);
        ListView rows2 = (ListView) again.findViewById(R.id.flight_order_list_listview);
        AirServer.stop();
        rows2.setSelection(9);
        waitFor("the network notice", () -> context.getString(R.string.network_can_not_connect)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows2.getFooterViewsCount());
    }

    /**
     * A guest needs both the order number and the contact mobile. A too-short mobile is rejected
     * on the screen before any request, a well-formed but different mobile reaches the server and
     * gets the no-order dialog, and `MOBILE` finds the one order.
     */
    @Test
    public void guestFindsAnOrderByNumberAndItsMobileOnly() throws Exception {
        Activity main = mainMenu();
        FlightOrderInfo order = book("Li Si", ID, 1);
        main.findViewById(R.id.dingdan_btn).performClick();
        OutsiderQueryOrder look = (OutsiderQueryOrder) follow(main);
        ((EditText) look.findViewById(R.id.order_number)).setText(order.getOrderCode());
        EditText mobile = (EditText) look.findViewById(R.id.order_contact_mobile);

        // Seven digits fail the screen's own mobile check, so the toast is read at once without
        // waiting.
        mobile.setText("1391234");
        look.findViewById(R.id.flight_order_query_button).performClick();
        assertEquals(context.getString(R.string.error_moblie_phone_is_wrong), ShadowToast.getTextOfLatestToast());

        mobile.setText("13900000000");
        look.findViewById(R.id.flight_order_query_button).performClick();
        waitFor("the no-order notice", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(context.getString(R.string.there_is_no_order_info),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        mobile.setText(MOBILE);
        look.findViewById(R.id.flight_order_query_button).performClick();
        FlightOrderList list = (FlightOrderList) follow(look);
        ListView rows = (ListView) list.findViewById(R.id.flight_order_list_listview);
        assertEquals(1, rows.getAdapter().getCount() - rows.getFooterViewsCount());

        // The list shows the order number with hyphens; the look-up is repeated with them
        // stripped, and it must find the same single order.
        String shown = text(rows.getAdapter().getView(0, null, rows), R.id.flight_refund_list_row_number);
        ((EditText) look.findViewById(R.id.order_number)).setText(shown.replace("-", ""));
        look.findViewById(R.id.flight_order_query_button).performClick();
        ListView again = (ListView) follow(look).findViewById(R.id.flight_order_list_listview);
        assertEquals(1, again.getAdapter().getCount() - again.getFooterViewsCount());
    }

    /**
     * A card-paid ticket offers a refund. After the requirement page and the submit screen, the
     * ticket status is "1" both in the returned order and on the server, and the detail screen
     * hides the refund button.
     */
    @Test
    public void refundOfAPaidTicketOnceOnly() throws Exception {
        mainMenu();
        member(MOBILE, "Zhang San", "", "");
        FlightOrderInfoView info = (FlightOrderInfoView) payByCard(payScreen(book("Zhang San", ID, 1)));
        assertTrue("refund offered", info.findViewById(R.id.submit_refund).isShown());
        info.findViewById(R.id.submit_refund).performClick();
        // The intent the detail screen started is run here after a parcel round trip, so the
        // refund screen works on its own copy of the order.
        FlightOrderRefund refund = start(FlightOrderRefund.class, handedOn(info));
        refund.findViewById(R.id.right_log).performClick();
        assertEquals(FlightRefundRequirement.class, follow(refund).getClass());
        refund.findViewById(R.id.refund_yes_btn).performClick();
        // The intent is peeked, not consumed, so `follow` can still start the submit screen while
        // the original intent is kept for routing the result back.
        Intent toSubmit = shadowOf(refund).peekNextStartedActivityForResult().intent;
        FlightRefundSubmit submit = (FlightRefundSubmit) follow(refund);
        ((EditText) submit.findViewById(R.id.reason_app)).setText("plans changed");
        submit.findViewById(R.id.submit_refund).performClick();
        waitFor("the refund answer", submit::isFinishing);
        // The submit screen's result code and intent are handed to the refund screen by hand,
        // against the intent kept above; only then does the refund screen finish.
        shadowOf(refund).receiveResult(toSubmit, shadowOf(submit).getResultCode(),
                shadowOf(submit).getResultIntent());
        assertTrue(refund.isFinishing());
        FlightOrderInfo back = shadowOf(refund).getResultIntent().getParcelableExtra("mFlightOrderInfo");
        assertEquals("1", back.getFlightTicketInfos().get(0).getCstatus());
        assertEquals("1", orders().get(0).getFlightTicketInfos().get(0).getCstatus());

        // After returning from the refund screen to the detail screen, the refund button must no
        // longer show for the refunded ticket.
        back(info, refund);
        assertFalse("no refund of a refunded ticket", info.findViewById(R.id.submit_refund).isShown());
    }

    /**
     * Delivery type item 1 is submitted with an address and postcode. After the success dialog's
     * OK, the screen finishes and the server's order holds delivery "1" and both fields. The
     * detail screen's result list carries the new address, and a fresh delivery screen opened
     * after logging in again shows both values.
     */
    @Test
    public void deliveryToAnAddress() throws Exception {
        mainMenu();
        member(MOBILE, "Zhang San", "", "");
        pay(book("Zhang San", ID, 1));
        FlightOrderInfoView info = orderInfo();
        info.findViewById(R.id.flight_order_delivery_button).performClick();
        FlightOrderDelivery delivery = start(FlightOrderDelivery.class, handedOn(info));
        delivery.findViewById(R.id.flight_order_delivery_type_spinner).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ((EditText) delivery.findViewById(R.id.flight_order_delivery_address_edittext)).setText("1 Airport Road, Jinan");
        ((EditText) delivery.findViewById(R.id.flight_order_delivery_postcode_edittext)).setText("250107");
        delivery.findViewById(R.id.flight_order_delivery_button).performClick();
        waitFor("the delivery answer", () -> context.getString(R.string.delivery_success).equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's click handler runs on the main looper, so the looper is idled
        // before checking that the screen finishes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(delivery.isFinishing());
        FlightOrderInfo order = orders().get(0);
        assertEquals("1", order.getDelivery());
        assertEquals("1 Airport Road, Jinan", order.getAddress());
        assertEquals("250107", order.getPostcode());

        back(info, delivery);
        // The detail screen's result carries the order list back, with the updated address at
        // position 0.
        ArrayList<FlightOrderInfo> listed = shadowOf(info).getResultIntent()
                .getParcelableArrayListExtra("mFlightOrderInfos");
        assertEquals("1 Airport Road, Jinan", listed.get(0).getAddress());

        login(MOBILE);
        info.findViewById(R.id.flight_order_delivery_button).performClick();
        FlightOrderDelivery again = start(FlightOrderDelivery.class, handedOn(info));
        assertEquals("1 Airport Road, Jinan", text(again, R.id.flight_order_delivery_address_edittext));
        assertEquals("250107", text(again, R.id.flight_order_delivery_postcode_edittext));
    }

    /** The intent {@code from} started, copied through a parcel as the system hands it on. */
    private static Intent handedOn(Activity from) {
        // Writing the intent to a `Parcel` and reading it back mirrors the system handing it to a
        // new activity, so the extras arrive as copies rather than the sender's objects.
        Parcel parcel = Parcel.obtain();
        shadowOf(from).getNextStartedActivity().writeToParcel(parcel, 0);
        // Reading must begin where writing began, so the position is rewound to 0.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // The extras class loader lets the app's `Parcelable` classes, such as `FlightOrderInfo`,
        // be found when the extras are read.
        copy.setExtrasClassLoader(FlightOrderInfo.class.getClassLoader());
        return copy;
    }

    /** The member's orders, newest first, through request 60. */
    private ArrayList<FlightOrderInfo> orders() throws Exception {
        // Only the first page of ten is requested, for the current member's type and id; callers
        // take `get(0)` as the newest order.
        MemberInfo m = member();
        FlightOrderQueryBean bean = blank(new FlightOrderQueryBean());
        bean.setUserType(m.getUserType());
        bean.setUserId(m.getUserId());
        bean.setPageNo(1);
        bean.setPageSize(10);
        return ((FlightOrderQueryRetBean) call(60, bean)).getFlightOrderInfos();
    }

    /** The newest order's detail screen, started as the order list starts it. */
    private FlightOrderInfoView orderInfo() throws Exception {
        // The detail screen gets the newest order at position 0, with an empty order list and
        // `flag` false.
        Intent intent = new Intent("telvirex.sdsj.intent.action.ORDER_INFO_VIEW_ACTIVITY");
        intent.putExtra("flightOrderInfo", orders().get(0));
        intent.putParcelableArrayListExtra("mFlightOrderInfos", new ArrayList<FlightOrderInfo>());
        intent.putExtra("position", 0);
        intent.putExtra("flag", false);
        return (FlightOrderInfoView) start(resolve(intent), intent);
    }
}
