/*
 * Binds the nine view fields of PostCommentAdapter.ViewHolder to the views of a comment row by
 * resource id, and can clear them again. inject looks up each id in the source view and casts the
 * view to the field's widget type; reset sets each of the same nine fields back to null so the
 * holder no longer refers to those views.
 */
package com.briviria.live.ui.circle.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class PostCommentAdapter$ViewHolder$$ViewInjector<T extends PostCommentAdapter.ViewHolder> implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView reports a missing id using the quoted field name, and castView checks
		// the widget type, so a row layout that lacks one of these ids, or uses a different widget
		// for it, fails during binding rather than at first use.
		target.itemLayout = (android.widget.LinearLayout) finder.castView((View) finder.findRequiredView(
				source, R.id.itemLayout, "field 'itemLayout'"), R.id.itemLayout, "field 'itemLayout'");
		target.avatar = (android.widget.ImageView) finder.castView((View) finder.findRequiredView(
				source, R.id.ivHead, "field 'avatar'"), R.id.ivHead, "field 'avatar'");
		target.username = (android.widget.TextView) finder.castView((View) finder.findRequiredView(
				source, R.id.username, "field 'username'"), R.id.username, "field 'username'");
		target.commentInfo = (android.widget.TextView) finder.castView((View) finder.findRequiredView(
				source, R.id.commentInfo, "field 'commentInfo'"), R.id.commentInfo, "field 'commentInfo'");
		target.likeTotalCountLayout = (android.widget.LinearLayout) finder.castView(
				(View) finder.findRequiredView(
						source, R.id.likeTotalCountLayout, "field 'likeTotalCountLayout'"),
				R.id.likeTotalCountLayout, "field 'likeTotalCountLayout'");
		target.likeTotalCount = (android.widget.TextView) finder.castView((View) finder.findRequiredView(
				source, R.id.likeTotalCount, "field 'likeTotalCount'"), R.id.likeTotalCount, "field 'likeTotalCount'");
		target.replyRecyclerView = (androidx.recyclerview.widget.RecyclerView) finder.castView(
				(View) finder.findRequiredView(
						source, R.id.replyRecyclerView, "field 'replyRecyclerView'"),
				R.id.replyRecyclerView, "field 'replyRecyclerView'");
		target.downBtn = (android.widget.TextView) finder.castView((View) finder.findRequiredView(
				source, R.id.downBtn, "field 'downBtn'"), R.id.downBtn, "field 'downBtn'");
		target.upBtn = (android.widget.TextView) finder.castView((View) finder.findRequiredView(
				source, R.id.upBtn, "field 'upBtn'"), R.id.upBtn, "field 'upBtn'");
	}

	/**
	 * Undoes inject field by field: it nulls exactly the nine fields that inject sets.
	 */
	@Override public void reset(T target) {
		target.itemLayout = null;
		target.avatar = null;
		target.username = null;
		target.commentInfo = null;
		target.likeTotalCountLayout = null;
		target.likeTotalCount = null;
		target.replyRecyclerView = null;
		target.downBtn = null;
		target.upBtn = null;
	}
}
