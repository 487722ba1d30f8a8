/*
 * Binds the QingLiuView layout to its host. inject looks up each of the twelve view IDs under
 * source, casts each view to the type of the matching field and stores it. It then wires clicks on
 * the refresh view to onViewClick through a debouncing listener. reset nulls the same twelve
 * fields; it runs when the view calls ButterKnife.reset on detach, and the fields stay null until
 * inject runs again.
 */
package com.briviria.live.ui.liveplayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;

public class QingLiuView$$ViewInjector<T extends com.briviria.live.ui.liveplayer.QingLiuView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the ID is absent from source, so every one of these views must
    // exist in the inflated layout. castView then casts to the field's declared type and fails
    // when the layout widget is of another type.
    target.channelRv = finder.castView((View) finder.findRequiredView(source, R.id.channelRv, "field 'channelRv'"), R.id.channelRv, "field 'channelRv'");
    target.leagueMatchName = finder.castView((View) finder.findRequiredView(source, R.id.leagueMatchName, "field 'leagueMatchName'"), R.id.leagueMatchName, "field 'leagueMatchName'");
    target.speedText = finder.castView((View) finder.findRequiredView(source, R.id.speedText, "field 'speedText'"), R.id.speedText, "field 'speedText'");
    target.time = finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
    target.teamLogo = finder.castView((View) finder.findRequiredView(source, R.id.teamLogo, "field 'teamLogo'"), R.id.teamLogo, "field 'teamLogo'");
    target.teamName = finder.castView((View) finder.findRequiredView(source, R.id.teamName, "field 'teamName'"), R.id.teamName, "field 'teamName'");
    target.score = finder.castView((View) finder.findRequiredView(source, R.id.score, "field 'score'"), R.id.score, "field 'score'");
    target.teamLogo2 = finder.castView((View) finder.findRequiredView(source, R.id.teamLogo2, "field 'teamLogo2'"), R.id.teamLogo2, "field 'teamLogo2'");
    target.teamName2 = finder.castView((View) finder.findRequiredView(source, R.id.teamName2, "field 'teamName2'"), R.id.teamName2, "field 'teamName2'");
    target.anchorLayout = finder.castView((View) finder.findRequiredView(source, R.id.anchorLayout, "field 'anchorLayout'"), R.id.anchorLayout, "field 'anchorLayout'");
    target.anchorRv = finder.castView((View) finder.findRequiredView(source, R.id.anchorRv, "field 'anchorRv'"), R.id.anchorRv, "field 'anchorRv'");
    target.ivRefresh = finder.castView((View) finder.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh'"), R.id.ivRefresh, "field 'ivRefresh'");
    ((View) finder.findRequiredView(source, R.id.refresh, "method 'onViewClick'")).setOnClickListener(
      new DebouncingOnClickListener() {
        // The debouncing base class ignores repeat clicks that arrive in quick succession, so fast
        // repeated taps on refresh trigger onViewClick once rather than several times.
        @Override public void doClick(
          View view
        ) {
          target.onViewClick(view);
        }
      });
  }

  @Override public void reset(T target) {
    // Only the field references are cleared here; the click listener set on the refresh view in
    // inject is left in place.
    target.channelRv = null;
    target.leagueMatchName = null;
    target.speedText = null;
    target.time = null;
    target.teamLogo = null;
    target.teamName = null;
    target.score = null;
    target.teamLogo2 = null;
    target.teamName2 = null;
    target.anchorLayout = null;
    target.anchorRv = null;
    target.ivRefresh = null;
  }
}
