/*
 * Shows a list of top-level short-video comments, each row with its author, text plus elapsed
 * time, like state and a nested list of replies. onBindViewHolder fills a row from a
 * VideoCommentInfoBean, seeds the holder's own reply list and cursor from the bean's first reply
 * page, and wires the taps. Expanding calls queryTwoLevelCommentInfo, which appends the next page
 * to the holder's list, advances the holder's cursor and refreshes the nested adapter. Collapsing
 * restores the first page from the bean. Liking goes through loveVideo, which changes the bean and
 * the row only after the server reports success.
 */
package com.briviria.live.ui.shortvideo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beltavo.voicebase.emoji.EmoticonUtil;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.LikeTotalNum;
import com.briviria.live.modle.response.TwoCommentInfo;
import com.briviria.live.modle.response.TwoLevelCommentInfo;
import com.briviria.live.modle.response.VideoCommentInfoBean;
import com.briviria.live.modle.response.VideoCommentUserInfo;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.OtherLevelActivity;
import com.briviria.live.ui.adapter.ShortVideoReplyAdapter;
import com.briviria.live.ui.liveplayer.view.DensityUtils;
import com.briviria.live.ui.widget.MedalView;
import com.briviria.live.ui.widget.UserTitleView;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 回复列表（二级评论列表）
 */
public class ShortVideoTwoLevelCommentAdapter extends RecyclerView.Adapter<ShortVideoTwoLevelCommentAdapter.ViewHolder> {
    /**
     * Used to load images, size spans, show toasts and start the profile activity.
     */
    private Context mContext;
    /**
     * The constructor keeps the caller's list as given; getItemCount and binding read it directly.
     */
    private List<VideoCommentInfoBean> listItems;
    private ListClickListener mListener;
    /**
     * Network client shared by the reply-page query and the like request.
     */
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * videoId and collectionId are sent only with like requests, as businessDetailId and
     * businessId.
     */
    private int videoId;
    private int collectionId;
    /**
     * Number of replies requested by each expand.
     */
    private int pageSize = 5;

    public ShortVideoTwoLevelCommentAdapter(Context context, List<VideoCommentInfoBean> data, int videoId, int collectionId) {
        this.mContext = context;
        this.listItems = data;
        this.videoId = videoId;
        this.collectionId = collectionId;

    }

    /**
     * Receives taps on a whole comment row and on a reply inside its nested list. Each call passes
     * the position within its list, the tapped data and a view from the row.
     */
    public interface ListClickListener {
        void onListClick(int position, VideoCommentInfoBean data, View self);

        void onReplyListClick(int position, TwoCommentInfo data, View self);
    }

    @Override
    public ShortVideoTwoLevelCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_short_video_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShortVideoTwoLevelCommentAdapter.ViewHolder holder, int position) {
        final VideoCommentInfoBean itemData = listItems.get(position);
        GlideUtil.showNetCircleImg(mContext, itemData.getUserInfo().getAvatar(), holder.avatar);
        holder.username.setText(itemData.getUserInfo().getUsername());
        // The time text is appended after two spaces so it can be styled apart from the comment.
        String content = itemData.getCommentContent() + "  " + itemData.getTimeDistance();
        SpannableString spannableString = new SpannableString(content);
        // Both spans run from the comment's length to the end, so they cover only the spaces and
        // time. For comment "Hi" and time "3m", content is "Hi  3m" and the grey 12sp spans cover
        // indexes 2 to 6.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), itemData.getCommentContent().length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 12)), itemData.getCommentContent().length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.commentInfo.setText(EmoticonUtil.getCommentEmoSpanStr(mContext, spannableString));

        // Any non-zero isLike counts as liked, and the selected state drives how the like area is
        // drawn.
        holder.likeTotalCountLayout.setSelected(itemData.getIsLike() != 0);
        holder.likeTotalCount.setText(itemData.getLikeTotalCount() + "");
        // The marker is shown only when isCommentary is exactly 2; any other value hides it.
        holder.personalityComment.setVisibility(itemData.getIsCommentary() == 2 ? View.VISIBLE : View.GONE);

        // Replies are shown only when reply data exists and its first page holds at least one
        // entry. Otherwise the else branch hides the whole reply area.
        if (itemData.getTwoCommentData() != null && itemData.getTwoCommentData().getTwoCommentList() != null && itemData.getTwoCommentData().getTwoCommentList().size() > 0) {
            // A hasNextMark of 0 means the first page is all there is, so neither expand nor
            // collapse is offered.
            if (itemData.getTwoCommentData().getHasNextMark() == 0) {
                holder.upBtn.setVisibility(View.GONE);
                holder.downBtn.setVisibility(View.GONE);
            } else {
                // The remaining count is saved on the holder so collapsing can restore the same
                // label. With 12 remaining, the label reads "查看更多（12)".
                holder.recallRemainTotal = itemData.getTwoCommentData().getRemainTotalNum();
                holder.upBtn.setVisibility(View.GONE);
                holder.downBtn.setVisibility(View.VISIBLE);
                changeTips(holder.downBtn, true, "查看更多（" + holder.recallRemainTotal + ")");
            }
            holder.replyRecyclerView.setVisibility(View.VISIBLE);

            // Nested scrolling is off so the reply list does not scroll on its own inside the
            // outer list. The layout manager, animator and fixed-size flag are set again on every
            // bind.
            holder.replyRecyclerView.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            holder.replyRecyclerView.setLayoutManager(layoutManager);
            holder.replyRecyclerView.setItemAnimator(new DefaultItemAnimator());
            holder.replyRecyclerView.setHasFixedSize(true);
            // The cursor starts at the first page's nextPageQueryId, which the first expand
            // request sends as queryId.
            holder.nextPageQueryId = itemData.getTwoCommentData().getNextPageQueryId();
            // The holder is reused for other positions, so its list is emptied before the bean's
            // first page is copied in. Later pages are appended only to this holder list, never to
            // the bean.
            holder.mTwoCommentList.clear();
            holder.mTwoCommentList.addAll(itemData.getTwoCommentData().getTwoCommentList());
            // A new reply adapter is built on every bind over the holder's list and given the
            // top-level comment's author. queryTwoLevelCommentInfo and the collapse handler change
            // that list and then notify this adapter.
            ShortVideoReplyAdapter adapter = new ShortVideoReplyAdapter(mContext, holder.mTwoCommentList, itemData.getUserInfo());
            holder.replyRecyclerView.setAdapter(adapter);

            // mListener is read at tap time, so a listener set after binding still receives reply
            // taps.
            adapter.setListClickListener((position1, data, self) -> {
                if (mListener != null) {
                    mListener.onReplyListClick(position1, data, self);
                }
            });

        } else {
            // Clearing the saved count and list keeps a recycled holder from showing or extending
            // another comment's replies.
            holder.recallRemainTotal = 0;
            holder.mTwoCommentList.clear();
            holder.upBtn.setVisibility(View.GONE);
            holder.replyRecyclerView.setVisibility(View.GONE);
            holder.downBtn.setVisibility(View.GONE);
        }

        // The position is the one from this bind, and the comment text view is passed as the
        // tapped view.
        holder.itemLayout.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onListClick(position, itemData, holder.commentInfo);
            }
        });

        // When IntentStart.starLogin returns true, the tap stops here and no like request is sent.
        holder.likeTotalCountLayout.setOnClickListener(v -> {
            if (IntentStart.starLogin(mContext)) {
                return;
            }
            loveVideo(holder, itemData, position);
        });

        holder.downBtn.setOnClickListener(v -> {
            // Taps are ignored when isClickAllowed() returns false.
            if (!CommonUtils.isClickAllowed()) {
                return;
            }
            // Only a label containing "查看更多" triggers a fetch. After the end label "刷到底了哟" is set,
            // taps do nothing until a collapse restores the expand label.
            String downStr = holder.downBtn.getText().toString().trim();
            if (downStr.contains("查看更多")) {
                queryTwoLevelCommentInfo(holder);
            }
        });

        // Tapping the name or the title both open the author's page through level1GotoLevelOther.
        holder.username.setOnClickListener(v -> {
            level1GotoLevelOther(itemData);
        });

        holder.userTitleView.setOnClickListener(v -> {
            level1GotoLevelOther(itemData);
        });

        final VideoCommentUserInfo userInfo = itemData.getUserInfo();

        // With no user info, the title and medal views keep whatever visibility they had from this
        // holder's previous bind.
        if (userInfo != null) {
            // An empty or null title name hides the title view.
            if (TextUtils.isEmpty(userInfo.getTitleName())) {
                holder.userTitleView.setVisibility(View.GONE);
            } else {
                holder.userTitleView.setUserTitleColor(R.color.ColorWhite, R.color.ColorWhite)
                        .setUserTitleData(userInfo.getTitleResourceUrl(), userInfo.getTitleName());
                holder.userTitleView.setVisibility(View.VISIBLE);
            }
            // A medal count of zero or less hides the medal view. Otherwise only the medal image
            // URL is passed, with an empty second argument.
            if (itemData.getUserInfo().getMedalCount() <= 0) {
                holder.medalView.setVisibility(View.GONE);
            } else {
                holder.medalView.setVisibility(View.VISIBLE);
                holder.medalView.setMedalViewData(userInfo.getMedalResourceUrl(), "");
            }
        }

        // Collapse: restore the first page's cursor and its replies. The next expand then fetches
        // again from that cursor.
        holder.upBtn.setOnClickListener(v -> {
            holder.nextPageQueryId = itemData.getTwoCommentData().getNextPageQueryId();
            holder.mTwoCommentList.clear();
            holder.mTwoCommentList.addAll(itemData.getTwoCommentData().getTwoCommentList());
            holder.replyRecyclerView.getAdapter().notifyDataSetChanged();
            // The label uses the remaining count saved at bind time, not the count from the last
            // fetched page.
            changeTips(holder.downBtn, true, "查看更多（" + holder.recallRemainTotal + ")");
            // downBtn stays visible so the replies can be expanded again.
            holder.upBtn.setVisibility(View.GONE);
        });
    }

    /**
     * Copies the author's name, avatar, medal level, title data and uid from the comment into
     * extras, then starts OtherLevelActivity from the adapter's context.
     */
    private void level1GotoLevelOther(VideoCommentInfoBean itemData) {
        final Intent leveOtherIntent = new Intent(mContext, OtherLevelActivity.class);
        leveOtherIntent.putExtra("username", itemData.getUserInfo().getUsername());
        leveOtherIntent.putExtra("avatar", itemData.getUserInfo().getAvatar());
        leveOtherIntent.putExtra("level", itemData.getUserInfo().getMedalLevel());
        leveOtherIntent.putExtra("levelurl", itemData.getUserInfo().getTitleResourceUrl());
        leveOtherIntent.putExtra("leveltitle", itemData.getUserInfo().getTitleName());
        leveOtherIntent.putExtra("uid", itemData.getUserInfo().getUid());
        mContext.startActivity(leveOtherIntent);
    }

    public int getItemCount() {
        // A null list is treated as empty.
        return listItems == null ? 0 : listItems.size();
    }

    /**
     * May be called before or after binding, since every tap handler reads the field when it
     * fires.
     */
    public void setListClickListener(ListClickListener mListener) {
        this.mListener = mListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.itemLayout)
        LinearLayout itemLayout;
        @InjectView(R.id.ivHead)
        ImageView avatar;
        @InjectView(R.id.username)
        TextView username;
        @InjectView(R.id.commentInfo)
        TextView commentInfo;
        @InjectView(R.id.userTitleView)
        UserTitleView userTitleView;
        @InjectView(R.id.likeTotalCountLayout)
        LinearLayout likeTotalCountLayout;
        @InjectView(R.id.likeTotalCount)
        TextView likeTotalCount;
        @InjectView(R.id.personalityComment)
        ImageView personalityComment;
        @InjectView(R.id.replyRecyclerView)
        RecyclerView replyRecyclerView;
        @InjectView(R.id.downBtn)
        TextView downBtn;
        @InjectView(R.id.upBtn)
        TextView upBtn;
        @InjectView(R.id.medalView)
        MedalView medalView;

        /**
         * Cursor for the next reply page. It is set from the bean on bind and on collapse, and
         * advanced after each successful fetch.
         */
        int nextPageQueryId;
        /**
         * Replies shown in this row's nested list: the first page plus any fetched pages. The list
         * belongs to the holder, not the bean.
         */
        List<TwoCommentInfo> mTwoCommentList = new ArrayList<>();

        /**
         * Remaining reply count from the first page, kept for the collapse label; 0 when the row
         * has no replies.
         */
        int recallRemainTotal;

        public ViewHolder(View view) {
            super(view);
            // Fills the @InjectView fields through the row's injector before any bind.
            ButterKnife.inject(this, view);
        }
    }

    // 查询 二级评论
    private void queryTwoLevelCommentInfo(ViewHolder holder) {
        // The list is never empty here: downBtn is only visible when replies exist, and collapsing
        // keeps the first page.
        int commentId = holder.mTwoCommentList.get(holder.mTwoCommentList.size() - 1).getOneCommentId();
        // commentId and this cursor are captured before the request so the response can be checked
        // against the holder's state when it arrives.
        int nextPageQueryId = holder.nextPageQueryId;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("commentId", commentId);
        paramsMap.put("queryId", nextPageQueryId);
        // Each expand asks for pageSize (5) replies, starting at the saved cursor.
        paramsMap.put("pageSize", pageSize);
        mAnchorImpl.base_query_two_level_comment_info(paramsMap, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonStr) {
                // The type token lets Gson build TwoLevelCommentInfo inside the generic
                // NetJsonBean wrapper.
                NetJsonBean<TwoLevelCommentInfo> data = GsonTool.json2Bean(jsonStr, new TypeToken<NetJsonBean<TwoLevelCommentInfo>>() {
                }.getType());
                if (data.isSuccess()) {
                    // A successful response with no data changes nothing and shows no message.
                    if (data.getData() != null) {
                        // The holder now shows another comment or page, so this page does not
                        // belong to it.
                        if (holder.mTwoCommentList.isEmpty()
                                || holder.mTwoCommentList.get(holder.mTwoCommentList.size() - 1).getOneCommentId() != commentId
                                || holder.nextPageQueryId != nextPageQueryId) {
                            return;
                        }
                        // hasNextMark 0 marks the last page, so the label becomes the end text
                        // without the arrow icon. Otherwise it shows the new remaining count, e.g.
                        // "查看更多 (7)".
                        if (data.getData().getHasNextMark() == 0) {
                            changeTips(holder.downBtn, false, "刷到底了哟");
                        } else {
                            changeTips(holder.downBtn, true, "查看更多 (" + data.getData().getRemainTotalNum() + ")");
                        }
                        // The collapse button is offered once any page has been fetched.
                        holder.upBtn.setVisibility(View.VISIBLE);
                        // New replies go after those already shown, and the cursor moves to this
                        // page's nextPageQueryId for the next expand.
                        holder.mTwoCommentList.addAll(data.getData().getTwoCommentList());
                        holder.nextPageQueryId = data.getData().getNextPageQueryId();
                        holder.replyRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                } else {
                    // A failure reported by the server shows its message and leaves the row
                    // unchanged.
                    Toast.makeText(mContext, data.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String s) {
                // On request failure the holder's list and cursor stay as they were, so a later
                // tap retries from the same cursor.
                Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Sets the expand or end label. With the icon, it puts a down arrow at its natural size on the
     * left and uses dark text; without it, the text is grey and the drawable is removed.
     */
    private void changeTips(TextView textView, boolean isShowIcon, String tips) {
        if (isShowIcon) {
            Drawable normalDrawable = mContext.getResources().getDrawable(R.mipmap.content_down_gray_def);
            // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set
            // to its minimum size first.
            normalDrawable.setBounds(0, 0, normalDrawable.getMinimumWidth(), normalDrawable.getMinimumHeight());
            textView.setCompoundDrawables(normalDrawable, null, null, null);
            textView.setText(tips);
            textView.setTextColor(Color.parseColor("#333333"));
        } else {
            textView.setText(tips);
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    private void loveVideo(ViewHolder holder, VideoCommentInfoBean itemData, int position) {
        // operationType is 1 when the comment is not yet liked and 0 when it is, so each tap
        // requests the opposite of the current state.
        int operationType = 0;
        if (itemData.getIsLike() == 0) {
            operationType = 1;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        // The request carries the collection and video ids from the constructor along with this
        // comment's id, and likeType is sent as the string "4".
        paramsMap.put("businessId", collectionId);
        paramsMap.put("businessDetailId", videoId);
        paramsMap.put("likeType", "4");
        paramsMap.put("commentId", itemData.getCommentId());
        paramsMap.put("operationType", operationType);
        mAnchorImpl.base_like_operate(paramsMap, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonStr) {
                NetJsonBean<LikeTotalNum> data = GsonTool.json2Bean(jsonStr, new TypeToken<NetJsonBean<LikeTotalNum>>() {
                }.getType());
                if (data.isSuccess()) {
                    // Local state flips only after the server confirms. The count shown comes from
                    // the response rather than being changed locally.
                    itemData.setIsLike(itemData.getIsLike() == 0 ? 1 : 0);
                    itemData.setLikeTotalCount(data.getData().getLikeTotalNum());
                    holder.likeTotalCount.setText(data.getData().getLikeTotalNum() + "");
                    holder.likeTotalCountLayout.setSelected(itemData.getIsLike() != 0);
                } else {
                    Toast.makeText(mContext, data.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String s) {
                // On failure the like state and count stay as they were.
                Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
