/*
 * Password login screen. init reads the extras, fills in the saved phone and routes the clicks to
 * onViewClicked. login() validates input with check() and calls PersenterLogin. On success it
 * reports device info, picks the next page from sourcePage and isStartVoice, returns RESULT_OK and
 * closes. Switching to code login passes both extras on and finishes this page, so the destination
 * stays the same whichever login method is used.
 */
package com.briviria.live.ui.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.example.jasonutil.dialog.ConfirmCancelDialog;
import com.example.jasonutil.util.AnimatorTool;
import com.example.jasonutil.util.MySharedPreferences;
import com.example.jasonutil.util.NetWorkUtil;
import com.example.jasonutil.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.newtwork.OnSuccess;
import com.briviria.live.presenter.PersenterLogin;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.qrcode.android.CaptureActivity;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.TextInputHelper;
import com.briviria.live.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 账号密码登录。与短信验证码登录 MessageLoginActivity 互相切换，启动参数 sourcePage、StartLKVoiceActivity
 * 原样传递，登录成功后按它们跳转；以 startActivityForResult 打开时，登录成功返回 RESULT_OK。
 */
public class LoginActivity extends BaseActivity {

    EditText etPhone;
    EditText etPassword;
    TextView tv_right;
    TextView tv_agree;
    TextView tv_register;
    TextView tv_forget;
    Button tv_login;

    private TextInputHelper inputHelper;
    private Context mContext;
    private AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * Starts empty but becomes null in init when the extra is absent; later checks go through
     * TextUtils, which accepts null.
     */
    private String sourcePage = "";
    private boolean isStartVoice = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        mContext = this;
        if (getIntent() != null) {
            // getStringExtra returns null for a missing key, replacing the empty default.
            sourcePage = getIntent().getStringExtra("sourcePage");
            isStartVoice = getIntent().getBooleanExtra("StartLKVoiceActivity", false);
        }
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        tv_right = findViewById(R.id.tv_right);
        tv_agree = findViewById(R.id.tv_agree);
        tv_register = findViewById(R.id.tv_register);
        tv_forget = findViewById(R.id.tv_forget);
        tv_login = findViewById(R.id.tv_login);
        ImmersionBar.with(this)
                .barColor(R.color.white)
                .statusBarDarkFont(true).init();
        // The login button and both fields are registered with TextInputHelper here and detached
        // again in onDestroy.
        inputHelper = new TextInputHelper(tv_login);
        inputHelper.addViews(etPhone, etPassword);
        setTitle(getString(R.string.login));
        tv_right.setText("验证码登录");
        tv_right.setVisibility(View.VISIBLE);
        // The saved phone is used only when it is non-empty and not the literal text null.
        String phone = com.sunsta.bear.faster.SPUtils.getInstance().getString("user_phone");
        if (!TextUtils.isEmpty(phone) && !"null".equals(phone)) {
            etPhone.setText(phone);
        }
        initAgreementText();
        tv_right.setOnClickListener(this::onViewClicked);
        tv_login.setOnClickListener(this::onViewClicked);
        tv_register.setOnClickListener(this::onViewClicked);
        tv_forget.setOnClickListener(this::onViewClicked);
    }

    private void initAgreementText() {
        // The agreement name is a clickable span. Tapping it opens HtmlActivity with
        // USER_AGREEMENT as its url extra.
        SpanUtils.with(tv_agree).
                append(getString(R.string.puffer_agree_login))
                .append("《河豚直播用户协议》").setClickSpan(Color.parseColor("#00BD7E"), false,
                view -> {
                    android.os.Bundle agreement = new android.os.Bundle();
                    agreement.putString("url", Constants.USER_AGREEMENT);
                    IntentStart.star(mContext, HtmlActivity.class, agreement);
                })
                .create();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right://切换到验证码登录
                Intent intent = new Intent(mContext, MessageLoginActivity.class);
                intent.putExtra("sourcePage", sourcePage);
                intent.putExtra("StartLKVoiceActivity", isStartVoice);
                // This page finishes after starting code login, so pressing back from there does
                // not return here.
                startActivity(intent);
                finish();
                break;
            case R.id.tv_register://注册
                startActivity(new Intent(mContext, RegisteredActivity.class));
                break;
            case R.id.tv_forget://找回密码
                // Registration and password recovery share RegisteredActivity; the IS_FORGET flag
                // selects recovery mode.
                Intent forget = new Intent(mContext, RegisteredActivity.class);
                forget.putExtra(RegisteredActivity.IS_FORGET, true);
                startActivity(forget);
                break;
            case R.id.tv_login:
                login();
                break;
        }
    }

    private void login() {
        // check() runs first and stops at the first problem, so no loading dialog appears for
        // invalid input.
        if (!check()) return;
        showLoadingDialog();
        String android_id = Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);
        // The phone is trimmed, but the password is sent exactly as typed, spaces included. The
        // android_id comes from Settings.System and may be null.
        PersenterLogin.getInstance().login(etPhone.getText().toString().trim(), etPassword.getText().toString(), android_id, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                dismissLoadingDialog();
                // PersenterLogin 已处理返回并提示；没有登录成功就留在本页
                if (!SignOutUtil.getIsLogin()) {
                    return;
                }
                // Device info is reported only after a confirmed login, and the flow does not wait
                // for the upload's result.
                uploadDeviceInfo();
                // sourcePage decides the extra steps: MainMenu2 posts event 28 and qrcode_login
                // opens the scanner. The isStartVoice step can run together with either before the
                // page finishes.
                if (!TextUtils.isEmpty(sourcePage) && TextUtils.equals(sourcePage, "MainMenu2")) {
                    EventBus.getDefault().post(new MessageEvent(28));
                }
                if (!TextUtils.isEmpty(sourcePage) && TextUtils.equals(sourcePage, "qrcode_login")) {
                    IntentStart.star(mContext, CaptureActivity.class);
                }
                if (isStartVoice) {
                    VoiceRoomManage.getInstance().LaunchVoiceRoomList(mContext);
                }
                // Set before finish, so a caller that used startActivityForResult receives
                // RESULT_OK.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFault(String message) {
                dismissLoadingDialog();
                // Empty fault messages are dropped silently. Messages containing the
                // disabled-account word get a confirm dialog instead of a toast, so they stay on
                // screen until dismissed.
                if (StringUtils.isEmpty(message)) {
                    return;
                }
                if (message.contains("禁用")) {
                    ConfirmCancelDialog confirmCancelDialog = new ConfirmCancelDialog(LoginActivity.this);
                    confirmCancelDialog.showDialog().setTvTitle(message).setOnClickListener(null);
                } else {
                    ToastUtils.showInCenter(mContext, message);
                }
            }
        }));
    }

    /**
     * 登录成功后上报设备信息，结果不处理
     */
    private void uploadDeviceInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceToken", MySharedPreferences.getInstance().getString("device_token"));
        params.put("terminal", "ANDROID");
        // Brand and model are joined with a comma; for example, brand acme and model X1 give
        // "acme,X1".
        params.put("model", Build.BRAND + "," + Build.MODEL);
        String android_id = Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);
        // Falls back to DeviceUtils.getUniqueDeviceId when ANDROID_ID is empty or null.
        if (TextUtils.isEmpty(android_id)) {
            params.put("uniqueToken", DeviceUtils.getUniqueDeviceId());
        } else {
            params.put("uniqueToken", android_id);
        }
        // Both callbacks are empty, so an upload failure has no effect on the login flow.
        mAnchorImpl.uploadDeviceInfo(params, new com.briviria.live.modle.OnSuccess(mContext, new com.briviria.live.modle.OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String msg) {
            }

            @Override
            public void onSuccess(String result) {
            }
        }));
    }

    private boolean check() {
        // Checks run in the order network, phone, password. The first failure animates the
        // offending field (for input errors), shows a toast and returns false.
        if (!NetWorkUtil.isNetworkAvailable(this)) {
            ToastUtils.showInCenter(this, "网络异常，请检查您的网络状态");
            return false;
        } else if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
            AnimatorTool.getInstance().editTextAnimator(etPhone);
            ToastUtils.showInCenter(this, getString(R.string.phone_number_cannot_empty));
            return false;
        } else if (StringUtils.isEmpty(etPassword.getText().toString())) {
            AnimatorTool.getInstance().editTextAnimator(etPassword);
            ToastUtils.showInCenter(this, getString(R.string.password_cannot_empty));
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (inputHelper != null) {
            inputHelper.removeViews();
        }
    }
}
