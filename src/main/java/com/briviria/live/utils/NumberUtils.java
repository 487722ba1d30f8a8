/*
 * Shortens counts of ten thousand and up to one decimal plus a unit.
 */
package com.briviria.live.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字格式化：一万及以上显示为 "1.2" + 单位（如 "w"、"万"）
 */
public class NumberUtils {

    public static String formatNumber(long num, String unit) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        // Truncates, so 19999 gives 1.9; 100000 gives 10.0, which strips to 1E+1 and toPlainString
        // prints as 10.
        BigDecimal value = new BigDecimal(num).divide(new BigDecimal(10000), 1, RoundingMode.DOWN);
        return value.stripTrailingZeros().toPlainString() + unit;
    }

    public static String formatNumber(String num, String unit) {
        try {
            return formatNumber(Long.parseLong(num), unit);
        } catch (Exception e) {
            // Unparsable text comes back unchanged; null gives "0".
            return num == null ? "0" : num;
        }
    }
}
