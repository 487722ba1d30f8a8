/*
 * Registration and password-recovery screen, chosen by the IS_FORGET extra. Getting a code runs in
 * three steps: a phone check, a Geetest challenge through GT3ConfigUtils, then the matching
 * PersenterLogin code request. Its success starts the 60-second countdown on the code button.
 * submit() validates phone, code and password, then calls userFindPass or userReg with one shared
 * callback that branches on isForget. onDestroy stops the timer and releases the Geetest and input
 * helpers created in init.
 */
package com.briviria.live.ui.activity.login;

import android.content.Context;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jasonutil.util.ActivityUtil;
import com.example.jasonutil.util.AnimatorTool;
import com.example.jasonutil.util.NetWorkUtil;
import com.example.jasonutil.util.StringUtils;
import com.geetest.sdk.GT3GeetestUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.BaseMapInfo;
import com.briviria.live.newtwork.OnSuccess;
import com.briviria.live.presenter.PersenterLogin;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.TextInputHelper;
import com.briviria.live.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 手机号注册；启动参数 IS_FORGET 为 true 时是找回密码（手机号 + 短信验证码 + 新密码）。
 * 获取验证码前先过极验验证。
 */
public class RegisteredActivity extends BaseActivity {

    /**
     * Intent extra key read in init; LoginActivity sets it to true to open recovery mode.
     */
    public static final String IS_FORGET = "isForget";

    EditText etPhone;
    EditText etCode;
    EditText etPassword;
    EditText etInviterCode;
    TextView tvVerificationCode;
    Button tv_login;

    private boolean isForget = false;
    private Context mContext;
    private GT3GeetestUtils gt3GeetestUtils;
    private TextInputHelper inputHelper;

    /**
     * Runs for 60 seconds in 1-second steps and is started only after a code is sent. For example,
     * 42500 ms left shows 42 in the has_been_sent text.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // When the page is not on top, a tick changes nothing, but the countdown keeps
            // running.
            if (!ActivityUtil.isActivityOnTop(mContext)) {
                return;
            }
            tvVerificationCode.setEnabled(false);
            tvVerificationCode.setText(String.format(getString(R.string.has_been_sent), millisUntilFinished / 1000 + ""));
        }

        @Override
        public void onFinish() {
            // Likewise, the button is re-enabled only if the page is on top when the timer ends.
            if (!ActivityUtil.isActivityOnTop(mContext)) {
                return;
            }
            tvVerificationCode.setEnabled(true);
            tvVerificationCode.setText(getString(R.string.reacquire_code));
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registered;
    }

    @Override
    protected void init() {
        mContext = this;
        // A missing intent or extra means registration mode.
        isForget = getIntent() != null && getIntent().getBooleanExtra(IS_FORGET, false);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPassword = findViewById(R.id.et_password);
        etInviterCode = findViewById(R.id.et_inviter_code);
        tvVerificationCode = findViewById(R.id.getMsgCode);
        tv_login = findViewById(R.id.tv_login);
        ImmersionBar.with(this)
                .barColor(R.color.white)
                .statusBarDarkFont(true).init();
        gt3GeetestUtils = new GT3GeetestUtils(this);
        inputHelper = new TextInputHelper(tv_login);
        inputHelper.addViews(etPhone, etCode, etPassword);
        // Recovery hides the inviter code field and relabels the password hint and the button;
        // registration keeps all four fields.
        if (isForget) {
            setTitle("找回密码");
            etInviterCode.setVisibility(View.GONE);
            etPassword.setHint("请输入新密码");
            tv_login.setText("确定");
        } else {
            setTitle("注册");
            tv_login.setText("注册");
        }
        tvVerificationCode.setOnClickListener(v -> getMsgCode());
        tv_login.setOnClickListener(v -> submit());
    }

    private void getMsgCode() {
        String phone = etPhone.getText().toString().trim();
        // Only emptiness and a length of 11 after trimming are checked; the characters themselves
        // are not.
        if (StringUtils.isEmpty(phone) || phone.length() != 11) {
            AnimatorTool.getInstance().editTextAnimator(etPhone);
            ToastUtils.show(this, "请输入正确手机号");
            return;
        }
        new GT3ConfigUtils(mContext, gt3GeetestUtils).setGT3ConfigUtilsListener(new GT3ConfigUtils.GT3ConfigUtilsListener() {
            @Override
            public void success(String result) {
                try {
                    // getString throws if any of the three Geetest fields is missing. The catch
                    // below then prints the error, and no code request is sent.
                    JSONObject jsonObject = new JSONObject(result);
                    String challenge = jsonObject.getString("geetest_challenge");
                    String validate = jsonObject.getString("geetest_validate");
                    String seccode = jsonObject.getString("geetest_seccode");
                    // When the code is sent, the Geetest success dialog shows, a toast confirms it
                    // and the countdown begins. On failure only the Geetest failed dialog appears.
                    OnSuccess onSuccess = new OnSuccess(RegisteredActivity.this, new OnSuccess.OnSuccessListener() {
                        @Override
                        public void onSuccess(Object result) {
                            gt3GeetestUtils.showSuccessDialog();
                            ToastUtils.show(mContext, mContext.getString(R.string.send_success));
                            timer.start();
                        }

                        @Override
                        public void onFault(String msg) {
                            gt3GeetestUtils.showFailedDialog();
                        }
                    });
                    if (isForget) {
                        PersenterLogin.getInstance().getForGetCode(phone, challenge, validate, seccode, onSuccess);
                    } else {
                        // Registration passes 1 as the first argument; recovery uses its own
                        // request.
                        PersenterLogin.getInstance().getCode(1, phone, challenge, validate, seccode, onSuccess);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed verification leaves the page unchanged.
            @Override
            public void failed() {
            }
        }).customVerity();
    }

    private void submit() {
        if (!NetWorkUtil.isNetworkAvailable(this)) {
            ToastUtils.showInCenter(this, "网络异常，请检查您的网络状态");
            return;
        }
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Phone and code are trimmed; the password is kept exactly as typed.
        String password = etPassword.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            AnimatorTool.getInstance().editTextAnimator(etPhone);
            ToastUtils.showInCenter(this, getString(R.string.phone_number_cannot_empty));
            return;
        }
        if (StringUtils.isEmpty(code)) {
            AnimatorTool.getInstance().editTextAnimator(etCode);
            ToastUtils.showInCenter(this, getString(R.string.verification_code_cannot_empty));
            return;
        }
        if (StringUtils.isEmpty(password)) {
            AnimatorTool.getInstance().editTextAnimator(etPassword);
            ToastUtils.showInCenter(this, getString(R.string.password_cannot_empty));
            return;
        }
        showLoadingDialog();
        OnSuccess onSuccess = new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                dismissLoadingDialog();
                // Recovery treats ret 200 as success, showing a toast and closing; any other ret
                // shows the server msg and keeps the page open. Registration closes the page only
                // if the user is now logged in; otherwise the page stays open with no message.
                if (isForget) {
                    BaseMapInfo info = (BaseMapInfo) result;
                    if (info.getRet() != 200) {
                        ToastUtils.showInCenter(mContext, info.getMsg());
                        return;
                    }
                    ToastUtils.showInCenter(mContext, "密码修改成功，请重新登录");
                    finish();
                } else if (SignOutUtil.getIsLogin()) {
                    // 注册成功即已登录（PersenterLogin.userReg）
                    finish();
                }
            }

            @Override
            public void onFault(String msg) {
                dismissLoadingDialog();
                if (!StringUtils.isEmpty(msg)) {
                    ToastUtils.showInCenter(mContext, msg);
                }
            }
        });
        if (isForget) {
            PersenterLogin.getInstance().userFindPass(phone, code, password, onSuccess);
        } else {
            // The inviter code is sent trimmed and may be an empty string.
            PersenterLogin.getInstance().userReg(phone, password, code, "android", etInviterCode.getText().toString().trim(), onSuccess);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching the views of a destroyed page.
        timer.cancel();
        gt3GeetestUtils.destory();
        inputHelper.removeViews();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the Geetest dialog adapt its layout when the configuration, such as the
        // orientation, changes.
        gt3GeetestUtils.changeDialogLayout();
    }
}
