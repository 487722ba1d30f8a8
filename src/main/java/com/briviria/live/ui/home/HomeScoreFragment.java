/*
 * Shows the home score page in an HtmlWebView that is added to a frame, and turns links with the
 * scancode scheme into an in-app screen. initViews builds the URL from Constants.BASE_URL, sets up
 * the refresh layout, adds the web view and installs the URL-override callback. It loads the page
 * last, so the callback is already in place for the page's links. onDetach removes the web view
 * and tears it down.
 */
package com.briviria.live.ui.home;

import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.widget.web.HtmlWebView;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.IntentStart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class HomeScoreFragment extends BaseFragment {

    FrameLayout flWeb;
    HtmlWebView htmlWebview;
    private String url;
    SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_score;
    }

    @Override
    protected void initViews() {
        url = Constants.BASE_URL + "home";
        initRefreshLayout();
        htmlWebview =  new HtmlWebView(getContext());
        flWeb.addView(htmlWebview);
        // The lambda's url parameter shadows the field and holds the link being followed.
        htmlWebview.getWebView().setOnOverrideUrlLoading((webView, url) -> {
            Uri uri = Uri.parse(url);
            if (uri.getScheme().equals("scancode")) {
                if (uri.getAuthority().equals("hetun")) {
                    String sportId = uri.getQueryParameter("sportId");
                    String matchId = uri.getQueryParameter("matchId");
                    String liveUrl = Constants.BASE_URL + "live?sportId="+sportId+"&matchId="+matchId;
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "比分");
                    bundle.putString("url", liveUrl);
                    IntentStart.star(getContext(), HtmlActivity.class, bundle);
                }
                // Returning true stops the web view from loading any scancode link itself,
                // including ones with another authority.
                return true;
            }
            // Links with any other scheme load in the web view as usual.
            return false;
        });

        htmlWebview.setHtml5Url(url);
    }

    private void initRefreshLayout(){
        // Pull-to-refresh, load-more and nested scrolling are all switched off here. The listener
        // below calls again() on the web view and ends the refresh straight away, without waiting
        // for the page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                htmlWebview.again();
                refreshLayout.finishRefresh();
            }
        });
    }


    @Override
    public void onDetach() {
        if (htmlWebview != null) {
            ViewParent parent = htmlWebview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(htmlWebview);
            }
            htmlWebview.getWebView().stopLoading();
            htmlWebview.getWebView().getSettings().setJavaScriptEnabled(false);
            htmlWebview.getWebView().clearHistory();
            htmlWebview.getWebView().clearView();
            htmlWebview.getWebView().removeAllViews();
            htmlWebview.getWebView().destroy();
        }
        super.onDetach();
    }
}
