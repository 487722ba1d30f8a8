/*
 * A RecyclerView adapter with a single layout that holds its own list: refresh replaces the list
 * and loadMore appends to it. Each bind wires the item click, then hands the item to the protected
 * onBindViewHolder hook that subclasses fill in.
 */
package com.lk.superclub.views.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单布局的通用 RecyclerView 适配器：refresh 替换数据，loadMore 追加数据。
 * 条目点击沿用 AdapterView.OnItemClickListener，parent 传 null。
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {

    /**
     * The adapter owns this list, and getData returns the list itself, so outside edits need
     * notifyListDataSetChanged.
     */
    protected final List<T> mData = new ArrayList<>();
    protected final int mLayoutId;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public BaseRecyclerAdapter(int layoutId) {
        this.mLayoutId = layoutId;
    }

    public void refresh(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void loadMore(List<T> data) {
        // Null or empty pages are ignored, so no empty insert notification is sent.
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(data);
        // For example, with 10 rows plus 5 new ones, rows 10 to 14 are announced as inserted.
        notifyItemRangeInserted(start, data.size());
    }

    /**
     * 数据在外部被改动后（同一个列表对象），整体刷新
     */
    public void notifyListDataSetChanged() {
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        if (position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        return new BaseRecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
        // The position is captured at bind time, using the adapter position when the holder has
        // one. The click reports it with getItemId, which is NO_ID unless overridden.
        final int pos = holder.getAdapterPosition() == RecyclerView.NO_POSITION ? position : holder.getAdapterPosition();
        // If no listener is set at bind time, no click handler is attached, so rows bound earlier
        // get one only when they are rebound.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v ->
                    mOnItemClickListener.onItemClick(null, v, pos, getItemId(pos)));
        }
        onBindViewHolder(holder, getItem(position), position);
    }

    /**
     * 子类在此绑定数据
     */
    protected void onBindViewHolder(BaseRecyclerHolder holder, T item, int position) {
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
