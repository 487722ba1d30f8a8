/*
 * Displays a paged list of top-level comments for one business id and type, showing up to two
 * replies under each comment. An input bar opens CommentReplyDialog, and new comments, replies and
 * likes are sent through AnchorImpl. itemList is shared by the adapter and the network callbacks.
 * Taps on the input, the emoji button or a list item set commentType, oneLevelCommentId,
 * videoCommentInfoBean and replyPosition. releaseUserComment then reads those fields when the text
 * is sent. setCommentType must run before any load or post, because every request map is filled
 * from businessId and businessType. At most one list request and one post handler are kept, and
 * both are disposed on detach.
 */
package com.briviria.live.ui.comment;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicebase.emoji.EmoticonUtil;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.dialog.HongDialog;
import com.briviria.live.modle.MoreMode;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.PostCommentInfo;
import com.briviria.live.modle.PostComments;
import com.briviria.live.modle.response.TwoCommentInfo;
import com.briviria.live.modle.response.TwoLevelCommentInfo;
import com.briviria.live.modle.response.VideoCommentInfoBean;
import com.briviria.live.modle.response.VideoCommentUserInfo;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.circle.center.KingCenterActivity;
import com.briviria.live.ui.homepage.HomeImageDetailActivity;
import com.briviria.live.ui.liveplayer.LivePlayerVideoActivity;
import com.briviria.live.ui.pushorder.NewPushOrderDetailsActivity;
import com.briviria.live.ui.shortvideo.ShortVideoMainActivity1;
import com.briviria.live.ui.shortvideo.detail.VideoDetailActivity;
import com.briviria.live.ui.widget.TopSmoothScroller;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.HthRecommendUtil;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.ListUtil;
import com.briviria.live.utils.MultipleStatusLayout;
import com.briviria.live.utils.TimeUtil;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sunsta.bear.engine.GlideEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class CommentView extends RelativeLayout implements LifecycleObserver  {

    private CommentViewListener mListener;
    private Context mContext;
    private LinearLayoutManager linearLayoutManager;
    private BaseQuickAdapter adapter;
    private List<VideoCommentInfoBean> itemList = new ArrayList<>();
    /**
     * This is the 1-based page that was requested last. It is reset to 1 on refresh, raised before
     * a load-more request, and lowered again if that request fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private VideoCommentInfoBean videoCommentInfoBean;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * This is the list index of the comment being replied to. It is captured at post time and used
     * to scroll back to that row.
     */
    private int replyPosition;
    /**
     * An empty value means the post is sent without oneLevelCommentId, which is the case for
     * top-level comments.
     */
    private String oneLevelCommentId;
    private String replyCommentId;
    /**
     * When true, the next dialog opens with its emoji panel showing. dialogClose resets it.
     */
    private boolean isShowEmoji = false;
    private CommentReplyDialog replyMsgDialog;
    private String businessId;
    /**
     * Kept in step with the request field commentType. It is set to 1 by the input and emoji taps
     * and to 2 by an item tap. Each post keeps the value it was sent with to decide how to merge the result.
     */
    private int commentType = 1;//1:videoComments, 2:replyComments
    /**
     * Used in every request until setCommentType replaces it.
     */
    private int businessType = 3;
    /**
     * Set by switchFunction. The value 1 swaps the input row for tvFunction and lets a tvFunction
     * tap scroll the list.
     */
    private int type;
    /**
     * Controls ivRecommend's visibility and is also passed to each CommentReplyDialog when it is
     * created.
     */
    private boolean shouldShowRecommendBtn = true;
    /**
     * Taken from each successful list response, then raised by one locally after a successful
     * post. The local raise only happens when a listener is set.
     */
    private int commentTotalCount;
    private boolean hideSend;
    private boolean enableFreshLayout;
    /**
     * Holds the handler of the post that is still pending. A new post or detaching disposes it.
     */
    private OnSuccess releaseOnSuccess;
    /**
     * Holds the handler of the list request that is still pending. A new request or detaching
     * disposes it.
     */
    private OnSuccess commentsOnSuccess;
    private boolean isTranStyle;
    /**
     * Starts as false. Until it is enabled, changeStateLayout shows the normal page even for
     * errors.
     */
    private boolean mStatusLayoutEnabled;
    /**
     * Besides being public, this value is used as the attribute index that hideSend is read from.
     */
    public final static int TYPE_NO_EMOJI = 0x00000001;

    ImageView ivRecommend;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    EditText etCommentInput;
    LinearLayout commentInputLayout;
    LinearLayout llInput;
    TextView tvFunction;
    MultipleStatusLayout state_layout;
     TextView sendBtn;
    private LinearSmoothScroller topSmoothScroller;

    /**
     * The flag is stored so that initRefreshLayout can pick it up. If the layout is already bound,
     * it is also applied at once.
     */
    public void setEnableFreshLayout(boolean enable){
        enableFreshLayout = enable;
        if(refreshLayout != null){
            refreshLayout.setEnableLoadMore(enable);
            refreshLayout.setEnableRefresh(enable);
        }
    }

    /**
     * Without attributes, hideSend and isTranStyle stay false and enableFreshLayout keeps its
     * field default of false. So pull-to-refresh and load-more start disabled here, whereas the
     * XML constructors default them to true.
     */
    public CommentView(Context context) {
        super(context);
        this.mContext = context;
        initView(null);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(attrs);
    }

    public CommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(attrs);
    }

    /**
     * This updates the button right away. Dialogs opened later receive the new value through
     * showMsgDialog.
     */
    public void updateRecommnedBtnState(boolean state){
        shouldShowRecommendBtn = state;
        ivRecommend.setVisibility(shouldShowRecommendBtn ? View.VISIBLE : View.GONE);
    }

    /**
     * The attributes must be read before inflating, because isTranStyle chooses the layout.
     * ButterKnife.inject must run before initRefreshLayout and initAdapter, since both use the
     * bound fields.
     */
    private void initView(AttributeSet attributeSet) {

        if(attributeSet != null){
            TypedArray typedArray = mContext.obtainStyledAttributes(attributeSet, R.styleable.PlanCommentListView);
            // Attribute indexes 1, 0 and 2 of the PlanCommentListView styleable give hideSend,
            // enableFreshLayout and isTranStyle.
            hideSend = typedArray.getBoolean(TYPE_NO_EMOJI, false);
            enableFreshLayout = typedArray.getBoolean(0, true);
            isTranStyle = typedArray.getBoolean(2, false);
            typedArray.recycle();
        }
        if(isTranStyle){
            LayoutInflater.from(mContext).inflate(R.layout.layout_comment_transprent, this);
        }else{
            LayoutInflater.from(mContext).inflate(R.layout.layout_comment, this);
        }
        ButterKnife.inject(this);

        initRefreshLayout();

        initAdapter();

        commentInputLayout.setVisibility(hideSend ? GONE : VISIBLE);
        // The state layout's reload action reloads from page 1.
        state_layout.setReloadListener(() -> getCommentsList(true));
        // With focus disabled, a tap on the input does not start typing in place. It only reaches
        // onViewClicked, which opens the dialog where the text is written.
        etCommentInput.setFocusable(false);
        etCommentInput.setFocusableInTouchMode(false);
        etCommentInput.clearFocus();

        if(isTranStyle){
            state_layout.resetBgColor(getResources().getColor(R.color.transparent));
        }
    }

    /**
     * Load-more and pull-to-refresh both depend on enableFreshLayout, which has to be set before
     * this runs.
     */
    private void initRefreshLayout(){
        refreshLayout.setEnableLoadMore(enableFreshLayout);
        refreshLayout.setEnableRefresh(enableFreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears an earlier "no more data" end, so load-more works again after a refresh.
                refreshLayout.setNoMoreData(false);
                getCommentsList(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getCommentsList(false);
            }
        });
    }

    /**
     * Replaces the built-in listener. After this, refresh and load-more gestures no longer call
     * getCommentsList, and the new listener has to handle paging.
     */
    public void setOnRefreshListener(OnRefreshLoadMoreListener listener){
        if(refreshLayout != null){
            refreshLayout.setOnRefreshLoadMoreListener(null);
            refreshLayout.setOnRefreshLoadMoreListener(listener);
        }
    }

    /**
     * Returns this so the call can be chained. Every later request uses these two values.
     */
    public CommentView setCommentType(String businessId, int businessType) {
        this.businessId = businessId;
        this.businessType = businessType;
        return this;
    }

    /**
     * pageNo is changed before the request is sent. For example, with pages 1 and 2 loaded, pageNo
     * is 2, so load-more asks for page 3. If that fails, pageNo goes back to 2, and the next
     * load-more asks for page 3 again.
     */
    public void getCommentsList(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("businessId", businessId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("businessType", businessType);
        // Only the newest list handler is kept. The previous one is disposed before it is
        // replaced.
        if(commentsOnSuccess != null){
            commentsOnSuccess.dispose();
        }
        commentsOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String s) {
                // Stops both spinners first, whatever the response turns out to be.
                finishRefreshLayout();
                NetJsonBean<PostCommentInfo> response = GsonTool.json2Bean(s, new TypeToken<NetJsonBean<PostCommentInfo>>() {
                }.getType());
                if (response.isSuccess()) {
                    changeStateLayout(MultipleStatusLayout.PageState.NORMAL);
                    if (response.getData() != null) {
                        // A hasNextMark of 0 marks the last page, so load-more shows its end
                        // state.
                        if (response.getData().getHasNextMark() == 0)
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        commentTotalCount = response.getData().getCommentTotalCount();
                        if(mListener != null)
                            mListener.commentTotalCount(commentTotalCount);
                        // The old rows are cleared only once a refresh succeeds, so the list stays
                        // visible while the request is in flight.
                        if (isRefresh)
                            itemList.clear();
                        if (response.getData().getBaseUserOneLevelCommentInfoDTOS() != null) {
                            itemList.addAll(response.getData().getBaseUserOneLevelCommentInfoDTOS());
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Undoes the increment for a failed load-more. A failed refresh leaves pageNo
                    // at 1.
                    if (!isRefresh) pageNo--;
                    changeStateLayout(MultipleStatusLayout.PageState.ERROR);
                    Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                if (!isRefresh) pageNo--;
                changeStateLayout(MultipleStatusLayout.PageState.ERROR);
                finishRefreshLayout();
            }
        });
        mAnchorImpl.getUserOneComments(map, commentsOnSuccess);
    }

    /**
     * In each case that calls IntentStart.starLogin, a true result drops the tap.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivRecommend:
                if (IntentStart.starLogin(mContext)) return;
                HthRecommendUtil.recommendHth(mContext, businessType, businessId, false);
                break;

            // Prepares a top-level comment: commentType 1 with no parent id. The current draft is
            // passed as the dialog's reply target, and showMsgDialog also loads it as the content.
            case R.id.etCommentInput:
                if (IntentStart.starLogin(mContext)) return;
                isShowEmoji = false;
                commentType = 1;
                oneLevelCommentId = "";
                showMsgDialog(etCommentInput.getText().toString());
                break;

            // Posts the trimmed draft directly with the commentType and parent id left over from
            // the last dialog. So a draft left from a reply dialog is sent as a reply to that same
            // comment.
            case R.id.sendBtn:
                if (!TextUtils.isEmpty(etCommentInput.getText().toString())) {
                    releaseUserComment(etCommentInput.getText().toString().trim());
                }
                break;
            case R.id.tvFunction:
                // Only in the type set by switchFunction(1), this scrolls to row 1 with a 50dp
                // offset from the top.
                if (type == 1)
                    linearLayoutManager.scrollToPositionWithOffset(1, DensityUtil.dp2px(50));
                break;
            // Same setup as the input tap, except the dialog opens on the emoji panel and has no
            // reply target.
            case R.id.emojiBtn:{
                if (IntentStart.starLogin(mContext)) return;
                isShowEmoji = true;
                commentType = 1;
                oneLevelCommentId = "";
                showMsgDialog("");
                break;
            }
        }
    }

    /**
     * The scroller is created here and reused by releaseUserComment to bring a replied-to row to
     * the top.
     */
    private void initAdapter() {
        topSmoothScroller = new TopSmoothScroller(mContext);
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The row layout depends on isTranStyle. The adapter works directly on itemList, so
        // changes to the list followed by a notify call are what update the display.
        adapter = new BaseQuickAdapter<VideoCommentInfoBean, BaseViewHolder>(isTranStyle ? R.layout.item_comment_one2 :R.layout.item_comment_one1, itemList) {
            @Override
            protected void convert(BaseViewHolder holder, VideoCommentInfoBean item) {
                if (item == null) return;

                UserPhotoView ivHead = holder.getView(R.id.ivHead);
                ivHead.setSmallPhotoData(item.getUserInfo().getAvatar(), item.getUserInfo().getIsKing(), 11, 11);
                holder.setText(R.id.userName, item.getUserInfo().getUsername());
                holder.setText(R.id.comment, EmoticonUtil.getCommentEmoSpanStr(mContext, new SpannableString(item.getCommentContent())));
                holder.setText(R.id.time, TimeUtil.getTimeFormatText(item.getUserCommentTimestamp()));
                holder.getView(R.id.llLike).setSelected(item.getIsLike() != 0);
                // A count of zero or less shows a fixed label instead of a number.
                holder.setText(R.id.likeCount, item.getLikeTotalCount() <= 0 ? "赞" : "" + item.getLikeTotalCount());
                //点赞后和没点赞不一样
                if(isTranStyle){
                    if(item.getIsLike() == 1){
                        holder.setTextColor(R.id.likeCount,Color.parseColor("#00BD7E"));
                    }else{
                        holder.setTextColor(R.id.likeCount,Color.parseColor("#8C8C8C"));
                    }
                }else{
                    holder.setTextColor(R.id.likeCount,Color.parseColor("#8C8C8C"));
                }
                // setGone here shows the view when the condition is true, so the marker appears
                // only when isCommentary is 2.
                holder.setGone(R.id.personalityComment, item.getIsCommentary() == 2);

                ImageView ivGrade = holder.getView(R.id.grade);
                if (item.getUserInfo() != null && item.getUserInfo().getVipLevelId() > 0) {
                    setVipLevelIcon(ivGrade, item.getUserInfo().getVipLevelId());
                } else {
                    // Rows are recycled, so the grade icon has to be hidden explicitly when there
                    // is no VIP level.
                    holder.setVisible(R.id.grade, false);
                }

                ImageView ivMedal = holder.getView(R.id.medal);
                if (item.getMedalListDTO() != null && !TextUtils.isEmpty(item.getMedalListDTO().getResourceUrl())) {
                    holder.setVisible(R.id.medal, true);
                    GlideEngine.getInstance().loadImage(item.getMedalListDTO().getResourceUrl(), ivMedal);
                } else {
                    holder.setVisible(R.id.medal, false);
                }

                // tv_diamond is shown with the reward only when rewardDiamond is above 0.
                if (item.getRewardDiamond() > 0) {
                    holder.setGone(R.id.tv_diamond, true);
                    holder.setText(R.id.tv_diamond, String.format("获得%s宝石", item.getRewardDiamond()));
                } else {
                    holder.setGone(R.id.tv_diamond, false);
                }

                //最多显示2条回复（如果该一级评论下存在二级评论）
                if (item.getTwoCommentData() != null && !ListUtil.isEmpty(item.getTwoCommentData().getTwoCommentList())) {
                    // Reply rows are shown, and the divider is hidden, only when the parent has a
                    // non-empty reply list.
                    List<TwoCommentInfo> twoCommentList = item.getTwoCommentData().getTwoCommentList();
                    final TextView showAllReply = holder.getView(R.id.showAllReply);
                    holder.setGone(R.id.llReply, true);
                    holder.setGone(R.id.line, false);
                    // The link is hidden first because a recycled row may still show it from an
                    // earlier item.
                    showAllReply.setVisibility(View.GONE);
                    if (twoCommentList.size() > 0) {
                        List<TwoCommentInfo> showData = null;
                        if (twoCommentList.size() >= 2) {//取前两条二级评论
                            showData = twoCommentList.subList(0, 2);
                        } else {
                            showData = twoCommentList;
                        }
                        initTwoCommentAdapter(holder, showData);
                        int count = item.getTwoCommentData().getTotalNum();
                        // The link uses the server's totalNum, not the size of the list. For
                        // example, totalNum 5 with two replies shown gives a link for all 5
                        // replies. A totalNum of 2 or less shows no link.
                        if (count > 2) {
                            showAllReply.setVisibility(View.VISIBLE);
                            showAllReply.setText(String.format("全部%s条回复", count));
                        }
                    }
                } else {
                    holder.setGone(R.id.llReply, false);
                    holder.setGone(R.id.line, true);
                }

                // Listeners are set again on every bind, because each one captures the item bound
                // to this row.
                holder.getView(R.id.showAllReply).setOnClickListener(v -> {
                    if (CommonUtils.isClickAllowed() && !IntentStart.starLogin(mContext)) {
                        showCommentListDialog(item);//弹出回复列表的弹窗
                    }
                });

                holder.getView(R.id.llLike).setOnClickListener(v -> {
                    if (CommonUtils.isClickAllowed() && !IntentStart.starLogin(mContext)) {
                        // The position is read when the tap happens, so it matches the row's
                        // current place in the adapter.
                        userCommentLike(item, holder.getAdapterPosition());
                    }
                });

                holder.getView(R.id.ivHead).setOnClickListener(v -> {
                    // Only anchors and users with isKing equal to 1 open a profile page, keyed by
                    // their uid.
                    if (item.getUserInfo().getIsAnchor() == 1 || item.getUserInfo().getIsKing() == 1) {
                        Intent intent = new Intent(mContext, KingCenterActivity.class);
                        intent.putExtra("userId", item.getUserInfo().getUid() + "");
                        mContext.startActivity(intent);
                    }
                });
            }

        };
        recyclerView.setAdapter(adapter);
        // Sets up a reply to the tapped comment. This includes commentType 2, the parent id, the
        // row and bean that receive the result, and a reply target made from the commenter's name.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (IntentStart.starLogin(mContext)) return;
            videoCommentInfoBean = itemList.get(position);
            replyPosition = position;
            oneLevelCommentId = itemList.get(position).getCommentId() + "";
            replyCommentId = "";
            isShowEmoji = false;
            commentType = 2;
            showMsgDialog("回复" + itemList.get(position).getUserInfo().getUsername());
        });
    }

    /**
     * The status sent is the wanted state: 1 to like when not liked yet, 0 to unlike. On success,
     * isLike is flipped locally, the like count is taken from the response data, and only the row
     * at position is redrawn.
     */
    public void userCommentLike(VideoCommentInfoBean item, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("commentsType", 1);
        map.put("businessId", businessId);
        map.put("commentsId", item.getCommentId());
        map.put("status", item.getIsLike() != 0 ? 0 : 1);
        map.put("businessType", businessType);

        mAnchorImpl.userCommentLike(map, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String s) {
                NetJsonBean<Integer> response = GsonTool.json2Bean(s, new TypeToken<NetJsonBean<Integer>>() {
                }.getType());
                if (response.isSuccess()) {
                    item.setIsLike(item.getIsLike() == 0 ? 1 : 0);
                    item.setLikeTotalCount(response.getData());
                    adapter.notifyItemChanged(position);
                } else {
                    Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    //二级回复的适配器，初始化
    private void initTwoCommentAdapter(BaseViewHolder holder, List<TwoCommentInfo> list) {
        RecyclerView rvReply = holder.getView(R.id.rvReply);
        BaseQuickAdapter replyAdapter = null;
        if (rvReply.getAdapter() == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvReply.setLayoutManager(linearLayoutManager);
            rvReply.setHasFixedSize(true);
            replyAdapter = new BaseQuickAdapter<TwoCommentInfo, BaseViewHolder>(isTranStyle ? R.layout.item_comment_two2 :R.layout.item_comment_two1, list) {
                @Override
                protected void convert(BaseViewHolder holder, TwoCommentInfo item) {
                    if (item == null) return;
                    // The name from recallUserInfo comes first in the text, and the name from
                    // userInfo comes second.
                    VideoCommentUserInfo recallUserInfo = item.getRecallUserInfo();
                    String startName = "";
                    if (recallUserInfo != null) {
                        startName = item.getRecallUserInfo().getUsername();
                    }
                    String startNameChild = "";
                    if (item.getUserInfo() != null) {
                        startNameChild = item.getUserInfo().getUsername();
                    }
                    if(isTranStyle){
                        if (!TextUtils.isEmpty(item.getTwoLevelReplyId())) {
                            String content = String.format("%s 回复 %s：%s", startName, startNameChild, item.getCommentContent());
                            SpannableString spannableString = new SpannableString(content);
                            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#777777"));
                            // The grey span covers the first name plus a space and the
                            // two-character reply word. For example, with a name of length 3, it
                            // covers indexes 0 to 6.
                            spannableString.setSpan(span, 0, startName.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.setText(R.id.textView, EmoticonUtil.getCommentEmoSpanStr(mContext, spannableString));
                        } else {
                            String content = "%s：";
                            content = String.format(content, startName) + item.getCommentContent();
                            SpannableString spannableString = new SpannableString(content);
                            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#777777"));
                            spannableString.setSpan(span, 0, startName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//Spannable.SPAN_EXCLUSIVE_EXCLUSIVE 不包括前，也不包括后
                            holder.setText(R.id.textView, EmoticonUtil.getCommentEmoSpanStr(mContext, spannableString));

                        }
                    }else{
                        if (!TextUtils.isEmpty(item.getTwoLevelReplyId())) {
                            String content = String.format("%s 回复 %s：%s", startName, startNameChild, item.getCommentContent());
                            SpannableString spannableString = new SpannableString(content);
                            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#808080"));
                            // In this style, only the separator between the names is coloured.
                            // With a first name of length 3, the span covers indexes 3 to 7: the
                            // space, the two-character reply word and the next space.
                            spannableString.setSpan(span, startName.length(), startName.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.setText(R.id.textView, EmoticonUtil.getCommentEmoSpanStr(mContext, spannableString));
                        } else {
                            String content = "%s：";
                            content = String.format(content, startName) + item.getCommentContent();
                            SpannableString spannableString = new SpannableString(content);
                            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#777777"));
                            spannableString.setSpan(span, 0, startName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//Spannable.SPAN_EXCLUSIVE_EXCLUSIVE 不包括前，也不包括后
                            holder.setText(R.id.textView, EmoticonUtil.getCommentEmoSpanStr(mContext, spannableString));
                        }
                    }
                }
            };
            rvReply.setAdapter(replyAdapter);
        } else {
            replyAdapter = (BaseQuickAdapter) rvReply.getAdapter();
            replyAdapter.setNewData(list);
        }

        // A tap on any reply row opens the full reply list for the parent. The parent index is the
        // outer holder's position minus any header rows of the outer adapter.
        replyAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            if (IntentStart.starLogin(mContext)) return;
            int i = holder.getAdapterPosition();
            if (adapter.getHeaderLayoutCount() != 0) {
                i = i - adapter.getHeaderLayoutCount();
            }
            showCommentListDialog(itemList.get(i));
        });
    }

    /**
     * convert only calls this when the level is above 0. The else branch covers any other caller.
     */
    private void setVipLevelIcon(ImageView ivGrade, int vipLevelId) {
        if (vipLevelId > 0) {
            ivGrade.setVisibility(View.VISIBLE);
            ivGrade.setImageResource(CommonUtils.getMilitaryIcon(vipLevelId));
        } else {
            ivGrade.setVisibility(View.GONE);
        }
    }

    /**
     * The content is sent as given. Only non-empty parent and reply ids are added to the request.
     */
    private void releaseUserComment(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("commentType", commentType);
        map.put("businessId", businessId);
        map.put("businessType", businessType);
        map.put("content", content);
        if (!TextUtils.isEmpty(oneLevelCommentId)) map.put("oneLevelCommentId", oneLevelCommentId);
        if (!TextUtils.isEmpty(replyCommentId)) map.put("replyCommentId", replyCommentId);
        // The type, target bean and position are copied now, so taps made while the request is in
        // flight do not change where the result is merged.
        final int postType = commentType;
        final VideoCommentInfoBean targetBean = videoCommentInfoBean;
        final int targetPosition = replyPosition;
        // Only one post handler is kept. An earlier one that is still pending is disposed.
        if(releaseOnSuccess != null) releaseOnSuccess.dispose();
        releaseOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String s) {
                NetJsonBean<PostComments> response = GsonTool.json2Bean(s, new TypeToken<NetJsonBean<PostComments>>() {
                }.getType());
                if (response.isSuccess()) {
                    if (postType == 1) {//一级评论
                        // A top-level comment reloads page 1 rather than inserting locally. The
                        // reward dialog appears only when the returned comment carries a diamond
                        // reward above 0.
                        getCommentsList(true);
                        if (response.getData() != null) {
                            if (response.getData().getOneLevelCommentInfoDTO() != null) {
                                VideoCommentInfoBean item = response.getData().getOneLevelCommentInfoDTO();
                                if (item.getRewardDiamond() > 0) {
                                    showDiamondDialog(item.getRewardDiamond());
                                }
                            }
                        }
                        linearLayoutManager.scrollToPositionWithOffset(1, DensityUtil.dp2px(50));
                    } else if (postType == 2) {//二级评论
                        // The new reply goes to the front of the parent comment's list, and
                        // totalNum grows by one.
                        if (targetBean.getTwoCommentData() == null) {
                            TwoLevelCommentInfo twoLevelCommentInfo = new TwoLevelCommentInfo();
                            List<TwoCommentInfo> tempList = new ArrayList<>();
                            tempList.add(0, response.getData().getTwoLevelCommentInfoDTO());
                            twoLevelCommentInfo.setTwoCommentList(tempList);
                            twoLevelCommentInfo.setTotalNum(1);
                            targetBean.setTwoCommentData(twoLevelCommentInfo);
                        } else {
                            // New replies go at index 0, so the next bind shows them among the
                            // first two.
                            targetBean.getTwoCommentData().getTwoCommentList().add(0, response.getData().getTwoLevelCommentInfoDTO());
                            targetBean.getTwoCommentData().setTotalNum(targetBean.getTwoCommentData().getTotalNum() + 1);
                        }
                        adapter.notifyDataSetChanged();
                        // Header rows come before the data rows in the adapter, so the header
                        // count is added to reach the parent comment's row.
                        topSmoothScroller.setTargetPosition(targetPosition +adapter.getHeaderLayoutCount());
                        linearLayoutManager.startSmoothScroll(topSmoothScroller);
                    }
                    // After any successful post, the inline draft is cleared and send is disabled
                    // until dialogClose gets new text.
                    etCommentInput.setText("");
                    sendBtn.setEnabled(false);

                    if(mListener != null){
                        commentTotalCount++;
                        mListener.commentTotalCount(commentTotalCount);
                        mListener.sendCommentSuccess();
                    }

                } else {
                    Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.releaseUserComment(map, releaseOnSuccess);
    }

    /**
     * The reward amount is passed as text in level3. The dialog's own click closes it.
     */
    private void showDiamondDialog(int diamond) {
        MoreMode mode = new MoreMode();
        mode.setStatus(true);
        mode.setLevel3(diamond + "");
        HongDialog hongDialog = new HongDialog.PosterBuilder(mContext, mode)
                .getDialog().create();
        hongDialog.setOnSmartClickListener(v -> hongDialog.dismiss());
        hongDialog.show();
    }

    /**
     * The dialog is shown only when the context is one of the five listed activities. For any
     * other context, the call does nothing.
     */
    private void showCommentListDialog(VideoCommentInfoBean item) {
        CommentListDialog commentListDialog = new CommentListDialog(businessId, businessType, item);
        if (this.mContext instanceof NewPushOrderDetailsActivity) {
            commentListDialog.show(((NewPushOrderDetailsActivity) this.mContext).getSupportFragmentManager(), "CommentListDialog");
        } else if (this.mContext instanceof HomeImageDetailActivity) {
            commentListDialog.show(((HomeImageDetailActivity) this.mContext).getSupportFragmentManager(), "CommentListDialog");
        } else if (this.mContext instanceof ShortVideoMainActivity1 || this.mContext instanceof VideoDetailActivity || this.mContext instanceof LivePlayerVideoActivity) {
            commentListDialog.show(((AppCompatActivity) this.mContext).getSupportFragmentManager(), "CommentListDialog");
        }
    }

    /**
     * A new dialog is built on every call. Its callbacks post the text, copy the text back into
     * the inline input on close, and forward the recommend action.
     */
    private void showMsgDialog(String str) {
        replyMsgDialog = new CommentReplyDialog(mContext, shouldShowRecommendBtn, isTranStyle, new CommentReplyDialog.SendMsgDialogCallBack() {
            @Override
            public void sendMsg(String s) {
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.show(mContext, "内容不能为空");
                } else {
                    releaseUserComment(s);
                }
            }

            @Override
            public void dialogClose(String comment) {
                isShowEmoji = false;
                // The inline input keeps whatever text was in the dialog when it closed, and send
                // is enabled only when that text is not empty.
                etCommentInput.setText(comment);
                if (!TextUtils.isEmpty(comment))
                    sendBtn.setEnabled(true);
                else
                    sendBtn.setEnabled(false);
            }

            @Override
            public void recommend() {
                // This goes through ivRecommend's click listener, so the login check in
                // onViewClicked still applies.
                ivRecommend.callOnClick();
            }
        });

        replyMsgDialog.show();

        // These are applied after show, in order: the emoji panel, the saved draft as content, and
        // then the reply target.
        if (isShowEmoji)
            replyMsgDialog.showEmojiLayout();
        if (!TextUtils.isEmpty(etCommentInput.getText().toString().trim()))
            replyMsgDialog.setContentTarget(etCommentInput.getText().toString().trim());
        if (!TextUtils.isEmpty(str))
            replyMsgDialog.setReplyTarget(str);
    }

    /**
     * Header rows added to this adapter are allowed for in the reply-row tap and in the post-reply
     * scroll.
     */
    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    /**
     * Type 1 hides the input row and shows tvFunction with a 19dp icon on its left. Any other type
     * brings back the input row.
     */
    public void switchFunction(int type) {
        this.type = type;
        if (type == 1) {
            llInput.setVisibility(View.GONE);
            tvFunction.setVisibility(View.VISIBLE);
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.playing_message_gray);
            // setCompoundDrawables uses the bounds it is given as they are, so they have to be set
            // before the drawable is passed in.
            drawable.setBounds(0, 0, UIUtil.dip2px(mContext, 19), UIUtil.dip2px(mContext, 19));
            tvFunction.setCompoundDrawables(drawable, null, null, null);
        } else {
            llInput.setVisibility(View.VISIBLE);
            tvFunction.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the count as the text of tvFunction.
     */
    public void setCount(int count) {
        tvFunction.setText("" + count);
    }

    /**
     * Ends both the refresh and the load-more animation, whichever one is running.
     */
    private void finishRefreshLayout(){
        if(refreshLayout != null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Lets a caller mark the end of the list when it handles paging itself.
     */
    public void finishNoMoreData(){
        if(refreshLayout != null){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    public void setNestedEnabled(boolean enable){
        if(recyclerView != null){
            recyclerView.setNestedScrollingEnabled(enable);
        }
    }

    public void setStatusLayoutEnabled(boolean enable){
        mStatusLayoutEnabled = enable;
    }

    /**
     * When the status layout is not enabled, every state, including ERROR, is shown as NORMAL.
     */
    private void changeStateLayout(MultipleStatusLayout.PageState pageState){
        if(mStatusLayoutEnabled){
            state_layout.changePageState(pageState);
        }else{
            state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
        }
    }

    public void setCommentViewListener(CommentViewListener listener){
        mListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposes both pending handlers so their callbacks are dropped once the view is gone.
        super.onDetachedFromWindow();
        if(releaseOnSuccess != null){
            releaseOnSuccess.dispose();
        }
        if(commentsOnSuccess != null){
            commentsOnSuccess.dispose();
        }
    }

    /**
     * Changes the state layout directly, without the mStatusLayoutEnabled check.
     */
    public void showOrHideNoDataView(boolean showOrHide){
        if(showOrHide){
            state_layout.changePageState(MultipleStatusLayout.PageState.EMPTY);
        }else{
            state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
        }
    }

    /**
     * commentTotalCount is called after each successful list load and after each successful post.
     * sendCommentSuccess is called after a successful post.
     */
    public interface CommentViewListener{
        void commentTotalCount(int totalCount);
        void sendCommentSuccess();
    }

}
