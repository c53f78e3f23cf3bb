/*
 * Thin wrappers over BigDecimal arithmetic. The overloads with a scale round the exact result half
 * up; for example, add3(1.005, 0, 2) gives 1.01.
 */
package com.renrora.daliangbao.core.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * BigDecimal sums, differences and products; with a scale the result is rounded half up.
 */
public class UtilsBigDecimal {

    /**
     * Without a scale, the sum keeps the larger of the operands' scales; for example, 1.5 + 2.25
     * gives 3.75.
     */
    public static BigDecimal add3(BigDecimal a, BigDecimal b) {
        return a.add(b);
    }

    public static BigDecimal add3(BigDecimal a, BigDecimal b, int scale) {
        return a.add(b).setScale(scale, RoundingMode.HALF_UP);
    }

    public static BigDecimal sub3(BigDecimal a, BigDecimal b) {
        return a.subtract(b);
    }

    public static BigDecimal sub3(BigDecimal a, BigDecimal b, int scale) {
        return a.subtract(b).setScale(scale, RoundingMode.HALF_UP);
    }

    /**
     * Before rounding, the product's scale is the sum of the operands' scales; for example, 0.15 ×
     * 0.15 = 0.0225, which becomes 0.02 at scale 2.
     */
    public static BigDecimal mul3(BigDecimal a, BigDecimal b, int scale) {
        return a.multiply(b).setScale(scale, RoundingMode.HALF_UP);
    }
}
