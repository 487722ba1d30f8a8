/*
 * Binds the clubs the user has joined and handles row taps itself, opening the anchor's live room
 * only when the item's live flag is 1.
 */
package com.briviria.live.ui.fansclub.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.FansGroupList;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.IntentStart;

import java.util.List;

/**
 * “我的粉丝团”：加入过的主播粉丝团，直播中的可点进直播间。
 */
public class MyFanGroupAdapter extends BaseQuickAdapter<FansGroupList.MyFansGroupListBean, BaseViewHolder> {

    public MyFanGroupAdapter(@Nullable List<FansGroupList.MyFansGroupListBean> data) {
        super(R.layout.item_my_fan_group, data);
        // The row listener is set in the constructor, so callers get live-room navigation without
        // wiring it; setting another item-click listener replaces this one.
        setOnItemClickListener((adapter, view, position) -> {
            FansGroupList.MyFansGroupListBean item = getItem(position);
            // A live flag of 1 is the only value treated as live, the same test that picks the 直播中
            // label in convert.
            if (item == null || item.getAnchorLiveFlag() != 1) {
                return;
            }
            // The 1 is passed unchanged on every tap; the other arguments come from the tapped
            // item.
            IntentStart.jumpLiveRoom(mContext, item.getLiveInputType(), 1, item.getTitle(), item.getPullm3u8(),
                    item.getAnchorId(), item.getCoverImage());
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, FansGroupList.MyFansGroupListBean item) {
        GlideUtil.setCircleImg(mContext, item.getAnchorImg(), (ImageView) helper.getView(R.id.imfg_icon));
        helper.setText(R.id.imfg_name, item.getUserName());
        helper.setText(R.id.imfg_group_name, item.getFansGroupName());
        // Example: a fans count of 35 shows as 粉丝35人.
        helper.setText(R.id.imfg_fans_count, String.format("粉丝%s人", item.getFansCount()));
        helper.setText(R.id.imfg_value, String.format("本月陪伴值%s", item.getCurrentMonthValue()));
        helper.setText(R.id.imfg_live, item.getAnchorLiveFlag() == 1 ? "直播中" : "未开播");
    }
}
