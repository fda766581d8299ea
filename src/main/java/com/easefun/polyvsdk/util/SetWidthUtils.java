package com.easefun.polyvsdk.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Gives a list row a width of numerator/denominator of the screen width, for rows inflated
 * without a parent (which lose their layout width).
 */
public class SetWidthUtils {

    public static void setWidthLinear(Context context, LinearLayout view, int numerator, int denominator) {
        setWidth(context, view, numerator, denominator);
    }

    public static void setWidthRelative(Context context, RelativeLayout view, int numerator, int denominator) {
        setWidth(context, view, numerator, denominator);
    }

    private static void setWidth(Context context, View view, int numerator, int denominator) {
        if (view == null) {
            return;
        }
        int width = context.getResources().getDisplayMetrics().widthPixels * numerator / denominator;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params.width = width;
        }
        view.setLayoutParams(params);
    }
}
