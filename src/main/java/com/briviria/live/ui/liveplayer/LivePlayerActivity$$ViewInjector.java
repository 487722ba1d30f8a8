/*
 * Binds the views of a LivePlayerActivity layout to the activity's fields and wires click
 * handling, following ButterKnife's Injector contract. inject looks up each view id through the
 * supplied Finder, casts the view to the type of the matching field and stores it. For clickable
 * views it also installs a debouncing listener that forwards the clicked View to the target's
 * single onViewClicked method, which must therefore tell the views apart itself, for example by
 * id. reset later sets each field that inject assigned back to null. The target's fields and
 * onViewClicked are reached directly from this class, so none of them can be private.
 */
package com.briviria.live.ui.liveplayer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;

/**
 * The bound on T lets the same injector fill a LivePlayerActivity or any subclass of it, since
 * only members declared on LivePlayerActivity are touched.
 */
public class LivePlayerActivity$$ViewInjector<T extends com.briviria.live.ui.liveplayer.LivePlayerActivity> implements ButterKnife.Injector<T> {

  /**
   * The Finder searches source, for example the activity itself, and target receives the fields.
   * findRequiredView fails with the quoted description if an id is absent, and castView fails if
   * the view's type does not match the field. Either failure stops injection at that step and
   * leaves every later field unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Holder for a view that both fills a field and gets a listener, so the lookup happens once
    // and the same instance is cast and then wired.
    View view;
    // Plain field binding: findRequiredView, then castView, whose result type Java infers from the
    // declared type of tvVoiceBoxHostTip.
    target.tvVoiceBoxHostTip = finder.castView(finder.findRequiredView(source, R.id.tvVoiceBoxHostTip, "field 'tvVoiceBoxHostTip'"), R.id.tvVoiceBoxHostTip, "field 'tvVoiceBoxHostTip'");
    // The field and id names differ here (headLayout against header_layout). Renaming either one
    // means updating the id argument or the field, plus the description string, in this step.
    target.headLayout = finder.castView(finder.findRequiredView(source, R.id.header_layout, "field 'headLayout'"), R.id.header_layout, "field 'headLayout'");
    target.headInfoLayout = finder.castView(finder.findRequiredView(source, R.id.headInfoLayout, "field 'headInfoLayout'"), R.id.headInfoLayout, "field 'headInfoLayout'");
    // The description names both the field and the handler, so a missing anchorLayout id is
    // reported against both uses of the view.
    view = finder.findRequiredView(source, R.id.anchorLayout, "field 'anchorLayout' and method 'onViewClicked'");
    target.anchorLayout = finder.castView(view, R.id.anchorLayout, "field 'anchorLayout'");
    // DebouncingOnClickListener calls doClick only for clicks it does not filter out as rapid
    // repeats. target is declared final in inject so this anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // The raw clicked view is passed through unchanged, so onViewClicked receives anchorLayout
        // itself, not a copy or an id.
        target.onViewClicked(clicked);
      }
    });
    target.anchorPhoto = finder.castView(finder.findRequiredView(source, R.id.anchorPhoto, "field 'anchorPhoto'"), R.id.anchorPhoto, "field 'anchorPhoto'");
    target.name = finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    target.fansCount = finder.castView(finder.findRequiredView(source, R.id.fansCount, "field 'fansCount'"), R.id.fansCount, "field 'fansCount'");
    // followBtn and followImage below both go through the same onViewClicked, so that method must
    // distinguish them by the view it receives.
    view = finder.findRequiredView(source, R.id.followBtn, "field 'followBtn' and method 'onViewClicked'");
    target.followBtn = finder.castView(view, R.id.followBtn, "field 'followBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.followImage, "field 'followImage' and method 'onViewClicked'");
    target.followImage = finder.castView(view, R.id.followImage, "field 'followImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // receive_family fills receiveFamily. As with headLayout, the field name is not the id, so a
    // search by one name will not find the other.
    target.receiveFamily = finder.castView(finder.findRequiredView(source, R.id.receive_family, "field 'receiveFamily'"), R.id.receive_family, "field 'receiveFamily'");
    view = finder.findRequiredView(source, R.id.rlGuard, "field 'rlGuard' and method 'onViewClicked'");
    target.rlGuard = finder.castView(view, R.id.rlGuard, "field 'rlGuard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivGuard = finder.castView(finder.findRequiredView(source, R.id.ivGuard, "field 'ivGuard'"), R.id.ivGuard, "field 'ivGuard'");
    view = finder.findRequiredView(source, R.id.fanGroupBtn, "field 'fanGroupBtn' and method 'onViewClicked'");
    target.fanGroupBtn = finder.castView(view, R.id.fanGroupBtn, "field 'fanGroupBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Non-clickable views feed the findRequiredView result straight into castView, and no local is
    // kept for them.
    target.onLineAudienceRv = finder.castView(finder.findRequiredView(source, R.id.onLineAudienceRv, "field 'onLineAudienceRv'"), R.id.onLineAudienceRv, "field 'onLineAudienceRv'");
    view = finder.findRequiredView(source, R.id.heatLayout, "field 'heatLayout' and method 'onViewClicked'");
    target.heatLayout = finder.castView(view, R.id.heatLayout, "field 'heatLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.heatText = finder.castView(finder.findRequiredView(source, R.id.heatText, "field 'heatText'"), R.id.heatText, "field 'heatText'");
    target.liveToolView = finder.castView(finder.findRequiredView(source, R.id.liveToolView, "field 'liveToolView'"), R.id.liveToolView, "field 'liveToolView'");
    target.container = finder.castView(finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.helperBtn, "field 'helperBtn' and method 'onViewClicked'");
    target.helperBtn = finder.castView(view, R.id.helperBtn, "field 'helperBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.changeAnchor = finder.castView(finder.findRequiredView(source, R.id.changeAnchor, "field 'changeAnchor'"), R.id.changeAnchor, "field 'changeAnchor'");
    target.anchorScrollView = finder.castView(finder.findRequiredView(source, R.id.anchorScrollView, "field 'anchorScrollView'"), R.id.anchorScrollView, "field 'anchorScrollView'");
    view = finder.findRequiredView(source, R.id.shrinkImage, "field 'shrinkImage' and method 'onViewClicked'");
    target.shrinkImage = finder.castView(view, R.id.shrinkImage, "field 'shrinkImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.sendGiftBtn, "field 'sendGiftBtn' and method 'onViewClicked'");
    target.sendGiftBtn = finder.castView(view, R.id.sendGiftBtn, "field 'sendGiftBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.liveBottomLayout = finder.castView(finder.findRequiredView(source, R.id.liveBottomLayout, "field 'liveBottomLayout'"), R.id.liveBottomLayout, "field 'liveBottomLayout'");
    view = finder.findRequiredView(source, R.id.changeLine, "field 'changeLine' and method 'onViewClicked'");
    target.changeLine = finder.castView(view, R.id.changeLine, "field 'changeLine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // currLine is clickable as well as changeLine. Each arrives at onViewClicked as its own view,
    // so both ids need handling there.
    view = finder.findRequiredView(source, R.id.currLine, "field 'currLine' and method 'onViewClicked'");
    target.currLine = finder.castView(view, R.id.currLine, "field 'currLine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.playGame, "field 'playGame' and method 'onViewClicked'");
    target.playGame = finder.castView(view, R.id.playGame, "field 'playGame'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.qlView = finder.castView(finder.findRequiredView(source, R.id.qlView, "field 'qlView'"), R.id.qlView, "field 'qlView'");
    target.rl_pay_room = finder.castView(finder.findRequiredView(source, R.id.rl_pay_room, "field 'rl_pay_room'"), R.id.rl_pay_room, "field 'rl_pay_room'");
    // tv_pay_room_time is both a field and a click source, while tv_pay_room_content next to it is
    // bound as a field only.
    view = finder.findRequiredView(source, R.id.tv_pay_room_time, "field 'tv_pay_room_time' and method 'onViewClicked'");
    target.tv_pay_room_time = finder.castView(view, R.id.tv_pay_room_time, "field 'tv_pay_room_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_pay_room_content = finder.castView(finder.findRequiredView(source, R.id.tv_pay_room_content, "field 'tv_pay_room_content'"), R.id.tv_pay_room_content, "field 'tv_pay_room_content'");
    // The confirm and cancel buttons of the pay-room layout share onViewClicked with every other
    // clickable view, so their outcomes must be separated by id there.
    view = finder.findRequiredView(source, R.id.btn_pay_room_confirm, "field 'btn_pay_room_confirm' and method 'onViewClicked'");
    target.btn_pay_room_confirm = finder.castView(view, R.id.btn_pay_room_confirm, "field 'btn_pay_room_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pay_room_cancel, "field 'btn_pay_room_cancel' and method 'onViewClicked'");
    target.btn_pay_room_cancel = finder.castView(view, R.id.btn_pay_room_cancel, "field 'btn_pay_room_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.webViewFl = finder.castView(finder.findRequiredView(source, R.id.webViewFl, "field 'webViewFl'"), R.id.webViewFl, "field 'webViewFl'");
    target.webViewFlgame = finder.castView(finder.findRequiredView(source, R.id.webViewFlgame, "field 'webViewFlgame'"), R.id.webViewFlgame, "field 'webViewFlgame'");
    target.advertView = finder.castView(finder.findRequiredView(source, R.id.advert_view, "field 'advertView'"), R.id.advert_view, "field 'advertView'");
    view = finder.findRequiredView(source, R.id.hotLiveView, "field 'hotLiveView' and method 'onViewClicked'");
    target.hotLiveView = finder.castView(view, R.id.hotLiveView, "field 'hotLiveView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.liveBroadcast, "field 'liveBroadcast' and method 'onViewClicked'");
    target.liveBroadcast = finder.castView(view, R.id.liveBroadcast, "field 'liveBroadcast'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.containerBottomLayout = finder.castView(finder.findRequiredView(source, R.id.containerBottomLayout, "field 'containerBottomLayout'"), R.id.containerBottomLayout, "field 'containerBottomLayout'");
    target.rlContent = finder.castView(finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'"), R.id.rl_content, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.closeBtn1, "field 'closeBtn1' and method 'onViewClicked'");
    target.closeBtn1 = finder.castView(view, R.id.closeBtn1, "field 'closeBtn1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The id hth_recommend fills mRecommend. The description quotes the field name, not the id, so
    // a failure message shows mRecommend.
    view = finder.findRequiredView(source, R.id.hth_recommend, "field 'mRecommend' and method 'onViewClicked'");
    target.mRecommend = finder.castView(view, R.id.hth_recommend, "field 'mRecommend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.flyRedPacketBanner = finder.castView(finder.findRequiredView(source, R.id.flyRedPacketBanner, "field 'flyRedPacketBanner'"), R.id.flyRedPacketBanner, "field 'flyRedPacketBanner'");
    target.flyRedPacketBtn = finder.castView(finder.findRequiredView(source, R.id.flyRedPacketBtn, "field 'flyRedPacketBtn'"), R.id.flyRedPacketBtn, "field 'flyRedPacketBtn'");
    // voiceBox and autoScrollTextView fill mVoiceBox and mAutoNoticeView, and the cast type comes
    // from those fields.
    target.mVoiceBox = finder.castView(finder.findRequiredView(source, R.id.voiceBox, "field 'mVoiceBox'"), R.id.voiceBox, "field 'mVoiceBox'");
    target.mAutoNoticeView = finder.castView(finder.findRequiredView(source, R.id.autoScrollTextView, "field 'mAutoNoticeView'"), R.id.autoScrollTextView, "field 'mAutoNoticeView'");
    // shopCarImage fills mShopCar and is also clickable. It is the last view here that gets both a
    // field and a listener.
    view = finder.findRequiredView(source, R.id.shopCarImage, "field 'mShopCar' and method 'onViewClicked'");
    target.mShopCar = finder.castView(view, R.id.shopCarImage, "field 'mShopCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.goodsRushPurchaseView = finder.castView(finder.findRequiredView(source, R.id.goodsRushPurchaseView, "field 'goodsRushPurchaseView'"), R.id.goodsRushPurchaseView, "field 'goodsRushPurchaseView'");
    // From here on, the views have no field. The description names only the method, the view is
    // used just to attach the listener, and the activity keeps no reference to it.
    view = finder.findRequiredView(source, R.id.closeBtn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // liveWhole is still required in the layout. If it is absent, findRequiredView stops injection
    // here even though no field depends on it.
    view = finder.findRequiredView(source, R.id.liveWhole, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.screenOrient, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.luckDrawImage, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.guessImage, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.voiceRoomList, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last listener. The ivWorldCup id must still exist in the layout, or injection fails at this
    // final step after every field above has been set.
    view = finder.findRequiredView(source, R.id.ivWorldCup, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Undoes the field side of inject by setting each field it assigned to null, in the same order,
   * so the activity drops its references to the views. A field added to inject needs a matching
   * line here, or it keeps its view after reset.
   */
  @Override public void reset(T target) {
    // Clearing starts with the first field inject set. The views that only got a listener have no
    // field and so appear nowhere in this method.
    target.tvVoiceBoxHostTip = null;
    target.headLayout = null;
    target.headInfoLayout = null;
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
    target.heatLayout = null;
    target.heatText = null;
    target.liveToolView = null;
    target.container = null;
    target.helperBtn = null;
    target.changeAnchor = null;
    target.anchorScrollView = null;
    target.shrinkImage = null;
    target.sendGiftBtn = null;
    target.liveBottomLayout = null;
    target.changeLine = null;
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
    target.mVoiceBox = null;
    target.mAutoNoticeView = null;
    target.mShopCar = null;
    // Last field assigned in inject. closeBtn and the other listener-only views follow it in
    // inject but leave nothing to clear.
    target.goodsRushPurchaseView = null;
  }
}
