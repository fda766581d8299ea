/*
 * Helpers for view layout and fragments. They set margins, size a view's height from the screen
 * width, and add or replace a fragment in a container through the activity's support
 * FragmentManager. Each fragment method builds and commits its own transaction right away.
 */
package com.torronex.pudong.compound.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.torronex.common.utils.util.DisplayUtil;

public class LayoutParamUtils {

    public static void margin(View v, int left, int top, int right, int bottom) {
        // Views whose layout params carry no margins are left untouched. requestLayout makes the
        // new margins take effect.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            v.requestLayout();
        }
    }

    public static void setLayoutHeight(Context context, View view) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Height is a third of the screen width less 26dp. For example, a 1080px-wide screen where
        // 26dp is 78px gives (1080 - 78) / 3 = 334px.
        int value = width - DisplayUtil.dip2px(context, 26);
        // The view must already have layout params; a null value here throws.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = value / 3;
        view.setLayoutParams(layoutParams);
    }

    public static void addFragment(AppCompatActivity activity, Fragment fragment, int resId) {
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.add(resId, fragment);
        // commit is asynchronous and throws if the activity has already saved its state.
        beginTransaction.commit();
    }

    public static void replaceFragment(AppCompatActivity activity, Fragment fragment, int resId) {
        // A null fragment makes this a no-op.
        if (fragment == null) {
            return;
        }
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        // replace removes any fragments already in the container before adding this one.
        beginTransaction.replace(resId, fragment);
        beginTransaction.commit();
    }
}
