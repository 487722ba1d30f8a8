/*
 * Frame layout that switches between its own children and two views it adds lazily, a progress bar
 * and a hint text. ensureViews adds them once, either after inflation or at the first showStatus
 * call. showStatus stores the chosen status in a field, and the hint's click handler reads that
 * field to decide whether to call the reload listener.
 */
package com.beltavo.voicebase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 状态布局：0 加载中，1 内容，2 空数据，3 加载失败（点击重新加载）。
 * 布局里写在它里面的子View就是内容。
 */
public class StatusViewLayout extends FrameLayout {

    public static final int STATUS_LOADING = 0;
    public static final int STATUS_CONTENT = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_ERROR = 3;

    public interface OnReloadListener {
        void onReLoad();
    }

    private ProgressBar loadingView;
    private TextView hintView;
    private OnReloadListener onReloadListener;
    /**
     * Starts as content, so inflated children stay visible until a caller picks another status.
     */
    private int status = STATUS_CONTENT;

    public StatusViewLayout(@NonNull Context context) {
        this(context, null);
    }

    public StatusViewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureViews();
        // This runs after the XML children are added, so the status views come after them in child
        // order.
        showStatus(status);
    }

    private void ensureViews() {
        if (loadingView != null) return;
        loadingView = new ProgressBar(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(loadingView, lp);
        hintView = new TextView(getContext());
        hintView.setTextColor(0xFF999999);
        hintView.setGravity(Gravity.CENTER);
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        hintView.setOnClickListener(v -> {
            // Clicks on the empty-data hint do nothing; only the error state triggers a reload.
            if (status == STATUS_ERROR && onReloadListener != null) {
                onReloadListener.onReLoad();
            }
        });
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    public void showStatus(int status) {
        showStatus(status, null);
    }

    public void showStatus(int status, String hint) {
        ensureViews();
        this.status = status;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child other than the two status views counts as content.
            if (child == loadingView || child == hintView) continue;
            child.setVisibility(status == STATUS_CONTENT ? VISIBLE : GONE);
        }
        loadingView.setVisibility(status == STATUS_LOADING ? VISIBLE : GONE);
        // A status outside 0 to 3 hides every child, and for any status other than empty or error
        // the hint keeps its previous text.
        hintView.setVisibility(status == STATUS_EMPTY || status == STATUS_ERROR ? VISIBLE : GONE);
        if (status == STATUS_EMPTY) {
            // A null hint falls back to the default message for that status.
            hintView.setText(hint == null ? "暂无数据" : hint);
        } else if (status == STATUS_ERROR) {
            hintView.setText(hint == null ? "加载失败，点击重新加载" : hint);
        }
    }
}
