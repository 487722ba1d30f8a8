/*
 * Downloads an update APK in the background and passes it to the system installer, showing
 * progress in a status-bar notification. onHandleIntent reads the download URL and version name
 * from MySharedPreferences, posts the first notification, then starts a FileDownloader task whose
 * listener drives everything after that. Progress updates the same notification. Completion
 * cancels it and launches the installer. Errors cancel it, show a toast and, except for
 * out-of-space failures, open the URL in a browser. initNotification must run before any callback
 * so that mBuilder exists, and downloadApk sets apkLocalPath before installAPK reads it.
 */
package com.briviria.live.updateapp;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.example.jasonutil.util.LogUtil;
import com.example.jasonutil.util.MySharedPreferences;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.briviria.live.R;
import com.briviria.live.utils.PathConfig;
import com.briviria.live.utils.ToastUtils;

import java.io.File;
import java.util.Locale;

public class DownloadApkService extends IntentService {
    /**
     * Fetched lazily in initNotification; every later notify or cancel checks it for null first.
     */
    private NotificationManager mNotificationManager;
    /**
     * One id for the whole download, so each progress post replaces the previous notification and
     * cancleNotification removes that one entry.
     */
    private static final int NOTIFY_ID = 0;
    /**
     * Channel given to the builder constructor; on Android 8.0 and later setChannelId replaces it
     * with CHANNEL_ID.
     */
    private static final String CHANNEL = "updateApk";
    final String CHANNEL_ID = "update_channel_id";
    final String CHANNEL_NAME = "update_channel_name";
    /**
     * Set by downloadApk and read by installAPK once the download has completed.
     */
    private String apkLocalPath;
    /**
     * Created by initNotification and reused by each progress update, so later posts keep the icon
     * and other settings made there.
     */
    private NotificationCompat.Builder mBuilder;

    public DownloadApkService() {
        super("DownApkService");
    }

    /**
     * Limits the pending toast to one per service instance; nothing resets it.
     */
    boolean isShowStartToast = false;

    @Override
    protected void onHandleIntent(Intent intent) {
        LogUtil.log("TTTdownload1:", Thread.currentThread().getName());
        // Both values come from preferences; the intent's extras are not read.
        String apkUrl = MySharedPreferences.getInstance().getString("apk_url");
        String versionName = MySharedPreferences.getInstance().getString("version_name");
        // Must come before downloadApk, because the progress callback dereferences the builder
        // this creates.
        initNotification();
        downloadApk(apkUrl, versionName);
    }

    private void downloadApk(String apkUrl, String versionName) {
        // For example, a base path of /x/htzb and version 2.1.0 give /x/htzb_2.1.0.apk.
        String path = PathConfig.getFilePath(getApplicationContext(), "htzb") + "_" + versionName + ".apk";
        apkLocalPath = path;
        // Forced re-download fetches the file even when one already sits at the path; start() only
        // queues the task, so this method returns before any callback fires.
        FileDownloader.getImpl().create(apkUrl)
                .setPath(path)
                .setForceReDownload(true)
                .setListener(new FileDownloadLargeFileListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        // Pending can be reported more than once; the flag shows the toast only
                        // the first time.
                        if (!isShowStartToast) {
                            isShowStartToast = true;
                            ToastUtils.show(getApplicationContext(),"后台下载中...");
                        }
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        // The percentage is truncated toward zero, e.g. 1023999 of 2048000 bytes
                        // gives 49.
                        updateNotificationDownloadState((int) (soFarBytes * 100.0 / totalBytes));
                        LogUtil.log("TTTdownload2:", Thread.currentThread().getName());
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // The progress notification is removed before the installer screen opens.
                        cancleNotification();
                        installAPK();
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        LogUtil.log("TTTdownload3:", Thread.currentThread().getName());
                        cancleNotification();
                        // The failure kind is matched by a substring of the exception's class
                        // name; only a host-lookup failure or an out-of-space failure gets a
                        // specific message, and only the out-of-space case skips the browser
                        // fallback.
                        if (e.getClass().getName().contains("java.net.UnknownHostException")) {
                            openBrowser();
                            ToastUtils.show(getApplicationContext(),"网络异常，请稍后再试");
                        } else if (e.getClass().getName().contains("FileDownloadOutOfSpaceException")) {
                            ToastUtils.show(getApplicationContext(),"下载空间不足");
                        } else {
                            openBrowser();
                            ToastUtils.show(getApplicationContext(),"下载出问题了,请从官网重新下载");
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                }).start();
    }

    private void installAPK() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File apkFile = new File(apkLocalPath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "com.briviria.live.provider", apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        // addFlags keeps the read grant set above; the new-task flag is needed to start an
        // activity from a service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /***
     * 用浏览器打开保存的安装包地址
     */
    public void openBrowser() {
        // Reads the URL again from preferences instead of receiving it from downloadApk.
        String apkUrl = MySharedPreferences.getInstance().getString("apk_url");

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(apkUrl));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // The toast and the browser start only when some app can handle the URL; otherwise the
        // method does nothing.
        if (intent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
            ToastUtils.show(getApplicationContext(),"后台下载失败，请尝试用游览器下载");
            startActivity(intent);
        }
    }


    private void initNotification() {

        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
        }
        mBuilder = new NotificationCompat.Builder(this, CHANNEL);
        //android 版本大于8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance keeps each progress post silent; creating a channel whose id already
            // exists leaves the existing channel in place.
            NotificationChannel mChannel = new NotificationChannel(
                    CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(mChannel);
            mBuilder.setChannelId(CHANNEL_ID)
                    .setContentTitle("正在连接服务器")
                    .setContentText("开始下载")
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.icon_logo_r);
        } else {
            // Before 8.0 the notification is also marked ongoing, so the user cannot swipe it
            // away.
            mBuilder.setContentTitle("开始下载")
                    .setContentText("正在连接服务器")
                    .setSmallIcon(R.mipmap.icon_logo_r)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo_r))
                    .setOngoing(true)
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis());
        }
        if (mNotificationManager != null) {
            mNotificationManager.notify(NOTIFY_ID, mBuilder.build());
        }
    }

    private void updateNotificationDownloadState(int progress) {
        // "%%" prints a literal percent sign, so 25 becomes "25%"; the maximum of 100 matches the
        // percentage scale passed in.
        mBuilder.setContentTitle("正在下载：新版本...").setContentText(String.format(Locale.CHINESE, "%d%%", progress))
                .setProgress(100, progress, false)
                .setWhen(System.currentTimeMillis());
        Notification notification;
        notification = mBuilder.build();
        // Assigning instead of OR-ing replaces every flag the builder set, including ongoing, with
        // auto-cancel alone.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        if (mNotificationManager != null)
            mNotificationManager.notify(NOTIFY_ID, notification);
    }

    private void cancleNotification() {
        if (mNotificationManager != null) {
            mNotificationManager.cancel(NOTIFY_ID);
        }
    }
}
