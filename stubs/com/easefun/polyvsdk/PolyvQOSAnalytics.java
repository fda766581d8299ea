// Stand-in for the Polyv video SDK's play-quality reporting to the Polyv cloud: it only logs.
package com.easefun.polyvsdk;

import android.text.TextUtils;
import android.util.Log;

public class PolyvQOSAnalytics {
    private static final String TAG = "PolyvQOSAnalytics";

    public static String getQOSAnalyticsParam() {
        return "";
    }

    public static void error(String playId, String vid, String type, String errorCode, String request,
                             String response, String exception, String param) {
        Log.e(TAG, "playId=" + playId + " vid=" + vid + " type=" + type
                + TextUtils.join(" ", new String[]{errorCode, request, response, exception, param}));
    }
}
