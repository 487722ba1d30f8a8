/*
 * Runs the ad splash screen between the start screen and MainActivity. init shows the ad image
 * cached by an earlier launch and starts a 5-second countdown. At the same time it fetches the
 * current banner, whose callback refreshes the cache and stores the click target in eventInfoBean.
 * Every exit path opens MainActivity. Ad taps open the target screen on top of MainActivity, so
 * Back lands there. cancelTimer and the isFinishing guard in jumpMain keep these paths from
 * starting MainActivity more than once.
 */
package com.briviria.live.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.EventInfoBean;
import com.briviria.live.modle.GoodsListInfo;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.StartImage;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.circle.PostDetailsActivity;
import com.briviria.live.ui.guessing.GuessingHallActivity;
import com.briviria.live.ui.liveplayer.CallCenterActivity;
import com.briviria.live.ui.liveplayer.LivePlayerActivity;
import com.briviria.live.ui.liveplayer.LivePlayerFullScreenActivity;
import com.briviria.live.ui.mall.GoodsDetailsActivity;
import com.briviria.live.ui.pushorder.NewPushOrderDetailsActivity;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends BaseActivity {
    ImageView ivAd;
    TextView tvTime;

    /**
     * Network client used only for the start banner request.
     */
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private Context mContext;

    /**
     * Stays null until the banner request succeeds. A tap on the ad before then goes straight to
     * MainActivity.
     */
    private EventInfoBean eventInfoBean;

    /**
     * Runs 5000 ms in 1000 ms ticks.
     */
    private CountDownTimer timer = new CountDownTimer(5000, 1000) {
        /**
         * 固定间隔被调用,就是每隔countDownInterval会回调一次方法onTick
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division plus one rounds up. With 4999 ms left, 4999/1000 = 4, plus 1 shows
            // 5, so the count runs from 5 down to 1 and never shows 0.
            tvTime.setText("跳过广告 " + ((millisUntilFinished / 1000) + 1));
        }

        @Override
        public void onFinish() {
            // When the countdown ends without a tap or skip, the app moves on to MainActivity.
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        }
    };

    @Override
    protected void init() {
        // Set before getStartBanner, because the OnSuccess wrapper is built with this context.
        mContext = this;

        // The response is handled in the callbacks. The image shown below comes from the value
        // that an earlier response wrote to "ads_pic_url".
        getStartBanner();
        String ads_pic_url = MySharedPreferences.getInstance().getString("ads_pic_url");
        // An empty cache means there is no ad to show, so the splash is skipped. A later call to
        // jumpMain from the callback then returns early on isFinishing.
        if (TextUtils.isEmpty(ads_pic_url)) {
            jumpMain();
        } else {
            GlideUtil.setImg(mContext, ads_pic_url, ivAd, -1);
            timer.start();
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }


    /**
     * Click handler bound by the view injector for both the ad image and the countdown text.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ad:
                if (eventInfoBean != null) {
                    try {
                        // Types not listed here do nothing. The splash stays open and the timer
                        // still opens MainActivity when it finishes.
                        switch (eventInfoBean.getType()) {
                            case 1://跳转到应用外部浏览器打开地址
                                Uri uri = Uri.parse(eventInfoBean.getPointUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                // startActivities puts the last intent on top, so the external
                                // browser opens above MainActivity and Back returns to it.
                                startActivities(new Intent[]{new Intent(mContext, MainActivity.class), intent});
                                // Stops the countdown so onFinish cannot start a second
                                // MainActivity after this screen has left.
                                cancelTimer();
                                finish();
                                break;
                            case 2://跳转h5游戏
                            // Types 2 and 4 share this branch and both open HtmlGameActivity.
                            case 4:
                                Intent intent1 = new Intent();
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("url", eventInfoBean.getPointUrl());
                                bundle1.putString("title", eventInfoBean.getTitle());
                                intent1.putExtras(bundle1);
                                startActivities(new Intent[]{new Intent(mContext, MainActivity.class), intent1.setClass(mContext, HtmlGameActivity.class)});
                                cancelTimer();
                                finish();
                                break;
                            case 3://跳转原生
                                // If getSubEventInfo returns null, the resulting exception reaches
                                // the outer catch, which falls back to jumpMain.
                                if ("3-4".equals(eventInfoBean.getSubEventInfo().getPosition())) {
                                    startActivities(new Intent[]{new Intent(mContext, MainActivity.class), new Intent(mContext, CallCenterActivity.class)});
                                    cancelTimer();
                                    finish();
                                } else if ("1-8".equals(eventInfoBean.getSubEventInfo().getPosition())) {//跳转到新商城
                                    Intent intent2 = new Intent();
                                    Bundle bundle2 = new Bundle();
                                    if (SignOutUtil.getIsLogin()) {
                                        // The token is appended directly after MALL_URL_H5 with no
                                        // separator.
                                        bundle2.putString("url", Constants.MALL_URL_H5 + SignOutUtil.getToken());
                                    } else {
                                        bundle2.putString("url", Constants.MALL_URL_H5);
                                    }
                                    bundle2.putString("title", "");
                                    intent2.putExtras(bundle2);
                                    startActivities(new Intent[]{new Intent(mContext, MainActivity.class), intent2.setClass(mContext, HtmlActivity.class)});
                                    cancelTimer();
                                    finish();
                                } else if ("4-5".equals(eventInfoBean.getSubEventInfo().getPosition())) {//跳转到帖子详情
                                    // Both ids are required. If either is empty, nothing happens
                                    // and the countdown keeps running.
                                    if (!TextUtils.isEmpty(eventInfoBean.getSubEventInfo().getCommodityId()) && !TextUtils.isEmpty(eventInfoBean.getSubEventInfo().getCircleId())) {
                                        try {
                                            Intent intent3 = new Intent();
                                            intent3.putExtra("circleId", Integer.parseInt(eventInfoBean.getSubEventInfo().getCircleId()));
                                            intent3.putExtra("postId", Integer.parseInt(eventInfoBean.getSubEventInfo().getCommodityId()));
                                            startActivities(new Intent[]{new Intent(mContext, MainActivity.class), intent3.setClass(mContext, PostDetailsActivity.class)});
                                            cancelTimer();
                                            finish();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                } else if ("5-2".equals(eventInfoBean.getSubEventInfo().getPosition())) {//跳转到竞猜
                                    startActivities(new Intent[]{new Intent(mContext, MainActivity.class), new Intent().setClass(mContext, GuessingHallActivity.class)});
                                    cancelTimer();
                                    finish();
                                } else if ("6-2".equals(eventInfoBean.getSubEventInfo().getPosition())
                                        || "6-3".equals(eventInfoBean.getSubEventInfo().getPosition())) {
                                    // MainActivity is started and the splash finished first.
                                    // IntentStart.jumpEvent then handles the event with the same
                                    // context.
                                    jumpMain();
                                    IntentStart.jumpEvent(mContext, eventInfoBean);
                                } else {
                                    //根据position在主页中跳转
                                    EventBus.getDefault().postSticky(new MessageEvent.JumpAppPositionEvent(eventInfoBean.getSubEventInfo().getPosition()));
                                    jumpMain();
                                }
                                break;
                            case 6://直播间
                                Intent intent4 = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putInt("vtype", 1);
                                bundle.putString("title", eventInfoBean.getAnchorRoomInfo().getTitle());
                                bundle.putString("pull_url", eventInfoBean.getAnchorRoomInfo().getPush());
                                // Appending "" turns the room id into the String that the extra
                                // expects.
                                bundle.putString("roomid", eventInfoBean.getAnchorRoomInfo().getRoomId() + "");
                                intent4.putExtras(bundle);
                                //直播间类型（liveInputType:2横屏 1竖屏）
                                String liveInputType = eventInfoBean.getAnchorRoomInfo().getLiveInputType();
                                // Only the exact value "2" picks the full-screen player. Null,
                                // empty, "1" or any other value opens LivePlayerActivity.
                                if (!TextUtils.isEmpty(liveInputType) && TextUtils.equals(liveInputType, "2")) {//直播间
                                    startActivities(new Intent[]{new Intent(mContext, MainActivity.class), intent4.setClass(mContext, LivePlayerFullScreenActivity.class)});
                                } else {
                                    startActivities(new Intent[]{new Intent(mContext, MainActivity.class), intent4.setClass(mContext, LivePlayerActivity.class)});
                                }
                                cancelTimer();
                                finish();
                                break;
                            case 7: // h5浏览器
                                Intent intent7 = new Intent();
                                Bundle bundle2 = new Bundle();
                                if (SignOutUtil.getIsLogin()) {
                                    // Example: "page?a=1" becomes "page?a=1&token=T", while "page"
                                    // becomes "page?token=T", so the query string stays well
                                    // formed.
                                    if (eventInfoBean.getPointUrl().contains("?")) {
                                        bundle2.putString("url", eventInfoBean.getPointUrl() + "&token=" + SignOutUtil.getToken());
                                    } else {
                                        bundle2.putString("url", eventInfoBean.getPointUrl() + "?token=" + SignOutUtil.getToken());
                                    }
                                } else {
                                    bundle2.putString("url", eventInfoBean.getPointUrl());
                                }
                                bundle2.putString("title", eventInfoBean.getTitle());
                                intent7.putExtras(bundle2);
                                startActivities(new Intent[]{new Intent(mContext, MainActivity.class), intent7.setClass(mContext, HtmlActivity.class)});
                                cancelTimer();
                                finish();
                                break;
                            case 8: //跳转到商品详情
                                Intent intent8 = new Intent();
                                String commodityId = eventInfoBean.getSubEventInfo().getCommodityId();
                                // Only commodityId is filled in. The details screen receives a
                                // mostly empty GoodsListInfo.
                                GoodsListInfo goodsListInfo = new GoodsListInfo();
                                goodsListInfo.setCommodityId(commodityId);
                                intent8.putExtra("goods_info", goodsListInfo);
                                startActivities(new Intent[]{new Intent(mContext, MainActivity.class), intent8.setClass(mContext, GoodsDetailsActivity.class)});
                                cancelTimer();
                                finish();
                                break;

                            case 10: //跳转到单个盈单
                                Intent intent10 = new Intent();
                                intent10.putExtra("planId", eventInfoBean.getSubEventInfo().getPlanId());
                                startActivities(new Intent[]{new Intent(mContext, MainActivity.class), intent10.setClass(mContext, NewPushOrderDetailsActivity.class)});
                                cancelTimer();
                                finish();
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        jumpMain();
                    }

                } else {
                    jumpMain();
                }
                break;
            // The countdown text doubles as the skip control.
            case R.id.tv_time:
                jumpMain();
                break;
        }
    }

    /**
     * Nulling the field makes later calls from jumpMain, onDestroy or a click branch no-ops.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    //获取启动页图片
    private void getStartBanner() {
        // The listener runs the callbacks below when the request completes.
        mAnchorImpl.get_app_start_banner_image("1", new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                Log.e("getStartBanner", "" + json);
                // The anonymous TypeToken subclass keeps the generic type NetJsonBean<StartImage>
                // for GsonTool at runtime.
                Type type = new TypeToken<NetJsonBean<StartImage>>() {
                }.getType();
                try {
                    NetJsonBean<StartImage> netJsonBean = GsonTool.json2Bean(json, type);
                    if (netJsonBean.isSuccess() && netJsonBean.getData() != null && netJsonBean.getData().getAppStartImage() != null) {
                        eventInfoBean = netJsonBean.getData().getAppStartImage().getEventInfo();
                        // A null banner info throws here, and the catch below sends the user to
                        // MainActivity.
                        String logo = netJsonBean.getData().getAppStartImage().getBannerInfo().getLogo();
                        // Cached even when empty. The next launch's init then either shows this
                        // image or skips the ad.
                        MySharedPreferences.getInstance().setString("ads_pic_url", logo);
                        if (TextUtils.isEmpty(logo)) {
                            jumpMain();
                        } else {
                            // Replaces the cached image with the current one. The timer is not
                            // started here, so the countdown only runs when init found a cached
                            // image.
                            GlideUtil.setImg(mContext, logo, ivAd, -1);
                        }
                    } else {
                        //清除缓存
                        MySharedPreferences.getInstance().setString("ads_pic_url", "");
                        jumpMain();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    jumpMain();
                }
            }

            @Override
            public void onFault(String err) {
                // A failed request never blocks startup. It goes straight to MainActivity.
                jumpMain();
            }
        }));
    }


    private void jumpMain() {
        // Several paths can call this method: init with an empty cache, the response callback and
        // click fallbacks. The guard lets only the first one start MainActivity.
        if (isFinishing()) return;
        cancelTimer();
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any pending ticks from updating tvTime, and keeps onFinish from opening
        // MainActivity after the activity is destroyed.
        cancelTimer();
    }
}
