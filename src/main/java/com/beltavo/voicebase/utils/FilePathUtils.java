/*
 * Returns app-private directories under getFilesDir() with the voice_sdk_ prefix, one for svg and
 * one for qipao files.
 */
package com.beltavo.voicebase.utils;

import android.content.Context;

import java.io.File;

public class FilePathUtils {

    public static final String PREFIX = "voice_sdk_";

    public static File getSvgFilePath(Context ctx) {
        File file = new File(ctx.getFilesDir() + "/" + PREFIX + "svg");
        // mkdirs runs on every call and its result is ignored; it returns false when the directory
        // already exists, and the File is returned either way.
        file.mkdirs();
        return file;
    }

    public static File getQiPaoFilePath(Context ctx) {
        File file = new File(ctx.getFilesDir() + "/" + PREFIX + "qipao");
        file.mkdirs();
        return file;
    }
}
