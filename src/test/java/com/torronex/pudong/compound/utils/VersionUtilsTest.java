package com.torronex.pudong.compound.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.splash.AtyInitiate;

import java.io.File;

import backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class VersionUtilsTest extends AppTestCase {

    @After
    public void dropRelease() {
        System.clearProperty("backend.seed.add");
        BackendServer.reset();
    }

    /** Publishes release 31 (the app is 30) at url, opens the splash screen and accepts its update prompt. */
    private AtyInitiate acceptUpdate(String url) throws Exception {
        System.setProperty("backend.seed.add",
                "{\"versions\":[{\"type\":\"1\",\"versionCode\":31,\"url\":\"" + url + "\"}]}");
        BackendServer.reset();
        ShadowDialog.reset();
        AtyInitiate splash = start(AtyInitiate.class, null);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("检测到新版本", text(prompt, android.R.id.message));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != prompt);
        return splash;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void newerVersionPromptsThenDownloadsAndInstallsThePackage() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        AtyInitiate splash = acceptUpdate("files/update/app-release.apk");
        Dialog progress = ShadowDialog.getLatestDialog();

        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent install = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(Environment.getExternalStorageDirectory(), "com.torronex.pudong.compound/apk/app-release.apk");
        assertEquals(149, apk.length());
        assertEquals("149B/149B    100.00%", text(progress, com.torronex.common.R.id.tv_loading));
        assertFalse(progress.isShowing());
    }

    @Test
    public void sameVersionDoesNotPromptAndTheSplashMovesOn() throws Exception {
        AtyInitiate splash = start(AtyInitiate.class, null);
        splash.findViewById(R.id.tv_ignore).performClick();

        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void failedDownloadsNameTheirCause() throws Exception {
        assertEquals("更新包异常", failure("files/update/missing.apk"));
        assertEquals("网络请求失败,请检查网络", failure("http://127.0.0.1:1/app-release.apk"));
    }

    private String failure(String url) throws Exception {
        acceptUpdate(url);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("重新更新", error.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        return text(error, android.R.id.message);
    }
}
