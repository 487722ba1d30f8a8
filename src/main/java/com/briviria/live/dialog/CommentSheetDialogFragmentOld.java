/*
 * Shows a video's comments in a bottom sheet held at 70% of the display height, loads them from
 * the server in pages of 50, and lets the user post a comment or a reply through a separate input
 * dialog. onViewCreated reads the arguments, builds the list, wires the views and load-more, then
 * fetches page 1; onStart sizes the sheet the first time. The sheet's slide callback and
 * doAnimator scale an optional host view, set through setScaleView, so it shrinks into the space
 * above the sheet. The click handlers set the comment mode fields (iComment, primaryCommentId,
 * replyCommentId, replyTarget), the input dialog's send reads them, and a successful post reloads
 * from page 1. The host activity's soft-input mode is saved when the view is created and restored
 * in onDestroyView, which also resets the host view's scale mode.
 */
package com.briviria.live.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.TwoCommentInfo;
import com.briviria.live.modle.response.VideoCommentInfo;
import com.briviria.live.modle.response.VideoCommentInfoBean;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.adapter.ShortVideoCommentAdapter;
import com.briviria.live.ui.video.VideoPlayView;
import com.briviria.live.ui.widget.TopSmoothScroller;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MultipleStatusLayout;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastUtils;
import com.briviria.live.utils.iamge.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentSheetDialogFragmentOld extends BottomSheetDialogFragment {

    /**
     * Also serves as a "layout done" flag for onStart; onDestroyView clears it so a recreated view
     * is sized again.
     */
    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Kept so onDestroyView can unregister the same callback instance it added.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;

    private View mBottomSheet;
    private View view;
    private Context mContext;
    private MultipleStatusLayout state_layout;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private List<VideoCommentInfoBean> mCommentInfoList = new ArrayList<>();
    private ShortVideoCommentAdapter adapter;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * pageNo starts at 1, is advanced by load-more and rolled back when a load-more request
     * faults; bottomSheetState holds the last state the sheet callback reported, 0 until the first
     * report.
     */
    private int videoId, collectionId, pageNo = 1, pageSize = 50, bottomSheetState;
    /**
     * Last successful page response; load-more does nothing while it is null, so no page 2 is
     * requested before page 1 has arrived.
     */
    private VideoCommentInfo videoCommentInfo;
    private TextView commentTotal;
    private EditText etCommentInput;
    /**
     * When true, the next input dialog opens with its emoji panel; the dialog's close callback
     * resets it.
     */
    private boolean isShowEmoji = false;
    private String replyTarget = "";
    private ShortVideoReplyMsgDialog replyMsgDialog;
    /**
     * Adapter position to scroll to after a load; 0 means no jump, and it is zeroed on load-more
     * and after posting so later loads don't scroll there again.
     */
    private int jumpPosition = 0;
    private int hostSoftInputMode;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Comment type sent with a post: "1" for a new comment, "2" for a reply to a top-level
     * comment, "3" for a reply to a second-level one, as set by the click handlers.
     */
    private String iComment = "1";
    private String replyCommentId = "";
    private String primaryCommentId = "";
    private View scaleView;
    /**
     * preHeight is the fraction of the screen above the sheet and is the scale target for
     * scaleView; e.g. a 2400 px screen with a 1680 px sheet gives (2400 - 1680) / 2400 = 0.3.
     */
    private float preHeight, screenHeight,screenWidth;
    private int statusBarHeight;
    /**
     * onCommented fires after a successful post; onShowCommentData fires after each successful
     * page load with the total count and whether the first listed comment has isCommentary equal
     * to 2.
     */
    public interface CommentsListener {
        void onCommented();
        void onShowCommentData(int messageCount, boolean isCommentary);
    }

    private CommentsListener mListener;

    /**
     * Without a jumpPosition argument, initData reads 0 and no jump scroll happens.
     */
    public static CommentSheetDialogFragmentOld newInstance(int videoId, int collectionId) {
        CommentSheetDialogFragmentOld fragment = new CommentSheetDialogFragmentOld();
        Bundle args = new Bundle();
        args.putInt("collectionId", collectionId);
        args.putInt("videoId", videoId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as above, plus a list position to smooth-scroll to once comments load.
     */
    public static CommentSheetDialogFragmentOld newInstance(int videoId, int collectionId,int jumpPosition) {
        CommentSheetDialogFragmentOld fragment = new CommentSheetDialogFragmentOld();
        Bundle args = new Bundle();
        args.putInt("collectionId", collectionId);
        args.putInt("videoId", videoId);
        args.putInt("jumpPosition", jumpPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it runs here
        // rather than in onCreateView.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetEdit);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.sheet_dialog_fragment_comment_old, container, false);
        // Both the dialog and the host activity are set to adjust nothing, so the keyboard neither
        // resizes nor pans the sheet or the view underneath. The host's previous mode is restored
        // in onDestroyView.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Read before the next line overwrites it, so onDestroyView can put the original mode
        // back.
        hostSoftInputMode = getActivity().getWindow().getAttributes().softInputMode;
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return this.view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        // Order matters: initData sets videoId and collectionId before initRecyclerView hands them
        // to the adapter, and initView looks up refreshLayout before initRefreshLayout configures
        // it.
        initData();
        initRecyclerView();
        initView();
        initRefreshLayout();

        queryCommentsInfo(true);

    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    private void initData() {
        Bundle bundle = getArguments();
        videoId = bundle.getInt("videoId", 0);
        collectionId = bundle.getInt("collectionId", 0);
        jumpPosition = bundle.getInt("jumpPosition", 0);
        // The real height includes the system bars; the status bar height is added to the sheet's
        // top in slideAnimator.
        screenWidth = ScreenUtils.getWidth(getContext());
        screenHeight=ScreenUtils.getRealHeight(getContext());
        statusBarHeight=ScreenUtils.getStatusBarHeight(getContext());
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (videoCommentInfo != null) {
                    pageNo = pageNo + 1;
                    // Clearing jumpPosition keeps the appended page from triggering the jump
                    // scroll again.
                    jumpPosition = 0;
                    queryCommentsInfo(false);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The behavior, callback and dismiss listener are attached only once per view, since
        // onStart runs again each time the fragment returns to the foreground.
        if (mBottomSheetBehavior == null) {
            setLayout();
        }
    }

    /**
     * 设置Dialog样式
     */
    private void setLayout() {
        ((View) view.getParent()).setBackgroundColor(Color.TRANSPARENT);
        final BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog != null && getContext() != null) {
            mBottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
            if (mBottomSheet != null) {
                mBottomSheetBehavior = BottomSheetBehavior.from(mBottomSheet);
                // 70% of the display height, e.g. 2400 px gives 1680, used as both peek height and
                // fixed layout height, so the collapsed and expanded sheet have the same size.
                final int height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.7);
                mBottomSheetBehavior.setPeekHeight(height);
                //初始化的时候让bottomSheet 对应一个比较合理的高度
                CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mBottomSheet.getLayoutParams();
                lp.height = height;
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // Posted so the sheet has been laid out and getHeight returns its measured size
                // before preHeight is derived and scaleView shrinks from 1 to preHeight.
                mBottomSheet.post(() -> {
                    preHeight = (screenHeight - mBottomSheet.getHeight()) / screenHeight;
                    doAnimator(BottomSheetBehavior.STATE_EXPANDED);
                });
                mBottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        // Recorded for the dismiss listener below, which checks for STATE_HIDDEN.
                        bottomSheetState = newState;
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        // While the sheet is dragged, scaleView's scale follows the sheet's top
                        // edge.
                        slideAnimator(bottomSheet);
                    }
                });
                getDialog().setOnDismissListener(dialog1 -> {
                    if (bottomSheetState == BottomSheetBehavior.STATE_HIDDEN) {
                        CommentSheetDialogFragmentOld.this.dismiss();
                        return;
                    }
                    // The fragment is dismissed too, whatever state was last reported, including 0
                    // when no state change has been reported yet.
                    CommentSheetDialogFragmentOld.this.dismiss();
                    doAnimator(BottomSheetBehavior.STATE_COLLAPSED);
                });
            }
        }
    }

    private void initView() {

        state_layout = (MultipleStatusLayout) view.findViewById(R.id.state_layout);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        commentTotal = (TextView) view.findViewById(R.id.commentTotal);

        etCommentInput = view.findViewById(R.id.etCommentInput);
        // Not focusable, so a tap opens the input dialog instead of the keyboard; this field only
        // mirrors the dialog's draft.
        etCommentInput.setFocusable(false);
        etCommentInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When starLogin returns true the click is dropped; every compose entry point
                // checks it first.
                if (IntentStart.starLogin(mContext)) return;
                iComment = "1";
                primaryCommentId = "";
                replyCommentId = "";
                replyTarget = "发条评论吧~";
                showMsgDialog();

            }
        });

        view.findViewById(R.id.emojiBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IntentStart.starLogin(mContext)) return;
                iComment = "1";
                primaryCommentId = "";
                replyCommentId = "";
                isShowEmoji = true;
                replyTarget = "爱评论的人最有趣~";
                showMsgDialog();
            }
        });

        view.findViewById(R.id.sendBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IntentStart.starLogin(mContext)) return;
                ToastUtils.show(mContext, "评论内容不能为空");
            }
        });

        view.findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentSheetDialogFragmentOld.this.dismiss();
                // Animates scaleView from preHeight back to full size.
                doAnimator(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        state_layout.setReloadListener(new MultipleStatusLayout.ReloadListener() {
            @Override
            public void reloadClickListener() {
                // Reloading always restarts from page 1.
                queryCommentsInfo(true);
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setNestedScrollingEnabled(true);
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        // The adapter shares mCommentInfoList, so queryCommentsInfo changes the list in place and
        // only notifies the adapter.
        adapter = new ShortVideoCommentAdapter(mContext, mCommentInfoList, videoId, collectionId);
        mRecyclerView.setAdapter(adapter);
        adapter.setListClickListener(new ShortVideoCommentAdapter.ListClickListener() {
            @Override
            public void onListClick(int position, VideoCommentInfoBean videoCommentInfoBean, View view) {
                if (IntentStart.starLogin(mContext)) return;
                // Reply to a top-level comment: its id becomes primaryCommentId and replyCommentId
                // is sent empty.
                iComment = "2";
                primaryCommentId = videoCommentInfoBean.getCommentId() + "";
                replyCommentId = "";
                replyTarget = "回复" + videoCommentInfoBean.getUserInfo().getUsername();
                showMsgDialog();
            }

            @Override
            public void onReplyListClick(int position, TwoCommentInfo twoCommentInfo, View view) {
                if (IntentStart.starLogin(mContext)) return;
                // Reply to a second-level comment: its parent's id (getOneCommentId) is the
                // primary id and its own id is the reply id.
                iComment = "3";
                primaryCommentId = twoCommentInfo.getOneCommentId() + "";
                replyCommentId = twoCommentInfo.getCommentId() + "";
                replyTarget = "回复" + twoCommentInfo.getRecallUserInfo().getUsername();
                showMsgDialog();
            }
        });
    }

    private void showMsgDialog() {
        //初始化
        replyMsgDialog = new ShortVideoReplyMsgDialog(mContext, new ShortVideoReplyMsgDialog.SendMsgDialogCallBack() {
            @Override
            public void sendMsg(String msg) {
                userReleaseComments(msg);
            }

            @Override
            public void dialogClose(Editable editable) {
                isShowEmoji = false;
                if (etCommentInput != null) {
                    etCommentInput.setText(editable);
                }
            }
        });
        //展示
        replyMsgDialog.show();
        // The emoji panel is opened only after show().
        if (isShowEmoji) {
            replyMsgDialog.showEmojiLayout();
        }
        replyMsgDialog.setReplyTarget(replyTarget, etCommentInput.getText());
    }

    /**
     * Sends the mode fields as they stand when sendMsg fires; on success it notifies the listener
     * and reloads page 1 without a jump, and otherwise shows the server's message or the fault
     * text.
     */
    private void userReleaseComments(String msg) {
        Map<String, Object> map = new HashMap<>();
        map.put("collectionId", collectionId);
        map.put("videoId", videoId);
        map.put("commentType", iComment);
        map.put("content", msg);
        map.put("replyCommentId", replyCommentId);
        map.put("primaryCommentId", primaryCommentId);

        mAnchorImpl.userReleaseComments(map, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonString) {
                // Parsed with Object data because only the success flag and message are read.
                NetJsonBean netJsonBean = (NetJsonBean) GsonTool.json2Bean(jsonString, new TypeToken<NetJsonBean<Object>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    if (mListener != null) {
                        mListener.onCommented();
                    }
                    jumpPosition = 0;
                    queryCommentsInfo(true);
                } else {
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Fetches one page; with isRefresh it resets to page 1, re-enables load-more and replaces the
     * list, otherwise it appends. E.g. after two load-mores pageNo is 3; a successful post calls
     * this with true, so page 1 is fetched and the old items are cleared before the new ones are
     * added.
     */
    private void queryCommentsInfo(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
            refreshLayout.setNoMoreData(false);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("videoId", videoId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("uid", SignOutUtil.getUserId());


        mAnchorImpl.queryCommentsInfo(map, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonString) {

                // Every response first sets the normal page state; the code below can switch it to
                // EMPTY or ERROR.
                state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
                NetJsonBean<VideoCommentInfo> netJsonBean = (NetJsonBean<VideoCommentInfo>) GsonTool.json2Bean(jsonString, new TypeToken<NetJsonBean<VideoCommentInfo>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    if (netJsonBean.getData() != null) {
                        videoCommentInfo = netJsonBean.getData();
                        // hasNextMark 0 marks the last page; load-more stays off until a refresh
                        // calls setNoMoreData(false).
                        if (netJsonBean.getData().getHasNextMark() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        commentTotal.setText("评论 " + netJsonBean.getData().getCommentTotalCount());

                        if (mListener != null) {
                            // Only the first item's isCommentary is checked: 2 reports true, and a
                            // null or empty list reports false.
                            if (netJsonBean.getData().getVideoCommentInfo() != null && netJsonBean.getData().getVideoCommentInfo().size() > 0 && netJsonBean.getData().getVideoCommentInfo().get(0).getIsCommentary() == 2) {
                                mListener.onShowCommentData(netJsonBean.getData().getCommentTotalCount(), true);
                            } else {
                                mListener.onShowCommentData(netJsonBean.getData().getCommentTotalCount(), false);
                            }
                        }

                        // The list is cleared only after a successful response, so a failed
                        // refresh keeps the old items.
                        if (isRefresh) {
                            mCommentInfoList.clear();
                        }
                        if (netJsonBean.getData().getVideoCommentInfo() != null) {
                            mCommentInfoList.addAll(netJsonBean.getData().getVideoCommentInfo());
                            adapter.notifyDataSetChanged();
                            if (isRefresh) {
                                mRecyclerView.smoothScrollToPosition(0);
                            }
                        }

                        // E.g. a first page with no comments leaves the list empty and shows the
                        // empty state.
                        if (mCommentInfoList.size() <= 0) {
                            state_layout.changePageState(MultipleStatusLayout.PageState.EMPTY);
                        }
                        // TopSmoothScroller drives the jump to jumpPosition; any exception here is
                        // printed and leaves the loaded list as it is.
                        try {
                            if (jumpPosition != 0) {
                                LinearSmoothScroller linearSmoothScroller =
                                        new TopSmoothScroller(getActivity());
                                linearSmoothScroller.setTargetPosition(jumpPosition);
                                linearLayoutManager.startSmoothScroll(linearSmoothScroller);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A server-reported failure shows the error page whether or not this was a
                    // refresh.
                    state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // A network fault on refresh shows the error page; on load-more it undoes the
                // increment so the next attempt asks for the same page, e.g. 3 back to 2.
                if (isRefresh) {
                    state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                } else {
                    pageNo = pageNo - 1;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }

                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    public void setCommentsListener(CommentsListener listener) {
        mListener = listener;
    }

    @Override
    public void onDestroyView() {
        if (mBottomSheetBehavior != null) {
            // Unregisters the callback so later slides no longer drive slideAnimator.
            mBottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
        }
        // Passes true to togleScanleMode, the opposite of the false set in setScaleView.
        if(scaleView!=null&&scaleView instanceof VideoPlayView){
            ((VideoPlayView) scaleView).togleScanleMode(true);
        }
        mBottomSheet = null;
        mBottomSheetBehavior = null;
        mListener = null;
        if (getActivity() != null) {
            // Restores the mode saved in onCreateView.
            getActivity().getWindow().setSoftInputMode(hostSoftInputMode);
        }
        super.onDestroyView();
    }

    /**
     * Scaling happens only once a view is set; for a VideoPlayView, togleScanleMode(false) is
     * called here and reversed in onDestroyView.
     */
    public void setScaleView(View scaleView) {
        this.scaleView = scaleView;
        if(scaleView instanceof VideoPlayView){
            ((VideoPlayView) scaleView).togleScanleMode(false);
        }
    }

    private void slideAnimator(View bottomSheet){
        if(scaleView==null)return;
        // Scale is the sheet's top plus the status bar height, over screen height, with the pivot
        // at top centre so the view shrinks toward the top; e.g. y 700, status bar 50, screen 2500
        // gives 750 / 2500 = 0.3.
        float moveScale=(bottomSheet.getY()+statusBarHeight)/screenHeight;
        scaleView.setScaleX(moveScale);
        scaleView.setScaleY(moveScale);
        scaleView.setPivotX(screenWidth/2);
        scaleView.setPivotY(0);
    }


    private void doAnimator(int state) {
        if(scaleView==null)return;
        // EXPANDED animates from 1 to preHeight; any other state animates back from preHeight to
        // 1, over 300 ms.
        ValueAnimator valueAnimator = state == BottomSheetBehavior.STATE_EXPANDED
                ? ValueAnimator.ofFloat(1, preHeight)
                : ValueAnimator.ofFloat(preHeight, 1);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(animation -> {
            scaleView.setScaleX((Float) animation.getAnimatedValue());
            scaleView.setScaleY((Float) animation.getAnimatedValue());
            scaleView.setPivotX(screenWidth/2);
            scaleView.setPivotY(0);

        });
        valueAnimator.start();
    }
}
