/*
 * Fills item_fansgroup rows from fan group entries, showing the anchor avatar with a live marker,
 * the user and group names, the fan count and the monthly companion value. When anchorLiveFlag is
 * 1, tapping the row opens that anchor's live room through IntentStart.jumpLiveRoom.
 */
package com.briviria.live.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.FansGroupList;
import com.briviria.live.ui.fansclub.views.UserIconView;
import com.briviria.live.utils.IntentStart;

import java.util.List;

public class FansGroupListAdapter extends BaseQuickAdapter<FansGroupList.MyFansGroupListBean, BaseViewHolder> {
    public FansGroupListAdapter(@Nullable List data) {
        super(R.layout.item_fansgroup, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansGroupList.MyFansGroupListBean item) {
        UserIconView userIconView = helper.getView(R.id.fg_iv_user_icon);
        userIconView.updateUI(item.getAnchorImg(), item.getAnchorLiveFlag() == 1);

        helper.setText(R.id.fg_tv_user_name, item.getUserName());
        helper.setText(R.id.fg_tv_fans_club_name, item.getFansGroupName());
        helper.setText(R.id.fg_tv_fans_num, String.format("粉丝守护:%s", item.getFansCount()));
        helper.setText(R.id.fg_tv_attend_num, String.format("本月陪伴值:%s", item.getCurrentMonthValue()));

        if (item.getAnchorLiveFlag() == 1) {
            helper.itemView.setOnClickListener(v -> IntentStart.jumpLiveRoom(mContext, item.getLiveInputType(), 1, item.getTitle(), item.getPullm3u8(), item.getAnchorId(), item.getCoverImage()));
        } else {
            // Rows are recycled, so the click is cleared here; otherwise an offline anchor's row
            // would keep a live row's jump.
            helper.itemView.setOnClickListener(null);
        }
    }
}
