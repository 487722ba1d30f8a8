/*
 * Binds each owned prop to a backpack grid cell: it loads the cover, shows the alias, shows a
 * remaining-time or validity text, shows a status tag and marks the selected cell with a rounded
 * background. Every view is written in both branches, so recycled cells keep no state from an
 * earlier item.
 */
package com.beltavo.voicesdk.adapter;

import android.graphics.Color;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.model.PropInfo;
import com.beltavo.voicesdk.R;

import java.util.List;

public class BackpackAdapter extends BaseQuickAdapter<PropInfo, BaseViewHolder> {

    public BackpackAdapter(List<PropInfo> data) {
        super(R.layout.item_backpack_vs, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropInfo item) {
        VoiceConfig.getInstance().getImageLoadEngine().load(mContext,item.getImgUrlByType(), helper.getView(R.id.ibv_iv_cover), R.mipmap.voice_sdk_room_cover_placeholder);
        helper.setText(R.id.ibv_tv_name, item.getNameAlias());
        // A prop in use (useStatus 1) shows the remaining time; otherwise it shows the validity
        // length in days.
        if (item.getUseStatus() == 1) {
            helper.setText(R.id.ibv_tv_time, "剩余:" + item.getUseEndTimeStr());
        } else {
            String days = String.format("%s天", item.getExpiryDate());
            // An expiryDate of zero or less replaces the day count with the permanent label; 7
            // gives "7天".
            days = item.getExpiryDate() <= 0 ? "永久有效" : days;
            helper.setText(R.id.ibv_tv_time, days);
        }
        //道具卡不需要使用中的标签
        if (item.getType() == 6) {
            helper.setGone(R.id.ibv_tv_status, false);
        } else {
            // The status flag is true when the prop is in use or active; prop type 6 always passes
            // false.
            helper.setGone(R.id.ibv_tv_status, item.getUseStatus() == 1 || item.getIsActive() == 1);
        }
        String useStatus="生效中";
        // isActive takes priority for the label text, so a prop that is both in use and active
        // reads "使用中".
        if(item.getIsActive() == 1){
            useStatus="使用中";
        }
        helper.setText(R.id.ibv_tv_status, useStatus);
        if (item.isSelect()) {
            helper.itemView.setBackgroundResource(R.drawable.shape_white_r10_white_a10_vs);
        } else {
            helper.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

}
