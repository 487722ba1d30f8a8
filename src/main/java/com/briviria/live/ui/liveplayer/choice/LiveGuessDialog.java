/*
 * Shows the live room's guessing list as a dialog fragment sized around the video. In portrait it
 * fills the screen below a 16:9 video strip, anchored at the bottom; in any other orientation it
 * slides in as a full-height panel on the right. newInstance stores the orientation and room id as
 * arguments, and onCreateDialog reads them once, builds and sizes the window, then calls initView
 * to wire the buttons and load the first list of guesses. An EventBus subscription is opened in
 * onCreateDialog and closed in onDestroy, and a configuration change delivered to the fragment
 * dismisses it.
 */
package com.briviria.live.ui.liveplayer.choice;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SizeUtils;
import com.briviria.live.R;
import com.briviria.live.ui.guessing.GuessingHallActivity;
import com.briviria.live.ui.guessing.GuessingListView;
import com.briviria.live.utils.MessageEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName LiveGuessDialog
 * @Description 直播间竞猜dialog
 */
public class LiveGuessDialog extends DialogFragment {
    private Dialog dialog;
    private View view;
    /**
     * Activity orientation constant taken from the arguments; only SCREEN_ORIENTATION_PORTRAIT
     * selects the bottom layout, and any other value gives the right-side panel.
     */
    private int orientation;
    //直播间id
    private String roomId;
    private Context mContext;
    private TextView tv_guessingHall;
    private ImageView tv_close;
    private SmartRefreshLayout refreshLayout;
    private GuessingListView guessingListView;

    /**
     * The values go into the fragment arguments rather than fields, so onCreateDialog can read
     * them back, including when the fragment is recreated from saved state.
     */
    public static LiveGuessDialog newInstance(int orientation, String roomId) {
        LiveGuessDialog instance = new LiveGuessDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", orientation);
        bundle.putString("roomId", roomId);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Window gravity and pixel size are computed once in onCreateDialog for the orientation
        // passed in, so the dialog is closed rather than left with a layout built for the old
        // screen shape.
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            orientation = getArguments().getInt("orientation");
            roomId = getArguments().getString("roomId");
        }
        // Registered here and unregistered in onDestroy, so events reach onMessageEvent only while
        // the fragment exists.
        EventBus.getDefault().register(this);
        view = getActivity().getLayoutInflater().inflate(R.layout.dialog_live_guess, null);

        dialog = new Dialog(getActivity());
        // The title feature must be dropped before setContentView is called two lines below.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        // Hides the status and navigation bars for this dialog window as well; see hideSystemUI.
        hideSystemUI(window);

        window.setBackgroundDrawableResource(R.color.transparent);
        // Clearing the decor padding lets the content reach the window edges, so the width and
        // height computed below are the content's real size.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Height of a 16:9 video spanning the screen width. For example, 1080 px wide gives
            // 1080*9/16 = 607.5, cast down to 607, so on a 2340 px tall screen the dialog gets
            // 2340 - 607 = 1733 px below it.
            int videoHeight = (int) (dm.widthPixels * 9f / 16f);
            wlp.height = dm.heightPixels - videoHeight;
            if (Build.VERSION.SDK_INT >= 21) {
                // Outline clipping exists only from API 21, so older devices keep square corners;
                // the radius is 10 dp converted to px.
                setBannerRound(view, SizeUtils.dp2px(10f));
            }
        } else {
            wlp.gravity = Gravity.RIGHT;
            // The width equals the screen's height in pixels, which in landscape is the short
            // side; for example, on a 2340x1080 display the panel is 1080 px wide, anchored right
            // at full height.
            wlp.width = dm.heightPixels;
            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.RightEnterAnimation);
        }
        // The edits to wlp have no effect until they are written back here.
        window.setAttributes(wlp);
        initView();
        return dialog;
    }

    private void initView() {
        mContext = getActivity();
        tv_guessingHall = view.findViewById(R.id.tv_guessingHall);
        tv_close = view.findViewById(R.id.tv_close);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        guessingListView = view.findViewById(R.id.guessingListView);
        // Opens the full guessing hall as a separate activity, while this dialog stays open.
        tv_guessingHall.setOnClickListener(view -> {
            startActivity(new Intent(mContext, GuessingHallActivity.class));
        });
        tv_close.setOnClickListener(view -> {
            dismiss();
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The first argument is true for pull-to-refresh and false for load-more, matching
                // the initial call at the end of initView.
                guessingListView.getLiveGuessList(true, 2, roomId);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                guessingListView.getLiveGuessList(false, 2, roomId);
            }
        });
        // The refresh layout is handed to the list view before the first load, and
        // setRefreshLayout returns the list view so the initial refresh-style request can be
        // chained on.
        guessingListView.setRefreshLayout(refreshLayout).getLiveGuessList(true, 2, roomId);
    }

    private void hideSystemUI(Window window) {
        // IMMERSIVE_STICKY requires API 19, so below that the window flags are left unchanged.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
            int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            // ORs into the current flags instead of replacing them, so bits already set on the
            // decor view stay set.
            systemUiVisibility |= flags;
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getMsgId()) {
            case 53:
                break;

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateDialog, so EventBus no longer holds this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 顶部圆角裁剪，radius 单位为px
     */
    public static void setBannerRound(@NonNull View view, final float radius) {

        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Only the top corners look rounded: the rectangle extends radius px below the
                // view, so its bottom curves fall outside the view bounds. For example, height 800
                // and radius 30 give a 0..830 rectangle whose lower curves lie between 800 and
                // 830, outside the view.
                outline.setRoundRect(0, 0, view.getWidth(), (int) (view.getHeight() + radius), radius);
            }
        });

        // Without this the outline only shapes the shadow; clipping makes the view's drawing
        // follow the rounded outline.
        view.setClipToOutline(true);
    }


}
