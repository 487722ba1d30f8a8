/*
 * Hosts an HtmlWebView inside fl_web and acts as its OnHtmlListener, so the view calls back here
 * for titles, back-stack changes, refresh control and file choosing. init() runs initIntent()
 * first, which subclasses override to supply the URL and title; it then builds the views, loads
 * the URL and calls doSomeWork() last. A file-chooser request stores the WebView callback in a
 * field and starts a picker, and onActivityResult hands the picked file back. EventBus events
 * reload or update the page while it is open, and onDestroy tears the WebView down before
 * unregistering.
 */
package com.briviria.live.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.ui.widget.web.HtmlWebView;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通用内嵌H5页面。启动参数：url（页面地址）、title（标题）、SHOW_TITLE（固定标题，优先于网页标题）、
 * source_page（来源页面）。子类可重写 initIntent() 自行给出地址和标题，重写 doSomeWork() 在页面加载后做额外设置。
 */
public class HtmlActivity extends BaseActivity implements HtmlWebView.OnHtmlListener {

    /**
     * Tags the picker request so onActivityResult can ignore results meant for other requests.
     */
    private static final int CHOOSE_REQUEST_CODE = 0x9002;

    protected HtmlWebView htmlWebview;
    protected String html5Url;
    protected String html_title;
    protected String show_title;
    protected String source_page;

    /** 状态栏占位 */
    protected View main_root;
    /** 顶部标题栏 */
    protected View rl_top;

    protected FrameLayout flWeb;
    protected SmartRefreshLayout refreshLayout;
    protected ImageView ivFinish;

    /**
     * Only one of these two is set per chooser request, depending on which callback style the
     * WebView used. Each is cleared after it receives a result.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_html;
    }

    @Override
    protected void init() {
        // Must run before setHtml5Url below, since it fills html5Url and the titles that the rest
        // of init reads.
        initIntent();
        main_root = findViewById(R.id.main_root);
        rl_top = findViewById(R.id.rl_top);
        flWeb = findViewById(R.id.fl_web);
        refreshLayout = findViewById(R.id.refreshLayout);
        ivFinish = findViewById(R.id.iv_finish);
        setBar();
        // Back first walks the WebView history and closes the page only when no history is left.
        View.OnClickListener backListener = v -> {
            if (htmlWebview != null && htmlWebview.getCanGoBack()) {
                htmlWebview.goBack();
            } else {
                finish();
            }
        };
        findViewById(R.id.back).setOnClickListener(backListener);
        findViewById(R.id.ll_back).setOnClickListener(backListener);
        ivFinish.setOnClickListener(v -> finish());
        ivFinish.setVisibility(View.GONE);
        findViewById(R.id.layout_top_red).setVisibility(View.GONE);
        findViewById(R.id.iv_more).setVisibility(View.GONE);

        // The web view is created in code and added to fl_web, so onDestroy can detach it from its
        // parent and destroy it.
        htmlWebview = new HtmlWebView(this);
        flWeb.addView(htmlWebview);
        htmlWebview.setOnHtmlListener(this);
        htmlWebview.setHtml5Url(html5Url);

        // Pull-to-refresh starts disabled. The listener below only reloads and ends the refresh at
        // once, if refresh is enabled later.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> {
            htmlWebview.again();
            layout.finishRefresh();
        });
        if (!TextUtils.isEmpty(html_title)) {
            setTvTitleTop(html_title);
        }
        // Runs after the title step above, so a fixed SHOW_TITLE overrides the title extra.
        if (!TextUtils.isEmpty(show_title)) {
            setTvTitleTop(show_title);
        }
        // The check avoids the EventBus exception thrown when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        doSomeWork();
    }

    /**
     * 读取启动参数
     */
    public void initIntent() {
        Bundle bundle = getIntent().getExtras();
        // Without extras all four fields stay null, and the later TextUtils checks treat null as
        // empty.
        if (bundle == null) return;
        html5Url = bundle.getString("url");
        html_title = bundle.getString("title");
        show_title = bundle.getString("SHOW_TITLE");
        source_page = bundle.getString("source_page");
    }

    /**
     * 页面加载后的额外设置，默认无
     */
    public void doSomeWork() {
    }

    /**
     * Page-supplied titles are used only when neither SHOW_TITLE nor the title extra is set, so
     * launching with either keeps the heading fixed while the user navigates.
     */
    @Override
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(show_title)) {
            setTvTitleTop(show_title);
        } else if (!TextUtils.isEmpty(html_title)) {
            setTvTitleTop(html_title);
        } else {
            setTvTitleTop(title);
        }
    }

    @Override
    public void goBack() {
        // The close icon shows only while the WebView has history, giving a way out without
        // stepping back through every page.
        ivFinish.setVisibility(htmlWebview.getCanGoBack() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void disableFresh() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void setShareView(boolean isSetShareView) {
    }

    @Override
    public void onMyShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        uploadFiles = filePathCallback;
        openFileChooseProcess();
    }

    @Override
    public void openMyFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        this.uploadFile = uploadFile;
        openFileChooseProcess();
    }

    /**
     * Opens a system chooser for any openable file type; the result comes back through
     * onActivityResult tagged with CHOOSE_REQUEST_CODE.
     */
    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "Choose"), CHOOSE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != CHOOSE_REQUEST_CODE) return;
        // A cancelled pick or a missing intent yields null. Null is still delivered, so the
        // WebView's pending file request completes instead of staying open.
        Uri result = resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
        if (uploadFile != null) {
            uploadFile.onReceiveValue(result);
            uploadFile = null;
        }
        if (uploadFiles != null) {
            // The array-style callback gets a one-element array, or null when nothing was picked.
            uploadFiles.onReceiveValue(result == null ? null : new Uri[]{result});
            uploadFiles = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key navigates the WebView history when possible; otherwise default
        // handling closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && htmlWebview != null && htmlWebview.getCanGoBack()) {
            htmlWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        int msgId = messageEvent.getMsgId();
        if (msgId == 6) {//登录成功 重新加载
            // For URLs containing type=app, the token is appended and loaded. html5Url itself is
            // not changed, so a url of ...?type=app&x=1 always loads as ...?type=app&x=1&token=T,
            // where T is the current token.
            if (html5Url != null && html5Url.contains("type=app")) {
                htmlWebview.setHtml5Url(html5Url + "&token=" + SignOutUtil.getToken());
            } else {
                htmlWebview.again();
            }
        } else if (msgId == 7) {
            htmlWebview.again();
        } else if (msgId == 53) {
            htmlWebview.changeQuizData();
        }
    }

    @Override
    protected void onDestroy() {
        // The view is removed from its parent before destroy. Loading is stopped and JavaScript is
        // turned off first.
        if (htmlWebview != null) {
            ViewParent parent = htmlWebview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(htmlWebview);
            }
            htmlWebview.getWebView().stopLoading();
            htmlWebview.getWebView().getSettings().setJavaScriptEnabled(false);
            htmlWebview.getWebView().clearHistory();
            htmlWebview.getWebView().removeAllViews();
            htmlWebview.getWebView().destroy();
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
