/*
 * Shows hot topics as a list of at most six rows, each with a title and a hot badge for
 * recommended topics. Tapping a row opens that topic's details. The host replaces the whole list
 * through setListItems, which redraws every row.
 */
package com.briviria.live.ui.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.R;
import com.briviria.live.modle.TopicHotInfoBean;
import com.briviria.live.utils.IntentStart;

import java.util.ArrayList;
import java.util.List;

public class CircleTopicAdapter extends RecyclerView.Adapter<CircleTopicAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Starts as an empty list so getItemCount works before setListItems is called. setListItems
     * keeps the list it is passed rather than a copy.
     */
    private List<TopicHotInfoBean.TopicHotInfo> listItems = new ArrayList<>();

    public CircleTopicAdapter(Context mContext) {

        this.mContext = mContext;
    }

    public void setListItems(List<TopicHotInfoBean.TopicHotInfo> listItems) {
        this.listItems = listItems;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_circle_topic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final TopicHotInfoBean.TopicHotInfo mInfo = listItems.get(position);
        holder.title.setText(mInfo.getTopicTitle());
        // The hot badge is hidden only when isRecommend is 0; any other value shows it.
        if (mInfo.getIsRecommend() == 0) {
            holder.hot.setVisibility(View.GONE);
        } else {
            holder.hot.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(view -> {
            // The entry is looked up by the bind-time position when the click happens.
            IntentStart.toHotTopicDetails(mContext, listItems.get(position).getTopicId());

        });
    }

    @Override
    public int getItemCount() {
        // Caps the rows at six: 10 topics show the first 6, and 4 topics show all 4.
        return Math.min(listItems.size(), 6);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The views are found once per holder, so binding does not search the view tree again.
         */
        TextView title, hot;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            hot = itemView.findViewById(R.id.hot);
        }

    }
}
