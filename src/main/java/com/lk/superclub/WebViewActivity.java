/*
 * Shows one web page in a WebView that is built in code and added to flContent. The URL and title
 * come from the "url" and "pageTitle" extras, unless a VIEW intent with a data URI supplies the
 * URL through its "url" query parameter along with a fixed title. No WebView is created when the
 * URL ends up empty, so the back key and onDestroy both check mWebView for null. The back key
 * walks page history before closing the screen.
 */
package com.lk.superclub;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lk.superclub.base.CustomActivity;
import com.supperclub.lib_chatroom.R;

public class WebViewActivity extends CustomActivity {


    private WebView mWebView;
    ProgressBar mProgressBar;
    FrameLayout flContent;
    private TextView mTitle;

    private String url;
    private String pageTitle;
    private final String TAG = "WebViewActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        findViewById(R.id.backTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle = findViewById(R.id.title);
        flContent = findViewById(R.id.fl_content);
        // 获取网络进度条
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);


        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            pageTitle = intent.getStringExtra("pageTitle");

            mTitle.setText(pageTitle);

            if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
                Uri data = intent.getData();
                url = data.getQueryParameter("url");
                if (!isWebUrl(url)) {
                    url = null;
                }

                Log.i(TAG,"语音房间管理规范url-->"+url);
                pageTitle = "语音房间管理规范";
                mTitle.setText(pageTitle);

            }

        }
        if (!TextUtils.isEmpty(url)) {
            initWebView();
        }

        Log.i("WebViewActivity", "load url=" + url + ", pageTitle=" + pageTitle);

    }

    private static boolean isWebUrl(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        String scheme = Uri.parse(value).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private void initWebView() {
        // 创建WebView
        mWebView = new WebView(this);

        //进行一下设置
        WebSettings webSettings = mWebView.getSettings();

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is visible with the current value below 100 and hidden at 100.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    mProgressBar.setProgress(newProgress);//设置进度值
                }


            }

        });


        // The WebView fills flContent in both directions.
        flContent.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // 启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 提高渲染的优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 开启本地dom存储
        webSettings.setDomStorageEnabled(true);

        // 允许混合内容
        if (Build.VERSION.SDK_INT >= 21) {
            // setMixedContentMode exists only from API 21.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webSettings.setUseWideViewPort(true); //支持viewport
        webSettings.setLoadWithOverviewMode(true);//设置webView图片大小适合屏幕

        webSettings.setSupportZoom(true);                           // 设置可以支持缩放
        webSettings.setBuiltInZoomControls(true); //设置WebView支持缩放
        webSettings.setDisplayZoomControls(false);   //是否显示缩放按钮
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);             // 不使用缓存：
        webSettings.setAllowFileAccess(false);                       // 不允许访问本地文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  // 支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true);                // 支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");

        // Loading starts only after every setting is applied, so the first page uses them.
        mWebView.loadUrl(url);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Goes back in page history and consumes the key when possible; otherwise it finishes and
        // still passes the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();// 返回前一个页面
                return true;
            } else {
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is taken out of its parent before it is torn down; destroy sits in a try so
        // a failure is only logged and super.onDestroy still runs.
        flContent.removeAllViews();
        if (mWebView != null) {
            mWebView.stopLoading();
            WebSettings webSettings = mWebView.getSettings();
            //关闭javascript
            webSettings.setJavaScriptEnabled(false);

            //清除缓存
            mWebView.clearCache(true);

            //清除历史访问记录
            mWebView.clearHistory();

            mWebView.removeAllViews();

            try {
                mWebView.destroy();
                mWebView = null;
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
