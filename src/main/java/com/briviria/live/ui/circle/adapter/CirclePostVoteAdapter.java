/*
 * Binds vote options as single text rows: an option with an empty name is shown as a red "more
 * options" entry, and named options are shown in black.
 */
package com.briviria.live.ui.circle.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.SquareVoteInfo;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CirclePostVoteAdapter extends BaseQuickAdapter<SquareVoteInfo.VoteListBean, BaseViewHolder> {

    public CirclePostVoteAdapter(List<SquareVoteInfo.VoteListBean> list) {
        super(R.layout.item_vote, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SquareVoteInfo.VoteListBean item) {
        // The item layout's root view is itself the TextView, so itemView is cast directly.
        TextView tvText = (TextView) helper.itemView;
        // StringUtils.isEmpty treats both null and "" as empty, so either shows the more-options
        // entry.
        if (StringUtils.isEmpty(item.getName())) {
            tvText.setText("更多选项 >");
            tvText.setTextColor(Color.parseColor("#FF3434"));
        } else {
            tvText.setText(item.getName());
            tvText.setTextColor(Color.parseColor("#000000"));
        }
    }

}
