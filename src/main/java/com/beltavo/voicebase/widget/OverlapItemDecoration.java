/*
 * Pulls every item after the first left by overlap pixels through a negative left offset, so
 * neighbors overlap, while the first item keeps its normal place.
 */
package com.beltavo.voicebase.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向头像叠放：除第一个外每个 item 向左压 overlap
 */
public class OverlapItemDecoration extends RecyclerView.ItemDecoration {

    private final int overlap;

    public OverlapItemDecoration(int overlap) {
        this.overlap = overlap;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Position 0 and views with no position (-1) are both left without an offset.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = -overlap;
        }
    }
}
