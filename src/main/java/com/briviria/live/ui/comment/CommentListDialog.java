/*
 * Shows one top-level comment in a dialog, lists its replies below it page by page, and lets the
 * user like either level or post a reply. initViews binds the header views, builds the reply
 * adapter over itemList, sets up the refresh layout and, when a top-level comment was given, loads
 * the first page through getUserTwoComments. Taps on the header, the input field or a reply row
 * set the shared reply state (commentType, oneCommentId, replyCommentId, replyTarget) and open
 * CommentReplyDialog, whose send callback posts through releaseUserComment. Network results update
 * itemList, queryId and commentTotalCount, then the adapter and header views, and each request's
 * OnSuccess is kept in a field so onDestroy can dispose it.
 */
package com.briviria.live.ui.comment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicebase.emoji.EmoticonUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.dialog.BaseDialogFragment;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.PostComments;
import com.briviria.live.modle.response.TwoCommentInfo;
import com.briviria.live.modle.response.TwoLevelCommentInfo;
import com.briviria.live.modle.response.VideoCommentInfoBean;
import com.briviria.live.modle.response.VideoCommentUserInfo;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.circle.center.KingCenterActivity;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MultipleStatusLayout;
import com.briviria.live.utils.TimeUtil;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sunsta.bear.engine.GlideEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentListDialog extends BaseDialogFragment implements View.OnClickListener {


    /**
     * Number of replies asked for per page, sent as "pageSize" with every reply request.
     */
    private int pageSize = 10;
    /**
     * Paging cursor for replies. 0 asks for the first page; after each page it holds the commentId
     * of the last reply returned, and a load-more sends that value so the server continues from
     * there.
     */
    private int queryId = 0;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private UserPhotoView avatar;
    private TextView tvCount;
    private TextView userName;
    private TextView comment;
    private TextView time;
    private TextView likeCount;
    private TextView tvLikeCount;
    private TextView tv_diamond;
    private ImageView ivUserGrade;
    private ImageView mIvMedal;
    private ImageView personalityComment;
    private LinearLayout llLike;
    private LinearLayout llLikeComment;
    private MultipleStatusLayout statusLayout;
    private TextView etCommentInput;

    private ConstraintLayout oneLevel;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private BaseQuickAdapter adapter;
    private int businessType;

    /**
     * Id of the top-level comment as a string, set from infoBean; used as the parent both when
     * loading replies and when posting.
     */
    private String oneCommentId;
    /**
     * Id of the reply being answered. It is null when the top-level comment is answered, and then
     * releaseUserComment leaves "replyCommentId" out of the request.
     */
    private String replyCommentId;
    /**
     * Sent as "commentType" when posting; every path that opens the reply dialog sets it to 2.
     */
    private int commentType;
    private String businessId;
    /**
     * Hint of the form "回复<name>", shown on the input field and handed to the reply dialog.
     */
    private String replyTarget;
    private VideoCommentInfoBean infoBean;

    /**
     * Each of these three holds the callback of the latest request of its kind; a new request
     * replaces the field, so onDestroy disposes only the most recent one of each.
     */
    private OnSuccess commentOnSuccess;
    private OnSuccess likeOnSuccess;
    private OnSuccess releaseOnSuccess;
    /**
     * Count shown in tvCount: recomputed on each page as the server's remaining count plus the
     * loaded rows, and raised by one after each successful post.
     */
    private int commentTotalCount;
    /**
     * When true, showMsgDialog opens the emoji panel; every caller shown sets it false first, and
     * closing the reply dialog resets it.
     */
    private boolean isShowEmoji;

    /**
     * Backing list of the adapter, which reads it directly, so every change here is followed by a
     * notify call.
     */
    private List<TwoCommentInfo> itemList = new ArrayList<>();

    /**
     * infoBean is the top-level comment shown in the header. It may be null, and then no replies
     * are loaded. All three are kept in the arguments too (infoBean as JSON, it is neither
     * Serializable nor Parcelable), so a dialog re-created by the system (rotation, process
     * restore) shows the same comment.
     */
    public CommentListDialog(String businessId, int businessType, VideoCommentInfoBean infoBean) {
        this.businessId = businessId;
        this.businessType = businessType;
        this.infoBean = infoBean;
        Bundle args = new Bundle();
        args.putString("businessId", businessId);
        args.putInt("businessType", businessType);
        args.putString("infoBean", new Gson().toJson(infoBean));
        setArguments(args);
    }

    /**
     * Used when the system re-creates the dialog; the fields are then filled in onCreate from the
     * arguments.
     */
    public CommentListDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system: the values come back from the arguments.
        if (savedInstanceState != null) {
            businessId = requireArguments().getString("businessId");
            businessType = requireArguments().getInt("businessType");
            // Gson writes a null infoBean as the JSON "null" and reads it back as null, so a
            // dialog made without a comment stays without one after re-creation.
            infoBean = new Gson().fromJson(requireArguments().getString("infoBean"), VideoCommentInfoBean.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_comment_list;
    }

    @Override
    protected void initViews(View view) {
        view.findViewById(R.id.iv_close).setOnClickListener(view1 -> dismiss());
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        avatar = view.findViewById(R.id.ivHead);
        tvCount = view.findViewById(R.id.tvCount);
        userName = view.findViewById(R.id.userName);
        comment = view.findViewById(R.id.comment);
        time = view.findViewById(R.id.time);
        likeCount = view.findViewById(R.id.likeCount);
        tvLikeCount = view.findViewById(R.id.tvLikeCount);
        tv_diamond = view.findViewById(R.id.tv_diamond);
        ivUserGrade = view.findViewById(R.id.grade);
        mIvMedal = view.findViewById(R.id.medal);
        personalityComment = view.findViewById(R.id.personalityComment);
        llLike = view.findViewById(R.id.llLike);
        statusLayout = view.findViewById(R.id.statusLayout);
        llLikeComment = view.findViewById(R.id.llLikeComment);
        oneLevel = view.findViewById(R.id.oneLevel);
        etCommentInput = view.findViewById(R.id.etCommentInput);

        llLike.setOnClickListener(this);
        llLikeComment.setOnClickListener(this);
        oneLevel.setOnClickListener(this);
        etCommentInput.setOnClickListener(this);

        // initAdater runs updateOneLevelUi first, which writes to the header views and
        // etCommentInput, so all views must be found above before this call.
        initAdater();
        this.initRefreshLayout();
        // Without infoBean no first page is loaded and the status layout gets no reload action;
        // oneCommentId stays null until a header tap sets it.
        if (infoBean != null) {
            // Appending "" turns the numeric id into its decimal string; the same string is later
            // sent as "oneLevelCommentId" when posting.
            oneCommentId = infoBean.getCommentId() + "";
            getUserTwoComments(true, oneCommentId);

            // Retry from the status layout always starts again from the first page.
            statusLayout.setReloadListener(() -> {
                getUserTwoComments(true, oneCommentId);
            });
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the no-more-data flag lets load-more work again after an earlier page
                // ended paging; onRefresh passes true so queryId restarts at 0, onLoadMore passes
                // false so it keeps the cursor.
                refreshLayout.setNoMoreData(false);
                getUserTwoComments(true, oneCommentId);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getUserTwoComments(false, oneCommentId);
            }
        });
    }

    /**
     * 评论适配器
     */
    private void initAdater() {
        updateOneLevelUi();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        //设置纵向排列
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given itemList itself, so adding to or clearing the list changes what it
        // shows once notified.
        adapter = new BaseQuickAdapter<TwoCommentInfo, BaseViewHolder>(R.layout.item_comment_one1, itemList) {
            @Override
            protected void convert(BaseViewHolder holder, TwoCommentInfo item) {
                String content = "";
                // The recall user supplies the row's avatar, name, grade, medal and anchor badge;
                // when it is null this whole block is skipped and those views are left as they
                // were.
                VideoCommentUserInfo mInfo = item.getRecallUserInfo();
                if (mInfo != null) {
                    UserPhotoView photoView = holder.getView(R.id.ivHead);
                    photoView.setSmallPhotoData(mInfo.getAvatar(), mInfo.getIsKing(), 11, 11);
                    holder.setText(R.id.userName, mInfo.getUsername());
                    final ImageView ivGrade = holder.getView(R.id.grade);
                    // A vipLevelId above 0 shows the grade icon through setVipLevelIcon; 0 or less
                    // hides it.
                    if (item.getRecallUserInfo() != null && item.getRecallUserInfo().getVipLevelId() > 0) {
                        setVipLevelIcon(ivGrade, item.getRecallUserInfo().getVipLevelId());
                    } else {
                        holder.setVisible(R.id.grade, false);
                    }

                    ImageView medalIcon = holder.getView(R.id.medal);
                    if (item.getRecallUserInfo() != null && !TextUtils.isEmpty(item.getRecallUserInfo().getMedalResourceUrl())) {
                        medalIcon.setVisibility(View.VISIBLE);
                        GlideEngine.getInstance().loadImage(item.getRecallUserInfo().getMedalResourceUrl(), medalIcon);
                    } else {
                        medalIcon.setVisibility(View.GONE);
                    }
                    // The anchor badge is shown only when getIsAnchor is exactly 1.
                    if (mInfo.getIsAnchor() == 1) {
                        holder.getView(R.id.anchor).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.anchor).setVisibility(View.GONE);
                    }
                }
                // content becomes the name placed after "回复" in a reply to a reply; when
                // getUserInfo is null it stays empty and the span below covers no characters.
                if (item.getUserInfo() != null) {
                    content = item.getUserInfo().getUsername();
                }
                // A non-empty twoLevelReplyId marks a reply to another reply, shown as "回复
                // name：text".
                if (!TextUtils.isEmpty(item.getTwoLevelReplyId())) {
                    String text = String.format("回复 %s：%s", content, item.getCommentContent());
                    SpannableString spannableString = new SpannableString(text);
                    ForegroundColorSpan tSpan = new ForegroundColorSpan(Color.parseColor("#808080"));
                    // The prefix "回复 " is three characters, so the span runs from 3 to 3 plus the
                    // name length and greys only the name; for "回复 Ann：hi" it covers 3 to 6, which
                    // is "Ann".
                    spannableString.setSpan(tSpan, 3, content.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.comment, EmoticonUtil.getCommentEmoSpanStr(mContext, spannableString));
                } else {
                    holder.setText(R.id.comment, EmoticonUtil.getCommentEmoSpanStr(mContext, new SpannableString(item.getCommentContent())));
                }
                holder.setText(R.id.time, TimeUtil.getTimeFormatText(item.getUserCommentTimestamp()));

                // The like control is selected when isLike is non-zero; the count shows "赞" for 0
                // or less, so 0 gives "赞" and 5 gives "5".
                holder.getView(R.id.llLike).setSelected(item.getIsLike() != 0);
                holder.setText(R.id.likeCount, item.getLikeTotalCount() <= 0 ? "赞" : item.getLikeTotalCount() + "");
                // In this adapter setGone with false hides the view and with true shows it, so
                // reply rows hide the badge, diamond and reply area and show the divider.
                holder.setGone(R.id.personalityComment, false);
                holder.setGone(R.id.tv_diamond, false);
                holder.setGone(R.id.llReply, false);
                holder.setGone(R.id.line, true);

                holder.getView(R.id.llLike).setOnClickListener(v -> {
                    // The like request goes out only when CommonUtils.isClickAllowed() returns true;
                    // otherwise the tap is dropped.
                    if (!CommonUtils.isClickAllowed()) return;
                    // Likes a reply (commentsType 2, likeType 1). The success handler finds the
                    // row again by commentId, so it still updates the right row if the list
                    // shifted while the request ran.
                    userCommentLike(2, 1, item.getCommentId() + "", item.getIsLike(), holder.getAdapterPosition());
                });

                // The avatar is drawn from the recall user, but the tap reads getUserInfo; a
                // profile opens only when that user is an anchor or a king.
                holder.getView(R.id.ivHead).setOnClickListener(v -> {
                    if (item.getUserInfo() == null) return;
                    if (item.getUserInfo().getIsAnchor() == 1 || item.getUserInfo().getIsKing() == 1) {
                        Intent intent = new Intent(mContext, KingCenterActivity.class);
                        intent.putExtra("userId", item.getUserInfo().getUid() + "");
                        mContext.startActivity(intent);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        // Tapping a reply row answers that reply; when IntentStart.starLogin returns true the tap
        // does nothing more.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (IntentStart.starLogin(getContext())) return;
            // The tapped row's id becomes replyCommentId, so the post carries both the top-level
            // id and this reply's id.
            replyCommentId = "" + itemList.get(position).getCommentId();
            isShowEmoji = false;
            commentType = 2;
            VideoCommentUserInfo recallInfo = itemList.get(position).getRecallUserInfo();
            // With no recall user the hint is just "回复".
            replyTarget = String.format("回复%s", recallInfo != null ? recallInfo.getUsername() : "");
            // showMsgDialog reads replyTarget, so it is set before the dialog opens; the input
            // hint is updated afterwards.
            showMsgDialog();
            etCommentInput.setHint(replyTarget);
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Fills the header from infoBean; with no infoBean or no user on it the header keeps what the
     * layout shows.
     */
    private void updateOneLevelUi() {
        if (infoBean == null) return;
        VideoCommentUserInfo mInfo = infoBean.getUserInfo();
        if (mInfo == null) return;
        avatar.setSmallPhotoData(mInfo.getAvatar(), mInfo.getIsKing(), 11, 11);
        avatar.setOnClickListener(v -> {
            if (mInfo.getIsAnchor() == 1 || mInfo.getIsKing() == 1) {
                Intent intent = new Intent(getContext(), KingCenterActivity.class);
                intent.putExtra("userId", "" + mInfo.getUid());
                getContext().startActivity(intent);
            }
        });
        userName.setText(mInfo.getUsername());
        comment.setText(EmoticonUtil.getCommentEmoSpanStr(getContext(), new SpannableString(infoBean.getCommentContent())));
        time.setText(TimeUtil.getTimeFormatText(infoBean.getUserCommentTimestamp()));
        // The personalityComment badge appears only when getIsCommentary is 2.
        personalityComment.setVisibility(infoBean.getIsCommentary() == 2 ? View.VISIBLE : View.GONE);
        if (mInfo.getVipLevelId() > 0) {
            ivUserGrade.setVisibility(View.VISIBLE);
            ivUserGrade.setImageResource(CommonUtils.getMilitaryIcon(mInfo.getVipLevelId()));
        } else {
            ivUserGrade.setVisibility(View.GONE);
        }
        if (mInfo.getMedalResourceUrl() != null && !TextUtils.isEmpty(mInfo.getMedalResourceUrl())) {
            mIvMedal.setVisibility(View.VISIBLE);
            GlideEngine.getInstance().loadImage(mInfo.getMedalResourceUrl(), mIvMedal);
        } else {
            mIvMedal.setVisibility(View.GONE);
        }
        // A positive reward fills the diamond label, so 30 shows "获得30宝石"; 0 or less hides it.
        if (infoBean.getRewardDiamond() > 0) {
            tv_diamond.setText(String.format("获得%s宝石", infoBean.getRewardDiamond()));
        } else {
            tv_diamond.setVisibility(View.GONE);
        }
        // The header's like controls and the default reply hint both come from the top-level
        // comment.
        updateLikeStatu(infoBean.getIsLike(), infoBean.getLikeTotalCount());
        replyTarget = String.format("回复%s", mInfo.getUsername());
        etCommentInput.setHint(replyTarget);
    }

    /**
     * Both like controls of the header change together: llLike and llLikeComment share the
     * selected state, and both counts show "赞" for 0 or less, so (1, 0) gives selected controls
     * with "赞".
     */
    private void updateLikeStatu(int like, int likeCount) {
        llLike.setSelected(like != 0);
        this.likeCount.setText(likeCount <= 0 ? "赞" : likeCount + "");
        tvLikeCount.setText(likeCount > 0 ? likeCount + "" : "赞");
        llLikeComment.setSelected(like != 0);
    }

    private void setVipLevelIcon(ImageView ivUserGrade, int vipLevelId) {

        if (vipLevelId > 0) {
            ivUserGrade.setVisibility(View.VISIBLE);
            ivUserGrade.setImageResource(CommonUtils.getMilitaryIcon(vipLevelId));
        } else {
            ivUserGrade.setVisibility(View.GONE);
        }
    }


    /**
     * Each call builds a new CommentReplyDialog. Text left in it comes back through dialogClose
     * into etCommentInput and is passed to the next dialog with setContentTarget, so a draft
     * survives closing. Sending empty text only shows a toast; recommend does nothing here.
     */
    private void showMsgDialog() {
        CommentReplyDialog dialog = new CommentReplyDialog(getContext(), new CommentReplyDialog.SendMsgDialogCallBack() {
            @Override
            public void sendMsg(String putMsg) {
                if (TextUtils.isEmpty(putMsg)) {
                    ToastUtils.show(getContext(), "内容不能为空");
                } else {
                    releaseUserComment(putMsg);
                }
            }

            @Override
            public void dialogClose(String saveMsg) {
                isShowEmoji = false;
                etCommentInput.setText(saveMsg);
            }

            @Override
            public void recommend() {

            }
        });
        dialog.show();
        // The emoji panel is opened only after the dialog is shown.
        if (isShowEmoji) {
            dialog.showEmojiLayout();
        }

        String content = etCommentInput.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            dialog.setContentTarget(content);
        }
        if (!TextUtils.isEmpty(replyTarget)) {
            dialog.setReplyTarget(replyTarget);
        }
    }

    private void getUserTwoComments(boolean isRefresh, String oneCommentId) {
        // A refresh resets the cursor before the map is built, so the request carries queryId 0.
        if (isRefresh) {
            queryId = 0;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("oneCommentId", oneCommentId);
        map.put("businessId", businessId);
        map.put("queryId", queryId);
        map.put("businessType", businessType);
        map.put("pageSize", pageSize);

        // The new callback replaces the previous one in the field before the request starts.
        commentOnSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                // The refresh and load-more animations end first, whatever the response holds.
                finishRefreshLayout();
                NetJsonBean<TwoLevelCommentInfo> responseBean = GsonTool.json2Bean
                        (json, new TypeToken<NetJsonBean<TwoLevelCommentInfo>>() {
                        }.getType());
                if (responseBean.isSuccess()) {
                    if (responseBean.getData() != null) {
                        // Rows are cleared only once a refresh returns data, so a failed refresh
                        // keeps the old rows on screen.
                        if (isRefresh) {
                            itemList.clear();
                        }
                        if (responseBean.getData().getTwoCommentList() != null) {
                            itemList.addAll(responseBean.getData().getTwoCommentList());
                            adapter.notifyDataSetChanged();
                            // The loop leaves queryId at the last reply's commentId; for ids 31,
                            // 28 and 25 it ends at 25, the cursor for the next load-more.
                            for (int i = 0; i < responseBean.getData().getTwoCommentList().size(); i++) {
                                queryId = responseBean.getData().getTwoCommentList().get(i).getCommentId();
                            }
                        }
                        // A hasNextMark of 0 stops further load-more calls until a refresh clears
                        // the flag.
                        if (responseBean.getData().getHasNextMark() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (!itemList.isEmpty()) {
                            statusLayout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                            // Total is remaining plus loaded: 10 rows loaded with 7 remaining
                            // shows "(17)".
                            commentTotalCount = responseBean.getData().getRemainTotalNum() + itemList.size();
                            tvCount.setText(String.format("(%s)", commentTotalCount));
                        } else {
                            // An empty list switches the page to its empty state and leaves
                            // tvCount as it was.
                            statusLayout.changePageState(MultipleStatusLayout.PageState.EMPTY);
                        }
                    }
                } else {
                    Toast.makeText(getContext(), responseBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                finishRefreshLayout();
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                // Any failure shows the empty state, even when rows from earlier pages are still
                // in itemList.
                statusLayout.changePageState(MultipleStatusLayout.PageState.EMPTY);
            }
        });

        mAnchorImpl.getUserTwoComments(map, commentOnSuccess);
    }

    /**
     * 发送评论/回复评论
     * oneLevelCommentId 点击一级回复时，一级评论id
     * replyCommentId 回复二级评论时， 二级评论id
     */
    private void releaseUserComment(String msg) {
        // The request always carries type, business and text; the two parent ids are added only
        // when set.
        Map<String, Object> map = new HashMap<>();
        map.put("commentType", commentType);
        map.put("businessId", businessId);
        map.put("businessType", businessType);
        map.put("content", msg);

        if (!TextUtils.isEmpty(oneCommentId)) {
            map.put("oneLevelCommentId", oneCommentId);// 一级评论Id
        }
        if (!TextUtils.isEmpty(replyCommentId)) {
            map.put("replyCommentId", replyCommentId);// 二级评论Id
        }
        releaseOnSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {

                NetJsonBean<PostComments> responseBean = GsonTool.json2Bean
                        (json, new TypeToken<NetJsonBean<PostComments>>() {
                        }.getType());
                if (responseBean.isSuccess()) {
                    // A successful post puts the new reply at the top, scrolls there, resets the
                    // hint to the top-level author and raises the count by one; a null reply
                    // object leaves everything as it was.
                    TwoCommentInfo info = responseBean.getData().getTwoLevelCommentInfoDTO();
                    if (info != null) {
                        itemList.add(0, info);
                        adapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(0);
                        replyTarget = String.format("回复%s", infoBean.getUserInfo().getUsername());
                        etCommentInput.setHint(replyTarget);
                        commentTotalCount++;
                        tvCount.setText(String.format("(%s)", commentTotalCount));
                    }
                } else {
                    Toast.makeText(getContext(), responseBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.releaseUserComment(map, releaseOnSuccess);
    }

    /**
     * 点赞
     *
     * @param commentsType 评论类型 1-主评论；2-评论的回复
     * @param likeType     1 二级点赞 0 一级点赞
     * @param commentId    评论id（要点赞的类型是主评论就传主评论id,要点赞的类型是回复评论就传回复评论id）
     */
    public void userCommentLike(int commentsType, int likeType, String commentId, int isLike, int position) {
        // status is the inverse of the current state: isLike 0 sends 1 to like, any other value
        // sends 0 to unlike.
        Map<String, Object> map = new HashMap<>();
        map.put("commentsType", commentsType);
        map.put("businessId", businessId);
        map.put("commentsId", commentId);
        map.put("status", isLike == 0 ? 1 : 0);
        map.put("businessType", businessType);

        likeOnSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {

                NetJsonBean<Integer> responseBean = GsonTool.json2Bean
                        (json, new TypeToken<NetJsonBean<Integer>>() {
                        }.getType());
                if (responseBean.isSuccess()) {
                    // likeType picks what to update. 1 updates the reply row with commentId, if
                    // it is still listed. Otherwise it updates the header comment. The
                    // response data is the new like total.
                    if (likeType == 1) {
                        int index = -1;
                        for (int i = 0; i < itemList.size(); i++) {
                            if ((itemList.get(i).getCommentId() + "").equals(commentId)) {
                                index = i;
                                break;
                            }
                        }
                        if (index >= 0) {
                            // The row takes the same inverted flag, and its count becomes the
                            // total the server returned.
                            itemList.get(index).setIsLike(isLike == 0 ? 1 : 0);
                            itemList.get(index).setLikeTotalCount(responseBean.getData());
                            adapter.notifyItemChanged(index);
                        }
                    } else {
                        // The header branch stores the new flag on infoBean so the next header tap
                        // sends the opposite status.
                        infoBean.setIsLike(isLike == 0 ? 1 : 0);
                        updateLikeStatu(isLike == 0 ? 1 : 0, responseBean.getData());
                    }
                } else {
                    Toast.makeText(getContext(), responseBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.userCommentLike(map, likeOnSuccess);
    }


    @Override
    public int setHeight() {
        // The dialog takes 90% of the app screen height, so 2000 pixels gives 1800.
        return (int) (ScreenUtils.getAppScreenHeight() * 0.9);
    }

    @Override
    protected int getStyleId() {
        return R.style.comment_dialog_style;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llLike:
            case R.id.llLikeComment:
                // Liking the header sends commentsType 1 and likeType 0; the position 0 is not
                // used by the header branch.
                if (!CommonUtils.isClickAllowed()) return;
                if (infoBean != null) {
                    userCommentLike(1, 0, infoBean.getCommentId() + "", infoBean.getIsLike(), 0);
                }
                break;
            // Tapping the header answers the top-level comment, so replyCommentId is cleared and
            // only oneLevelCommentId goes out.
            case R.id.oneLevel:
                if (IntentStart.starLogin(getContext()))
                    return;
                if (infoBean != null) {
                    oneCommentId = infoBean.getCommentId() + "";
                    replyCommentId = null;
                    isShowEmoji = false;
                    commentType = 2;
                    setReplyTarget();
                    showMsgDialog();
                }
                break;
            // The input field has no login check here and keeps the current oneCommentId; it also
            // answers the top-level comment.
            case R.id.etCommentInput:
                replyCommentId = null;
                isShowEmoji = false;
                commentType = 2;
                setReplyTarget();
                showMsgDialog();
                break;

            default:
                break;
        }
    }

    /**
     * Without infoBean neither replyTarget nor the hint changes, so a reply-row hint can stay.
     */
    private void setReplyTarget() {
        if (infoBean != null) {
            replyTarget = String.format("回复%s", infoBean.getUserInfo().getUsername());
            etCommentInput.setHint(replyTarget);
        }
    }

    /**
     * Called from network callbacks, so it checks that refreshLayout was bound before ending its
     * animations.
     */
    private void finishRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Disposes the latest callback of each request kind and drops the list after clearing it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (itemList != null) {
            itemList.clear();
            itemList = null;
        }
        if (commentOnSuccess != null) {
            commentOnSuccess.dispose();
        }
        if (likeOnSuccess != null) {
            likeOnSuccess.dispose();
        }
        if (releaseOnSuccess != null) {
            releaseOnSuccess.dispose();
        }
    }
}
