/*
 * Update prompt that shows the stored version name and description, with buttons to update, be
 * reminded later, stop reminding for this version, or close. onCreate reads apk_is_force_update to
 * set cancelability, sizes the window, injects the views, and then initData decides which buttons
 * are visible. The update button asks for storage permission and, when it is granted, runs a
 * download that installs on completion. The no-more-remind button stores the version in
 * remind_version_name, which UpdateAppUtils.checkUpdate compares before showing the dialog again.
 */
package com.briviria.live.updateapp;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.jasonutil.permission.AuthorizationCheck;
import com.example.jasonutil.permission.PermissionCallback;
import com.example.jasonutil.permission.Rigger;
import com.example.jasonutil.util.MySharedPreferences;
import com.briviria.live.R;
import com.briviria.live.ui.activity.MainActivity;

import java.util.HashMap;

public class UpdateDialog extends Dialog{

     TextView updatedVersion;
     TextView updatedContent;
     TextView btnUpdated;
     TextView nextRemind;
     TextView noMoreRemind;
     ImageView btnClose;

     private  Activity activity;

    private boolean isforceUpdate;
    private  String versionStr;
    private boolean isAbout;
    private DownloadManagerUtil mDownloadUtil;
    private  String apkIsForce_Update;


    public UpdateDialog(Context context, boolean isAbout) {
        super(context, R.style.MyDialog);
        // The cast requires an Activity context; a plain Context throws ClassCastException here.
        this.activity = (Activity) context;
        this.isAbout = isAbout;
        mDownloadUtil = new DownloadManagerUtil(activity);
        // Read once at construction and used by onCreate.
        apkIsForce_Update = MySharedPreferences.getInstance().getString("apk_is_force_update");
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        // A stored value of "1" makes the dialog non-cancelable and leads initData to hide the
        // remind buttons. Any other value, including empty, keeps it cancelable.
        isforceUpdate = !"1".equals(apkIsForce_Update);
        setCanceledOnTouchOutside(isforceUpdate);//外部点击取消
        setCancelable(isforceUpdate);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(d);
        // 72% of the screen width, truncated. For example, 1080 px gives 777 px.
        lp.width = (int) (d.widthPixels * 0.72);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Has to follow setContentView, and initData dereferences the injected fields right after.
        ButterKnife.inject(this);
        initData();
    }

    private void initData() {
        updatedContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Both branches hide the close button; only the remind buttons differ.
        if (isforceUpdate) {
            btnClose.setVisibility(View.GONE);
            nextRemind.setVisibility(View.VISIBLE);
            noMoreRemind.setVisibility(View.VISIBLE);
        } else {
            btnClose.setVisibility(View.GONE);
            nextRemind.setVisibility(View.GONE);
            noMoreRemind.setVisibility(View.GONE);
        }
        versionStr = MySharedPreferences.getInstance().getString("version_name");
        String apkDes = MySharedPreferences.getInstance().getString("apk_des");

        if (!TextUtils.isEmpty(versionStr)) {
            updatedVersion.setText("发现新版本"+versionStr);
        }
        if (!TextUtils.isEmpty(apkDes)) {
            updatedContent.setText(apkDes);
        }
        // A check from isAbout replaces the remind buttons with the close button, so close is
        // visible only in this mode.
        if (isAbout) {
            nextRemind.setVisibility(View.GONE);
            noMoreRemind.setVisibility(View.GONE);
            btnClose.setVisibility(View.VISIBLE);
        }
        //如果存在wifi状态apk 那么只需要提示安装
        if (mDownloadUtil.getWifiFileExit()) {
            btnUpdated.setText("免下载安装");
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                if (!isAbout) {
                    hongLuckInterNet(activity);
                }
                dismiss();
                break;
            case R.id.btn_updated:
                toDownload();
                break;
            case R.id.nextRemind:
                dismiss();
                break;
            case R.id.noMoreRemind:
                // Saves the version shown by initData, so checkUpdate stops opening the dialog for
                // it unless isAbout is set.
                MySharedPreferences.getInstance().setString("remind_version_name",versionStr);
                dismiss();
                break;
            default:
                break;
        }
    }

    private void hongLuckInterNet(Activity activity) {
        MainActivity mainActivity = (MainActivity) activity;
        if (mainActivity != null) {
            mainActivity.luckGogooo();
        }
    }


    /**
     * The dialog is dismissed only once permission is granted. A denial leaves it open and shows
     * the authorization prompt. The new DownloadManagerUtil uses toInstall true, so an existing
     * Wi-Fi copy is installed directly.
     */
    private void toDownload() {
        Rigger.on(activity)
                .isShowDialog(true)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .start(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        new DownloadManagerUtil(activity).checkAndDownload(true);
                        dismiss();
                    }

                    @Override
                    public void onDenied(HashMap<String, Boolean> denied) {

                        AuthorizationCheck.authorizationPrompt(activity, AuthorizationCheck.WRITE_EXTERNAL_STORAGE, true, true);
                    }
                });
    }
}
