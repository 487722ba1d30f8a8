/*
 * Shows a video's comments in a bottom sheet fixed at 70% of the display height, while shrinking a
 * host-supplied backdrop view as the sheet opens or is dragged. onCreateView switches both the
 * dialog and host windows to SOFT_INPUT_ADJUST_NOTHING and saves the host's old mode.
 * onViewCreated reads the arguments and screen metrics, then builds a CommentView that loads the
 * first page. onStart sizes and expands the sheet and starts the shrink animation. Closing runs
 * the grow-back animation, and onDestroyView restores the host mode. A second list path keeps the
 * reply state (iComment, primaryCommentId, replyCommentId, replyTarget), which list clicks set and
 * userReleaseComments sends before reloading page one.
 */
package com.briviria.live.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.briviria.live.ui.comment.CommentView;
import com.briviria.live.ui.widget.TopSmoothScroller;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MultipleStatusLayout;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.iamge.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Callers create it through newInstance, may pass a backdrop with setScaleView and a listener with
 * setCommentsListener, and then show it.
 */
public class CommentSheetDialogFragment extends BottomSheetDialogFragment {

    private View view;
    private View mBottomSheet;
    private BottomSheetBehavior mBottomSheetBehavior;

    private EditText etCommentInput;
    private TextView commentTotal;
    private ImageView emojiBtn;
    private TextView sendBtn;
    private ImageView closeBtn;

    /**
     * bottomSheetState holds the last state reported by the sheet callback and stays 0 until the
     * first state change arrives.
     */
    private int offsetY;
    private int bottomSheetState;
    private int hostSoftInputMode;
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusLayout state_layout;

    private ShortVideoCommentAdapter adapter;
    private ReplyMsgDialog replyMsgDialog;
    private List<VideoCommentInfoBean> mCommentInfoList = new ArrayList<>();


    private int videoId;
    private int collectionId;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Page numbers start at 1: a refresh resets pageNo to 1 and each load-more adds one.
     */
    private int pageNo = 1;
    private int pageSize = 50;
    private VideoCommentInfo videoCommentInfo;

    private boolean isShowEmoji = false;

    private int statusBarHeight = 0;

    private String replyTarget = "";

    private CommentsListener mListener;
    private View scaleView;
    private float screenWidth;
    private float screenHeight;
    /**
     * preHeight is the fraction of the screen left above the laid-out sheet, used as the backdrop
     * scale when expanded; for example, a screen height of 2000 and a sheet of 1400 give 0.3.
     */
    private float preHeight;

    private CommentView commentView;
    private RelativeLayout rlContent;

    private Context mContext;

    /**
     * No jumpPosition is stored here, so initData reads 0, which means no scroll to a position
     * after loading.
     */
    public static CommentSheetDialogFragment newInstance(int videoId, int collectionId) {
        CommentSheetDialogFragment fragment = new CommentSheetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("collectionId", collectionId);
        bundle.putInt("videoId", videoId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * jumpPosition is the adapter position scrolled to after a load, and 0 means none; load-more
     * and a successful post clear it, so only the first load can jump.
     */
    private int jumpPosition = 0;
    public static CommentSheetDialogFragment newInstance(int videoId, int collectionId, int jumpPosition) {
        CommentSheetDialogFragment fragment = new CommentSheetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("collectionId", collectionId);
        bundle.putInt("videoId", videoId);
        bundle.putInt("jumpPosition", jumpPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built, for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.BottomSheetEdit);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.sheet_dialog_fragment_comment, container, false);
        //软键盘弹出时不调整布局
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // The host activity window is also set, so the keyboard does not resize the page behind
        // the sheet; its previous mode is restored in onDestroyView.
        hostSoftInputMode = getActivity().getWindow().getAttributes().softInputMode;
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs first because initView passes videoId into the CommentView.
        initData();
        initView();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

    /**
     * Both factories always set arguments. A fragment built with the plain constructor has none,
     * and getInt on the null bundle would throw.
     */
    private void initData() {
        Bundle bundle = getArguments();
        videoId = bundle.getInt("videoId", 0);
        collectionId = bundle.getInt("collectionId", 0);
        jumpPosition = bundle.getInt("jumpPosition", 0);

        screenWidth = ScreenUtils.getWidth(getContext());
        // The real height includes the system bars and is the denominator for every backdrop
        // scale.
        screenHeight = ScreenUtils.getRealHeight(getContext());
        statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        // Load-more runs only once a page has arrived (videoCommentInfo set). It clears
        // jumpPosition so the appended page does not scroll back to the jump target.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (videoCommentInfo != null) {
                    pageNo = pageNo + 1;
                    jumpPosition = 0;
                    queryCommentsInfo(false);
                }
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Sizing happens in onStart because by then the inflated view sits inside the dialog's
        // sheet container, so getParent and the sheet lookup can find it.
        setLayout();
    }

    private void setLayout() {
        // The parent is the sheet frame around the inflated layout. Making it transparent lets
        // only the layout's own background show.
        View view = (View) this.view.getParent();
        view.setBackgroundColor(Color.TRANSPARENT);
        BottomSheetDialog d = (BottomSheetDialog) getDialog();
        if (d == null || getContext() == null) {
            return;
        }
        // bottom sheet view
        mBottomSheet = d.getDelegate().findViewById(R.id.design_bottom_sheet);

        if (mBottomSheet != null) {

            mBottomSheetBehavior = BottomSheetBehavior.from(mBottomSheet);

            // height of the bottom sheet
            int sheetHeight = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.7);

            //bottom sheet初始高度
            mBottomSheetBehavior.setPeekHeight(sheetHeight);

            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mBottomSheet.getLayoutParams();
            layoutParams.height = sheetHeight;

            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            // Posting defers the read until after layout. Before layout getHeight returns 0, which
            // would make preHeight 1 and leave the backdrop unscaled.
            mBottomSheet.post(() -> {
                preHeight = (screenHeight - mBottomSheet.getHeight()) / screenHeight;
                doAnimator(BottomSheetBehavior.STATE_EXPANDED);
            });

            // onStart can run more than once, so the earlier callback is removed first; otherwise
            // each run would add one more scaling listener.
            if (bottomSheetCallback != null) {
                mBottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
            }
            bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    bottomSheetState = newState;
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    // Every drag frame rescales the backdrop from the sheet's current top edge.
                    slideAnimator(bottomSheet);
                }
            };
            mBottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
        }
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // When a swipe hides the sheet, the slide callback has already scaled the backdrop
                // during the drag, so no restore animation runs here.
                if (bottomSheetState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                    return;
                }
                // Any other state, including 0 (no state change reported yet), dismisses the
                // fragment too and runs the restore animation.
                dismiss();
                doAnimator(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }

    private void initView() {
        rlContent = view.findViewById(R.id.rlContent);
        // The close button dismisses the sheet and animates the backdrop from preHeight back to 1.
        view.findViewById(R.id.closeBtn).setOnClickListener(v -> {
            dismiss();
            doAnimator(BottomSheetBehavior.STATE_COLLAPSED);
        });
        // addView without params gives the view RelativeLayout's default layout params, so the
        // cast below holds. The BELOW rule places the comments under the view with id line.
        commentView = new CommentView(getContext());
        rlContent.addView(commentView);
        RelativeLayout.LayoutParams rLayoutParams = (RelativeLayout.LayoutParams) commentView.getLayoutParams();
        rLayoutParams.addRule(RelativeLayout.BELOW, R.id.line);
        commentTotal = view.findViewById(R.id.commentTotal);
        commentView.setNestedEnabled(false);
        commentView.setStatusLayoutEnabled(true);
        commentView.setEnableFreshLayout(true);
        commentView.setCommentViewListener(new CommentView.CommentViewListener() {
            @Override
            public void commentTotalCount(int count) {
                commentTotal.setText(String.format("评论(%s)", count));
                commentView.setCount(count);
                // With zero comments the view switches to function 0 and stops load-more.
                if (count == 0) {
                    commentView.switchFunction(0);
                    commentView.finishNoMoreData();
                }
            }

            @Override
            public void sendCommentSuccess() {
                if (mListener != null) {
                    mListener.onComments();
                }
            }
        });
        // Type 1 with the video id as a string selects this video's comments, and true loads the
        // first page.
        commentView.setCommentType(videoId + "", 1).getCommentsList(true);
    }

    /**
     * iComment is the comment type sent by userReleaseComments. List clicks set it, and it keeps
     * its last value until the next click.
     */
    private String iComment = "1";
    private LinearLayoutManager linearLayoutManager;

    private void initRecyclerView() {
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setNestedScrollingEnabled(true);
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        adapter = new ShortVideoCommentAdapter(mContext, mCommentInfoList, videoId, collectionId);
        mRecyclerView.setAdapter(adapter);
        adapter.setListClickListener(new ShortVideoCommentAdapter.ListClickListener() {
            @Override
            public void onListClick(int position, VideoCommentInfoBean videoCommentInfoBean, View v) {
                // When IntentStart.starLogin returns true, the click is dropped and no reply state
                // changes.
                if (IntentStart.starLogin(mContext)) return;
                iComment = "2";
                primaryCommentId = videoCommentInfoBean.getCommentId() + "";
                // Clearing replyCommentId stops an id left over from an earlier reply-to-reply
                // from being sent with a reply to a top-level comment.
                replyCommentId = "";
                replyTarget = "回复" + videoCommentInfoBean.getUserInfo().getUsername();
                showReplyMsgDialog(v);
            }

            @Override
            public void onReplyListClick(int position, TwoCommentInfo twoCommentInfo, View v) {
                if (IntentStart.starLogin(mContext)) return;
                iComment = "3";
                // A reply to a second-level comment uses its parent (oneCommentId) as the primary
                // id, the reply itself as replyCommentId and its recallUserInfo user as the
                // target.
                primaryCommentId = twoCommentInfo.getOneCommentId() + "";
                replyCommentId = twoCommentInfo.getCommentId() + "";
                replyTarget = "回复" + twoCommentInfo.getRecallUserInfo().getUsername();
                showReplyMsgDialog(v);
            }
        });
    }

    private void showReplyMsgDialog(View v) {
        showMsgDialog();
    }

    /**
     * A new ReplyMsgDialog is built on each call. The emoji panel opens only if isShowEmoji is
     * set, and closing the dialog clears that flag. The reply target is applied after show.
     */
    private void showMsgDialog() {
        replyMsgDialog = new ReplyMsgDialog(mContext, new ReplyMsgDialog.SendMsgDialogCallBack() {
            @Override
            public void sendMsg(String content) {
                userReleaseComments(content);
            }

            @Override
            public void recommend() {
            }

            @Override
            public void dialogClose() {
                isShowEmoji = false;
            }
        });
        replyMsgDialog.show();
        if (isShowEmoji) {
            replyMsgDialog.showEmojiLayout();
        }
        replyMsgDialog.setReplyTarget(replyTarget);
    }

    /**
     * If the list view is null or scrolling fails, the exception is caught and printed, so callers
     * never see it.
     */
    public void scrollLocation(int y) {
        try {
            mRecyclerView.smoothScrollBy(0, y);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String replyCommentId = "";
    private String primaryCommentId = "";

    /**
     * Sends whatever reply state the last list click left. On success it notifies the listener and
     * reloads page one with no jump, and on a server or network failure it shows the message as a
     * toast.
     */
    private void userReleaseComments(String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("collectionId", collectionId);//合集id （沉浸式则不传）
        params.put("videoId", videoId);//视频id
        params.put("commentType", iComment);//"评论类型(1：评论某视频，2：回复主回复，3：回复回复)"
        params.put("content", content);//评论内容
        params.put("replyCommentId", replyCommentId);//被回复的评论id（非必传，主要看回复类型）
        params.put("primaryCommentId", primaryCommentId);//主回复id（非必传，主要看回复类型）
        mAnchorImpl.userReleaseComments(params, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean netJsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<Object>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    if (mListener != null) {
                        mListener.onComments();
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

    private void queryCommentsInfo(boolean isRefresh) {
        // A refresh restarts at page 1 and turns load-more back on in case an earlier page
        // reported the end of the list.
        if (isRefresh) {
            pageNo = 1;
            refreshLayout.setNoMoreData(false);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("uid", SignOutUtil.getUserId());
        mAnchorImpl.queryCommentsInfo(params, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                // The normal state and the end of the loading indicator are set before the body is
                // parsed, so they apply whether or not the server reports success.
                state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
                NetJsonBean netJsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<VideoCommentInfo>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    if (netJsonBean.getData() != null) {
                        videoCommentInfo = (VideoCommentInfo) netJsonBean.getData();
                        // A hasNextMark of 0 marks the last page, so the refresh layout stops
                        // offering load-more.
                        if (((VideoCommentInfo) netJsonBean.getData()).getHasNextMark() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        commentTotal.setText("评论 " + ((VideoCommentInfo) netJsonBean.getData()).getCommentTotalCount());
                        if (isRefresh) {
                            // The list is cleared only after a successful response, so a failed
                            // refresh leaves the earlier comments on screen.
                            mCommentInfoList.clear();
                        }
                        if (((VideoCommentInfo) netJsonBean.getData()).getVideoCommentInfo() != null) {
                            mCommentInfoList.addAll(((VideoCommentInfo) netJsonBean.getData()).getVideoCommentInfo());
                            adapter.notifyDataSetChanged();
                            if (isRefresh) {
                                // After a refresh the list smooth-scrolls back to its first item.
                                mRecyclerView.smoothScrollToPosition(0);
                            }
                        }
                        if (mCommentInfoList.size() <= 0) {
                            state_layout.changePageState(MultipleStatusLayout.PageState.EMPTY);
                        }
                        try {
                            // For example, a jumpPosition of 5 starts a TopSmoothScroller aimed at
                            // adapter position 5. Any exception from the scroll is caught and
                            // printed.
                            if (jumpPosition != 0) {
                                LinearSmoothScroller smoothScroller = new TopSmoothScroller(getActivity());
                                smoothScroller.setTargetPosition(jumpPosition);
                                linearLayoutManager.startSmoothScroll(smoothScroller);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A server-side failure and a network fault (onFault below) both switch the
                    // page to the error state and show a toast.
                    state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    public void setCommentsListener(CommentsListener listener) {
        this.mListener = listener;
    }

    public interface CommentsListener {
        void onComments();
    }

    @Override
    public void onDestroyView() {

        // The callback is removed before the references are dropped, so later sheet movement no
        // longer calls slideAnimator on this fragment.
        if (mBottomSheetBehavior != null) {
            mBottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
        }
        mBottomSheetBehavior = null;
        mBottomSheet = null;
        if (rlContent != null) {
            // removeAllViews detaches the CommentView added in initView before both references are
            // cleared.
            rlContent.removeAllViews();
            rlContent = null;
        }
        if (commentView != null) {
            commentView = null;
        }
        mListener = null;
        if (getActivity() != null) {
            // The host window gets back the soft input mode saved in onCreateView.
            getActivity().getWindow().setSoftInputMode(hostSoftInputMode);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setScaleView(View view) {
        scaleView = view;
    }

    /**
     * The scale is the sheet's top edge plus the status bar height, divided by the screen height.
     * For example, y 600, status bar 80 and height 2000 give 0.34. A pivot at the top centre
     * shrinks the backdrop toward the top of the screen.
     */
    private void slideAnimator(View v) {
        if (scaleView == null) return;
        float scale = (v.getY() + statusBarHeight) / screenHeight;
        scaleView.setScaleX(scale);
        scaleView.setScaleY(scale);
        scaleView.setPivotX(screenWidth / 2);
        scaleView.setPivotY(0);
    }

    /**
     * STATE_EXPANDED animates the scale from 1 to preHeight, and any other state animates from
     * preHeight to 1, over 300 ms. Without a backdrop view it does nothing.
     */
    private void doAnimator(int state) {
        if (scaleView == null) return;
        ValueAnimator valueAnimator = state == BottomSheetBehavior.STATE_EXPANDED ? ValueAnimator.ofFloat(1, preHeight) : ValueAnimator.ofFloat(preHeight, 1);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener((animation) -> {
            scaleView.setScaleX((Float) animation.getAnimatedValue());
            scaleView.setScaleY((Float) animation.getAnimatedValue());
            // The pivot is set again on each frame so the animation scales about the top centre
            // even if something else has moved the pivot.
            scaleView.setPivotX(screenWidth / 2);
            scaleView.setPivotY(0);
        });
        valueAnimator.start();
    }
}
