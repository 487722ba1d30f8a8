/*
 * Renders the shared list as fixed-width grid cells; each cell shows a cover image plus either a
 * like count and review status for a video or a live badge for the header item. The constructor
 * computes the cell width once. onCreateViewHolder inflates one layout for every view type and
 * keeps the newest holder in itemViewHolder, which getItemViewHolder hands back. bindViewData
 * fills a holder from the item at its position and installs a click handler that opens either the
 * video detail screen or the anchor's live room.
 */
package com.briviria.live.ui.circle.center;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.briviria.live.R;
import com.briviria.live.base.BaseRcvAdapter;
import com.briviria.live.modle.response.CenterVideoListResp;
import com.briviria.live.ui.shortvideo.detail.VideoDetailActivity;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.NumberUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class CenterVideoListAdapter extends BaseRcvAdapter {
    private Context context;
    private List<CenterVideoListResp.VideoListBean> mVideoList;
    /**
     * Holds only the most recently created holder, overwritten on each onCreateViewHolder call.
     */
    private ItemViewHolder itemViewHolder;
    private int halfScreenWidth = 0;
    /**
     * The centre owner's uid, passed to the video detail screen when a video is tapped.
     */
    private int ownerId = 0;

    public CenterVideoListAdapter(Context context, List<CenterVideoListResp.VideoListBean> videoList, int ownerId) {
        this.context = context;
        mVideoList = videoList;
        this.ownerId = ownerId;
        // Width of one of three columns: screen width minus 12 dp, divided by 3; for example, a
        // 1080 px screen at density 3 gives (1080 - 36) / 3 = 348 px.
        halfScreenWidth = (UIUtil.getScreenWidth(context) - UIUtil.dip2px(context, 12.0)) / 3;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    protected List getObjectList() {
        return mVideoList;
    }

    @Override
    public void setOnItemClickListener(BaseRcvAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemViewHolder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_center_video_list_new,
                parent, false));
        return itemViewHolder;
    }

    @Override
    protected RecyclerView.ViewHolder getItemViewHolder(int viewType) {
        return itemViewHolder;
    }

    @Override
    protected void bindViewData(final RecyclerView.ViewHolder viewHolder, int position) {
        // Binding is skipped entirely when the list is empty, so no item lookup runs on an empty
        // list.
        if (viewHolder instanceof ItemViewHolder && !mVideoList.isEmpty()) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // Every cell is forced to the computed column width, whatever width the layout file
            // declares.
            holder.rootView.getLayoutParams().width = halfScreenWidth;

            final CenterVideoListResp.VideoListBean info = mVideoList.get(position);
            // adapterType 0 is a video; any other value is drawn as the live header, which the
            // fragment sets to 1.
            if (info.getAdapterType() == 0) {
                //先处理状态
                if (!TextUtils.isEmpty(info.getStatus())) {
                    holder.tvstate.setVisibility(View.VISIBLE);
                    // "0" shows pending review and "1" shows approved, both in white; "2" shows
                    // rejected in red.
                    switch (info.getStatus()) {
                        case "0":
                            holder.tvstate.setText("待审核");
                            holder.tvstate.setTextColor(getContext().getResources().getColor(R.color.white));
                            break;
                        case "1":
                            holder.tvstate.setText("审核通过");
                            holder.tvstate.setTextColor(getContext().getResources().getColor(R.color.white));
                            break;
                        case "2":
                            holder.tvstate.setText("拒绝");
                            holder.tvstate.setTextColor(getContext().getResources().getColor(R.color.red_ff3441));
                            break;
                    }
                } else {
                    holder.tvstate.setVisibility(View.GONE);
                }

                final boolean isLiked = info.isLiked();
                Drawable img_off = context.getResources().getDrawable(isLiked ? R.mipmap.ico_love_red : R.mipmap.ico_love_white);
                // setCompoundDrawables draws using the drawable's current bounds, so the bounds
                // are set to the intrinsic size first.
                img_off.setBounds(0, 0, img_off.getIntrinsicWidth(), img_off.getIntrinsicHeight());// 设置图片显示大小
                holder.tvLikeCount.setCompoundDrawables(img_off, null, null, null);
                holder.tvLikeCount.setText(NumberUtils.formatNumber(info.getLikeCount(), "w"));
                holder.tvLikeCount.setVisibility(View.VISIBLE);
                // Holders are reused between video and live rows, so every visibility is set again
                // on each bind.
                holder.tvStateLiving.setVisibility(View.GONE);

                String coverImageUrl = info.getCoverImageUrl();
                // The first-frame image is used only when the cover URL is empty and a first-frame
                // URL exists.
                if (TextUtils.isEmpty(coverImageUrl) && !TextUtils.isEmpty(info.getFirstFrameUrl())) {
                    coverImageUrl = info.getFirstFrameUrl();
                }

                RequestBuilder<Drawable> requestBuilder = Glide.with(viewHolder.itemView).load(coverImageUrl)
                        .placeholder(R.mipmap.icon_placeholder)
                        .error(R.mipmap.icon_placeholder);
                requestBuilder.into(holder.ivCover);
            } else {//直播的item
                // A header item must carry non-null live data here, because getThumb is called on
                // it directly.
                Glide.with(viewHolder.itemView).load(info.getLiveData().getThumb())
                        .placeholder(R.mipmap.icon_placeholder)
                        .error(R.mipmap.icon_placeholder).into(holder.ivCover);
                holder.tvLikeCount.setVisibility(View.GONE);
                holder.tvStateLiving.setVisibility(View.VISIBLE);
                holder.tvstate.setVisibility(View.GONE);
            }

            // The listener captures the item bound at this moment, so a tap acts on that item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info.getAdapterType() == 0) {
                        // The host context must be an Activity, because both branches cast it.
                        VideoDetailActivity.startPlayVideo((Activity) context, ownerId, info.getVideoId(), VideoDetailActivity.FROM_USER_CENTER_VIDEO_LIST);
                    } else if (info.getAdapterType() == 1) {
                        if (info.getLiveData() != null) {
                            // Opens the anchor's live room with its input type, title, m3u8 pull
                            // URL and uid, then finishes the current activity.
                            IntentStart.jumpLiveRoom(getContext(),
                                    info.getLiveData().getLiveInputType(),
                                    1,
                                    info.getLiveData().getTitle(),
                                    info.getLiveData().getPullm3u8(),
                                    String.valueOf(info.getLiveData().getUid()),
                                    "");
                            ((Activity) context).finish();
                        }
                    }
                }
            });
        }
    }

    /**
     * Looks up each child view once per inflated cell, so a bind only sets values.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivCover;
        private TextView tvLikeCount;
        private TextView tvStateLiving;
        private TextView tvstate;
        private ConstraintLayout rootView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.rootView);
            ivCover = itemView.findViewById(R.id.ivCover);
            tvStateLiving = itemView.findViewById(R.id.tvStateLiving);
            tvLikeCount = itemView.findViewById(R.id.tvLikeCount);
            tvstate = itemView.findViewById(R.id.tvstate);
        }
    }

}
