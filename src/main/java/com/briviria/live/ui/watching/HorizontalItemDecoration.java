/*
 * Adds horizontal spacing to list items so the two outer ends get edgeSpace and each gap between
 * neighbours totals itemSpace.
 */
package com.briviria.live.ui.watching;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表的间距：首尾两端留 edgeSpace，相邻条目之间留 itemSpace（px）
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {

    private final int edgeSpace;
    private final int itemSpace;

    public HorizontalItemDecoration(int edgeSpace, int itemSpace) {
        this.edgeSpace = edgeSpace;
        this.itemSpace = itemSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Each inner side takes half of itemSpace. For example, edge 20 and item 10 with three
        // items give 20/5, 5/5 and 5/20, so each gap is 10. With no adapter the count is 0, so
        // only the first-item case applies.
        outRect.left = position == 0 ? edgeSpace : itemSpace / 2;
        outRect.right = position == count - 1 ? edgeSpace : itemSpace / 2;
    }
}
