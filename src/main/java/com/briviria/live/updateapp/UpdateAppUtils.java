/*
 * Checks for an app update by fetching config and comparing the stored version_name with the
 * installed version name, then shows UpdateDialog and/or prefetches the APK over Wi-Fi.
 * checkUpdate is a one-shot check. startPeriodUpdate posts mTimeCounterRunnable on the main
 * looper, and that runnable reposts itself every period until stopPeriod removes it. Timed runs
 * set isPeriod, so toUpdate skips the dialog and only prefetches.
 */
package com.briviria.live.updateapp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.example.jasonutil.util.MySharedPreferences;
import com.example.jasonutil.util.UtilTool;
import com.briviria.live.newtwork.OnSuccess;
import com.briviria.live.presenter.PersenterPersonal;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.utils.ToastUtils;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

public class UpdateAppUtils {

    private final Activity activity;
    /**
     * Set through isAbout(). It makes a check show the dialog even for a muted version and show a
     * toast when already up to date.
     */
    private boolean isAbout = false;
    private final DownloadManagerUtil downloadUtil;
    private boolean isPeriod;
    /**
     * 1000 * 60 * 10 = 600,000 ms.
     */
    private static final long period = 1000 * 60 * 10; // 10分钟
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Sets isPeriod before checking so toUpdate suppresses the dialog, then schedules itself again
     * one period later.
     */
    private final Runnable mTimeCounterRunnable = new Runnable() {
        @Override
        public void run() {
            isPeriod = true;
            checkUpdate(false);
            mHandler.postDelayed(this, period);
        }
    };
    private UpdateAppListener mListener;


    private UpdateAppUtils(Activity activity) {
        this.activity = activity;
        downloadUtil = new DownloadManagerUtil(activity);
    }

    public static UpdateAppUtils from(Activity activity) {
        return new UpdateAppUtils(activity);
    }

    public UpdateAppUtils isAbout(boolean about) {
        isAbout = about;
        return this;
    }

    /**
     * On success it compares preferences. For example, installed "1.0" and stored "1.1" is an
     * update: if remind_version_name is also "1.1", only an isAbout check proceeds; otherwise
     * toUpdate runs. An empty stored version counts as no update. Failures are ignored.
     */
    public void checkUpdate(boolean isLoading) {
        PersenterPersonal.getInstance().getConfig(isLoading, new OnSuccess(activity,
            new OnSuccess.OnSuccessListener() {
                @Override
                public void onSuccess(Object data) {
                    String remindVersionName = MySharedPreferences.getInstance().getString("remind_version_name");
                    String versionName = MySharedPreferences.getInstance().getString("version_name");

                    final boolean result;
                    // The listener hears about every successful response before the decision is
                    // made.
                    if (mListener != null) {
                        mListener.onResponse();
                    }
                    if (!TextUtils.isEmpty(versionName)) {
                        result = (!UtilTool.getVersionName(activity).equals(versionName));
                    } else {
                        result = false;
                    }
                    if (result) {
                        if (TextUtils.equals(remindVersionName, versionName)) {
                            if (isAbout) {toUpdate();}
                        } else {
                            toUpdate();
                        }
                    } else {
                        if (isAbout) {
                            ToastUtils.show(activity,"已是最新版本");
                        }
                        // Only the no-update path reaches hongLuckInterNet.
                        hongLuckInterNet(activity);
                    }
                }

                @Override
                public void onFault(String errorMsg) {

                }
            }));
    }

    /**
     * No timer starts if a Wi-Fi copy already exists. The first timed check runs a full period
     * after this call, not immediately.
     */
    public void startPeriodUpdate() {
        if (downloadUtil.getWifiFileExit()) {
            return;
        }
        // isPeriod becomes true on the first timed run and stopPeriod resets it, so later calls
        // never post a second chain while one is running.
        if (isPeriod) {
            return;
        }
        mHandler.postDelayed(mTimeCounterRunnable, period);
    }

    private void hongLuckInterNet(Activity activity) {
        // The settings screen checks too; only the main screen has the follow-up.
        MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
        if (mainActivity != null) {
            mainActivity.luckGogooo();
        }
    }

    /**
     * Outside timed runs the dialog is shown. Separately, on Wi-Fi with no copy yet, a background
     * download starts with toInstall false, so on completion checkStatus only copies it to the
     * Wi-Fi path.
     */
    private void toUpdate() {
        if (!isPeriod) {
            new UpdateDialog(activity, isAbout).show();
        }
        if (CommonUtil.isWifiConnected(activity)) {
            if (!downloadUtil.getWifiFileExit()) {
                downloadUtil.checkAndDownload(false);
            }
        }
    }

    public UpdateAppUtils setUpdateAppListener(UpdateAppListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Invoked at the start of every successful config response in checkUpdate.
     */
    public  interface UpdateAppListener {
        /**
         * onResponse
         * do something where have response requset
         */
        void onResponse();
    }

    /**
     * Resetting isPeriod lets a later startPeriodUpdate post again and lets later checks show the
     * dialog.
     */
    public void stopPeriod() {
        mHandler.removeCallbacks(mTimeCounterRunnable);
        isPeriod = false;
    }
}
