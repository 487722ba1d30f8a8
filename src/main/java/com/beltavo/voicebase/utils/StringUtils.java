/*
 * Treats null and whitespace-only text as empty: "  " gives true after trim.
 */
package com.beltavo.voicebase.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /** null、空串或只有空白时为 true */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }
}
