/*
 * Covers member accounts through the app's screens: registration with its terms page, logging in
 * and out of the member centre, activating by SMS code, recovering and changing the password, and
 * editing the profile. Each test uses its own mobile numbers, so no test runs into a number
 * another test registered, and name() derives the display name from the mobile. Helpers chain:
 * memberCentre opens the centre, item clicks a centre row and follows it, logOut returns the login
 * screen and logIn returns the centre, so calls nest as logIn(logOut(...)). Refusals checked in
 * the app show toasts, while refusals from the server come back as alerts read by errorShown.
 */
package com.telvirex.sdsj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.ServerCase;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.MemberRegisterBean;
import com.telvirex.sdsj.utils.DataTools;
import com.telvirex.sdsj.utils.FileTools;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.AirServer;

/**
 * J15 register (terms page), J16 log in / member centre / log out / product page, J17 activate by
 * SMS code, J18 recover the password, J19 change it, J20 edit the profile.
 */
public class MemberJobTest extends ServerCase {

    @Test
    public void twoMembersRegisterFromTheCentreAndTheLoginScreenAfterReadingTheTerms() throws Exception {
        Activity centre = memberCentre(mainMenu());
        // Centre rows depend on login state: logged out, row 1 registers, row 2 shows the terms
        // and row 3 the product page; logged in, row 2 edits the profile and row 3 changes the
        // password.
        Activity terms = item(centre, 2);
        assertEquals(LawInfoActivity.class, terms.getClass());
        String url = shadowOf((WebView) terms.findViewById(R.id.law_webView)).getLastLoadedUrl();
        // The WebView only records the address, so the page is fetched to check its text.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("法律条款"));
        }

        register((RegitMember) item(centre, 1), "13800000001", "pass01", "pass01");
        assertEquals("注册成功！请及时完善会员信息", ShadowToast.getTextOfLatestToast());
        // Registering writes the new member, with its mobile, to the member file.
        assertEquals("13800000001", FileTools.readMemberInfoData(context).getMobile());

        Activity login = start(MemberLoginActivity.class, loginIntent(true));
        login.findViewById(R.id.enroll_btn).performClick();
        register((RegitMember) follow(login), "13800000002", "pass02", "pass02");
        assertEquals("13800000002", FileTools.readMemberInfoData(context).getMobile());
        // The second registration leaves a member with a user id, so registering also logs that
        // member in.
        assertFalse(member().getUserId().equals(""));
    }

    @Test
    public void registrationRefusesUnagreedTermsMismatchedPasswordsAndATakenMobile() throws Exception {
        mainMenu();
        RegitMember reg = start(RegitMember.class, new Intent("telvirex.sdsj.intent.action.REGIT_MEMBER"));
        fill(reg, R.id.phone_login, "13800000003");
        fill(reg, R.id.pass_regist, "pass03");
        fill(reg, R.id.con_pass_regist, "pass03");
        reg.findViewById(R.id.login_btn).performClick();
        // The passwords match and only the terms box is unticked, so the toast shown is about the
        // terms.
        assertEquals("请选择法律条款", ShadowToast.getTextOfLatestToast());
        fill(reg, R.id.con_pass_regist, "other");
        // Now the terms are ticked but the confirmation differs, so the password mismatch toast is
        // shown; both refusals happen before sending.
        reg.findViewById(R.id.isChecked).performClick();
        reg.findViewById(R.id.login_btn).performClick();
        assertEquals(reg.getString(R.string.password_error_one), ShadowToast.getTextOfLatestToast());

        register(reg, "13800000003", "pass03", "pass03");
        RegitMember again = start(RegitMember.class, new Intent("telvirex.sdsj.intent.action.REGIT_MEMBER"));
        register(again, "13800000003", "pass04", "pass04");
        // The repeated mobile is refused by the server, so the message comes in an alert, not a
        // toast.
        assertEquals("该手机号已注册", errorShown());
    }

    @Test
    public void twoMembersLogInSeeTheCentreLogOutAndTheProductPage() throws Exception {
        Activity main = mainMenu();
        register(start(RegitMember.class, new Intent("telvirex.sdsj.intent.action.REGIT_MEMBER")),
                "13800000011", "pass11", "pass11");
        register(start(RegitMember.class, new Intent("telvirex.sdsj.intent.action.REGIT_MEMBER")),
                "13800000012", "pass12", "pass12");
        // After two registrations the logged-in member is 13800000012, so the logout dialog takes
        // pass12.
        Activity login = logOut(memberCentre(main), "pass12");
        // Logging out leaves an empty user id in the member file.
        assertEquals("", FileTools.readMemberInfoData(context).getUserId());

        login = logOut(logIn(login, "13800000011", "pass11"), "pass11");
        Activity centre = logIn(login, "13800000012", "pass12");
        assertEquals(member().getUserId(), DataTools.getUserid(context));
        // Version info has 19 "|"-separated fields; the pipe is escaped because split takes a
        // regex, in which "|" means alternation.
        assertEquals(19, DataTools.getVersionInfo(context).split("\\|").length);

        logOut(centre, "pass12");
        app().setMemberInfo(null); // as after a restart: read from the file
        assertEquals("", member().getUserId());
        Activity product = item(memberCentre(main), 3);
        assertEquals(ProductPresentationActivity.class, product.getClass());
    }

    @Test
    public void aWrongPasswordDoesNotLogIn() throws Exception {
        Activity main = mainMenu();
        register(start(RegitMember.class, new Intent("telvirex.sdsj.intent.action.REGIT_MEMBER")),
                "13800000021", "pass21", "pass21");
        Activity login = logOut(memberCentre(main), "pass21");
        fill(login, R.id.phone_login, "13800000021");
        fill(login, R.id.password_login, "wrong");
        // Clears earlier alerts so the wait below can only be ended by the login's answer.
        ShadowAlertDialog.reset();
        login.findViewById(R.id.login_btn).performClick();
        waitFor("the error", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("密码错误", errorShown());
        assertEquals("", member().getUserId());
    }

    @Test
    public void aQuickMemberActivatesWithTheSmsCodeAndLogsIn() throws Exception {
        mainMenu();
        quickMember("13800000031");
        Intent intent = new Intent("telvirex.sdsj.intent.action.MEMBER_ACCOUNT_ACTIVATE");
        Activity act = start(resolve(intent), intent);
        fill(act, R.id.inputPhoneNumTxt, "13800000031");
        act.findViewById(R.id.takeCodeButton).performClick();
        waitFor("the code", () -> AirServer.sentCheckCode("13800000031") != null);
        String code = AirServer.sentCheckCode("13800000031");
        fill(act, R.id.newPassswordTxt, "pass31");
        fill(act, R.id.confirmPasswordTxt, "pass31");

        // Picks a code that differs from the one sent: 000001 if the sent code is 000000,
        // otherwise 000000.
        fill(act, R.id.inputCodeTxt, code.equals("000000") ? "000001" : "000000");
        act.findViewById(R.id.activateBut).performClick();
        waitFor("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("验证码错误", errorShown());

        // Clears the refusal alert so the next wait needs a new one.
        ShadowAlertDialog.reset();
        fill(act, R.id.inputCodeTxt, code);
        act.findViewById(R.id.activateBut).performClick();
        waitFor("the activation", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity centre = logIn(follow(act), "13800000031", "pass31");
        // Once logged in, row 2 of the centre opens profile editing.
        assertEquals(MemberInfoChangeActivity.class, item(centre, 2).getClass());
    }

    @Test
    public void aForgottenPasswordIsReplacedWithTheSmsCode() throws Exception {
        mainMenu();
        register(start(RegitMember.class, new Intent("telvirex.sdsj.intent.action.REGIT_MEMBER")),
                "13800000041", "pass41", "pass41");
        Activity login = start(MemberLoginActivity.class, loginIntent(true));
        login.findViewById(R.id.get_password_btn).performClick();
        Activity rec = follow(login);
        assertEquals(MemberPasswordRecovery.class, rec.getClass());
        fill(rec, R.id.inputPhoneNumTxt, "13800000041");
        rec.findViewById(R.id.takeCodeButton).performClick();
        waitFor("the code", () -> AirServer.sentCheckCode("13800000041") != null);
        fill(rec, R.id.inputCodeTxt, AirServer.sentCheckCode("13800000041"));
        fill(rec, R.id.newPassswordTxt, "new41");
        fill(rec, R.id.confirmPasswordTxt, "new42");
        rec.findViewById(R.id.okBtn).performClick();
        // The mismatch new41/new42 is refused locally with a toast, before any request is sent.
        assertEquals(rec.getString(R.string.password_error_one), ShadowToast.getTextOfLatestToast());

        fill(rec, R.id.confirmPasswordTxt, "new41");
        rec.findViewById(R.id.okBtn).performClick();
        waitFor("the new password", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        logIn(follow(rec), "13800000041", "new41");
    }

    @Test
    public void aMemberChangesThePasswordAfterAWrongOldOne() throws Exception {
        Activity main = mainMenu();
        register(start(RegitMember.class, new Intent("telvirex.sdsj.intent.action.REGIT_MEMBER")),
                "13800000051", "pass51", "pass51");
        Activity change = item(memberCentre(main), 3);
        assertEquals(MemberPasswordChange.class, change.getClass());
        change.findViewById(R.id.password_modifybut).performClick();
        // An empty old password is refused with a toast before sending.
        assertEquals(change.getString(R.string.input_old_password), ShadowToast.getTextOfLatestToast());

        fill(change, R.id.old_password, "wrong");
        fill(change, R.id.new_password, "new51");
        fill(change, R.id.confirm_password, "new51");
        change.findViewById(R.id.password_modifybut).performClick();
        waitFor("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("原密码错误", errorShown());

        ShadowAlertDialog.reset();
        fill(change, R.id.old_password, "pass51");
        change.findViewById(R.id.password_modifybut).performClick();
        waitFor("the change", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // follow(change) gives the centre; logging out and back in with new51 proves the new
        // password works.
        logIn(logOut(follow(change), "new51"), "13800000051", "new51");
    }

    @Test
    public void aMemberEditsTheProfile() throws Exception {
        Activity main = mainMenu();
        register(start(RegitMember.class, new Intent("telvirex.sdsj.intent.action.REGIT_MEMBER")),
                "13800000061", "pass61", "pass61");
        Activity centre = memberCentre(main);
        Activity edit = item(centre, 2);
        assertEquals(MemberInfoChangeActivity.class, edit.getClass());
        fill(edit, R.id.phone_number, "1380000");
        edit.findViewById(R.id.confirm_memberinfo).performClick();
        // Seven digits are refused: the phone number must have 11 digits.
        assertEquals("电话位数为11，请填写完整", ShadowToast.getTextOfLatestToast());

        fill(edit, R.id.phone_number, "13800000062");
        fill(edit, R.id.realname, "李四");
        fill(edit, R.id.email, "lisi@example.com");
        edit.findViewById(R.id.confirm_memberinfo).performClick();
        waitFor("the change", edit::isFinishing);
        assertEquals("李四", member().getName());
        assertEquals("13800000062", FileTools.readMemberInfoData(context).getMobile());
        String[] version = DataTools.getVersionInfo(context).split("\\|");
        assertEquals(19, version.length);
        // Field 11 of the version info holds the member's timestamp after the profile change.
        assertEquals(member().getTimeStamp(), version[11]);
    }

    private Activity memberCentre(Activity main) throws Exception {
        main.findViewById(R.id.huiyuan_btn).performClick();
        Activity centre = follow(main);
        assertEquals(InfoViewActivity.class, centre.getClass());
        return centre;
    }

    /** Clicks the centre's menu item and starts the screen it opens. */
    private Activity item(Activity centre, int position) throws Exception {
        click(centre, position);
        return follow(centre);
    }

    private static void click(Activity centre, int position) {
        ListView list = (ListView) centre.findViewById(R.id.info_listview);
        // Passes a row view freshly built by getView, together with the position and id 0.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    private void register(RegitMember reg, String mobile, String pass, String confirm) {
        fill(reg, R.id.phone_login, mobile);
        fill(reg, R.id.name_regist, name(mobile));
        fill(reg, R.id.pass_regist, pass);
        fill(reg, R.id.con_pass_regist, confirm);
        // performClick toggles the box, so it is clicked only when unticked, for example on the
        // retry where it is already ticked.
        if (!((CheckBox) reg.findViewById(R.id.isChecked)).isChecked()) {
            reg.findViewById(R.id.isChecked).performClick();
        }
        reg.findViewById(R.id.login_btn).performClick();
        // The wait ends on either outcome, the screen finishing on success or an alert on refusal,
        // and callers check which one happened.
        waitFor("the registration", () -> reg.isFinishing()
                || ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    /** A member by mobile alone, as the booking's quick registration sends it (connect 21). */
    private void quickMember(String mobile) throws Exception {
        MemberRegisterBean bean = blank(new MemberRegisterBean());
        bean.setMobile(mobile);
        bean.setName(name(mobile));
        // Connect 21 answers with a MemberInfo when the member is created.
        assertTrue(call(21, bean) instanceof MemberInfo);
    }

    private Activity logIn(Activity login, String mobile, String pass) throws Exception {
        fill(login, R.id.phone_login, mobile);
        fill(login, R.id.password_login, pass);
        login.findViewById(R.id.login_btn).performClick();
        Activity centre = follow(login);
        assertEquals(InfoViewActivity.class, centre.getClass());
        assertEquals(name(mobile), ((TextView) centre.findViewById(R.id.info_user_name)).getText().toString());
        return centre;
    }

    /** The centre's last item, then the password the dialog asks for; returns the login screen. */
    private Activity logOut(Activity centre, String pass) throws Exception {
        // Always the last row, whatever the number of rows.
        click(centre, ((ListView) centre.findViewById(R.id.info_listview)).getCount() - 1);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ask.findViewById(R.id.edit)).setText(pass);
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity login = follow(centre);
        assertEquals(MemberLoginActivity.class, login.getClass());
        return login;
    }

    private static String name(String mobile) {
        // substring(9) keeps the last two digits of an 11-digit mobile: 13800000011 gives 会员11.
        return "会员" + mobile.substring(9);
    }

    private static String errorShown() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
