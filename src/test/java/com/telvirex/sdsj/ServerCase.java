/*
 * Base for tests that run the app against a local replacement server. Before each test it starts
 * the server, points the navigation URL property at it and fixes the Android id. After each test
 * it waits for queued requests, then stops the server. waitFor drives the main looper while
 * requests run on real threads. follow, start, resolve and back move between screens. call sends
 * requests through the app's own ConnectAsyncTask. member, login, signIn, book and pay build
 * request beans the way the screens fill them.
 */
package com.telvirex.sdsj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telvirex.sdsj.entity.FlightInfo;
import com.telvirex.sdsj.entity.FlightOrderInfo;
import com.telvirex.sdsj.entity.FlightOrderPayBean;
import com.telvirex.sdsj.entity.FlightQueryBean;
import com.telvirex.sdsj.entity.FlightTicketQueryBean;
import com.telvirex.sdsj.entity.Linkinfo;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.MemberLoginBean;
import com.telvirex.sdsj.entity.MemberRegisterBean;
import com.telvirex.sdsj.entity.PaymentAddress;
import com.telvirex.sdsj.entity.PhoneBook;
import com.telvirex.sdsj.entity.SeatInfo;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.ui.SystemInit;
import com.telvirex.sdsj.ui.UpdateService;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.DataTools;
import com.telvirex.sdsj.utils.FileTools;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.AirServer;

/**
 * A job test's frame: the replacement server on 127.0.0.1, the app pointed at it, a device id,
 * ways to wait for the app's requests and to follow the screens it starts, and the requests
 * and screens that job tests share (members, orders, the main menu).
 */
@RunWith(AppTestRunner.class)
public abstract class ServerCase {

    /**
     * Eleven digits starting with 1, so it passes ValidateUtil.mobilePhoneValidate.
     */
    protected static final String MOBILE = "13912345678";

    protected static final String ID = "370102198001011234";

    protected Context context;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The port the server reports is the one written into the URL; serveWith later reads it
        // back from there.
        int port = AirServer.start(0);
        // The app reads its navigation address from this property; dataUrl and serveWith derive
        // their addresses from it too.
        System.setProperty("sdsj.nav.url", "http://127.0.0.1:" + port + "/airticket_nav/nav");
        // Fixes the Android id that DataTools.getDeviceImei falls back to, so the device id is the
        // same in every test.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID,
                "3f2a9c41d07b8e65");
    }

    /**
     * Lets the app's requests under way (they queue on AsyncTask's serial executor) reach this
     * server first: the JDK server's stop can leave a connection it has just taken unanswered,
     * and that request would hold the queue for the next test until its 60 s read timeout.
     */
    @After
    public void stopServer() throws Exception {
        // A no-op task queued on the serial executor runs only after every task already queued
        // ahead of it.
        FutureTask<Void> drained = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(drained);
        // If the earlier requests do not finish within 60 s, this throws TimeoutException and the
        // test fails here.
        drained.get(60, TimeUnit.SECONDS);
        AirServer.stop();
    }

    /** Restarts the server on its port, its data file's lines that start with a prefix changed to the text after it. */
    protected static void serveWith(String... prefixAndText) throws Exception {
        List<String> data = new ArrayList<String>();
        // The path is relative to the working directory the tests run in.
        for (String l : Files.readAllLines(Paths.get("stubs/server-data.txt"), StandardCharsets.UTF_8)) {
            for (int i = 0; i < prefixAndText.length; i += 2) {
                // Every prefix pair is applied in order, and later pairs see the line as already
                // replaced. With pairs ("A", "B1", "B", "C"), a line "A x" becomes "B1" and then
                // "C".
                l = l.startsWith(prefixAndText[i]) ? prefixAndText[i + 1] : l;
            }
            data.add(l);
        }
        File file = File.createTempFile("server-data", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), data, StandardCharsets.UTF_8);
        // Restarts on the same port, so the address the app already uses keeps working.
        AirServer.start(Uri.parse(System.getProperty("sdsj.nav.url")).getPort(), file.getPath());
    }

    /**
     * Runs the main looper, its clock 50 ms on a turn, until the condition holds (the app's
     * requests run on real threads).
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The 20 s limit is wall-clock time, while each turn moves the looper's clock by 50 ms.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // A real pause so that worker threads can progress between looper turns.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // fail throws AssertionError, so a condition that never holds ends the test here.
        fail("waited in vain for " + what);
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs the activity through create, start, resume and becoming visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The class that answers an intent, as the manifest resolves it. */
    protected Class<? extends Activity> resolve(Intent intent) throws ClassNotFoundException {
        if (intent.getComponent() != null) {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        }
        // An implicit intent is matched against the activities declared in the manifest.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no screen answers " + intent.getAction(), info);
        return Class.forName(info.activityInfo.name).asSubclass(Activity.class);
    }

    /** Waits for the screen that {@code from} starts, and starts it with that intent. */
    protected Activity follow(Activity from) throws ClassNotFoundException {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand the intent out. getNextStartedActivity
        // consumes it, so each started screen is followed once.
        waitFor("a screen started by " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return start(resolve(next[0]), next[0]);
    }

    /** Hands the finished screen's result to the screen that started it for one. */
    protected static void back(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        // The request code comes from the parent's next recorded startActivityForResult, which
        // this consumes, so call back once per result.
        shadowOf(parent).callOnActivityResult(shadowOf(parent).getNextStartedActivityForResult().requestCode,
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Starts the app (first run) and returns the main menu. */
    protected Activity mainMenu() throws Exception {
        // SystemInit leads to an intro screen, and that screen's start button opens the main menu.
        Activity intro = follow(Robolectric.buildActivity(SystemInit.class).setup().get());
        intro.findViewById(R.id.start_button).performClick();
        return follow(intro);
    }

    /**
     * Runs the update service the main menu started, as the manifest resolves its intent, until
     * it stops.
     */
    protected void runUpdateService() {
        // Takes the next service start recorded on the application, which is expected to be the
        // one the main menu made.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(),
                context.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        // Flags 0 and start id 1, as for the first start of the service.
        UpdateService service = Robolectric.buildService(UpdateService.class, intent).create()
                .startCommand(0, 1).get();
        // Done means the service called stopSelf, not merely that some work ran.
        waitFor("the update", () -> shadowOf(service).isStoppedBySelf());
    }

    /** The login screen as the member centre (or else the booking) starts it. */
    protected static Intent loginIntent(boolean fromCentre) {
        Bundle b = new Bundle();
        // The key spelling is what the login screen reads.
        b.putBoolean("isLogindelf", fromCentre);
        if (!fromCentre) {
            // The booking path also carries a query bean, here an empty one.
            b.putParcelable("flightTaxQueryBean", new FlightTicketQueryBean());
        }
        return new Intent("telvirex.sdsj.intent.action.MEMBER_LOGIN_ACTIVITY").putExtra("bundle", b);
    }

    /** The data server's address, where the app's requests go. */
    protected static String dataUrl() {
        return System.getProperty("sdsj.nav.url").replace("airticket_nav/nav", "airticket/server");
    }

    protected ApplicationData app() {
        // The test application is the manifest's ApplicationData, which makes this cast hold.
        return (ApplicationData) context;
    }

    protected MemberInfo member() {
        return app().getMemberInfo();
    }

    /** Sends a request through the app's ConnectAsyncTask; its answer ("" for none), which must not fail. */
    protected Object call(int type, Object bean) {
        final Object[] result = new Object[2];
        new ConnectAsyncTask().execute(context, bean, new ConnectAsyncTaskListener() {
            public void onReturnSuccess(Object data) {
                // A null answer is recorded as "", so that waitFor can tell success from still
                // waiting.
                result[0] = data == null ? "" : data;
            }

            public void onReturnFail(String message) {
                result[1] = message;
            }

            public void onConnectionAborted(int t) {
                result[1] = "aborted";
            }
        }, type);
        // Whichever callback fires first ends the wait.
        waitFor("the answer to " + type, () -> result[0] != null || result[1] != null);
        // A failure or abort fails the test, with the failure message as the unexpected value.
        assertNull(result[1]);
        return result[0];
    }

    /** Every String field that is null becomes "", as the app's screens fill a request. */
    protected static <T> T blank(T bean) throws Exception {
        // Only fields declared on the bean's own class are filled; inherited fields keep their
        // values.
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

    /** Registers and logs in through requests 21 and 20, keeping the member as the login screen does. */
    protected MemberInfo member(String mobile, String name, String idType, String idNumber) throws Exception {
        MemberRegisterBean register = blank(new MemberRegisterBean());
        register.setMobile(mobile);
        register.setName(name);
        register.setIdType(idType);
        register.setIdNumber(idNumber);
        // The same password that login sends, so the login that follows succeeds.
        register.setPassword("123456");
        call(21, register);
        return login(mobile);
    }

    /** Logs a registered member in through request 20, keeping the member as the login screen does. */
    protected MemberInfo login(String mobile) throws Exception {
        MemberLoginBean login = blank(new MemberLoginBean());
        login.setMobile(mobile);
        login.setPassword("123456");
        MemberInfo info = (MemberInfo) call(20, login);
        // Written to the member file and set in memory, so both a later getMemberInfo and a fresh
        // read from the file see this member.
        FileTools.writeMemberInfoData(context, info);
        app().setMemberInfo(info);
        return info;
    }

    /** Signs a member in with the social-account login the app sends (request 47). */
    protected MemberInfo signIn(String type, String id, String name) {
        MemberLoginBean bean = new MemberLoginBean();
        bean.setUserId("");
        bean.setUserType("");
        bean.setoAuthType(type);
        bean.setoAuthId(id);
        bean.setoAuthName(name);
        // Unlike login, the member is kept only in memory and not written to the member file.
        MemberInfo info = (MemberInfo) call(47, bean);
        app().setMemberInfo(info);
        return info;
    }

    /**
     * Books SC4651, economy, in some days for one passenger through request 50, as the logged-in
     * member or a guest, the contact on {@link #MOBILE}.
     */
    protected FlightOrderInfo book(String name, String idNumber, int days) throws Exception {
        MemberInfo m = member();
        // A blank member, whose user id is "", books as a guest: user type "6" and an empty
        // password.
        boolean in = m.getUserId().length() > 0;
        FlightTicketQueryBean bean = blank(new FlightTicketQueryBean());
        bean.setUserType(in ? m.getUserType() : "6");
        bean.setUserId(m.getUserId());
        bean.setPassword(in ? m.getPassword() : "");
        FlightInfo flight = blank(new FlightInfo());
        flight.setfNumber("SC4651");
        flight.setaFrom("TNA");
        flight.setaTo("PEK");
        bean.setFromFlightInfo(flight);
        SeatInfo seat = blank(new SeatInfo());
        seat.setSeatCode("Y");
        bean.setFromSeat(seat);
        FlightQueryBean query = blank(new FlightQueryBean());
        // The long multiplier keeps the product from overflowing: 30 days is 2,592,000,000 ms,
        // above the largest int.
        query.setFromDate(new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()
                + days * 86400000L)));
        bean.setFlightQueryBean(query);
        bean.setPayAddress(blank(new PaymentAddress()));
        PhoneBook passenger = blank(new PhoneBook());
        passenger.setName(name);
        passenger.setIdType("0");
        passenger.setIdNumber(idNumber);
        ArrayList<PhoneBook> passengers = new ArrayList<PhoneBook>();
        passengers.add(passenger);
        bean.setPassengerInfos(passengers);
        Linkinfo link = blank(new Linkinfo());
        link.setName(name);
        link.setPhone(MOBILE);
        bean.setLinkinfo(link);
        FlightOrderInfo order = (FlightOrderInfo) call(50, bean);
        // Stores the order's time mark, which marks the order as booked on this device.
        DataTools.saveOrderMark(context, order.getOrderId(), order.getTimeMark());
        return order;
    }

    /** Pays an order by card through request 44, the server's card payments answering paid. */
    protected void pay(FlightOrderInfo order) throws Exception {
        AirServer.setCardPaymentsPaid(true);
        MemberInfo m = member();
        boolean in = m.getUserId().length() > 0;
        FlightOrderPayBean bean = blank(new FlightOrderPayBean());
        bean.setUserType(in ? m.getUserType() : "6");
        bean.setUserId(m.getUserId());
        bean.setPassword(in ? m.getPassword() : "");
        bean.setPayType("P1");
        // Takes the first saved RSA entry, so at least one must already be saved.
        bean.setRsaFlag(FileTools.readRsaFileData(context).get(0).getFlag());
        bean.setCardinfo("1|6222020200112233445|", FileTools.readRsaFileData(context), 0);
        bean.setOrderId(order.getOrderId());
        bean.setTimeMark(order.getTimeMark());
        call(44, bean);
    }

    /** The pay screen as the passenger screen starts it with the order it created. */
    protected Activity payScreen(FlightOrderInfo order) throws Exception {
        Intent intent = new Intent("telvirex.sdsj.intent.action.PAY_FOR_TICKET_ACTIVITY");
        Bundle bundle = new Bundle();
        bundle.putParcelable("flightOrderInfo", order);
        // The flag is set to true in the bundle, as the passenger screen does when it opens the
        // pay screen.
        bundle.putBoolean("flag", true);
        intent.putExtra("bundle", bundle);
        return start(resolve(intent), intent);
    }

    /** Pays on the pay screen by bank card, the server's card payments answering paid; the screen it opens. */
    protected Activity payByCard(Activity pay) throws Exception {
        AirServer.setCardPaymentsPaid(true);
        ViewGroup form = (ViewGroup) pay.findViewById(R.id.add_card_info);
        field(form, 0).setText("6222020200112233");
        field(form, 1).setText("1228");
        field(form, 2).setText("123");
        field(form, 3).setText(MOBILE);
        field(form, 4).setText("张三");
        // The last character '7' is the check character personIdValidation computes for these
        // digits: the weighted sum is 192, and 192 % 11 = 5.
        field(form, 6).setText("370102198001011237");
        pay.findViewById(R.id.pay_btn).performClick();
        // Returns the screen that the pay button starts, once it has been started.
        return follow(pay);
    }

    /** A box of the pay screen's card form. */
    protected static EditText field(ViewGroup form, int index) {
        // Each row of the form holds its input box under the id field_value.
        return (EditText) form.getChildAt(index).findViewById(R.id.field_value);
    }

    /**
     * Throws ClassCastException if the view is not an EditText, and NullPointerException if the id
     * is missing.
     */
    protected static void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        // Gives the text shown at the moment of the call, as a String.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
