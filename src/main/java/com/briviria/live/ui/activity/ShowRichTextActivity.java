/*
 * Shows an HTML fragment from the launching intent in a WebView. init first calls initIntent to
 * read the "rich_text" and "title" extras, then rewrites every src=" so paths point at
 * Constants.BASE_URL, caps image width, and loads the markup. onDestroy releases the WebView.
 */
package com.briviria.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.StateUtils;

public class ShowRichTextActivity extends BaseActivity {
    private WebView htmlWebView;
    /**
     * Shown when the "rich_text" extra is missing or empty.
     */
    private String mContent = "暂无数据！";
    private String title ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateUtils.setLightStatusBar(this, true);
        StateUtils.setStatusBarColor(this, R.color.white);
        setBar(true);

    }

    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        if (!TextUtils.isEmpty(bundle.getString("rich_text"))) {
            mContent = bundle.getString("rich_text");
            // Example: src="a.png" becomes src=" followed by Constants.BASE_URL and then a.png, so
            // the null base URL used when loading still lets images resolve.
            mContent = mContent.replace("src=\"", "src=\"" + Constants.BASE_URL);
        }
        // May be null when the extra is absent, so init checks it with TextUtils.isEmpty before
        // using it.
        title = bundle.getString("title");
        Log.e( "mContentmContent","" + mContent);
        Log.e("mContent",title + "---");
    }

    @Override
    protected void init() {
        // Must run first, because mContent and title are read below.
        initIntent();
        if(!TextUtils.isEmpty(title)){
            setTitle(title);
        }
        htmlWebView = findViewById(R.id.htmlWebView);
        String head = "<img";
        String replace = "<img style='max-width:100%;height:auto;'";
        // Example: <img src=...> becomes <img style='max-width:100%;height:auto;' src=...>, so
        // wide images shrink to the view width and keep their aspect ratio.
        String s = mContent.replace(head, replace);
        htmlWebView.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
        htmlWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        htmlWebView.getSettings().setJavaScriptEnabled(true);
        // A zero color is fully transparent, so the activity background shows behind the page.
        htmlWebView.setBackgroundColor(0);
    }

    @Override
    protected void onDestroy() {
        // The field is nulled after destroy, so the WebView is never destroyed twice.
        if (htmlWebView != null) {
            htmlWebView.destroy();
            htmlWebView = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_rich_text;
    }
}
