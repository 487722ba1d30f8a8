/*
 * Shifts every RecyclerView item after the first leftward by a fixed pixel amount, so neighbouring
 * items overlap.
 */
package com.briviria.live.ui.pushorder;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.base.MyApp;
import com.briviria.live.ui.liveplayer.view.DensityUtils;

public class OverlapItemDecoration extends RecyclerView.ItemDecoration {
    private int offset = DensityUtils.dip2px(MyApp.getInstance(), 10);

    public OverlapItemDecoration() {

    }

    public OverlapItemDecoration(int offset) {
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 keeps left 0; position 3 with offset 30 gets left -30 and slides 30px over
        // its neighbour. NO_POSITION (-1) also yields 0.
        outRect.left = parent.getChildAdapterPosition(view) > 0 ? -offset : 0;
    }
}
