/*
 * Binds the fragment's layout views to its fields and sends their clicks to onViewClick, then
 * clears those fields on reset. inject looks up each required view by id in source through the
 * Finder, casts it to the field's type and stores it on the target. Four views also get a
 * debouncing click listener that forwards to target.onViewClick. reset nulls the same thirteen
 * fields, and the fragment reaches it through ButterKnife.reset in onDestroyView.
 */
package com.briviria.live.ui.dialog;

import butterknife.ButterKnife;

import com.briviria.live.R;

/**
 * The type bound lets one injector serve FamilyFragment or a subclass, and it writes the fields
 * directly, so they must stay non-private in the fragment.
 */
public class FamilyFragment$$ViewInjector<T extends com.briviria.live.ui.dialog.FamilyFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in that message. castView then converts the view to the field's declared type and throws on
    // a mismatch.
    target.recyclerview = finder.castView((android.view.View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    target.content1 = finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_content, "field 'content1'"), R.id.ll_content, "field 'content1'");
    target.content2 = finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_content2, "field 'content2'"), R.id.ll_content2, "field 'content2'");
    // One local is reused for each view that needs a listener, whether or not it also fills a
    // field.
    android.view.View view;
    view = (android.view.View) finder.findRequiredView(source, R.id.iv_learn_more, "field 'ivLearnMore' and method 'onViewClick'");
    target.ivLearnMore = finder.castView(view, R.id.iv_learn_more, "field 'ivLearnMore'");
    // The debouncing listener ignores further clicks until it is re-enabled on the next
    // main-thread pass, so a rapid double tap calls onViewClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClick(p0);
      }
    });
    target.ivLevelStart = finder.castView((android.view.View) finder.findRequiredView(source, R.id.iv_level_start, "field 'ivLevelStart'"), R.id.iv_level_start, "field 'ivLevelStart'");
    target.ivLevelEnd = finder.castView((android.view.View) finder.findRequiredView(source, R.id.iv_level_end, "field 'ivLevelEnd'"), R.id.iv_level_end, "field 'ivLevelEnd'");
    target.tvTitle = finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvValue = finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'"), R.id.tv_value, "field 'tvValue'");
    view = (android.view.View) finder.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClick'");
    target.tvGet = finder.castView(view, R.id.tv_get, "field 'tvGet'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClick(p0);
      }
    });
    target.tvMember = finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_member, "field 'tvMember'"), R.id.tv_member, "field 'tvMember'");
    target.tvPopularity = finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_popularity, "field 'tvPopularity'"), R.id.tv_popularity, "field 'tvPopularity'");
    target.progressBar = finder.castView((android.view.View) finder.findRequiredView(source, R.id.progress, "field 'progressBar'"), R.id.progress, "field 'progressBar'");
    target.mRefreshLayout = finder.castView((android.view.View) finder.findRequiredView(source, R.id.srl_family, "field 'mRefreshLayout'"), R.id.srl_family, "field 'mRefreshLayout'");
    // rl_member and rl_rank get only a listener and no field, so reset has nothing to clear for
    // them.
    view = (android.view.View) finder.findRequiredView(source, R.id.rl_member, "method 'onViewClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = (android.view.View) finder.findRequiredView(source, R.id.rl_rank, "method 'onViewClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Nulls every field that inject set. Listeners are not removed here; they go away with their
   * views.
   */
  @Override public void reset(T target) {
    target.recyclerview = null;
    target.content1 = null;
    target.content2 = null;
    target.ivLearnMore = null;
    target.ivLevelStart = null;
    target.ivLevelEnd = null;
    target.tvTitle = null;
    target.tvValue = null;
    target.tvGet = null;
    target.tvMember = null;
    target.tvPopularity = null;
    target.progressBar = null;
    target.mRefreshLayout = null;
  }
}
