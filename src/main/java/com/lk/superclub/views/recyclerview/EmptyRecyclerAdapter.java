/*
 * Shows one placeholder row while the list is empty and the parent's rows otherwise. The count of
 * one, the -1 view type, the placeholder holder and its bind all depend on mData being empty.
 */
package com.lk.superclub.views.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.supperclub.lib_chatroom.R;

/**
 * 无数据时显示一条空视图的适配器。空视图绑定时 holder 为 EmptyViewHolder，item 为 null。
 */
public class EmptyRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {

    private static final int VIEW_TYPE_EMPTY = -1;

    public EmptyRecyclerAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public int getItemViewType(int position) {
        // Every real row uses the parent's view type, so data rows keep the single layout.
        if (mData.isEmpty()) {
            return VIEW_TYPE_EMPTY;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_empty_lk, parent, false);
            return new EmptyViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            // Subclass hooks must accept a null item and can recognise this case by the holder
            // type; no click listener is attached here.
            onBindViewHolder(holder, null, position);
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mData.isEmpty() ? 1 : mData.size();
    }
}
