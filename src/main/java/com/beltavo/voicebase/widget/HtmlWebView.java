/*
 * Wraps a WebView that the container creates and adds to itself, sets it up for pages with
 * JavaScript and DOM storage and no caching, and exposes this object to page scripts. Page calls
 * come in through the JavascriptInterface methods and are passed on to OnGuessCallback or
 * JsCallback, whichever the host has set; if the callback is not set, the call is not passed on. A
 * loading dialog shown by the host is closed when the page requests its keyword resource.
 * Detaching destroys the WebView and clears cookies and web storage.
 */
package com.beltavo.voicebase.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.beltavo.voicebase.callback.OnGuessCallback;
import com.beltavo.voicebase.dialog.LoadingDialog;
import com.beltavo.voicebase.manage.GuessLkManager;
import com.beltavo.voicebase.model.GuessInfo;
import com.beltavo.voicebase.network.GsonAdapter;
import com.beltavo.voicebase.utils.LogUtils;

public class HtmlWebView extends LinearLayout {

    private Context mContext;

    private WebView mWebView;
    private OnGuessCallback onGuessCallback;


    public HtmlWebView(@NonNull Context context) {
        super(context);
        initView();
    }

    public HtmlWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HtmlWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mContext = getContext();
        mWebView = new WebView(getContext());
        mWebView.clearFormData();
        mWebView.clearCache(true);
        // Resolves to LinearLayout.LayoutParams, the params type of this container, so the WebView
        // fills it.
        LayoutParams webLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        WebSettings ws = mWebView.getSettings();
        ws.setTextZoom(100);
        ws.setJavaScriptEnabled(true);
        ws.setSupportMultipleWindows(true);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setAppCacheEnabled(false);
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);

        ws.setSupportMultipleWindows(true);
        ws.setDomStorageEnabled(true);
        ws.setBlockNetworkImage(false);

        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);

        ws.setAllowFileAccess(true);


        ws.setDatabaseEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);

        if (Build.VERSION.SDK_INT > 21) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        // The same object is registered under two names, so scripts reach every
        // JavascriptInterface method here as both window.android and window.app.
        mWebView.addJavascriptInterface(this, "android");
        mWebView.addJavascriptInterface(this, "app");

        mWebView.setWebViewClient(new WebViewClient(){

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // The keyword request is matched only by this substring; when a resource load
                // matches it, that is taken as the page being ready and the loading dialog is
                // closed.
                if(url.contains("game/getKeyWord?X-GETPLAY-Token=")){
                    LogUtils.i("=========>> onLoadResource " + url);
                    dismissLoadingDialog();
                }

            }
        });

        addView(mWebView, webLp);

    }

    public void loadUrl(String url){
        LogUtils.e("====== url =" + url);
        mWebView.loadUrl(url);
    }

    public void setOnGuessCallback(OnGuessCallback onGuessCallback) {
        this.onGuessCallback = onGuessCallback;
    }


    @JavascriptInterface
    public void GameToJava(String answerInfo){
        LogUtils.i("====== answer =" + answerInfo);
        GuessInfo guessInfo = GsonAdapter.getGson().fromJson(answerInfo,GuessInfo.class);
        if(onGuessCallback!=null && guessInfo!=null){
            if(guessInfo.isClose()){
                onGuessCallback.onCloseGuess();
            }else{
                onGuessCallback.onGuessAnswer(guessInfo.getAnswer());
                GuessLkManager.getInstance().setAnswerUrl(guessInfo.getAnswerUrl());
            }
        }
    }

    @JavascriptInterface
    public void JsLogin(){
        if(jsCallback!=null){
            jsCallback.JsLogin();
        }
    }

    @JavascriptInterface
    public void JsCloseBrowser(){
        if(jsCallback!=null){
            jsCallback.JsCloseBrowser();
        }
    }

    @JavascriptInterface
    public void JsMyReward(){
        if(jsCallback!=null){
            jsCallback.JsMyReward();
        }
    }

    @JavascriptInterface
    public void JsGashaponTask(){
        if(jsCallback!=null){
            jsCallback.JsGashaponTask();
        }
    }

    @JavascriptInterface
    public void JsRecharge(){
        if(jsCallback!=null){
            jsCallback.JsRecharge();

        }
    }




    /**
     * Clears session and persistent cookies and all web storage for every WebView in the app, not
     * only this one; on API 21 and later the cookie store is flushed, and on older versions it
     * syncs through CookieSyncManager.
     */
    public void clearCookies() {
        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();

        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        WebStorage.getInstance().deleteAllData();
    }


    @Override
    protected void onDetachedFromWindow() {
        // Loading is stopped and scripts are disabled before destroy so no more page script runs
        // during teardown; any failure is logged and super still runs.
        if (mWebView != null) {
            try {
                mWebView.stopLoading();
                mWebView.getSettings().setJavaScriptEnabled(false);
                mWebView.clearHistory();
                mWebView.clearCache(true);
                mWebView.clearAnimation();
                mWebView.removeAllViews();
                mWebView.destroy();
                clearCookies();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
        super.onDetachedFromWindow();
    }


    private LoadingDialog loadingDialog;
    /**
     * Closes any earlier dialog first; the context must be a FragmentActivity or the cast fails.
     */
    public void showLoadingDialog(){
        dismissLoadingDialog();
        loadingDialog = new LoadingDialog();
        loadingDialog.show(((FragmentActivity)getContext()).getSupportFragmentManager(),"HtmlWebView");
    }

    public void dismissLoadingDialog(){
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }

    /**
     * Actions that page scripts can ask the host to perform, one method for each Js entry point
     * above.
     */
    public interface JsCallback{
        void JsLogin();
        void JsCloseBrowser();
        void JsMyReward();
        void JsGashaponTask();
        void JsRecharge();
    }

    private JsCallback jsCallback;

    public void setJsCallback(JsCallback jsCallback) {
        this.jsCallback = jsCallback;
    }
}
