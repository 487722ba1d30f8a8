/*
 * Shares text or an image to the Weibo app with an ACTION_SEND intent restricted to its package.
 * init records whether the app is installed, and start checks that flag before launching. init
 * therefore has to run first: without it installed stays false, and every share shows the install
 * toast and returns false.
 */
package com.briviria.live.thirdparty;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.briviria.live.utils.ToastUtils;

import java.io.File;

/**
 * 通过系统分享把链接或图片发到微博
 */
public class WeiBoShare {

    private static final String WEIBO_PACKAGE = "com.sina.weibo";
    /**
     * Cached by init and never refreshed, so installing or removing the app later goes unnoticed
     * until init runs again.
     */
    private boolean installed;

    public void init(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
    }

    private boolean start(Context context, Intent intent) {
        if (!installed) {
            ToastUtils.show(context, "请先安装微博");
            return false;
        }
        // setPackage lets the system choose which activity inside Weibo handles the intent,
        // instead of naming a component.
        intent.setPackage(WEIBO_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean share(Context context, String vodId, String title, String url, String coverUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Text is the title and the url joined by a space.
        intent.putExtra(Intent.EXTRA_TEXT, title + " " + url);
        return start(context, intent);
    }

    public boolean shareImage(Context context, String path) {
        // The uri is built before start checks installed, so a path outside the provider's roots
        // throws even when Weibo is missing.
        Uri uri = FileProvider.getUriForFile(context, "com.briviria.live.provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return start(context, intent);
    }
}
