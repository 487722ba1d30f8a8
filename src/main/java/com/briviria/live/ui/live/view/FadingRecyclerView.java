/*
 * RecyclerView that turns on the vertical fading edge in every constructor and cancels the bottom
 * edge, so only the top fades.
 */
package com.briviria.live.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 聊天消息列表：顶部边缘渐隐，旧消息向上淡出。
 */
public class FadingRecyclerView extends RecyclerView {

    public FadingRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public FadingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FadingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The fade length is 40 dp converted to pixels; at a density of 3.0 it is 120 px.
     */
    private void init() {
        setVerticalFadingEdgeEnabled(true);
        setFadingEdgeLength((int) (getResources().getDisplayMetrics().density * 40));
    }

    /**
     * 只在顶部渐隐
     */
    @Override
    protected float getBottomFadingEdgeStrength() {
        // A strength of zero draws no bottom fade, while the top keeps the strength RecyclerView
        // computes.
        return 0f;
    }
}
