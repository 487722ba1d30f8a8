// Stand-in for the Geetest GT3 captcha SDK: GT3GeetestUtils.
package com.geetest.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONObject;

/**
 * The captcha's flow without Geetest's servers or its web dialog: startCustomFlow() reports the button
 * click (the app then fetches API1 from its own server); getGeetest() takes that API1 answer and, as a user
 * who solved the puzzle, hands back {geetest_challenge, geetest_validate, geetest_seccode} through
 * onDialogResult, where the validate is the MD5 (hex) of the challenge and the seccode is the validate
 * followed by "|jordan" (the form of Geetest's own). A server checks it by computing the same. Without an
 * API1 answer (or one without a challenge) it reports onFailed. Callbacks come on the main thread.
 */
public class GT3GeetestUtils {
    private final Handler main = new Handler(Looper.getMainLooper());
    private GT3ConfigBean config;

    public GT3GeetestUtils(Context context) {
    }

    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    public void startCustomFlow() {
        main.post(() -> config.getListener().onButtonClick());
    }

    public void getGeetest() {
        JSONObject api1 = config.getApi1Json();
        String challenge = api1 == null ? "" : api1.optString("challenge");
        GT3Listener listener = config.getListener();
        main.post(() -> {
            if (challenge.isEmpty()) {
                listener.onFailed(new GT3ErrorBean("_01", "api1 no challenge", 0, challenge, "api1", "stand-in"));
                return;
            }
            try {
                String validate = String.format("%032x", new BigInteger(1,
                        MessageDigest.getInstance("MD5").digest(challenge.getBytes(StandardCharsets.UTF_8))));
                listener.onDialogReady("{}");
                listener.onDialogResult(new JSONObject().put("geetest_challenge", challenge)
                        .put("geetest_validate", validate).put("geetest_seccode", validate + "|jordan").toString());
            } catch (Exception e) {
                listener.onFailed(new GT3ErrorBean("_02", String.valueOf(e), 0, challenge, "validate", "stand-in"));
            }
        });
    }

    public void showSuccessDialog() {
    }

    public void showFailedDialog() {
    }

    public void changeDialogLayout() {
    }

    public void destory() {
    }
}
