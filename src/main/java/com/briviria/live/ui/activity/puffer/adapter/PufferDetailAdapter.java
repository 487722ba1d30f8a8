/*
 * Multi-type adapter for RecommendBean.InfoBean items that registers one item type, 1, mapped to
 * layout_empty. Its convert switches on the item type but has no cases, so rows show the inflated
 * layout unchanged.
 */
package com.briviria.live.ui.activity.puffer.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.RecommendBean;

import java.util.List;

public class PufferDetailAdapter extends BaseMultiItemQuickAdapter<RecommendBean.InfoBean, BaseViewHolder> {
    private Context mContext;

    public PufferDetailAdapter(List<RecommendBean.InfoBean> data, Context mContext){
        super(data);
        this.mContext = mContext;
        // Item types are registered in the constructor, right after the base adapter is built, so
        // the mapping exists before any row is created.
        initItemType();
    }


    protected void initItemType() {
        addItemType(1, R.layout.layout_empty);
    }


    @Override
    protected void convert(BaseViewHolder helper, RecommendBean.InfoBean item) {
        switch (item.getItemType()){

        }
    }



}
