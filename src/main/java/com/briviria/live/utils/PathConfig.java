/*
 * Resolves a per-app storage subdirectory, creating it on demand, and returns its path ready for
 * appending file names.
 */
package com.briviria.live.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用文件目录
 */
public class PathConfig {

    /**
     * 返回应用外部文件目录（不可用时用内部目录）下的子目录路径，以 "/" 结尾，目录不存在时创建
     */
    public static String getFilePath(Context context, String dir) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File file = new File(root, dir == null ? "" : dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String path = file.getAbsolutePath();
        // getAbsolutePath has no trailing slash, so one is added.
        return path.endsWith("/") ? path : path + "/";
    }
}
