/*
 * Shows the comments for one topic as a paged list and lets the user reply to comments and like
 * them. The constructor inflates the layout, binds the child views, then sets up load-more paging
 * and the adapter. setId must be called before getCommentsList, because topicId is sent with every
 * request. Top-level comments live in itemList, which the adapter also receives; each network
 * callback changes rows in that list and then passes it back to the adapter to redraw. Keyboard
 * state and the comment total go to an optional CommentListViewListener.
 */
package com.briviria.live.ui.activity.topic;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.dialog.ReplyMsgDialog;
import com.briviria.live.modle.HotJsonBean;
import com.briviria.live.modle.http.OnSuccess;
import com.briviria.live.modle.http.TopicCommentListBean;
import com.briviria.live.modle.http.TopicPostList;
import com.briviria.live.modle.response.TwoCommentInfo;
import com.briviria.live.modle.response.VideoCommentInfoBean;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.OtherLevelActivity;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.SignOutUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CommentListView extends RelativeLayout implements LifecycleObserver {

    /**
     * Kept from the constructor and used for inflation, toasts, the reply dialog and activity
     * starts.
     */
    private Context mContext;
    /**
     * The single network client behind every request this view makes.
     */
    private AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * Top-level comment rows, one per list item. The same list object is given to the adapter at
     * creation and on every setNewData call, so changes made here are what the adapter displays.
     */
    private List<TopicPostList.ListBean> itemList = new ArrayList<>();

    /**
     * One-based page of top-level comments last requested; getCommentsList moves it before each
     * request.
     */
    private int pageNo = 1;
    private int pageSize = 50;
    private int twoPageSize = 5;
    private LinearLayoutManager linearLayoutManager;

    private TopicPostAdapter adapter;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    EditText etCommentInput;

    ImageView emojiBtn;

    TextView sendBtn;


    /// 主题id
    private int topicId;


    private int commentId;


    /// 评论总数
    private int commentTotalCount;

    /// 操作帖子位置索引
    private int replyPosition;

    private int postQueryType;


    /**
     * Callbacks to the host. Every call site checks for a null listener, so registering one is
     * optional.
     */
    public interface CommentListViewListener {
        void comment(int keyBoardFlag);  //键盘状态  0 展开   1 隐藏
        void commentTotalCount(int commentCount);  //评论数量
    }

    private CommentListViewListener mListener;

    public void setCommentListViewListener(CommentListViewListener listener) {
        mListener = listener;
    }

    /**
     * All three constructors keep the context and run the same setup, so a view created in code or
     * from XML is ready to use once construction returns.
     */
    public CommentListView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }


    /// 初始化
    private void initView() {
        // Inflation must come before injection, and injection before the setup calls below,
        // because recyclerView and refreshLayout stay null until ButterKnife.inject fills them
        // from the inflated layout.
        LayoutInflater.from(mContext).inflate(R.layout.layout_comment_lists, this);
        ButterKnife.inject(this);
        initRefreshLayout();
        initAdapter();
    }


    private void initRefreshLayout() {
        // Only load-more is enabled. Pulling down does not refresh, and the first page loads only
        // when the host calls getCommentsList(true).
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each load-more gesture asks for the next page and appends it to the current
                // rows.
                getCommentsList(false);
            }
        });
    }


    /**
     * This three-argument overload leaves the View's own id alone. It stores the ids and query
     * type used by later requests and returns this, so calls can be chained, for example
     * setId(...).getCommentsList(true).
     */
    public CommentListView setId(int topicId, int commentId, int postQueryType) {
        this.topicId = topicId;
        this.commentId = commentId;
        this.postQueryType = postQueryType;
        return this;
    }


    /**
     * Exposes the same adapter the RecyclerView uses; the items it shows are the rows of itemList.
     */
    public BaseQuickAdapter getAdapter() {
        return adapter;
    }



    /**
     * When true, the next reply dialog opens with its emoji panel. The emoji button sets it and
     * closing a dialog clears it.
     */
    private boolean isShowEmoji = false;

    /**
     * Prompt text passed to the reply dialog through setReplyTarget; both click cases put it back
     * to this default.
     */
    private String replyTarget = "爱评论的人最有趣~";

    private boolean isJumpOne = false;

    private String iComment = "1";

    private String replyCommentId = "";

    private String primaryCommentId = "";


    /**
     * Click handler for the input box and the emoji button. Nothing is reset when
     * IntentStart.starLogin returns true. Both cases return the reply state to a top-level
     * comment; only the emoji case also sets isShowEmoji, so the next dialog shows its emoji
     * panel.
     */
    public void onViewClicked(View view) {
        if (IntentStart.starLogin(mContext)) {
            return;
        }
        switch (view.getId()) {
            case R.id.emojiBtn:
                iComment = "1";
                primaryCommentId = "";
                replyCommentId = "";
                isShowEmoji = true;
                replyTarget = "爱评论的人最有趣~";
                break;
            case R.id.etCommentInput:
                iComment = "1";
                primaryCommentId = "";
                replyCommentId = "";
                replyTarget = "爱评论的人最有趣~";
                break;
        }
    }




    /**
     * Holds the most recently created dialog; each call to showMsgDialog replaces it with a new
     * instance.
     */
    private ReplyMsgDialog replyMsgDialog;


    /**
     * Reports 0 (keyboard shown) to the host before the dialog opens, so the host can hide its own
     * controls first. to_uid and commentId swap places in the call below to match showMsgDialog's
     * parameter order.
     */
    private void showReplyMsgDialog(int position, String to_uid, int commentId, int type) {
        if (mListener != null) {
            mListener.comment(0);   // 默认键盘弹出   隐藏控件
        }
        showMsgDialog(position, commentId, to_uid, type);
    }


    ///弹出回复框
    private void showMsgDialog(int position, int commentId,  String to_uid,  int type) {
        // The callbacks capture position, commentId, to_uid and type from this call, so a message
        // sent from this dialog is posted against the comment the dialog was opened for.
        replyMsgDialog = new ReplyMsgDialog(mContext, new ReplyMsgDialog.SendMsgDialogCallBack() {
            @Override
            public void sendMsg(String msg) {
                // commentId is sent as its decimal string, e.g. 42 becomes "42".
                base_user_release_comments(position, msg, "" + commentId, to_uid, type);
            }

            @Override
            public void dialogClose() {
                // Closing clears the emoji flag and reports 1 (hidden) to the host. The next
                // dialog then opens without the emoji panel unless the emoji button is pressed
                // again.
                isShowEmoji = false;
                if (mListener != null) {
                    mListener.comment(1);
                }
            }

            @Override
            public void recommend() {
            }
        });
        replyMsgDialog.show();
        // The emoji panel is switched on only after show(), once the dialog is on screen.
        if (isShowEmoji) {
            replyMsgDialog.showEmojiLayout();
        }
        replyMsgDialog.setReplyTarget(replyTarget);
    }




    /**
     * Posts the reply text along with the current user's id and token, the target user, the parent
     * comment id and topicId. Status 200 reloads page 1 of the parent's replies so the new reply
     * appears; comtype is passed on, and getTwoComment adds one to the row's reply count when it
     * is 1. Status 700 shows a login prompt, other statuses with isSuccess true do nothing, and
     * isSuccess false shows the server message.
     */
    private void base_user_release_comments(final int position, final String item_comment, final String comment_id, final String toUid, int comtype) {
        mAnchorImpl.replyComment(SignOutUtil.getUserId(), SignOutUtil.getToken(),item_comment,toUid,comment_id,"" + topicId,new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                HotJsonBean levelFirstJsonBean = GsonTool.json2Bean(response, new TypeToken<HotJsonBean>() {
                }.getType());
                if (levelFirstJsonBean.isSuccess()) {
                    if (levelFirstJsonBean.getStatus().equals("200")) {
                        getTwoComment(1,"" + comment_id, position,comtype);
                    } else if (levelFirstJsonBean.getStatus().equals("700")) {
                        Toast.makeText(mContext, "请登录后再试！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext,levelFirstJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext,errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 获取评论列表
     */
    public void getCommentsList(final boolean isFresh) {
        if (isFresh) {
            // pageNo changes before the request. A failed load-more request moves it back.
            pageNo = 1;
        } else {
            pageNo++;
        }
        int queryType = 0;
        // Only a postQueryType of 1 sends query type 1; any other value, e.g. 2, sends 0.
        if(postQueryType == 1 ){
            queryType = 1;
        }
        mAnchorImpl.getTopicCommentList(pageNo,"" + topicId, SignOutUtil.getUserId(), SignOutUtil.getToken(),queryType,new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                // The loading indicator stops before parsing, so it also stops when the response
                // carries an error or no data.
                finishRefreshLayout();
                HotJsonBean<TopicPostList> commentInfo = GsonTool.json2Bean(response, new TypeToken<HotJsonBean<TopicPostList>>() {
                }.getType());
                if (commentInfo.isSuccess()) {
                    if (commentInfo.getData() != null) {
                        // Paging here assumes 20 rows per page. With total 45, page 2 gives 45 <
                        // 40, which is false, so load-more stays on; page 3 gives 45 < 60, which
                        // is true, so no further pages are offered. Integer.parseInt throws
                        // NumberFormatException if total is not a plain integer.
                        if (refreshLayout != null && Integer.parseInt(commentInfo.getData().getTotal()) < pageNo * 20) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        commentTotalCount = Integer.parseInt(commentInfo.getData().getTotal());
                        /// 回调给父类，更新评论
                        if (mListener != null) {
                            mListener.commentTotalCount(commentTotalCount);
                        }
                        // A fresh load drops the old rows only at this point, after a successful
                        // response, so a failed refresh leaves the previous list on screen.
                        if (isFresh) {
                            itemList.clear();
                        }
                        // With a null list the total is still reported, but the adapter is not
                        // asked to redraw.
                        if (commentInfo.getData().getList() != null) {
                            itemList.addAll(commentInfo.getData().getList());
                            adapter.setNewData(itemList);
                        }
                    } else {
                        Toast.makeText(mContext, "暂无评论", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, commentInfo.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                if (!isFresh) {
                    pageNo--;
                }
                finishRefreshLayout();
            }
        }));
    }

    /**
     * Ends both the refresh and the load-more animations. The null check covers callbacks that
     * arrive after ButterKnife.reset has cleared refreshLayout.
     */
    private void finishRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Opens OtherLevelActivity for the author of a top-level comment, copying the author's name,
     * avatar, medal level, title resource URL, title name, points and uid into extras. The login
     * check runs first and stops the jump when it returns true.
     */
    private void level1GotoLevelOther(VideoCommentInfoBean info) {
        if (IntentStart.starLogin(mContext)) {
            return;
        }
        Intent intent = new Intent(mContext, OtherLevelActivity.class);
        intent.putExtra("username", info.getUserInfo().getUsername());
        intent.putExtra("avatar", info.getUserInfo().getAvatar());
        intent.putExtra("level", info.getUserInfo().getMedalLevel());
        intent.putExtra("levelurl", info.getUserInfo().getTitleResourceUrl());
        intent.putExtra("leveltitle", info.getUserInfo().getTitleName());
        intent.putExtra("levelpoint", info.getUserInfo().getPoints());
        intent.putExtra("uid", info.getUserInfo().getUid());
        mContext.startActivity(intent);
    }


    /**
     * Same as level1GotoLevelOther, but the profile comes from the reply's recall user info.
     */
    private void level2GotoLevelOther(TwoCommentInfo info) {
        if (IntentStart.starLogin(mContext)) {
            return;
        }
        Intent intent = new Intent(mContext, OtherLevelActivity.class);
        intent.putExtra("username", info.getRecallUserInfo().getUsername());
        intent.putExtra("avatar", info.getRecallUserInfo().getAvatar());
        intent.putExtra("level", info.getRecallUserInfo().getMedalLevel());
        intent.putExtra("levelurl", info.getRecallUserInfo().getTitleResourceUrl());
        intent.putExtra("leveltitle", info.getRecallUserInfo().getTitleName());
        intent.putExtra("levelpoint", info.getRecallUserInfo().getPoints());
        intent.putExtra("uid", info.getRecallUserInfo().getUid());
        mContext.startActivity(intent);
    }


    private void initAdapter() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SimpleDividerDecoration(mContext));
        // The adapter receives itemList, and every later redraw passes that same list again
        // through setNewData.
        adapter = new TopicPostAdapter(mContext, itemList);
        adapter.setOnCommentListener(new TopicPostAdapter.onCommentListener() {
            @Override
            public void getReplyCommentList(int page, String commentId, BaseViewHolder holder) {
                // The row index is read from the holder when the request is made; getTwoComment
                // uses it as an index into itemList.
                int replyPosition = holder.getAdapterPosition();
                getTwoComment(page, commentId, replyPosition, 0);
            }

            @Override
            public void sendComment(int position, int type, int commentId, String uid) {
                // The adapter's position, type, commentId and uid reach showMsgDialog through
                // showReplyMsgDialog, which puts them in a different order.
                showReplyMsgDialog(position, uid, commentId, type);
            }

            @Override
            public void setLike(int position, TopicPostList.ListBean item, int com_type) {
                // position is passed on as the reply index that base_like_operate uses when
                // com_type is not 1.
                base_like_operate(item, position, com_type);
            }
        });

        recyclerView.setAdapter(adapter);
    }


    /**
     * 获取二级评论
     */
    private void getTwoComment(final int page, final String replyCommentId, final int replyPosition, final int comtype) {
        // Loads one page of replies to a top-level comment and stores it on the row at
        // replyPosition, which must be a valid index into itemList because the row is fetched
        // before the request goes out. Page 1 starts an empty list, so the row's replies are
        // replaced. Any later page appends to the row's existing reply list object.
        final List<TopicCommentListBean.ListBean> finalTwoCommentList;
        final TopicPostList.ListBean replyItem = itemList.get(replyPosition);
        if (page == 1) {
            finalTwoCommentList = new ArrayList<>();
        } else {
            finalTwoCommentList = itemList.get(replyPosition).getList();

        }
        mAnchorImpl.getTopicReplyCommentList(page,"" + replyCommentId,SignOutUtil.getUserId(), SignOutUtil.getToken(),new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                HotJsonBean<TopicCommentListBean> twoCommentResponse = GsonTool.json2Bean(response, new TypeToken<HotJsonBean<TopicCommentListBean>>() {
                }.getType());
                if (twoCommentResponse.isSuccess()) {
                    if (twoCommentResponse.getData() != null) {
                        // For page 2 and beyond, finalTwoCommentList is the row's own list, so the
                        // row gains the new replies even before setList runs.
                        finalTwoCommentList.addAll(twoCommentResponse.getData().getList());
                        // The row at replyPosition was taken when the request was sent; that row
                        // receives the result.
                        replyItem.setTotal(twoCommentResponse.getTotal());
                        replyItem.setList(finalTwoCommentList);
                        // comtype 1 comes from a newly posted reply: the reply count string grows
                        // by one, e.g. "4" becomes "5".
                        if (comtype == 1) {
                            replyItem.setComment_num("" + (Integer.parseInt(replyItem.getComment_num()) + 1));
                        }
                        // Passes the whole list back so the adapter redraws with the updated row.
                        adapter.setNewData(itemList);
                    }
                } else {
                    Toast.makeText(mContext, twoCommentResponse.getMsg(), Toast.LENGTH_SHORT).show();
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
    public void base_like_operate(final TopicPostList.ListBean commentListInfo, int replyPosition, final int type) {
        // Likes or unlikes one comment with a single toggle request. type 1 targets the top-level
        // comment itself; any other type targets the reply at index replyPosition in that
        // comment's reply list, which must exist.
        String item_comment_id;
        if (type == 1) {
            item_comment_id = commentListInfo.getComment_id();
        } else {
            item_comment_id = commentListInfo.getList().get(replyPosition).getComment_id();
        }

        mAnchorImpl.setLike(item_comment_id,SignOutUtil.getUserId(), SignOutUtil.getToken(),new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                HotJsonBean res = GsonTool.json2Bean(response, new TypeToken<HotJsonBean>() {
                }.getType());
                if (res.isSuccess()) {
                    // Statuses 200 and 703 both count as a new like: the liked flag is set and the
                    // count rises by one, e.g. "7" becomes "8".
                    if (res.getStatus().equals("200") || res.getStatus().equals("703") ) {
                        // 点赞成功
                        Toast.makeText(mContext, "点赞成功", Toast.LENGTH_SHORT).show();
                        if (type == 1) {
                            commentListInfo.setIsAttention(true);
                            commentListInfo.setPraise_num("" + (Integer.parseInt(commentListInfo.getPraise_num()) + 1));
                        } else {
                            commentListInfo.getList().get(replyPosition).setIsAttention(true);
                            commentListInfo.getList().get(replyPosition).setPraise_num("" + (Integer.parseInt(commentListInfo.getList().get(replyPosition).getPraise_num()) + 1));

                        }

                    } else if (res.getStatus().equals("702")) {
                        //取消点赞成功
                        Toast.makeText(mContext, "取消点赞成功", Toast.LENGTH_SHORT).show();
                        if (type == 1) {
                            commentListInfo.setIsAttention(false);
                            // An unlike never takes the count below zero: "3" becomes "2", but "0"
                            // stays "0".
                            if (Integer.parseInt(commentListInfo.getPraise_num()) > 0) {
                                commentListInfo.setPraise_num("" + (Integer.parseInt(commentListInfo.getPraise_num()) - 1));
                            } else {
                                commentListInfo.setPraise_num("" + Integer.parseInt(commentListInfo.getPraise_num()));
                            }

                        } else {
                            commentListInfo.getList().get(replyPosition).setIsAttention(false);
                            if (Integer.parseInt(commentListInfo.getList().get(replyPosition).getPraise_num()) > 0) {
                                commentListInfo.getList().get(replyPosition).setPraise_num("" + (Integer.parseInt(commentListInfo.getList().get(replyPosition).getPraise_num()) - 1));
                            } else {
                                commentListInfo.getList().get(replyPosition).setPraise_num("" + Integer.parseInt(commentListInfo.getList().get(replyPosition).getPraise_num()));
                            }

                        }
                    } else if (res.getStatus().equals("700")) {
                        // 未登录
                        Toast.makeText(mContext, "未登录", Toast.LENGTH_SHORT).show();
                    }
                    // Runs for every response with isSuccess true, including statuses that changed
                    // nothing, so the list is redrawn each time.
                    adapter.setNewData(itemList);
                } else {
                    Toast.makeText(mContext, res.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }


    /**
     * Only calls the superclass; the view bindings are released in onDestroy instead.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    /**
     * Runs only if the host registers this view as an observer of a Lifecycle. It clears the bound
     * view fields through the injector's reset, so refreshLayout and the other views are null
     * afterwards.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        ButterKnife.reset(this);
    }

}
