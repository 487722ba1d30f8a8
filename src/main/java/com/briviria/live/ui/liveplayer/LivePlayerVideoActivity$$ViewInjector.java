/*
 * Binds the live player activity's layout views to fields on the target and sends their clicks to
 * one handler. inject looks up each listed id in source through the ButterKnife Finder, casts it
 * to the field's type and stores it. For every clickable view it attaches a
 * DebouncingOnClickListener that passes the view to target.onViewClicked, so that method must tell
 * the sources apart by view id. reset must run only after inject, and it clears the same fields
 * again.
 */
package com.briviria.live.ui.liveplayer;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;
import com.briviria.live.ui.widget.AutoScrollTextView;

/**
 * Typed on T rather than the concrete activity, so the injector can also be used with a subclass
 * of LivePlayerVideoActivity.
 */
public class LivePlayerVideoActivity$$ViewInjector<T extends LivePlayerVideoActivity> implements ButterKnife.Injector<T> {
  /**
   * source is what the Finder searches for ids. findRequiredView fails when an id is absent and
   * reports the quoted description, so every id listed here must exist in the layout being bound.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each entry that also needs a listener, so one lookup serves both the field cast
    // and the setOnClickListener call.
    View view;
    // A view with no listener is looked up and cast in one expression. castView turns a wrong
    // element type into an error that names the field, instead of a bare ClassCastException.
    target.headLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.header_layout, "field 'headLayout'"), R.id.header_layout, "field 'headLayout'");
    // The description names both the field and the method, so a missing rlGuard reports both uses
    // of it.
    view = finder.findRequiredView(source, R.id.rlGuard, "field 'rlGuard' and method 'onViewClicked'");
    target.rlGuard = (RelativeLayout) finder.castView(view, R.id.rlGuard, "field 'rlGuard'");
    // ButterKnife's debouncing ignores further clicks on any debounced view until the current one
    // has been handled and re-enabled on the next main-thread post. A quick double tap therefore
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Passes the clicked view through unchanged, so onViewClicked's branch is chosen by p0's
        // id.
        target.onViewClicked(p0);
      }
    });
    target.ivGuard = (ImageView) finder.castView(finder.findRequiredView(source, R.id.ivGuard, "field 'ivGuard'"), R.id.ivGuard, "field 'ivGuard'");
    view = finder.findRequiredView(source, R.id.fanGroupBtn, "field 'fanGroupBtn' and method 'onViewClicked'");
    target.fanGroupBtn = (TextView) finder.castView(view, R.id.fanGroupBtn, "field 'fanGroupBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout element must be a RecyclerView or a subclass, or castView fails at inject time
    // rather than later at first use.
    target.onLineAudienceRv = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.onLineAudienceRv, "field 'onLineAudienceRv'"), R.id.onLineAudienceRv, "field 'onLineAudienceRv'");
    target.heatText = (TextView) finder.castView(finder.findRequiredView(source, R.id.heatText, "field 'heatText'"), R.id.heatText, "field 'heatText'");
    target.container = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.helperBtn, "field 'helperBtn' and method 'onViewClicked'");
    target.helperBtn = (ImageView) finder.castView(view, R.id.helperBtn, "field 'helperBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.changeAnchor = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.changeAnchor, "field 'changeAnchor'"), R.id.changeAnchor, "field 'changeAnchor'");
    target.anchorScrollView = (NestedScrollView) finder.castView(finder.findRequiredView(source, R.id.anchorScrollView, "field 'anchorScrollView'"), R.id.anchorScrollView, "field 'anchorScrollView'");
    view = finder.findRequiredView(source, R.id.sendGiftBtn, "field 'sendGiftBtn' and method 'onViewClicked'");
    target.sendGiftBtn = (ImageView) finder.castView(view, R.id.sendGiftBtn, "field 'sendGiftBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveBottomLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.liveBottomLayout, "field 'liveBottomLayout'"), R.id.liveBottomLayout, "field 'liveBottomLayout'");
    view = finder.findRequiredView(source, R.id.changeLine, "field 'changeLine' and method 'onViewClicked'");
    target.changeLine = (ImageView) finder.castView(view, R.id.changeLine, "field 'changeLine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.currLine, "field 'currLine' and method 'onViewClicked'");
    target.currLine = (ImageView) finder.castView(view, R.id.currLine, "field 'currLine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.playGame, "field 'playGame' and method 'onViewClicked'");
    target.playGame = (ImageView) finder.castView(view, R.id.playGame, "field 'playGame'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_pay_room = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_pay_room, "field 'rl_pay_room'"), R.id.rl_pay_room, "field 'rl_pay_room'");
    // tv_pay_room_time is a TextView that is also clickable. In the pay-room group it shares
    // onViewClicked with the confirm and cancel buttons, while tv_pay_room_content and rl_pay_room
    // get no listener.
    view = finder.findRequiredView(source, R.id.tv_pay_room_time, "field 'tv_pay_room_time' and method 'onViewClicked'");
    target.tv_pay_room_time = (TextView) finder.castView(view, R.id.tv_pay_room_time, "field 'tv_pay_room_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_pay_room_content = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_pay_room_content, "field 'tv_pay_room_content'"), R.id.tv_pay_room_content, "field 'tv_pay_room_content'");
    view = finder.findRequiredView(source, R.id.btn_pay_room_confirm, "field 'btn_pay_room_confirm' and method 'onViewClicked'");
    target.btn_pay_room_confirm = (Button) finder.castView(view, R.id.btn_pay_room_confirm, "field 'btn_pay_room_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pay_room_cancel, "field 'btn_pay_room_cancel' and method 'onViewClicked'");
    target.btn_pay_room_cancel = (Button) finder.castView(view, R.id.btn_pay_room_cancel, "field 'btn_pay_room_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.liveBroadcast, "field 'liveBroadcast' and method 'onViewClicked'");
    target.liveBroadcast = (ImageView) finder.castView(view, R.id.liveBroadcast, "field 'liveBroadcast'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field and id names differ here (rl_content to rlContent, and below hth_recommend to
    // mRecommend). The description always uses the field name.
    target.rlContent = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'"), R.id.rl_content, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.closeBtn1, "field 'closeBtn1' and method 'onViewClicked'");
    target.closeBtn1 = (ImageView) finder.castView(view, R.id.closeBtn1, "field 'closeBtn1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hth_recommend, "field 'mRecommend' and method 'onViewClicked'");
    target.mRecommend = (ImageView) finder.castView(view, R.id.hth_recommend, "field 'mRecommend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVoiceBox = (ImageView) finder.castView(finder.findRequiredView(source, R.id.voiceBox, "field 'mVoiceBox'"), R.id.voiceBox, "field 'mVoiceBox'");
    // Must be an AutoScrollTextView in the layout. Any other widget fails the cast with the
    // mAutoNoticeView description.
    target.mAutoNoticeView = (AutoScrollTextView) finder.castView(finder.findRequiredView(source, R.id.autoScrollTextView, "field 'mAutoNoticeView'"), R.id.autoScrollTextView, "field 'mAutoNoticeView'");
    // From here on, views only get a click listener and no field. The target never holds them, so
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.anchorLayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.closeBtn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.liveWhole, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.screenOrient, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.luckDrawImage, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.guessImage, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voiceRoomList, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls each of the 26 fields that inject assigns, so the activity stops referencing the views.
   * Listeners stay attached to the views themselves, and any code touching these fields after
   * reset must expect null.
   */
  @Override public void reset(T target) {
    target.headLayout = null;
    target.rlGuard = null;
    target.ivGuard = null;
    target.fanGroupBtn = null;
    target.onLineAudienceRv = null;
    target.heatText = null;
    target.container = null;
    target.helperBtn = null;
    target.changeAnchor = null;
    target.anchorScrollView = null;
    target.sendGiftBtn = null;
    target.liveBottomLayout = null;
    target.changeLine = null;
    target.currLine = null;
    target.playGame = null;
    target.rl_pay_room = null;
    target.tv_pay_room_time = null;
    target.tv_pay_room_content = null;
    target.btn_pay_room_confirm = null;
    target.btn_pay_room_cancel = null;
    target.liveBroadcast = null;
    target.rlContent = null;
    target.closeBtn1 = null;
    target.mRecommend = null;
    target.mVoiceBox = null;
    target.mAutoNoticeView = null;
  }
}
