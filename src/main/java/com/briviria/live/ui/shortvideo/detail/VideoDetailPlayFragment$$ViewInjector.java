/*
 * Binds the fragment's view fields to views found by id inside a source view, and sends clicks on
 * nine of those views to the fragment's onViewClick. inject looks up each required view, casts it
 * into the matching field, and attaches a debouncing click listener where a click is bound. reset
 * sets the ten fields back to null.
 */
package com.briviria.live.ui.shortvideo.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;

public class VideoDetailPlayFragment$$ViewInjector<T extends VideoDetailPlayFragment> implements ButterKnife.Injector<T> {

    /**
     * findRequiredView fails with an error naming the quoted field or method when an id is missing
     * from source, so the layout must contain every id listed here. The strings only serve that
     * error message.
     */
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
			View view;
			target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'tvTitle'"), R.id.title, "field 'tvTitle'");
		// The view is kept in a local variable so that one lookup serves both the field cast and
		// the click listener.
		view = finder.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClick'");
		target.ivLike = finder.castView(view, R.id.iv_like, "field 'ivLike'");
		// ButterKnife's DebouncingOnClickListener ignores further clicks that arrive before the
		// current one has been dispatched, so a quick double tap reaches onViewClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
		  @Override public void doClick(View p0) {
			target.onViewClick(p0);
		  }
		});
		view = finder.findRequiredView(source, R.id.iv_list, "field 'ivList' and method 'onViewClick'");
		target.ivList = finder.castView(view, R.id.iv_list, "field 'ivList'");
		view.setOnClickListener(new DebouncingOnClickListener() {
		  @Override public void doClick(View p0) {
			target.onViewClick(p0);
		  }
		});
		view = finder.findRequiredView(source, R.id.ll_live, "field 'llLive' and method 'onViewClick'");
		target.llLive = finder.castView(view, R.id.ll_live, "field 'llLive'");
		view.setOnClickListener(new DebouncingOnClickListener() {
		  @Override public void doClick(View p0) {
			target.onViewClick(p0);
		  }
		});
		view = finder.findRequiredView(source, R.id.ll_appreciate, "field 'llAppreciate' and method 'onViewClick'");
		target.llAppreciate = finder.castView(view, R.id.ll_appreciate, "field 'llAppreciate'");
		view.setOnClickListener(new DebouncingOnClickListener() {
		  @Override public void doClick(View p0) {
			target.onViewClick(p0);
		  }
		});
		view = finder.findRequiredView(source, R.id.ll_foucs, "field 'llFoucs' and method 'onViewClick'");
		target.llFoucs = finder.castView(view, R.id.ll_foucs, "field 'llFoucs'");
		view.setOnClickListener(new DebouncingOnClickListener() {
		  @Override public void doClick(View p0) {
			target.onViewClick(p0);
		  }
		});
		view = finder.findRequiredView(source, R.id.ivHeadLive, "field 'ivHeadLive' and method 'onViewClick'");
		target.ivHeadLive = finder.castView(view, R.id.ivHeadLive, "field 'ivHeadLive'");
		view.setOnClickListener(new DebouncingOnClickListener() {
		  @Override public void doClick(View p0) {
			target.onViewClick(p0);
		  }
		});
		view = finder.findRequiredView(source, R.id.ivHeadAppreciate, "field 'ivHeadAppreciate' and method 'onViewClick'");
		target.ivHeadAppreciate = finder.castView(view, R.id.ivHeadAppreciate, "field 'ivHeadAppreciate'");
		view.setOnClickListener(new DebouncingOnClickListener() {
		  @Override public void doClick(View p0) {
			target.onViewClick(p0);
		  }
		});
			// ivHeadFoucs and commentInputLayout get no listener. A tap on the follow avatar
			// therefore reaches onViewClick only through the ll_foucs container's listener.
			target.ivHeadFoucs = finder.castView(finder.findRequiredView(source, R.id.ivHeadFoucs, "field 'ivHeadFoucs'"), R.id.ivHeadFoucs, "field 'ivHeadFoucs'");
			target.commentInputLayout = finder.castView(finder.findRequiredView(source, R.id.commentInputLayout, "field 'commentInputLayout'"), R.id.commentInputLayout, "field 'commentInputLayout'");
		// The comment input and the emoji button have no field on the fragment; only their clicks
		// are wired. Both open the comment sheet through onViewClick.
		view = finder.findRequiredView(source, R.id.etCommentInput, "method 'onViewClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
		  @Override public void doClick(View p0) {
			target.onViewClick(p0);
		  }
		});
		view = finder.findRequiredView(source, R.id.emojiBtn, "method 'onViewClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
		  @Override public void doClick(View p0) {
			target.onViewClick(p0);
		  }
		});
    }

    /**
     * Clears only the ten fields that inject set; the click listeners stay attached to the views
     * themselves.
     */
    public void reset(T target) {
      target.tvTitle = null;
      target.ivLike = null;
      target.ivList = null;
      target.llLive = null;
      target.llAppreciate = null;
      target.llFoucs = null;
      target.ivHeadLive = null;
      target.ivHeadAppreciate = null;
      target.ivHeadFoucs = null;
      target.commentInputLayout = null;
    }
 }
