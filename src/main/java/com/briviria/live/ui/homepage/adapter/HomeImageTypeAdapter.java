/*
 * Shows image category tabs with an icon and a name, highlighting the one whose id matches
 * currentTypeId. When no id is set, the first tab bound becomes selected. setCurrentType changes
 * the selection and redraws every tab. checkAndSetCurrentType moves the selection to the first tab
 * when the selected id is missing from a new list.
 */
package com.briviria.live.ui.homepage.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.HomeImageType;

import java.util.List;

public class HomeImageTypeAdapter extends BaseQuickAdapter<HomeImageType, BaseViewHolder> {

    //被点击的标签id
    private String currentTypeId = "";

    public HomeImageTypeAdapter() {
        super(R.layout.item_home_image_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeImageType item) {
        // Tabs without a name are not bound, so they cannot become selected by default.
        if (TextUtils.isEmpty(item.getTypeName())) return;
        // While no tab is selected, the first tab bound claims the selection, and tabs bound after
        // it compare against that id.
        if (TextUtils.isEmpty(currentTypeId)) currentTypeId = String.valueOf(item.getId());
        helper.setText(R.id.tvTitle, item.getTypeName());
        // Ids are compared as strings, so a numeric id 7 matches "7".
        if (currentTypeId.equals(String.valueOf(item.getId()))) {
            helper.setTextColor(R.id.tvTitle, Color.parseColor("#00BD7E"));
            helper.setVisible(R.id.line, true);
        } else {
            helper.setTextColor(R.id.tvTitle, Color.parseColor("#79807E"));
            helper.setGone(R.id.line, false);
        }
        Glide.with(mContext)
                .load(item.getTypeIcon())
                .placeholder(R.mipmap.icon_placeholder)
                .error(R.mipmap.icon_placeholder)
                .into((ImageView) helper.getView(R.id.ivImage));
    }

    public String getCurrentType() {
        return currentTypeId;
    }

    public void setCurrentType(String currentType) {
        this.currentTypeId = currentType;
        // Redraws every row because the previously selected tab also has to lose its highlight.
        notifyDataSetChanged();
    }

    /**
     * An empty or null list clears the selection. Otherwise the current id is kept if some tab in
     * the list has it, or else it moves to the first tab's id. This method does not notify the
     * adapter, so the highlight changes on the next bind.
     */
    public void checkAndSetCurrentType(List<HomeImageType> dataList) {
        if (dataList == null || dataList.size() <= 0) {
            currentTypeId = "";
            return;
        }
        boolean stillListed = false;
        for (HomeImageType item : dataList) {
            if (currentTypeId.equals(String.valueOf(item.getId()))) {
                stillListed=true;
                break;
            }
        }
        if(!stillListed) currentTypeId = String.valueOf(dataList.get(0).getId());
    }

}
