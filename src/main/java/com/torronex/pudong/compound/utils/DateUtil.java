/*
 * Converts between a count of seconds and clock strings. getTimeStrBySecond builds a zero-padded
 * hours:minutes:seconds string. getSecond parses either an eight-character hh:mm:ss string or a
 * five-character mm:ss string back into seconds.
 */
package com.torronex.pudong.compound.utils;

public class DateUtil {
    private static final int MINUTE_SECOND = 60;
    private static final int HOUR_SECOND = 60 * 60;

    public static String getTimeStrBySecond(int second) {
        // Zero and negative counts both return the all-zero string.
        if (second <= 0) {
            return "00:00:00";
        }

        StringBuilder timeStr = new StringBuilder();
        // For example, 3725 gives hour 1 with 125 left, then minute 2 with second 5, so
        // "01:02:05". Hours are not capped, so 100 or more hours print with three or more digits.
        int hour = second / HOUR_SECOND;
        if (hour > 0) {
            second = second - hour * HOUR_SECOND;
        }
        int minute = second / MINUTE_SECOND;
        if (minute > 0) {
            second = second - minute * MINUTE_SECOND;
        }

        if (hour >= 10) {
            timeStr.append(hour);
        } else {
            timeStr.append("0");
            timeStr.append(hour);
        }
        timeStr.append(":");
        if (minute >= 10) {
            timeStr.append(minute + "");
        } else {
            timeStr.append("0");
            timeStr.append(minute);
        }
        timeStr.append(":");
        if (second >= 10) {
            timeStr.append(second + "");
        } else {
            timeStr.append("0");
            timeStr.append(second);
        }
        return timeStr.toString();

    }

    public static long getSecond(String time) {
        long second = 0;
        // Any length other than 8 or 5 returns 0. For example, "01:02:05" gives 3600 + 120 + 5 =
        // 3725. Non-numeric parts make parseInt throw NumberFormatException.
        if (time.length() == 8) {
            int one = time.indexOf(":");
            int two = time.indexOf(":", one + 1);
            String hour = time.substring(0, one);
            String min = time.substring(one + 1, two);
            String sec = time.substring(two + 1);
            second = Integer.parseInt(hour) * 60 * 60 + Integer.parseInt(min) * 60 + Integer.parseInt(sec);
        }

        // Five characters are read at fixed positions as mm:ss, so "02:05" gives 125.
        if (time.length() == 5) {
            String sec = time.substring(time.length() - 2);
            String min = time.substring(0, 2);
            second = Integer.parseInt(sec) + Integer.parseInt(min) * 60;
        }

        return second;
    }
}
