/*
 * Insets every item by one pixel on each side, so neighboring grid cells have a two-pixel gap
 * between them.
 */
package com.briviria.live.ui.liveplayer.seat.mic;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MicroItemDecoration extends RecyclerView.ItemDecoration {


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.right = 1;
        outRect.bottom = 1;
        outRect.top = 1;
        outRect.left = 1;
    }

}
