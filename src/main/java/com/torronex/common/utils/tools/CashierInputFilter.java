/*
 * Input filter that limits a text field to a money amount: digits and one point only, no leading
 * point, only a point after a lone zero, at most two decimals when typing at the end, and a value
 * no greater than Integer.MAX_VALUE. Returning null keeps the typed text, an empty string drops
 * it, and returning the replaced part of dest leaves the field unchanged.
 */
package com.torronex.common.utils.tools;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {
    private static final String POINTER = ".";
    private static final int MAX_VALUE = Integer.MAX_VALUE;
    private static final int POINTER_LENGTH = 2;
    private static final String ZERO = "0";

    /**
     * Matches any run of digits and points, so multi-character pastes pass the pattern if they
     * contain nothing else.
     */
    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String sourceText = source.toString();
        String destText = dest.toString();

        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }

        Matcher matcher = mPattern.matcher(source);
        // 已经存在小数点的情况下，只能输入数字
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(source.toString())) {  //只能输入一个小数点
                    return "";
                }

                // 小数点后最多能输入两位
                if ((dend - destText.indexOf(POINTER)) > POINTER_LENGTH) {
                    // Example: dest "1.23" with the cursor at the end gives dend 4 and the point
                    // at index 1, so 4 - 1 = 3 > 2 and the digit is dropped; with "1.2" the result
                    // is 2 and the digit is accepted.
                    return dest.subSequence(dstart, dend);
                }

            }
        } else {  // 没有输入小数点的情况下，只能输入小数点和数字，首位不能输入小数点，0后只能输入小数点
            if (!matcher.matches()) {
                return "";
            } else {
                // A point cannot be the first character typed into an empty field.
                if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    return "";
                } else if (!POINTER.equals(source.toString()) && ZERO.equals(destText)) {
                    // A field holding just "0" accepts only a point next, so "0" then "5" is
                    // dropped while "0" then "." gives "0.".
                    return "";
                }
            }
        }

        // 验证输入金额的大小
        double sumText = Double.parseDouble(destText + sourceText);
        // The parsed text is dest with the new text appended, not inserted at the cursor, so the
        // limit is tested as if typing at the end.
        if (sumText > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }

        return null;
    }
}
