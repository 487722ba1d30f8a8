/*
 * Binds each icon record to a list row: the cover image loaded with a placeholder, the team name,
 * the type name and an in-use tag.
 */
package com.briviria.live.ui.icolist;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.utils.GlideUtil;

import java.util.List;

public class UserIcoAdapter extends BaseQuickAdapter<UserIcoData, BaseViewHolder> {


    public UserIcoAdapter(List<UserIcoData> data) {
        super(R.layout.item_user_ico, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserIcoData data) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        GlideUtil.setImg(iv_cover.getContext(), data.getIconUrl(), iv_cover, R.mipmap.icon_placeholder);
        // Both branches set tvState, so a recycled row never keeps the tag from the item it showed
        // before.
        if (data.isUsing()) {
            helper.setVisible(R.id.tvState, true);
        } else {
            helper.setGone(R.id.tvState, false);
        }
        helper.setText(R.id.tvTeamName, data.getTeamName());
        helper.setText(R.id.tvMatchName, data.getTypeName());
    }
}
