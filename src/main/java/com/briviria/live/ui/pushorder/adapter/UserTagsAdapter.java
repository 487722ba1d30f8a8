/*
 * Binds a list of tag strings to rows of the given layout, setting each string on its tv_tag view,
 * so the layout must contain that id.
 */
package com.briviria.live.ui.pushorder.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;

import java.util.List;

/**
 * 达人擅长标签（文字标签列表）。
 */
public class UserTagsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public UserTagsAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tag, item);
    }
}
