/*
 * Adapts the banner library's four-argument bind call to a five-argument one. The new call passes
 * the holder's adapter position as well as the data index.
 */
package com.briviria.live.ui.banner.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 轮播适配器基类：绑定时同时给出适配器中的位置与数据下标
 */
public abstract class BaseBannerAdapter<T, VH extends RecyclerView.ViewHolder> extends BannerAdapter<T, VH> {

    public BaseBannerAdapter(List<T> datas) {
        super(datas);
    }

    @Override
    public final void onBindView(VH holder, T data, int position, int size) {
        // Final, so subclasses implement only the abstract overload. The library's position
        // becomes dataPosition, and holder.getAdapterPosition() becomes position.
        onBindView(holder, data, holder.getAdapterPosition(), size, position);
    }

    /**
     * @param position     适配器中的位置（含循环时首尾补位）
     * @param size         数据条数
     * @param dataPosition 数据下标
     */
    public abstract void onBindView(VH holder, T data, int position, int size, int dataPosition);
}
