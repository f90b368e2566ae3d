/*
 * Logs a member in through the login screen and checks three things: the rebate list opened from
 * the member centre, the refusal shown when the member is blank, and the two recommend-code
 * actions whose answers appear as toasts. logIn sets the server URL before starting the login
 * screen, so the screens talk to the test server.
 */
package com.telvirex.sdsj.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.ServerCase;
import com.telvirex.sdsj.entity.MemberInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J24 the member's rebates; J25 the member's recommend code. */
public class RebateRecommendJobTest extends ServerCase {

    @Test
    public void theMemberCentreListsTheRebatesWithTheirState() throws Exception {
        Activity centre = logIn("13900009001", "pass01");
        ListView menu = (ListView) centre.findViewById(R.id.info_listview);
        // ListView.performItemClick needs a row view, so one is built fresh from the adapter for
        // position 0, the rebate entry of the centre's menu.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        Activity rebates = follow(centre);
        ListView list = (ListView) rebates.findViewById(R.id.rebate_list);
        // The adapter is set only once the rebate query answers.
        waitFor("the rebates", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // getView with a null convert view builds a standalone row, so no layout pass is needed to
        // read its fields.
        View used = list.getAdapter().getView(1, null, list);
        assertEquals("20240101--20991231", text(used, R.id.rebate_time));
        assertEquals("已使用", text(used, R.id.satuts));
        assertEquals("未使用", text(list.getAdapter().getView(0, null, list), R.id.satuts));
    }

    @Test
    public void aRefusedRebateQueryShowsTheServersMessage() throws Exception {
        app().setConnURL(dataUrl());
        // A blank MemberInfo carries no logged-in member, and the server refuses the query with
        // its own message.
        app().setMemberInfo(new MemberInfo());
        start(RebateActivity.class, new Intent("telvirex.sdsj.intent.action.REBATE_ACTIVITY"));
        waitFor("the error", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("请先登录会员",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void theRecommendCodeOrTheServersRefusalIsShownUnderItsAction() throws Exception {
        logIn("13900009001", "pass01");
        Intent intent = new Intent("telvirex.sdsj.intent.action.RECOMMEND_CODE_ACTIVITY");
        Activity code = start(resolve(intent), intent);
        code.findViewById(R.id.btn1).performClick();
        // Both answers arrive later as toasts, so each is waited for before the next click;
        // otherwise the second toast would replace the first before it was checked.
        waitFor("the recommend code", () -> "R10090001".equals(ShadowToast.getTextOfLatestToast()));
        code.findViewById(R.id.btn2).performClick();
        waitFor("the server's refusal", () -> "没有推荐人".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in on the login screen as the app does; returns the member centre it lands on. */
    private Activity logIn(String mobile, String pass) throws Exception {
        app().setConnURL(dataUrl());
        // After a successful login with loginIntent(true), the app must land on InfoViewActivity,
        // which is asserted below.
        Intent intent = loginIntent(true);
        Activity login = start(resolve(intent), intent);
        ((EditText) login.findViewById(R.id.phone_login)).setText(mobile);
        ((EditText) login.findViewById(R.id.password_login)).setText(pass);
        login.findViewById(R.id.login_btn).performClick();
        Activity centre = follow(login);
        assertEquals(InfoViewActivity.class, centre.getClass());
        return centre;
    }
}
