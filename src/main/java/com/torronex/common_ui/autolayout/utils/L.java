/*
 * Writes error logs under one fixed tag, only while the public debug flag is true.
 */
package com.torronex.common_ui.autolayout.utils;

import android.util.Log;

public class L {
    private static final String TAG = "AUTO_LAYOUT";
    public static boolean debug = false;

    public static void e(String msg) {
        if (debug) {
            Log.e(TAG, msg);
        }
    }
}
