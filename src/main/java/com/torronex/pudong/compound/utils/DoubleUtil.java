package com.torronex.pudong.compound.utils;

import java.math.BigDecimal;

public class DoubleUtil {

    public static double getDouble(double aDouble){
        BigDecimal bg = BigDecimal.valueOf(aDouble);
        return bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double getDouble(double aDouble , int point){
        BigDecimal bg = BigDecimal.valueOf(aDouble);
        return bg.setScale(point, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
