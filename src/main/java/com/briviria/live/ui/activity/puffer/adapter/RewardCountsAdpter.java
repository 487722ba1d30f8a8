/*
 * Shows reward amount strings as tags with a "宝石" suffix and tracks one selected position, which
 * gets the selected background and text color. setSelectedPosition redraws every row so the old
 * highlight clears, and getSelectedPositionValue reads the chosen amount back.
 */
package com.briviria.live.ui.activity.puffer.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;

import java.util.List;

public class RewardCountsAdpter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 means no selection.
     */
    private int selectedPosition = -1;

    public RewardCountsAdpter(List<String> data) {
        super(R.layout.view_reward_item, data);
    }

    public String getSelectedPositionValue() {
        // Returns null when nothing is selected or the stored index no longer fits the data, for
        // example index 5 after the list shrinks to 3 items.
        if (selectedPosition < 0 || selectedPosition >= getData().size()){
            return null;
        }else {
            return getData().get(selectedPosition);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvTags = helper.getView(R.id.tvTags);
        tvTags.setText(item + "宝石");
        if (selectedPosition == helper.getAdapterPosition()) {
            tvTags.setBackground(tvTags.getContext().getResources().getDrawable(R.drawable.shape_reward_selected));
            tvTags.setTextColor(Color.parseColor("#24B383"));
        } else {
            tvTags.setBackground(tvTags.getContext().getResources().getDrawable(R.drawable.shape_reward_unselected));
            tvTags.setTextColor(Color.parseColor("#79807E"));
        }
    }
}
