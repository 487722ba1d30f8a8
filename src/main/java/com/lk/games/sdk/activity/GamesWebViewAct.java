/*
 * Shows the page named by the "url" extra in a GamesWebview. The page closes on the view's click
 * callback or on a Constants.ACT_CLOSE broadcast. The close receiver is registered in onCreate and
 * unregistered in onDestroy, and the back key walks the web history before leaving.
 */
package com.lk.games.sdk.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.lk.games.sdk.Constants;
import com.lk.games.sdk.R;
import com.lk.games.sdk.view.GamesWebview;

/**
 * 全屏打开活动页（extra "url"）。页面里的关闭按钮或 "com.lk.games.close.activity" 广播关闭本页。
 */
public class GamesWebViewAct extends Activity {

    private GamesWebview mWebView;

    private final BroadcastReceiver mCloseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.games_activity_webview);
        mWebView = findViewById(R.id.webview);
        mWebView.setOnWebClickLister(this::finish);
        String url = getIntent().getStringExtra("url");
        // A missing or empty url leaves the page blank, but the activity still opens and listens
        // for the close broadcast.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
        IntentFilter filter = new IntentFilter(Constants.ACT_CLOSE);
        // From API 33, RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent from within
        // this app.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mCloseReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mCloseReceiver, filter);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate. Clearing mWebView afterwards makes the null
        // checks in onBackPressed skip the destroyed view.
        unregisterReceiver(mCloseReceiver);
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
