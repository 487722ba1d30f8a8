/*
 * Binds one row per recorded video, showing the cover image, title and play count. Every row shows
 * the same anchor nickname, which comes from the AnchorInfo set separately. The constructor keeps
 * the caller's list reference, and the base class gets it through getObjectList. A tap anywhere on
 * a row is reported to the inherited itemClickListener with the row's current position.
 */
package com.briviria.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briviria.live.R;
import com.briviria.live.base.BaseRcvAdapter;
import com.briviria.live.modle.response.AnchorInfo;
import com.briviria.live.modle.response.VideoInfo;

import java.util.List;

/**
 * 主播录播列表（横向）：封面、标题、播放次数，以及主播昵称；点条目回调 itemClick(position)。
 */
public class LiveVideoRecordAdapter extends BaseRcvAdapter {

    private final Context context;
    private final List<VideoInfo> list;
    /**
     * This is shared by all rows rather than stored per video. It stays null until setAnchorInfo
     * is called.
     */
    private AnchorInfo anchorInfo;

    public LiveVideoRecordAdapter(Context context, List<VideoInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setAnchorInfo(AnchorInfo anchorInfo) {
        // This does not refresh the rows. Rows that are already bound show the new name only after
        // they are bound again.
        this.anchorInfo = anchorInfo;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    protected List getObjectList() {
        return list;
    }

    @Override
    protected RecyclerView.ViewHolder getItemViewHolder(int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_video_record, null));
    }

    @Override
    protected void bindViewData(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder h = (ItemViewHolder) holder;
        VideoInfo info = list.get(position);
        Glide.with(context).load(info.getLiveCoverImgUrl()).into(h.ivCover);
        h.tvTitle.setText(info.getTitle());
        h.tvPlayCount.setText(info.getVideoPlayedCount());
        // While no anchor has been set, the name field is cleared to an empty string. This stops a
        // recycled holder from keeping a name it showed earlier.
        h.tvAnchorName.setText(anchorInfo == null ? "" : anchorInfo.getUsername());
        // The whole item view takes the tap, not a single button inside it.
        h.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is taken when the tap happens, so it follows inserts and removals
                // made after binding.
                itemClickListener.itemClick(h.getAdapterPosition());
            }
        });
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;
        TextView tvTitle;
        TextView tvPlayCount;
        TextView tvAnchorName;

        ItemViewHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPlayCount = itemView.findViewById(R.id.tv_play_count);
            tvAnchorName = itemView.findViewById(R.id.tv_anchor_name);
        }
    }
}
