/*
 * Binds the rank list fragment's recycler view, status layout and refresh layout from the layout
 * source into its package-visible fields, and clears them again. inject has to run before the
 * fragment uses those fields, and reset sets all three back to null.
 */
package com.briviria.live.ui.fansclub.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.utils.MultipleStatusLayout1;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FansClubRankListFragment$$ViewInjector<T extends FansClubRankListFragment>
  implements ButterKnife.Injector<T>
{
  /**
   * Each field uses the same pattern: findRequiredView looks up the id on the source and fails if
   * it is absent, and castView converts the view to the field type. The quoted field name is used
   * in the failure message.
   */
  public void inject(ButterKnife.Finder finder, T fragment, Object source)
  {
    fragment.ffrlRlv = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.ffrl_rlv, "field 'ffrlRlv'"), R.id.ffrl_rlv, "field 'ffrlRlv'"));
    fragment.ffrlStatusLayout = ((MultipleStatusLayout1)finder.castView((View)finder.findRequiredView(source, R.id.ffrl_status_layout, "field 'ffrlStatusLayout'"), R.id.ffrl_status_layout, "field 'ffrlStatusLayout'"));
    fragment.ffrlFreshLayout = ((SmartRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.ffrl_fresh_layout, "field 'ffrlFreshLayout'"), R.id.ffrl_fresh_layout, "field 'ffrlFreshLayout'"));
  }

  public void reset(T fragment)
  {
    fragment.ffrlRlv = null;
    fragment.ffrlStatusLayout = null;
    fragment.ffrlFreshLayout = null;
  }
}
