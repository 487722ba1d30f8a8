/*
 * Shows a bottom-anchored help panel that either loads a given service URL straight into an
 * embedded WebView or, when none is given, fetches customer-service entries into a two-column grid
 * whose taps open each entry's URL in that same WebView. The window height is computed from screen
 * metrics so the panel fills the space left below a 16:9 video area, a header and the status bar.
 * A zoom button switches between that height and full height and reports each switch to a
 * HightChangeCallback. Links the page navigates to are handed to HtmlCSJumpActivity instead of
 * loading in place. File inputs go through a system chooser whose result returns through
 * onActivityResult to the stored callback, and a desktop-shortcut row reacts to ShortcutV2
 * callbacks with toasts.
 */
package com.briviria.live.ui.liveplayer.choice;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.example.jasonutil.util.LogUtil;
import com.google.gson.reflect.TypeToken;
import com.muugi.shortcut.ShortcutUtil;
import com.muugi.shortcut.core.ShortcutV2;
import com.briviria.live.R;
import com.briviria.live.modle.CallCenterBean;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.HtmlCSJumpActivity;
import com.briviria.live.ui.activity.LittleHelperActivity;
import com.briviria.live.ui.adapter.HelpImageAdapter;
import com.briviria.live.ui.mall.GridSpacingItemDecoration;
import com.briviria.live.ui.widget.web.HtmlWebView;
import com.briviria.live.ui.widget.web.WebJsPrompt;
import com.briviria.live.utils.AndroidBug5497Workaround;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own ShortcutV2 listener and as the HtmlWebView listener; the pin-shortcut listener
 * is registered only in menu mode and removed in onDestroyView.
 */
public class HelpDialog extends DialogFragment implements ShortcutV2.Callback, HtmlWebView.OnHtmlListener {
    /**
     * Id and label travel together: both are passed to addShortcut and to the existence check, so
     * changing one alone makes them refer to different shortcuts.
     */
    public static final String HELPER_ID = "helper";
    public static final String HELPER_NAME = "河豚小助手";
    private WebView wv;
    private HelpImageAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private TextView addDesktop;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private List<CallCenterBean.CustomerServiceInfo> itemList = new ArrayList<>();
    /**
     * Height in pixels of the header above the panel, subtracted when sizing the window; it stays
     * 0 when no arguments were set.
     */
    private int headInfoHeight;
    private ImageView closeBtn;
    private ImageView backBtn;
    private ImageView zoomBtn;
    private NestedScrollView menuNs;
    private Window window;
    private DisplayMetrics dm;
    private WindowManager.LayoutParams wlp;
    /**
     * Toggled by zoomBtn; onDismiss always reports false regardless of this value.
     */
    private boolean isFullScreen = false;
    private LinearLayout helpHead;
    private View accLine;
    private LinearLayout accLayoutAddHelper;
    private HightChangeCallback hightChangeCallback;
    private Context mContext;
    private View view;
    /**
     * An empty or null value selects menu mode (grid plus network fetch); any other value is
     * loaded directly and the menu is hidden.
     */
    private String serviceUrl;
    private ValueCallback<Uri> uploadFile;
    /**
     * Pending answer for the page's file input; it must be answered exactly once and then cleared,
     * either with the chosen Uri or with null.
     */
    private ValueCallback<Uri[]> uploadFiles;
    private WebJsPrompt webJsPrompt;
    /**
     * Set to true by main-frame load errors and back to false when the older
     * shouldOverrideUrlLoading hands a link off.
     */
    public boolean isError = false;
    /**
     * Read in initWebView, so setAndroidBug5497Workaround only takes effect if called before the
     * dialog's view is created.
     */
    private boolean isAndroidBug5497Workaround = false;
    /**
     * Tags the chooser launch so afterFileChooseGoing can tell its result apart from other
     * activity results.
     */
    private static final int CHOOSE_REQUEST_CODE = 0x9001;

    /**
     * Values go into the arguments bundle rather than fields so they survive the fragment being
     * recreated; onViewCreated reads them back.
     */
    public static HelpDialog newInstance(int headInfoHeight, String serviceUrl) {
        HelpDialog galleryDialog = new HelpDialog();
        Bundle args = new Bundle();
        args.putInt("headInfoHeight", headInfoHeight);
        args.putString("serviceUrl", serviceUrl);
        galleryDialog.setArguments(args);
        return galleryDialog;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is installed, which is
        // why it happens here and not in onViewCreated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); //无标题
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        // The inflated root is kept in a field because initView looks every child up through it.
        return view = inflater.inflate(R.layout.dialog_help, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments headInfoHeight stays 0 and serviceUrl stays null; TextUtils.isEmpty
        // treats null as empty, so that case falls into menu mode.
        if (getArguments() != null) {
            headInfoHeight = getArguments().getInt("headInfoHeight", 0);
            serviceUrl = getArguments().getString("serviceUrl", "");
        }


        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);

        wlp = window.getAttributes();


        wlp.dimAmount = 0f;// 背景透明

        dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height left for the panel is the screen minus a 16:9 video area, the header and the
        // status bar; for a 1080x2340 screen, 1080*9/16f = 607.5 truncates to 607, and with a 150
        // px header and 60 px status bar the height is 2340 - 607 - 150 - 60 = 1523.
        int videoMinHeight = (int) (dm.widthPixels * 9 / 16f);
        wlp.height = dm.heightPixels - videoMinHeight - headInfoHeight - BarUtils.getStatusBarHeight();

        window.setAttributes(wlp);// 设置生效

        // Must run before the branches below, which use the views and mContext it sets up.
        initView();

        // initRecyclerView has to come before getCallCenterURL because the response handler calls
        // mAdapter.notifyDataSetChanged and needs the adapter to exist.
        if (TextUtils.isEmpty(serviceUrl)) {
            initRecyclerView();
            getCallCenterURL();
            initAddHelper();
        }
        // Runs in both modes, since a grid tap in menu mode also loads into the WebView.
        initWebView();
        if (!TextUtils.isEmpty(serviceUrl)) {

            wv.loadUrl(serviceUrl);
            // In direct mode the back button is hidden because the menu it would reveal was never
            // filled.
            backBtn.setVisibility(View.GONE);
            menuNs.setVisibility(View.GONE);
            wv.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        // The host activity serves as context for toasts, intents, dialogs and package lookups
        // throughout this class.
        mContext = getActivity();

        menuNs = view.findViewById(R.id.menuNs);
        helpHead = view.findViewById(R.id.helpHead);
        backBtn = view.findViewById(R.id.backBtn);
        zoomBtn = view.findViewById(R.id.zoomBtn);
        closeBtn = view.findViewById(R.id.closeBtn);
        addDesktop = view.findViewById(R.id.addDesktop);
        accLine = view.findViewById(R.id.accLine);
        accLayoutAddHelper = view.findViewById(R.id.accLayoutAddHelper);
        mRecyclerView = view.findViewById(R.id.recyclerView);


        wv = (WebView) view.findViewById(R.id.wv);

        // Below API 25 a true return from addShortcut is taken as success at once; from 25 on a
        // true return shows nothing here and success is reported later by the ShortcutV2
        // callbacks; a false return or an exception shows the error toast at any level.
        addDesktop.setOnClickListener(v -> {
            try {
                boolean isAdd = ShortcutUtil.addShortcut(getActivity(), R.mipmap.icon_logo_s, HELPER_NAME,
                        LittleHelperActivity.class,
                        HELPER_ID);
                if (Build.VERSION.SDK_INT < 25 && isAdd) {
                    addSuccess();
                }
                if (!isAdd) {
                    addError();
                }

            } catch (Exception e) {
                e.printStackTrace();
                addError();
            }

        });

        closeBtn.setOnClickListener(v -> {
            dismiss();
        });
        // Each tap flips between full height and the same computed height used in onViewCreated;
        // the two formulas must be kept identical or restoring gives a different size.
        zoomBtn.setOnClickListener(v -> {
            isFullScreen = !isFullScreen;
            zoomBtn.setSelected(isFullScreen);

            if (isFullScreen) {
                wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
            } else {
                wlp.height = dm.heightPixels - (int) (dm.widthPixels * 9 / 16f) - headInfoHeight - BarUtils.getStatusBarHeight();
            }
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);// 设置生效

            // The host is told after the new attributes are applied, so it can relayout against
            // the window's new size.
            if (hightChangeCallback != null) hightChangeCallback.whenHightChange(isFullScreen);


        });


    }

    /**
     * Any exception from the shortcut calls is only printed, leaving the add-helper row visible.
     */
    private void initAddHelper() {
        try {
            //检查是否已经存在
            ShortcutUtil.isShortCutExist(mContext, HELPER_NAME, HELPER_ID);

            // Registers this dialog with the ShortcutV2 singleton; the matching removal is in
            // onDestroyView.
            ShortcutV2.get().addPinShortcutListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success the add-helper row and its divider are hidden, since the shortcut now exists.
     */
    private void addSuccess() {
        ToastUtils.show(mContext, "添加成功，请去桌面查看！");
        accLine.setVisibility(View.GONE);
        accLayoutAddHelper.setVisibility(View.GONE);
    }

    private void addError() {
        ToastUtils.show(mContext, "添加失败");

    }

    /**
     * The adapter is built on itemList itself, so getCallCenterURL refills that same list in place
     * and only needs to notify the adapter.
     */
    private void initRecyclerView() {
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dp2px(5),
                DensityUtil.dp2px(10), false));
        mAdapter = new HelpImageAdapter(itemList, mContext);
        mRecyclerView.setAdapter(mAdapter);

        // A tap swaps the menu for the WebView and shows the back button, whose handler in
        // initWebView swaps them back.
        mAdapter.setListClickListener((v, info) -> {
            if (wv != null) {
                wv.loadUrl(info.getServiceUrl());
                backBtn.setVisibility(View.VISIBLE);
                menuNs.setVisibility(View.GONE);
                wv.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * 获取客服地址
     */
    public void getCallCenterURL() {
        // The column id is passed through as is to the request.
        String vipColumnId = "800";
        mAnchorImpl.getCallCenterURL(vipColumnId, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String o) {
                // The TypeToken carries the generic type NetJsonBean<CallCenterBean> so Gson can
                // build the nested data object; the raw cast then reads it back as CallCenterBean.
                NetJsonBean netJsonBean = (NetJsonBean) GsonTool.json2Bean(o, new TypeToken<NetJsonBean<CallCenterBean>>() {
                }.getType());
                // Only a successful response replaces the list; an unsuccessful one, or onFault,
                // leaves the previous entries shown.
                if (netJsonBean.isSuccess()) {
                    itemList.clear();
                    itemList.addAll(((CallCenterBean) netJsonBean.getData()).getCustomerServiceInfoList());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFault(String s) {

            }
        }));
    }

    /**
     * Removing the listener keeps the ShortcutV2 singleton from calling into a dialog whose views
     * are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        //释放快捷方式监听
        ShortcutV2.get().removePinShortcutListener(this);

    }

    /**
     * A failed synchronous create shows the error toast; success shows nothing here and waits for
     * an asynchronous callback.
     */
    @Override
    public void onSyncCreate(boolean isSuccess) {
        if (!isSuccess) {
            addError();
        }
    }

    @Override
    public void onSyncUpdate(boolean isUpdateSuccess) {

    }

    /**
     * Reached when a pinned shortcut is created asynchronously, the path the API 25+ branch of the
     * click handler waits for.
     */
    @Override
    public void onAsyncCreate(String packageName, String label, String shortId) {
        addSuccess();
    }

    @Override
    public void onSyncAutoCreate(boolean isSuccess) {
        if (isSuccess) {
            addSuccess();
        } else {
            addError();

        }
    }

    /**
     * The result is judged by whether the shortcut exists afterwards.
     */
    @Override
    public void onAsyncAutoCreate(boolean isExist, String packageName, String label, String shortId) {
        if (isExist) {
            addSuccess();
        } else {
            addError();
        }
    }

    /**
     * The HtmlWebView.OnHtmlListener methods from here to disableFresh have empty bodies in this
     * class.
     */
    @Override
    public void setTitle(String title) {

    }

    @Override
    public void onMyShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {

    }

    @Override
    public void openMyFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {

    }

    @Override
    public void setShareView(boolean isShare) {

    }

    @Override
    public void goBack() {

    }

    @Override
    public void disableFresh() {

    }

    /**
     * Exposes this dialog object to page JavaScript under the name "app".
     */
    private void addJs() {
        wv.addJavascriptInterface(this, "app");
    }

    /**
     * Applies settings, installs both clients and the JavaScript bridge, wires the back button and
     * sets the user agent; it runs after initView because it uses wv, backBtn, menuNs and
     * mContext.
     */
    private void initWebView() {
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv.getSettings().setAllowFileAccess(false);
        wv.getSettings().setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources; the check is
            // needed because the setting only exists from Lollipop.
            wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wv.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wv.getSettings().setDomStorageEnabled(true);
        wv.getSettings().setBlockNetworkImage(false);
        wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        iniData();
        addJs();
        backBtn.setOnClickListener(v -> {
            backBtn.setVisibility(View.GONE);
            menuNs.setVisibility(View.VISIBLE);
            wv.setVisibility(View.GONE);
        });
        webJsPrompt = new WebJsPrompt(getActivity());
        // Remote content debugging is turned on only when the app's debuggable flag is set.
        if (Build.VERSION.SDK_INT >= 19
                && (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // The contains check keeps the suffix from being appended twice if this runs again on the
        // same WebView.
        if (!wv.getSettings().getUserAgentString().contains("kinglive/Android")) {
            wv.getSettings().setUserAgentString(wv.getSettings().getUserAgentString() + "kinglive/Android");
        }
        // Fixing text zoom at 100 keeps the page layout independent of the system font size.
        wv.getSettings().setTextZoom(100);

        // Only applied when the flag was set before the view was created.
        if (isAndroidBug5497Workaround) {
            AndroidBug5497Workaround.assistActivity(getActivity());
        }

    }


    private void iniData() {
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                Log.e("onShowFileChooser", "shouldOverrideUrlLoading1");
                try {
                    Intent intent = new Intent(mContext, HtmlCSJumpActivity.class);
                    intent.putExtra("url", uri + "");
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("onShowFileChooser", "shouldOverrideUrlLoading");
                LogUtil.log("网页链接：" + url);

                try {
                    Intent intent = new Intent(mContext, HtmlCSJumpActivity.class);
                    intent.putExtra("url", url + "");
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isError = false;
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("onShowFileChooser", "onPageFinished");
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                Log.e("onShowFileChooser", "onReceivedHttpError");
                // Only a failing main document marks the page as errored; failed images or scripts
                // are ignored.
                if (request.isForMainFrame()) {
                    isError = true;
                }


            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.e("onShowFileChooser", "onReceivedError");
                // On M and later the request-based overload below sets the flag with a main-frame
                // check, so this legacy path returns early to keep subresource errors from setting
                // it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                isError = true;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Log.e("onShowFileChooser", "onReceivedError");
                    if (request.isForMainFrame()) {
                        isError = true;
                    }
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("onShowFileChooser", "onPageStarted");
            }
        });
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.e("onShowFileChooser", "onProgressChanged");
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.e("onShowFileChooser", "onReceivedTitle");
                if (view == null) return;

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (title.contains("502 Bad Gateway")) {

                    } else if (title.contains("异常捕获")) {

                    }
                }
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                Log.e("onShowFileChooser", "onJsPrompt");
                // Prompt messages go to WebJsPrompt first; if it handles one it has answered the
                // result, and returning true stops the default prompt dialog.
                if (webJsPrompt != null && webJsPrompt.handleJsInterface(message, result)) {
                    return true;
                }
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                Log.e("onShowFileChooser", "onJsConfirm");
                // The confirm is shown as a native dialog; making it non-cancelable forces a
                // button press, so result.confirm or result.cancel is always called and the page's
                // script is not left blocked.
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(mContext);
                localBuilder.setTitle("操作提示");
                localBuilder.setMessage(message);
                localBuilder.setPositiveButton(android.R.string.ok,
                        (dialog, which) -> result.confirm());
                localBuilder.setNegativeButton(android.R.string.cancel,
                        (dialog, which) -> result.cancel());
                localBuilder.setCancelable(false);
                localBuilder.create().show();
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.e("onShowFileChooser", "onJsAlert");

                return super.onJsAlert(view, url, message, result);

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                Log.e("onShowFileChooser", "onShowFileChooser");
                uploadFiles = filePathCallback;
                openFileChooseProcess();
                return true;
            }


            // specifically for Android 4.1+
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

                Log.e("onShowFileChooser", "openMyFileChooser 4.1.1");
                openMyFileChooser(uploadMsg, acceptType, capture);
            }
        });
    }

    /**
     * Tries a general openable-content picker for any type first, then an image picker; if neither
     * resolves, the current page opens in HtmlCSJumpActivity and the pending callback is answered
     * with null so the page is not left waiting.
     */
    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        if (i.resolveActivity(mContext.getPackageManager()) != null) {
            startActivityForResult(Intent.createChooser(i, "Choose"), CHOOSE_REQUEST_CODE);
        } else {
            Intent pickIntent = new Intent(Intent.ACTION_PICK);
            pickIntent.setType("image/*");

            if (pickIntent.resolveActivity(mContext.getPackageManager()) != null) {
                startActivityForResult(Intent.createChooser(pickIntent, "Choose"), CHOOSE_REQUEST_CODE);
            } else {
                ToastUtils.show(mContext, "缺少相关组件，已为您转到游览器继续操作");
                Intent intent = new Intent(mContext, HtmlCSJumpActivity.class);
                intent.putExtra("url", wv.getUrl());
                mContext.startActivity(intent);
                resetFiles();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded; afterFileChooseGoing filters by result and request
        // code.
        afterFileChooseGoing(requestCode, resultCode, data);
    }

    /**
     * On RESULT_OK with the chooser's request code, each pending callback gets the single Uri from
     * intent.getData and is cleared; on RESULT_CANCELED both are answered with null.
     */
    private void afterFileChooseGoing(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            Log.e("onShowFileChooser", "[" + requestCode + "]");


            if (requestCode == CHOOSE_REQUEST_CODE) {
                // 把选中的文件回传给网页
                if (uploadFile != null) {
                    Log.e("onShowFileChooser", uploadFile.toString());
                    uploadFile.onReceiveValue(intent == null ? null : intent.getData());
                    uploadFile = null;
                }

                if (uploadFiles != null) {

                    // The array always has length 1: one chosen file gives {uri}, and a null
                    // intent gives {null}.
                    Uri[] u = {intent == null ? null : intent.getData()};
                    uploadFiles.onReceiveValue(u);
                    uploadFiles = null;
                }

            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            resetFiles();
        }

    }

    /**
     * Answering with null and clearing lets the WebView accept the next file request, since each
     * callback must be answered once.
     */
    private void resetFiles() {
        if (uploadFile != null) {

            uploadFile.onReceiveValue(null);
            uploadFile = null;
        }
        if (uploadFiles != null) {

            uploadFiles.onReceiveValue(null);
            uploadFiles = null;
        }
    }


    /**
     * Must be called before the dialog's view is created, because initWebView reads the flag only
     * once.
     */
    public void setAndroidBug5497Workaround(boolean androidBug5497Workaround) {
        isAndroidBug5497Workaround = androidBug5497Workaround;
    }

    /**
     * Removes session cookies and then all cookies, persisting the change with flush on API 21+ or
     * with CookieSyncManager.sync below it, and finally deletes all Web Storage data.
     */
    public void clearCookies() {
        CookieSyncManager.createInstance(mContext);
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


    interface OnWebViewListeren {
        void onError();

        void onMyShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient
                .FileChooserParams fileChooserParams);

        void onPageFinished(String url);

        void onPageStarted();

        void onProgressChanged(int newProgress);

        void onReceivedTitle(String title);

        void openMyFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String
                capture);
    }


    /**
     * Only one callback is kept; a later call replaces the earlier one, and null stops the
     * notifications.
     */
    public void setCallBack(HightChangeCallback callBack) {
        this.hightChangeCallback = callBack;
    }

    /**
     * Receives true when the panel expands to full height and false when it shrinks back or the
     * dialog is dismissed.
     */
    public interface HightChangeCallback {
        void whenHightChange(boolean isFullScreen);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reporting false on dismissal lets the host restore its layout even if the panel was
        // closed while full screen.
        if (hightChangeCallback != null) hightChangeCallback.whenHightChange(false);
        super.onDismiss(dialog);

    }
}
