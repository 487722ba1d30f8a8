/*
 * Feeds a scrolling comment strip where each row shows the commenter's name tinted, then the
 * comment text. In auto mode getItemCount reports Integer.MAX_VALUE and onBindViewHolder maps any
 * position into mData by modulo, so the list appears to repeat; otherwise rows match mData one to
 * one. setData copies the given list without notifying, while addData inserts and notifies; a tap
 * reports the index within mData to the CommentListener.
 */
package com.briviria.live.ui.video.comment;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.R;
import com.briviria.live.modle.response.VideoCommentInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频上滚动显示的评论：逐条加入；auto 模式下循环显示（条目数无限，按下标取模）。
 * 作者（userId）本人的评论名字标黄。
 */
public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Replaced by a copy in setData, so later changes to the caller's list do not show here.
     */
    private List<VideoCommentInfoBean> mData = new ArrayList<>();
    private boolean isAuto;
    private String userId;
    private CommentListener commentListener;

    public AutoPollAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<VideoCommentInfoBean> data) {
        this.mData = new ArrayList<>(data);
    }

    public void addData(int position, VideoCommentInfoBean bean) {
        // Clamped to the valid range: -3 inserts at 0, and 10 on a four-item list appends at 4.
        int index = Math.min(Math.max(position, 0), mData.size());
        mData.add(index, bean);
        notifyItemInserted(index);
    }

    public void setAuto(boolean auto) {
        this.isAuto = auto;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOnCommentListener(CommentListener listener) {
        this.commentListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_auto_poll_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Guards the modulo below against division by zero.
        if (mData.isEmpty()) return;
        // In auto mode positions run far past the data: position 7 with 3 comments shows comment
        // 1.
        final int index = position % mData.size();
        VideoCommentInfoBean bean = mData.get(index);
        String name = bean.getUserInfo() == null ? "匿名" : bean.getUserInfo().getUsername();
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(name == null ? "" : name).append("：");
        // Compares userId with the commenter's uid as text, so "15" matches uid 15; a missing user
        // or userId means not the author.
        boolean isAuthor = bean.getUserInfo() != null && userId != null
                && userId.equals(String.valueOf(bean.getUserInfo().getUid()));
        // Only the name and colon are colored, because the span is set before the comment text is
        // appended; the author's name gets its own color.
        text.setSpan(new ForegroundColorSpan(isAuthor ? Color.parseColor("#FFB300") : Color.parseColor("#CCFFFFFF")),
                0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(bean.getCommentContent() == null ? "" : bean.getCommentContent());
        holder.tvComment.setText(text);
        holder.itemView.setOnClickListener(v -> {
            if (commentListener != null) {
                commentListener.onComment(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list reports 0 even in auto mode, so no row is bound against empty data.
        if (isAuto && !mData.isEmpty()) {
            return Integer.MAX_VALUE;
        }
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvComment;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvComment = itemView.findViewById(R.id.tv_comment);
        }
    }

    public interface CommentListener {
        void onComment(int position);
    }
}
