/*
 * LinearLayoutManager subclass whose onLayoutChildren catches only IndexOutOfBoundsException. It
 * logs the message under the NoBugLayoutManager tag and returns, leaving that layout pass
 * incomplete; other exceptions still propagate.
 */
package com.briviria.live.ui.activity.live;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表数据在布局过程中被替换时 RecyclerView 会抛 IndexOutOfBoundsException，这里吞掉它，
 * 下一次布局按新数据重排。
 */
public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {

    public RecyclerViewNoBugLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("NoBugLayoutManager", "onLayoutChildren: " + e.getMessage());
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false turns off predictive item animations, so RecyclerView skips the
        // pre-layout pass those animations rely on.
        return false;
    }
}
