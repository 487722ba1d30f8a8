/*
 * Binds each VoiceRoomListInfo to a room card: title, background cover, animated play-status icon,
 * visitor count, room icon, a horizontal strip of overlapping user avatars and a type badge whose
 * label and icon depend on the room type. Each row holds its own nested RecyclerView, whose
 * adapter is built once per view holder and then only refilled. The music bar is hidden on every
 * bind because holders are recycled.
 */
package com.beltavo.voicesdk.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.voicebase.config.ImageLoadEngine;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.helper.IconHelper;
import com.beltavo.voicebase.model.VoiceRoomListInfo;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.widget.CustomBaseQuickAdapter;
import com.beltavo.voicebase.widget.OverlapItemDecoration;
import com.beltavo.voicesdk.R;

import java.util.List;

/**
 * @ClassName: VoiceRoomListAdapter
 * @Description: 房间类型 1:一起看 2:一起聊 其他:一起听
 */
public class VoiceRoomListAdapter extends CustomBaseQuickAdapter<VoiceRoomListInfo, BaseViewHolder> {

    public VoiceRoomListAdapter(List<VoiceRoomListInfo> listInfos) {
        super(R.layout.item_voice_room_vs, listInfos);
    }

    @Override
    protected void convert(BaseViewHolder holder, VoiceRoomListInfo listInfo) {
        RecyclerView iUserRlv = holder.getView(R.id.ivrv_user_rlv);
        // A recycled holder already has its avatar strip set up. Only the first bind adds the
        // layout manager, the 6dp overlap decoration and the adapter; later binds just swap in the
        // new users, so decorations never pile up on the same RecyclerView.
        if (iUserRlv.getAdapter() == null) {
            iUserRlv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            iUserRlv.addItemDecoration(new OverlapItemDecoration(SizeUtils.dp2px(6)));
            iUserRlv.setAdapter(new UserIconAdapter(listInfo.users));
        } else {
            ((UserIconAdapter) iUserRlv.getAdapter()).setNewData(listInfo.users);
        }
        // Passes touches on the avatar strip to the row's own view, so pressing over the avatars
        // still drives the row's touch handling instead of being taken by the inner list.
        iUserRlv.setOnTouchListener((view, motionEvent)
                ->
                holder.itemView.onTouchEvent(motionEvent));
        // 标题
        holder.setText(R.id.ivrv_tv_title, listInfo.title);
        // 房间背景图片
        ImageLoadEngine imageLoadEngine = VoiceConfig.getInstance().getImageLoadEngine();
        imageLoadEngine.load(mContext, listInfo.pcBackGroundImgUrl, (ImageView) holder.getView(R.id.ivrv_cover), R.mipmap.voice_sdk_horizontal_cover_def);

        // 播放状态动图
        VoiceConfig.getInstance().getImageLoadEngine().loadGifPlaceholder(mContext, IconHelper.getIconUrlByKey("playStatus"),
                holder.<ImageView>getView(R.id.ivrv_iv_status), R.mipmap.voice_sdk_live);
        // 人数
        holder.setText(R.id.ivrv_tv_count, String.valueOf(listInfo.enterNum));

        // 默认音乐布局不显示
        holder.setGone(R.id.ivrv_layout_music, false);
        // 音乐音符图标
        imageLoadEngine.load(mContext, IconHelper.getIconUrlByKey("setMusic"), holder.getView(R.id.ivrv_iv_set_music), R.mipmap.voice_sdk_music_small_red);
        // 房间图标
        imageLoadEngine.load(mContext, listInfo.roomIcon, holder.getView(R.id.ivr_iv_border));
        // Types 1 and 2 get their own badge; any other value, including 0 or an unknown type,
        // falls through to the listen badge. The music bar hidden above is shown again only for
        // type 2 with a current track, so a recycled row from a music room never keeps an old
        // track name.
        if (listInfo.type == 1) {// 一起看
            holder.setImageResource(R.id.ivrv_iv_room_type, R.mipmap.voice_sdk_public_kang_normal);
            holder.setText(R.id.ivrv_tv_room_type, "一起看");
        } else if (listInfo.type == 2) {// 一起聊
            holder.setImageResource(R.id.ivrv_iv_room_type, R.mipmap.voice_sdk_public_liao_normal);
            holder.setText(R.id.ivrv_tv_room_type, "一起聊");
            if (listInfo.playIngusicLibrary != null) {
                holder.setGone(R.id.ivrv_layout_music, true);
                holder.setText(R.id.ivrv_tv_music_name, listInfo.playIngusicLibrary.getName());
                // A TextView needs to be selected before a marquee can scroll, so a long track
                // name can move if the layout uses marquee ellipsizing.
                holder.getView(R.id.ivrv_tv_music_name).setSelected(true);
            }
        } else {// 一起听
            holder.setImageResource(R.id.ivrv_iv_room_type, R.mipmap.voice_sdk_public_ting_normal);
            holder.setText(R.id.ivrv_tv_room_type, "一起听");
        }
    }
}
