/*
 * Validates phone-number strings; null or empty input returns false before the regex runs.
 */
package com.briviria.live.utils;

import android.text.TextUtils;

/**
 * 手机号校验
 */
public class MobileUtil {

    /**
     * 1 开头的 11 位数字
     */
    public static boolean isMobile(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1\\d{10}$");
    }
}
