/*
 * Dialog fragment that shows a PlanCommentListView for one planId. It answers the base class's
 * layout, style and height hooks. initViews reads planId back from the arguments and starts
 * loading. It then installs a listener that updates the count title and forwards both list events
 * to an optional outer listener.
 */
package com.briviria.live.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.briviria.live.R;
import com.briviria.live.ui.comment.PlanCommentListView;

/**
 * 方案评论弹框
 */
public class PlanCommentDialog extends BaseDialogFragment {

    private ImageView mDcBtClose;
    private PlanCommentListView mDcCommentView;
    private String planId;
    private PlanCommentListView.CommentListViewListener commentListViewListener;
    private TextView mDcTvCommentCount;

    public PlanCommentListView.CommentListViewListener getCommentListViewListener() {
        return commentListViewListener;
    }

    public void setCommentListViewListener(PlanCommentListView.CommentListViewListener commentListViewListener) {
        this.commentListViewListener = commentListViewListener;
    }

    /**
     * planId is kept in the arguments (a re-created dialog gets them back) and handed to the comment
     * list only when the views are built.
     */
    public PlanCommentDialog(String planId) {
        this.planId = planId;
        Bundle args = new Bundle();
        args.putString("planId", planId);
        setArguments(args);
    }

    /**
     * The framework uses this constructor when it re-creates the fragment. planId then stays null
     * until initViews restores it from the arguments.
     */
    public PlanCommentDialog() {
    }

    @Override
    protected void initViews(View view) {
        mDcTvCommentCount = view.findViewById(R.id.dc_tv_comment_count);
        mDcBtClose = view.findViewById(R.id.dc_bt_close);
        mDcCommentView = view.findViewById(R.id.dc_comment_view);
        // requireArguments throws if no arguments bundle was ever set, so an instance built with
        // the empty constructor needs arguments before its views are created.
        planId = requireArguments().getString("planId");
        // setPlanId returns the list view, so the load call chains on it and the id is always set
        // before loading starts.
        mDcCommentView.setPlanId(planId).getCommentsList(true);
        mDcBtClose.setOnClickListener(v -> dismiss());

        mDcCommentView.setCommentListViewListener(new PlanCommentListView.CommentListViewListener() {
            @Override
            public void commentTotalCount(int totalCount) {
                // A total of 12 shows as 评论(12).
                mDcTvCommentCount.setText(String.format("评论(%s)", totalCount));
                // The outer listener is read each time an event fires, so it may be set after the
                // views are built.
                if (commentListViewListener != null) {
                    commentListViewListener.commentTotalCount(totalCount);
                }
            }

            @Override
            public void sendCommentSuccess() {
                if (commentListViewListener != null) {
                    commentListViewListener.sendCommentSuccess();
                }
            }
        });
    }

    @Override
    public int setHeight() {
        // Returns 70% of the app screen height, truncated: a 2000 px height gives 1400, and 1999
        // gives 1399.
        return (int) (ScreenUtils.getAppScreenHeight() * 0.7);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_comment;
    }

    @Override
    protected int getStyleId() {
        return R.style.comment_dialog_style;
    }

}
