/*
 * Shares text and images through Android's system share sheet. For an image share, saveImgToLocal
 * first fetches the image into Glide's download cache. shareStart then builds an ACTION_SEND
 * intent with the file, subject and text, opens the chooser, and reports the share to the server
 * through AnchorImpl. An empty image URL does nothing in shareImg and falls back to a text-only
 * share in shareImgText.
 */
package com.briviria.live.thirdparty;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * 系统分享
 */

public class ShareIntentUtil {

    public ShareIntentUtil() {

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
     */
    public static void shareText(Context context, String text) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        //指定发送的内容
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //设置分享列表的标题，并且每次都显示分享列表
        context.startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    /**
     * Does nothing when the URL is empty; otherwise the share opens only after the download
     * finishes.
     */
    public static void shareImg(Context context, String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            saveImgToLocal(context, imgUrl, s -> shareStart(context, "", "", s));
        }
    }

    public static void shareImgText(Context context, String subject, String content, String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            saveImgToLocal(context, imgUrl, s -> shareStart(context, subject, content, s));
        } else {
            shareStart(context, subject, content, "");
        }
    }

    /**
     * An empty imgUrl gives a plain-text intent; otherwise the file is attached as an image
     * stream.
     */
    private static void shareStart(Context context, String subject, String content, String imgUrl) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        if (TextUtils.isEmpty(imgUrl)) {
            shareIntent.setType("text/plain");
        } else {
            shareIntent.setType("image/*");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(context, "com.briviria.live.provider", new File(imgUrl));
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imgUrl)));
            }
        }
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //设置分享列表的标题，并且每次都显示分享列表
        context.startActivity(Intent.createChooser(shareIntent, "分享到"));
        // The share is reported as soon as the chooser opens, before the user picks a target or
        // cancels; the reply is only logged.
        new AnchorImpl().circlePostShare(new OnSuccess(context, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                Log.i("Tag", "分享onSuccess->" + result);
            }

            @Override
            public void onFault(String fault) {
                Log.i("Tag", "分享onFault");
            }
        }));
    }

    /**
     * downloadOnly stores the image in Glide's disk cache and hands back its File, and preload
     * starts the load without a view. On failure a toast is shown and the consumer is never
     * called. Returning false in both callbacks leaves Glide's normal handling in place.
     */
    private static void saveImgToLocal(Context context, String imgUrl, Consumer<String> consumer) {
        Glide.with(context).downloadOnly().load(imgUrl).listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                Toast.makeText(context, "图片分享失败", Toast.LENGTH_SHORT).show();
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                try {
                    consumer.accept(resource.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        }).preload();
    }


}
