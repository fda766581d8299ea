package com.torronex.pudong.compound.utils;

import android.content.Context;

/**
 * Facts about the system status bar.
 */
public class StatusUtils {

    /**
     * Height of the status bar in px, or 0 where the system names none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
