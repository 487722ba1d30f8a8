/*
 * Binds the view fields of VoiceRoomActivity to views in its layout and sends clicks on twelve of
 * those views to the activity's one click handler. inject looks up each id through the finder,
 * casts the view into its field, and gives each clickable view a debouncing listener that calls
 * target.onViewClicked with that view. reset sets every bound field back to null. inject can only
 * find views once the activity's layout is in place, because every lookup reads from source.
 */
package com.briviria.live.ui.voiceroom.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.briviria.live.R;

/**
 * Implements ButterKnife.Injector for VoiceRoomActivity and any subclass of it. It fills
 * package-private fields of the target directly, so each field named here must exist in the
 * activity with a type the cast can produce.
 */
public class VoiceRoomActivity$$ViewInjector<T extends com.briviria.live.ui.voiceroom.activity.VoiceRoomActivity> implements ButterKnife.Injector<T> {
    /**
     * Runs one lookup, and for some views one listener, per field, in a fixed order.
     * findRequiredView throws when an id has no view under source, so a layout missing any of
     * these ids fails here, before the activity reads the fields.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The third argument only describes the binding. ButterKnife puts it into the error
        // message when the lookup or the cast fails.
        view = finder.findRequiredView(source, R.id.sv_anim, "field 'vSvAnim'");
        // castView converts the found View to the type of the field it is assigned to. A layout
        // that uses a different widget class for this id fails at this call rather than later.
        target.vSvAnim = finder.castView(view, R.id.sv_anim, "field 'vSvAnim'");
        view = finder.findRequiredView(source, R.id.rv_mic_control, "field 'micControl'");
        target.micControl = finder.castView(view, R.id.rv_mic_control, "field 'micControl'");
        // The description names both a field and a method because this view is stored in
        // vMutedAnchor and also gets a click listener.
        view = finder.findRequiredView(source, R.id.iv_mute_anchor, "field 'vMutedAnchor' and method 'onViewClicked'");
        target.vMutedAnchor = finder.castView(view, R.id.iv_mute_anchor, "field 'vMutedAnchor'");
        // DebouncingOnClickListener calls doClick only while ButterKnife's shared enabled flag is
        // set, and re-enables it on the next main-thread pass. A second tap in the same frame on
        // this view, or on any other debounced view, is dropped.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            // Every clickable view here calls the same onViewClicked, which picks its action by
            // view.getId(). A new clickable id therefore needs its own case there; without one the
            // click is silently ignored.
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.iv_room_head, "field 'ivHeader'");
        target.ivHeader = finder.castView(view, R.id.iv_room_head, "field 'ivHeader'");
        view = finder.findRequiredView(source, R.id.tv_master_name, "field 'tvMasterName'");
        target.tvMasterName = finder.castView(view, R.id.tv_master_name, "field 'tvMasterName'");
        view = finder.findRequiredView(source, R.id.anchorPhoto, "field 'anchorPhoto' and method 'onViewClicked'");
        target.anchorPhoto = finder.castView(view, R.id.anchorPhoto, "field 'anchorPhoto'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.fansCount, "field 'fansCount'");
        target.fansCount = finder.castView(view, R.id.fansCount, "field 'fansCount'");
        view = finder.findRequiredView(source, R.id.followBtn, "field 'followBtn' and method 'onViewClicked'");
        target.followBtn = finder.castView(view, R.id.followBtn, "field 'followBtn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.followImage, "field 'followImage'");
        target.followImage = finder.castView(view, R.id.followImage, "field 'followImage'");
        view = finder.findRequiredView(source, R.id.heatText, "field 'heatText'");
        target.heatText = finder.castView(view, R.id.heatText, "field 'heatText'");
        view = finder.findRequiredView(source, R.id.heatLayout, "field 'heatLayout' and method 'onViewClicked'");
        target.heatLayout = finder.castView(view, R.id.heatLayout, "field 'heatLayout'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.closeBtn, "field 'closeBtn' and method 'onViewClicked'");
        target.closeBtn = finder.castView(view, R.id.closeBtn, "field 'closeBtn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.anchorGif, "field 'anchorGif'");
        target.anchorGif = finder.castView(view, R.id.anchorGif, "field 'anchorGif'");
        view = finder.findRequiredView(source, R.id.tv_gift_name, "field 'tvGiftName'");
        target.tvGiftName = finder.castView(view, R.id.tv_gift_name, "field 'tvGiftName'");
        view = finder.findRequiredView(source, R.id.ll_room_head, "field 'llRoomHead'");
        target.llRoomHead = finder.castView(view, R.id.ll_room_head, "field 'llRoomHead'");
        view = finder.findRequiredView(source, R.id.seatLayout, "field 'seatLayout'");
        target.seatLayout = finder.castView(view, R.id.seatLayout, "field 'seatLayout'");
        // The activity adds its ChatRoomFragment into this container, so the view must be bound
        // before iniChatRoom runs.
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
        view = finder.findRequiredView(source, R.id.chatText, "field 'chatText'");
        target.chatText = finder.castView(view, R.id.chatText, "field 'chatText'");
        view = finder.findRequiredView(source, R.id.menuImage1, "field 'menuImage1'");
        target.menuImage1 = finder.castView(view, R.id.menuImage1, "field 'menuImage1'");
        view = finder.findRequiredView(source, R.id.menuImage2, "field 'menuImage2'");
        target.menuImage2 = finder.castView(view, R.id.menuImage2, "field 'menuImage2'");
        view = finder.findRequiredView(source, R.id.menuImage3, "field 'menuImage3'");
        target.menuImage3 = finder.castView(view, R.id.menuImage3, "field 'menuImage3'");
        view = finder.findRequiredView(source, R.id.helperBtn, "field 'helperBtn' and method 'onViewClicked'");
        target.helperBtn = finder.castView(view, R.id.helperBtn, "field 'helperBtn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.silenceBtn, "field 'silenceBtn' and method 'onViewClicked'");
        target.silenceBtn = finder.castView(view, R.id.silenceBtn, "field 'silenceBtn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.switchBtn, "field 'switchBtn' and method 'onViewClicked'");
        target.switchBtn = finder.castView(view, R.id.switchBtn, "field 'switchBtn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.sendGiftBtn, "field 'sendGiftBtn' and method 'onViewClicked'");
        target.sendGiftBtn = finder.castView(view, R.id.sendGiftBtn, "field 'sendGiftBtn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.menuLayout, "field 'menuLayout'");
        target.menuLayout = finder.castView(view, R.id.menuLayout, "field 'menuLayout'");
        view = finder.findRequiredView(source, R.id.seatManager, "field 'seatManager' and method 'onViewClicked'");
        target.seatManager = finder.castView(view, R.id.seatManager, "field 'seatManager'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onViewClicked(p0);
          }
        });
        // The id is fanGroupBtn but the field is fanGroup. onViewClicked matches on
        // R.id.fanGroupBtn, so the id and the field name must not be confused when either is
        // changed.
        view = finder.findRequiredView(source, R.id.fanGroupBtn, "field 'fanGroup' and method 'onViewClicked'");
        target.fanGroup = finder.castView(view, R.id.fanGroupBtn, "field 'fanGroup'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onViewClicked(p0);
          }
        });
  }

  /**
   * Nulls each bound field so the activity stops referring to its views. The click listeners set
   * in inject stay on the views themselves; only the fields are cleared.
   */
  @Override public void reset(T target) {
    target.vSvAnim = null;
    target.micControl = null;
    target.vMutedAnchor = null;
    target.ivHeader = null;
    target.tvMasterName = null;
    target.anchorPhoto = null;
    target.name = null;
    target.fansCount = null;
    target.followBtn = null;
    target.followImage = null;
    target.heatText = null;
    target.heatLayout = null;
    target.closeBtn = null;
    target.anchorGif = null;
    target.tvGiftName = null;
    target.llRoomHead = null;
    target.seatLayout = null;
    target.container = null;
    target.chatText = null;
    target.menuImage1 = null;
    target.menuImage2 = null;
    target.menuImage3 = null;
    target.helperBtn = null;
    target.silenceBtn = null;
    target.switchBtn = null;
    target.sendGiftBtn = null;
    target.menuLayout = null;
    target.seatManager = null;
    target.fanGroup = null;
  }
}
