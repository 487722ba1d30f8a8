/*
 * A FrameLayout that overlays an inflated state view, an icon and a text inside a
 * ConstraintLayout. changePageState switches it between loading, empty, error, no-network,
 * custom-image and normal states. It starts in the loading state on a white background. A tap
 * anywhere on the state view calls the ReloadListener if one is set. The empty-text and image
 * setters only store values, which the next changePageState call then uses.
 */
package com.briviria.live.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.briviria.live.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class MultipleStatusLayout extends FrameLayout {

    /**
     * Shown as the text in both the EMPTY and PACKAGE states.
     */
    private String emptyText="暂无评论";
    /**
     * Used only as the PACKAGE icon; the other non-loading states use net_default.
     */
    private int ImageResource=R.mipmap.net_default;
    private View state_layout;
    private ImageView promptIcon;
    private TextView promptText;
    private ReloadListener mListener;
    private ConstraintLayout frameLayout;

    public MultipleStatusLayout setEmptyText(String emptyText) {
        this.emptyText = emptyText;
        return this;
    }

    public ConstraintLayout getFrameLayout() {
        return frameLayout;
    }

    public TextView getTextView() {
        return promptText;
    }

    public enum PageState {
        NORMAL, EMPTY, PACKAGE, ERROR, LOADING, No_NETWORK
    }

    public MultipleStatusLayout(Context context) {
        super(context);
        initView(context);
    }

    public MultipleStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {

        // Inflated without a parent, so addView gives it FrameLayout's default match-parent size
        // rather than any size set on the layout root.
        state_layout = LayoutInflater.from(context).inflate(R.layout.state_layout_view, null);
        promptIcon = state_layout.findViewById(R.id.promptIcon);
        promptText = state_layout.findViewById(R.id.promptText);
        frameLayout = state_layout.findViewById(R.id.frameLayout);

        this.addView(state_layout);

        // The whole state view is the tap target; with no listener set, taps do nothing.
        state_layout.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.reloadClickListener();
            }
        });

        // Each new instance shows the loading animation until a caller changes the state.
        changePageState(PageState.LOADING);
        frameLayout.setBackgroundColor(getContext().getResources().getColor(R.color.ColorWhite));//设置背景色
    }

    /**
     * 重设背景色
     *
     * @param color
     */
    public void resetBgColor(int color) {
        frameLayout.setBackgroundColor(color);
    }

    /**
     * 页面状态切换
     *
     * @param state
     */
    public TextView changePageState(PageState state) {

        // The icon's own layout params object is edited in place and then set back, so each size
        // change is applied.
        ViewGroup.LayoutParams layoutParams = promptIcon.getLayoutParams();//加载图标

        // Made visible first, so any state other than NORMAL shows again after NORMAL hid it.
        this.setVisibility(VISIBLE);
        state_layout.setVisibility(VISIBLE);
        // Stops the loading animation and any pending Glide load before a static icon is set;
        // LOADING skips this because it starts a new load below.
        if (state != PageState.LOADING) {
            Glide.with(getContext().getApplicationContext()).clear(promptIcon);
        }
        switch (state) {
            case NORMAL:
                // NORMAL hides both this layout and the state view.
                this.setVisibility(GONE);
                state_layout.setVisibility(GONE);
                break;
            case LOADING:
                // Loading uses a fixed 50dp square; the other states let the icon take its image
                // size.
                layoutParams.width = DensityUtil.dp2px(50);
                layoutParams.height = DensityUtil.dp2px(50);
                promptIcon.setLayoutParams(layoutParams);
                Glide.with(getContext()).load(R.drawable.loading).into(promptIcon);
                promptText.setText("加载中...");
                break;
            case No_NETWORK:
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                promptIcon.setLayoutParams(layoutParams);
                promptIcon.setImageResource(R.mipmap.net_default);
                promptText.setText("请点击屏幕，重新加载");
                break;
            case ERROR:
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                promptIcon.setLayoutParams(layoutParams);
                promptIcon.setImageResource(R.mipmap.net_default);
                promptText.setText("请点击屏幕，重新加载");
                break;
            case EMPTY:
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                promptIcon.setLayoutParams(layoutParams);
                promptIcon.setImageResource(R.mipmap.net_default);
                promptText.setText(emptyText);
                break;
            case PACKAGE:
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                promptIcon.setLayoutParams(layoutParams);
                promptIcon.setImageResource(ImageResource);
                promptText.setText(emptyText);
                break;
        }
        // Returns the prompt text view so the caller can adjust its text or style.
        return promptText;
    }

    /**
     * 设置图片
     */
    public MultipleStatusLayout setImageResource(int drawable) {
        ImageResource=drawable;
        return this;
    }
    /**
     * 设置重新加载标志切换状态
     */
    public void setReloadListener(ReloadListener reloadListener) {
        mListener = reloadListener;
    }

    public interface ReloadListener {
        void reloadClickListener();
    }
}
