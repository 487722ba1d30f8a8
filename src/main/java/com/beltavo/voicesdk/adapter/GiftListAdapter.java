/*
 * Binds the gift picker grid: icon, price with currency, name and an optional family-level badge.
 * Selected gifts get a highlight background and a count badge. The count is one adapter-wide value
 * set through setSelectCount, so every selected row shows the same number.
 */
package com.beltavo.voicesdk.adapter;

import android.widget.ImageView;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.model.GiftInfo;
import com.beltavo.voicesdk.R;

import java.util.List;

public class GiftListAdapter extends BaseQuickAdapter<GiftInfo, BaseViewHolder> {

    private int selectCount;

    /**
     * Only stores the value. The caller must refresh the adapter for rows already on screen to
     * show the new count.
     */
    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public GiftListAdapter(List<GiftInfo> list) {
        super(R.layout.item_gift_vs, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftInfo item) {
        // Both branches set the highlight and count views, because holders are recycled between
        // selected and unselected gifts.
        if (item.isSelect()) {
            helper.setVisible(R.id.igv_bg, true);
            helper.setVisible(R.id.igv_tv_count, true);
            helper.setText(R.id.igv_tv_count, String.valueOf(selectCount));
        } else {
            helper.setVisible(R.id.igv_tv_count, false);
            helper.setVisible(R.id.igv_bg, false);
        }
        //礼物图片
        VoiceConfig.getInstance().getImageLoadEngine().load(mContext, item.getGiftIcon(), (ImageView) helper.getView(R.id.igv_iv_gift_img), R.mipmap.voice_gift_normal_vs);
        //礼物金额
        helper.setText(R.id.igv_tv_coin, String.format("%s%s", item.getAmount(), item.getCurrency()));
        //礼物名称
        helper.setText(R.id.igv_tv_name, item.getGiftName());
        // The level badge is hidden for a null level and for the exact string "1". Any other value
        // is shown with a level suffix, e.g. "3" becomes "3" plus that suffix.
        if (item.getFamilyLevel() != null && !item.getFamilyLevel().equals("1")) {
            helper.setGone(R.id.familyGiftLevel,true);
            helper.setText(R.id.familyGiftLevel, item.getFamilyLevel()+"级");
        }else {
            helper.setGone(R.id.familyGiftLevel,false);
        }
    }


}
