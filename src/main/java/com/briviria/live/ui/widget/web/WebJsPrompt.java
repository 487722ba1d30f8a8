/*
 * Lets page JavaScript call native code through prompt(). handleJsInterface parses the prompt
 * message as JSON and reads its method field. Token and user id are returned as the prompt's
 * value, while login and closePage act on the held Context and confirm with no value. A false
 * return means result was not touched, so the caller can fall back to its default prompt handling.
 */
package com.briviria.live.ui.widget.web;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JsPromptResult;

import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.SignOutUtil;

import org.json.JSONObject;

/**
 * 网页通过 prompt() 调用原生方法。message 为 JSON：{"method":"..."}。
 * 支持：getToken、getUserId（返回值通过 result.confirm 回传）、login（打开登录页）、closePage（关闭页面）。
 */
public class WebJsPrompt {

    /**
     * Used both to start the login page and, when it is an Activity, to finish it for closePage.
     */
    private final Context mContext;

    public WebJsPrompt(Context context) {
        this.mContext = context;
    }

    /**
     * @return true 表示 message 是原生调用且已处理
     */
    public boolean handleJsInterface(String message, JsPromptResult result) {
        if (TextUtils.isEmpty(message)) return false;
        String method;
        try {
            // optString gives an empty string when method is absent, which falls to the default
            // branch; malformed JSON throws and is reported as not handled.
            method = new JSONObject(message).optString("method");
        } catch (Exception e) {
            return false;
        }
        switch (method) {
            case "getToken":
                result.confirm(SignOutUtil.getToken());
                return true;
            case "getUserId":
                result.confirm(String.valueOf(SignOutUtil.getUserId()));
                return true;
            case "login":
                IntentStart.starLogin(mContext);
                // Confirming with no value still answers the prompt, so the page's prompt() call
                // returns.
                result.confirm();
                return true;
            case "closePage":
                // Only an Activity context is finished; with any other context the prompt is still
                // confirmed and counted as handled.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
                result.confirm();
                return true;
            default:
                return false;
        }
    }
}
