/*
 * Sends text or an image to the WeChat app through an ACTION_SEND intent aimed at a specific
 * activity in its package. Both public methods first check that the package is installed, showing
 * a toast and returning false if it is not, then pass the prepared intent to start. start picks
 * the target activity from scene and launches it, and the boolean result says whether the launch
 * succeeded.
 */
package com.briviria.live.thirdparty;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.briviria.live.utils.ToastUtils;

import java.io.File;

/**
 * 通过系统分享把链接或图片发到微信（scene 0 好友，1 朋友圈）
 */
public class WXUtil {

    private static final String WX_PACKAGE = "com.tencent.mm";
    private static final String WX_FRIEND = "com.tencent.mm.ui.tools.ShareImgUI";
    private static final String WX_TIMELINE = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
    /**
     * Created lazily by getInstance without synchronization; the class keeps no other state.
     */
    private static WXUtil instance;

    public static WXUtil getInstance() {
        if (instance == null) {
            instance = new WXUtil();
        }
        return instance;
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is missing, and that is the
     * only failure this check catches.
     */
    private boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            ToastUtils.show(context, "请先安装微信");
            return false;
        }
    }

    private boolean start(Context context, Intent intent, int scene) {
        // Only scene 1 selects the timeline activity; 0 and any other value go to the friend share
        // activity.
        intent.setComponent(new ComponentName(WX_PACKAGE, scene == 1 ? WX_TIMELINE : WX_FRIEND));
        // NEW_TASK allows launching when context is not an Activity, such as an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Any launch failure, for example ActivityNotFoundException when the target activity
            // is absent, is logged and returned as false.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean shareUrlToWx(Context context, String url, String vodId, String title, String coverUrl, int scene) {
        if (!isInstalled(context)) return false;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the title, a space, then the url; a null title shows up as the word
        // null.
        intent.putExtra(Intent.EXTRA_TEXT, title + " " + url);
        return start(context, intent, scene);
    }

    public boolean shareImage(Context context, int scene, String path) {
        if (!isInstalled(context)) return false;
        // Runs only after the install check; getUriForFile throws IllegalArgumentException if the
        // path lies outside the roots configured for this provider authority, and the read flag
        // lets WeChat open the resulting content uri.
        Uri uri = FileProvider.getUriForFile(context, "com.briviria.live.provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return start(context, intent, scene);
    }
}
