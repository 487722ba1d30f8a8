/*
 * Binds each fans club member to one row, with no click handling of its own.
 */
package com.briviria.live.ui.fansclub.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.FansClubMemberInfo;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.GlideUtil;

import java.util.List;

/**
 * 粉丝团成员列表的一行：头像、昵称、粉丝团等级、本月陪伴值。
 */
public class FansClubMemberAdapter extends BaseQuickAdapter<FansClubMemberInfo.FansMemberInfo, BaseViewHolder> {

    public FansClubMemberAdapter(@Nullable List<FansClubMemberInfo.FansMemberInfo> data) {
        super(R.layout.item_fans_club_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansClubMemberInfo.FansMemberInfo item) {
        GlideUtil.setCircleImg(mContext, item.getMemberImg(), (ImageView) helper.getView(R.id.ifcm_item_icon));
        helper.setText(R.id.ifcm_item_name, item.getMemberName());
        // The club level is shown as a plain number. The user level next to it becomes an icon
        // chosen by CommonUtils.getLevelIcon.
        helper.setText(R.id.ifcm_item_level, String.valueOf(item.getMemberLevel()));
        helper.setImageResource(R.id.ifcm_item_user_level, CommonUtils.getLevelIcon(item.getUserLevel()));
        // The value is inserted with %s, so it prints exactly as the getter returns it; e.g. 120
        // gives 本月陪伴值120.
        helper.setText(R.id.ifcm_item_value, String.format("本月陪伴值%s", item.getCurrentMonthValue()));
    }
}
