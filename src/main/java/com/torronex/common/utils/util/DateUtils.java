package com.torronex.common.utils.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式转换
 */
public class DateUtils {

    public static String formatDate2Str(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * Re-formats a date string from one pattern to another; "" when it does not parse.
     */
    public static String formatStr2Str(String str, String fromFormat, String toFormat) {
        if (StringUtils.isEmpty(str)) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(fromFormat, Locale.getDefault()).parse(str);
            return formatDate2Str(date, toFormat);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
}
