/*
 * Binds the single text view of a sports-event list row to the holder's TvSportingEvents field
 * when ButterKnife injects the holder. It clears that reference again on reset.
 */
package com.briviria.live.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class SportingEventsAdapter$MyViewHolder$$ViewInjector<T extends SportingEventsAdapter.MyViewHolder> implements ButterKnife.Injector<T> {
  public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sporting_events, "field 'TvSportingEvents'");
    target.TvSportingEvents = finder.castView(view, R.id.tv_sporting_events, "field 'TvSportingEvents'");
  }

  public void reset(T target) {
    target.TvSportingEvents = null;
  }
}
