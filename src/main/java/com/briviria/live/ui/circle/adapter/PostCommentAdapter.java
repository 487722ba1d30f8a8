/*
 * Lists the top-level comments on a post below an optional header view. Each comment row shows an
 * avatar, the comment text with a grey time suffix, the like state and count, and a nested list of
 * replies. Binding fills the reply list with the replies bundled in the comment. The "view more"
 * button then loads further replies from the server five at a time and appends them, and the
 * collapse button goes back to the bundled replies. Liking sends a toggle through
 * base_like_operate and updates the row only after the server confirms it. Paging state is kept on
 * each ViewHolder, so it belongs to the row view, not to the comment.
 */
package com.briviria.live.ui.circle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.beltavo.voicebase.emoji.EmoticonUtil;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.LikeTotalNum;
import com.briviria.live.modle.response.TwoCommentInfo;
import com.briviria.live.modle.response.TwoLevelCommentInfo;
import com.briviria.live.modle.response.VideoCommentInfoBean;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.adapter.PostReplyAdapter;
import com.briviria.live.ui.liveplayer.view.DensityUtils;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the view types returned by getItemViewType: position 0 gets the header type, and
     * every other position gets a comment row.
     */
    public static final int type_header = 0;
    public static final int type_normal = 1;

    private       List<VideoCommentInfoBean> listItems;
    private       Context                    mContext;
    private       ListClickListener          mListener;
    private       AnchorImpl                 mAnchorImpl = new AnchorImpl();
    /**
     * The number of replies requested for each "view more" page.
     */
    private       int                        pageSize    = 5;
    /**
     * circleId and postId are sent with each like request as businessId and businessDetailId.
     */
    private       int                        circleId;
    private       int                        postId;
    /**
     * Used as the view of the header holder; getItemCount adds one row for it when it is not null.
     */
    private       View                       mHeaderView;

    public PostCommentAdapter(Context context, List<VideoCommentInfoBean> mlistItems, int circleId, int postId, View headerView) {
        mContext = context;
        listItems = mlistItems;
        this.circleId = circleId;
        this.postId = postId;
        mHeaderView = headerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int viewType) {
        if (viewType == type_header) {
            // The supplied header view is wrapped as it is in a plain Holder; onBindViewHolder
            // never binds anything to it.
            return new Holder(mHeaderView);
        }
        View v = LayoutInflater.from(vg.getContext())
                .inflate(R.layout.item_post_comment, vg, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hl, int position) {
        // Header rows keep whatever content the owner put in the header view.
        if (getItemViewType(position) == type_header) {
            return;
        }
        ViewHolder holder = (ViewHolder) hl;
        // the header occupies adapter position 0
        int localPosition = position - 1;

        // Comment rows map to listItems one index lower: adapter position 3 reads
        // listItems.get(2).
        VideoCommentInfoBean item = listItems.get(localPosition);
        GlideUtil.showNetCircleImg(mContext, item.getUserInfo().getAvatar(), holder.avatar);
        holder.username.setText(item.getUserInfo().getUsername());
        // The time is appended after two spaces. Both spans run from the end of the comment text
        // to the end of the string, so they cover the two spaces and the time. For "nice" and
        // "2h", the content is "nice  2h", and the grey colour and 12sp size apply to indexes 4 to
        // 8.
        String content = item.getCommentContent() + "  " + item.getTimeDistance();
        SpannableString spanString = new SpannableString(content);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#999999"));
        spanString.setSpan(span, item.getCommentContent().length(), spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 12)), item.getCommentContent().length(), spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Emoticon codes are converted after the spans are set, working on the already styled
        // text.
        holder.commentInfo.setText(EmoticonUtil.getCommentEmoSpanStr(mContext, spanString));


        // Any isLike value other than 0 counts as liked.
        holder.likeTotalCountLayout.setSelected(item.getIsLike() == 0 ? false : true);
        holder.likeTotalCount.setText("" + item.getLikeTotalCount());
        // The reply area is shown only when the comment carries at least one bundled reply.
        // Otherwise the else branch hides it and empties the holder's reply state, so a recycled
        // row does not keep another comment's replies.
        if (item.getTwoCommentData() != null && item.getTwoCommentData().getTwoCommentList() != null && item.getTwoCommentData().getTwoCommentList().size() > 0) {
            // A hasNextMark of 0 means there are no further replies to page, so both paging
            // buttons are hidden.
            if (item.getTwoCommentData().getHasNextMark() == 0) {
                holder.upBtn.setVisibility(View.GONE);
                holder.downBtn.setVisibility(View.GONE);
            } else {
                // The remaining count is kept on the holder so the collapse button can rebuild the
                // same label; with 7 remaining, the label reads 查看更多（7).
                holder.recallRemainTotal = item.getTwoCommentData().getRemainTotalNum();
                holder.upBtn.setVisibility(View.GONE);
                holder.downBtn.setVisibility(View.VISIBLE);
                this.changeTips(holder.downBtn, true, "查看更多（" + holder.recallRemainTotal + ")");
            }
            holder.replyRecyclerView.setVisibility(View.VISIBLE);

            // Nested scrolling is turned off so the reply list scrolls together with the outer
            // comment list.
            holder.replyRecyclerView.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.replyRecyclerView.setLayoutManager(layoutManager);
            holder.replyRecyclerView.setItemAnimator(new DefaultItemAnimator());
            holder.replyRecyclerView.setHasFixedSize(true);
            // Paging starts from the cursor bundled with the comment, and the holder's list is
            // refilled in place. That list object is passed to PostReplyAdapter, and the paging
            // and collapse handlers later change it and call notifyDataSetChanged on the reply
            // adapter.
            holder.nextPageQueryId = item.getTwoCommentData().getNextPageQueryId();
            holder.mTwoCommentList.clear();
            holder.mTwoCommentList.addAll(item.getTwoCommentData().getTwoCommentList());
            PostReplyAdapter mpostReplyAdapter = new PostReplyAdapter(mContext, holder.mTwoCommentList
                    , item.getUserInfo());
            holder.replyRecyclerView.setAdapter(mpostReplyAdapter);
            // A tap on any reply is reported through onListClick as a tap on the parent comment,
            // with the comment text view as the view argument.
            mpostReplyAdapter.setListClickListener((position1, item1, view) -> {
                if (mListener != null) {
                    mListener.onListClick(localPosition, item, holder.commentInfo);
                }
            });

        } else {

            holder.recallRemainTotal = 0;
            holder.mTwoCommentList.clear();
            holder.upBtn.setVisibility(View.GONE);
            holder.replyRecyclerView.setVisibility(View.GONE);
            holder.downBtn.setVisibility(View.GONE);
        }

        holder.itemLayout.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onListClick(localPosition, item, holder.commentInfo);
            }
        });

        holder.likeTotalCountLayout.setOnClickListener(view -> {
            // When IntentStart.starLogin returns true, no like request is sent.
            if (IntentStart.starLogin(mContext)) {
                return;
            }
            base_like_operate(holder, item, localPosition);
        });
        holder.downBtn.setOnClickListener(view -> {
            // When CommonUtils.isClickAllowed returns false, the tap does nothing.
            if (!CommonUtils.isClickAllowed()) {
                return;
            }
            // The button fetches only while it shows the 查看更多 label; once the last page has been
            // loaded its text becomes 刷到底了哟 and further taps are ignored.
            if (holder.downBtn.getText().toString().trim().contains("查看更多")) {
                base_query_two_level_comment_info(holder);
            }
        });

        holder.upBtn.setOnClickListener(view -> {
            // Collapses to the initially bound replies and restores the paging cursor and remaining
            // count from the bound data.
            holder.nextPageQueryId = item.getTwoCommentData().getNextPageQueryId();
            holder.mTwoCommentList.clear();
            holder.mTwoCommentList.addAll(item.getTwoCommentData().getTwoCommentList());
            holder.replyRecyclerView.getAdapter().notifyDataSetChanged();
            this.changeTips(holder.downBtn, true, "查看更多（" + holder.recallRemainTotal + ")");
            holder.upBtn.setVisibility(View.GONE);
        });
    }

    @Override
    public int getItemCount() {
        // Adds one row for a non-null header: ten comments give eleven rows.
        return mHeaderView == null ? listItems.size() : listItems.size() + 1;
    }

    public void setListClickListener(ListClickListener listener) {
        mListener = listener;
    }

    /**
     * 获取二级评论
     */
    private void base_query_two_level_comment_info(ViewHolder holder) {
        // The comment id is taken from the last reply currently shown, and that reply object is
        // kept for a check when the response arrives. The button is made visible only in rows
        // bound with at least one reply, so the list is not empty here.
        TwoCommentInfo lastReply = holder.mTwoCommentList.get(holder.mTwoCommentList.size() - 1);
        int commentId = lastReply.getOneCommentId();
        int nextPageQueryId = holder.nextPageQueryId;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("commentId", commentId);
        params.put("queryId", nextPageQueryId);
        params.put("pageSize", pageSize);
        mAnchorImpl.base_query_two_level_comment_info(params, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonStr) {
                NetJsonBean<TwoLevelCommentInfo> jsonBean = (NetJsonBean<TwoLevelCommentInfo>) GsonTool.json2Bean(jsonStr,
                        new TypeToken<NetJsonBean<TwoLevelCommentInfo>>() {
                        }.getType());
                if (jsonBean.isSuccess()) {
                    // If the holder's list no longer ends with the reply this request was built
                    // from, for example after the row was rebound to another comment, the page is
                    // dropped instead of being appended.
                    if (jsonBean.getData() != null && !holder.mTwoCommentList.isEmpty()
                            && holder.mTwoCommentList.get(holder.mTwoCommentList.size() - 1) == lastReply) {
                        if (jsonBean.getData().getHasNextMark() == 0) {
                            // When there are no more pages, the label turns grey and loses its
                            // drawable; otherwise it shows the new remaining count returned by the
                            // server.
                            PostCommentAdapter.this.changeTips(holder.downBtn, false, "刷到底了哟");
                        } else {
                            PostCommentAdapter.this.changeTips(holder.downBtn, true, "查看更多 (" + jsonBean.getData().getRemainTotalNum() + ")");
                        }
                        // The collapse button appears once at least one extra page has been
                        // appended.
                        holder.upBtn.setVisibility(View.VISIBLE);
                        holder.mTwoCommentList.addAll(jsonBean.getData().getTwoCommentList());
                        // Moves the cursor to the value from this response, so the next tap asks
                        // for the page after it.
                        holder.nextPageQueryId = jsonBean.getData().getNextPageQueryId();
                        holder.replyRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(mContext, jsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 改变文字
     */
    private void changeTips(TextView textView, boolean up, String txt) {
        if (up) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.content_down_gray_def);
            // setCompoundDrawables draws nothing for a drawable without bounds, so its bounds are
            // set to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setText(txt);
            textView.setTextColor(Color.parseColor("#333333"));
        } else {
            textView.setText(txt);
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 点赞
     */
    public void base_like_operate(ViewHolder holder, VideoCommentInfoBean item, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("businessId", circleId);
        params.put("businessDetailId", postId);
        params.put("likeType", "4");
        params.put("commentId", item.getCommentId());
        // operationType is 1 when the comment is not yet liked and 0 when it is, so each tap asks
        // for the opposite of the current state. likeType is always sent as the string "4".
        params.put("operationType", item.getIsLike() == 0 ? 1 : 0);
        mAnchorImpl.base_like_operate(params, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonStr) {
                NetJsonBean<LikeTotalNum> jsonBean = (NetJsonBean<LikeTotalNum>) GsonTool.json2Bean(jsonStr,
                        new TypeToken<NetJsonBean<LikeTotalNum>>() {
                        }.getType());
                if (jsonBean.isSuccess()) {
                    // The local flag is flipped and the count is taken from the server only on
                    // success; a failed request leaves the row unchanged and shows a toast.
                    item.setIsLike(item.getIsLike() == 0 ? 1 : 0);
                    item.setLikeTotalCount(jsonBean.getData().getLikeTotalNum());
                    holder.likeTotalCount.setText("" + jsonBean.getData().getLikeTotalNum());
                    holder.likeTotalCountLayout.setSelected(item.getIsLike() == 0 ? false : true);
                } else {
                    Toast.makeText(mContext, jsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();

            }
        }));
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return type_header;
        }
        else {
            return type_normal;
        }
    }

    public interface ListClickListener {
        void onListClick(int position, VideoCommentInfoBean item, View view);

        void onReplyListClick(int position, TwoCommentInfo info, View view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;
        ImageView avatar;
        TextView  username;
        TextView  commentInfo;
        LinearLayout likeTotalCountLayout;
        TextView     likeTotalCount;
        RecyclerView replyRecyclerView;
        TextView downBtn;
        TextView upBtn;
        /**
         * The remaining reply count from the bound comment, reused by the collapse button to
         * rebuild the "view more" label.
         */
        int recallRemainTotal;
        /**
         * The cursor sent as queryId when requesting the next page of replies.
         */
        int nextPageQueryId;
        /**
         * The replies shown in this row; the list is created once per holder and refilled in place
         * on each bind.
         */
        List<TwoCommentInfo> mTwoCommentList = new ArrayList<>();

        public ViewHolder(View v) {
            super(v);
            // Fills the view fields from the row layout through ButterKnife.
            ButterKnife.inject(this, v);
        }
    }

    /**
     * A plain holder for the header row; nothing is bound to it.
     */
    public static class Holder extends RecyclerView.ViewHolder {

        public Holder(View v) {
            super(v);
        }
    }
}
