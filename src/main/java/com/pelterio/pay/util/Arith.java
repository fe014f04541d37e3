package com.pelterio.pay.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on doubles and floats. Values go through their decimal string form,
 * so 0.1 + 0.2 gives 0.3; rounding is half up.
 */
public class Arith {

    private static BigDecimal of(double v) {
        return new BigDecimal(Double.toString(v));
    }

    private static BigDecimal of(float v) {
        return new BigDecimal(Float.toString(v));
    }

    public static double add(double v1, double v2) {
        return of(v1).add(of(v2)).doubleValue();
    }

    public static float add(float v1, float v2) {
        return of(v1).add(of(v2)).floatValue();
    }

    /**
     * v1 + v2 + v3 rounded to scale decimals.
     */
    public static double add(double v1, double v2, double v3, int scale) {
        return of(v1).add(of(v2)).add(of(v3)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static float sub(float v1, float v2) {
        return of(v1).subtract(of(v2)).floatValue();
    }

    /**
     * v1 * v2 rounded to scale decimals.
     */
    public static double mul(double v1, double v2, int scale) {
        return of(v1).multiply(of(v2)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * v rounded to scale decimals, e.g. getValue(1.005, 2) gives 1.01.
     */
    public static double getValue(double v, int scale) {
        return of(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double getValue(float v, int scale) {
        return of(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
