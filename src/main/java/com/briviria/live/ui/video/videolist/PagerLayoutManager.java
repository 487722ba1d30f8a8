/*
 * A vertical linear layout that snaps one page at a time through a PagerSnapHelper and reports
 * page events to a single listener. scrollVerticallyBy records the last scroll direction. When a
 * child view detaches, that direction becomes the release callback's isNext flag. When scrolling
 * goes idle, the snapped view's position is reported as the selected page. When a child attaches
 * while it is the only child, an init callback fires.
 */
package com.briviria.live.ui.video.videolist;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖直整页滑动的 LayoutManager（短视频列表）：一次停在一页，
 * 第一页出现、页面划出、新页面选中时回调 {@link OnViewPagerListener}。
 */
public class PagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper mPagerSnapHelper;
    private OnViewPagerListener mOnViewPagerListener;
    private RecyclerView mRecyclerView;
    /** 最近一次滑动的方向：大于 0 为向下一页 */
    private int mDrift;

    public PagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
        mPagerSnapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        // A RecyclerView accepts only one fling listener, and attaching a snap helper on top of an
        // existing one makes the library throw. The helper is therefore attached only when none is
        // set.
        if (view.getOnFlingListener() == null) {
            mPagerSnapHelper.attachToRecyclerView(view);
        }
        // The child listener must be added on attach and removed on detach. Otherwise a
        // re-attached RecyclerView would report every page event twice.
        view.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Only the idle state is acted on, so the selected-page callback fires once per settle and
        // not on every frame of a drag or fling.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View snapView = mPagerSnapHelper.findSnapView(this);
            if (snapView == null || mOnViewPagerListener == null) return;
            int position = getPosition(snapView);
            // isBottom is true only for the last adapter position. For example, with 5 items it is
            // true at position 4.
            mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    public OnViewPagerListener getmOnViewPagerListener() {
        return mOnViewPagerListener;
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.mOnViewPagerListener = listener;
    }

    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // 第一页出现时（列表首次有内容）
                    if (mOnViewPagerListener != null && getChildCount() == 1) {
                        // A child count of 1 at attach time occurs when the first page is laid out
                        // into an empty list. Later attaches during paging see two or more
                        // children.
                        mOnViewPagerListener.onInitComplete();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    if (mOnViewPagerListener == null || mRecyclerView == null) return;
                    int position = getPosition(view);
                    // A drift of 0 counts as moving forward, so a release with no recorded scroll
                    // reports isNext as true.
                    mOnViewPagerListener.onPageRelease(mDrift >= 0, position);
                }
            };

    public interface OnViewPagerListener {
        /** 首次布局完成 */
        void onInitComplete();

        /** 页面划出屏幕 */
        void onPageRelease(boolean isNext, int position);

        /** 新页面选中 */
        void onPageSelected(int position, boolean isBottom);
    }
}
