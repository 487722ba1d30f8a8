/*
 * Shows the page at Constants.HELPER_URL in an HtmlWebView added to the container frame. Creation
 * is posted to run 200 ms after init. onDestroy cancels that pending post, then detaches and
 * destroys the web view if it was ever created.
 */
package com.briviria.live.ui.activity;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.ui.widget.web.HtmlWebView;
import com.briviria.live.utils.Constants;

public class LittleHelperActivity extends BaseActivity {
    FrameLayout container;
    private HtmlWebView htmlWebView;

    @Override
    protected int getLayoutId() {
       return R.layout.activity_little_helper;
    }

    @Override
    protected void init() {
        // The same Runnable instance is posted here and removed in onDestroy, so it must stay a
        // single field value.
        getWindow().getDecorView().postDelayed(runnable, 200);
    }
    Runnable runnable =()-> initWebView();
    private void initWebView() {
        htmlWebView=new HtmlWebView(this);
        container.addView(htmlWebView);
        htmlWebView.setHtml5Url(Constants.HELPER_URL);
    }
    @Override
    protected void onDestroy() {
        // If the activity closes within the 200 ms delay, htmlWebView is still null, this block is
        // skipped, and removeCallbacks below keeps initWebView from running afterwards.
        if (htmlWebView != null) {
            ViewParent parent = htmlWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(htmlWebView);
            }
            htmlWebView.getWebView().stopLoading();
            htmlWebView.getWebView().getSettings().setJavaScriptEnabled(false);
            htmlWebView.getWebView().clearHistory();
            htmlWebView.getWebView().clearView();
            htmlWebView.getWebView().removeAllViews();
            htmlWebView.getWebView().destroy();
        }
        getWindow().getDecorView().removeCallbacks(runnable);
        super.onDestroy();
    }
}
