/*
 * Tells whether a resolved TypedValue is a dimension declared in px units.
 */
package com.torronex.common_ui.autolayout.utils;

import android.util.TypedValue;

public class DimenUtils {
    /**
     * 根据xml判断Dimen的类型，是否是以px结尾
     */
    public static boolean isPxVal(TypedValue value) {
        return value != null
                && value.type == TypedValue.TYPE_DIMENSION
                && getComplexUnit(value.data) == TypedValue.COMPLEX_UNIT_PX;
    }

    /**
     * 获取Dimen的单位
     */
    private static int getComplexUnit(int data) {
        // Shifts the packed data right by the unit shift and masks off the unit bits, leaving one
        // of the TypedValue.COMPLEX_UNIT_* constants.
        return data >> TypedValue.COMPLEX_UNIT_SHIFT & TypedValue.COMPLEX_UNIT_MASK;
    }
}
