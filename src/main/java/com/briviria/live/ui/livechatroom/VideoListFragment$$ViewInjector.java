/*
 * Binds the refresh layout and the recommendation grid of the video list fragment. inject finds
 * each required view by id in source, casts it and assigns it to the target, and reset clears both
 * fields. The fragment looks up its other views by hand from an inflated header instead.
 */
package com.briviria.live.ui.livechatroom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoListFragment$$ViewInjector<T extends VideoListFragment> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'"), R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.recycleView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'"), R.id.recycleView, "field 'recycleView'");
    }

    /**
     * After this runs, mRefreshLayout is null, which the fragment's finishRefreshLayout checks for
     * before use.
     */
    public void reset(T target) {
        target.mRefreshLayout = null;
        target.recycleView = null;
    }
}
