/*
 * Binds the views of FollowAnchorDialog's inflated layout to its package-visible fields and routes
 * taps on three of them to the dialog's onViewClicked. inject looks up each id in source, casts it
 * into the matching field on target, and attaches a click listener to anchorFollow, unFollowLayout
 * and anchorCircleLayout. reset clears the same eleven fields to null. The dialog calls
 * ButterKnife.inject in onCreateView, so these fields are set only after that call.
 */
package com.briviria.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;

public class FollowAnchorDialog$$ViewInjector<T extends com.briviria.live.dialog.FollowAnchorDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookups raise an error naming the field when the id is absent from the layout.
    // Removing any of these ids from the layout breaks injection of the whole dialog.
    view = finder.findRequiredView(source, R.id.anchorPhoto, "field 'anchorPhoto'");
    target.anchorPhoto = finder.castView(view, R.id.anchorPhoto, "field 'anchorPhoto'");
    view = finder.findRequiredView(source, R.id.anchorName, "field 'anchorName'");
    target.anchorName = finder.castView(view, R.id.anchorName, "field 'anchorName'");
    view = finder.findRequiredView(source, R.id.anchorFollow, "field 'anchorFollow' and method 'onViewClicked'");
    target.anchorFollow = finder.castView(view, R.id.anchorFollow, "field 'anchorFollow'");
    // The listener is attached to the view just stored in anchorFollow, before the shared view
    // variable is reassigned. DebouncingOnClickListener ignores further taps until the pending
    // click has been handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // All three listeners forward to the same onViewClicked, which tells the sources apart
          // by view id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.followLayout, "field 'followLayout'");
    target.followLayout = finder.castView(view, R.id.followLayout, "field 'followLayout'");
    view = finder.findRequiredView(source, R.id.followNum, "field 'followNum'");
    target.followNum = finder.castView(view, R.id.followNum, "field 'followNum'");
    view = finder.findRequiredView(source, R.id.relateLayout, "field 'relateLayout'");
    target.relateLayout = finder.castView(view, R.id.relateLayout, "field 'relateLayout'");
    view = finder.findRequiredView(source, R.id.fansNum, "field 'fansNum'");
    target.fansNum = finder.castView(view, R.id.fansNum, "field 'fansNum'");
    view = finder.findRequiredView(source, R.id.relateFollowNum, "field 'relateFollowNum'");
    target.relateFollowNum = finder.castView(view, R.id.relateFollowNum, "field 'relateFollowNum'");
    view = finder.findRequiredView(source, R.id.unFollowLayout, "field 'unFollowLayout' and method 'onViewClicked'");
    target.unFollowLayout = finder.castView(view, R.id.unFollowLayout, "field 'unFollowLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.anchorCircleLayout, "field 'anchorCircleLayout' and method 'onViewClicked'");
    target.anchorCircleLayout = finder.castView(view, R.id.anchorCircleLayout, "field 'anchorCircleLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.countdown, "field 'countdown'");
    target.countdown = finder.castView(view, R.id.countdown, "field 'countdown'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.anchorPhoto = null;
    target.anchorName = null;
    target.anchorFollow = null;
    target.followLayout = null;
    target.followNum = null;
    target.relateLayout = null;
    target.fansNum = null;
    target.relateFollowNum = null;
    target.unFollowLayout = null;
    target.anchorCircleLayout = null;
    target.countdown = null;
  }
}
