/*
 * Shows the comments of one post as a pull-to-refresh, paged list of top-level comments, each with
 * a nested list of replies, and lets the user post comments, post replies and like comments.
 * getCommentsList sends postId, so setId must come before the first load; refresh and load-more
 * gestures call it again with a page counter. Tapping the input, the emoji button or a comment row
 * first fills shared reply state (iComment, primaryCommentId, replyCommentId, replyTarget, and for
 * replies videoCommentInfoBean and replyPosition) and then opens a ReplyMsgDialog. The dialog's
 * send callback posts using whatever that state holds at that moment. Server responses change
 * itemList in place and then notify the adapter, and an optional listener is told about refreshes
 * and changes to the total comment count.
 */
package com.briviria.live.ui.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicebase.emoji.EmoticonUtil;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.dialog.HongDialog;
import com.briviria.live.dialog.ReplyMsgDialog;
import com.briviria.live.modle.MoreMode;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.PostCommentInfo;
import com.briviria.live.modle.PostComments;
import com.briviria.live.modle.response.LikeTotalNum;
import com.briviria.live.modle.response.TwoCommentInfo;
import com.briviria.live.modle.response.TwoLevelCommentInfo;
import com.briviria.live.modle.response.VideoCommentInfoBean;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.OtherLevelActivity;
import com.briviria.live.ui.circle.center.KingCenterActivity;
import com.briviria.live.ui.liveplayer.view.DensityUtils;
import com.briviria.live.ui.widget.TopSmoothScroller;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.HthRecommendUtil;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.ListUtil;
import com.briviria.live.utils.MessageEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sunsta.bear.engine.GlideEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Summary: 评论列表
 */
public class CommentListView extends RelativeLayout implements LifecycleObserver {
    /**
     * Set by the generated injector after inflation and package-visible so it can assign them;
     * onDestroy sets them back to null through ButterKnife.reset.
     */
    ImageView ivRecommend;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    EditText etCommentInput;
    ImageView emojiBtn;
    TextView sendBtn;

    /**
     * Also cast to FragmentActivity when the server reports the post as gone, so that path needs
     * an activity context.
     */
    private Context mContext;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * The same list object backs the top-level adapter, so every load changes it in place and then
     * notifies the adapter.
     */
    private List<VideoCommentInfoBean> itemList = new ArrayList<>();
    private BaseQuickAdapter adapter;
    //第1条评论分页数
    private int pageNo = 1;
    /**
     * Page size of 10 top-level comments; pageNo starts at 1 and each refresh sets it back to 1.
     */
    private int pageSize = 10;
    //第2级评论分页数
    private int twoPageSize = 5;
    //是否打开表情包
    private boolean isShowEmoji = false;
    //回复对象
    private String replyTarget = "爱评论的人最有趣~";

    private boolean isJumpOne = false;
    /**
     * Mirrors the recommend button's visibility and is passed to each new ReplyMsgDialog.
     */
    private boolean shouldShowRecommendBtn = true;

    /**
     * Level of the next post: "1" for a top-level comment and "2" for a reply; the success
     * callback of base_user_release_comments branches on this value.
     */
    private String iComment = "1";
    /**
     * circleId and postId are set only by setId; posting and liking send both ids, while listing
     * sends only postId.
     */
    private int circleId;
    private int postId;
    /**
     * Both are empty for a top-level comment. For a reply, primaryCommentId holds the parent
     * comment's id, and every path here leaves replyCommentId empty.
     */
    private String replyCommentId = "";
    private String primaryCommentId = "";
    /**
     * Replaced by the server's count on each successful page load; after a successful post it goes
     * up by one locally, but only when a listener is set.
     */
    private int commentTotalCount; // 评论总数

    private LinearLayoutManager linearLayoutManager;
    /**
     * Index into itemList of the comment being replied to; videoCommentInfoBean is that same
     * comment. Both are set before the dialog opens and are read when the reply succeeds.
     */
    private int replyPosition;
    private VideoCommentInfoBean videoCommentInfoBean;
    private int offsetY;

    /**
     * A new dialog is built and stored here each time one is opened.
     */
    private ReplyMsgDialog replyMsgDialog;
    private CommentListViewListener mListener;



    /**
     * Lets the host react to pull-to-refresh and to changes of the total comment count.
     */
    public interface CommentListViewListener{
        void onRefresh();
        void commentTotalCount(int commentTotalCount);
    }

    /**
     * Stores the flag so dialogs opened later match it, and shows or hides the button at once.
     */
    public void updateRecommnedBtnState(boolean shouldShowRecommendBtn) {
        this.shouldShowRecommendBtn = shouldShowRecommendBtn;
        ivRecommend.setVisibility(shouldShowRecommendBtn ? View.VISIBLE : View.GONE);
    }


    /**
     * Inflation must come first because injection and both setup calls look up views that only
     * exist once the layout is inflated.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_comment_list, this);
        ButterKnife.inject(this);
        initRefreshLayout();
        initAdapter();
    }


    /**
     * A refresh clears the no-more-data state before reloading page 1, because an earlier load may
     * have marked the end of the list; load-more asks for the next page.
     */
    private void initRefreshLayout() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.setNoMoreData(false);
                getCommentsList(true);
                if (mListener != null){
                    mListener.onRefresh();
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getCommentsList(false);
            }
        });

    }


    /**
     * Returns this so calls can be chained; it does not trigger a load.
     */
    public CommentListView setId(int circleId, int postId) {
        this.circleId = circleId;
        this.postId = postId;
        return this;
    }


    /**
     * Each constructor stores the context and builds the whole view immediately.
     */
    public CommentListView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }


    /**
     * Handles the three clicks wired by the injector, and returns early whenever
     * IntentStart.starLogin returns true.
     */
    public void onViewClicked(View view) {
        if (IntentStart.starLogin(mContext)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivRecommend:
                if (IntentStart.starLogin(mContext)) {
                    return;
                }
                HthRecommendUtil.recommendHth(mContext, 13, String.valueOf(postId), false);
                break;
            // Resets the reply state to a top-level comment and marks the dialog to open on its
            // emoji panel.
            case R.id.emojiBtn:
                iComment = "1";
                primaryCommentId = "";
                replyCommentId = "";
                isShowEmoji = true;
                replyTarget = "爱评论的人最有趣~";
                showReplyMsgDialog(view);
                break;
            // Same reset as the emoji button, but without the emoji panel.
            case R.id.etCommentInput:
                //回复1级评论
                iComment = "1";
                primaryCommentId = "";
                replyCommentId = "";
                replyTarget = "爱评论的人最有趣~";
                showReplyMsgDialog(view);
                break;

            default:
                break;
        }
    }

    private void showReplyMsgDialog(View view) {
        showMsgDialog();
    }

    /**
     * Builds a new dialog each time using the current shouldShowRecommendBtn. Sending passes the
     * text to base_user_release_comments, recommend goes through ivRecommend's click path, and
     * closing clears isShowEmoji so the next dialog opens without the emoji panel.
     */
    private void showMsgDialog() {
        replyMsgDialog = new ReplyMsgDialog(mContext,
                shouldShowRecommendBtn, new ReplyMsgDialog.SendMsgDialogCallBack() {
            @Override
            public void sendMsg(String content) {
                base_user_release_comments(content);
            }

            @Override
            public void recommend() {
                ivRecommend.callOnClick();
            }

            @Override
            public void dialogClose() {
                isShowEmoji = false;
            }
        });
        replyMsgDialog.show();
        // The emoji flag is read here, after show; only dialogClose clears it.
        if (isShowEmoji) {
            replyMsgDialog.showEmojiLayout();
        }
        replyMsgDialog.setReplyTarget(replyTarget);
    }

    /**
     * 发布评论
     */
    private void base_user_release_comments(String content) {
        // The reply state is sent with the content, but iComment is read again when the response
        // arrives rather than kept from this moment.
        Map<String, Object> params = new HashMap<>();
        params.put("businessId", circleId);
        params.put("businessDetailId", postId);
        params.put("commentType", iComment);
        params.put("content", content);
        params.put("replyCommentId", replyCommentId);
        params.put("primaryCommentId", primaryCommentId);
        params.put("businessType", "3");
        mAnchorImpl.base_user_release_comments(params, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                NetJsonBean<PostComments> bean = GsonTool.json2Bean(response, new TypeToken<NetJsonBean<PostComments>>() {
                }.getType());
                if (bean.isSuccess()) {
                    // A successful top-level post reloads page 1 instead of inserting the comment
                    // locally. It shows the reward dialog when the returned comment has a positive
                    // diamond count.
                    if (TextUtils.equals(iComment, "1")) {
                        isJumpOne = true;
                        getCommentsList(true); //刷新整个评论
                        if (bean.getData() != null && bean.getData().getOneLevelCommentInfoDTO() != null) {
                            VideoCommentInfoBean commentInfo = bean.getData().getOneLevelCommentInfoDTO();
                            if (commentInfo.getRewardDiamond() > 0) {
                                showDiamondDialog(commentInfo.getRewardDiamond());
                            }
                        }
                    } else if (TextUtils.equals(iComment, "2")) {

                        // A reply is inserted at the front of the parent's reply list, so it
                        // appears without a reload. If the parent had no reply container yet, one
                        // is created.
                        if (videoCommentInfoBean.getTwoCommentData() == null) {
                            TwoLevelCommentInfo twoLevelCommentInfo = new TwoLevelCommentInfo();
                            List<TwoCommentInfo> twoCommentData = new ArrayList<>();
                            twoCommentData.add(0, bean.getData().getTwoLevelCommentInfoDTO());
                            twoLevelCommentInfo.setTwoCommentList(twoCommentData);
                            videoCommentInfoBean.setTwoCommentData(twoLevelCommentInfo);
                        } else {
                            videoCommentInfoBean.getTwoCommentData().getTwoCommentList().add(0, bean.getData().getTwoLevelCommentInfoDTO());
                        }
                        // The scroll target adds the header count because replyPosition indexes
                        // itemList while the layout manager also counts header rows; with one
                        // header and replyPosition 3, the scroll goes to row 4.
                        TopSmoothScroller smoothScroller = new TopSmoothScroller(mContext);
                        smoothScroller.setTargetPosition(replyPosition + adapter.getHeaderLayoutCount());
                        adapter.notifyDataSetChanged();
                        linearLayoutManager.startSmoothScroll(smoothScroller);

                    }
                    // Clears the inline input after any successful post.
                    etCommentInput.setText("");
                    if (mListener != null){
                        commentTotalCount += 1;
                        mListener.commentTotalCount(commentTotalCount);
                    }
                } else if (TextUtils.equals(bean.getCode(), "get_circle_post_info_fail")) {
                    Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new MessageEvent(105));
                    ((FragmentActivity) mContext).finish();
                } else {
                    Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 查询全部评论
     */

    public void getCommentsList(boolean isRefresh) {
        // The page counter changes before the request is sent: a refresh sets it to 1 and a
        // load-more adds one. If a load-more fails, the counter steps back, so with pageNo 3 a
        // load-more asks for 4 and a failure leaves it at 3 again.
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("businessDetailId", postId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        mAnchorImpl.base_query_comments_info(params, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                // Both the refresh and load-more indicators are stopped first, whatever the
                // result.
                finishRefreshLayout();
                NetJsonBean<PostCommentInfo> bean = GsonTool.json2Bean(response, new TypeToken<NetJsonBean<PostCommentInfo>>() {
                }.getType());
                if (bean.isSuccess() && bean.getData() != null) {
                    // A hasNextMark of 0 means there is no later page, so load-more stays off
                    // until the next refresh clears the flag.
                    if (bean.getData().getHasNextMark() == 0 && refreshLayout != null) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    commentTotalCount = bean.getData().getCommentTotalCount();
                    if (mListener != null) {
                        mListener.commentTotalCount(commentTotalCount);
                    }
                    // The list is cleared only after a successful response, so a failed refresh
                    // leaves the old comments on screen.
                    if (isRefresh) {
                        itemList.clear();
                    }
                    // A null page list leaves both itemList and the adapter unchanged.
                    if (bean.getData().getBaseUserOneLevelCommentInfoDTOS() != null) {
                        itemList.addAll(bean.getData().getBaseUserOneLevelCommentInfoDTOS());
                        adapter.notifyDataSetChanged();
                    }
                } else if (!isRefresh) {
                    pageNo--;
                }
            }

            @Override
            public void onFault(String errorMsg) {
                finishRefreshLayout();
                if (!isRefresh) {
                    pageNo--;
                }
            }
        }));
    }


    /**
     * Checks for null because a response can arrive after reset has cleared the field.
     */
    private void finishRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * 跳转头衔信息
     */
    private void level1GotoLevelOther(VideoCommentInfoBean comment) {
        // Opens OtherLevelActivity with the author's profile and title fields as extras; the row
        // binds this only when the author has a title name.
        if (IntentStart.starLogin(mContext)) {
            return;
        }
        Intent intent = new Intent(mContext, OtherLevelActivity.class);
        intent.putExtra("username", comment.getUserInfo().getUsername());
        intent.putExtra("avatar", comment.getUserInfo().getAvatar());
        intent.putExtra("level", comment.getUserInfo().getMedalLevel());
        intent.putExtra("levelurl", comment.getUserInfo().getTitleResourceUrl());
        intent.putExtra("leveltitle", comment.getUserInfo().getTitleName());
        intent.putExtra("levelpoint", comment.getUserInfo().getPoints());
        intent.putExtra("uid", comment.getUserInfo().getUid());
        mContext.startActivity(intent);

    }

    /**
     * Puts the same extras as level1GotoLevelOther, but takes them from the reply's
     * getRecallUserInfo.
     */
    private void level2GotoLevelOther(TwoCommentInfo twoCommentInfo) {
        if (IntentStart.starLogin(mContext)) {
            return;
        }
        Intent intent = new Intent(mContext, OtherLevelActivity.class);
        intent.putExtra("username", twoCommentInfo.getRecallUserInfo().getUsername());
        intent.putExtra("avatar", twoCommentInfo.getRecallUserInfo().getAvatar());
        intent.putExtra("level", twoCommentInfo.getRecallUserInfo().getMedalLevel());
        intent.putExtra("levelurl", twoCommentInfo.getRecallUserInfo().getTitleResourceUrl());
        intent.putExtra("leveltitle", twoCommentInfo.getRecallUserInfo().getTitleName());
        intent.putExtra("levelpoint", twoCommentInfo.getRecallUserInfo().getPoints());
        intent.putExtra("uid", twoCommentInfo.getRecallUserInfo().getUid());
        mContext.startActivity(intent);

    }

    /**
     * 初始化评论列表
     */
    private void initAdapter() {
        // The manager is stored in a field so a newly posted reply can be smoothly scrolled into
        // view.
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is built over itemList itself, so calling clear and addAll on that list
        // changes what it shows.
        adapter = new BaseQuickAdapter<VideoCommentInfoBean, BaseViewHolder>(R.layout.item_comment_one, itemList) {

            // Binds one top-level comment row and wires its buttons. Holders are reused, so each
            // check sets both the shown state and the hidden state.
            @Override
            protected void convert(final BaseViewHolder helper, final VideoCommentInfoBean item) {
                ((UserPhotoView) helper.getView(R.id.ivHead)).setSmallPhotoData(item.getUserInfo().getAvatar(), item.getUserInfo().getIsKing(), 11, 11);
                TextView tvUserName = helper.getView(R.id.username);
                helper.setText(R.id.username, item.getUserInfo().getUsername());

                if (item.getUserInfo().getVipLevelId() > 0) {
                    helper.setVisible(R.id.grade, true);
                    helper.setImageResource(R.id.grade, CommonUtils.getMilitaryIcon(item.getUserInfo().getVipLevelId()));
                } else {
                    helper.setVisible(R.id.grade, false);
                }
                ImageView ivMedal = helper.getView(R.id.medal);
                if (item.getMedalListDTO() != null && !TextUtils.isEmpty(item.getMedalListDTO().getResourceUrl())) {
                    helper.setVisible(R.id.medal, true);
                    GlideEngine.getInstance().loadImage(item.getMedalListDTO().getResourceUrl(), ivMedal);
                } else {
                    helper.setVisible(R.id.medal, false);
                }
                helper.setGone(R.id.tvDiamond, item.getRewardDiamond() > 0);
                if (item.getRewardDiamond() > 0) {
                    helper.setText(R.id.tvDiamond, String.format("获得%s宝石", item.getRewardDiamond()));
                } else {
                    helper.setGone(R.id.tvDiamond, false);
                }

                // Joins content and relative time with two spaces, then styles the part from the
                // end of the content to the end of the string smaller and in a second colour. For
                // example, content "hi" and time "1m" give "hi  1m", with spans over indices 2 to
                // 6.
                String allStr = item.getCommentContent() + "  " + item.getTimeDistance();
                SpannableString spannableString = new SpannableString(allStr);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), item.getCommentContent().length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 12)), item.getCommentContent().length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Emoticon codes are turned into images after the spans are applied.
                helper.setText(R.id.commentInfo, EmoticonUtil.getCommentEmoSpanStr(mContext, spannableString));

                // The like layout's selected state follows isLike, which base_like_operate flips.
                helper.getView(R.id.likeTotalCountLayout).setSelected(item.getIsLike() != 0);
                helper.setText(R.id.likeTotalCount, item.getLikeTotalCount() + "");
                helper.setGone(R.id.personalityComment, item.getIsCommentary() == 2);
                if (!TextUtils.isEmpty(item.getUserInfo().getTitleName())) {
                    tvUserName.setOnClickListener(v -> level1GotoLevelOther(item));
                } else {
                    tvUserName.setOnClickListener(null);
                    tvUserName.setClickable(false);
                }
                RecyclerView recyclerView = helper.getView(R.id.replyRecyclerView);
                // The reply area has three states. When expanded, it shows every loaded reply with
                // collapse and load-more controls. When collapsed with more than one loaded reply,
                // it shows only the first and counts the rest as hidden. With one loaded reply, it
                // shows that reply and offers load-more only if the server has more.
                if (item.getTwoCommentData() != null && !ListUtil.isEmpty(item.getTwoCommentData().getTwoCommentList())) {
                    List<TwoCommentInfo> twoCommentList = item.getTwoCommentData().getTwoCommentList();
                    recyclerView.setVisibility(View.VISIBLE);
                    if (item.isExpandable()) {
                        List<TwoCommentInfo> twoCommentList1 = item.getTwoCommentData().getTwoCommentList();
                        initTwoCommentAdapter(helper, twoCommentList1);
                        helper.getView(R.id.moreLayout).setVisibility(View.VISIBLE);
                        helper.getView(R.id.downBtn).setVisibility(View.VISIBLE);
                        helper.getView(R.id.upBtn).setVisibility(View.VISIBLE);
                        // When expanded and hasNextMark is 0, the down button switches to the end
                        // text with no arrow; otherwise it shows the count still on the server.
                        if (item.getTwoCommentData().getHasNextMark() == 0) {
                            changeTips((TextView) helper.getView(R.id.downBtn), false, "刷到底了哟");
                        } else {
                            changeTips((TextView) helper.getView(R.id.downBtn), true, "查看更多 (" + item.getTwoCommentData().getRemainTotalNum() + ")");
                        }

                    } else {
                        if (twoCommentList.size() > 1) {
                            List<TwoCommentInfo> newList = new ArrayList<>();
                            newList.add(twoCommentList.get(0));
                            initTwoCommentAdapter(helper, newList);
                            // The hidden count adds replies that are loaded but folded to those
                            // still on the server; for example, 3 loaded and 4 remaining give 2 +
                            // 4 = 6.
                            int num = (twoCommentList.size() - 1) + item.getTwoCommentData().getRemainTotalNum();
                            helper.getView(R.id.moreLayout).setVisibility(View.VISIBLE);
                            helper.getView(R.id.upBtn).setVisibility(View.GONE);
                            helper.getView(R.id.downBtn).setVisibility(View.VISIBLE);
                            changeTips((TextView) helper.getView(R.id.downBtn), true, "查看更多" + "（" + num + ")");
                        } else {
                            initTwoCommentAdapter(helper, twoCommentList);
                            if (item.getTwoCommentData().getHasNextMark() == 0 || twoCommentList.size() == 0) {
                                helper.getView(R.id.moreLayout).setVisibility(View.GONE);
                            } else {
                                helper.getView(R.id.moreLayout).setVisibility(View.VISIBLE);
                                helper.getView(R.id.upBtn).setVisibility(View.GONE);
                                helper.getView(R.id.downBtn).setVisibility(View.VISIBLE);
                                changeTips((TextView) helper.getView(R.id.downBtn), true, "查看更多" + "（" + item.getTwoCommentData().getRemainTotalNum() + ")");
                            }
                        }
                    }
                } else {
                    helper.getView(R.id.moreLayout).setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }

                // The button acts only while its text contains 查看更多, so the end text makes it do
                // nothing; isClickAllowed throttles repeated taps.
                helper.getView(R.id.downBtn).setOnClickListener(v -> {
                    if (!CommonUtils.isClickAllowed()) {
                        return;
                    }
                    if (((TextView) helper.getView(R.id.downBtn)).getText().toString().trim().contains("查看更多")) {
                        item.setExpandable(true);
                        List<TwoCommentInfo> twoComList = item.getTwoCommentData().getTwoCommentList();
                        BaseQuickAdapter twoCommentAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
                        //判断 当前 刷新过复用的问题
                        if (twoComList.size() > 1 && twoCommentAdapter.getData().size() != twoComList.size()) {
                            notifyItemChanged(helper.getAdapterPosition());
                        } else {
                            getTwoComment(helper);
                        }
                    }
                });
                // Collapsing only clears the flag and rebinds the row; loaded replies are kept.
                helper.getView(R.id.upBtn).setOnClickListener(v -> {
                    item.setExpandable(false);
                    notifyItemChanged(helper.getAdapterPosition());
                });
                // Passes the holder's position at click time; base_like_operate uses it to refresh
                // that row.
                helper.getView(R.id.likeTotalCountLayout).setOnClickListener(v -> base_like_operate(item, helper.getAdapterPosition()));

                // Only anchors or kings open the center page; taps on other avatars do nothing.
                helper.getView(R.id.ivHead).setOnClickListener(v -> {
                    if (item.getUserInfo().getIsAnchor() == 1 || item.getUserInfo().getIsKing() == 1) {
                        Intent intent = new Intent(mContext, KingCenterActivity.class);
                        intent.putExtra("userId", item.getUserInfo().getUid() + "");
                        mContext.startActivity(intent);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);

        // Tapping a row prepares a reply to that top-level comment, using the position directly as
        // an itemList index.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (IntentStart.starLogin(mContext)) {
                return;
            }
            videoCommentInfoBean = itemList.get(position);
            replyPosition = position;
            iComment = "2";
            primaryCommentId = itemList.get(position).getCommentId() + "";
            replyCommentId = "";
            replyTarget = "回复" + itemList.get(position).getUserInfo().getUsername();
            showReplyMsgDialog(view);
        });
    }

    /**
     * If a reused row's nested RecyclerView already has an adapter, only its data is swapped; the
     * first time, the layout manager and adapter are created.
     */
    private void initTwoCommentAdapter(BaseViewHolder helper, List<TwoCommentInfo> twoCommentList1) {
        BaseQuickAdapter twoCommentAdapter;
        RecyclerView twoRecyclerView = helper.getView(R.id.replyRecyclerView);
        if (twoRecyclerView.getAdapter() == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            twoRecyclerView.setLayoutManager(manager);
            twoRecyclerView.setHasFixedSize(true);
            twoCommentAdapter = new BaseQuickAdapter<TwoCommentInfo, BaseViewHolder>(R.layout.item_comment_two, twoCommentList1) {

                @Override
                protected void convert(BaseViewHolder helper, TwoCommentInfo item) {
                    // Null entries in the reply list are left unbound.
                    if (item == null) {
                        return;
                    }
                    GlideUtil.showNetCircleImg(mContext, item.getRecallUserInfo().getAvatar(), (ImageView) helper.getView(R.id.ivHead));
                    helper.setText(R.id.username, item.getRecallUserInfo().getUsername());
                    SpannableString spannableString = new SpannableString(item.getCommentContent());
                    helper.setText(R.id.commentInfo, EmoticonUtil.getCommentEmoSpanStr(mContext, spannableString));
                }
            };
            twoRecyclerView.setAdapter(twoCommentAdapter);
        } else {
            twoCommentAdapter = (BaseQuickAdapter) twoRecyclerView.getAdapter();
            twoCommentAdapter.setNewData(twoCommentList1);
        }

        // The listener is set again on every bind, so it always uses the current holder. Tapping a
        // reply also targets the parent top-level comment, not the reply itself.
        twoCommentAdapter.setOnItemClickListener((adapter1, view, position2) -> {
            if (IntentStart.starLogin(mContext)) {
                return;
            }
            // The holder position counts header rows, so the header count is subtracted to get the
            // itemList index; with one header, holder position 4 gives index 3.
            int twoCommentPos = helper.getAdapterPosition();
            int newPostion = twoCommentPos;
            if (adapter.getHeaderLayoutCount() != 0) {
                newPostion = twoCommentPos - adapter.getHeaderLayoutCount();
            }
            videoCommentInfoBean = itemList.get(newPostion);
            replyPosition = newPostion;
            iComment = "2";
            primaryCommentId = itemList.get(newPostion).getCommentId() + "";
            replyCommentId = "";
            replyTarget = "回复" + itemList.get(newPostion).getUserInfo().getUsername();
            showReplyMsgDialog(view);
        });
    }


    /**
     * The down style puts the arrow drawable on the left with the given text; the other style
     * removes all drawables. Both use the same text colour.
     */
    private void changeTips(TextView tips, boolean isDown, String str) {
        if (isDown) {
            Drawable rightDrawable = mContext.getResources().getDrawable(R.mipmap.content_down_gray_def);
            // setCompoundDrawables needs explicit bounds, unlike the WithIntrinsicBounds variant.
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            tips.setCompoundDrawables(rightDrawable, null, null, null);
            tips.setText(str);
            tips.setTextColor(Color.parseColor("#628996"));
        } else {
            tips.setText(str);
            tips.setTextColor(Color.parseColor("#628996"));
            tips.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Fetches the next page of replies for a row. It sends the last loaded reply's getOneCommentId
     * and the stored next-page query id, with a page size of 5.
     */
    private void getTwoComment(BaseViewHolder helper) {
        int position = helper.getAdapterPosition() - 1;
        List<TwoCommentInfo> twoCommentList = itemList.get(position).getTwoCommentData().getTwoCommentList();
        int lastCommentID = twoCommentList.get(twoCommentList.size() - 1).getOneCommentId();
        //数组最后1项的id ,也是下1页的起始页
        int queryId = itemList.get(position).getTwoCommentData().getNextPageQueryId();
        //下1页的id
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", lastCommentID);
        params.put("queryId", queryId);
        params.put("pageSize", twoPageSize);
        mAnchorImpl.base_query_two_level_comment_info(params, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {

                NetJsonBean<TwoLevelCommentInfo> bean = GsonTool.json2Bean(response, new TypeToken<NetJsonBean<TwoLevelCommentInfo>>() {
                }.getType());
                if (bean.isSuccess()) {
                    if (bean.getData() != null) {
                        // The server's has-next flag, remaining count and next query id replace
                        // the stored values, and the new replies are appended, so repeated taps
                        // move forward page by page.
                        itemList.get(position).getTwoCommentData().setHasNextMark(bean.getData().getHasNextMark());
                        itemList.get(position).getTwoCommentData().setRemainTotalNum(bean.getData().getRemainTotalNum());
                        itemList.get(position).getTwoCommentData().getTwoCommentList().addAll(bean.getData().getTwoCommentList());
                        itemList.get(position).getTwoCommentData().setNextPageQueryId(bean.getData().getNextPageQueryId());
                        adapter.notifyItemChanged(helper.getAdapterPosition());
                    }
                } else {
                    Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 评论点赞
     */
    public void base_like_operate(VideoCommentInfoBean item, int position) {
        // Asks for the opposite of the current like state: an isLike of 0 sends operationType 1,
        // and any other value sends 0.
        Map<String, Object> params = new HashMap<>();
        params.put("businessId", circleId);
        params.put("businessDetailId", postId);
        params.put("likeType", "4");
        params.put("commentId", item.getCommentId());
        params.put("operationType", item.getIsLike() == 0 ? 1 : 0);
        mAnchorImpl.base_like_operate(params, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                NetJsonBean<LikeTotalNum> bean = GsonTool.json2Bean(response, new TypeToken<NetJsonBean<LikeTotalNum>>() {
                }.getType());
                if (bean.isSuccess()) {
                    // The local like state flips only after success, and the count is taken from
                    // the server rather than incremented here.
                    item.setIsLike(item.getIsLike() == 0 ? 1 : 0);
                    item.setLikeTotalCount(bean.getData().getLikeTotalNum());
                    adapter.notifyItemChanged(position);
                } else if (TextUtils.equals(bean.getCode(), "get_circle_post_info_fail")) {
                    Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new MessageEvent(105));
                    ((FragmentActivity) mContext).finish();
                } else {
                    Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Runs on the observed lifecycle's destroy event, which requires this view to be registered as
     * an observer; it clears the injected fields.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        ButterKnife.reset(this);
    }

    /**
     * Shows a HongDialog with the reward amount passed as text in level3; tapping the dialog
     * dismisses it.
     */
    private void showDiamondDialog(int rewardDiamond) {
        MoreMode moreMode = new MoreMode();
        moreMode.setStatus(true);
        moreMode.setLevel3(rewardDiamond + "");
        HongDialog hongDialog = new HongDialog.PosterBuilder(mContext, moreMode).getDialog().create();
        hongDialog.setOnSmartClickListener(v -> hongDialog.dismiss());
        hongDialog.show();
    }

    /**
     * Only one listener is kept: a later call replaces it, and null stops all notifications.
     */
    public void setCommentListViewListener(CommentListViewListener listener){
        this.mListener = listener;
    }
}
