/*
 * A ViewHolder whose findViewById caches each child lookup by id. Its chainable setters return
 * this and skip views that are missing or of the wrong type.
 */
package com.lk.superclub.views.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用 ViewHolder，缓存查找过的子 View，并提供设置文字、图片、显隐的便捷方法
 */
public class BaseRecyclerHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseRecyclerHolder(@NonNull View itemView) {
        super(itemView);
    }

    public View findViewById(int id) {
        View view = mViews.get(id);
        // A null lookup is stored but reads back as null, so missing ids are searched again on
        // every call.
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }

    public BaseRecyclerHolder text(int id, CharSequence text) {
        View view = findViewById(id);
        // Views that are not TextViews are left unchanged without any error.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public BaseRecyclerHolder image(int id, int resId) {
        View view = findViewById(id);
        // Same rule as text: only ImageViews get the resource.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        }
        return this;
    }

    public BaseRecyclerHolder visible(int id) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public BaseRecyclerHolder gone(int id) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        return this;
    }
}
