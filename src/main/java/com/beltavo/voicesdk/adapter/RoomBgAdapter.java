/*
 * Binds room background resources in one of three modes chosen by the type passed at construction.
 * Mode 0 lists owned backgrounds and marks the one the current room uses. Mode 1 lists backgrounds
 * for sale with duration, price and a buy or gift button. Any other value lists items by their own
 * usage state. Room and owner state is read from the VoiceRoomManage singleton on every bind, and
 * the button click is registered in every mode for the host's child-click listener.
 */
package com.beltavo.voicesdk.adapter;

import android.widget.ImageView;

import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.helper.ConfigHelper;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.ResourceInfo;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.utils.ColorUtil;
import com.beltavo.voicebase.widget.CustomBaseQuickAdapter;
import com.beltavo.voicesdk.R;

import java.util.List;

/**
 * 背景适配器
 */
public class RoomBgAdapter extends CustomBaseQuickAdapter<ResourceInfo, BaseViewHolder> {
    /**
     * Fixed for the adapter's lifetime; it selects which branch of convert runs.
     */
    private int type;//0已售 1可售

    public RoomBgAdapter(List<ResourceInfo> data, int type) {
        super(R.layout.item_room_bg_vs, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceInfo item) {
        VoiceConfig.getInstance().getImageLoadEngine().load(mContext, item.getUrl(), (ImageView) helper.getView(R.id.irb_iv_cover),R.mipmap.voice_sdk_room_cover_placeholder);
        helper.setText(R.id.irb_tv_name, item.getName());
        // Reset to gray on every bind because the third mode can color it with the main color.
        helper.setTextColor(R.id.irbv_tv_duration, ColorUtil.getColor(R.color.voice_sdk_gray_99));
        if (type == 0) {
            helper.setGone(R.id.irbv_tv_duration, false);
            helper.setGone(R.id.irbv_tv_price, false);
            helper.setGone(R.id.irbv_bt_buy, false);
            VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
            // The room's background id is turned into a string before the comparison, so id 12
            // matches an item id of "12"; without room info the label stays hidden.
            if (roomInfo != null && String.valueOf(roomInfo.getBackGroundImgId()).equals(item.getId())) {
                helper.setGone(R.id.irb_tv_effect, true);
                helper.setText(R.id.irb_tv_effect,"使用中");
            } else {
                helper.setGone(R.id.irb_tv_effect, false);
            }
        } else {
            if (type == 1) {
                helper.setGone(R.id.irb_tv_effect, false);
                helper.setGone(R.id.irbv_tv_duration, true);
                helper.setGone(R.id.irbv_tv_price, true);
                helper.setGone(R.id.irbv_bt_buy, true);

                // A positive aging is shown in days, so 30 gives "使用时效:30天"; zero or a negative
                // value is shown as permanent.
                if (item.getAging() > 0) {
                    helper.setText(R.id.irbv_tv_duration, String.format("使用时效:%s天", item.getAging()));

                } else {
                    helper.setText(R.id.irbv_tv_duration, "永久有效");
                }

                // Amount and currency are joined with no space between them.
                helper.setText(R.id.irbv_tv_price, String.format("%s%s", item.getAmount(), ConfigHelper.getPlatformInfo().getCurrency()));

                // The owner sees the buy label; any other user sees the gift-to-owner label.
                helper.setText(R.id.irbv_bt_buy, VoiceRoomManage.getInstance().isHouseOwner() ? "购买" : "赠送房主");

            } else {

                // The label appears when the item is in use or active; isActive 1 selects "使用中",
                // otherwise "生效中".
                helper.setGone(R.id.irb_tv_effect, item.getUseStatus() == 1 || item.getIsActive() == 1);

                helper.setText(R.id.irb_tv_effect, item.getIsActive() == 1 ? "使用中" : "生效中");

                helper.setGone(R.id.irbv_tv_duration, true);

                helper.setGone(R.id.irbv_tv_price, false);


                // The owner never sees the button in this mode; other users see the gift button
                // only for unused items.
                if (VoiceRoomManage.getInstance().isHouseOwner()) {
                    helper.setGone(R.id.irbv_bt_buy, false);
                } else {
                    helper.setGone(R.id.irbv_bt_buy, item.getUseStatus() == 0);
                    helper.setText(R.id.irbv_bt_buy, "赠送房主");
                }

                // Unused items show their expiry length in days, or permanent when it is zero or
                // less; in-use items show the remaining time in the main color.
                if (item.getUseStatus() == 0) {//未使用
                    if (item.getExpiryDate() > 0) {
                        helper.setText(R.id.irbv_tv_duration, String.format("使用时效:%s天", item.getExpiryDate()));
                    } else {
                        helper.setText(R.id.irbv_tv_duration, "永久有效");
                    }

                    helper.setTextColor(R.id.irbv_tv_duration, ColorUtil.getColor(R.color.voice_sdk_gray_99));

                } else {//使用中
                    helper.setTextColor(R.id.irbv_tv_duration, ColorUtil.getColor(R.color.voice_sdk_main_color));
                    helper.setText(R.id.irbv_tv_duration, "剩余时间:" + item.getUseEndTimeStr());
                }
            }
        }
        // Registered in every mode; when the button is hidden it simply receives no taps.
        helper.addOnClickListener(R.id.irbv_bt_buy);

    }


}
