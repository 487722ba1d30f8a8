/*
 * Portrait live room built on the full-screen room. It swaps the parent's layout for the portrait
 * one and resizes the video area on rotation. It stops the player when one chat event arrives, and
 * handles its extra buttons before passing all other clicks to the parent.
 */
package com.briviria.live.ui.liveplayer;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briviria.live.R;
import com.briviria.live.ui.circle.CircleRankActivity;
import com.briviria.live.ui.liveplayer.view.AliyunVodPlayerView;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * 竖屏直播间（视频在上、聊天在下）。房间的全部逻辑——拉流、游客观看时长、付费房间、登录、
 * 聊天、礼物、红包、连麦——与全屏直播间 LivePlayerFullScreenActivity 相同，这里只换成竖屏布局
 * activity_live_player，并多出线路、热度、购物车、旋转屏幕几个按钮；聊天服务器通知试看超时时停止播放。
 * <p>
 * 布局里也有全屏直播间的全部视图，由它的注入器绑定；之后父类的 ButterKnife.inject(this)
 * 再用本类的注入器绑定本类的视图。
 */
public class LivePlayerActivity extends LivePlayerFullScreenActivity {

    ImageView changeLine;
    LinearLayout heatLayout;
    TextView heatText;
    ImageView mShopCar;
    View mVoiceBox;
    TextView tvVoiceBoxHostTip;
    View goodsRushPurchaseView;

    @Override
    public void setContentView(int layoutResID) {
        // Only the parent's full-screen layout id is replaced; any other id passes through
        // unchanged.
        if (layoutResID == R.layout.activity_live_full_screen_player) {
            super.setContentView(R.layout.activity_live_player);
            new LivePlayerFullScreenActivity$$ViewInjector<LivePlayerFullScreenActivity>()
                    .inject(ButterKnife.Finder.ACTIVITY, this, this);
        } else {
            super.setContentView(layoutResID);
        }
    }

    /**
     * 竖屏时视频区为 16:9 高，横屏时铺满。
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        View wrapper = findViewById(R.id.player_wrapper);
        if (wrapper != null) {
            ViewGroup.LayoutParams lp = wrapper.getLayoutParams();
            // Example: a screen 1080 pixels wide in portrait gives 1080 * 9 / 16 = 607 after
            // integer division.
            lp.height = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? ViewGroup.LayoutParams.MATCH_PARENT
                    : getResources().getDisplayMetrics().widthPixels * 9 / 16;
            wrapper.setLayoutParams(lp);
        }
    }

    /**
     * 试看超时（聊天服务器推送 tryMovieTimeout，事件 113）：停止播放，与游客观看时长用完时相同。
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msg) {
        // The parent handles the event first, so event 113 stops the player only after the parent
        // has processed it.
        super.onMessageEvent(msg);
        if (msg.getMsgId() == 113) {
            AliyunVodPlayerView player = findViewById(R.id.playerView);
            // Setting the flag stops playback and keeps the later resume, replay and reconnect
            // paths from starting it. closeWatch then drops network monitoring, so no disconnect
            // tip or reload follows.
            player.setmQlAnimation(true);
            player.closeWatch();
        }
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.changeLine:
                // 切换线路与 currLine 相同
                super.onViewClicked(currLine);
                break;
            case R.id.screenOrient:
                // Requesting sensor landscape leads to the configuration change handled above,
                // which makes the video area fill the screen.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
            case R.id.heatLayout://实时房间热度排行榜
                // The event is posted sticky before the ranking page starts, so that page still
                // receives it when it subscribes, even though it was posted first.
                EventBus.getDefault().postSticky(new MessageEvent(82));
                startActivity(new Intent(this, CircleRankActivity.class));
                break;
            case R.id.shopCarImage://商城
                IntentStart.toHtmlMall(this, "");
                break;
            default:
                super.onViewClicked(view);
                break;
        }
    }
}
