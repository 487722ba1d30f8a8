/*
 * Binds each draw record row: loads the avatar through the configured image engine with a default
 * icon, shows win or no-win status, ties the amount view's visibility to the win flag and formats
 * the prize.
 */
package com.beltavo.voicesdk.redenveloprain;

import android.widget.ImageView;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.model.RedEnvelopeRecordInfo;
import com.beltavo.voicesdk.R;

import java.util.List;

public class LuckyDrawRecordAdapter extends BaseQuickAdapter<RedEnvelopeRecordInfo, BaseViewHolder> {

    public LuckyDrawRecordAdapter(List<RedEnvelopeRecordInfo> data) {
        super(R.layout.item_lucky_draw_record_vs, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, RedEnvelopeRecordInfo item) {
        VoiceConfig.getInstance().getImageLoadEngine().load(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.irer_iv), R.mipmap.voice_sdk_def_icon);
        helper.setText(R.id.irer_tv_red_type_name, item.getTypeName());
        // An isWin of 1 is the only value treated as a win; any other value shows the not-won
        // text.
        helper.setText(R.id.irer_tv_status, item.getIsWin() == 1 ? "已中奖" : "未中奖");
        helper.setGone(R.id.irer_tv_amount, item.getIsWin() == 1);
        helper.setText(R.id.irer_tv_amount, String.format("+%s%s", item.getWinAmount(), item.getPrizeName()));
        helper.setText(R.id.irer_tv_date, item.getCreateTime());
        // Writes to the same view as the type name set above, so the row finally shows the user
        // name.
        helper.setText(R.id.irer_tv_red_type_name, item.getUserName());
    }
}
