/*
 * Shows one dot per page in the data list. The dot whose adapter position equals the selected
 * index gets the highlight drawable, and every other dot gets the plain one.
 */
package com.beltavo.voicesdk.adapter;

import com.beltavo.voicebase.widget.CustomBaseQuickAdapter;
import com.beltavo.voicesdk.R;
import com.chad2.library.adapter.base2.BaseViewHolder;

import java.util.List;

/**
 * 礼物分页的指示点，当前页高亮
 */
public class GiftPointAdapter extends CustomBaseQuickAdapter<Integer, BaseViewHolder> {

    private int selectPosition = 0;

    public GiftPointAdapter(List<Integer> data) {
        super(R.layout.item_gift_point_vs, data);
    }

    /**
     * Rebinds every row so the previously highlighted dot is cleared as well. For example, moving
     * from 0 to 2 repaints dot 0 plain and dot 2 highlighted.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setBackgroundRes(R.id.igp_point, helper.getAdapterPosition() == selectPosition
                ? R.drawable.shape_main_r15_vs : R.drawable.shape_ccc_r15_vs);
    }
}
