/*
 * Signs members in through social accounts and manages the accounts bound to a member, with each
 * network's side driven by system properties. account() sets a network's uid, nick and token
 * properties before its button is pressed, and the @After method clears all three for every
 * network in NETS so that no account leaks into the next test. The requested field carries a
 * started screen's intent between a wait, startedForResult and receiveResult. Each test first
 * points the app at the test server.
 */
package com.telvirex.sdsj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.ServerCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J22 sign in with a social account; J23 the bound accounts, behind a password check. */
public class SocialAccountJobTest extends ServerCase {

    /**
     * Lists every network whose properties account() may set; a network left off this list would
     * keep its properties after a test.
     */
    private static final String[] NETS = { "sina", "qq", "tencent", "kaixin", "renren" };

    /**
     * A field rather than a local, because the lambdas given to waitFor assign it and Java forbids
     * that for locals.
     */
    private Intent requested;

    @Before
    public void pointAtServer() {
        // Runs before each test so that the screens reach the test server.
        app().setConnURL(dataUrl());
    }

    @After
    public void signOutOfTheNets() {
        for (String net : NETS) {
            System.clearProperty("stub." + net + ".uid");
            System.clearProperty("stub." + net + ".nick");
            System.clearProperty("stub." + net + ".token");
        }
    }

    @Test
    public void twoSocialAccountsSignInToTheCentreAndBackToTheBooking() throws Exception {
        account("sina", "1860001", "微博用户");
        Activity login = start(MemberLoginActivity.class, loginIntent(true));
        login.findViewById(R.id.weibo).performClick();
        // Two screens are followed: the Sina screen that the button opens, then the member centre
        // it starts after sign-in.
        Activity centre = follow(follow(login));
        assertEquals(InfoViewActivity.class, centre.getClass());
        assertEquals("微博用户", ((TextView) centre.findViewById(R.id.info_user_name)).getText().toString());
        // Kept to show that the later Kaixin sign-in creates a different member instead of reusing
        // this one.
        String sinaMember = member().getUserId();
        assertEquals("1", member().getAuthType());

        account("kaixin", "7700123", "开心用户");
        login = start(MemberLoginActivity.class, loginIntent(false));
        login.findViewById(R.id.kaixin).performClick();
        Activity kaixin = follow(login);
        // With loginIntent(false), the Kaixin screen goes on to the add-passenger form instead of
        // the centre, and the started intent is captured into requested.
        waitFor("the passenger form", () -> (requested = shadowOf(kaixin).getNextStartedActivity()) != null);
        assertEquals("telvirex.sdsj.intent.action.ADD_PASSENGER_ACTIVITY", requested.getAction());
        assertEquals("开心用户", member().getName());
        assertNotEquals(sinaMember, member().getUserId());
    }

    @Test
    public void aCancelledSignInLogsNobodyIn() throws Exception {
        Activity login = start(MemberLoginActivity.class, loginIntent(true));
        login.findViewById(R.id.renren).performClick();
        Activity renren = follow(login);
        // No properties are set for renren, so its sign-in does not complete; the screen finishes
        // with a toast and starts nothing.
        waitFor("the cancelled sign-in", renren::isFinishing);
        assertEquals("人人网授权未完成", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(renren).getNextStartedActivity());
        assertEquals("", member().getUserId());
    }

    @Test
    public void anotherAccountIsBoundAndUnbound() throws Exception {
        signIn("2", "QQ0001", "QQ用户");
        Activity manage = openCards(1);

        account("sina", "1860002", "微博乙");
        manage.findViewById(R.id.add).performClick();
        // Chooses the second network in the dialog that add opens, which the test expects to be
        // Sina, matching the account set just above.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Activity sina = startedForResult(manage);
        waitFor("the Sina account", sina::isFinishing);
        // The Sina screen was started from the recorded intent rather than through manage, so its
        // result is delivered by hand against that same requested intent.
        shadowOf(manage).receiveResult(requested, shadowOf(sina).getResultCode(), shadowOf(sina).getResultIntent());
        ListView list = (ListView) manage.findViewById(R.id.list);
        waitFor("the bound account", () -> list.getAdapter().getCount() == 2);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        // The row built for position 1 carries its own unbind click handler, so clicking it
        // unbinds the account that was just added.
        list.getAdapter().getView(1, null, list).findViewById(R.id.unbind).performClick();
        waitFor("the unbound account", () -> list.getAdapter().getCount() == 1);
        assertEquals("取消绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLastAccountOfAMemberWithoutPasswordStaysBound() throws Exception {
        signIn("1", "1860003", "微博丙");
        Activity manage = openCards(1);
        ListView list = (ListView) manage.findViewById(R.id.list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.unbind).performClick();
        // This member has only this account and no password, so the unbind is refused and the
        // count stays at 1.
        waitFor("the refusal", () -> "这是唯一的登录账号，不能解除绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void cardManagementOpensOnlyAfterTheRightPassword() throws Exception {
        Activity login = start(MemberLoginActivity.class, loginIntent(true));
        ((EditText) login.findViewById(R.id.phone_login)).setText("13900009001");
        ((EditText) login.findViewById(R.id.password_login)).setText("pass01");
        login.findViewById(R.id.login_btn).performClick();
        Activity centre = follow(login);
        ListView menu = (ListView) centre.findViewById(R.id.info_listview);
        // Position 1 of the centre's menu leads to the password check that guards card management.
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 0);
        Activity check = follow(centre);
        assertEquals(PasswordConfirmActivity.class, check.getClass());

        ((EditText) check.findViewById(R.id.password_input)).setText("pass02");
        check.findViewById(R.id.password_but).performClick();
        assertEquals(check.getString(R.string.password_error_info), ShadowToast.getTextOfLatestToast());
        // A wrong password starts nothing and leaves the check screen open.
        assertNull(shadowOf(check).getNextStartedActivity());

        ((EditText) check.findViewById(R.id.password_input)).setText("pass01");
        check.findViewById(R.id.password_but).performClick();
        // The right password starts card management and finishes the check screen, so that screen
        // does not stay in the back stack.
        assertEquals(CardManagement.class, resolve(shadowOf(check).getNextStartedActivity()));
        assertTrue(check.isFinishing());
    }

    /** The stand-in of the net signs this account in. */
    private static void account(String net, String uid, String nick) {
        System.setProperty("stub." + net + ".uid", uid);
        System.setProperty("stub." + net + ".nick", nick);
        System.setProperty("stub." + net + ".token", "token-" + uid);
    }

    /**
     * Opens the bound-accounts screen by its action and waits until the list shows the expected
     * number of accounts.
     */
    private Activity openCards(int expected) throws Exception {
        Intent intent = new Intent("telvirex.sdsj.intent.action.OAUTH_CARD_MANAGE_ACTIVITY");
        Activity manage = start(resolve(intent), intent);
        ListView list = (ListView) manage.findViewById(R.id.list);
        waitFor("the bound accounts", () -> list.getAdapter().getCount() == expected);
        return manage;
    }

    /** Starts the screen that {@code from} started for a result, as started for one. */
    private Activity startedForResult(Activity from) throws Exception {
        // Also stored in requested, so that receiveResult can later match the result to it.
        requested = shadowOf(from).getNextStartedActivity();
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(resolve(requested), new Intent(requested));
        // Set before setup, so the screen sees from as its caller from onCreate on.
        shadowOf(controller.get()).setCallingActivity(from.getComponentName());
        return controller.setup().get();
    }
}
