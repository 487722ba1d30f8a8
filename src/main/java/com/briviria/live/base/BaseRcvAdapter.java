/*
 * RecyclerView adapter that passes view holder creation and binding to a subclass and takes the
 * item count from the subclass's list. A null list counts as zero items. The click listener is
 * only stored here; subclasses decide when to call it.
 */
package com.briviria.live.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 简单的 RecyclerView 适配器基类：子类给出数据列表、ViewHolder 与绑定
 */
public abstract class BaseRcvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored for subclasses, which call itemClick with the clicked position.
     */
    protected OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void itemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    protected Context getContext() {
        return null;
    }

    protected abstract List getObjectList();

    protected abstract RecyclerView.ViewHolder getItemViewHolder(int viewType);

    protected abstract void bindViewData(RecyclerView.ViewHolder holder, int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the view type reaches the subclass; the parent group is not passed on.
        return getItemViewHolder(viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewData(holder, position);
    }

    @Override
    public int getItemCount() {
        List list = getObjectList();
        return list == null ? 0 : list.size();
    }
}
