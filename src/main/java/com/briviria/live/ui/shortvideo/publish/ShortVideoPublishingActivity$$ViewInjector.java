/*
 * Binds the short-video publishing screen's views to the activity's fields by id, and routes
 * clicks on six of them to the activity's onViewClick. The ten fields are filled in inject and
 * cleared in reset. All click listeners share one handler, so the activity tells the views apart
 * by id.
 */
package com.briviria.live.ui.shortvideo.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;

/**
 * The target's view fields stay null until inject has run on it, and reset sets them back to null.
 */
public class ShortVideoPublishingActivity$$ViewInjector<T extends com.briviria.live.ui.shortvideo.publish.ShortVideoPublishingActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, so each listener is attached to the view just found
    // before the variable is reassigned.
    View view;
    // ButterKnife's findRequiredView throws when the id is absent from the layout; the description
    // string names the field and method for that error message.
    view = finder.findRequiredView(source, R.id.sv_tv_cancel, "field 'vCancel' and method 'onViewClick'");
    target.vCancel = (TextView) finder.castView(view, R.id.sv_tv_cancel, "field 'vCancel'");
    // The debouncing listener filters rapid repeated taps before it calls doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every listener forwards to the same onViewClick, which switches on the view's id.
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sv_tv_publish, "field 'vPublish' and method 'onViewClick'");
    target.vPublish = (TextView) finder.castView(view, R.id.sv_tv_publish, "field 'vPublish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    // The title and duration views are only bound; they get no click listener.
    view = finder.findRequiredView(source, R.id.sv_et_title, "field 'vTitle'");
    target.vTitle = (EditText) finder.castView(view, R.id.sv_et_title, "field 'vTitle'");
    view = finder.findRequiredView(source, R.id.sv_iv_upload_video, "field 'vUploadVideo' and method 'onViewClick'");
    target.vUploadVideo = (ImageView) finder.castView(view, R.id.sv_iv_upload_video, "field 'vUploadVideo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sv_iv_video_close, "field 'vVideoClose' and method 'onViewClick'");
    target.vVideoClose = (ImageView) finder.castView(view, R.id.sv_iv_video_close, "field 'vVideoClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sv_tv_video_time, "field 'vVideoTime'");
    target.vVideoTime = (TextView) finder.castView(view, R.id.sv_tv_video_time, "field 'vVideoTime'");
    view = finder.findRequiredView(source, R.id.sv_iv_upload_cover, "field 'vUploadCover' and method 'onViewClick'");
    target.vUploadCover = (ImageView) finder.castView(view, R.id.sv_iv_upload_cover, "field 'vUploadCover'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sv_iv_cover_close, "field 'vCoverClose'");
    target.vCoverClose = (ImageView) finder.castView(view, R.id.sv_iv_cover_close, "field 'vCoverClose'");
    view = finder.findRequiredView(source, R.id.sv_tv_cover_edit, "field 'vCoverEdit'");
    target.vCoverEdit = (TextView) finder.castView(view, R.id.sv_tv_cover_edit, "field 'vCoverEdit'");
    view = finder.findRequiredView(source, R.id.sv_tv_tag, "field 'vTag' and method 'onViewClick'");
    target.vTag = (TextView) finder.castView(view, R.id.sv_tv_tag, "field 'vTag'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
  }

  @Override
  public void reset(T target) {
    // Clears each of the ten fields set by inject; a field added to inject needs a matching line
    // here.
    target.vCancel = null;
    target.vPublish = null;
    target.vTitle = null;
    target.vUploadVideo = null;
    target.vVideoClose = null;
    target.vVideoTime = null;
    target.vUploadCover = null;
    target.vCoverClose = null;
    target.vCoverEdit = null;
    target.vTag = null;
  }
}
