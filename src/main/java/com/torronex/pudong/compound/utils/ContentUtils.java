/*
 * Static helpers that substitute a default for blank strings and format numbers with a
 * DecimalFormat pattern supplied by the caller.
 */
package com.torronex.pudong.compound.utils;

import com.torronex.common.utils.util.StringUtils;

import java.text.DecimalFormat;

public class ContentUtils {

    public static String getStringContent(String content, String def) {
        if (StringUtils.isBlank(content)) {
            return def;
        }
        return content;
    }

    public static String getFormatValue(double value, String format) {
        // A blank pattern returns the literal "0" without formatting. For example, 3.456 with
        // "0.00" gives "3.46".
        if (StringUtils.isBlank(format)) {
            return "0";
        }
        //用传入的format来进行输出
        DecimalFormat df = new DecimalFormat(format);
        return df.format(value);
    }

    /**
     * Float overload with the same behaviour. The float is widened to a double before it is
     * formatted.
     */
    public static String getFormatValue(float value, String format) {
        if (StringUtils.isBlank(format)) {
            return "0";
        }
        //用传入的format来进行输出
        DecimalFormat df = new DecimalFormat(format);
        return df.format(value);
    }
}
