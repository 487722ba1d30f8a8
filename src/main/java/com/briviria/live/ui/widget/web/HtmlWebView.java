/*
 * Wraps an ExtendedWebView with a 2 dp horizontal progress bar along its top and connects the page
 * to the host screen. It replaces the inner WebViewClient with one that still routes link
 * overrides through dispatchOverrideUrlLoading. The new client also records the page URL as
 * loading starts, shows and hides the progress bar, and notifies both listeners when a page
 * finishes. A WebChromeClient forwards progress, titles, file-chooser requests and JS prompts. A
 * JavaScript object named "android" lets the page toggle sharing, turn off refresh, and read the
 * token and the game data. The host sets html5Url and currentPageUrl follows navigation; together
 * they decide whether getToken returns a value.
 */
package com.briviria.live.ui.widget.web;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.briviria.live.utils.AndroidBug5497Workaround;
import com.briviria.live.utils.SignOutUtil;

/**
 * H5 页面容器：{@link ExtendedWebView} + 顶部加载进度条。
 * 页面标题、返回状态与选文件请求通过 {@link OnHtmlListener} 交给宿主；
 * 网页可经 JS 对象 "android" 调用 setShareView / disableFresh / getToken / getGameData。
 */
public class HtmlWebView extends FrameLayout {

    private ExtendedWebView webView;
    private ProgressBar progressBar;
    private OnHtmlListener onHtmlListener;
    private OnGameHeadListener onGameHeadListener;
    private boolean androidBug5497Workaround = true;
    /**
     * volatile because JavaScript interface methods run on a WebView background thread, not on the
     * main thread.
     */
    private volatile String html5Url;
    /**
     * Updated in onPageStarted and setHtml5Url; getToken compares its host with html5Url's host.
     */
    private volatile String currentPageUrl;
    private String gameUrl;
    private String gameAppId;
    /**
     * Moves calls from the JavaScript thread onto the main thread before they reach the host
     * listener.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HtmlWebView(Context context) {
        this(context, null);
    }

    public HtmlWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new ExtendedWebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (2 * getResources().getDisplayMetrics().density)));
        webView.addJavascriptInterface(new JsInterface(), "android");
        final ExtendedWebView view = webView;
        // Replaces the client set by ExtendedWebView; the override is forwarded explicitly so
        // setOnOverrideUrlLoading keeps working.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView v, String url) {
                return view.dispatchOverrideUrlLoading(v, url);
            }

            @Override
            public void onPageStarted(WebView v, String url, Bitmap favicon) {
                super.onPageStarted(v, url, favicon);
                currentPageUrl = url;
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView v, String url) {
                super.onPageFinished(v, url);
                progressBar.setVisibility(View.GONE);
                if (onHtmlListener != null) {
                    // The host's goBack hook runs after every finished page, and the finished URL
                    // is also passed to the game listener.
                    onHtmlListener.goBack();
                }
                if (onGameHeadListener != null) {
                    onGameHeadListener.onGameHead(url);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView v, int newProgress) {
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView v, String title) {
                if (onHtmlListener != null) {
                    onHtmlListener.setTitle(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView v, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning true hands filePathCallback to the host, which must then complete it.
                if (onHtmlListener != null) {
                    onHtmlListener.onMyShowFileChooser(v, filePathCallback, fileChooserParams);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onJsPrompt(WebView v, String url, String message, String defaultValue, JsPromptResult result) {
                // A new WebJsPrompt is created for each prompt; if it does not claim the message,
                // the default prompt handling applies.
                if (new WebJsPrompt(getContext()).handleJsInterface(message, result)) {
                    return true;
                }
                return super.onJsPrompt(v, url, message, defaultValue, result);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on each attach and only when the context is an activity; call
        // isAndroidBug5497Workaround(false) before attaching to skip it.
        if (androidBug5497Workaround && getContext() instanceof Activity) {
            AndroidBug5497Workaround.assistActivity((Activity) getContext());
        }
    }

    public ExtendedWebView getWebView() {
        return webView;
    }

    public void setOnHtmlListener(OnHtmlListener onHtmlListener) {
        this.onHtmlListener = onHtmlListener;
    }

    public void setOnGameHeadListener(OnGameHeadListener onGameHeadListener) {
        this.onGameHeadListener = onGameHeadListener;
    }

    /**
     * 软键盘遮挡输入框的处理，默认开启；在弹窗中使用时关闭
     */
    public void isAndroidBug5497Workaround(boolean enable) {
        this.androidBug5497Workaround = enable;
    }

    /**
     * Sets both the base URL and the current URL, so the host check in getToken passes for this
     * page; an empty URL is stored but not loaded.
     */
    public void setHtml5Url(String url) {
        this.html5Url = url;
        this.currentPageUrl = url;
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public void setHtml5UrlWithNoCache(String url) {
        // LOAD_NO_CACHE stays on the settings for later loads too, and clearCache(true) also
        // removes the cache files on disk.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);
        setHtml5Url(url);
    }

    /**
     * 重新加载
     */
    public void again() {
        // Reloads the current page when one exists; otherwise it retries the stored base URL,
        // which does nothing if that URL is empty.
        if (!TextUtils.isEmpty(webView.getUrl())) {
            webView.reload();
        } else {
            setHtml5Url(html5Url);
        }
    }

    public boolean getCanGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    /**
     * 通知网页刷新竞猜数据
     */
    public void changeQuizData() {
        // The result callback is null, so any value the script returns is discarded.
        webView.evaluateJavascript("javascript:changeQuizData()", null);
    }

    /**
     * 网页中打开兑奖记录
     */
    public void showDrawRecord() {
        webView.evaluateJavascript("javascript:showDrawRecord()", null);
    }

    /**
     * 禁止网页滚动
     */
    public void disableScroll() {
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // Consuming only MOVE events blocks scrolling, while DOWN and UP still reach the page, so
        // taps keep working.
        webView.setOnTouchListener((v, event) -> event.getAction() == android.view.MotionEvent.ACTION_MOVE);
    }

    /**
     * 记下直播间游戏的地址与 appId，网页通过 android.getGameData() 读取
     */
    public void getGameDate(String gameUrl, String appId) {
        // Only stores the values; getGameData serves them to the page.
        this.gameUrl = gameUrl;
        this.gameAppId = appId;
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // The colour goes to the WebView as well as to this container, so both draw the same
        // background.
        webView.setBackgroundColor(color);
    }

    /**
     * 透明背景
     */
    public void setTransparent() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    private class JsInterface {
        @JavascriptInterface
        public void setShareView(boolean isShow) {
            // Posted to the main thread because JavaScript interface calls arrive on a background
            // thread.
            mainHandler.post(() -> {
                if (onHtmlListener != null) onHtmlListener.setShareView(isShow);
            });
        }

        @JavascriptInterface
        public void disableFresh() {
            mainHandler.post(() -> {
                if (onHtmlListener != null) onHtmlListener.disableFresh();
            });
        }

        @JavascriptInterface
        public String getToken() {
            // Returns the token only while the current page's host matches the host of the URL
            // given to setHtml5Url; otherwise it returns an empty string.
            return isOwnPage() ? SignOutUtil.getToken() : "";
        }

        private boolean isOwnPage() {
            String page = currentPageUrl;
            String base = html5Url;
            // A null URL on either side, or a URL with no host, gives false. Hosts that differ
            // only in letter case still match, but a subdomain does not.
            if (page == null || base == null) return false;
            String host = Uri.parse(base).getHost();
            return host != null && host.equalsIgnoreCase(Uri.parse(page).getHost());
        }

        @JavascriptInterface
        public String getGameData() {
            // JSON is built by hand with null fields as empty strings, so before getGameDate is
            // called the page receives {"gameUrl":"","appId":""}.
            return "{\"gameUrl\":\"" + (gameUrl == null ? "" : gameUrl) + "\",\"appId\":\""
                    + (gameAppId == null ? "" : gameAppId) + "\"}";
        }
    }

    public interface OnGameHeadListener {
        void onGameHead(String url);
    }

    public interface OnHtmlListener {
        void setTitle(String title);

        void goBack();

        void disableFresh();

        void setShareView(boolean isShow);

        void onMyShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                 WebChromeClient.FileChooserParams fileChooserParams);

        void openMyFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture);
    }
}
