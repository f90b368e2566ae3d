/*
 * Drives the update service and the start-up download against the test server, with serveWith
 * changing what the server answers in each case. The upgrade tests check the dialog's message, its
 * download link, whether cancel is hidden and which broadcasts the welcome screen reacts to. The
 * merge tests check shared preferences, the city, form and RSA files, and the saved version string
 * after runUpdateService. The last test stops the server before SystemInit starts.
 */
package com.telvirex.sdsj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.ServerCase;
import com.telvirex.sdsj.entity.AirCityInfo;
import com.telvirex.sdsj.entity.FieldInfo;
import com.telvirex.sdsj.utils.DataTools;
import com.telvirex.sdsj.utils.FileTools;
import com.telvirex.sdsj.utils.IntentAction;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import server.AirServer;

/**
 * J2: the update service merges added, changed and removed reference data and brings a newer
 * version to the upgrade dialog, a forced one to the dialog without cancel; a failed start-up
 * download.
 */
public class UpdateJobTest extends ServerCase {

    @Test
    public void aNewVersionReachesTheUpgradeDialog() throws Exception {
        // The answer carries a version name, a download path and a message; its empty last field
        // keeps cancel, unlike the forced test's trailing 1.
        serveWith("upgrade|", "upgrade|SA1 V3.14.00|/airticket/download/airport.apk|新版本优化了航班查询和订单支付，建议升级。|");
        Activity main = mainMenu();
        runUpdateService();
        waitFor("the upgrade dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本优化了航班查询和订单支付，建议升级。", shadowOf(dialog).getMessage().toString());

        // Accepting starts a VIEW intent from the main menu whose data path is the served download
        // path.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("/airticket/download/airport.apk", download.getData().getPath());
    }

    @Test
    public void aForcedVersionGetsTheUpgradeDialogWithoutCancel() throws Exception {
        serveWith("upgrade|", "upgrade|SA1 V3.14.00|/airticket/download/airport.apk|此版本已停用，请升级。|1");
        mainMenu();
        runUpdateService();
        waitFor("the upgrade dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("此版本已停用，请升级。", shadowOf(dialog).getMessage().toString());
        // The trailing 1 in the answer hides the negative button.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void welcomeTakesTheUpgradeFromItsOwnUpdateServiceAlone() throws Exception {
        serveWith("upgrade|", "upgrade|SA1 V3.14.00|/airticket/download/airport.apk|新版本优化了航班查询和订单支付，建议升级。|");
        // Runs the first start-up through to its next screen before the welcome screen is started.
        follow(Robolectric.buildActivity(SystemInit.class).setup().get());
        Intent intent = new Intent(IntentAction.WELCOME_MAIN);
        start(resolve(intent), intent);
        // A second installed package sends the same update broadcast; the welcome screen must show
        // no dialog for it.
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(context.getPackageManager()).installPackage(other);
        context.createPackageContext(other.packageName, 0).sendBroadcast(new Intent(IntentAction.UPDATE_SOFTWARE)
                .putExtra("updateUrl", "/other.apk").putExtra("updateDes", "另一个应用的升级"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Only the result of the app's own update service brings up the dialog.
        runUpdateService();
        waitFor("the upgrade dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("新版本优化了航班查询和订单支付，建议升级。",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void newReferenceDataIsMergedAndItsVersionSaved() throws Exception {
        mainMenu();
        // The prompt saved by the start-up download, before any update runs.
        assertEquals("欢迎使用机场服务客户端，航班信息以机场公告为准。", savedPrompt());
        // The served lines move common and aircity from version 1 to 2; through until and since
        // lines, TAO gains hot flag 1, XIY is dropped and HGH is added.
        serveWith("version|common|1", "version|common|2", "common|prompt|欢迎使用", "common|prompt|新航季欢迎乘机。",
                "version|aircity|1", "version|aircity|2",
                "city|TAO", "until|2|city|TAO|青岛|SD|qingdao|qd|0532||36.266|120.374\n"
                        + "since|2|city|TAO|青岛|SD|qingdao|qd|0532|1|36.266|120.374",
                "city|XIY", "until|2|city|XIY|西安|SN|xian|xa|029||34.447|108.752\n"
                        + "since|2|city|HGH|杭州|ZJ|hangzhou|hz|0571||30.229|120.434");
        runUpdateService();
        // Field 1 of the saved version string reaching 2 marks the merge as done.
        waitFor("the new versions", () -> DataTools.getVersionInfo(context).split("\\|")[1].equals("2"));
        assertEquals("新航季欢迎乘机。", savedPrompt());
        List<String> cities = new ArrayList<String>();
        for (AirCityInfo c : FileTools.readAirCityFileData(context)) {
            // The city name plus its hot flag, so 青岛1 shows the changed TAO, while the empty flag
            // leaves 杭州 bare.
            cities.add(c.getCity() + c.getIsHot());
        }
        assertTrue(cities.contains("杭州") && cities.contains("青岛1") && !cities.contains("西安"));
    }

    @Test
    public void anAddedPayFormKeepsTheOtherFormsAndANewKeyIsSaved() throws Exception {
        mainMenu();
        // Adds a P5 form with a password field and a P3 phone field, while the P1 card form must
        // stay; RSA entry 1 ends at version 2 and entry 2 starts there.
        serveWith("version|form|1", "version|form|2",
                "form|P5|", "form|P5|密码|C|20||0|1\nsince|2|form|P3|手机号|N|11||0|1",
                "version|rsa|1", "version|rsa|2",
                "rsa|1|", "until|2|rsa|1|2048|20130501\nsince|2|rsa|2|2048|20261215");
        runUpdateService();
        // Field 5 of the version string is the one waited on here.
        waitFor("the new versions", () -> DataTools.getVersionInfo(context).split("\\|")[5].equals("2"));
        List<String> fields = new ArrayList<String>();
        for (FieldInfo f : FileTools.readFormFileData(context)) {
            fields.add(f.getPayType() + f.getFieldName());
        }
        assertTrue(fields.contains("P1卡号") && fields.contains("P5密码") && fields.contains("P3手机号"));
        // The new RSA entry now comes first in the file.
        assertEquals("2", FileTools.readRsaFileData(context).get(0).getFlag());
    }

    @Test
    public void aConnectionFailureAtStartShowsTheErrorDialog() {
        // With the server stopped, the first download fails.
        AirServer.stop();
        Robolectric.buildActivity(SystemInit.class).setup();
        waitFor("the error dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(context.getString(R.string.connect_abnormal),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    private String savedPrompt() {
        // Mode 0 is private; the result is null when no prompt was saved.
        return context.getSharedPreferences(DataTools.COMMON, 0).getString("prompt", null);
    }
}
