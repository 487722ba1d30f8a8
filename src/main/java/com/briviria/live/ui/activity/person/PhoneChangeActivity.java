/*
 * Changes the bound mobile number in two steps. getCode asks for an SMS code for the typed number
 * and starts a 60-second cooldown on the send label. submit then sends the number, code and
 * password to modifyMobile and closes on success. Both calls treat a BaseMapInfo whose ret is not
 * 200 as an error, even though it arrives in onSuccess. The timer is shared by the screen and is
 * cancelled in onDestroy.
 */
package com.briviria.live.ui.activity.person;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.BaseMapInfo;
import com.briviria.live.newtwork.OnSuccess;
import com.briviria.live.presenter.PersenterPersonal;
import com.briviria.live.utils.ToastUtils;

/**
 * 更换绑定手机号：新手机号 + 短信验证码 + 登录密码。
 */
public class PhoneChangeActivity extends BaseActivity {

    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    private TextView tvGetCode;

    /**
     * Runs 60000 ms with 1000 ms ticks. The label shows whole seconds left, truncated: 45500 ms
     * left shows 45.
     */
    private final CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled on every tick so another code cannot be requested during the cooldown.
            // onFinish enables it again.
            tvGetCode.setEnabled(false);
            tvGetCode.setText(String.format(getString(R.string.has_been_sent), millisUntilFinished / 1000 + ""));
        }

        @Override
        public void onFinish() {
            tvGetCode.setEnabled(true);
            tvGetCode.setText(getString(R.string.reacquire_code));
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_change;
    }

    @Override
    protected void init() {
        setTitle("更换手机号");
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPassword = findViewById(R.id.et_password);
        tvGetCode = findViewById(R.id.getMsgCode);
        tvGetCode.setOnClickListener(v -> getCode());
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void getCode() {
        String phone = etPhone.getText().toString().trim();
        // The number must be exactly 11 characters before a code is requested; the digits are not
        // checked.
        if (phone.length() != 11) {
            ToastUtils.show(this, "请输入正确手机号");
            return;
        }
        PersenterPersonal.getInstance().getBindCode(phone, "android", "1", "1", new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof BaseMapInfo && ((BaseMapInfo) result).getRet() != 200) {
                    ToastUtils.show(PhoneChangeActivity.this, ((BaseMapInfo) result).getMsg());
                    return;
                }
                ToastUtils.show(PhoneChangeActivity.this, getString(R.string.send_success));
                // The cooldown starts only after the server accepts the request, so a failed
                // request leaves the label clickable.
                timer.start();
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(PhoneChangeActivity.this, errorMsg);
            }
        }));
    }

    private void submit() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // The password is sent exactly as typed, with spaces kept and not checked for empty; only
        // the number and code are validated.
        String password = etPassword.getText().toString();
        if (phone.length() != 11) {
            ToastUtils.show(this, "请输入正确手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(this, getString(R.string.verification_code_cannot_empty));
            return;
        }
        PersenterPersonal.getInstance().modifyMobile(phone, code, password, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof BaseMapInfo && ((BaseMapInfo) result).getRet() != 200) {
                    ToastUtils.show(PhoneChangeActivity.this, ((BaseMapInfo) result).getMsg());
                    return;
                }
                ToastUtils.show(PhoneChangeActivity.this, "手机号修改成功");
                finish();
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(PhoneChangeActivity.this, errorMsg);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the views once the screen is gone.
        timer.cancel();
    }
}
