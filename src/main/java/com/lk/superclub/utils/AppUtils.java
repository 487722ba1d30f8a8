/*
 * Reads the installed app's version name and compares it with a version string from the server,
 * part by part, to decide whether an update exists.
 */
package com.lk.superclub.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lk.superclub.LibManager;

public class AppUtils {
    /**
     * 获取当前版本号
     */
    public static String getVersion() {
        try {
            PackageManager manager = LibManager.instance.getPackageManager();
            PackageInfo info = manager.getPackageInfo(LibManager.instance.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.0.0";
    }

    /**
     * 版本比较（比较服务端版本号和本地版本号）
     */
    public static boolean updateApp(String version) {
        String newVersion = version;
        String nowVersion = getVersion();
        String[] newArr = newVersion.split("\\.");
        String[] nowArr = nowVersion.split("\\.");
        // Pads the local version with ".0" parts to the server's length, so "1.2" becomes "1.2.0"
        // when compared with "1.2.3".
        if (nowArr.length < newArr.length) {
            int newLen = newArr.length - nowArr.length;
            for (int i = 0; i < newLen; i++) {
                nowVersion += ".0";
            }
            nowArr = nowVersion.split("\\.");
        }
        try {
            // Parts are compared as integers from the left, so "1.10" beats "1.9". Extra local
            // parts beyond the server's length are ignored, so equal prefixes return false.
            for (int i = 0; i < newArr.length; i++) {
                int newPart = Integer.parseInt(newArr[i]);
                int nowPart = Integer.parseInt(nowArr[i]);
                if (newPart > nowPart) {
                    return true;
                }
                // 高位已较小时不再比较低位
                if (newPart < nowPart) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
