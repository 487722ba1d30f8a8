/*
 * Inflates one award row per string in the list. convert binds nothing, so every row shows the
 * layout exactly as inflated.
 */
package com.beltavo.voicesdk.adapter;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.voicesdk.R;

import java.util.List;

public class MyAwardAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public MyAwardAdapter(List<String> data) {
        super(R.layout.item_my_award_vs, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }


}
