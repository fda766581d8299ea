/*
 * Applies a minimum height to a view and reads a view's minimum height back. The generate factory
 * turns a base mode into constructor arguments, and getMinHeight falls back to reflection on
 * platform versions below 16.
 */
package com.torronex.common_ui.autolayout.attr;

import android.os.Build;
import android.view.View;

import java.lang.reflect.Field;

public class MinHeightAttr extends AutoAttr {

    public MinHeightAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    @Override
    protected int attrVal() {
        return 1 << 15;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return false;
    }

    /**
     * Any exception from setMinimumHeight is swallowed, so a failed call leaves the view unchanged
     * without reporting.
     */
    @Override protected void execute(View view, int val) {
        try {
            view.setMinimumHeight(val);
        } catch (Exception ignore) {
        }
    }

    /**
     * Mode 1 passes 1 << 15 as baseWidth, mode 2 passes it as baseHeight, mode 3 passes zero for
     * both, and any other mode returns null, so callers must handle null.
     */
    public static MinHeightAttr generate(int val, int baseMode) {
        switch (baseMode) {
            case 1:
                return new MinHeightAttr(val, 1 << 15, 0);
            case 2:
                return new MinHeightAttr(val, 0, 1 << 15);
            case 3:
                return new MinHeightAttr(val, 0, 0);
            default:
                return null;
        }
    }


    public static int getMinHeight(View view) {
        if (Build.VERSION.SDK_INT >= 16) {
            return view.getMinimumHeight();
        }
        // Below API 16 there is no public getter, so the private mMinHeight field is read by
        // reflection; any failure, such as a missing field, yields 0.
        try {
            Field mMinHeight = View.class.getDeclaredField("mMinHeight");
            mMinHeight.setAccessible(true);
            return (int) mMinHeight.get(view);
        } catch (Exception ignore) {
            return 0;
        }
    }

}
