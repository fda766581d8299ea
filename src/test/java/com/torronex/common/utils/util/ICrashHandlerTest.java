/*
 * Checks that an uncaught exception on a worker thread is shown to the user as a toast and written
 * to a crash log under the handler's PATH. The test reports external storage as mounted, lets the
 * worker die, waits for the toast, then reads PATH by reflection to find the log folder. The
 * shadow turns killProcess into a throw, so the handler's kill ends the worker and not the test
 * run.
 */
package com.torronex.common.utils.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.torronex.pudong.compound.AppTestCase;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * Installs the shadow below for android.os.Process in this test class.
 */
@Config(shadows = ICrashHandlerTest.KillEndsTheCrashedThread.class)
public class ICrashHandlerTest extends AppTestCase {

    /** Here killing the app's process ends just the crashed thread, not the JVM that runs the tests. */
    @Implements(android.os.Process.class)
    public static class KillEndsTheCrashedThread extends ShadowProcess {
        @Implementation
        protected static void killProcess(int pid) {
            // The throw ends only the thread that called killProcess, here the crashed worker; the
            // message carries the pid.
            throw new IllegalStateException("process " + pid + " killed");
        }
    }

    @Test
    public void uncaughtExceptionIsWrittenToTheCrashLog() throws Exception {
        // The log is expected on external storage, so the storage is reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Thread worker = new Thread(() -> {
            throw new ArithmeticException("divide by zero in worker");
        });
        worker.start();
        // An uncaught-exception handler runs on the dying thread, so join waits for the handler as
        // well.
        worker.join();
        // The user is told before the app ends; this also lets the toast's thread show it while
        // this test still runs.
        waitFor(() -> "很抱歉,程序出现异常,即将退出".equals(ShadowToast.getTextOfLatestToast()));

        Field root = ICrashHandler.class.getDeclaredField("PATH");
        root.setAccessible(true);
        // The folder is PATH plus the package name plus crash-log, and exactly one file is
        // expected, the log of this crash.
        File[] logs = new File(root.get(null) + "/com.torronex.pudong.compound/crash-log").listFiles();
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        // The log records version code 30 along with the exception's class and message.
        assertTrue(log.contains("应用版本号(VersionCode):30"));
        assertTrue(log.contains("java.lang.ArithmeticException: divide by zero in worker"));
    }
}
