/*
 * Binds LiveVideoItem entries into item_live_room_recommend_video rows, loading the cover through
 * GlideUtil with a placeholder, then setting a duration and the title.
 */
package com.briviria.live.ui.livechatroom;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nesp.android.cling.util.Utils;
import com.briviria.live.R;
import com.briviria.live.utils.GlideUtil;

import java.util.List;

public class LiveRoomVideoRecommendAdapter extends BaseQuickAdapter<LiveVideoItem, BaseViewHolder> {

    public LiveRoomVideoRecommendAdapter(@Nullable List<LiveVideoItem> data) {
        super(R.layout.item_live_room_recommend_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveVideoItem item) {
        RoundedImageView ivCover = helper.getView(R.id.ivCover);
        GlideUtil.setImg(ivCover.getContext(), item.getCoverImg(), ivCover, R.mipmap.icon_placeholder);

        // A duration beginning with "00" loses its first three characters, so "00:12:05" is shown
        // as "12:05". An empty string, or one with any other start, is shown unchanged.
        String videoDuration = Utils.getStringTime(item.getVideoTime() * 1000);
        if(!TextUtils.isEmpty(videoDuration) && videoDuration.startsWith("00")){
            helper.setText(R.id.tvTime, videoDuration.substring(3, videoDuration.length()));
        }else{
            helper.setText(R.id.tvTime, videoDuration);
        }
        helper.setText(R.id.tvTitle, item.getTitle());
    }
}
