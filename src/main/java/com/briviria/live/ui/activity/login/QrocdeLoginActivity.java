/*
 * Confirms a QR-code login with the current account. The code comes from the "login_code" extra
 * and is sent to qrcodeLogin along with the stored token and user id. If there is no token, the
 * login button opens LoginActivity instead and this screen stays open, so the user can come back
 * and tap again. A reply with code "200" shows the server message in a centred toast and finishes.
 * Any other reply, or a fault, shows a dialog whose action closes this screen and reopens the
 * scanner. Cancel and the back row both just finish.
 */
package com.briviria.live.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.dialog.QrcodeExpiredialogUtil;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.QRcodeLogin;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.qrcode.android.CaptureActivity;
import com.briviria.live.ui.qrcode.bean.ZxingConfig;
import com.briviria.live.utils.SignOutUtil;

import java.util.HashMap;
import java.util.Map;

public class QrocdeLoginActivity extends BaseActivity {

    TextView tv_login;
    TextView tv_cancel;
    LinearLayout ll_back;
    /**
     * Request code used when reopening CaptureActivity in go2Qrcode.
     */
    private int REQUEST_CODE_SCAN = 111;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Holds the message from the latest parsed reply. Until a reply arrives it is still "", so a
     * fault dialog shown before any success carries empty text.
     */
    String msg = "";
    private String loginCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() must be non-null, so starting this activity without extras throws here. A
        // missing "login_code" key leaves loginCode null, which the log prints as "null".
        loginCode = getIntent().getExtras().getString("login_code");
        Log.e("loginCode1", loginCode + "");
    }

    @Override
    protected void init() {
        initData();
    }

    /**
     * Needs the injected views to be set, since it only attaches listeners to them.
     */
    private void initData() {
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getToken() must return non-null for isEmpty to work. An empty token means nobody
                // is logged in, so LoginActivity is opened without extras.
                if ((SignOutUtil.getToken()).isEmpty()) {//没有登录
                    Intent intent = new Intent(QrocdeLoginActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {//已经登录，获取用户id和token
                    qrcodeLogin();
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }


    private void qrcodeLogin() {
        Map<String, Object> params = new HashMap<>();
        // The server expects the QR code under the key "sing", spelled exactly that way.
        params.put("sing", loginCode);
        params.put("token", SignOutUtil.getToken());
        params.put("uid", SignOutUtil.getUserId());
        mAnchorImpl.qrcodeLogin(params, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String error) {
                QrcodeExpiredialogUtil.normalDialog(QrocdeLoginActivity.this, "" + msg, () -> go2Qrcode());
            }

            @Override
            public void onSuccess(String result) {
                Log.e("jsonjson", "" + result);
                // The reply is parsed into QRcodeLogin. Its code is compared as the string "200",
                // and because equals is called on the literal, a null code falls into the dialog
                // branch.
                QRcodeLogin qRcodeLogin = new Gson().fromJson(result, QRcodeLogin.class);
                try {
                    msg = qRcodeLogin.getMsg();

                    if ("200".equals(qRcodeLogin.getCode())) {
                        Toast toast = Toast.makeText(QrocdeLoginActivity.this, msg, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        finish();
                    } else {

                        QrcodeExpiredialogUtil.normalDialog(QrocdeLoginActivity.this, "" + msg, () -> go2Qrcode());

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }));
    }

    /**
     * Closes this screen and then opens the scanner, with full-screen scanning turned off in the
     * ZxingConfig passed under "zxingConfig".
     */
    private void go2Qrcode() {
        finish();
        Intent intent = new Intent(QrocdeLoginActivity.this, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setFullScreenScan(false);
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode_login;
    }

}
