package com.easefun.polyvsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.easefun.polyvsdk.R;

public class PolyvScreenUtils {

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Sets the player area (view_layout) to a 16:9 height of the portrait screen width. */
    public static void generateHeight16_9(Activity activity) {
        View playerArea = activity.findViewById(R.id.view_layout);
        if (playerArea == null) {
            return;
        }
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = playerArea.getLayoutParams();
        params.height = Math.min(dm.widthPixels, dm.heightPixels) * 9 / 16;
        playerArea.setLayoutParams(params);
    }
}
