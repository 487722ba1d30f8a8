/*
 * Shows a web page in a dialog over the live player, sized and placed by the orientation passed in
 * its arguments. onCreateDialog reads the arguments, registers for EventBus messages and builds a
 * borderless transparent window. It then calls initView, which puts an HtmlWebView into the
 * content frame, and initRefreshLayout, which makes pull-to-refresh reload it. When a
 * GoodsListInfo is passed, the dialog works as a product page whose buttons and scancode links
 * open product details or the call center. EventBus messages refresh the page, and onDestroy
 * unregisters and tears the web view down.
 */
package com.briviria.live.ui.liveplayer.choice;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.briviria.live.R;
import com.briviria.live.modle.GoodsListInfo;
import com.briviria.live.ui.liveplayer.CallCenterActivity;
import com.briviria.live.ui.mall.GoodsDetailsActivity;
import com.briviria.live.ui.widget.web.HtmlWebView;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunsta.bear.faster.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BigLuckDialog extends DialogFragment {
    private View view;
    private Dialog dialog;
    private int orientation;//1竖屏，其他为横屏
    private SmartRefreshLayout refreshLayout;
    private ImageView tv_close, tv_left;
    private TextView tv_title;
    private String url;
    private FrameLayout fl_content;
    private HtmlWebView htmlWebview;
    private Context mContext;
    private GoodsListInfo goodInfo;
    private TextView rightTextBtn;

    /**
     * Arguments go in a Bundle so the fragment manager can restore them when it recreates the
     * dialog; onCreateDialog reads them back under the same keys.
     */
    public static BigLuckDialog newInstance(int orientation_, String url_) {
        BigLuckDialog dialog = new BigLuckDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", orientation_);
        bundle.putString("url", url_);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * The product goes in as a Serializable argument; its presence switches initView to the
     * product-page layout and makes initWebview handle scancode links.
     */
    public static BigLuckDialog newInstance(int orientation_, String url_, GoodsListInfo goodInfo) {
        BigLuckDialog dialog = new BigLuckDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", orientation_);
        bundle.putString("url", url_);
        bundle.putSerializable("goodInfo", goodInfo);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dismiss();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            orientation = getArguments().getInt("orientation");
            url = getArguments().getString("url");
            if (getArguments().getSerializable("goodInfo") != null) {
                goodInfo = (GoodsListInfo) getArguments().getSerializable("goodInfo");
            }
        }
        Log.e("QUIZ_REFRESH", "-----register------");
        // Paired with the unregister in onDestroy; onMessageEvent calls into htmlWebview, which
        // initView creates below.
        EventBus.getDefault().register(this);
        view = ViewUtils.getInflaterView(getActivity(), R.layout.item_dialog_bigluck);
        dialog = new Dialog(getActivity(), R.style.an_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        dialog.setCanceledOnTouchOutside(true);//点击外部取消
        dialog.setContentView(view);//将布局设置给Dialog
        Window window = dialog.getWindow();//获取Dialog所在的窗体
        hideSystemUI(window);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Portrait puts the dialog under a 16:9 video strip: on a 1080 x 2340 screen the video
        // takes 9 * 1080 / 16 = 607 pixels, leaving 2340 - 607 = 1733 pixels of height at the
        // bottom.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            lp.gravity = Gravity.BOTTOM;   //底部
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度
            int videoHeight = (int) (9.0f * dm.widthPixels / 16);
            lp.height = dm.heightPixels - videoHeight;
        } else {
            lp.gravity = Gravity.RIGHT;   //右侧
            lp.width = (int) (0.5 * dm.widthPixels); //宽度
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.RightEnterAnimation); //添加动画
        }
        window.setAttributes(lp);
        initView();
        initRefreshLayout();
        return dialog;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The web view is removed from its parent before it is stopped and destroyed, since
        // WebView.destroy expects a view that is out of the window hierarchy.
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
    }

    private void initView() {
        this.mContext = getActivity();
        refreshLayout = view.findViewById(R.id.refreshLayout);
        tv_close = view.findViewById(R.id.tv_close);
        tv_left = view.findViewById(R.id.tv_left);
        tv_title = view.findViewById(R.id.tv_title);
        fl_content = view.findViewById(R.id.fl_content);
        rightTextBtn = view.findViewById(R.id.rightTextBtn);
        htmlWebview = new HtmlWebView(mContext);
        fl_content.addView(htmlWebview);
        htmlWebview.isAndroidBug5497Workaround(false);
        htmlWebview.setHtml5Url(url);

        // tv_close shows only in portrait here; the product branch below makes it visible in both
        // orientations.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            tv_close.setVisibility(View.VISIBLE);
        } else {
            tv_close.setVisibility(View.GONE);
        }

        // Product mode: the enlarge button dismisses and opens the full GoodsDetailsActivity, and
        // tv_left only dismisses.
        if (goodInfo != null) {
            initWebview();
            tv_title.setText("商品详情");
            rightTextBtn.setVisibility(View.GONE);
            tv_left.setVisibility(View.VISIBLE);
            tv_close.setVisibility(View.VISIBLE);
            tv_close.setImageResource(R.mipmap.nav_enlarge_normal);
            tv_close.setOnClickListener((v) -> {
                dismiss();
                GoodsDetailsActivity.start(getContext(), goodInfo);
            });
            tv_left.setOnClickListener((v) -> dismiss());
        } else {
            tv_close.setOnClickListener((v) -> dismiss());
            rightTextBtn.setOnClickListener((v) -> {
                htmlWebview.showDrawRecord();
            });
        }
    }

    private void initWebview() {
        // Only links with the scancode scheme are handled here. For host goods the dialog is
        // dismissed, and a path containing details opens product details while one containing
        // service opens the call center. Every scancode link returns true so the web view does not
        // load it, whatever its host; any other scheme returns false and loads as usual.
        htmlWebview.getWebView().setOnOverrideUrlLoading((view, url) -> {
            Uri uri = Uri.parse(url);
            String Scheme = uri.getScheme();
            if (Scheme.equals("scancode")) {
                String host = uri.getAuthority();
                if (host.equals("goods")) {
                    dismiss();
                    String path = uri.getPath();
                    if (path.contains("details")) {
                        GoodsDetailsActivity.start(getContext(), goodInfo);
                    } else if (path.contains("service")){
                        IntentStart.star(mContext, CallCenterActivity.class);
                    }
                }
                return true;
            }
            return false;
        });
    }

    private void initRefreshLayout() {
        // A pull reloads the page through again and closes the refresh header at once, without
        // waiting for the page to load.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            htmlWebview.again();
            refreshLayout.finishRefresh();
        });
    }

    private void hideSystemUI(Window window) {
        // Immersive sticky needs API 19; the flags are OR-ed onto the decor view's current ones so
        // bits already set stay set.
        if (Build.VERSION.SDK_INT >= 19) {
            // 沉浸式隐藏状态栏和导航栏
            int uiOptions = window.getDecorView().getSystemUiVisibility();
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Delivered on the main thread because the handlers touch the web view. Message 53 changes
     * quiz data, 6 and 7 reload the page, and other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int messageType = event.getMsgId();
        if (messageType == 53) {
            htmlWebview.changeQuizData();
        } else if (messageType == 6 || messageType == 7) {
            htmlWebview.again();
        }
    }
}
