/*
 * Binds one row of a room's media playlist, picking the now-playing source by room type: type 2
 * rooms compare rows against the music player's current resource, and other rooms against the
 * video player's. The resulting selected flag gates both the swipe-to-delete menu and the animated
 * play-status icon. Taps on the delete button and on the content area are passed on through the
 * adapter's child-click listener.
 */
package com.beltavo.videosdk.adapter;

import android.widget.ImageView;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.helper.IconHelper;
import com.beltavo.voicebase.manage.MusicManager;
import com.beltavo.voicebase.manage.VideoRoomManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.MediaResourceInfo;
import com.beltavo.voicebase.widget.swipemenu.SwipeMenuLayout;
import com.beltavo.voicesdk.R;

import java.util.List;

public class RoomDetailsVideoListAdapter extends BaseQuickAdapter<MediaResourceInfo, BaseViewHolder> {

    public RoomDetailsVideoListAdapter(List<MediaResourceInfo> data) {
        super(R.layout.item_room_details_video_vs, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaResourceInfo item) {

        boolean isSelect;

        // Type 2 rooms play music, so the author line is shown. The playing item is found with
        // equals() on MusicManager's current resource, and the video manager is not consulted.
        if (VoiceRoomManage.getInstance().getRoomInfo().getType() == 2) {
            helper.setText(R.id.im_tv_author, item.getSinger());
            helper.setGone(R.id.im_tv_author, true);
            isSelect = item.equals(MusicManager.getInstance().getCurrentResourceInfo());
        } else {
            helper.setGone(R.id.im_tv_author, false);
            isSelect = item.equals(VideoRoomManager.getInstance().getCurrentResourceInfo());
        }

        boolean isHouseOwner = VoiceRoomManage.getInstance().isHouseOwner();
        SwipeMenuLayout sml = (SwipeMenuLayout) helper.itemView;
        // Swiping is allowed only for the house owner and never on the item that is playing, so
        // the current track cannot be swiped to its delete button.
        sml.setSwipeEnable(isHouseOwner && !isSelect);

        helper.addOnClickListener(R.id.irdv_bt_delete, R.id.irdv_layout_content);

        VoiceConfig.getInstance().getImageLoadEngine().load(mContext, item.getCover(), (ImageView) helper.getView(R.id.irdv_iv_cover),
                R.mipmap.voice_sdk_room_cover_placeholder);

        helper.setText(R.id.irdv_tv_name, item.getName());

        helper.setText(R.id.irdv_tv_duration, item.getDuration());

        // The status view is shown only on the selected row, and it receives the "playStatus" gif
        // with the live mipmap as placeholder.
        helper.setGone(R.id.irdv_iv_status, isSelect);
        VoiceConfig.getInstance().getImageLoadEngine().loadGifPlaceholder(mContext,
                IconHelper.getIconUrlByKey("playStatus"), (ImageView) helper.getView(R.id.irdv_iv_status),
                R.mipmap.voice_sdk_live);
    }
}
