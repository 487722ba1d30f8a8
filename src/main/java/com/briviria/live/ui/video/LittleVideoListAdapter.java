/*
 * Binds the pages of a full-screen short video list, each holding a video container, a cover, an
 * error layer and a VideoInfoView overlay. onBindViewHolder shows the cover, hides the error
 * layer, loads the cover with Glide, fills the overlay for sourcePage, and routes overlay taps to
 * the OnItemBtnClick listener. MyHolder implements BaseHolder's getters to hand out the container,
 * cover, clear-comment, error and info views.
 */
package com.briviria.live.ui.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.briviria.live.R;
import com.briviria.live.modle.response.VideoListResp;
import com.briviria.live.ui.video.videolist.BaseVideoListAdapter;
import com.teltetix.likeview.like.KsgLikeView;

/**
 * 整页短视频列表：每页封面 + 信息层（作者、关注、点赞、评论）。按钮事件交给 {@link OnItemBtnClick}。
 */
public class LittleVideoListAdapter extends BaseVideoListAdapter<LittleVideoListAdapter.MyHolder> {

    /**
     * Passed to VideoInfoView.setVideoInfo on every bind; fixed for the adapter's lifetime.
     */
    private final int sourcePage;
    /**
     * Optional; every click handler below checks it for null, so taps before it is set do nothing.
     */
    private OnItemBtnClick itemBtnClick;

    public LittleVideoListAdapter(Context context, int sourcePage) {
        super(context);
        this.sourcePage = sourcePage;
    }

    public OnItemBtnClick getItemBtnClick() {
        return itemBtnClick;
    }

    public void setItemBtnClick(OnItemBtnClick itemBtnClick) {
        this.itemBtnClick = itemBtnClick;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_little_video, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        final VideoListResp.ShortVideoList item = list.get(position);
        // Reset on every bind because holders are reused: a page that showed the error layer
        // before must not keep it.
        holder.ivCover.setVisibility(View.VISIBLE);
        holder.flError.setVisibility(View.GONE);
        Glide.with(context).load(item.getCoverImageUrl()).into(holder.ivCover);
        holder.videoInfoView.setVideoInfo(item, sourcePage);
        holder.videoInfoView.findViewById(R.id.fl_user_icon).setOnClickListener(v -> {
            // getAdapterPosition is read at click time instead of capturing position, so the index
            // stays right after items above move; it is RecyclerView.NO_POSITION (-1) if the item
            // is gone.
            if (itemBtnClick != null) itemBtnClick.onUserClick(holder.getAdapterPosition());
        });
        holder.videoInfoView.findViewById(R.id.btn_subject).setOnClickListener(v -> {
            if (itemBtnClick != null) itemBtnClick.onSubjectClick((TextView) v, holder.getAdapterPosition());
        });
        holder.videoInfoView.findViewById(R.id.ll_like).setOnClickListener(v -> {
            if (itemBtnClick != null) {
                itemBtnClick.onLikeClick(holder.videoInfoView.getLoveView(), holder.videoInfoView.getLoveTxt(),
                        holder.videoInfoView.getLoveImageView(), holder.getAdapterPosition());
            }
        });
        holder.videoInfoView.findViewById(R.id.ll_comment).setOnClickListener(v -> {
            if (itemBtnClick != null) itemBtnClick.onCommentClick(holder.getAdapterPosition());
        });
        holder.videoInfoView.setOnCommentListener(commentPosition -> {
            // Unlike the other callbacks, this one passes the bound item itself and an index
            // within its comment list, not the adapter position.
            if (itemBtnClick != null) itemBtnClick.onCommentListItemClick(item, commentPosition);
        });
    }

    /**
     * Views are looked up once per holder; a layout missing one of these ids leaves that field
     * null.
     */
    public static class MyHolder extends BaseVideoListAdapter.BaseHolder {
        final FrameLayout flContainer;
        final ImageView ivCover;
        final RelativeLayout rlClearComment;
        final FrameLayout flError;
        final VideoInfoView videoInfoView;

        MyHolder(@NonNull View itemView) {
            super(itemView);
            flContainer = itemView.findViewById(R.id.fl_video_container);
            ivCover = itemView.findViewById(R.id.iv_video_cover);
            rlClearComment = itemView.findViewById(R.id.rl_clear_comment);
            flError = itemView.findViewById(R.id.fl_video_error);
            videoInfoView = itemView.findViewById(R.id.video_info_view);
        }

        @Override
        public ImageView getCoverView() {
            return ivCover;
        }

        @Override
        public FrameLayout getContainerView() {
            return flContainer;
        }

        @Override
        public RelativeLayout getClearCommentView() {
            return rlClearComment;
        }

        @Override
        public FrameLayout getErrorView() {
            return flError;
        }

        @Override
        public VideoInfoView getVideoInfoView() {
            return videoInfoView;
        }
    }

    /**
     * Callbacks for overlay taps; positions are adapter positions, except in
     * onCommentListItemClick.
     */
    public interface OnItemBtnClick {
        /** 点作者头像 */
        void onUserClick(int position);

        void onDownloadClick(int position);

        /** 关注 */
        void onSubjectClick(TextView like, int position);

        /**
         * Gets the overlay's like animation view, like count text and like icon together with the
         * position.
         */
        void onLikeClick(KsgLikeView mLikeView, TextView tvLike, ImageView likeBtn, int position);

        void onCommentClick(int position);

        /** 点滚动评论中的某条 */
        void onCommentListItemClick(VideoListResp.ShortVideoList videoEntity, int position);
    }
}
