/*
 * Binds three views of CardFragment's layout into its fields by resource id, and clears those
 * fields again on reset. inject must run after the layout exists, and the fields are null before
 * inject and after reset.
 */
package com.briviria.live.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class CardFragment$$ViewInjector<T extends com.briviria.live.ui.fragment.CardFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is a required one, so a layout that lacks any of the three ids fails during
        // inject instead of leaving a field null.
        view = finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'");
        target.state_layout = finder.castView(view, R.id.state_layout, "field 'state_layout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override public void reset(T target) {
        target.state_layout = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
