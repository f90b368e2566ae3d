/*
 * Pays a member's freshly booked order from the pay screen in two ways and checks the server's
 * record afterwards. The pay type and the rebate are chosen on screens opened from the pay screen
 * and returned through `back`; the pay button then starts the payment. The unpaid case polls the
 * stored order through request 60 until its pay status leaves "1". The card case checks the detail
 * screen that opens after `payByCard`, and checks that request 112 lists no rebate left for the
 * order.
 */
package com.telvirex.sdsj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.ServerCase;
import com.telvirex.sdsj.entity.FlightOrderInfo;
import com.telvirex.sdsj.entity.FlightOrderQueryBean;
import com.telvirex.sdsj.entity.FlightOrderQueryRetBean;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.PayProduct;
import com.telvirex.sdsj.entity.RebateInfo;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AirServer;

/**
 * J10: a member's created order on the pay screen, paid through the quick-payment app (its
 * stand-in answers unpaid) or by bank card (the server's card payment set paid by the test).
 */
public class PaymentJobTest extends ServerCase {

    @Test
    public void quickPaymentAnsweredUnpaidLeavesTheOrderUnpaid() throws Exception {
        mainMenu();
        member(MOBILE, "张三", "0", "370102198001011237");
        FlightOrderInfo order = book("张三", "370102198001011237", 1);
        Activity pay = payScreen(order);
        pay.findViewById(R.id.pay_type).performClick();
        Activity types = follow(pay);
        ListView list = (ListView) types.findViewById(R.id.paytype_airway_list);
        int quick = 0;
        // The pay types are searched for code P3 instead of using a fixed row, so the test holds
        // in whatever order the server lists them.
        while (!((PayProduct) list.getAdapter().getItem(quick)).getPayCode().equals("P3")) {
            quick++;
        }
        list.performItemClick(list.getAdapter().getView(quick, null, list), quick, quick);
        back(pay, types);

        pay.findViewById(R.id.pay_btn).performClick();
        // The dialog showing when pay is pressed is remembered; the wait ends when a different
        // dialog is the latest one and it has already closed.
        Dialog connecting = ShadowDialog.getLatestDialog();
        waitFor("the payment app's answer", () -> ShadowDialog.getLatestDialog() != connecting
                && !ShadowDialog.getLatestDialog().isShowing());
        // The stored pay status is read up to 50 times while it is still "1", since the reset may
        // land after the dialog closes; it must end as "0".
        String payStatus = "1";
        for (int i = 0; i < 50 && payStatus.equals("1"); i++) {
            payStatus = stored(order).getPayStatus();
        }
        assertEquals("the pay status reset (46) after the unpaid answer", "0", payStatus);
        // No screen is started after an unpaid answer.
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void cardWithRebateThatTheServerSetsPaidShowsThePaidOrder() throws Exception {
        mainMenu();
        MemberInfo member = member(MOBILE, "张三", "0", "370102198001011237");
        FlightOrderInfo order = book("张三", "370102198001011237", 1);
        // A rebate of 30 is added on the server for this member before the pay screen opens, so
        // the rebate list offers it.
        AirServer.addRebate(member.getUserId(), 30);
        Activity pay = payScreen(order);

        pay.findViewById(R.id.rebate).performClick();
        Activity rebates = follow(pay);
        ListView list = (ListView) rebates.findViewById(R.id.rebate_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        back(pay, rebates);
        // The shown total is pay money plus insurance minus the rebate; for example, 800 plus 50
        // gives 820 after the 30 off.
        int due = Integer.parseInt(order.getPayMoney()) + Integer.parseInt(order.getInsuranceMONEY()) - 30;
        assertEquals(pay.getString(R.string.total_ticket_price) + pay.getString(R.string.yuan) + due,
                ((TextView) pay.findViewById(R.id.priceCount)).getText().toString());

        ViewGroup form = (ViewGroup) pay.findViewById(R.id.add_card_info);
        // With only a short number in the first card field, pressing pay is stopped by the
        // card-number toast and nothing is paid.
        field(form, 0).setText("62220202");
        pay.findViewById(R.id.pay_btn).performClick();
        assertEquals(pay.getString(R.string.please_input_card_number), ShadowToast.getTextOfLatestToast());

        Activity info = payByCard(pay);
        assertEquals(FlightOrderInfoView.class, info.getClass());
        assertEquals("已出票", ((TextView) info.findViewById(R.id.flight_order_status)).getText().toString());
        // After payment the detail screen shows the issued status, a ticket number, and the refund
        // and delivery bar.
        assertTrue(((TextView) info.findViewById(R.id.piaohaoType)).getText().toString().startsWith("324-"));
        assertTrue("refund and delivery offered", info.findViewById(R.id.buttom).isShown());
        assertTrue("the rebate is spent", rebates(order).isEmpty());
    }

    /** The order as the server keeps it (request 60). */
    private FlightOrderInfo stored(FlightOrderInfo order) throws Exception {
        // Narrowing the query to this order's id makes `get(0)` this order, not merely the newest
        // one.
        MemberInfo m = member();
        FlightOrderQueryBean query = blank(new FlightOrderQueryBean());
        query.setUserType(m.getUserType());
        query.setUserId(m.getUserId());
        query.setOrderId(order.getOrderId());
        query.setPageNo(1);
        query.setPageSize(10);
        return ((FlightOrderQueryRetBean) call(60, query)).getFlightOrderInfos().get(0);
    }

    /** The rebates usable for the order (request 112). */
    @SuppressWarnings("unchecked")
    private List<RebateInfo> rebates(FlightOrderInfo order) throws Exception {
        MemberInfo m = member();
        // The query carries the order id and the member's id and type; the reply is cast to a list
        // of rebates.
        RebateInfo info = new RebateInfo();
        info.setOrderId(order.getOrderId());
        info.setMemberId(m.getUserId());
        info.setMembrType(m.getUserType());
        return (List<RebateInfo>) call(112, info);
    }
}
