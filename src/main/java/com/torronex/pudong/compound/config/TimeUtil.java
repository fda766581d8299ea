/*
 * Formats a count of seconds as hh:mm:ss. Zero or negative input gives 00:00:00, and once the
 * hours exceed 99 the result is capped at 99:59:59.
 */
package com.torronex.pudong.compound.config;

public class TimeUtil {

    public static String secToTime(int time) {
        if (time <= 0) {
            return "00:00:00";
        }
        String strTime;
        int units = time / 60;
        if (units < 60) {
            int second = time % 60;
            strTime = "00:" + unitFormat(units) + ":" + unitFormat(second);
            return strTime;
        }
        int hour = units / 60 ;
        if (hour > 99){
            return "99:59:59";
        }

        units = units % 60;
        // Example: 3725 seconds gives units 62, hour 1 and minutes 2, and the second is 3725 -
        // 3600 - 120 = 5, so the result is 01:02:05.
        int second = time - hour*3600 - units*60;
        strTime = unitFormat(hour) + ":" + unitFormat(units) + ":" + unitFormat(second);
        return strTime;
    }

    public static String unitFormat(int i) {
        String strTime;
        // Single digits get a leading zero, so 7 gives 07; other values print as they are.
        if ((i >= 0) && (i < 10)) {
          strTime = "0" + Integer.toString(i);
        } else {
            strTime = "" + i;
        }
        return strTime;
    }
}
