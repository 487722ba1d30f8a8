/*
 * Hosts an HtmlWebView inside the fl_web frame and wires the native title bar, back buttons, share
 * dialog and file picker to it. init reads the launch extras, builds the web view and registers
 * for EventBus messages. Page callbacks arrive through the OnHtmlListener methods. EventBus
 * messages handle share results and trigger reloads. A file-chooser request parks its callback in
 * a field until onActivityResult delivers the picked Uri. onDestroy detaches and destroys the web
 * view, then unregisters from EventBus.
 */
package com.briviria.live.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.dialog.LoadingProgressDialog;
import com.briviria.live.dialog.ShareDialog;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.ReplyTaskHeadMode;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.widget.web.HtmlWebView;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunsta.bear.faster.Convert;
import com.sunsta.bear.faster.DataService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 内嵌H5
 */
public class HtmlGameActivity extends BaseActivity implements HtmlWebView.OnHtmlListener {

    ImageView ivFinish;
    FrameLayout flWeb;
    SmartRefreshLayout refreshLayout;
    TextView rightTextBtn;
    TextView fishEggs;
    View main_root;
    LinearLayout rl_top;

    View headView;

    ImageView backView;

    /**
     * html5Url, show_title and html_title are filled by initIntent from the extras "url",
     * "SHOW_TITLE" and "title"; each stays null when the intent has no extras.
     */
    private String html5Url;
    private String show_title;
    private String html_title;

    HtmlWebView htmlWebview;

    /**
     * The request code ties the chooser result in afterFileChooseGoing back to
     * openFileChooseProcess.
     */
    private static final int CHOOSE_REQUEST_CODE = 0x9001;
    /**
     * Only one of these callbacks is set per request, depending on which chooser entry point the
     * web view used; each is held until the chooser returns.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_html;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    protected void init() {
        // initIntent has to come first because initView reads html5Url and the two titles.
        initIntent();
        initView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//加入订阅者
        }
    }

    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        show_title = bundle.getString("SHOW_TITLE");
        html5Url = bundle.getString("url");
        html_title = bundle.getString("title");
        Log.e("SHOW_TITLE", show_title + "---" + html_title + "----" + html5Url);
    }

    private void initView() {
        setBar();
        htmlWebview =new HtmlWebView(this);
        // Links with the scheme "scancode" are consumed here (return true), so the WebView never
        // loads them; the authority "login" also opens LoginActivity. Any other URL returns false
        // and loads as normal.
        htmlWebview.getWebView().setOnOverrideUrlLoading((view, url) -> {
            Uri uri= Uri.parse(url);
            if(uri.getScheme().equals("scancode")){
                if(uri.getAuthority().equals("login")){
                    IntentStart.star(this,LoginActivity.class);
                }
                return true;
            }
            return false;
        });

        // The header starts hidden and is shown only when the game-head callback reports a URL
        // containing Constants.GAME_HALL_URL; then the task-head request fills fishEggs through
        // doSequence2, and failures are only logged.
        headView.setVisibility(View.GONE);
        htmlWebview.setOnGameHeadListener(url -> {
            if(!TextUtils.isEmpty(url)&&url.contains(Constants.GAME_HALL_URL)){
                headView.setVisibility(View.VISIBLE);
                fishEggs.setVisibility(View.VISIBLE);
                AnchorImpl.api().taskHead()
                        .compose(Convert.io_main())
                        .subscribe(this::doSequence2, throwable -> Log.e("taskHead", "" + throwable.getMessage()));
            }else{
                headView.setVisibility(View.GONE);
            }

        });
        flWeb.addView(htmlWebview);
        // The listener is attached before setHtml5Url, so callbacks from that load can reach this
        // activity.
        htmlWebview.setOnHtmlListener(this);
        htmlWebview.setHtml5Url(html5Url);
        htmlWebview.getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        initRefreshLayout();
        // Both checks call setTvTitleTop, so when both extras are present show_title, set second,
        // is the one left showing.
        if (!TextUtils.isEmpty(html_title)) {
            setTvTitleTop(html_title);
        }
        if (!TextUtils.isEmpty(show_title)) {
            setTvTitleTop(show_title);
        }
    }

    /**
     * Shows the task-head ball count after the label "鱼蛋:", with "0" passed as the fallback when
     * the value is empty. The label is three characters, so the span runs from index 3 to 3 plus
     * the value length; for "12" that colours indexes 3 to 5, which is just the number in yellow.
     */
    private void doSequence2(NetJsonBean<ReplyTaskHeadMode> netJsonBean) {
        ReplyTaskHeadMode dtoData = netJsonBean.getData();
        if(dtoData != null){
            String balls = DataService.getInstance().defaultEmpty(dtoData.getFishBallsByTask(), "0");
            if(!TextUtils.isEmpty(balls)) {
                SpannableString sp = new SpannableString("鱼蛋:" + balls);
                ForegroundColorSpan yellowSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.yellow));
                sp.setSpan(yellowSpan, 3, 3 + balls.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                fishEggs.setText(sp);
            }
        }
    }

    private void initRefreshLayout() {
        // Refresh and load-more start disabled, so the refresh listener below runs only if
        // something turns refresh back on. It reloads with again() and ends the refresh at once,
        // without waiting for the page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setOnRefreshListener((refreshlayout) -> {
            htmlWebview.again();
            refreshlayout.finishRefresh();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.ll_back:
                // The on-screen back buttons step back through web history, and finish the
                // activity only when there is no history left. Unlike onKeyDown, they do not check
                // for the game hall URL.
                if (htmlWebview.getCanGoBack()) {
                    htmlWebview.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_more:
                share();
                break;
            case R.id.rightTextBtn://兑奖纪录
                htmlWebview.showDrawRecord();
                break;
        }
    }

    @Override
    public void setShareView(boolean isSetShareView) {

    }

    private LoadingProgressDialog mLoadingProgressDialog;

    private void share() {

        mLoadingProgressDialog = new LoadingProgressDialog(this, R.style.LoadingProgressDialog2);
        mLoadingProgressDialog.createDialog();

        final ShareDialog dialog = new ShareDialog(HtmlGameActivity.this, new ArrayList<>(), false);
        dialog.initData().showAtLocation().setListOnClick(position -> {
            // Every chosen position except 5 shows the loading dialog. onMessageEvent hides it
            // again when share messages 8, 9 or 10 arrive.
            if(position!=5){
                mLoadingProgressDialog.showDialog();
            }
            dialog.goShare(HtmlGameActivity.this, Constants.BASE_URL, "标题", "描述", "图片地址", position);
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key steps back through web history only when the current page URL is
        // non-empty and does not contain GAME_HALL_URL. On the hall page, or with no history, the
        // key goes to the superclass.
        if (!TextUtils.isEmpty(htmlWebview.getWebView().getUrl()) && !htmlWebview.getWebView().getUrl().contains(Constants.GAME_HALL_URL)) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (htmlWebview.getCanGoBack()) {
                    htmlWebview.goBack();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void goBack() {
        // ivFinish, which closes the whole activity, is visible only while the web view has
        // history to step back through.
        if (htmlWebview.getCanGoBack()) {
            ivFinish.setVisibility(View.VISIBLE);
        } else {
            ivFinish.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitle(String title) {
        // The title shown follows a fixed precedence: show_title if set, then html_title, then the
        // title reported by the page.
        if(TextUtils.isEmpty(html_title)){
            setTvTitleTop(title);
        }else{
            setTvTitleTop(html_title);
        }
        if (!TextUtils.isEmpty(show_title)) {
            setTvTitleTop("" + show_title);
        }
    }


    @Override
    public void onMyShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        uploadFiles = filePathCallback;
        openFileChooseProcess();
    }

    @Override
    public void openMyFileChooser(ValueCallback<Uri> uploadFiles, String acceptType, String capture) {
        uploadFile = uploadFiles;
        openFileChooseProcess();
    }

    @Override
    public void disableFresh() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "Choose"), CHOOSE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        afterFileChooseGoing(requestCode, resultCode, intent);
    }

    /**
     * On RESULT_OK with the chooser's request code, each pending callback receives the picked Uri,
     * or null when no data came back. On RESULT_CANCELED each receives null. Each callback is
     * cleared after use so a later result cannot reach it again. Other result codes leave the
     * callbacks pending.
     */
    private void afterFileChooseGoing(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOOSE_REQUEST_CODE) {
                if (uploadFile != null) {
                    Uri result = intent == null ? null : intent.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (uploadFiles != null) {
                    Uri result = intent == null ? null : intent.getData();
                    // The array callback gets a one-element array, or null rather than an empty
                    // array when nothing was picked.
                    uploadFiles.onReceiveValue(result == null ? null : new Uri[]{result});
                    uploadFiles = null;
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (htmlWebview != null) {
            // The web view is removed from its parent before destroy(), as WebView requires.
            // Loading is stopped and JavaScript turned off first, so the page runs nothing while
            // being torn down.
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
        super.onDestroy();
        // Unregistering from EventBus stops onMessageEvent from being called after the activity is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        int msgId = messageEvent.getMsgId();
        if (msgId == 8) {//分享成功 通知
            mLoadingProgressDialog.hideDialog();
            ToastUtils.show(HtmlGameActivity.this, getString(R.string.share_success));
        } else if (msgId == 9) {//分享失败 通知
            mLoadingProgressDialog.hideDialog();
            ToastUtils.show(HtmlGameActivity.this, messageEvent.getError() + "");
        } else if (msgId == 10) {//分享取消 通知
            mLoadingProgressDialog.hideDialog();
            ToastUtils.show(HtmlGameActivity.this, getString(R.string.share_cancel));
        } else if (msgId == 6) {
            if (html5Url.contains("type=app")) {
                String url = html5Url + "&token=" + SignOutUtil.getToken();
                htmlWebview.setHtml5Url(url);
            } else {
                htmlWebview.again();
            }
        } else if (msgId == 7) {
            htmlWebview.again();
        }else if(msgId == 53){
            htmlWebview.changeQuizData();
        }
    }
}
