/*
 * Binds the requested-song list against the shared MusicManager and VoiceRoomManage singletons,
 * reading them again on every bind. The row equal to the current resource gets the main color and
 * the option button. Swiping follows the house-owner check, and three child views report clicks to
 * whoever owns the adapter.
 */
package com.beltavo.voicesdk.adapter;

import com.beltavo.voicebase.manage.MusicManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.MediaResourceInfo;
import com.beltavo.voicebase.utils.ColorUtil;
import com.beltavo.voicebase.widget.CustomBaseQuickAdapter;
import com.beltavo.voicebase.widget.swipemenu.SwipeMenuLayout;
import com.beltavo.voicesdk.R;
import com.chad2.library.adapter.base2.BaseViewHolder;

import java.util.List;

/**
 * 已点歌曲：当前播放的高亮并显示播放/暂停，房主左滑可删除
 */
public class MusicListAdapter extends CustomBaseQuickAdapter<MediaResourceInfo, BaseViewHolder> {

    public MusicListAdapter(List<MediaResourceInfo> data) {
        super(R.layout.item_music_vs, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaResourceInfo item) {
        boolean isCurrent = item.equals(MusicManager.getInstance().getCurrentResourceInfo());
        helper.setText(R.id.imv_tv_name, item.getName());
        helper.setText(R.id.imv_tv_singer, item.getSinger());
        helper.setTextColor(R.id.imv_tv_name, ColorUtil.getColor(isCurrent ? R.color.voice_sdk_main_color : R.color.white));
        // The option button is visible only on the current row. Its label follows MusicManager's
        // playing flag at bind time, so rows have to be rebound for the label to change after
        // playback starts or stops.
        helper.setGone(R.id.im_bt_option, isCurrent);
        helper.setText(R.id.im_bt_option, MusicManager.getInstance().isPlaying() ? "暂停" : "播放");
        ((SwipeMenuLayout) helper.itemView).setSwipeEnable(VoiceRoomManage.getInstance().isHouseOwner());
        // Clicks on the option, delete and content views go to the adapter's item-child click
        // listener, which tells them apart by view id.
        helper.addOnClickListener(R.id.im_bt_option);
        helper.addOnClickListener(R.id.imv_bt_delete);
        helper.addOnClickListener(R.id.imv_layout_content);
    }
}
