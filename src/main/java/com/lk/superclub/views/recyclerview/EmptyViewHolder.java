/*
 * Marks the placeholder row, so adapters can tell it apart by type when binding.
 */
package com.lk.superclub.views.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 列表为空时显示的占位 ViewHolder
 */
public class EmptyViewHolder extends BaseRecyclerHolder {

    public EmptyViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
