/*
 * Adds equal gaps between grid items by filling each item's offset rect from its column, with the
 * spacing given in dp and converted once to pixels.
 */
package com.briviria.live.ui.activity.person.itemhelper;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount;
    private boolean includeEdge;
    private Context context;

    public SpaceItemDecoration(Context context, int spanCount, int spacing, boolean includeEdge) {
        this.context = context;
        this.spanCount = spanCount;
        this.spacing = dpToPx(context, spacing);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The column comes from the adapter position, so item 7 in a 3-column grid sits in column
        // 1.
        int column = position % spanCount;
        if (includeEdge) {
            // Each column's left offset plus the previous column's right offset equals spacing.
            // With 3 columns and 12px, the left/right pairs are 12/4, 8/8 and 4/12, so every gap
            // and both outer edges measure 12px. The first row also gets a top gap, and every row
            // gets a bottom gap.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges the outer sides are 0. With 3 columns at 12px the pairs are 0/8, 4/4
            // and 8/0, and only rows after the first get a top gap.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }

    /**
     * The cast truncates the float result to whole pixels.
     */
    public static int dpToPx(Context context, float f) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, context.getResources().getDisplayMetrics());
    }
}
