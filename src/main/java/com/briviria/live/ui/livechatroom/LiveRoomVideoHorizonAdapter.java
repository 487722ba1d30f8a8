/*
 * Binds LiveVideoItem entries into item_live_room_video_horizon rows: cover image, a play-state
 * indicator, title and a duration string. The indicator's visibility depends on whether the item's
 * id matches currentVid. A change made through setCurrentVid affects only rows bound after it.
 */
package com.briviria.live.ui.livechatroom;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nesp.android.cling.util.Utils;
import com.briviria.live.R;
import com.briviria.live.utils.GlideUtil;

import java.util.List;

public class LiveRoomVideoHorizonAdapter extends BaseQuickAdapter<LiveVideoItem, BaseViewHolder> {

    /**
     * Must not be null, since convert calls equals on it. It is compared with the item's id
     * rendered by String.valueOf.
     */
    private String currentVid = "";

    public LiveRoomVideoHorizonAdapter(@Nullable List<LiveVideoItem> data, String currentVid) {
        super(R.layout.item_live_room_video_horizon, data);
        this.currentVid = currentVid;
    }

    public void setCurrentVid(String currentVid) {
        this.currentVid = currentVid;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveVideoItem item) {
        RoundedImageView ivCover = helper.getView(R.id.ivCover);
        GlideUtil.setImg(ivCover.getContext(), item.getCoverImg(), ivCover, R.mipmap.icon_placeholder);
        ImageView ivPlaying = helper.getView(R.id.ivPlaying);
        GlideUtil.setImg(mContext, R.drawable.play_state, ivPlaying, R.drawable.play_state);
        // The matching item passes true to setGone and every other item passes false.
        if (currentVid.equals(String.valueOf(item.getId()))) {
            helper.setGone(R.id.ivPlaying, true);
        } else {
            helper.setGone(R.id.ivPlaying, false);
        }
        helper.setText(R.id.tvTitle, item.getTitle());
        // getVideoTime is multiplied by 1000 before formatting. When the text begins with "00",
        // its first three characters are dropped, so "00:04:35" would become "04:35".
        String videoDuration = Utils.getStringTime(item.getVideoTime() * 1000);
        if(!TextUtils.isEmpty(videoDuration) && videoDuration.startsWith("00")){
            helper.setText(R.id.tvTime, videoDuration.substring(3, videoDuration.length()));
        }else{
            helper.setText(R.id.tvTime, videoDuration);
        }
    }
}
