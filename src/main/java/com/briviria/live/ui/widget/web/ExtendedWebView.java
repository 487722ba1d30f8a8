/*
 * WebView configured at construction with JavaScript, DOM storage, a wide viewport with overview
 * mode, fixed 100% text zoom and a user-agent suffix. Its WebViewClient forwards every
 * shouldOverrideUrlLoading to dispatchOverrideUrlLoading. That method asks the registered
 * OnOverrideUrlLoading, or lets the WebView load the URL when no listener is registered. The view
 * can also stop a scrolling parent from taking touches mid-gesture. handle800OverLoading is a
 * helper that hands non-http(s) links to the system.
 */
package com.briviria.live.ui.widget.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 应用内的 WebView：默认开启 JS 与 DOM 存储，UA 追加 "kinglive/Android"；
 * 页面跳转可由 {@link OnOverrideUrlLoading} 拦截。
 */
public class ExtendedWebView extends WebView {

    private OnOverrideUrlLoading onOverrideUrlLoading;
    private boolean needTouchListener;

    public ExtendedWebView(Context context) {
        this(context, null);
    }

    public ExtendedWebView(Context context, AttributeSet attrs) {
        // Passing the platform webViewStyle attribute keeps the default WebView styling for views
        // inflated through this constructor.
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public ExtendedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return dispatchOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * Package-private so that HtmlWebView, which replaces the WebViewClient, can route through the
     * same listener; returning false lets the WebView load the URL itself.
     */
    boolean dispatchOverrideUrlLoading(WebView view, String url) {
        if (onOverrideUrlLoading != null) {
            return onOverrideUrlLoading.onShouldOverrideUrlLoading(view, url);
        }
        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
        String ua = settings.getUserAgentString();
        // The contains check prevents the suffix from being appended twice.
        if (ua == null || !ua.contains("kinglive/Android")) {
            settings.setUserAgentString((ua == null ? "" : ua) + "kinglive/Android");
        }
    }

    public void setOnOverrideUrlLoading(OnOverrideUrlLoading onOverrideUrlLoading) {
        this.onOverrideUrlLoading = onOverrideUrlLoading;
    }

    /**
     * 为 true 时，触摸 WebView 期间不让父布局拦截事件（WebView 嵌在可滚动布局中时使用）
     */
    public void needTouchListener(boolean need) {
        this.needTouchListener = need;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (needTouchListener && getParent() != null) {
            int action = event.getAction();
            // Disallows parent interception on every event except UP and CANCEL, which allow it
            // again so the parent can scroll once the finger lifts.
            getParent().requestDisallowInterceptTouchEvent(
                    action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }

    /**
     * http(s) 页面留在 WebView 中打开；其他协议的链接交给系统处理。
     *
     * @return true 表示已处理（WebView 不再加载）
     */
    public boolean handle800OverLoading(Context context, String url) {
        if (TextUtils.isEmpty(url)) return false;
        // Web links return false, so the caller lets the WebView load them.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the activity. If no app can
            // handle the link, the exception is printed and true is still returned, so the WebView
            // does not try to load it.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public interface OnOverrideUrlLoading {
        boolean onShouldOverrideUrlLoading(WebView view, String url);
    }
}
