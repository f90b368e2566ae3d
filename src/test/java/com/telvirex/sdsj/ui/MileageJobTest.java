/*
 * Drives the mileage screens end to end against the running server. Each test opens the main menu
 * and then the card entry screen, types the card and a password, and presses one of that screen's
 * buttons. `card` only captures the intent the button would start, so a test can either start it
 * itself (`mileage`) or check that nothing was started. The account test follows the balance view
 * on to its detail screen. The nominee test keeps one list activity alive through an
 * `ActivityController` and cycles it through stop and restart after each change, then waits for
 * the expected row count.
 */
package com.telvirex.sdsj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.ServerCase;
import com.telvirex.sdsj.entity.MileagePeopleBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J26 mileage account, J27 award nominees, on the card FF6601234 (password ffp123) that the
 * server's data file holds, typed on the card entry screen whose buttons start them.
 */
public class MileageJobTest extends ServerCase {

    /**
     * The balance field fills in after the server answers, so the test waits for any text before
     * comparing. Every figure is compared with the suffix read from `R.string.kilometer`, the same
     * string the screen appends.
     */
    @Test
    public void theMileageAccountShowsAndOpensItsDetail() throws Exception {
        mainMenu();
        Activity query = mileage("ffp123");
        TextView balance = (TextView) query.findViewById(R.id.flight_mileage_info_balance);
        waitFor("the account", () -> balance.getText().length() > 0);
        String km = query.getString(R.string.kilometer);
        assertEquals("12000" + km, balance.getText().toString());
        assertEquals("12500" + km, text(query, R.id.flight_mileage_info_club));
        assertEquals("12000" + km, text(query, R.id.mileTxt));

        // Clicking the mile figure starts the detail screen; `follow` yields the activity that
        // click started, expected to be `FlightMileageInfoView`.
        query.findViewById(R.id.mileTxt).performClick();
        Activity detail = follow(query);
        assertEquals(FlightMileageInfoView.class, detail.getClass());
        assertEquals("16500" + km, text(detail, R.id.flight_mileage_info_total));
        assertEquals("4000" + km, text(detail, R.id.flight_mileage_info_consumption));
    }

    /**
     * The password `ffp124` differs from the data file's by one digit, so the server refuses; the
     * screen shows an alert and leaves the balance empty.
     */
    @Test
    public void aWrongCardPasswordShowsNoAccount() throws Exception {
        mainMenu();
        Activity query = mileage("ffp124");
        // The refusal comes back with the server's answer rather than at once, so the alert is
        // polled for.
        waitFor("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("卡号或密码错误",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("", text(query, R.id.flight_mileage_info_balance));
    }

    /**
     * With an empty password the entry screen stops at its own check: no activity is started, so
     * `card` returns null, and a toast asks for the password.
     */
    @Test
    public void anEmptyPasswordStartsNothing() throws Exception {
        mainMenu();
        assertNull(card("", R.id.query));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The list is built through a controller rather than `start` so the test can drive its
     * lifecycle; each pause-stop-restart-start-resume cycle after a change is followed by waiting
     * for the new row count.
     */
    @Test
    public void twoNomineesAreAddedAndOneIsDeleted() throws Exception {
        mainMenu();
        member("13800000081", "", "", "");
        Intent intent = card("ffp123", R.id.query_reward_btn);
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(resolve(intent), intent).setup();
        Activity list = controller.get();

        // `idType` is the row clicked in the id-type dialog: row 0 goes with the 18-digit number,
        // row 1 with `E12345678`.
        add(list, "张", "三", "ZHANG", "SAN", 0, "370102198001011234");
        add(list, "李", "四", "LI", "SI", 1, "E12345678");
        controller.pause().stop().restart().start().resume();
        ListView again = (ListView) list.findViewById(R.id.bookListView);
        waitFor("two nominees", () -> again.getAdapter().getCount() == 2);
        // `populateItems` lays out the list's child views so `getChildAt` can read the drawn rows;
        // rows come in the order added, Chinese name then LAST/FIRST.
        shadowOf(again).populateItems();
        assertEquals("张三 ZHANG/SAN", text(again.getChildAt(0), R.id.name));
        assertEquals("E12345678", text(again.getChildAt(1), R.id.number));
        assertEquals("E12345678", nominee(again, 1).getPassNum());

        // Clicking row 0 opens the edit screen for 张三. Deleting it finishes that screen with a
        // toast, after which one row remains and its last name is LI.
        shadowOf(again).performItemClick(0);
        AddRewardActivity edit = (AddRewardActivity) follow(list);
        edit.findViewById(R.id.delete).performClick();
        waitFor("the deletion", edit::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().restart().start().resume();
        ListView last = (ListView) list.findViewById(R.id.bookListView);
        waitFor("one nominee", () -> last.getAdapter().getCount() == 1);
        assertEquals("LI", nominee(last, 0).getLastame());
    }

    /**
     * Reads the bean behind a row straight from the adapter, so fields such as the pass number can
     * be checked whether or not they are drawn.
     */
    private static MileagePeopleBean nominee(ListView rows, int position) {
        return (MileagePeopleBean) rows.getAdapter().getItem(position);
    }

    /** Adds a nominee on the add screen the list's button opens, with the id type of that row. */
    private void add(Activity list, String xing, String ming, String last, String first, int idType,
            String id) throws Exception {
        // The add screen opens from the list's add button and is picked up through `follow`.
        list.findViewById(R.id.bookaddBut).performClick();
        Activity add = follow(list);
        fill(add, R.id.c_xing, xing);
        fill(add, R.id.c_ming, ming);
        fill(add, R.id.e_xing, last);
        fill(add, R.id.e_ming, first);
        // The id-type field opens a choice dialog; clicking item `idType` sets the type before the
        // number is typed.
        add.findViewById(R.id.number).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(idType);
        fill(add, R.id.reward_idnumber, id);
        // Clearing the toast record first makes the wait below end on this addition's toast, not
        // on one left over from an earlier add.
        ShadowToast.reset();
        add.findViewById(R.id.okBtn).performClick();
        waitFor("the addition", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The add screen is finished by hand; the list activity itself stays held by the
        // controller.
        add.finish();
    }

    /**
     * Starts the activity the query button's intent resolves to and returns it running, for the
     * account assertions.
     */
    private Activity mileage(String password) throws Exception {
        Intent intent = card(password, R.id.query);
        return start(resolve(intent), intent);
    }

    /** Types the card and a password on the card entry and presses a button: what it starts. */
    private Intent card(String password, int button) throws Exception {
        // The card entry screen is reached through its action string, resolved to a class the way
        // the system would resolve it.
        Intent intent = new Intent("telvirex.sdsj.intent.action.FLIGHT_MILEAGE_CARD_ACTIVITY");
        Activity entry = start(resolve(intent), intent);
        fill(entry, R.id.card_number, "FF6601234");
        fill(entry, R.id.password, password);
        entry.findViewById(button).performClick();
        // Returns the intent the click would have started, without starting it; it is null when
        // the entry screen's checks stop the click, as with an empty password.
        return shadowOf(entry).getNextStartedActivity();
    }
}
