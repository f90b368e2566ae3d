/*
 * Drives the prepaid card screens against the test server. A member is logged in first. Recharges
 * then go in one of two ways: sent straight as request 104, or made through the recharge screen.
 * The tests check the balance, the recent-trades link and the trade list. Each test logs in a
 * different member number, and `AirServer.setCardPaymentsPaid(true)` has to be set before a
 * recharge for the server to answer it as paid.
 */
package com.telvirex.sdsj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.ServerCase;
import com.telvirex.sdsj.entity.FlightOrderPayBean;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.PrepaidCardInfo;
import com.telvirex.sdsj.utils.FileTools;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.AirServer;

/** J28 prepaid balance and trade history, J29 recharge by bank card, for a logged-in member. */
public class PrepaidJobTest extends ServerCase {

    @Test
    public void twoRechargesShowInTheBalanceAndTheHistory() throws Exception {
        mainMenu();
        member("13800000091", "", "", "");
        // Lets the server answer card payments as paid; the unpaid test leaves this out and gets
        // the refusal instead.
        AirServer.setCardPaymentsPaid(true);
        recharge("100");
        recharge("500");
        // The expected 610 is 100 plus 510: the row at index 1 shows the 500 recharge credited as
        // 510, so the extra comes from the server's answer and not from the request.
        Activity query = prepaid().get();
        TextView recent = (TextView) query.findViewById(R.id.pre_recent_num);
        // Waiting until the recent-trades link is shown lets the loaded balance and trade count be
        // read afterwards.
        waitFor("the recent trades", () -> recent.isShown());
        assertEquals("余额:￥610", text(query, R.id.pre_account));
        assertTrue(recent.getText().toString(), recent.getText().toString().contains("共2"));

        // With no dates picked, the query button opens the trade list screen.
        query.findViewById(R.id.pre_query_button).performClick();
        Activity list = follow(query);
        assertEquals(PrepaidCardList.class, list.getClass());
        assertEquals("余额:￥610", text(list, R.id.account_list));
        ListView rows = (ListView) list.findViewById(R.id.pre_list);
        assertEquals(2, rows.getAdapter().getCount());
        // populateItems lays out the adapter's rows as children so getChildAt can reach them.
        shadowOf(rows).populateItems();
        assertEquals("510", text(rows.getChildAt(1), R.id.remoney));
        assertEquals("充值", text(rows.getChildAt(1), R.id.trade_type));
    }

    @Test
    public void afterAnEmptyRangeTheRecentLinkStillListsTheRecentWeek() throws Exception {
        mainMenu();
        member("13800000094", "", "", "");
        AirServer.setCardPaymentsPaid(true);
        recharge("100");
        Activity query = prepaid().get();
        TextView recent = (TextView) query.findViewById(R.id.pre_recent_num);
        waitFor("the recent trades", () -> recent.isShown());
        // A one-month range in the past, before this member's only recharge, so the query answers
        // with the no_details toast rather than a list.
        pickDate(query, R.id.pre_query_begin_date_button, "2020-01-01");
        pickDate(query, R.id.pre_query_end_date_button, "2020-01-31");
        query.findViewById(R.id.pre_query_button).performClick();
        waitFor("the empty range", () -> query.getString(R.string.no_details).equals(ShadowToast.getTextOfLatestToast()));

        // The recent link must still list the one recharge, so the picked empty range must not
        // carry over to it.
        recent.performClick();
        Activity list = follow(query);
        assertEquals(1, ((ListView) list.findViewById(R.id.pre_list)).getAdapter().getCount());
    }

    private static void pickDate(Activity query, int button, String date) {
        query.findViewById(button).performClick();
        // The date button starts a picker for a result; its request code is reused so the fed-back
        // date matches what the screen waits for.
        int request = shadowOf(query).getNextStartedActivityForResult().requestCode;
        shadowOf(query).callOnActivityResult(request, Activity.RESULT_OK, new Intent().putExtra("date", date));
    }

    @Test
    public void aRechargeByCardReturnsToTheNewBalance() throws Exception {
        mainMenu();
        member("13800000092", "", "", "");
        AirServer.setCardPaymentsPaid(true);
        ActivityController<? extends Activity> controller = prepaid();
        Activity query = controller.get();
        waitFor("the account", () -> text(query, R.id.pre_account).length() > 0);
        assertEquals("余额:￥0", text(query, R.id.pre_account));
        Activity recharge = openRecharge(query);

        ListView rules = (ListView) recharge.findViewById(R.id.rule_lsit);
        // The third rule sets the amount to 1000.
        shadowOf(rules).performItemClick(2);
        assertEquals("1000", text(recharge, R.id.pre_pay_edit));
        recharge.findViewById(R.id.pay_bank).performClick();
        // The bank list is started for real so that its own result intent, made by the item click,
        // can be handed back to the recharge screen.
        ShadowActivity.IntentForResult pick = shadowOf(recharge).getNextStartedActivityForResult();
        Activity banks = start(resolve(pick.intent), pick.intent);
        shadowOf((ListView) banks.findViewById(R.id.bank_list)).performItemClick(3);
        shadowOf(recharge).callOnActivityResult(pick.requestCode, Activity.RESULT_OK,
                shadowOf(banks).getResultIntent());
        // The fourth entry of the bank list ends up as the button's text.
        assertEquals("招商银行", text(recharge, R.id.pay_bank));

        fillCard(recharge);
        recharge.findViewById(R.id.pre_bottom_layout).performClick();
        waitFor("the recharge", recharge::isFinishing);
        // 1000 paid is credited as 1030, as the toast from the server's answer shows.
        assertEquals("充值成功，到账1030元", ShadowToast.getTextOfLatestToast());
        // Hands the query screen the result it waits for under request code 22; the balance then
        // reloads to 1030.
        shadowOf(query).callOnActivityResult(22, Activity.RESULT_OK, new Intent());
        waitFor("the new balance", () -> text(query, R.id.pre_account).equals("余额:￥1030"));
    }

    @Test
    public void aRechargeAnsweredUnpaidLeavesTheBalance() throws Exception {
        mainMenu();
        member("13800000093", "", "", "");
        // Card payments are left unpaid here, so the server refuses the recharge.
        Activity query = prepaid().get();
        waitFor("the account", () -> text(query, R.id.pre_account).length() > 0);
        Activity recharge = openRecharge(query);
        fillCard(recharge);
        recharge.findViewById(R.id.pre_bottom_layout).performClick();
        waitFor("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("银行卡未扣款，充值未完成",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The recharge screen stays open after the refusal.
        assertFalse(recharge.isFinishing());
        // Request 103 over a period spanning the whole century answers an empty list, so no trade
        // was recorded for this member.
        assertEquals(0, ((ArrayList<?>) call(103, period("20000101000000", "20991231235959"))).size());
    }

    /**
     * Opens the recharge screen from the query screen and waits until its three rules have loaded;
     * the amount starts at 100 before any rule is picked.
     */
    private Activity openRecharge(Activity query) throws Exception {
        query.findViewById(R.id.account_recharge_btn).performClick();
        Activity recharge = follow(query);
        ListView rules = (ListView) recharge.findViewById(R.id.rule_lsit);
        waitFor("the rules", () -> rules.getAdapter() != null && rules.getAdapter().getCount() == 3);
        assertEquals("100", text(recharge, R.id.pre_pay_edit));
        return recharge;
    }

    /** Fills the bank card form the pay type's fields make, in the order the server gives them. */
    private static void fillCard(Activity recharge) {
        // Child i of the form is the i-th field; the null at index 5 leaves the sixth field as it
        // was.
        LinearLayout form = (LinearLayout) recharge.findViewById(R.id.add_card_info);
        String[] values = {"6222020200112233", "0915", "123", "13800000099", "张三", null,
                "370102198001011234"};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                ((EditText) form.getChildAt(i).findViewById(R.id.field_value)).setText(values[i]);
            }
        }
    }

    /**
     * Resolves the implicit action to its activity class and runs it through setup, so the
     * controller holds a created, started and resumed query screen.
     */
    private ActivityController<? extends Activity> prepaid() throws Exception {
        Intent intent = new Intent("telvirex.sdsj.intent.action.PREPAID_CARD_QUERY");
        return Robolectric.buildActivity(resolve(intent), intent).setup();
    }

    /** A recharge by card through request 104, as the recharge screen sends it. */
    private void recharge(String money) throws Exception {
        MemberInfo m = member();
        FlightOrderPayBean bean = blank(new FlightOrderPayBean());
        bean.setUserType(m.getUserType());
        bean.setUserId(m.getUserId());
        bean.setPayMoney(money);
        bean.setPayType("P1");
        bean.setBankCode("ICBC");
        bean.setInputType("0");
        // The flag and the card info both use the first stored RSA entry, index 0, so the two
        // match.
        bean.setRsaFlag(FileTools.readRsaFileData(context).get(0).getFlag());
        bean.setCardinfo("1|6222020200112233|", FileTools.readRsaFileData(context), 0);
        // Sent straight to the server as request 104, without going through any screen.
        call(104, bean);
    }

    /**
     * Builds a trade query for the logged-in member; start and end are fourteen-digit
     * year-to-second times.
     */
    private Object period(String start, String end) {
        MemberInfo m = member();
        PrepaidCardInfo info = new PrepaidCardInfo();
        info.setUserId(m.getUserId());
        info.setUserType(m.getUserType());
        info.setStartTime(start);
        info.setEndTime(end);
        return info;
    }
}
