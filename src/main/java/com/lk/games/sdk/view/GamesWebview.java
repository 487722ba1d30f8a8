/*
 * WebView for a web game page: each constructor applies a fixed set of settings, registers a
 * JavaScriptObject as the page global app and installs a WebViewClient. initData builds the page
 * URL from a Builder's values as query parameters and loads it. When the page calls app.close, the
 * listener stored by setOnWebClickLister gets onClose. That listener is static, so all instances
 * share the last one set.
 */
package com.lk.games.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class GamesWebview extends WebView {
    private String webUrl;
    private String token;
    private String anchorid;
    private int role;
    private int activityid;
    /**
     * Static: setting it through any instance replaces it for all, and it must be set before the
     * page calls close.
     */
    private static OnWebClickListener onWebClickListener;
    private Context mContext;

    public GamesWebview(Context context) {
        super(context);
        // Only this constructor stores the context before initWebView, so the other two pass null
        // to JavaScriptObject.
        mContext = context;
        initWebView();
    }

    public GamesWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public GamesWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
    }

    private void initWebView() {
        WebSettings settings = this.getSettings();
        // JavaScript and DOM storage must be on for the page script and the app bridge below to
        // run.
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http content, such as images, that
            // strict mode would block.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // A wide viewport with overview mode scales a page wider than the view down to its width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);  //开启缩放功能
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false); //不显示缩放按钮
        // Each load skips the cache and fetches from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存，只从网络获取数据.
        settings.setAllowFileAccess(true); // 设置允许访问文件数据
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");//设置编码格式

        // Exposes the object's @JavascriptInterface methods to page script as window.app, for
        // example app.close('').
        addJavascriptInterface(new JavaScriptObject(mContext), "app");
        // Installing a WebViewClient keeps link navigation inside this view instead of passing it
        // to a browser app; both overrides only call super.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
    }

    /**
     * Makes the view's own background fully transparent, so whatever lies behind it shows through
     * page areas that have no background of their own. WebView keeps that colour itself and sets no
     * background drawable, so a drawable's alpha is cleared only where one is set (e.g. by a layout).
     */
    public void isTransparentBg() {
        //背景透明
        setBackgroundColor(Color.TRANSPARENT);
        if (getBackground() != null) {
            getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
        }
    }

    @Override
    public void loadUrl(String url) {
        // initData loads its URL through this method.
        super.loadUrl(url);
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAnchorid() {
        return anchorid;
    }

    public void setAnchorid(String anchorid) {
        this.anchorid = anchorid;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setActivityid(int activityid) {
        this.activityid = activityid;
    }

    public void initData(GamesWebview.Builder builder) {
        // Values are joined without URL encoding, and null ones become the text null. Example:
        // webUrl base, token t, anchorid a, role 2, activityid 3 and activityItemid i give
        // base?token=t&anchorid=a&role=2&activityid=3&activityitemid=i. The view's own webUrl,
        // token, anchorid, role and activityid fields are not read here.
        String url = builder.webUrl + "?token=" + builder.token + "&anchorid=" + builder.anchorid + "&role=" + builder.role + "&activityid=" + builder.activityid + "&activityitemid=" + builder.activityItemid;
        loadUrl(url);
    }

    /**
     * Collects the query values for initData; it has no build step, and the Builder itself is
     * passed in.
     */
    public static class Builder {
        private String webUrl;
        private String token;
        private String anchorid;
        private int role;
        private int activityid;
        private String activityItemid;

        public Builder setWebUrl(String webUrl) {
            this.webUrl = webUrl;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setAnchorid(String anchorid) {
            this.anchorid = anchorid;
            return this;
        }

        public Builder setRole(int role) {
            this.role = role;
            return this;
        }

        public Builder setActivityid(int activityid) {
            this.activityid = activityid;
            return this;
        }

        public Builder setActivityItemid(String activityItemid) {
            this.activityItemid = activityItemid;
            return this;
        }
    }

    public interface OnWebClickListener {
        void onClose();
    }

    /**
     * Page script calls close on a WebView background thread, not the UI thread, so onClose runs
     * there too; the data argument is ignored.
     */
    public static class JavaScriptObject {
        Context mContxt;

        public JavaScriptObject(Context mContxt) {
            this.mContxt = mContxt;
        }

        /**
         * 关闭按钮点击事件
         */
        @JavascriptInterface
        public void close(String data) {
            // 关闭按钮被点击
            onWebClickListener.onClose();
        }
    }

    public void setOnWebClickLister(OnWebClickListener onWebClickListener) {
        GamesWebview.onWebClickListener = onWebClickListener;
    }
}
