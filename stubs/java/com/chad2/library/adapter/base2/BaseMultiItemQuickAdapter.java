// Stand-in for the renamed copy of BaseRecyclerViewAdapterHelper 2.x (chad2): BaseMultiItemQuickAdapter, on the chad type-to-layout support.
package com.chad2.library.adapter.base2;

import com.chad2.library.adapter.base2.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected void addItemType(int type, int layoutResId) {
        super.addItemType(type, layoutResId);
    }
}
