package com.briretia.xf.ui.good.cart;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact arithmetic on the cart's amounts, which travel as strings: a price such as "12.5" and a
 * count such as "2". An empty or null argument counts as 0.
 */
public class ShopCartUtil {

    /**
     * price × count, rounded half-up to cents: ("12.5", "2") gives "25.00".
     */
    public static String multiply(String v1, String v2) {
        return toDecimal(v1).multiply(toDecimal(v2)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The exact sum, so counts stay whole: ("0", "3") gives "3", ("0", "25.00") gives "25.00".
     */
    public static String add(String v1, String v2) {
        return toDecimal(v1).add(toDecimal(v2)).toPlainString();
    }

    private static BigDecimal toDecimal(String value) {
        if (value == null || value.trim().length() == 0) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(value.trim());
    }
}
