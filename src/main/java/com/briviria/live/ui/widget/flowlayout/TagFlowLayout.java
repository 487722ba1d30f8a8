/*
 * Fills the flow layout with one view per adapter item and turns taps into a selection, using each
 * view's selected state. setAdapter registers this layout as the adapter's change listener and
 * builds the views. Each notifyDataChanged removes all views and recreates them, so selection is
 * lost on every rebuild. The click handler applies the rule set by setMaxSelectCount and then
 * passes the tapped view and its index to the OnTagClickListener.
 */
package com.briviria.live.ui.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标签流式布局：标签由 {@link AbstractTagAdapter} 提供，点击回调 {@link OnTagClickListener}。
 * 最多可选中 maxSelectCount 个标签（选中状态体现在标签 View 的 selected 上）。
 */
public class TagFlowLayout extends FlowLayout implements AbstractTagAdapter.OnDataChangedListener {

    private AbstractTagAdapter<?> mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    /**
     * 0 turns selection off, 1 means single choice, a negative value means no limit, and a larger
     * number caps how many tags can be selected.
     */
    private int mSelectedMax = -1;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public void setAdapter(AbstractTagAdapter<?> adapter) {
        mTagAdapter = adapter;
        // The adapter must not be null, since it is used right away.
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public AbstractTagAdapter<?> getAdapter() {
        return mTagAdapter;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void changeAdapter() {
        removeAllViews();
        AbstractTagAdapter adapter = mTagAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tagView.setClickable(true);
            // The index is captured per view, so it matches the adapter position as of the last
            // rebuild.
            tagView.setOnClickListener(v -> doSelect(tagView, position));
            addView(tagView);
        }
    }

    private void doSelect(View tagView, int position) {
        if (mSelectedMax != 0) {
            // Single choice clears every child and then selects the tapped one, so tapping an
            // already selected tag keeps it selected.
            if (mSelectedMax == 1) {
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setSelected(false);
                }
                tagView.setSelected(true);
            } else if (tagView.isSelected() || mSelectedMax < 0 || countSelected() < mSelectedMax) {
                tagView.setSelected(!tagView.isSelected());
            }
        }
        if (mOnTagClickListener != null) {
            // Called on every tap, whatever the selection outcome; the returned boolean is not
            // used here.
            mOnTagClickListener.onTagClick(tagView, position, this);
        }
    }

    private int countSelected() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
