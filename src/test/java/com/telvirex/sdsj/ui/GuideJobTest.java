/*
 * Walks the information pages reached from the main menu and from its "more" list: the airport
 * guide and its web pages, notices and offers, help, feedback, and sharing the app by SMS. A web
 * page is checked by the address its WebView was last asked to load. Where content matters, page
 * fetches that address over HTTP and the test looks for a heading in the text. Lists filled by the
 * server are waited on through list(). Screens are opened either by clicking and following the
 * started screen, or directly from an intent action resolved to its class.
 */
package com.telvirex.sdsj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.ServerCase;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J33-J36, J38: airport guide pages, notices and offers, help, feedback, the "more" menu and sharing. */
public class GuideJobTest extends ServerCase {

    @Test
    public void guideShowsTheAircraftTypesAndItsPages() throws Exception {
        Activity more = more(mainMenu());
        // Row 4 of the "more" list opens the guide.
        Activity strategy = pick(more, 4);
        ListView crafts = (ListView) strategy.findViewById(R.id.airPlane_ListView);
        assertEquals(4, crafts.getAdapter().getCount());
        crafts.getAdapter().getView(0, null, crafts).findViewById(R.id.planetypeText).performClick();
        // The first aircraft type (row 0) opens the page with id=1.
        assertTrue(url(follow(strategy)).endsWith("?m=aircraft&id=1"));

        strategy.findViewById(R.id.trafficText).performClick();
        assertTrue(page(url(follow(strategy))).contains("<h3>机场交通</h3>"));

        Intent company = new Intent("telvirex.sdsj.intent.action.COMPANY_INTRODUCE_ACTIVITY");
        WebView about = (WebView) start(resolve(company), company).findViewById(R.id.air_webView);
        assertTrue(page(shadowOf(about).getLastLoadedUrl()).contains("<h3>公司简介</h3>"));
        Intent city = new Intent("telvirex.sdsj.intent.action.CITY_TRANSPORT");
        // The city goes in a Bundle under "bundle" with key "city", and the page heading joins it
        // with the transport title: 北京首都 gives 北京首都机场交通.
        city.putExtra("bundle", bundle("city", "北京首都"));
        assertTrue(page(url(start(resolve(city), city))).contains("<h3>北京首都机场交通</h3>"));
    }

    @Test
    public void noticesAndOffersListTheCategoryEntries() throws Exception {
        Activity main = mainMenu();
        main.findViewById(R.id.bulletion_layout).performClick();
        Activity bulletin = follow(main);
        ListView notices = list(bulletin, R.id.bulletin_listview);
        // A null view is passed, so the item listener has only the position and id to go on.
        notices.performItemClick(null, 0, 0);
        // The address carries the category and code parameters for the first notice.
        assertTrue(url(follow(bulletin)).contains("?m=55&type=2&code=7501&"));

        // Row 5 of the "more" list opens another list of the same kind; the test only waits for
        // its entries.
        list(pick(more(main), 5), R.id.bulletin_listview);
        Intent promotion = new Intent("telvirex.sdsj.intent.action.PROMOTION_VIEW_ACTIVITY");
        ListView offers = list(start(resolve(promotion), promotion), R.id.bulletin_listview);
        assertEquals(2, offers.getAdapter().getCount());
    }

    @Test
    public void helpListsTheEntriesThenAbout() throws Exception {
        Activity help = pick(more(mainMenu()), 3);
        ListView entries = list(help, R.id.system_listView);
        // Four help entries: index 0 opens a web page, and the last, index 3, opens
        // SystemHelpView.
        assertEquals(4, entries.getAdapter().getCount());
        entries.performItemClick(null, 0, 0);
        assertTrue(url(follow(help)).contains("&code=7511&"));
        entries.performItemClick(null, 3, 3);
        assertEquals(SystemHelpView.class, follow(help).getClass());
    }

    @Test
    public void feedbackIsSent() throws Exception {
        mainMenu();
        Activity feedback = feedback();
        ((EditText) feedback.findViewById(R.id.title_et)).setText("候机厅");
        ((EditText) feedback.findViewById(R.id.info_et)).setText("希望增加充电插座。");
        feedback.findViewById(R.id.btn).performClick();
        // The reply arrives over the network, so the test waits for the alert before comparing its
        // message with the resource string.
        waitFor("the answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(feedback.getString(R.string.complaints_sess),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void emptyFeedbackIsRefusedBeforeSending() throws Exception {
        Activity feedback = feedback();
        // An empty title is refused with the first message, and a title without text with the
        // second; both are refused before sending.
        feedback.findViewById(R.id.btn).performClick();
        assertEquals(feedback.getString(R.string.complaints_error_one), ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.title_et)).setText("候机厅");
        feedback.findViewById(R.id.btn).performClick();
        assertEquals(feedback.getString(R.string.complaints_error_two), ShadowToast.getTextOfLatestToast());
        // getLatestDialog covers every dialog kind, so this shows that nothing was shown at all.
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void moreMenuSharesTheAppBySms() throws Exception {
        Activity more = more(mainMenu());
        ((ListView) more.findViewById(R.id.more_info_listview)).performItemClick(null, 2, 2);
        Intent sms = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("我正在使用机场服务客户端查询航班、预订机票，推荐你也试试。", sms.getStringExtra("sms_body"));

        // Built directly rather than reached through a menu.
        Activity sharing = Robolectric.buildActivity(FriendSharingActivity.class).setup().get();
        friend(sharing, "李四", "13800000001");
        friend(sharing, "王五", "13800000002");
        sharing.findViewById(R.id.btn).performClick();
        Intent send = shadowOf(sharing).getNextStartedActivity();
        // The numbers follow smsto: joined by ";" in the order the friends were added.
        assertEquals("smsto:13800000001;13800000002", send.getDataString());
        assertEquals(sharing.getString(R.string.software_share), send.getStringExtra("sms_body"));
    }

    /** Adds a friend through the number screen, as the popup's first entry does. */
    private void friend(Activity sharing, String name, String phone) throws Exception {
        sharing.findViewById(R.id.title_et).performClick();
        // Clicking the field opens a popup, not a dialog, so it is taken from the application's
        // latest popup window.
        PopupWindow popup = shadowOf(sharing.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.passenger_dialog_item1).performClick();
        // peek leaves the intent queued, so follow can still start it, and the peeked intent is
        // used later to return the result.
        Intent asked = shadowOf(sharing).peekNextStartedActivityForResult().intent;
        Activity info = follow(sharing);
        ((EditText) info.findViewById(R.id.name)).setText(name);
        ((EditText) info.findViewById(R.id.phone)).setText(phone);
        info.findViewById(R.id.ok).performClick();
        assertTrue(info.isFinishing());
        // Hands the number screen's result back to the sharing screen under the request it was
        // started with.
        shadowOf(sharing).receiveResult(asked, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
    }

    private Activity more(Activity main) throws Exception {
        main.findViewById(R.id.gengdou_btn).performClick();
        return follow(main);
    }

    private Activity pick(Activity more, int row) throws Exception {
        ((ListView) more.findViewById(R.id.more_info_listview)).performItemClick(null, row, row);
        return follow(more);
    }

    /** The left menu's feedback entry, started as InfoViewActivity starts it. */
    private Activity feedback() throws Exception {
        Intent intent = new Intent("telvirex.sdsj.intent.action.COMPLAINTS_ACTIVITY");
        return start(resolve(intent), intent);
    }

    /** A list filled from request 32: waits for its two entries or more. */
    private static ListView list(Activity screen, int id) {
        ListView list = (ListView) screen.findViewById(id);
        // The adapter can still be null before the server answers, so it is checked first; two
        // entries or more count as loaded.
        waitFor("the entries", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        return list;
    }

    private static String url(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** The page at the address as the server answers it over HTTP. */
    private static String page(String url) throws Exception {
        // readAllBytes reads the whole response, which is decoded as UTF-8 for the heading checks.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Bundle bundle(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }
}
