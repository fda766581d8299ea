/*
 * Reads values from the app's generated BuildConfig class by reflection. The first lookup takes
 * the package name from the BiKernel context, loads the BuildConfig class in that package and
 * stores each declared field in a map keyed by field name; later lookups reuse the class and map
 * kept in the public static fields. BiKernel must already hold a context, and if the class cannot
 * be loaded the map stays null and each lookup returns null.
 */
package com.torronex.common.utils.util;

import com.torronex.common.kernel.BiKernel;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 用来调用变量
 */
public class BuildConfigHelper {

    private static final String API_ENDPOINT_KEY = "API_ENDPOINT";

    public static HashMap<String, Field> fieldHashMap;
    public static Class<?> clazz;
    public static String pageName;


    public static boolean hasField(String key) {
        return getField(key) != null;
    }

    public static String getFieldValue(String key) {
        Field field = getField(key);
        if (field != null) {
            try {
                // Passing clazz as the target works for static fields, whose target is ignored;
                // String.valueOf turns a null field value into the text "null".
                return String.valueOf(field.get(clazz));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public static String getPageName() {
        // The package name is fetched once and cached; init calls this only for that side effect
        // before building the class name.
        if (StringUtils.isEmpty(pageName)) {
            pageName = BiKernel.getInstance().getContext().getPackageName();
        }
        return pageName;
    }

    public static String getApiEndPoint() {
        return getFieldValue(API_ENDPOINT_KEY);
    }


    private static Field getField(String key) {
        init();
        return fieldHashMap == null ? null : fieldHashMap.get(key);
    }

    private static void init() {
        try {
            getPageName();
            if (clazz == null) {
                clazz = Class.forName(pageName + ".BuildConfig");
            }
            if (fieldHashMap == null) {
                fieldHashMap = new HashMap<>();
                clazz.newInstance();
                //反射的类里面在获取对应的变量。。
                for (Field field : clazz.getDeclaredFields()) {
                    // Lets non-public fields be read later without an IllegalAccessException.
                    field.setAccessible(true);
                    fieldHashMap.put(field.getName(), field);
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }
}
