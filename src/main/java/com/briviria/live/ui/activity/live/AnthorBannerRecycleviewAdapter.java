/*
 * Binds ranking banner entries into rows of item_anthor_rank_banner: the avatar is loaded through
 * GlideUtil with a placeholder, the nickname is set, and an info line is chosen by the type passed
 * to the constructor. A medal and a head background are chosen by the row's position in the
 * adapter.
 */
package com.briviria.live.ui.activity.live;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.ui.activity.live.bean.AnthorBannerItem;
import com.briviria.live.utils.GlideUtil;

import java.util.List;

public class AnthorBannerRecycleviewAdapter extends BaseQuickAdapter<AnthorBannerItem, BaseViewHolder> {
    Context context;
    private int type;

    public int getType() {
        return type;
    }

    public AnthorBannerRecycleviewAdapter(List<AnthorBannerItem> data, Context context, int type) {
        super(R.layout.item_anthor_rank_banner, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AnthorBannerItem item) {
        //获取ImageView
        ImageView ivHead = helper.getView(R.id.ivHead);
        GlideUtil.setImg(context, item.getAvatar(), ivHead, R.mipmap.icon_placeholder);
        //字符串填充
        helper.setText(R.id.tvName, item.getNickname());
        // Type 0 shows the fan count, type 1 shows the gem count, and any other value shows the
        // guard team total.
        if (type == 0) {
            helper.setText(R.id.tvInfo, item.getFansNumStr() + "粉丝");
        } else if (type == 1) {
            helper.setText(R.id.tvInfo, item.getDiamondsStr() + "宝石");
        } else {
            helper.setText(R.id.tvInfo, "守护:" + item.getTeamMemberTotal());
        }
        // Position 0 gets rank_king1 on a color_FFD68D background and position 1 gets rank_king2
        // on color_CECECE. Every other position gets rank_king3 on color_DB9849, including index 3
        // and beyond, and also the -1 that RecyclerView reports for a detached holder.
        int adapterPosition = helper.getAdapterPosition();
        if (adapterPosition == 0) {
            helper.setImageResource(R.id.ivposition, R.mipmap.rank_king1);
            helper.setImageResource(R.id.ivHeadBg, R.color.color_FFD68D);
        } else if (adapterPosition == 1) {
            helper.setImageResource(R.id.ivposition, R.mipmap.rank_king2);
            helper.setImageResource(R.id.ivHeadBg, R.color.color_CECECE);
        } else {
            helper.setImageResource(R.id.ivposition, R.mipmap.rank_king3);
            helper.setImageResource(R.id.ivHeadBg, R.color.color_DB9849);
        }
    }
}
