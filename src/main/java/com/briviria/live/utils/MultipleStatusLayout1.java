/*
 * A FrameLayout that overlays an inflated card, an icon and a state text, and changePageState
 * switches it between loading, empty, error, no-network, custom-image and normal states. It starts
 * in the loading state. A tap anywhere on the card calls the ReloadListener if one is set. The
 * empty-text and image setters only store values, which the next changePageState call uses.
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

import com.bumptech.glide.Glide;
import com.briviria.live.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class MultipleStatusLayout1 extends FrameLayout {

    /**
     * Shown as the text in both the EMPTY and PACKAGE states.
     */
    private String emptyText="暂无评论";
    /**
     * Used only as the PACKAGE icon.
     */
    private int ImageResource=R.mipmap.net_default;
    private View state_layout;
    private ImageView promptIcon;
    private TextView promptText;
    private ReloadListener mListener;

    public MultipleStatusLayout1 setEmptyText(String emptyText) {
        this.emptyText = emptyText;
        return this;
    }

    public TextView getTextView() {
        return promptText;
    }

    public enum PageState {
        NORMAL, EMPTY, PACKAGE, ERROR, LOADING, No_NETWORK
    }

    public MultipleStatusLayout1(Context context) {
        super(context);
        initView(context);
    }

    public MultipleStatusLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {

        // Inflated without a parent, so addView gives it FrameLayout's default match-parent size.
        state_layout = LayoutInflater.from(context).inflate(R.layout.layout_empty_card, null);
        promptIcon = state_layout.findViewById(R.id.ivError);
        promptText = state_layout.findViewById(R.id.tv_state);
        TextView tvMore = state_layout.findViewById(R.id.tvMore);
        // INVISIBLE hides the extra text but keeps its space in the card's layout.
        tvMore.setVisibility(INVISIBLE);

        this.addView(state_layout);

        // The whole card is the tap target; with no listener set, taps do nothing.
        state_layout.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.reloadClickListener();
            }
        });

        // Each new instance shows the loading animation until a caller changes the state.
        changePageState(PageState.LOADING);
    }

    /**
     * 页面状态切换
     *
     * @param state
     */
    public TextView changePageState(PageState state) {

        // Edited in place and set back below, so each size change is applied.
        ViewGroup.LayoutParams layoutParams = promptIcon.getLayoutParams();//加载图标

        // Made visible first, so any state other than NORMAL undoes the GONE that NORMAL set.
        this.setVisibility(VISIBLE);
        // Cleared on every call, including LOADING, which then starts a fresh load of the loading
        // animation.
        Glide.with(getContext().getApplicationContext()).clear(promptIcon);
        switch (state) {
            case NORMAL:
                // Only this layout is hidden; the card inside keeps its own visibility.
                this.setVisibility(GONE);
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
        // Returns the state text view so the caller can adjust its text or style.
        return promptText;
    }

    /**
     * 设置图片
     */
    public MultipleStatusLayout1 setImageResource(int drawable) {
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
