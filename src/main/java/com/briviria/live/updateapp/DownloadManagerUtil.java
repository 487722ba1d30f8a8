/*
 * Downloads an update APK through the system DownloadManager and then either installs it or keeps
 * a copy for a later install. checkAndDownload is the entry point. When the downloads provider is
 * enabled, it installs an existing Wi-Fi copy or enqueues a download and registers
 * downloadStatusReceiver; otherwise it starts DownloadApkService instead. Each completion
 * broadcast calls checkStatus, which installs the file or copies it to the Wi-Fi path on success
 * and opens the URL in a browser on failure, unregistering the receiver in both cases. downloadId,
 * apkLocalPath, apkWifiPath and toInstall are shared by the enqueue and the later broadcast, so
 * the same instance must handle both.
 */
package com.briviria.live.updateapp;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.example.jasonutil.util.FileUtil;
import com.example.jasonutil.util.MySharedPreferences;
import com.briviria.live.utils.PathConfig;
import com.briviria.live.utils.ToastUtils;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class DownloadManagerUtil {


    private final Context mContext;
    private String notifyTitle = "正在下载";
    private String notifyContent = "请稍等";

    public static final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "htzb"
            + File.separator;

    private DownloadManager downloadManager;
    /**
     * Set by enqueue and read by checkStatus; it stays 0 if no DownloadManager was obtained.
     */
    private long downloadId;
    private String apkLocalPath;
    /**
     * Filled in by getWifiFileExit. checkAndDownload always calls that before downloadAPK, so the
     * copy step in checkStatus has a target path.
     */
    private String apkWifiPath;
    /**
     * Decides what a finished download does: true installs it, false only copies it to the Wi-Fi
     * path. checkAndDownload overwrites it on every call.
     */
    private boolean toInstall = true;


    public DownloadManagerUtil(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns this for chaining. It has to run before checkAndDownload, because the title and
     * description are read only when downloadAPK builds the request.
     */
    public DownloadManagerUtil setNotify(String notifyTitle, String notifyContent) {
        this.notifyTitle = notifyTitle;
        this.notifyContent = notifyContent;
        return this;
    }

    /**
     * Rebuilds apkWifiPath from the stored version_name on every call, as a side effect. For
     * example, version "2.1" gives the PathConfig path for "htzb" followed by "_2.1_wifi.apk".
     */
    public boolean getWifiFileExit() {
        String versionName = MySharedPreferences.getInstance().getString("version_name");
        apkWifiPath = PathConfig.getFilePath(mContext, "htzb") + "_" + versionName + "_wifi.apk";
        File file = new File(apkWifiPath);
        return file.exists();
    }

    /**
     * If toInstall is set and a Wi-Fi copy exists, it is installed. The second existence check
     * then skips the download, unless installAPK deleted the copy for a signer mismatch, in which
     * case a fresh download starts. With toInstall false and a copy present, nothing happens.
     */
    public void checkAndDownload(boolean toInstall) {
        this.toInstall = toInstall;
        if (checkDownloadMangerAvailable()) {
            if (toInstall) {
                if (getWifiFileExit()) {
                    installAPK(apkWifiPath);
                }
            }
            if (!getWifiFileExit()) {
                downloadAPK(MySharedPreferences.getInstance().getString("apk_url"),MySharedPreferences.getInstance().getString("version_name"));
            }
        } else {
            // Fallback when the downloads provider is disabled or its state could not be read.
            Intent intent = new Intent(mContext, DownloadApkService.class);
            mContext.startService(intent);
        }
    }

    private void downloadAPK(String versionUrl,String versionName) {

        // Has no "_wifi" suffix, so version "2.1" downloads to "..._2.1.apk" and never overwrites
        // the Wi-Fi copy.
        apkLocalPath = PathConfig.getFilePath(mContext, "htzb") + "_" + versionName + ".apk";

        // 设置下载路径和文件名
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(versionUrl));
        request.setAllowedOverRoaming(false);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);//下载中显示通知
        request.setTitle(notifyTitle);
        request.setDescription(notifyContent);
        request.setVisibleInDownloadsUi(true);
        request.setDestinationUri(Uri.fromFile(new File(apkLocalPath)));
        // Created lazily and kept, because checkStatus later queries this same DownloadManager
        // with downloadId.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        if (downloadManager != null) {
            downloadId = downloadManager.enqueue(request);
        }
        if (toInstall) {
            ToastUtils.show(mContext,"后台下载中...");
        }

        //注册广播监听下载状态
        mContext.registerReceiver(downloadStatusReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private BroadcastReceiver downloadStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkStatus();
        }
    };

    /**
     * Paused, pending and running states leave the receiver registered so a later broadcast can
     * check again; a running download only has its progress read.
     */
    private void checkStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);

        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    break;
                case DownloadManager.STATUS_PENDING:
                    break;
                case DownloadManager.STATUS_RUNNING:
                    getDownloadPercent(c);
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    if (toInstall) {
                        installAPK(apkLocalPath);
                    } else {
                        // With toInstall false, a copy to the Wi-Fi path happens only while on
                        // Wi-Fi; a download finished on mobile data stays only at apkLocalPath.
                        if (CommonUtil.isWifiConnected(mContext)) {
                            //复制文件
                            FileUtil.copyFile(apkLocalPath, apkWifiPath);
                        }
                    }
                    // Closed here before unregistering. The isClosed check below then skips a
                    // second close and still closes the cursor for the other states or when no row
                    // matched.
                    c.close();
                    if (mContext != null && downloadStatusReceiver != null) {
                        mContext.unregisterReceiver(downloadStatusReceiver);
                    }
                    break;
                case DownloadManager.STATUS_FAILED:
                    openBrowser();
                    c.close();
                    if (mContext != null && downloadStatusReceiver != null) {
                        mContext.unregisterReceiver(downloadStatusReceiver);
                    }
                    break;
            }
        }
        if (!c.isClosed()) {
            c.close();
        }
    }

    /**
     * Percent is so_far * 100 / total, computed in long before the cast. For example, 3,000,000 of
     * 12,000,000 bytes gives 25. An empty result returns 0.
     */
    private int getDownloadPercent(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor.moveToFirst()) {
            int colum_id = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
            long so_far = cursor.getLong(colum_id);
            long total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            return (int) (so_far * 100 / total);
        } else return 0;
    }

    /**
     * Same calculation on a cursor the caller already has; moveToFirst makes it read the first row
     * whatever the cursor position was.
     */
    private int getDownloadPercent(Cursor cursor) {
        if (cursor.moveToFirst()) {
            int colum_id = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
            long so_far = cursor.getLong(colum_id);
            long total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            return (int) (so_far * 100 / total);
        } else return 0;
    }


    /**
     * The APK is checked before any intent is sent. A file from another package or signer is
     * deleted and nothing is launched, so the next checkAndDownload downloads it again.
     */
    private void installAPK(String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(filePath);
        if (!hasSameSigner(file)) {
            file.delete();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // From Android N a content URI from FileProvider with a read grant is used;
            // getUriForFile throws if this authority is not configured for a provider.
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.briviria.live.provider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // Needed because mContext may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }


    /**
     * The archive must parse, carry signatures and have this app's package name. The signature
     * arrays are then compared as sets, so order and duplicates do not matter. A failed lookup of
     * the app itself returns false.
     */
    private boolean hasSameSigner(File file) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return own.signatures != null
                    && new HashSet<>(Arrays.asList(own.signatures)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True unless the downloads provider package is in one of the three disabled states. Any
     * exception, such as the package not existing, returns false, which sends checkAndDownload to
     * the service fallback.
     */
    private boolean checkDownloadMangerAvailable() {
        try {
            int state = mContext.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            return !(state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * openBrowser
     * 无法下载时使用
     */
    public void openBrowser() {
        // Reads apk_url again from preferences. The toast and browser launch happen only when some
        // app can handle the VIEW intent; otherwise nothing happens.
        String versionUrl = MySharedPreferences.getInstance().getString("apk_url");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(versionUrl));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            ToastUtils.show(mContext,"后台下载失败，请尝试用游览器下载");
            mContext.startActivity(intent);
        }
    }

}
