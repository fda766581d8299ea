/*
 * Validates form input taken from EditTexts or from strings. A value that fails shows a toast and
 * returns null; a value that passes is returned. Each EditText overload only reads the text and
 * defers to its String twin. The Context parameter is not used by any of them.
 */
package com.torronex.pudong.compound.utils;

import android.content.Context;
import android.widget.EditText;

import com.torronex.common.utils.util.StringUtils;
import com.torronex.common.utils.util.ToastMng;

public class ValidateUtil {

    public static String getPhone(EditText editText, Context context) {
        String mobel = editText.getText().toString();
        return getPhone(mobel, context);
    }

    public static String getPhone(String mobel, Context context) {
        // Accepts exactly 11 digits starting with 1. Spaces, dashes or a country prefix fail.
        if (StringUtils.isBlank(mobel) || !mobel.matches("^1[0-9]{10}$")) {
            ToastMng.toastShow("请填写正确的手机号码");
            return null;
        }
        return mobel;
    }

    public static String getCode(EditText editText, Context context) {
        String code = editText.getText().toString();
        return getCode(code, context);
    }

    /**
     * Blank codes and malformed codes get different toasts. For example, "12345" and "12a456" both
     * fail the six-digit pattern.
     */
    public static String getCode(String code, Context context) {
        if (StringUtils.isBlank(code)) {
            ToastMng.toastShow("请输入验证码");
            return null;
        }
        if (!code.matches("^[0-9]{6}$")) {
            ToastMng.toastShow("验证码输入有误");
            return null;
        }
        return code;
    }


    public static String getName(EditText editText, Context context) {
        String name = editText.getText().toString();
        return getName(name, context);
    }

    /**
     * 如果要求不允许输入其他字符,可用@"^[\u4E00-\u9FA5]{2,6}$"验证，2到6位汉字
     * 可输入汉语、数字、字母:(@"^[\u4E00-\u9FA5\\w]{1,50}$")1到50位
     *
     * @param name
     * @param context
     * @return
     */
    public static String getName(String name, Context context) {
        // Only blankness is checked. The name is returned trimmed, while phone numbers and codes
        // are returned as typed.
        if (StringUtils.isBlank(name)) {
            ToastMng.toastShow("请填写您的真实姓名");
            return null;
        }
        return name.trim();
    }

    /**
     * Checks the format only: 15 digits, 18 digits, or 17 digits followed by x or X. No checksum
     * or date is tested, and a null input throws.
     */
    public static boolean idValidation(String idCard) {
        if (idCard.matches("[0-9]{17}[xX]") || idCard.matches("[0-9]{15}") ||
                idCard.matches("[0-9]{18}")) {
            return true;
        } else {
            return false;
        }
    }

}
