/*
 * Binds the views of a layout to the fields of a HomeRecommendFragment and wires its click
 * handlers, then undoes the field binding. In the fragment, addHeader passes the inflated header
 * view as the source, so every lookup below searches that header. inject looks up each id, casts
 * the view to the field's declared type and assigns it. Six of the views also get a listener that
 * forwards the click to the target's onViewClicked. reset, called from onDestroyView through
 * ButterKnife.reset, clears the same eleven fields.
 */
package com.briviria.live.ui.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;
import com.briviria.live.ui.banner.BannerMultipleTypesView;

/**
 * The generic bound lets one injector serve HomeRecommendFragment and any subclass, since only the
 * declared fields are touched.
 */
public class HomeRecommendFragment$$ViewInjector<T extends HomeRecommendFragment> implements ButterKnife.Injector<T> {

	/**
	 * Lookups run in field order, and the first missing id stops the binding, leaving later fields
	 * unassigned.
	 */
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is absent from source. The quoted text names the
		// field in that error message.
		view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
		target.banner = finder.castView(view, R.id.banner, "field 'banner'");
		view = finder.findRequiredView(source, R.id.banner_rl, "field 'bannerRl'");
		target.bannerRl = finder.castView(view, R.id.banner_rl, "field 'bannerRl'");
		view = finder.findRequiredView(source, R.id.hotAnchorRv, "field 'hotAnchorRv'");
		target.hotAnchorRv = finder.castView(view, R.id.hotAnchorRv, "field 'hotAnchorRv'");
		view = finder.findRequiredView(source, R.id.hotPointText, "field 'hotPointText'");
		target.hotPointText = finder.castView(view, R.id.hotPointText, "field 'hotPointText'");
		view = finder.findRequiredView(source, R.id.bestPlanRv, "field 'bestPlanRv'");
		target.bestPlanRv = finder.castView(view, R.id.bestPlanRv, "field 'bestPlanRv'");
		// The description names both the field and the method, because this view is required for
		// the click binding as well as the field.
		view = finder.findRequiredView(source, R.id.hotAnchorMoreBtn, "field 'hotAnchorMoreBtn' and method 'onViewClicked'");
		target.hotAnchorMoreBtn = finder.castView(view, R.id.hotAnchorMoreBtn, "field 'hotAnchorMoreBtn'");
		// A debouncing listener filters rapid repeat clicks. The clicked view is passed through so
		// that onViewClicked can switch on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View clicked
			) {
				target.onViewClicked(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.guessingHallBtn, "field 'guessingHallBtn' and method 'onViewClicked'");
		target.guessingHallBtn = finder.castView(view, R.id.guessingHallBtn, "field 'guessingHallBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View clicked
			) {
				target.onViewClicked(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.bestPlanMoreBtn, "field 'bestPlanMoreBtn' and method 'onViewClicked'");
		target.bestPlanMoreBtn = finder.castView(view, R.id.bestPlanMoreBtn, "field 'bestPlanMoreBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View clicked
			) {
				target.onViewClicked(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.hotPointBtn, "field 'hotPointBtn' and method 'onViewClicked'");
		target.hotPointBtn = finder.castView(view, R.id.hotPointBtn, "field 'hotPointBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View clicked
			) {
				target.onViewClicked(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_call_center, "field 'iv_call_center' and method 'onViewClicked'");
		target.iv_call_center = finder.castView(view, R.id.iv_call_center, "field 'iv_call_center'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View clicked
			) {
				target.onViewClicked(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.liveMoreBtn, "field 'liveMoreBtn' and method 'onViewClicked'");
		target.liveMoreBtn = finder.castView(view, R.id.liveMoreBtn, "field 'liveMoreBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View clicked
			) {
				target.onViewClicked(clicked);
			}
		});
	}

	/**
	 * Only the fields are cleared. The click listeners stay on the views, which are released
	 * together with the header.
	 */
	@Override public void reset(T target) {
		target.banner = null;
		target.bannerRl = null;
		target.hotAnchorRv = null;
		target.hotPointText = null;
		target.bestPlanRv = null;
		target.hotAnchorMoreBtn = null;
		target.guessingHallBtn = null;
		target.bestPlanMoreBtn = null;
		target.hotPointBtn = null;
		target.iv_call_center = null;
		target.liveMoreBtn = null;
	}
}
