// Stand-in for the app maker's library "bear": SmartRecyclerAdapter (RecyclerView adapter over a list).
package com.sunsta.bear.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sunsta.bear.listener.OnSmartClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class SmartRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected List<T> data;
    private OnSmartClickListener<Integer> onItemClickListener;

    public SmartRecyclerAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected View getInflaterView(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    protected String getString(int resId) {
        return mContext.getString(resId);
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public List<T> getData() {
        return data;
    }

    /** Replaces the list and redraws. */
    public void notifyDataSetChanged(List<T> data) {
        setData(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnSmartClickListener<Integer> listener) {
        this.onItemClickListener = listener;
    }

    /** A click on {@code view} reports {@code position} to the item click listener. */
    protected void enableItemClick(View view, int position) {
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onSmartClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
