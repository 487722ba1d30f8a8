/*
 * Binds a room card for a list of friends' rooms. Each card holds a horizontal nested list of user
 * avatars, the owner's avatar and name, the cover, title, member count and a room-type label. For
 * the chatting type it also shows the current song. A single tap on the nested list joins that
 * room through VoiceRoomManage, while the join button and cover are left to the adapter's
 * child-click listener. The nested list and its adapter are created once per recycled holder and
 * refreshed with setNewData on later binds.
 */
package com.beltavo.voicesdk.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.voicebase.config.ImageLoadEngine;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.helper.IconHelper;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.VoiceRoomListInfo;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.widget.CustomBaseQuickAdapter;
import com.beltavo.voicebase.widget.OverlapItemDecoration;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.view.UserNameView;

import java.util.List;

public class FriendsRoomAdapter extends CustomBaseQuickAdapter<VoiceRoomListInfo, BaseViewHolder> {


    public FriendsRoomAdapter(List<VoiceRoomListInfo> data) {
        super(R.layout.item_friends_room_vs, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceRoomListInfo item) {
        //麦位列表
        RecyclerView userRlv = helper.getView(R.id.ivrv_user_rlv);
        // Setup happens only while the nested list has no adapter. Running addItemDecoration on
        // every bind would stack another overlap decoration each time the holder is reused.
        if (userRlv.getAdapter() == null) {
            userRlv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            userRlv.addItemDecoration(new OverlapItemDecoration(SizeUtils.dp2px(6)));
            userRlv.setAdapter(new UserIconAdapter(item.users));
        }else {
            ((UserIconAdapter) userRlv.getAdapter()).setNewData(item.users);
        }
        // The item is resolved from the holder's current position at touch time, not from the
        // bound item, because the holder may have been rebound since. Only a single tap calls
        // joinVoiceRoom; scrolls and other gestures do not. id must parse as an
        // int. Returning false leaves the touch to the list.
        GestureDetector tapDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                VoiceRoomListInfo dataBean = getItem(helper.getLayoutPosition());
                VoiceRoomManage.getInstance().joinVoiceRoom(mContext, dataBean.type, Integer.parseInt(dataBean.id));
                return true;
            }
        });
        // setOnTouchListener replaces the listener from the previous bind, so only the newest
        // detector is active for a recycled holder.
        userRlv.setOnTouchListener((v, event) -> {
            tapDetector.onTouchEvent(event);
            return false;
        });

        ImageLoadEngine imageLoadEngine = VoiceConfig.getInstance().getImageLoadEngine();

        //音乐池图标
        imageLoadEngine.load(mContext, IconHelper.getIconUrlByKey("setMusic"), (ImageView) helper.getView(R.id.ivrv_iv_set_music), R.mipmap.voice_sdk_music_small_red);

        // homeOwner is dereferenced without a check, so every item must carry one.
        VoiceRoomListInfo.HomeOwnerBean homeOwner = item.homeOwner;
        //房主头像
        imageLoadEngine.load(mContext, homeOwner.avatar, (ImageView) helper.getView(R.id.ifrv_iv_user_icon), R.mipmap.voice_sdk_def_icon);
        //房间封面
        imageLoadEngine.load(mContext, item.pcBackGroundImgUrl, (ImageView) helper.getView(R.id.ifrv_iv_cover), R.mipmap.voice_sdk_horizontal_cover_def);
        ((UserNameView) helper.getView(R.id.ifrv_user_name)).updateUI(homeOwner.userName, homeOwner.showLevel);

        //房间名称
        helper.setText(R.id.ivrv_tv_title, item.title);
        //房间人数
        helper.setText(R.id.ivrv_tv_count, String.format("%s人已加入", item.enterNum));
        //参加
        helper.addOnClickListener(R.id.ifrv_bt_join, R.id.ivrv_cover);


        // The music row is hidden first so a recycled holder does not keep it. It is shown again
        // only for type 2 with a non-null playing library.
        helper.setGone(R.id.ivrv_layout_music, false);
        //房间类型
        if (item.type == 1) {
            helper.setImageResource(R.id.ivrv_iv_room_type, R.mipmap.voice_sdk_public_kang_normal);
            helper.setText(R.id.ivrv_tv_room_type, "一起看");
        } else if (item.type == 2) {
            helper.setImageResource(R.id.ivrv_iv_room_type, R.mipmap.voice_sdk_public_liao_normal);
            helper.setText(R.id.ivrv_tv_room_type, "一起聊");
            if (item.playIngusicLibrary != null) {
                helper.setGone(R.id.ivrv_layout_music, true);
                helper.setText(R.id.ivrv_tv_music_name, item.playIngusicLibrary.getName());
                // A TextView must be selected before marquee text scrolls.
                helper.getView(R.id.ivrv_tv_music_name).setSelected(true);
            }
        } else {
            helper.setImageResource(R.id.ivrv_iv_room_type, R.mipmap.voice_sdk_public_ting_normal);
            helper.setText(R.id.ivrv_tv_room_type, "一起听");
        }

    }


}
