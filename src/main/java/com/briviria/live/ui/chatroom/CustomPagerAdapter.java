/*
 * Pager adapter that shows a fixed list of ready-made views, one per page, with optional tab
 * titles. The pager calls instantiateItem to attach the view at a position and destroyItem to
 * detach it. The view object itself is the page key, matched by identity in isViewFromObject.
 */
package com.briviria.live.ui.chatroom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class CustomPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<View> mData;

    private String[] mTitles;

    public CustomPagerAdapter(Context mContext, List<View> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    public CustomPagerAdapter(Context mContext, List<View> mData, String[] mTitles) {
        this.mContext = mContext;
        this.mData = mData;
        this.mTitles = mTitles;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // 取出该页的视图对象
        final View view = mData.get(position);
        // 添加到容器中
        container.addView(view);
        // The view is returned as its own key, which is what isViewFromObject compares against.
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are optional. When given, each page position must be within the array, or the
        // lookup throws.
        if (mTitles != null && mTitles.length > 0) {
            return mTitles[position];
        }
        return "";
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Identity comparison, since instantiateItem returns the page view itself.
        return view == o;
    }
}
