/*
 * Binds one short string per row to a single label. Each of three known outcome codes becomes a
 * one-character mark with its own background, and the label is hidden for anything else.
 */
package com.briviria.live.ui.activity.puffer.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;

import java.util.List;

public class HeadViewRecordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HeadViewRecordAdapter(List<String> data) {
        super(R.layout.item_programme2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Putting the constant first in equals means a null item is handled like an unknown one
        // and reaches the final branch.
        if ("win".equals(item)) {
            helper.getView(R.id.tv_programme).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_programme, "红");
            helper.getView(R.id.tv_programme).setBackground(mContext.getDrawable(R.drawable.shape_programme_win));
        } else if ("lose".equals(item)) {
            helper.getView(R.id.tv_programme).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_programme, "黑");
            helper.getView(R.id.tv_programme).setBackground(mContext.getDrawable(R.drawable.shape_programme_loss));
        } else if ("draw".equals(item)) {
            helper.getView(R.id.tv_programme).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_programme, "平");
            helper.getView(R.id.tv_programme).setBackground(mContext.getDrawable(R.drawable.shape_programme_draw));
        } else {
            // GONE rather than INVISIBLE, so an unrecognised item takes no space; every branch
            // sets visibility, so reused rows never keep a stale state.
            helper.getView(R.id.tv_programme).setVisibility(View.GONE);
        }
    }
}
