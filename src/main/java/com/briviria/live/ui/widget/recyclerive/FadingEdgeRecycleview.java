/*
 * RecyclerView with a 30 dp vertical fading edge whose bottom strength is forced to zero, so only
 * the top edge fades as content scrolls under it.
 */
package com.briviria.live.ui.widget.recyclerive;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 顶部边缘渐隐的 RecyclerView（聊天消息列表用），底部不渐隐。
 */
public class FadingEdgeRecycleview extends RecyclerView {

    public FadingEdgeRecycleview(Context context) {
        this(context, null);
    }

    public FadingEdgeRecycleview(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FadingEdgeRecycleview(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setVerticalFadingEdgeEnabled(true);
        setFadingEdgeLength((int) (30 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        // Zero strength switches off the bottom fade, while the top keeps the default strength.
        return 0;
    }
}
