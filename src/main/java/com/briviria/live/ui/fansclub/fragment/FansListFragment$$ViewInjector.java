/*
 * Binds the three views of FansListFragment for ButterKnife. inject looks up the recycler list,
 * the status layout and the refresh layout in the source by id and casts each into the target's
 * field. reset nulls the same three fields so the fragment drops its view references.
 */
package com.briviria.live.ui.fansclub.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.utils.MultipleStatusLayout1;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FansListFragment$$ViewInjector<T extends FansListFragment> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
        View view;
        // Each lookup is required, so an id missing from the layout fails the injection, and the
        // quoted field name labels that failure.
        view = finder.findRequiredView(source, R.id.ffl_rlv, "field 'fflRlv'");
        target.fflRlv = finder.castView(view, R.id.ffl_rlv, "field 'fflRlv'");
        view = finder.findRequiredView(source, R.id.ffl_status_layout, "field 'statusLayout1'");
        target.statusLayout1 = finder.castView(view, R.id.ffl_status_layout, "field 'statusLayout1'");
        view = finder.findRequiredView(source, R.id.ffl_fresh_layout, "field 'freshLayout'");
        target.freshLayout = finder.castView(view, R.id.ffl_fresh_layout, "field 'freshLayout'");
    }

    @Override 
    public void reset(T target) {
        target.fflRlv = null;
        target.statusLayout1 = null;
        target.freshLayout = null;
    }
}
