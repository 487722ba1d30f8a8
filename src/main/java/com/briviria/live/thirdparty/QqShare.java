/*
 * Shares links and images to QQ chats and Qzone through the Tencent SDK, using one shared
 * instance. Each share first checks that a QQ client is installed; if not, it shows a toast and
 * stops. When a link share has no image, savePicture asks for storage permission, writes the app's
 * placeholder icon to a file, and then runs the pending onPictureSaved action, which finishes the
 * share. With an image URL, a chat share first downloads it through RxLoadGlidePic, while a Qzone
 * share passes the URL as given. SDK results go to mIUiListener, which reports them as EventBus
 * MessageEvents.
 */
package com.briviria.live.thirdparty;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.example.jasonutil.permission.AuthorizationCheck;
import com.example.jasonutil.permission.PermissionCallback;
import com.example.jasonutil.permission.Rigger;
import com.briviria.live.R;
import com.briviria.live.base.MyApp;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.PathConfig;
import com.briviria.live.utils.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * QQ分享
 */

public class QqShare {
    /**
     * Path of the saved placeholder image. It is reset to empty before each save, so it stays
     * empty when permission is denied or the write fails.
     */
    private String path = "";
    /**
     * The share waiting for savePicture to finish. Only one is held, so setting a new one replaces
     * any that has not run yet.
     */
    private Runnable onPictureSaved;
    public static QqShare instance;
    private Tencent mTencent;


    public static QqShare getInstance() {
        if (instance == null) {
            instance = new QqShare();
        }
        return instance;
    }

    public QqShare() {
        // Built with the application context rather than an activity, so it outlives any one
        // screen.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", MyApp.getInstance());
    }

    /**
     * Returns false only when no QQ client is found. True means the share was started; the SDK
     * call happens later, once the image is ready.
     */
    public boolean shareFriendImageAndText(Activity activity, String title, String content, String targeturl, String imageSrc) {
        if (!isQQClientAvailable(activity)) {
            ToastUtils.show(activity, activity.getString(R.string.no_install_qq));
            return false;
        }
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", targeturl);
        params.putString("appName", activity.getString(R.string.app_name));
        // No image was given, so the placeholder icon is saved first. The share then runs from
        // onPictureSaved with whatever path the save left, which may be empty.
        if (TextUtils.isEmpty(imageSrc)) {
            onPictureSaved = () -> {
                params.putString("imageLocalUrl", path);
                mTencent.shareToQQ(activity, params, mIUiListener);
            };
            savePicture(activity);
        } else {
            // The image URL is downloaded and saved locally. The share then runs on the main
            // thread with the local path, or with null if the download or the write failed.
            new RxLoadGlidePic(activity, s -> {
                params.putString("imageLocalUrl", s);
                mTencent.shareToQQ(activity, params, mIUiListener);
            }).execute(imageSrc);
        }
        return true;
    }

    /**
     * Runs the pending share whether permission is granted or denied, so a share never stalls
     * here.
     */
    private void savePicture(final Activity activity) {
        path = "";
        Rigger.on(activity).isShowDialog(true).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).start(new PermissionCallback() {
            @Override
            public void onGranted() {
                final Bitmap webBitmap = ((BitmapDrawable) (activity.getResources().getDrawable
                        (R.mipmap.icon_placeholder))).getBitmap();
                // Writes to a fixed file name, so each save overwrites the previous file.
                String path1 = PathConfig.getFilePath(activity, "wzzbb") + "image_icon.png";
                try {
                    OutputStream os = new FileOutputStream(path1);
                    webBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                    os.close();
                    // Set only after the stream is closed, so a failed write leaves path empty.
                    path = path1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runPictureSaved();
            }

            @Override
            public void onDenied(HashMap<String, Boolean> permissions) {
                AuthorizationCheck.authorizationPrompt(activity, AuthorizationCheck.WRITE_EXTERNAL_STORAGE, true, true);
                runPictureSaved();
            }
        });
    }

    /**
     * Clears the field before running it, so the same pending share cannot run twice.
     */
    private void runPictureSaved() {
        Runnable r = onPictureSaved;
        onPictureSaved = null;
        if (r != null) {
            r.run();
        }
    }


    public boolean shareToQzone(Activity activity, String title, String content, String targeturl, String images) {
        if (!isQQClientAvailable(activity)) {
            ToastUtils.show(activity, activity.getString(R.string.no_install_qq));
            return false;
        }
        // The list is captured by the fallback action below, which adds the saved placeholder path
        // to it when no image URL is given.
        ArrayList<String> imageUrls = new ArrayList<>();
        if (!TextUtils.isEmpty(images)) {
            imageUrls.add(images);
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", targeturl);
        params.putString("appName", activity.getString(R.string.app_name));
        if (imageUrls.size() > 0) {
            params.putStringArrayList("imageUrl", imageUrls);
            mTencent.shareToQzone(activity, params, mIUiListener);
        } else {
            onPictureSaved = () -> {
                imageUrls.add(path);
                params.putStringArrayList("imageUrl", imageUrls);
                mTencent.shareToQzone(activity, params, mIUiListener);
            };
            savePicture(activity);
        }
        return true;
    }

    /**
     * Scans every installed package for either of the two QQ package names, ignoring case; a null
     * package list counts as not installed.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if ("com.tencent.qqlite".equalsIgnoreCase(pn) || "com.tencent.mobileqq".equalsIgnoreCase(pn)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * QQ分享本地图片
     */
    public void shareImage(Activity activity, String imageUrl) {
        if (!isQQClientAvailable(activity)) {
            ToastUtils.show(activity, activity.getString(R.string.no_install_qq));
            return;
        }
        final Bundle params = new Bundle();
        params.putString("imageLocalUrl", imageUrl);
        params.putString("appName", activity.getString(R.string.app_name));
        params.putInt("req_type", 5);
        params.putInt("cflag", 1);
        mTencent.shareToQQ(activity, params, mIUiListener);
    }


    /**
     * 分享到QQ空间图片
     */
    public void shareQzoneImage(Activity activity, String imageUrl) {
        if (!isQQClientAvailable(activity)) {
            ToastUtils.show(activity, activity.getString(R.string.no_install_qq));
            return;
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 3);
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(imageUrl);
        params.putStringArrayList("imageUrl", imageUrls);
        mTencent.publishToQzone(activity, params, mIUiListener);
    }

    /**
     * Completion and cancel both post event 8, so subscribers cannot tell a cancel from a success
     * by the code. Errors post event 9 carrying the SDK error message.
     */
    public IUiListener mIUiListener = new IUiListener() {

        @Override
        public void onComplete(Object o) {
            EventBus.getDefault().post(new MessageEvent(8));
        }

        @Override
        public void onError(UiError uiError) {
            MessageEvent messageEvent = new MessageEvent(9);
            messageEvent.setError(uiError.errorMessage);
            EventBus.getDefault().post(messageEvent);
        }

        @Override
        public void onCancel() {
            EventBus.getDefault().post(new MessageEvent(8));
        }
    };
}
