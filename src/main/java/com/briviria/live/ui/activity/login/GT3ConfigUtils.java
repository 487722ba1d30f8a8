/*
 * Runs the Geetest captcha SDK's custom-button flow for login. customVerity builds a config whose
 * listener calls RequestAPI1 when the button is tapped; RequestAPI1 fetches first-stage data from
 * the app server and hands it, or null, to the SDK through getGeetest. RequestAPI2 sends the three
 * geetest fields for a second-stage server check, shows the SDK's success or failed dialog, and
 * reports to the registered GT3ConfigUtilsListener. gt3ConfigBean is shared: RequestAPI1 writes to
 * it, so customVerity must run first.
 */
package com.briviria.live.ui.activity.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.briviria.live.newtwork.OnPersenterListener;
import com.briviria.live.newtwork.OnSuccess;
import com.briviria.live.utils.ToastUtils;

import java.util.Map;

import org.json.JSONObject;

public class GT3ConfigUtils {
    private static String TAG = "GT3ConfigString";
    private Context mContext;
    /**
     * Assigned only in customVerity, and dereferenced by both RequestAPI1 callbacks, so it must be
     * set before the button tap reaches them.
     */
    private GT3ConfigBean gt3ConfigBean;
    private GT3GeetestUtils gt3GeetestUtils;
    /**
     * Fixed request parameters; client_type goes to both captcha and captcha2, user_id only to
     * captcha.
     */
    private String user_id = "test";
    private String client_type = "native";

    /**
     * One helper serves both requests; each call replaces its listener through
     * setOnPersenterListener, so only the latest request's listener is installed.
     */
    private OnSuccess onSuccess;
    private GT3ConfigUtilsListener mListener;

    public GT3ConfigUtils(Context context, GT3GeetestUtils geeTestUtils) {
        this.mContext = context;
        this.gt3GeetestUtils = geeTestUtils;
        this.onSuccess = new OnSuccess(context);
    }


    /**
     * 自定义按钮接入极验验证
     */
    public void customVerity() {
        // Each call builds a new bean, replacing any earlier one that RequestAPI1 would otherwise
        // update.
        gt3ConfigBean = new GT3ConfigBean();
        //设置验证模式
        gt3ConfigBean.setPattern(1);
        //设置点击灰色区域是否消失
        gt3ConfigBean.setCanceledOnTouchOutside(false);
        //设置语言
        gt3ConfigBean.setLang(null);
        //设置超时时间
        gt3ConfigBean.setTimeout(10000);
        //设置webview加载超时
        gt3ConfigBean.setWebviewTimeout(10000);
        //设置回调监听
        gt3ConfigBean.setListener(new GT3Listener() {

            @Override
            public void onDialogReady(String result) {
                Log.e(TAG, "GT3BaseListener-->onDialogReady-->" + result);
            }

            @Override
            public void onReceiveCaptchaCode(int code) {
                Log.e(TAG, "GT3BaseListener-->onReceiveCaptchaCode-->" + code);

            }

            /**
             * 二次验证结果回调
             */
            @Override
            public void onDialogResult(String result) {
                // The raw dialog result goes straight to mListener.success here; RequestAPI2 is
                // not called from within this class.
                Log.e(TAG, "GT3BaseListener-->onDialogResult-->" + result);
                if (mListener != null) {
                    mListener.success(result);
                }

            }

            @Override
            public void onStatistics(String result) {
                //行为数据回调
                Log.e(TAG, "GT3BaseListener-->onStatistics-->" + result);
            }

            @Override
            public void onClosed(int num) {
                //关闭验证码回调
                Log.e(TAG, "GT3BaseListener-->onClosed-->" + num);

            }

            @Override
            public void onSuccess(String result) {
                //验证成功回调
                Log.e(TAG, "GT3BaseListener-->onSuccess-->" + result);

            }

            @Override
            public void onFailed(GT3ErrorBean errorBean) {
                //验证失败回调
                Log.e(TAG, "GT3BaseListener-->onFailed-->" + errorBean.toString());

            }

            @Override
            public void onButtonClick() {
                //自定义按钮点击时请求api1
                RequestAPI1();
            }
        });
        //初始化
        gt3GeetestUtils.init(gt3ConfigBean);
        //开启自定义验证流程
        gt3GeetestUtils.startCustomFlow();
    }


    public void RequestAPI1() {
        // Info type 3 is the same value RequestAPI2 uses.
        onSuccess.setInfoType(3).setOnPersenterListener(new OnPersenterListener() {
            @Override
            public void onFault(String errorMsg) {
                //请求失败时设置api1json数据为null
                gt3ConfigBean.setApi1Json(null);
                // getGeetest is still called after a failed request, with the api1 data cleared to
                // null.
                gt3GeetestUtils.getGeetest();

            }

            @Override
            public void onSuccess(Object result) {
                // Stays null unless ret is 200 and data parses. For example,
                // {"ret":500,"msg":"busy"} shows "busy" as a toast, and null is handed to the SDK.
                JSONObject res_json = null;
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    if (jsonObject.getInt("ret") == 200) {
                        res_json = jsonObject.getJSONObject("data");
                    } else {
                        ToastUtils.show(mContext, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //获取验证数据
                gt3ConfigBean.setApi1Json(res_json);
                gt3GeetestUtils.getGeetest();
            }
        }).sendHttp(onSuccess.getMyServer().captcha(user_id, client_type), false);
    }


    public void RequestAPI2(final String result) {

        String geetest_challenge = "";
        String geetest_validate = "";
        String geetest_seccode = "";
        try {
            // A missing key makes toString throw. The exception is caught, and that field and the
            // ones after it stay "". For example, without geetest_validate the challenge is kept,
            // validate and seccode are empty, and the request is still sent.
            Map map = JSON.parseObject(result, Map.class);
            geetest_challenge = map.get("geetest_challenge").toString();
            geetest_validate = map.get("geetest_validate").toString();
            geetest_seccode = map.get("geetest_seccode").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        onSuccess.setInfoType(3).setOnPersenterListener(new OnPersenterListener() {
            @Override
            public void onSuccess(Object response) {
                // An empty response body counts as a failed check.
                if (TextUtils.isEmpty(response.toString())) {
                    gt3GeetestUtils.showFailedDialog();
                    if (mListener != null) {
                        mListener.failed();
                    }
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // getString throws when status is absent, which lands in the catch below and
                    // shows the failed dialog.
                    String status = jsonObject.getString("status");
                    if ("success".equals(status)) {
                        gt3GeetestUtils.showSuccessDialog();
                        if (mListener != null) {
                            // Passes the original dialog result, not the server response, to the
                            // listener.
                            mListener.success(result);
                        }
                    } else {
                        //二次校验失败时提示
                        gt3GeetestUtils.showFailedDialog();
                        if (mListener != null) {
                            mListener.failed();
                        }
                    }
                } catch (Exception e) {
                    gt3GeetestUtils.showFailedDialog();
                    if (mListener != null) {
                        mListener.failed();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // A network or server fault is handled the same way as a rejected check.
                gt3GeetestUtils.showFailedDialog();
                if (mListener != null) {
                    mListener.failed();
                }
            }
        }).sendHttp(onSuccess.getMyServer().captcha2(client_type, geetest_challenge, geetest_validate, geetest_seccode), false);
    }

    /**
     * Returns this for chaining. The listener may stay null, which is why every call site checks
     * it.
     */
    public GT3ConfigUtils setGT3ConfigUtilsListener(GT3ConfigUtilsListener clickListener) {
        mListener = clickListener;
        return this;
    }


    /**
     * success receives the dialog result JSON string; failed carries no reason.
     */
    public interface GT3ConfigUtilsListener {
        void success(String result);

        void failed();
    }


}
