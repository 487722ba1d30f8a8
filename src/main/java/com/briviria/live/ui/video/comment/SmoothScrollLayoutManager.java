/*
 * A vertical linear layout that keeps items stacked from the bottom and reaches a requested
 * position with a scroller slowed well below the library default.
 */
package com.briviria.live.ui.video.comment;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 新条目加入时缓慢滚动到底部的竖直 LayoutManager（滚动评论）
 */
public class SmoothScrollLayoutManager extends LinearLayoutManager {

    public SmoothScrollLayoutManager(Context context) {
        super(context, VERTICAL, false);
        // Stacking from the end keeps the newest rows at the bottom while the list is shorter than
        // the view.
        setStackFromEnd(true);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: 150 per inch instead of the library's 25, so the glide
                // is six times slower. At 480 dpi each pixel takes about 0.31 ms.
                return 150f / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
