/*
 * Shows a web page in a dialog built from the dialog_guess layout, placed according to
 * orientation. With orientation 1 it sits at the bottom, below a band that is 16:9 of the screen
 * width. Any other value puts it on the right half of the screen at full height, sliding in with a
 * right-enter animation. onCreateDialog reads the arguments, registers with the default EventBus,
 * sizes the window, and then calls initView before initRefreshLayout, because the refresh listener
 * uses the web view that initView creates. Pull-to-refresh and some EventBus messages reload the
 * page, and the subscription ends in onDestroy.
 */
package com.briviria.live.ui.liveplayer.choice;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.cicada.player.utils.Logger;
import com.briviria.live.R;
import com.briviria.live.ui.widget.web.HtmlWebView;
import com.briviria.live.utils.MessageEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuessDialog extends DialogFragment {

    private View view;
    private SmartRefreshLayout refreshLayout;
    private ImageView tv_close;
    private FrameLayout fl_content;
    private Dialog dialog;

    private Context mContext;

    private HtmlWebView htmlWebview;

    private int orientation;
    private String url;

    /**
     * Orientation 1 selects the bottom layout with a close icon; any other value selects the
     * right-side layout without one.
     */
    public static GuessDialog newInstance(int orientation, String url) {
        GuessDialog dialog = new GuessDialog();

        Bundle bundle = new Bundle();
        bundle.putInt("orientation", orientation);
        bundle.putString("url", url);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * The window size from onCreateDialog is computed once from the screen metrics at that time,
     * and it is never recomputed here; the dialog is closed instead.
     */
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
        }
        // Registered here and unregistered in onDestroy, so onMessageEvent receives events from
        // dialog creation until the fragment is destroyed.
        Log.e("QUIZ_REFRESH", "-----register------");
        EventBus.getDefault().register(this);
        // Inflated with no parent because the new Dialog has none yet; its size is set afterwards
        // through the window attributes.
        view = getActivity().getLayoutInflater().inflate(R.layout.dialog_guess, null);
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        hideSystemUI(window);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        // For example, with a 1080 by 2340 px screen, 1080 * 9 / 16 = 607.5, which is cast to 607.
        // The dialog is then 2340 - 607 = 1733 px tall, leaving the top 607 px uncovered.
        if (orientation == 1) {
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = (int) (metric.widthPixels * 9f / 16);
            lp.height = metric.heightPixels - height;
        } else {
            lp.gravity = Gravity.RIGHT;
            // For example, a screen 2340 px wide gives a dialog 1170 px wide; the height fills the
            // screen.
            lp.width = (int) (metric.widthPixels * 0.5);
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.RightEnterAnimation);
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
    }

    private void initView() {
        mContext = getActivity();
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        tv_close = (ImageView) view.findViewById(R.id.tv_close);
        fl_content = (FrameLayout) view.findViewById(R.id.fl_content);
        htmlWebview = new HtmlWebView(mContext);
        fl_content.addView(htmlWebview);
        htmlWebview.isAndroidBug5497Workaround(false);
        htmlWebview.setHtml5Url(url);
        // In the right-side layout the icon is gone, so the dialog closes by a touch outside it,
        // which setCanceledOnTouchOutside(true) allows.
        if (orientation == 1) {
            tv_close.setVisibility(View.VISIBLE);
        } else {
            tv_close.setVisibility(View.GONE);
        }
        tv_close.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Each refresh reloads the page with again() and ends the refresh indicator at once, without
     * waiting for the page to finish loading. Nested scrolling is turned off for the refresh
     * layout.
     */
    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            htmlWebview.again();
            refreshLayout.finishRefresh();
        });
    }

    /**
     * Adds the immersive and fullscreen flags to the decor view's current flags, keeping any
     * already set. It does nothing below API level 19.
     */
    private void hideSystemUI(Window window) {
        // Set the IMMERSIVE flag.
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.
        if (Build.VERSION.SDK_INT >= 19) {
            int uiOptions = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            uiOptions = uiOptions | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            uiOptions = uiOptions | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            uiOptions = uiOptions | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            uiOptions = uiOptions | View.SYSTEM_UI_FLAG_FULLSCREEN;
            uiOptions = uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            uiOptions |= 0x00001000;
            window.getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Returns true when Build.DEVICE matches one of a fixed set of names, ignoring case. Two of
     * the names match only together with a given Build.MANUFACTURER. Logger is set up with
     * mContext, which initView assigns, and the result is logged before it is returned.
     */
    protected boolean isStrangePhone() {
        boolean strangePhone = "mx5".equalsIgnoreCase(Build.DEVICE) || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE) || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE) || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER));

        Logger.getInstance(mContext);
        Logger.e("tag1115 ", " Build.Device = " + Build.DEVICE + " , isStrange = " + strangePhone);
        return strangePhone;
    }

    /**
     * Runs on the main thread. Message id 53 calls changeQuizData, ids 6 and 7 both reload the
     * page with again(), and every other id is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onMessageEvent(MessageEvent event) {
        int msgId = event.getMsgId();
        if (msgId == 53) {
            htmlWebview.changeQuizData();
        } else if (msgId == 6) {
            htmlWebview.again();
        } else if (msgId == 7) {
            htmlWebview.again();
        }
    }
}
