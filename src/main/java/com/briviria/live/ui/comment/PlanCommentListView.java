/*
 * Narrows the comment view to plan comments. setPlanId passes the id to the parent's
 * setCommentType together with the fixed business type, and the listener setter forwards to the
 * parent's listener setter.
 */
package com.briviria.live.ui.comment;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 方案评论列表：评论列表（{@link CommentView}）按方案 id 取评论，评论业务类型 3 为方案
 */
public class PlanCommentListView extends CommentView {

    /** 评论业务类型：方案 */
    private static final int BUSINESS_TYPE_PLAN = 3;

    public PlanCommentListView(Context context) {
        super(context);
    }

    public PlanCommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlanCommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PlanCommentListView setPlanId(String planId) {
        setCommentType(planId, BUSINESS_TYPE_PLAN);
        // Returns this so setPlanId can be chained with other calls on the same view.
        return this;
    }

    public void setCommentListViewListener(CommentListViewListener listener) {
        setCommentViewListener(listener);
    }

    /**
     * This interface adds no methods; any implementation of it is also a CommentViewListener.
     */
    public interface CommentListViewListener extends CommentViewListener {
    }
}
