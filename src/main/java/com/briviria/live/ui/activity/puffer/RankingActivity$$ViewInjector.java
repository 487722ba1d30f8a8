/*
 * Looks up each required view of a RankingActivity by id, stores six of them in the activity's
 * fields and routes clicks on five views to the activity's single onViewClicked handler. inject
 * must run after the activity's layout is set, because findRequiredView fails for any id the
 * layout lacks. reset later drops the stored view references. Every click passes through
 * DebouncingOnClickListener, which collapses rapid repeat taps before they reach the activity.
 */
package com.briviria.live.ui.activity.puffer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RankingActivity$$ViewInjector<T extends RankingActivity> implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description string is used only in the error raised when the view is missing, and
		// names the field and method that needed it.
		view = finder.findRequiredView(source, R.id.tvHotType, "field 'tvHotType' and method 'onViewClicked'");
		target.tvHotType = finder.castView(view, R.id.tvHotType, "field 'tvHotType'");
		((View) view).setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onViewClicked(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.tvRewardType, "field 'tvRewardType' and method 'onViewClicked'");
		target.tvRewardType = finder.castView(view, R.id.tvRewardType, "field 'tvRewardType'");
		((View) view).setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onViewClicked(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.tvMonth, "field 'tvMonth' and method 'onViewClicked'");
		target.tvMonth = finder.castView(view, R.id.tvMonth, "field 'tvMonth'");
		((View) view).setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onViewClicked(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.tvWeek, "field 'tvWeek' and method 'onViewClicked'");
		target.tvWeek = finder.castView(view, R.id.tvWeek, "field 'tvWeek'");
		((View) view).setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onViewClicked(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
		target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
		view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
		// The back button is bound for clicks only and has no field, so reset has nothing to clear
		// for it.
		view = finder.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
		((View) view).setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onViewClicked(p0);
				}
			});
	}

	/**
	 * Nulls only the six stored views; the click listeners set in inject stay on the views
	 * themselves.
	 */
	@Override public void reset(T target) {
		target.tvHotType = null;
		target.tvRewardType = null;
		target.tvMonth = null;
		target.tvWeek = null;
		target.mRefreshLayout = null;
		target.mRecyclerView = null;
	}
}
