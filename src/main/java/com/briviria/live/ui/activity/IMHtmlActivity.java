/*
 * Opens the chat page in HtmlActivity's web screen. It replaces the intent parsing with a fixed
 * URL carrying the user id, token and optional room name. After super.init() it hides the top bar,
 * makes the status bar transparent with dark icons, and routes URL overrides to
 * handle800OverLoading. The back key always closes the screen. Every finish posts
 * MessageEvent(600) before closing.
 */
package com.briviria.live.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.gyf.immersionbar.ImmersionBar;
import com.briviria.live.R;
import com.briviria.live.ui.widget.web.ExtendedWebView;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;

import org.greenrobot.eventbus.EventBus;

public class IMHtmlActivity extends HtmlActivity {
    public static final String LIVE_ROOM_NAME = "roomname";
    @Override
    public void initIntent() {
        // All three title fields get the same fixed text, so no title source passed in the intent
        // is used.
        show_title = "聊球宝";
        source_page = "聊球宝";
        html_title="聊球宝";
        String roomName = getIntent().getStringExtra(LIVE_ROOM_NAME);
        // The room name is appended only when present, and the trailing currentTimeMillis value
        // makes each launch build a different URL.
        html5Url=Constants.LQB_PWA+"uid=" + Long.valueOf(SignOutUtil.getUserId()) + "&token=" + SignOutUtil.getToken()+"&sourceFrom=2&userCenterSource=8"
                + (TextUtils.isEmpty(roomName) ? "" : "&roomname=" + roomName) + "&time=" + System.currentTimeMillis();
    }

    @Override
    protected void init() {
        // These lines run after super.init() and adjust what it set up; the null checks skip the
        // web-view settings when no web view exists.
        super.init();
        rl_top.setVisibility(View.GONE);
        main_root.setBackgroundColor(getResources().getColor(R.color.white));
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
        if(htmlWebview!=null&&htmlWebview.getWebView()!=null) {
            htmlWebview.getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            htmlWebview.getWebView().setOnOverrideUrlLoading(new ExtendedWebView.OnOverrideUrlLoading() {
                @Override
                public boolean onShouldOverrideUrlLoading(WebView view, String url) {
                    return htmlWebview.getWebView().handle800OverLoading(IMHtmlActivity.this,url);
                }
            });
        }

    }

    @Override
    public void doSomeWork() {
        if(htmlWebview!=null&&htmlWebview.getWebView()!=null) {
            htmlWebview.getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen at once and skips web history; the finish() override still posts
        // its event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void finish() {
        // Posted before super.finish(), so it is sent on every close path: the back key, startIm
        // callers and direct finish() calls.
        EventBus.getDefault().post(new MessageEvent(600));
        super.finish();
    }

    /**
     * 开启房间对话
     */
    public static void startIm(Context context, String roomname) {
        Intent intent = new Intent(context, IMHtmlActivity.class);
        intent.putExtra(LIVE_ROOM_NAME, roomname);
        context.startActivity(intent);
    }
}
