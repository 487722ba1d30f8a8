/*
 * Binds the square fragment's header views to its fields and wires its two tab labels. inject
 * looks up each id in the source view, casts it to the field's type and assigns it directly on the
 * target. tv1 and tv2 also get a debouncing click listener that forwards to the target's
 * onViewClicked. reset nulls the same twelve fields, so the target stops holding header views once
 * they are released. inject must run before the target touches any of these fields.
 */
package com.briviria.live.ui.circle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;
import com.briviria.live.ui.banner.BannerMultipleTypesView;

/**
 * Typed on T bounded to the fragment, so the assignments below reach its package-private fields
 * directly.
 */
public class CircleSquareFragment$$ViewInjector<T extends com.briviria.live.ui.circle.CircleSquareFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup uses the required form, so each id here must exist in the view passed as
    // source. The quoted label only names the field in the lookup's messages.
    target.bannerCardView = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.bannerCardView, "field 'bannerCardView'"), R.id.bannerCardView, "field 'bannerCardView'");
    target.banner = (BannerMultipleTypesView) finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
    // view is reused for the two tab labels because each one is needed twice: once to cast into
    // its field and once to attach the click listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = (TextView) finder.castView(view, R.id.tv1, "field 'tv1'");
    // Debouncing drops rapid repeat taps, so a quick double tap causes a single tab switch and
    // reload in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = (TextView) finder.castView(view, R.id.tv2, "field 'tv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv1_line = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.tv1_line, "field 'tv1_line'"), R.id.tv1_line, "field 'tv1_line'");
    target.tv2_line = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.tv2_line, "field 'tv2_line'"), R.id.tv2_line, "field 'tv2_line'");
    target.mTopicLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_hot_topic, "field 'mTopicLayout'"), R.id.layout_hot_topic, "field 'mTopicLayout'");
    target.topic_list = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.topic_list, "field 'topic_list'"), R.id.topic_list, "field 'topic_list'");
    target.topic_more = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.topic_more, "field 'topic_more'"), R.id.topic_more, "field 'topic_more'");
    target.mHotLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_hot_post, "field 'mHotLayout'"), R.id.layout_hot_post, "field 'mHotLayout'");
    target.activity_list = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.activity_list, "field 'activity_list'"), R.id.activity_list, "field 'activity_list'");
    target.activity_more = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.activity_more, "field 'activity_more'"), R.id.activity_more, "field 'activity_more'");
  }

  /**
   * Clears exactly the fields that inject sets; the fragment reaches this through
   * ButterKnife.reset in onDestroyView.
   */
  @Override public void reset(T target) {
    target.bannerCardView = null;
    target.banner = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv1_line = null;
    target.tv2_line = null;
    target.mTopicLayout = null;
    target.topic_list = null;
    target.topic_more = null;
    target.mHotLayout = null;
    target.activity_list = null;
    target.activity_more = null;
  }
}
