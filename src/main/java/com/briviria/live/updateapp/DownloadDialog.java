/*
 * Shows a modal dialog that downloads the update APK with FileDownloader, displays the percentage
 * and kilobyte counts, and opens the system installer when the download finishes. The URL and
 * version name are read from MySharedPreferences in onCreate, so showing the dialog is what starts
 * the download. The listener writes into views that ButterKnife.inject binds before the task
 * starts, and each write is guarded by null checks. The error and install paths both dismiss the
 * dialog only while the host activity is still alive.
 */
package com.briviria.live.updateapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.jasonutil.util.MySharedPreferences;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.briviria.live.R;
import com.briviria.live.utils.PathConfig;
import com.briviria.live.utils.ToastUtils;

import java.io.File;

public class DownloadDialog extends Dialog {
    @InjectView(R.id.dialog_download_pb)
    ProgressBar dialogDownloadPb;
    @InjectView(R.id.tv_progress)
    TextView tvProgress;
    @InjectView(R.id.tv_speed)
    TextView tvSpeed;

    private String apkLocalPath;
    private Activity activity;

    /**
     * The context must be an Activity, or the cast below throws ClassCastException.
     */
    public DownloadDialog(Context context) {
        super(context, R.style.MyDialog);
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window mWindow = getWindow();
        // This attributes object is edited below and written back with setAttributes.
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        setContentView(R.layout.dialog_download);
        // Neither back nor an outside tap closes the dialog, so it stays until an error or the
        // install path dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // 获取屏幕尺寸
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The width is set to 72% of the screen, e.g. 1080 pixels give 777 because 777.6 is
        // truncated; the height fits the content.
        int screenWidth = metrics.widthPixels;
        // 宽度 %72
        lp.width = (int) (screenWidth * 0.72);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(lp);
        // Binding after setContentView ensures the views exist, and binding before the download
        // lets the callbacks find them.
        ButterKnife.inject(this);
        String apkUrl = MySharedPreferences.getInstance().getString("apk_url");
        String versionName = MySharedPreferences.getInstance().getString("version_name");
        downloadApk(apkUrl, versionName);
    }


    private void downloadApk(String apkUrl, String versionName) {
        // For example, a base path of /x/htzb and version 2.1.0 give /x/htzb_2.1.0.apk.
        String path = PathConfig.getFilePath(activity, "htzb") + "_" + versionName + ".apk";
        apkLocalPath=path;
        FileDownloader.getImpl().create(apkUrl)
                .setPath(path)
                .setForceReDownload(true)
                .setListener(new FileDownloadLargeFileListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        if (dialogDownloadPb != null && tvProgress != null && tvSpeed != null) {
                            // Sizes are shown in whole kilobytes, e.g. 512000 of 2048000 bytes
                            // shows 25% and "500/2000k".
                            dialogDownloadPb.setProgress((int) (soFarBytes * 100.0 / totalBytes));
                            tvProgress.setText((int) (soFarBytes * 100.0 / totalBytes) + "%");
                            tvSpeed.setText(soFarBytes / 1024 + "/" + (totalBytes / 1024) + "k");
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        if (dialogDownloadPb != null && tvProgress != null && tvSpeed != null) {
                            dialogDownloadPb.setProgress(100);
                            tvProgress.setText(100 + "%");
                            // Both sides use the total size, so the text reads as full, e.g.
                            // "2000/2000k".
                            tvSpeed.setText((task.getLargeFileTotalBytes() / 1024 + "/" + (task.getLargeFileTotalBytes() / 1024) + "k"));

                        }
                        // Runs even when the views have been cleared, so the install does not
                        // depend on the dialog's state.
                        installAPK();
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        if (e.getClass().getName().contains("java.net.UnknownHostException")) {
                            ToastUtils.show(activity,"网络异常，请稍后再试");
                        } else if (e.getClass().getName().contains("FileDownloadOutOfSpaceException")) {
                            ToastUtils.show(activity,"下载空间不足");
                        } else {
                            ToastUtils.show(activity,"下载出问题了,请从官网重新下载");
                        }
                        // Dismissing once the activity is finishing or destroyed would touch a
                        // window that is going away, so in that case the dialog is left alone.
                        if (!activity.isFinishing()&&!activity.isDestroyed()) {
                            dismiss();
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
            // Android 7.0 and later need a content URI from the FileProvider authority with a read
            // grant; older releases accept the file URI directly.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(activity, "com.briviria.live.provider", apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        // addFlags keeps the read grant set above, and the new task lets the installer start
        // outside the activity's stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);

        if (!activity.isFinishing()&&!activity.isDestroyed()) {
            dismiss();
        }
    }
}
