/*
 * Full-screen transparent dialog that hosts an H5 red-packet page. newInstance stores the
 * parameters as JSON in the fragment arguments, and onCreateView turns them into query parameters,
 * registers the JS bridge and loads the page. The close button and the page's closeWebview both go
 * through close, which notifies the callback and then dismisses. The callback is held only in a
 * field, so after the fragment is recreated it stays null until setCallBack is called again.
 */
package com.briviria.live.ui.liveplayer.choice;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.briviria.live.R;
import com.briviria.live.modle.gamepush.RedPackParms;
import com.briviria.live.ui.widget.web.HtmlWebView;
import com.briviria.live.utils.Constants;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.Iterator;

/**
 * 直播间红包游戏的 H5 弹窗：以房间 id、token 与游戏 id 打开红包页面。页面通过 JS 接口
 * "android" 调用 closeWebview（关闭，回调 onClose）或 hideBtn（隐藏红包按钮，回调 onHideBtn）；
 * 点关闭按钮也回调 onClose。
 */
public class RedPacketWebViewDialog extends DialogFragment {

    private static final String KEY_PARMS = "redPackParms";

    private CloseWebviewCallBack callBack;
    private HtmlWebView htmlWebView;

    public static RedPacketWebViewDialog newInstance(RedPackParms redPackParms) {
        RedPacketWebViewDialog dialog = new RedPacketWebViewDialog();
        Bundle bundle = new Bundle();
        // The parameters travel as a JSON string in the arguments so they survive fragment
        // recreation. Gson leaves out null fields by default, so those never reach the URL.
        bundle.putString(KEY_PARMS, new Gson().toJson(redPackParms));
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setCallBack(CloseWebviewCallBack callBack) {
        this.callBack = callBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View rootView = inflater.inflate(R.layout.dialog_red_packet_webview, container, false);
        htmlWebView = rootView.findViewById(R.id.red_packet_web);
        htmlWebView.setTransparent();
        // The bridge is registered before the URL is loaded, so the page can call it from its
        // first script.
        htmlWebView.getWebView().addJavascriptInterface(new JsBridge(), "android");
        rootView.findViewById(R.id.iv_red_packet_close).setOnClickListener(v -> close());
        htmlWebView.setHtml5Url(buildUrl());
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // A transparent background and a full-size layout let the page cover the whole screen,
            // with the dialog drawing nothing behind it.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }

    /**
     * 红包页地址：游戏服务下的 redpacket 页，参数为 RedPackParms 的各字段。
     */
    private String buildUrl() {
        // Example: arguments {"a":"1","b":"x y"} give GAME_INTERFACE_URL + "redpacket/?a=1&b=x+y",
        // because URLEncoder turns a space into '+'. With no arguments the URL ends at '?'. If
        // parsing or encoding fails, the URL built so far is returned.
        StringBuilder url = new StringBuilder(Constants.GAME_INTERFACE_URL).append("redpacket/?");
        try {
            JSONObject json = new JSONObject(getArguments() == null ? "{}" : getArguments().getString(KEY_PARMS, "{}"));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                url.append(key).append('=').append(URLEncoder.encode(json.optString(key), "UTF-8"));
                // An '&' goes only between pairs, never after the last one.
                if (keys.hasNext()) {
                    url.append('&');
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url.toString();
    }

    private void close() {
        if (callBack != null) {
            callBack.onClose();
        }
        // Allowing state loss lets the dialog close even when the page asks after the host has
        // saved its state.
        dismissAllowingStateLoss();
    }

    /**
     * JavaScript calls arrive on a WebView background thread, so both methods move to the UI
     * thread. When the fragment is detached, getActivity is null and the call is dropped.
     */
    private class JsBridge {
        @JavascriptInterface
        public void closeWebview() {
            if (getActivity() != null) {
                getActivity().runOnUiThread(RedPacketWebViewDialog.this::close);
            }
        }

        @JavascriptInterface
        public void hideBtn() {
            if (getActivity() != null && callBack != null) {
                getActivity().runOnUiThread(() -> callBack.onHideBtn());
            }
        }
    }

    public interface CloseWebviewCallBack {
        void onClose();

        void onHideBtn();
    }
}
