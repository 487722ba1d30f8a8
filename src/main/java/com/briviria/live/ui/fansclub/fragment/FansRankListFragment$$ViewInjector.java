/*
 * Binds the three views of the fans rank list layout to the fragment's package-private fields by
 * id, and nulls them again in reset so the fragment keeps no views after unbinding.
 */
package com.briviria.live.ui.fansclub.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.utils.MultipleStatusLayout1;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FansRankListFragment$$ViewInjector<T extends FansRankListFragment> implements ButterKnife.Injector<T> {
   @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is missing, so all three ids
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ffrl_rlv, "field 'ffrlRlv'");
    target.ffrlRlv = (RecyclerView) finder.castView(view, R.id.ffrl_rlv, "field 'ffrlRlv'");
    view = finder.findRequiredView(source, R.id.ffrl_status_layout, "field 'ffrlStatusLayout'");
    target.ffrlStatusLayout = (MultipleStatusLayout1) finder.castView(view, R.id.ffrl_status_layout, "field 'ffrlStatusLayout'");
    view = finder.findRequiredView(source, R.id.ffrl_fresh_layout, "field 'ffrlFreshLayout'");
    target.ffrlFreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.ffrl_fresh_layout, "field 'ffrlFreshLayout'");
  }

   @Override public void reset(T target) {
    target.ffrlRlv = null;
    target.ffrlStatusLayout = null;
    target.ffrlFreshLayout = null;
  }
}
