/*
 * Binds the views of a full-screen live player screen to fields of the target and routes their
 * clicks to the target's single click handler. inject looks up each id in the source, casts it to
 * the field's type and stores it, then wraps clickable views in a debouncing listener that calls
 * target.onViewClicked(v). reset later nulls those same fields. inject must run after the source
 * holds the inflated layout, because each lookup is required and a missing id stops injection at
 * that point. All clickable views share one handler, so the target must tell them apart by the
 * clicked view's id.
 */
package com.briviria.live.ui.liveplayer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;

/**
 * The type bound lets one injector serve the activity or any subclass of it, and assigning to
 * target's fields directly requires those fields to be visible from this package rather than
 * private.
 */
public class LivePlayerFullScreenActivity$$ViewInjector<T extends com.briviria.live.ui.liveplayer.LivePlayerFullScreenActivity> implements ButterKnife.Injector<T> {
  /**
   * Runs in a fixed top-to-bottom order: the first id that cannot be found or cast throws, so
   * every field after it stays unassigned and no later click listener is attached. target is final
   * because each anonymous listener below captures it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each castView reads it before the next
    // findRequiredView overwrites it.
    View view;
    // The quoted description only feeds the error message; if R.id.header_layout is absent, the
    // failure names "field 'headLayout'", which points a maintainer to the field rather than the
    // raw id.
    view = finder.findRequiredView(source, R.id.header_layout, "field 'headLayout'");
    // castView converts the found View to the declared type of headLayout, so a layout that uses a
    // different widget class for this id fails here with the same description in its message.
    target.headLayout = finder.castView(view, R.id.header_layout, "field 'headLayout'");
    view = finder.findRequiredView(source, R.id.headInfoLayout, "field 'headInfoLayout'");
    target.headInfoLayout = finder.castView(view, R.id.headInfoLayout, "field 'headInfoLayout'");
    view = finder.findRequiredView(source, R.id.room_nv_notice, "field 'room_nv_notice'");
    target.room_nv_notice = finder.castView(view, R.id.room_nv_notice, "field 'room_nv_notice'");
    // The description names both the field and the handler because this one view is stored in
    // anchorLayout and also wired for clicks below.
    view = finder.findRequiredView(source, R.id.anchorLayout, "field 'anchorLayout' and method 'onViewClicked'");
    target.anchorLayout = finder.castView(view, R.id.anchorLayout, "field 'anchorLayout'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier
    // debounced click is still being handled, so a quick double tap reaches onViewClicked once
    // rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        // Every clickable view in this method funnels into this same method, passing the clicked
        // view; the target decides what to do by checking v's id.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.anchorPhoto, "field 'anchorPhoto'");
    target.anchorPhoto = finder.castView(view, R.id.anchorPhoto, "field 'anchorPhoto'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.fansCount, "field 'fansCount'");
    target.fansCount = finder.castView(view, R.id.fansCount, "field 'fansCount'");
    // followBtn and followImage, bound next, both reach onViewClicked, so changing follow
    // behaviour means handling both ids in the target's switch or if-chain.
    view = finder.findRequiredView(source, R.id.followBtn, "field 'followBtn' and method 'onViewClicked'");
    target.followBtn = finder.castView(view, R.id.followBtn, "field 'followBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.followImage, "field 'followImage' and method 'onViewClicked'");
    target.followImage = finder.castView(view, R.id.followImage, "field 'followImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // Fields without a click listener, such as receiveFamily, are only stored; any interaction
    // with them is set up by the target itself.
    view = finder.findRequiredView(source, R.id.receive_family, "field 'receiveFamily'");
    target.receiveFamily = finder.castView(view, R.id.receive_family, "field 'receiveFamily'");
    view = finder.findRequiredView(source, R.id.rlGuard, "field 'rlGuard' and method 'onViewClicked'");
    target.rlGuard = finder.castView(view, R.id.rlGuard, "field 'rlGuard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // ivGuard is stored without a listener, while rlGuard above is clickable, so taps are handled
    // through the enclosing guard layout.
    view = finder.findRequiredView(source, R.id.ivGuard, "field 'ivGuard'");
    target.ivGuard = finder.castView(view, R.id.ivGuard, "field 'ivGuard'");
    view = finder.findRequiredView(source, R.id.fanGroupBtn, "field 'fanGroupBtn' and method 'onViewClicked'");
    target.fanGroupBtn = finder.castView(view, R.id.fanGroupBtn, "field 'fanGroupBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.onLineAudienceRv, "field 'onLineAudienceRv'");
    target.onLineAudienceRv = finder.castView(view, R.id.onLineAudienceRv, "field 'onLineAudienceRv'");
    view = finder.findRequiredView(source, R.id.tvTotalUser, "field 'tvTotalUser'");
    target.tvTotalUser = finder.castView(view, R.id.tvTotalUser, "field 'tvTotalUser'");
    view = finder.findRequiredView(source, R.id.liveToolView, "field 'liveToolView'");
    target.liveToolView = finder.castView(view, R.id.liveToolView, "field 'liveToolView'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    // Field assignment and listener setup always pair as find, cast, then setOnClickListener on
    // the same uncast view, so the listener works even though the field holds the cast type.
    view = finder.findRequiredView(source, R.id.helperBtn, "field 'helperBtn' and method 'onViewClicked'");
    target.helperBtn = finder.castView(view, R.id.helperBtn, "field 'helperBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.changeAnchor, "field 'changeAnchor'");
    target.changeAnchor = finder.castView(view, R.id.changeAnchor, "field 'changeAnchor'");
    view = finder.findRequiredView(source, R.id.anchorScrollView, "field 'anchorScrollView'");
    target.anchorScrollView = finder.castView(view, R.id.anchorScrollView, "field 'anchorScrollView'");
    view = finder.findRequiredView(source, R.id.shrinkImage, "field 'shrinkImage' and method 'onViewClicked'");
    target.shrinkImage = finder.castView(view, R.id.shrinkImage, "field 'shrinkImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sendGiftBtn, "field 'sendGiftBtn' and method 'onViewClicked'");
    target.sendGiftBtn = finder.castView(view, R.id.sendGiftBtn, "field 'sendGiftBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.liveBottomLayout, "field 'liveBottomLayout'");
    target.liveBottomLayout = finder.castView(view, R.id.liveBottomLayout, "field 'liveBottomLayout'");
    // currLine is both a stored field and clickable, so the target can update its content and also
    // react to taps on it.
    view = finder.findRequiredView(source, R.id.currLine, "field 'currLine' and method 'onViewClicked'");
    target.currLine = finder.castView(view, R.id.currLine, "field 'currLine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.playGame, "field 'playGame' and method 'onViewClicked'");
    target.playGame = finder.castView(view, R.id.playGame, "field 'playGame'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.qlView, "field 'qlView'");
    target.qlView = finder.castView(view, R.id.qlView, "field 'qlView'");
    view = finder.findRequiredView(source, R.id.rl_pay_room, "field 'rl_pay_room'");
    target.rl_pay_room = finder.castView(view, R.id.rl_pay_room, "field 'rl_pay_room'");
    // tv_pay_room_time is a clickable text field in the pay-room group; confirm and cancel below
    // go to the same handler and are told apart only by id.
    view = finder.findRequiredView(source, R.id.tv_pay_room_time, "field 'tv_pay_room_time' and method 'onViewClicked'");
    target.tv_pay_room_time = finder.castView(view, R.id.tv_pay_room_time, "field 'tv_pay_room_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_room_content, "field 'tv_pay_room_content'");
    target.tv_pay_room_content = finder.castView(view, R.id.tv_pay_room_content, "field 'tv_pay_room_content'");
    view = finder.findRequiredView(source, R.id.btn_pay_room_confirm, "field 'btn_pay_room_confirm' and method 'onViewClicked'");
    target.btn_pay_room_confirm = finder.castView(view, R.id.btn_pay_room_confirm, "field 'btn_pay_room_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pay_room_cancel, "field 'btn_pay_room_cancel' and method 'onViewClicked'");
    target.btn_pay_room_cancel = finder.castView(view, R.id.btn_pay_room_cancel, "field 'btn_pay_room_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // The two web view containers, webViewFl and webViewFlgame, are looked up separately and must
    // both exist in the layout even if only one is used at a time.
    view = finder.findRequiredView(source, R.id.webViewFl, "field 'webViewFl'");
    target.webViewFl = finder.castView(view, R.id.webViewFl, "field 'webViewFl'");
    view = finder.findRequiredView(source, R.id.webViewFlgame, "field 'webViewFlgame'");
    target.webViewFlgame = finder.castView(view, R.id.webViewFlgame, "field 'webViewFlgame'");
    view = finder.findRequiredView(source, R.id.advert_view, "field 'advertView'");
    target.advertView = finder.castView(view, R.id.advert_view, "field 'advertView'");
    view = finder.findRequiredView(source, R.id.hotLiveView, "field 'hotLiveView' and method 'onViewClicked'");
    target.hotLiveView = finder.castView(view, R.id.hotLiveView, "field 'hotLiveView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.liveBroadcast, "field 'liveBroadcast' and method 'onViewClicked'");
    target.liveBroadcast = finder.castView(view, R.id.liveBroadcast, "field 'liveBroadcast'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.containerBottomLayout, "field 'containerBottomLayout'");
    target.containerBottomLayout = finder.castView(view, R.id.containerBottomLayout, "field 'containerBottomLayout'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.closeBtn1, "field 'closeBtn1' and method 'onViewClicked'");
    target.closeBtn1 = finder.castView(view, R.id.closeBtn1, "field 'closeBtn1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // Field names need not match ids: R.id.hth_recommend is stored in mRecommend, so searching by
    // field name will not find the id in layout files.
    view = finder.findRequiredView(source, R.id.hth_recommend, "field 'mRecommend' and method 'onViewClicked'");
    target.mRecommend = finder.castView(view, R.id.hth_recommend, "field 'mRecommend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.flyRedPacketBanner, "field 'flyRedPacketBanner'");
    target.flyRedPacketBanner = finder.castView(view, R.id.flyRedPacketBanner, "field 'flyRedPacketBanner'");
    view = finder.findRequiredView(source, R.id.flyRedPacketBtn, "field 'flyRedPacketBtn'");
    target.flyRedPacketBtn = finder.castView(view, R.id.flyRedPacketBtn, "field 'flyRedPacketBtn'");
    // Likewise R.id.autoScrollTextView lands in mAutoNoticeView; the description string keeps the
    // field name so errors still point to it.
    view = finder.findRequiredView(source, R.id.autoScrollTextView, "field 'mAutoNoticeView'");
    target.mAutoNoticeView = finder.castView(view, R.id.autoScrollTextView, "field 'mAutoNoticeView'");

    // rvUser1, rvUser2 and rvUser3 are three separate required lookups; removing any one from the
    // layout breaks injection for everything bound after it.
    view = finder.findRequiredView(source, R.id.rvUser1, "field 'rvUser1'");
    target.rvUser1 = finder.castView(view, R.id.rvUser1, "field 'rvUser1'");

    view = finder.findRequiredView(source, R.id.rvUser2, "field 'rvUser2'");
    target.rvUser2 = finder.castView(view, R.id.rvUser2, "field 'rvUser2'");

    view = finder.findRequiredView(source, R.id.rvUser3, "field 'rvUser3'");
    target.rvUser3 = finder.castView(view, R.id.rvUser3, "field 'rvUser3'");

    // mMicConnect is the last view that is both stored and clickable; after mSeatView, the
    // remaining lookups attach listeners only.
    view = finder.findRequiredView(source, R.id.mic_connect, "field 'mMicConnect' and method 'onViewClicked'");
    target.mMicConnect = finder.castView(view, R.id.mic_connect, "field 'mMicConnect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.seatView, "field 'mSeatView'");
    target.mSeatView = finder.castView(view, R.id.seatView, "field 'mSeatView'");

    // closeBtn gets a listener but no field, unlike closeBtn1 above; the target cannot reach this
    // view through a field and only sees it as v in onViewClicked.
    view = finder.findRequiredView(source, R.id.closeBtn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // liveWhole, luckDrawImage, guessImage, voiceRoomList and ivWorldCup follow the same
    // click-only pattern, so each must still exist in the layout or inject throws.
    view = finder.findRequiredView(source, R.id.liveWhole, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.luckDrawImage, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.guessImage, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.voiceRoomList, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // ivWorldCup is the final lookup; a failure here happens after every field has already been
    // assigned.
    view = finder.findRequiredView(source, R.id.ivWorldCup, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the field references that inject assigned, in the same order, so the target no longer
   * points at views after it releases its layout; it does not touch click listeners or click-only
   * views.
   */
  @Override public void reset(T target) {
    // Each line simply nulls one field; adding a new field binding in inject needs a matching line
    // here, or the target keeps the old view reference.
    target.headLayout = null;
    target.headInfoLayout = null;
    target.room_nv_notice = null;
    target.anchorLayout = null;
    target.anchorPhoto = null;
    target.name = null;
    target.fansCount = null;
    target.followBtn = null;
    target.followImage = null;
    target.receiveFamily = null;
    target.rlGuard = null;
    target.ivGuard = null;
    target.fanGroupBtn = null;
    target.onLineAudienceRv = null;
    target.tvTotalUser = null;
    target.liveToolView = null;
    target.container = null;
    target.helperBtn = null;
    target.changeAnchor = null;
    target.anchorScrollView = null;
    target.shrinkImage = null;
    target.sendGiftBtn = null;
    target.liveBottomLayout = null;
    target.currLine = null;
    target.playGame = null;
    target.qlView = null;
    target.rl_pay_room = null;
    target.tv_pay_room_time = null;
    target.tv_pay_room_content = null;
    target.btn_pay_room_confirm = null;
    target.btn_pay_room_cancel = null;
    target.webViewFl = null;
    target.webViewFlgame = null;
    target.advertView = null;
    target.hotLiveView = null;
    target.liveBroadcast = null;
    target.containerBottomLayout = null;
    target.rlContent = null;
    target.closeBtn1 = null;
    target.mRecommend = null;
    target.flyRedPacketBanner = null;
    target.flyRedPacketBtn = null;
    target.mAutoNoticeView = null;
    target.rvUser1 = null;
    target.rvUser2 = null;
    target.rvUser3 = null;
    target.mMicConnect = null;
    // mSeatView is the last field cleared; closeBtn, liveWhole and the other click-only views have
    // no field and so have nothing to reset.
    target.mSeatView = null;
  }
}
