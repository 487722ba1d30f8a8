/*
 * Reads the OS version, device model and brand from Build for use in request headers.
 */
package com.lk.superclub.utils;

import android.os.Build;

/**
 * 设备信息，用于请求头
 */
public class SystemUtil {

    /**
     * 系统版本号，例如 "10"
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 手机厂商
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
