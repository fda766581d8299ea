/*
 * Stores strings, booleans, ints and longs in a private preferences file named "cache", reached
 * through the BiKernel context, which must be set first. Each non-string type is saved as its
 * string form and parsed back on load; a missing or empty value reads as false or 0, and a value
 * that fails to parse also gives 0.
 */
package com.torronex.common.utils.util;

import android.content.Context;
import android.text.TextUtils;

import com.torronex.common.kernel.BiKernel;

/**
 * 缓存数据
 */
public class SharedPreferencesCacheUtil {
    public static void saveData(String key, String value) {
        // commit writes the change before returning, so it blocks the calling thread.
        BiKernel.getInstance().getContext().getSharedPreferences("cache", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String loadData(String key) {
        return BiKernel.getInstance().getContext().getSharedPreferences("cache", Context.MODE_PRIVATE).getString(key, null);
    }

    public static void saveData(String key, boolean value) {
        saveData(key, String.valueOf(value));
    }

    public static boolean loadBooleanData(String key) {
        String result = loadData(key);
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        try {
            // Boolean.valueOf does not throw; any text other than "true" in any letter case reads
            // as false.
            return Boolean.valueOf(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void saveData(String key, int value) {
        saveData(key, String.valueOf(value));
    }

    public static int loadIntegerData(String key) {
        String result = loadData(key);
        if (TextUtils.isEmpty(result)) {
            return 0;
        }
        try {
            // Text that is not a whole number, or is out of int range such as "3000000000", throws
            // NumberFormatException, which is caught so the method returns 0.
            return Integer.valueOf(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static void saveData(String key, long value) {
        saveData(key, String.valueOf(value));
    }

    public static long loadLongData(String key){
        String result = loadData(key);
        if (TextUtils.isEmpty(result)) {
            return 0l;
        }
        try {
            // Same rule as the int case, with long's range.
            return Long.valueOf(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0l;
    }
}
