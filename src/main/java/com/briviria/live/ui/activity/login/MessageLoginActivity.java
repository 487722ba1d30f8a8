/*
 * Runs an SMS-code login screen. Tapping the code button checks that the phone number is 11
 * characters and runs a Geetest captcha through GT3ConfigUtils. It then sends the three geetest_*
 * values from the captcha's JSON, together with the phone, to getCode; on success a 60-second
 * countdown locks the button. Tapping login checks the network and both inputs, then calls
 * messageLogin with the device ANDROID_ID. On success it uploads device info, routes according to
 * the sourcePage and StartLKVoiceActivity extras, and finishes. The timer, the captcha helper and
 * the input watcher are all released in onDestroy.
 */
package com.briviria.live.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.example.jasonutil.dialog.ConfirmCancelDialog;
import com.example.jasonutil.util.ActivityUtil;
import com.example.jasonutil.util.AnimatorTool;
import com.example.jasonutil.util.MySharedPreferences;
import com.example.jasonutil.util.NetWorkUtil;
import com.example.jasonutil.util.StringUtils;
import com.geetest.sdk.GT3GeetestUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.base.MyApp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.newtwork.OnSuccess;
import com.briviria.live.presenter.PersenterLogin;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.qrcode.android.CaptureActivity;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.TextInputHelper;
import com.briviria.live.utils.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MessageLoginActivity extends BaseActivity {


    EditText etPhone;
    EditText etPassword;
    TextView tvVerificationCode;
    CheckBox tvAreaCode;
    TextView tv_right;
    TextView tv_agree;
    Button tv_login;

    private TextInputHelper inputHelper;
    private Context mContext;
    private GT3GeetestUtils gt3GeetestUtils;
    private AnchorImpl mAnchorImpl = new AnchorImpl();


    private String sourcePage = "";
    private boolean isStartVoice = false;

    /**
     * The countdown lasts 60000 ms and ticks every 1000 ms. Whole seconds come from integer
     * division, so a tick at 59400 ms shows 59 and one at 800 ms shows 0.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks that arrive while another activity is on top are skipped. A later tick still
            // shows the right value, because it reads the live remaining time.
            if (!ActivityUtil.isActivityOnTop(mContext)) {
                return;
            }
            tvVerificationCode.setEnabled(false);
            String format = String.format(getString(R.string.has_been_sent), millisUntilFinished / 1000 + "");
            tvVerificationCode.setText(format);
        }

        @Override
        public void onFinish() {
            // Uses the same on-top guard as onTick.
            if (!ActivityUtil.isActivityOnTop(mContext)) {
                return;
            }
            tvVerificationCode.setEnabled(true);
            tvVerificationCode.setText(getString(R.string.reacquire_code));
        }
    };


    @Override
    protected void init() {
        // A missing sourcePage extra leaves sourcePage null rather than "". Later code only reads
        // it through TextUtils.isEmpty, TextUtils.equals and putExtra, and all three accept null.
        if (getIntent() != null) {
            sourcePage = getIntent().getStringExtra("sourcePage");
            isStartVoice = getIntent().getBooleanExtra("StartLKVoiceActivity", false);
        }
        ImmersionBar.with(this)
                .barColor(R.color.white)
                .statusBarDarkFont(true).init();
        // The captcha helper created here is used for every code request, adjusted on
        // configuration changes and destroyed in onDestroy.
        gt3GeetestUtils = new GT3GeetestUtils(this);
        // Ties tv_login to the phone and code fields through TextInputHelper; removeViews in
        // onDestroy detaches them again.
        inputHelper = new TextInputHelper(tv_login);
        inputHelper.addViews(etPhone, etPassword);
        setTitle(getString(R.string.login));
        // mContext is read by the timer, the agreement click span and the login callbacks. Each of
        // these runs only after init, so setting it here is early enough.
        mContext = this;
        // Tapping this fixed-label view switches to LoginActivity, as handled in onViewClicked.
        tv_right.setText("密码登录");
        initAgreementText();
    }

    /**
     * Builds the agreement line from a string resource plus a coloured clickable span. Tapping the
     * span opens HtmlActivity, passing Constants.USER_AGREEMENT under the "url" key.
     */
    private void initAgreementText() {
        SpanUtils.with(tv_agree).
                append(getString(R.string.puffer_agree_login))
                .append("《河豚直播用户协议》").setClickSpan(Color.parseColor("#00BD7E"), false,
                view -> {
                    Bundle agreement = new Bundle();
                    agreement.putString("url", Constants.USER_AGREEMENT);
                    IntentStart.star(mContext, HtmlActivity.class, agreement);
                })
                .create();
    }


    /**
     * Receives every debounced click wired by the injector and dispatches on the view id. A tap on
     * tv_area_code is deliberately a no-op.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getMsgCode:
                // Nothing is requested unless checkPhone passes; the captcha only starts once the
                // length check succeeds.
                if (checkPhone()) {
                    new GT3ConfigUtils(mContext, gt3GeetestUtils).setGT3ConfigUtilsListener(new GT3ConfigUtils.GT3ConfigUtilsListener() {
                        @Override
                        public void success(String result) {
                            try {
                                // The captcha result must hold all three keys. If one is missing,
                                // getString throws JSONException, which is caught below, so no
                                // code is requested.
                                JSONObject jsonObject = new JSONObject(result);
                                String challenge = jsonObject.getString("geetest_challenge");
                                String validate = jsonObject.getString("geetest_validate");
                                String seccode = jsonObject.getString("geetest_seccode");
                                // The phone number is read from the field again at the moment the
                                // captcha completes.
                                gethttpCode(etPhone.getText().toString(), challenge, validate, seccode);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // A failed captcha ends the flow silently; the button stays enabled.
                        @Override
                        public void failed() {

                        }
                    }).customVerity();


                }
                break;
            case R.id.tv_area_code:
                break;
            case R.id.tv_right:
                // Passes on the same two extras this screen received, then finishes so Back does
                // not return here.
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra("sourcePage", sourcePage);
                intent.putExtra("StartLKVoiceActivity", isStartVoice);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_login:
                login();
                break;
        }
    }


    /**
     * check() gates the request. The loading dialog is dismissed in both callbacks, so it never
     * outlives the call.
     */
    private void login() {
        if (check()) {
            showLoadingDialog();
            String android_id = Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);
            PersenterLogin.getInstance().messageLogin(android_id, etPhone.getText().toString(), etPassword.getText().toString(), String.valueOf(2), new OnSuccess(this, new OnSuccess.OnSuccessListener() {
                @Override
                public void onSuccess(Object result) {
                    try {
                        // Order on success: dismiss the dialog, fire the device upload without
                        // waiting for it, route, then finish. Any exception along the way is
                        // reported to Bugly, together with the phone number, and a toast is shown.
                        dismissLoadingDialog();
                        uploadDeviceInfo();
                        // The sourcePage checks and the voice flag are independent of each other.
                        // A voice launch can therefore follow either the MessageEvent(28) post or
                        // the scanner launch, and finish() runs in every case.
                        if (!TextUtils.isEmpty(sourcePage) && TextUtils.equals(sourcePage, "MainMenu2")) {
                            EventBus.getDefault().post(new MessageEvent(28));
                        }
                        if (!TextUtils.isEmpty(sourcePage) && TextUtils.equals(sourcePage, "qrcode_login")) {
                            IntentStart.star(mContext, CaptureActivity.class);
                        }
                        if (isStartVoice) {
                            VoiceRoomManage.getInstance().LaunchVoiceRoomList(mContext);
                        }
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                        CrashReport.postCatchedException(new Throwable("userLogin=" + etPhone.getText().toString()));
                        ToastUtils.showInCenter(MyApp.getInstance(), "数据异常，请卸载当前版本重新下载安装");
                    }
                }

                @Override
                public void onFault(String message) {
                    dismissLoadingDialog();
                    // Empty messages are ignored. A dialog appears only when the message contains
                    // "禁用"; any other message leaves nothing further shown from this callback.
                    if (StringUtils.isEmpty(message)) {
                        return;
                    }
                    if (message.contains("禁用")) {
                        showErrorDialog(message);
                    }
                }
            }));
        }
    }

    /**
     * Shows the message as the dialog title and passes a null click listener.
     */
    private void showErrorDialog(String errorMsg) {
        ConfirmCancelDialog confirmCancelDialog = new ConfirmCancelDialog(this);
        confirmCancelDialog.showDialog().setTvTitle(errorMsg).setOnClickListener(null);
    }

    /**
     * Sends deviceToken (read from shared preferences under "device_token"), terminal "ANDROID"
     * and model as BRAND,MODEL. For example, brand "BrandA" and model "M1" give "BrandA,M1".
     */
    private void uploadDeviceInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceToken", MySharedPreferences.getInstance().getString("device_token"));
        params.put("terminal", "ANDROID");
        params.put("model", Build.BRAND + "," + Build.MODEL);
        String android_id = Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);
        // If ANDROID_ID is null or empty, DeviceUtils.getUniqueDeviceId supplies uniqueToken
        // instead.
        if (TextUtils.isEmpty(android_id)) {
            params.put("uniqueToken", DeviceUtils.getUniqueDeviceId());
        } else {
            params.put("uniqueToken", android_id);
        }
        // This call uses the modle OnSuccess wrapper with a String result, not the newtwork one
        // used for the presenter calls. Both callbacks are empty, so the outcome is ignored.
        mAnchorImpl.uploadDeviceInfo(params, new com.briviria.live.modle.OnSuccess(mContext, new com.briviria.live.modle.OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String msg) {

            }

            @Override
            public void onSuccess(String result) {

            }
        }));
    }

    /**
     * Checks run in order: network, then phone, then code. The first failure shakes the relevant
     * field, shows a toast and returns false. Unlike checkPhone, this check does not test length.
     */
    private boolean check() {
        if (!NetWorkUtil.isNetworkAvailable(this)) {
            ToastUtils.showInCenter(this, "网络异常，请检查您的网络状态");
            return false;
        } else if (StringUtils.isEmpty(etPhone.getText().toString())) {
            AnimatorTool.getInstance().editTextAnimator(etPhone);
            ToastUtils.showInCenter(this, getString(R.string.phone_number_cannot_empty));
            return false;
        } else if (StringUtils.isEmpty(etPassword.getText().toString())) {
            AnimatorTool.getInstance().editTextAnimator(etPassword);
            ToastUtils.showInCenter(this, getString(R.string.verification_code_cannot_empty));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only the trimmed length is checked, not the characters. For example, " 1380000000 " trims to
     * 10 characters and fails, while any 11 characters pass.
     */
    private boolean checkPhone() {
        String phoneNumber = etPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
            AnimatorTool.getInstance().editTextAnimator(etPhone);
            ToastUtils.show(this, "请输入正确手机号");
            return false;
        }
        return true;
    }


    private void gethttpCode(String phone, String challenge, String validate, String seccode) {

        // The captcha dialog is closed as a success or failure to match the server reply. Only a
        // success starts the 60-second lockout.
        PersenterLogin.getInstance().getCode(2, phone, challenge, validate, seccode, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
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
        }));
    }


    /**
     * Cancelling the timer stops later ticks from touching views of a destroyed activity. The
     * captcha helper and the input watcher are released as well.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        gt3GeetestUtils.destory();
        inputHelper.removeViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_login;
    }

    /**
     * Android calls this only when the manifest declares that the activity handles the change
     * itself; otherwise the activity is recreated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //旋转屏幕时调整验证框布局
        gt3GeetestUtils.changeDialogLayout();
    }
}
