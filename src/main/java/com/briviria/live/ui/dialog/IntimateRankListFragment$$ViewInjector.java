/*
 * Binds six views of IntimateRankListFragment from its layout into the fragment's package-private
 * fields, and clears them again in reset. The fragment's initViews reads these fields, so inject
 * must have run before initViews.
 */
package com.briviria.live.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.utils.MultipleStatusLayout1;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntimateRankListFragment$$ViewInjector<T extends IntimateRankListFragment> implements ButterKnife.Injector<T> {
  /**
   * Each view is found with findRequiredView, which fails with the quoted field description if the
   * id is absent. castView then casts it to the field's declared type, such as RecyclerView for
   * rlContribute.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_contribute, "field 'rlContribute'");
    target.rlContribute = finder.castView(view, R.id.rl_contribute, "field 'rlContribute'");
    view = finder.findRequiredView(source, R.id.msl_contribute, "field 'mslContribute'");
    target.mslContribute = finder.castView(view, R.id.msl_contribute, "field 'mslContribute'");
    view = finder.findRequiredView(source, R.id.srl_contribute, "field 'srlContribute'");
    target.srlContribute = finder.castView(view, R.id.srl_contribute, "field 'srlContribute'");
    view = finder.findRequiredView(source, R.id.rl_mine_rank, "field 'rlMineRank'");
    target.rlMineRank = finder.castView(view, R.id.rl_mine_rank, "field 'rlMineRank'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_info_name, "field 'tvInfoName'");
    target.tvInfoName = finder.castView(view, R.id.tv_info_name, "field 'tvInfoName'");
  }

  /**
   * Clears exactly the six fields that inject assigned, so the fragment holds no references to old
   * views.
   */
  @Override public void reset(T target) {
    target.rlContribute = null;
    target.mslContribute = null;
    target.srlContribute = null;
    target.rlMineRank = null;
    target.tvInfo = null;
    target.tvInfoName = null;
  }
}
