/*
 * Shows a modal dialog that downloads an APK from a URL given by the caller, shows its progress,
 * and hands the finished file to UtilTool.install. The file name uses the fixed suffix
 * "anchorHelper", so every download from this dialog goes to one path and, being forced,
 * overwrites the previous file. The listener updates views bound in onCreate and dismisses the
 * dialog after completion or after any error, without checking the activity's state.
 */
package com.briviria.live.updateapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.jasonutil.util.UtilTool;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.logger.Logger;
import com.briviria.live.R;
import com.briviria.live.utils.PathConfig;
import com.briviria.live.utils.ToastUtils;

import java.io.File;

public class DownloadHelperDialog extends Dialog {
    @InjectView(R.id.dialog_download_pb)
    ProgressBar dialogDownloadPb;
    @InjectView(R.id.tv_progress)
    TextView tvProgress;
    @InjectView(R.id.tv_speed)
    TextView tvSpeed;

    private Activity activity;
    private String mUrl;
    /**
     * Computed once when the class loads: the external-storage root followed by htzb and a
     * separator. downloadApk declares a local variable of the same name, so its path comes from
     * PathConfig instead.
     */
    public static final String path = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "htzb" + File.separator;
    private String apkLocalPath;

    public DownloadHelperDialog(Context context, String url) {
        super(context, R.style.MyDialog);
        // The context must be an Activity, or this cast throws.
        activity = (Activity) context;
        this.mUrl = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        setContentView(R.layout.dialog_download);
        // Bound right after setContentView, before the window is sized and the download starts.
        ButterKnife.inject(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // 获取屏幕尺寸
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The dialog is 72% of the screen width, e.g. 720 pixels give 518 because 518.4 is
        // truncated; the height fits the content.
        int screenWidth = metrics.widthPixels;
        // 宽度 %72
        lp.width = (int) (screenWidth * 0.72);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(lp);
        downloadApk(mUrl, "anchorHelper");
    }

    private void downloadApk(String apkUrl, String versionName) {
        // With the fixed suffix, a base path of /x/htzb gives /x/htzb_anchorHelper.apk.
        String path = PathConfig.getFilePath(activity, "htzb") + "_" + versionName + ".apk";
        apkLocalPath = path;
        Logger.d("===> " + path);
        FileDownloader.getImpl().
                create(apkUrl)
                .setPath(path)
                .setForceReDownload(true)
                .setListener(new FileDownloadLargeFileListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        if (dialogDownloadPb != null && tvProgress != null && tvSpeed != null) {
                            // For example, 512000 of 2048000 bytes shows 25% and "500/2000k", and
                            // each value is also logged.
                            dialogDownloadPb.setProgress((int) (soFarBytes * 100.0 / totalBytes));
                            Logger.d("=1111==> " + (int) (soFarBytes * 100.0 / totalBytes) + "%");
                            tvProgress.setText((int) (soFarBytes * 100.0 / totalBytes) + "%");
                            tvSpeed.setText(soFarBytes / 1024 + "/" + (totalBytes / 1024) + "k");
                            Logger.d("=2222==> " + soFarBytes / 1024 + "/" + (totalBytes / 1024) + "k");
                        }

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        if (dialogDownloadPb != null && tvProgress != null && tvSpeed != null) {
                            dialogDownloadPb.setProgress(100);
                            tvProgress.setText(100 + "%");
                            tvSpeed.setText((task.getLargeFileTotalBytes() / 1024 + "/" + (task.getLargeFileTotalBytes() / 1024) + "k"));

                        }
                        // The file is handed to the install helper before the dialog closes.
                        UtilTool.install(activity, new File(apkLocalPath));
                        dismiss();
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // The failure kind is chosen by a substring of the exception's class name;
                        // whichever branch runs, the dialog closes afterwards.
                        if (e.getClass().getName().contains("java.net.UnknownHostException")) {
                            ToastUtils.show(activity,"网络异常，请稍后再试");
                        } else if (e.getClass().getName().contains("FileDownloadOutOfSpaceException")) {
                            ToastUtils.show(activity,"下载空间不足");
                        } else {
                            ToastUtils.show(activity,"下载出问题了,请从官网重新下载");
                        }
                        dismiss();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                }).start();
    }
}
