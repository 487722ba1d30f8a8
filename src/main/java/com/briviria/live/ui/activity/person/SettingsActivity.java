/*
 * Runs the settings screen. It fills the bound views with saved switch states, cache size, version
 * status and the current line, then reacts to switch changes and row clicks. init must run after
 * ButterKnife.inject in initView, because every view field it touches is assigned there. Row
 * clicks arrive at onViewClicked, which dispatches by view id to dialogs, other screens or
 * preference toggles. The two calendar-notice switches share the isSigned flag with the permission
 * callbacks, so a grant or denial that arrives later applies to whichever switch was toggled last.
 */
package com.briviria.live.ui.activity.person;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltavo.voicebase.manage.LoginManager;
import com.example.jasonutil.dialog.ConfirmCancelDialog;
import com.example.jasonutil.util.FileUtil;
import com.example.jasonutil.util.MySharedPreferences;
import com.example.jasonutil.util.StringUtils;
import com.example.jasonutil.util.UtilTool;
import com.briviria.live.R;
import com.briviria.live.base.MyApp;
import com.briviria.live.constant.SpCons;
import com.briviria.live.dialog.MenuListDialog;
import com.briviria.live.modle.RetrofitHelper;
import com.briviria.live.newtwork.OnSuccess;
import com.briviria.live.presenter.PersenterLogin;
import com.briviria.live.presenter.PersenterPersonal;
import com.briviria.live.thirdparty.UMMessage;
import com.briviria.live.updateapp.UpdateAppUtils;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MySharedConstants;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastUtils;
import com.briviria.live.utils.UiUtil;
import com.briviria.live.utils.VoiceUserUtils;
import com.sunsta.bear.engine.AudioMediaEngine;
import com.sunsta.bear.faster.EasyPermission;
import com.sunsta.bear.faster.SPUtils;
import com.sunsta.bear.immersion.DoubleUtils;
import com.sunsta.livery.view.activity.SwipeBackActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置中心
 */

public class SettingsActivity extends SwipeBackActivity implements EasyPermission.PermissionCallback {

    /**
     * These have no access modifier so the injector in this package can assign them. They are null
     * until ButterKnife.inject runs, and again after reset.
     */
    Switch onOffFourg;
    Switch onOffFourVideo;
    Switch onOffWindowVideo;
    Switch onOffBackstagePlay;
    Switch on_off_push;
    Switch signNoticalen;
    Switch gameNoticalen;
    RelativeLayout rlNetworkFourg;
    TextView tvCach;
    RelativeLayout rlClearCach;
    RelativeLayout rl_change_phone;
    RelativeLayout rlSuggestionFeedback;
    TextView tvCheckUpdata;
    RelativeLayout rlCheckUpdata;
    RelativeLayout contactUsLayout;
    RelativeLayout rlAboutMe;
    TextView sign_out_btn;
    TextView tvCurrentChannel;

    //true 表示需要更改签到表，false表示不需要
    private boolean isSigned = true;
    @Override
    public void initView() {
        // setContentView must come before inject, which looks the ids up in this layout. init
        // follows because it uses the bound fields.
        setContentView(R.layout.activity_settings);
        ButterKnife.inject(this);
        init();
    }


    protected void init() {
        // The config request runs asynchronously. setVersionView is also called below from the
        // stored version name, so the label is filled before any reply and refreshed on success.
        checkVersionHttp(false);
        UiUtil.setOnOf(MySharedConstants.ON_OFF_FOUR_G, onOffFourg);
        UiUtil.setOnOf(MySharedConstants.ON_OFF_FOUR_VIDEO, onOffFourVideo);
        UiUtil.setOnOf(MySharedConstants.ON_OFF_BACKSTAGE_PLAY, onOffBackstagePlay);
        onOffWindowVideo.setChecked(SpCons.getBooleanDefaultTrue(this, "videofloatswitch"));

        // The cache label shows the formatted total size of the folder at
        // FileUtil.getStorageString, the same path that clearCach deletes.
        File file = new File(FileUtil.getStorageString(this));
        long size = FileUtil.getFolderSize(file);
        String cach = FileUtil.formetFileSize(size);
        tvCach.setText(cach);
        setVersionView();

        // The saved value (default true) is restored before the listener is attached, so restoring
        // it does not call enablePush or disablePush.
        on_off_push.setChecked(MySharedPreferences.getInstance().getBoolean("on_off_push", true));

        on_off_push.setOnCheckedChangeListener((buttonView, isChecked) -> {
            MySharedPreferences.getInstance().setBoolean("on_off_push", isChecked);
            if (isChecked)
                UMMessage.getInstance().enablePush();
            else
                UMMessage.getInstance().disablePush();
        });
        // The logout row is visible only when SignOutUtil reports a login. showSignOut also checks
        // the login state on its own.
        sign_out_btn.setVisibility(SignOutUtil.getIsLogin() ? View.VISIBLE : View.GONE);


        // The injector also gives this switch a click listener, but onViewClicked has no case for
        // its id. Only this listener stores its state, under videofloatswitch.
        onOffWindowVideo.setOnCheckedChangeListener((buttonView, isChecked) -> SpCons.setBoolean(SettingsActivity.this, "videofloatswitch", isChecked));
        // 处理签到和游戏通知的开关
        if (!EasyPermission.hasPermissions(this, EasyPermission.GROUP_PERMISSONS_CALENDAR)) {
            // Without calendar permission, both notice switches are forced off and false is saved
            // for both keys, overriding any earlier true. This happens before their listeners are
            // set, so no permission request is made.
            signNoticalen.setChecked(false);
            gameNoticalen.setChecked(false);
            SPUtils.getInstance().putBoolean("key_signed", false);
            SPUtils.getInstance().putBoolean("key_game", false);
        } else {
            // With permission, the saved values are shown, defaulting to on.
            signNoticalen.setChecked(SPUtils.getInstance().getBoolean("key_signed", true));
            gameNoticalen.setChecked(SPUtils.getInstance().getBoolean("key_game", true));
        }
        // 签到通知选项
        signNoticalen.setOnCheckedChangeListener((toggleButton, b) -> {
            // A fast repeat toggle only shows a tip. The switch keeps its new visual state, and
            // nothing is saved or requested.
            if (DoubleUtils.isFastDoubleClick()) {
                showToast(getString(R.string.file_double_check_tips));
            } else {
                // isSigned is set before the task because the permission callbacks may arrive
                // after the system dialog closes. They read it to know this toggle came from the
                // sign-in notice switch.
                isSigned = true;
                calendardPermisstionTask(b);
            }

        });
        // 游戏通知选项
        gameNoticalen.setOnCheckedChangeListener((toggleButton, b) -> {
            if (DoubleUtils.isFastDoubleClick()) {
                showToast(getString(R.string.file_double_check_tips));
            } else {
                // false marks the game-notice switch as the one the later permission result
                // applies to.
                isSigned = false;
                calendardPermisstionTask(b);
            }
        });
        // The label is built from the static MyApp.mLine; for example, a line of 2 gives 线路2.
        tvCurrentChannel.setText(String.format("线路%s", MyApp.mLine));
    }

    /**
     * 处理相应的请求动作
     *
     * @param isChecked 开关是否选中
     */

    private void calendardPermisstionTask(boolean isChecked) {
        // Turning a switch on requests the calendar permission group, with request code 2, only
        // when the permission is missing. The outcome then comes through onPermissionGranted or
        // onPermissionDenied. Turning a switch off needs no permission and goes straight to
        // noCalendarPermission.
        if (isChecked) {
            if (!EasyPermission.hasPermissions(this, EasyPermission.GROUP_PERMISSONS_CALENDAR)) {
                EasyPermission.with(this)
                        .rationale("打开我的权限")
                        .addRequestCode(2)
                        .permissions(EasyPermission.GROUP_PERMISSONS_CALENDAR)
                        .request();
            } else {
                hasCalendarPermission();
            }
        } else {
            noCalendarPermission();
        }
    }

    private void hasCalendarPermission() {

        // 有权限的处理
        AudioMediaEngine mediaEngine = new AudioMediaEngine(this);
        // A beep plays before true is stored, under key_signed or key_game as chosen by isSigned.
        mediaEngine.playBeepAgain();

        if (isSigned) {
            SPUtils.getInstance().putBoolean("key_signed", true);
        } else {
            SPUtils.getInstance().putBoolean("key_game", true);
        }
    }

    private void noCalendarPermission() {

        if (isSigned) {
            // If the switch was on, setChecked(false) fires its listener again with false. That
            // call leads back here or to the double-click tip. Because the switch is then already
            // off, setChecked makes no further change and the loop ends.
            this.signNoticalen.setChecked(false);
            SPUtils.getInstance().putBoolean("key_signed", false);
        } else {
            this.gameNoticalen.setChecked(false);
            SPUtils.getInstance().putBoolean("key_game", false);
        }
    }

    /**
     * 后台检查版本
     */
    private void checkVersionHttp(boolean isForceUpDate) {
        // Only init calls this, with false, and that value is passed straight to getConfig. A
        // failure does nothing, so the label keeps the value set from the stored version name.
        PersenterPersonal.getInstance().getConfig(isForceUpDate, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object T) {
                setVersionView();
            }

            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }

    /**
     * 设置按钮
     */
    public void onViewClicked(View view) {
        // Dispatches by id, so each view the injector wired must have a case here to do anything.
        // Any other id, including the window-video switch, falls to default.
        switch (view.getId()) {
            case R.id.rl_change_line:
                switchChanelDialog();
                break;
            case R.id.contactUsLayout:
                IntentStart.star(this, ContactUsActivity.class);
                break;
            case R.id.on_off_backstage_play:
                // The three toggle switches go to UiUtil.changeOnOff with the same keys that init
                // read them from with setOnOf.
                UiUtil.changeOnOff(MySharedConstants.ON_OFF_BACKSTAGE_PLAY, onOffBackstagePlay);
                break;
            case R.id.on_off_four_video:
                UiUtil.changeOnOff(MySharedConstants.ON_OFF_FOUR_VIDEO, onOffFourVideo);
                break;
            case R.id.on_off_fourg:
                UiUtil.changeOnOff(MySharedConstants.ON_OFF_FOUR_G, onOffFourg);
                break;
            case R.id.rl_change_phone:
                IntentStart.starLogin(this, PhoneChangeActivity.class);
                break;
            case R.id.rl_suggestion_feedback:
                IntentStart.star(this, FeedbackActivity.class);
                break;
            case R.id.rl_check_updata:
                // The row asks the update helper to check for a new version, passing isAbout(true)
                // and checkUpdate(false).
                UpdateAppUtils.from(this).isAbout(true).checkUpdate(false);
                break;
            case R.id.rl_about_me:
                IntentStart.star(this, AboutActivity.class);
                break;
            case R.id.rl_clear_cach:
                clearCach();
                break;
            case R.id.sign_out_btn:
                showSignOut();
                break;
            default:
                break;
        }
    }

    private void switchChanelDialog() {


        List<String> list = new ArrayList<>();
        list.add("线路1");
        list.add("线路2");
        MenuListDialog menuListDialog = new MenuListDialog(SettingsActivity.this, list);
        menuListDialog.setListOnClick(position -> {
            // Only a nonzero index reaches updateChannel, with the index itself as the line
            // number. The dialog is dismissed in both cases.
            if (position != 0)
                updateChannel(position);
            menuListDialog.dismiss();
        });
        menuListDialog.setColor(Color.BLACK);
        menuListDialog.showAtLocation();
    }

    private void updateChannel(int mLine) {
        // Picking the line already in use returns at once, so the host and client are not rebuilt.
        if (mLine == MyApp.mLine)
            return;
        tvCurrentChannel.setText(String.format("线路%s", mLine));
        // MyApp.mLine is static and is read again by init when the screen reopens. After it is
        // set, the host constants and then the Retrofit client are re-initialised, in that order.
        MyApp.mLine = mLine;
        Constants.initHost();
        RetrofitHelper.getInstance().init();
    }

    /**
     * 退出登录
     */
    private void showSignOut() {

        // When starLogin returns true, the method stops without showing the confirm dialog.
        if (IntentStart.starLogin(this)) {
            return;
        }
        new ConfirmCancelDialog(this).showDialog().setTvTitle(getString(R.string.ok_to_log_out)).setOnClickListener(new ConfirmCancelDialog.OnClickListener() {
            @Override
            public void onClick() {
                showLoading();
                // The loading indicator shown just above is dismissed in both outcomes. On a fault
                // nothing else happens and the screen stays open.
                PersenterLogin.getInstance().userLogout(new OnSuccess(SettingsActivity.this, new OnSuccess.OnSuccessListener() {
                    @Override
                    public void onSuccess(Object t) {
                        dismissLoadding();
                        // On success, the flag is cleared and SignOutUtil signs out. The voice
                        // user info is cleared and LoginManager logs out only when such info
                        // exists, and then the screen closes.
                        SPUtils.getInstance().putBoolean("changeData", false);
                        SignOutUtil.signOut();
                        if (VoiceUserUtils.getUserInfo() != null) {
                            VoiceUserUtils.clearUserInfo();
                            LoginManager.getInstance().logout();
                        }
                        finish();
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        dismissLoadding();
                    }
                }));
            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * 版本检测状态
     */
    private void setVersionView() {
        // An empty stored name, or one equal to the installed version name, shows the gray
        // up-to-date text. Any other value shows the red new-version text; for example, a stored
        // 2.1.0 with 2.0.0 installed gives red.
        String versionName = MySharedPreferences.getInstance().getString("version_name");
        if (StringUtils.isEmpty(versionName)) {
            tvCheckUpdata.setText(getString(R.string.already_new_version));
            tvCheckUpdata.setTextColor(getResources().getColor(R.color.gray1));
        } else {
            String versionNameNow = UtilTool.getVersionName(SettingsActivity.this);
            if (!versionNameNow.equals(versionName)) {
                tvCheckUpdata.setText(getString(R.string.discover_new_version));
                tvCheckUpdata.setTextColor(getResources().getColor(R.color.red2));
            } else {
                tvCheckUpdata.setText(getString(R.string.already_new_version));
                tvCheckUpdata.setTextColor(getResources().getColor(R.color.gray1));
            }
        }
    }

    /**
     * 清理缓存
     */
    private void clearCach() {
        new ConfirmCancelDialog(this).showDialog().setTvTitle(getString(R.string.clear_wait)).setOnClickListener(new ConfirmCancelDialog.OnClickListener() {
            @Override
            public void onClick() {
                // The call deletes the same folder that init measured. Only on a true result is
                // the label reset to 0B; on failure it keeps the old size and an error toast is
                // shown.
                if (FileUtil.deleteFolderFile(FileUtil.getStorageString(SettingsActivity.this), false)) {
                    tvCach.setText("0B");
                    ToastUtils.show(SettingsActivity.this, getString(R.string.clear_success));
                } else {
                    ToastUtils.show(SettingsActivity.this, getString(R.string.clear_error));
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        // requestCode is not checked. Any grant turns on whichever switch isSigned currently
        // points to.
        hasCalendarPermission();
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        // Any denial turns off, and saves false for, the switch chosen by isSigned.
        noCalendarPermission();
    }

}
