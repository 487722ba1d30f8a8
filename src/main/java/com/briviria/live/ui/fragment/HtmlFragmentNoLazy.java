/*
 * Hosts an HtmlWebView inside a pull-to-refresh layout and loads the url argument into it.
 * Subclasses change behaviour only through enableRefresh and isLazy. onCreateView loads at once
 * when isLazy is false; otherwise onResume does. The loaded flag, reset each time the view is
 * rebuilt, keeps load to a single run per view. Several OnHtmlListener callbacks are empty, and
 * file chooser requests are answered with null at once.
 */
package com.briviria.live.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briviria.live.R;
import com.briviria.live.ui.widget.web.HtmlWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 内嵌H5页面的 Fragment，参数 url（页面地址）、type（页面类别）。视图建好就加载，可下拉刷新。
 * 子类：HtmlFragmentNoLazyNoRefresh（不能下拉刷新）、HtmlFragment（第一次显示时才加载）、HtmlNoRefreshFragment（两者都是）。
 */
public class HtmlFragmentNoLazy extends Fragment implements HtmlWebView.OnHtmlListener {

    protected HtmlWebView htmlWebview;
    protected SmartRefreshLayout refreshLayout;
    protected String url;
    protected String type;
    /**
     * Reset in onCreateView, so a rebuilt view loads its new web view again.
     */
    private boolean loaded = false;

    /** 是否可以下拉刷新 */
    protected boolean enableRefresh() {
        return true;
    }

    /** 是否等到第一次显示才加载 */
    protected boolean isLazy() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_html, container, false);
        if (getArguments() != null) {
            url = getArguments().getString("url");
            type = getArguments().getString("type");
        }
        refreshLayout = view.findViewById(R.id.refreshLayout);
        FrameLayout flWeb = view.findViewById(R.id.fl_web);
        // The web view is created in code and added to fl_web, so onDestroyView removes and
        // destroys it explicitly.
        htmlWebview = new HtmlWebView(getActivity());
        flWeb.addView(htmlWebview);
        htmlWebview.setOnHtmlListener(this);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(enableRefresh());
        // Calls again() and closes the refresh spinner at once, without waiting for the page to
        // finish.
        refreshLayout.setOnRefreshListener(layout -> {
            htmlWebview.again();
            layout.finishRefresh();
        });
        loaded = false;
        if (!isLazy()) {
            load();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLazy()) {
            // Runs on every resume, but the loaded flag makes every call after the first do
            // nothing.
            load();
        }
    }

    private void load() {
        // A null web view means the view has been destroyed, so the call does nothing.
        if (loaded || htmlWebview == null) return;
        loaded = true;
        htmlWebview.setHtml5Url(url);
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void goBack() {
    }

    @Override
    public void disableFresh() {
        // Lets the page switch off pull-to-refresh even when enableRefresh allowed it.
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    public void setShareView(boolean isSetShareView) {
    }

    @Override
    public void onMyShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Answering null tells the page no file was picked and closes the pending request.
        filePathCallback.onReceiveValue(null);
    }

    @Override
    public void openMyFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        uploadFile.onReceiveValue(null);
    }

    @Override
    public void onDestroyView() {
        // Detaches the web view before stopping, emptying and destroying it. Clearing the field
        // afterwards makes a later load call see null and stop.
        if (htmlWebview != null) {
            ViewParent parent = htmlWebview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(htmlWebview);
            }
            htmlWebview.getWebView().stopLoading();
            htmlWebview.getWebView().removeAllViews();
            htmlWebview.getWebView().destroy();
            htmlWebview = null;
        }
        super.onDestroyView();
    }
}
