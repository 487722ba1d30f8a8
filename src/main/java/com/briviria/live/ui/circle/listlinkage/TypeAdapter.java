/*
 * Drives the category column: one text row per category name, with a single checked row drawn
 * white and bold with its indicator line, and the rest grey. setChecked keeps the checked index
 * and its name together. setType maps a name coming from content scrolling onto an index and
 * scrolls this list so the checked row stays in view. Scrolling needs the adapter bound to a
 * RecyclerView with a LinearLayoutManager.
 */
package com.briviria.live.ui.circle.listlinkage;

import android.graphics.Typeface;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;

/**
 * 标题列表的适配器
 */
public class TypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first category is highlighted before any tap or scroll.
     */
    private int checked;
    /**
     * Null until the first setChecked call.
     */
    private String typeStr;

    public TypeAdapter() {
        super(R.layout.item_type);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        // The tag lets ListContainer read which category was tapped.
        helper.setText(R.id.tv_name, item).setTag(R.id.item_main, item);
        if (helper.getAdapterPosition() == checked) {
            helper.setBackgroundColor(R.id.item_main, 0xFFFFFFFF).setVisible(R.id.line, true)
                    .setTextColor(R.id.tv_name, 0xFF000000).setTypeface(R.id.tv_name, Typeface.DEFAULT_BOLD);
        } else {
            helper.setBackgroundColor(R.id.item_main, ContextCompat.getColor(mContext, R.color.color_F5F6F8)).setVisible(R.id.line, false)
                    .setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.color_7B7E85)).setTypeface(R.id.tv_name, Typeface.DEFAULT);
        }
    }

    public void setChecked(int n) {
        checked = n;
        typeStr = getData().get(n);
        // Both the old and the new checked row change look, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    public void setType(String type) {
        //为了保证每次记录bean缓存到typeStr后不会因为滑动不停地没必要的动画
        if (type.equals(typeStr)) return;
        for (int i = 0; i < getData().size(); i++) {
            String des = getData().get(i);
            if (des.equals(type) && i != checked) {
                setChecked(i);
                moveToPosition(i);
                break;
            }
        }
    }


    private void moveToPosition(int n) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();

        //粗略调整最后一项的位置
        if (getItemCount() > 5) lastItem -= 3;

        //然后区分情况
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            getRecyclerView().scrollToPosition(n);
        } else if (n > lastItem) {
            getRecyclerView().scrollToPosition(n);
            //滑动后再对刚好有点偏差的地方进行纠正，
            int m = n - linearLayoutManager.findFirstVisibleItemPosition();
            if (m >= 0 && m < getRecyclerView().getChildCount()) {
                //获取要置顶的项顶部离RecyclerView顶部的距离
                int top = getRecyclerView().getChildAt(m).getTop();
                //最后的移动
                getRecyclerView().smoothScrollBy(0, top);
            }
        }
    }
}
