/*
 * Shows a fixed array of event names as a RecyclerView list in which each row can be toggled on
 * and off. The selection lives in a map from row position to that row's name. A click adds or
 * removes the entry, rebinds every row so the selected state is redrawn, then tells the optional
 * listener. Callers read or replace the selection through getSelectMap and setSelectMap.
 */
package com.briviria.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;

import java.util.HashMap;
import java.util.Map;

public class SportingEventsAdapter extends RecyclerView.Adapter<SportingEventsAdapter.MyViewHolder> {
    private final Context mContext;
    private final String[] mlist;
    /**
     * Keys are adapter positions and values are the names at those positions, so a key is present
     * exactly while its row is selected.
     */
    private Map<Integer,String> selectMap = new HashMap<>();

    private OnItemListener onItemListener = null;

    public SportingEventsAdapter(Context context, String[] list) {
        this.mContext = context;
        this.mlist = list;

        selectMap.clear();
    }

    /**
     * Returns the field itself rather than a copy, so later clicks keep changing the map the
     * caller holds.
     */
    public Map<Integer, String> getSelectMap() {
        return selectMap;
    }

    /**
     * After this call, clicks toggle entries in the given map itself.
     */
    public void setSelectMap(Map<Integer, String> selectMap) {
        this.selectMap = selectMap;
    }

    @Override
    public int getItemCount() {
        return mlist.length;
    }

    @NonNull
    @Override
    public SportingEventsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sporting_events, parent, false);
        return new SportingEventsAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SportingEventsAdapter.MyViewHolder holder, final int position) {
            holder.TvSportingEvents.setText(mlist[position]);

            // Both states are set because holders are reused; a row bound into a holder that last
            // showed a selected row would otherwise keep its highlight.
            if (selectMap.containsKey(position)) {
                holder.TvSportingEvents.setSelected(true);
            }else {
                holder.TvSportingEvents.setSelected(false);
            }

        // Toggle the selection of this item and notify the listener
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectMap.containsKey(position)) {
                    selectMap.remove(position);
                }else {
                    selectMap.put(position,mlist[position]);
                }
                // A full refresh rebinds every visible row, which reapplies setSelected from the
                // updated map.
                notifyDataSetChanged();
                if (onItemListener != null) {
                    onItemListener.onItemClick(view, position);
                }
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView TvSportingEvents;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }

    }

    public void addOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public interface OnItemListener {
        void onItemClick(View view, int position);
    }
}
