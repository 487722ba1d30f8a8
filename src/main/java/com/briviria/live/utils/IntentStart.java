/*
 * Central helper for opening app screens. Most methods build an Intent or Bundle and go through
 * star or start, which add FLAG_ACTIVITY_NEW_TASK when the Context is not an Activity. Login-gated
 * entries go through starLogin, which opens the login page instead when the user is logged out.
 * jumpEvent maps an operation slot's type and position to one of these routes. Switching main tabs
 * brings MainActivity to the front and posts a sticky event with the position.
 */
package com.briviria.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.briviria.live.modle.EventInfoBean;
import com.briviria.live.modle.EventInfoDetailsBean;
import com.briviria.live.modle.GoodsListInfo;
import com.briviria.live.ui.activity.CircleDetailActivityV2;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.activity.HtmlGameActivity;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.activity.person.AccountSettingsActivity;
import com.briviria.live.ui.activity.topic.PublishingTopicActivity;
import com.briviria.live.ui.activity.topic.TopicDetailsActivity2;
import com.briviria.live.ui.circle.CircleListActivityV2;
import com.briviria.live.ui.circle.PostDetailsActivity;
import com.briviria.live.ui.circle.center.KingCenterActivity;
import com.briviria.live.ui.circle.publish.PublishingCircleActivity;
import com.briviria.live.ui.guessing.GuessingHallActivity;
import com.briviria.live.ui.live.SendProjectActivity;
import com.briviria.live.ui.liveplayer.CallCenterActivity;
import com.briviria.live.ui.liveplayer.LivePlayerActivity;
import com.briviria.live.ui.liveplayer.LivePlayerFullScreenActivity;
import com.briviria.live.ui.mall.GoodsDetailsActivity;
import com.briviria.live.ui.myaccount.ExchangeCenterActivity;
import com.briviria.live.ui.pushorder.NewPushOrderDetailsActivity;
import com.briviria.live.ui.shortvideo.ShortVideoMainActivity1;
import com.briviria.live.ui.video.VideoListActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 页面跳转
 */
public class IntentStart {

    /**
     * 页面进入动画
     */
    public static void initAnimtor(Activity activity) {
        // Takes effect only when called right after startActivity or finish for that transition.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Without NEW_TASK, starting an activity from a non-Activity context throws, so every launch
     * except starNoAnimtor goes through here.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void star(Context context, Class<?> cls) {
        star(context, cls, null);
    }

    /**
     * A null bundle starts cls with no extras.
     */
    public static void star(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        start(context, intent);
    }

    /**
     * 不带动画启动
     */
    public static void starNoAnimtor(Activity activity, Class<?> cls) {
        // Unlike star, the activity starts directly, so this needs a real Activity and never adds
        // NEW_TASK.
        activity.startActivity(new Intent(activity, cls));
        // Passing 0 for both disables the enter and exit animations for this start.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * 未登录时打开登录页并返回 true；已登录返回 false
     */
    public static boolean starLogin(Context context) {
        // Returns false at once when logged in; callers use a true result to stop their own flow,
        // as toPublishingTopic does.
        if (SignOutUtil.getIsLogin()) {
            return false;
        }
        star(context, LoginActivity.class);
        return true;
    }

    /**
     * 已登录时打开 cls，否则打开登录页；未登录返回 true
     */
    public static boolean starLogin(Context context, Class<?> cls) {
        return starLogin(context, cls, null);
    }

    public static boolean starLogin(Context context, Class<?> cls, Bundle bundle) {
        // When logged out only the login page opens; this method does not open cls after login.
        if (starLogin(context)) {
            return true;
        }
        star(context, cls, bundle);
        return false;
    }

    /**
     * 外部浏览器打开
     */
    public static void startBrowser(Context context, String url) {
        // An empty or null URL opens nothing.
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        start(context, intent);
    }

    private static void toHtml(Context context, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        star(context, HtmlActivity.class, bundle);
    }

    /**
     * Logged out, url comes back unchanged. Otherwise the token is joined with & or ? depending on
     * whether url already has a query: a/b?x=1 becomes a/b?x=1&token=T, and a/b becomes
     * a/b?token=T.
     */
    private static String withToken(String url) {
        if (!SignOutUtil.getIsLogin()) return url;
        return url + (url.contains("?") ? "&" : "?") + "token=" + SignOutUtil.getToken();
    }

    /**
     * 按运营位的跳转信息打开对应页面：1 外部浏览器，2/4 H5，3 应用内页面（按 position），6 直播间，7 H5 游戏，8 商品详情，10 推单详情
     */
    public static void jumpEvent(Context context, EventInfoBean eventInfoBean) {
        // Any exception in the branches, such as a null sub-object or a non-numeric id, is caught
        // and logged, so a bad slot opens nothing further instead of crashing.
        if (context == null || eventInfoBean == null) return;
        try {
            switch (eventInfoBean.getType()) {
                case 1:
                    startBrowser(context, eventInfoBean.getPointUrl());
                    break;
                case 2:
                case 4:
                    toHtml(context, eventInfoBean.getPointUrl(), eventInfoBean.getTitle());
                    break;
                case 3:
                    // Positions not matched below fall through to jumpMainPosition, so an unknown
                    // slot value becomes a main-tab switch.
                    String position = eventInfoBean.getSubEventInfo().getPosition();
                    if ("3-4".equals(position)) {
                        star(context, CallCenterActivity.class);
                    } else if ("1-8".equals(position)) {
                        toHtmlMall(context, "");
                    } else if ("4-5".equals(position)) {
                        EventInfoBean.SubEventInfoBean sub = eventInfoBean.getSubEventInfo();
                        // Both ids must be present; parseInt throws on non-numeric text, which is
                        // caught below. The commodityId field carries the post id here.
                        if (!TextUtils.isEmpty(sub.getCommodityId()) && !TextUtils.isEmpty(sub.getCircleId())) {
                            toPostDetails(context, Integer.parseInt(sub.getCircleId()), Integer.parseInt(sub.getCommodityId()));
                        }
                    } else if ("5-2".equals(position)) {
                        star(context, GuessingHallActivity.class);
                    } else if ("6-2".equals(position) || "6-3".equals(position)) {
                        toHtml(context, withToken(eventInfoBean.getPointUrl()), eventInfoBean.getTitle());
                    } else {
                        jumpMainPosition(context, position);
                    }
                    break;
                case 6:
                    EventInfoBean.AnchorRoomInfoBean room = eventInfoBean.getAnchorRoomInfo();
                    // A liveInputType equal to 2 opens the landscape room and anything else the
                    // portrait room; vType is fixed at 1 and the cover is empty.
                    jumpLiveRoom(context, room.getLiveInputType(), 1, room.getTitle(), room.getPush(), room.getRoomId() + "", "");
                    break;
                case 7:
                    Bundle game = new Bundle();
                    String url = eventInfoBean.getPointUrl();
                    // Unlike withToken, this appends the token even when the user is logged out.
                    game.putString("url", url + (url.contains("?") ? "&" : "?") + "token=" + SignOutUtil.getToken());
                    game.putString("title", eventInfoBean.getTitle());
                    star(context, HtmlGameActivity.class, game);
                    break;
                case 8:
                    GoodsListInfo goodsListInfo = new GoodsListInfo();
                    goodsListInfo.setCommodityId(eventInfoBean.getSubEventInfo().getCommodityId());
                    Intent goods = new Intent(context, GoodsDetailsActivity.class);
                    // Only commodityId is set on the GoodsListInfo passed as the goods_info extra.
                    goods.putExtra("goods_info", goodsListInfo);
                    start(context, goods);
                    break;
                case 10:
                    Intent plan = new Intent(context, NewPushOrderDetailsActivity.class);
                    plan.putExtra("planId", eventInfoBean.getSubEventInfo().getPlanId());
                    start(context, plan);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回到主页并切换到 position（如 "3-1"）指定的 tab 和页面
     */
    private static void jumpMainPosition(Context context, String position) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity and closes the
        // screens above it instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
        // Posted as sticky, so MainActivity still gets the position if it registers with EventBus
        // only after this call.
        EventBus.getDefault().postSticky(new MessageEvent.JumpAppPositionEvent(position));
    }

    /**
     * 资讯（首页快讯）
     */
    public static void jumpMainZiXun(Context context) {
        jumpMainPosition(context, "1-3");
    }

    /**
     * 赛程（直播 tab）
     */
    public static void jumpMainSequence(Context context) {
        jumpMainPosition(context, "3-1");
    }

    /**
     * Extra keys shared by the room launchers: vtype, title, pull_url and roomid.
     */
    private static Bundle roomBundle(int vType, String title, String pullUrl, String roomId) {
        Bundle bundle = new Bundle();
        bundle.putInt("vtype", vType);
        bundle.putString("title", title);
        bundle.putString("pull_url", pullUrl);
        bundle.putString("roomid", roomId);
        return bundle;
    }

    /**
     * 进入直播间：liveInputType 为 "2" 时横屏直播间，否则竖屏直播间
     */
    public static void jumpLiveRoom(Context context, String liveInputType, int vType, String title, String pullUrl, String roomId, String cover) {
        Bundle bundle = roomBundle(vType, title, pullUrl, roomId);
        bundle.putString("cover", cover);
        // TextUtils.equals treats null as unequal to "2", so a null type opens the portrait room.
        if (TextUtils.equals(liveInputType, "2")) {
            star(context, LivePlayerFullScreenActivity.class, bundle);
        } else {
            star(context, LivePlayerActivity.class, bundle);
        }
    }

    public static void jumpLiveRoom(Context context, int liveInputType, int vType, String title, String pullUrl, String roomId, String cover) {
        // Converts, for example, 2 to "2", so both overloads share one rule.
        jumpLiveRoom(context, String.valueOf(liveInputType), vType, title, pullUrl, roomId, cover);
    }

    /**
     * 进入直播间
     */
    public static void jumpLivePlayer(Context context, int vType, String title, String pullUrl, String roomId) {
        star(context, LivePlayerActivity.class, roomBundle(vType, title, pullUrl, roomId));
    }

    /**
     * 进入赛事直播（vtype 4）
     */
    public static void jumpLivePlayer(Context context, String type, String date, EventInfoDetailsBean eventInfoDetails) {
        Bundle bundle = new Bundle();
        // No room id or pull URL is passed here, only the type, date and event details.
        bundle.putInt("vtype", 4);
        bundle.putString("type", type);
        bundle.putString("date", date);
        bundle.putSerializable("eventInfoDetails", eventInfoDetails);
        star(context, LivePlayerActivity.class, bundle);
    }

    /**
     * 扫码进入直播间
     */
    public static void jumpLivePlayerOfQr(Context context, int vType, String title, String pullUrl, String roomId) {
        Bundle bundle = roomBundle(vType, title, pullUrl, roomId);
        bundle.putBoolean("live_or_box_status", true);
        star(context, LivePlayerActivity.class, bundle);
    }

    /**
     * 关闭包厢后回到直播间
     */
    public static void jumpLivePlayerOfClose(Context context, int vType, String title, String pullUrl, String roomId) {
        Bundle bundle = roomBundle(vType, title, pullUrl, roomId);
        bundle.putBoolean("live_box_close_byuser", true);
        star(context, LivePlayerActivity.class, bundle);
    }

    /**
     * 从小窗口回到直播间
     */
    public static void windowjumpLivePlayer(Context context, int vType, String title, String pullUrl, String roomId) {
        Intent intent = new Intent(context, LivePlayerActivity.class);
        intent.putExtras(roomBundle(vType, title, pullUrl, roomId));
        // Added after putExtras, so the flag sits alongside the room extras.
        intent.putExtra("window_start_room", true);
        start(context, intent);
    }

    /**
     * 横屏直播间
     */
    public static void jumpFullScreenLive(Context context, int vType, String title, String pullUrl, String roomId, String cover) {
        Bundle bundle = roomBundle(vType, title, pullUrl, roomId);
        bundle.putString("cover", cover);
        star(context, LivePlayerFullScreenActivity.class, bundle);
    }

    /**
     * 商城（H5）；goodsId 不为空时打开该商品
     */
    public static void toHtmlMall(Context context, String goodsId) {
        // MALL_URL_H5 ends with token=, so when logged out the value is left empty; with token T
        // and goodsId 12 the URL ends ?token=T&goodsId=12.
        String url = Constants.MALL_URL_H5 + (SignOutUtil.getIsLogin() ? SignOutUtil.getToken() : "");
        if (!TextUtils.isEmpty(goodsId)) {
            url = url + "&goodsId=" + goodsId;
        }
        toHtml(context, url, "");
    }

    /**
     * 用户个人中心
     */
    public static void toHomepage(Context context, String uid) {
        Intent intent = new Intent(context, KingCenterActivity.class);
        intent.putExtra(KingCenterActivity.USER_ID, uid);
        start(context, intent);
    }

    public static void toCircleDetail(Context context, int circleId) {
        Intent intent = new Intent(context, CircleDetailActivityV2.class);
        intent.putExtra("circleId", circleId);
        start(context, intent);
    }

    public static void toHotTopicDetails(Context context, int topicId) {
        Intent intent = new Intent(context, TopicDetailsActivity2.class);
        intent.putExtra("topicId", topicId);
        start(context, intent);
    }

    public static void toPostDetails(Context context, int circleId, int postId) {
        Intent intent = new Intent(context, PostDetailsActivity.class);
        intent.putExtra("circleId", circleId);
        intent.putExtra("postId", postId);
        start(context, intent);
    }

    /**
     * 发布话题
     */
    public static void toPublishingTopic(Context context, int topicId) {
        // Stops here when the login page was opened instead.
        if (starLogin(context)) return;
        Intent intent = new Intent(context, PublishingTopicActivity.class);
        intent.putExtra("topicId", topicId);
        start(context, intent);
    }

    /**
     * 兑换中心
     */
    public static void startExchangeCenterActivity(Context context) {
        // The return value is ignored, so a logged-out user sees only the login page.
        starLogin(context, ExchangeCenterActivity.class);
    }

    /**
     * 短视频
     */
    public static void jumpDuanShiping(Context context) {
        star(context, ShortVideoMainActivity1.class);
    }

    /**
     * 账号设置
     */
    public static void startAccountSettingActivity(Context context) {
        starLogin(context, AccountSettingsActivity.class);
    }

    /**
     * 发布推单
     */
    public static void startProjectActivity(Context context) {
        starLogin(context, SendProjectActivity.class);
    }

    /**
     * 发布圈子帖子
     */
    public static void startPublicCircle(Context context) {
        starLogin(context, PublishingCircleActivity.class);
    }

    /**
     * 视频列表
     */
    public static void startVideoListActivity(Context context) {
        star(context, VideoListActivity.class);
    }

    /**
     * 竞猜大厅
     */
    public static void startComppppActivity(Context context) {
        star(context, GuessingHallActivity.class);
    }

    /**
     * 圈子列表
     */
    public static void startCircle(Context context) {
        star(context, CircleListActivityV2.class);
    }
}
