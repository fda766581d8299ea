/*
 * Rounds doubles half-up to a fixed number of decimals using BigDecimal, and turns fractions into
 * floored whole percents.
 */
package com.torronex.pudong.compound.utils;

import java.math.BigDecimal;

public class DoubleUtil {

    public static double getDouble(double aDouble){
        // valueOf starts from the double's shortest decimal string, so 2.45 rounds to 2.5 and does
        // not slip below because of binary error.
        BigDecimal bg = BigDecimal.valueOf(aDouble);
        return bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double getDouble(double aDouble , int point){
        BigDecimal bg = BigDecimal.valueOf(aDouble);
        return bg.setScale(point, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** Whole percent of a fraction, rounded down on its decimal value: 0.29 gives 29, not 28. */
    public static int getFloorPercent(double fraction){
        return BigDecimal.valueOf(fraction).movePointRight(2).setScale(0, BigDecimal.ROUND_FLOOR).intValue();
    }
}
