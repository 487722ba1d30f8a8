/*
 * Shows second-level replies to a comment in a RecyclerView, one row per reply. Each row shows the
 * replier's round avatar and, when the reply has a target user, an "A 回复 B" heading. It also shows
 * level and VIP badges taken from getUserInfo(), and the comment text with emoticon codes turned
 * into images. Row taps are reported through ListClickListener with the position, the record and
 * the comment text view.
 */
package com.briviria.live.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.beltavo.voicebase.emoji.EmoticonUtil;
import com.briviria.live.R;
import com.briviria.live.modle.response.TwoCommentInfo;
import com.briviria.live.modle.response.VideoCommentUserInfo;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.GlideUtil;

import java.util.List;

public class PostReplyAdapter extends RecyclerView.Adapter<PostReplyAdapter.ViewHolder> {

    /**
     * May be null, in which case getItemCount reports no rows.
     */
    private List<TwoCommentInfo> listItems;
    private Context mContext;
    private VideoCommentUserInfo userInfo;
    private PostReplyAdapter.ListClickListener mListener;


    public PostReplyAdapter(Context mContext, List<TwoCommentInfo> listItems, VideoCommentUserInfo userInfo) {

        this.mContext = mContext;
        this.listItems = listItems;
        this.userInfo = userInfo;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_post_reply, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // getRecallUserInfo() is read without a null check for the avatar and name, so every
        // record must carry it.
        TwoCommentInfo data = listItems.get(position);

        GlideUtil.showNetCircleImg(mContext, data.getRecallUserInfo().getAvatar(), holder.avatar);
        // Both names pass through htmlEncode before going into the markup, so characters such as <
        // or & in a name show as text. String.valueOf renders a null replier name as "null".
        // Without a target username, the plain replier name is shown.
        if (data.getUserInfo()!=null &&!TextUtils.isEmpty(data.getUserInfo().getUsername())) {
            String html = "<font color=\"#333333\">" + TextUtils.htmlEncode(String.valueOf(data.getRecallUserInfo().getUsername()))
                    + "</font><font color=\"#666666\"> 回复 </font><font color=\"#333333\">"
                    + TextUtils.htmlEncode(data.getUserInfo().getUsername()) + "</font>";
            holder.username.setText(Html.fromHtml(html));

        }else {
            holder.username.setText(data.getRecallUserInfo().getUsername());

        }
        // Each badge is set to GONE in its else branch, so a recycled row never keeps the previous
        // reply's icon.
        if (data.getUserInfo()!=null&&!TextUtils.isEmpty(data.getUserInfo().getLevel())) {
            holder.level.setVisibility(View.VISIBLE);
            holder.level.setImageResource(CommonUtils.getLevelIcon(data.getUserInfo().getLevel()));

        } else {
            holder.level.setVisibility(View.GONE);
        }

        // A vipLevelId of 0 or below hides the grade badge.
        if (data.getUserInfo()!=null&&  data.getUserInfo().getVipLevelId()> 0) {
            holder.grade.setVisibility(View.VISIBLE);
            holder.grade.setImageResource(CommonUtils.getMilitaryIcon(data.getUserInfo().getVipLevelId()));
        } else {
            holder.grade.setVisibility(View.GONE);
        }
        // Wrapping the content in a SpannableString lets EmoticonUtil return text with image spans
        // for emoticon codes.
        SpannableString spannableString = new SpannableString(data.getCommentContent());
        holder.commentInfo.setText(EmoticonUtil.getCommentEmoSpanStr(mContext,spannableString));
        // position is captured at bind time, so the listener gets the index this row had when it
        // was last bound.
        holder.itemLayout.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onListClick(position,data,holder.commentInfo);
            }
        });

    }

    @Override
    public int getItemCount() {
        return listItems == null ? 0 : listItems.size();
    }

    public void setListClickListener(PostReplyAdapter.ListClickListener listener) {
        mListener = listener;
    }

    public interface ListClickListener {
        void onListClick(int position,TwoCommentInfo data, View view);
    }

    /**
     * Fields are package-private so the generated injector can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout itemLayout;
        ImageView avatar;
        TextView username;
        TextView commentInfo;
        ImageView level;
        ImageView grade;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);

        }
    }
}
