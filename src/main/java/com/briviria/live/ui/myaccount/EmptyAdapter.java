/*
 * Wraps another RecyclerView adapter and reports one item of its own view type while the wrapped
 * adapter is null or has zero items. In that case it inflates a placeholder layout and skips
 * binding. Otherwise it forwards view types, holder creation, binding and count to the wrapped
 * adapter unchanged.
 */
package com.briviria.live.ui.myaccount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.R;

/**
 * 包一层列表适配器：原列表为空时显示一条“暂无数据”，否则原样交给原适配器。
 */
public class EmptyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Marks the placeholder row. onCreateViewHolder creates the placeholder for any view type that
     * equals it.
     */
    private static final int TYPE_EMPTY = -1;

    private final RecyclerView.Adapter adapter;
    private final Context context;

    public EmptyAdapter(RecyclerView.Adapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    /**
     * Computed on every call, so the switch between placeholder and real rows follows the wrapped
     * adapter's current count.
     */
    private boolean isEmpty() {
        return adapter == null || adapter.getItemCount() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to the placeholder while empty. Otherwise positions pass straight
        // through.
        return isEmpty() ? TYPE_EMPTY : adapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_list_empty, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // placeholder view.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The placeholder has nothing to bind, and passing its holder to the wrapped adapter would
        // hand it a holder of the wrong type.
        if (!isEmpty()) {
            adapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 0 wrapped items gives a count of 1 (the placeholder); 3 wrapped items gives 3.
        return isEmpty() ? 1 : adapter.getItemCount();
    }
}
