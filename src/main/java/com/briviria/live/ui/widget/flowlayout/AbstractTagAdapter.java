/*
 * Supplies tag data and views to TagFlowLayout: it holds the list and builds each tag view through
 * getView. notifyDataChanged calls the one registered listener, which the layout sets to itself so
 * that it rebuilds every tag view.
 */
package com.briviria.live.ui.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link TagFlowLayout} 的数据适配器
 */
public abstract class AbstractTagAdapter<T> {

    private final List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    public AbstractTagAdapter(List<T> datas) {
        // A null list becomes an empty one, so getCount returns 0. A non-null list is kept by
        // reference, so later edits to it show up after notifyDataChanged.
        mTagDatas = datas == null ? new ArrayList<>() : datas;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
