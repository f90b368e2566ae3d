package com.telvirex.sdsj.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.ServerCase;
import com.telvirex.sdsj.utils.DataTools;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import server.AirServer;

/** J2: the update service merges new reference data and brings a new version to the upgrade dialog; a failed start-up download. */
@Config(shadows = UpdateJobTest.ShadowBundleDialogs.class)
public class UpdateJobTest extends ServerCase {

    @Test
    public void aNewVersionReachesTheUpgradeDialog() throws Exception {
        serveWith("upgrade|", "upgrade|SA1 V3.14.00|/airticket/download/airport.apk|新版本优化了航班查询和订单支付，建议升级。");
        Activity main = mainMenu();
        runUpdateService();
        waitFor("the upgrade dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本优化了航班查询和订单支付，建议升级。", shadowOf(dialog).getMessage().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("/airticket/download/airport.apk", download.getData().getPath());
    }

    @Test
    public void newReferenceDataIsMergedAndItsVersionSaved() throws Exception {
        mainMenu();
        assertEquals("欢迎使用机场服务客户端，航班信息以机场公告为准。", savedPrompt());
        serveWith("version|common|1", "version|common|2", "common|prompt|欢迎使用", "common|prompt|新航季欢迎乘机。");
        runUpdateService();
        waitFor("the common data's new version",
                () -> DataTools.getVersionInfo(context).split("\\|")[6].equals("2"));
        assertEquals("新航季欢迎乘机。", savedPrompt());
    }

    @Test
    public void aConnectionFailureAtStartShowsTheErrorDialog() {
        AirServer.stop();
        Robolectric.buildActivity(SystemInit.class).setup();
        waitFor("the error dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(context.getString(R.string.connect_abnormal),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    private String savedPrompt() {
        return context.getSharedPreferences(DataTools.COMMON, 0).getString("prompt", null);
    }

    /** Runs the service the main menu started, as the manifest resolves its intent. */
    private void runUpdateService() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(),
                context.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
    }

    /** Restarts the server on its port, its data file's lines that start with a prefix changed to the text after it. */
    private static void serveWith(String... prefixAndText) throws Exception {
        List<String> data = new ArrayList<String>();
        for (String l : Files.readAllLines(Paths.get("stubs/server-data.txt"), StandardCharsets.UTF_8)) {
            for (int i = 0; i < prefixAndText.length; i += 2) {
                l = l.startsWith(prefixAndText[i]) ? prefixAndText[i + 1] : l;
            }
            data.add(l);
        }
        File file = File.createTempFile("server-data", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), data, StandardCharsets.UTF_8);
        AirServer.start(Uri.parse(System.getProperty("sdsj.nav.url")).getPort(), file.getPath());
    }

    /**
     * Robolectric's showDialog(int, Bundle) calls onCreateDialog(int) and drops the Bundle; this
     * runs Android's own showDialog(int, Bundle), which passes it to onCreateDialog(int, Bundle).
     */
    @Implements(Activity.class)
    public static class ShadowBundleDialogs extends ShadowActivity {
        @RealObject
        private Activity activity;

        @Implementation
        @Override
        protected boolean showDialog(int id, Bundle args) {
            return reflector(ActivityDirect.class, activity).showDialog(id, args);
        }

        @ForType(Activity.class)
        interface ActivityDirect {
            @Direct
            boolean showDialog(int id, Bundle args);
        }
    }
}
