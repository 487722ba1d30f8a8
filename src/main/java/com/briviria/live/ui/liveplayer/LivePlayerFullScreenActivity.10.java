package com.briviria.live.ui.liveplayer;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.briviria.live.R;
import com.briviria.live.base.BaseInitActivity;
import com.briviria.live.modle.HongMode;
import com.briviria.live.modle.adapter.RecyclerViewAdapter;
import com.briviria.live.modle.response.AnchorRoomInfo;
import com.briviria.live.modle.response.SimpleRoomUser;
import com.briviria.live.ui.liveplayer.view.AliyunScreenMode;
import com.briviria.live.ui.liveplayer.view.AliyunVodPlayerView;
import com.briviria.live.ui.liveplayer.view.ControlView;
import com.briviria.live.utils.GlideUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sunsta.bear.faster.SPUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen live player screen: shows the viewer count with up to three viewer heads, a
 * draggable red packet, barrage notices, and forwards player control callbacks to the activity.
 */
public class LivePlayerFullScreenActivity extends BaseInitActivity implements
        View.OnLayoutChangeListener {

    RoundedImageView rvUser1; // 三个头像
    RoundedImageView rvUser2;
    RoundedImageView rvUser3;
    TextView tvTotalUser; //多少人
    TextView fanGroupBtn;

    private long oldTime;
    private RelativeLayout hongRelative;
    private RecyclerViewAdapter mAdapter;
    private boolean draggleHong;
    private int screenWidth;
    private int screenHight;
    private AliyunVodPlayerView mAliyunVodPlayerView = null;
    private final List<HongMode> hongMode = new ArrayList<>();
    private int vType = 1;


    public int orientation;

    private void setTotalCountAndThreeUserHead(List<SimpleRoomUser> usersBeans, long currentViewers) {

        // 默认应该是gone
        rvUser1.setVisibility(View.GONE);
        // Everything is hidden first so heads and the count from an earlier call do not stay on
        // screen when the new list is shorter or empty.
        rvUser2.setVisibility(View.GONE);
        rvUser3.setVisibility(View.GONE);
        tvTotalUser.setVisibility(View.GONE);

        if (usersBeans != null && usersBeans.size() > 0) {
            // Only lists of one to three users are handled; a longer list matches no case and
            // leaves all three heads hidden. The last shown head is always bordered #FF5555, so
            // rvUser1's border color depends on the list size.
            switch (usersBeans.size()) {
                case 1:
                    setHeadAndBorderColor(Color.parseColor("#FF5555"), rvUser1, usersBeans.get(0).getAvatarThumbnail());
                    break;
                case 2:
                    setHeadAndBorderColor(Color.parseColor("#FFDF5E"), rvUser1, usersBeans.get(0).getAvatarThumbnail());
                    setHeadAndBorderColor(Color.parseColor("#FF5555"), rvUser2, usersBeans.get(1).getAvatarThumbnail());
                    break;
                case 3:
                    setHeadAndBorderColor(Color.parseColor("#8EFBFF"), rvUser1, usersBeans.get(0).getAvatarThumbnail());
                    setHeadAndBorderColor(Color.parseColor("#FFDF5E"), rvUser2, usersBeans.get(1).getAvatarThumbnail());
                    setHeadAndBorderColor(Color.parseColor("#FF5555"), rvUser3, usersBeans.get(2).getAvatarThumbnail());
                    break;
            }
        }

        //总人数
        if (currentViewers >= 10000) {
            // Counts of 10000 and up are shown in 万 units, rounded half-up to one decimal before
            // formatting, e.g. 12345 becomes 1.2345, then 1.2, then "1.2万", and 15550 becomes
            // "1.6万".
            BigDecimal bigDecimal1 = new BigDecimal(currentViewers);
            BigDecimal bigDecimal2 = new BigDecimal(10000);
            double v = bigDecimal1.divide(bigDecimal2, 1, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
            DecimalFormat df = new DecimalFormat("0.0万");
            String format = df.format(v);
            tvTotalUser.setText(format);
            tvTotalUser.setVisibility(View.VISIBLE);

        } else if (currentViewers == 0) {
            // Zero viewers hides the count; negative values fall through to the else branch and
            // are shown as plain numbers.
            tvTotalUser.setText("");
            tvTotalUser.setVisibility(View.GONE);

        } else {
            tvTotalUser.setText(String.valueOf(currentViewers));
            tvTotalUser.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The first argument is a resolved ARGB color from Color.parseColor, not a resource id; it is
     * passed straight to setBorderColor.
     */
    private void setHeadAndBorderColor(int colorResId, RoundedImageView roundedImageView, String url) {
        GlideUtil.setImg(this, url, roundedImageView, R.mipmap.default_icon);
        roundedImageView.setBorderColor(colorResId);
        roundedImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Static handler holding the activity weakly, so queued messages do not keep a finished
     * activity alive; messages are dropped once it is collected. what 1 shows a barrage notice
     * with arg1; what 2 refreshes the red packet.
     */
    private static class MyHandler extends Handler {
        WeakReference<LivePlayerFullScreenActivity> weakReference;

        MyHandler(LivePlayerFullScreenActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            LivePlayerFullScreenActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            // 推荐弹幕
            if (msg.what == 1) {
                String barrageNotice = (String) msg.obj;
                // Empty or null notices are ignored.
                if (!TextUtils.isEmpty(barrageNotice)) {
                    activity.showBarrageNotice(barrageNotice, msg.arg1);
                }
            } else if (msg.what == 2) {       //红包
                if (activity.mAdapter != null) {
                    // 拖动红包不要刷新界面
                    if (activity.draggleHong) {
                        return;
                    }

                    activity.mAdapter.notifyDataSetChanged();

                    // The position comes from the saved "hongX"/"hongY" floats. Defaults are 120dp
                    // down and screenWidth - 160 px from the left.
                    int yPosition = (int) SPUtils.getInstance().getFloat("hongY", DensityUtil.dp2px(120));
                    RelativeLayout.LayoutParams layoutLp = (RelativeLayout.LayoutParams) activity.hongRelative.getLayoutParams();
                    layoutLp.leftMargin = (int) SPUtils.getInstance().getFloat("hongX", (float) (activity.screenWidth - 160));
                    // The top margin is clamped so the packet stays at least 100dp above the
                    // bottom, e.g. screenHight 1920 with dp2px(100) = 300 gives maxY 1620.
                    int maxY = activity.screenHight - DensityUtil.dp2px(100);
                    if (yPosition > maxY) {
                        layoutLp.topMargin = maxY;
                    } else {
                        layoutLp.topMargin = yPosition;
                    }

                    activity.hongRelative.setLayoutParams(layoutLp); // 设置控件的新位置
                    activity.hongRelative.setVisibility(View.VISIBLE);

                    // hongSequence runs only when hongMode has entries.
                    if (activity.hongMode != null && activity.hongMode.size() > 0) {
                        activity.hongSequence();
                    } else {
                        if (activity.orientation == 1) {
                            int type = activity.vType;
                        }
                    }

                }
            }
        }
    }


    /**
     * Like the other listeners here, this holds the activity weakly and does nothing once it is
     * gone.
     */
    private static class MyTipsViewClickLisener implements AliyunVodPlayerView.OnTipsViewClickListener {

        WeakReference<LivePlayerFullScreenActivity> weakReference;

        MyTipsViewClickLisener(LivePlayerFullScreenActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onRecommendedLive(AliyunScreenMode screenMode) {
            LivePlayerFullScreenActivity activity = weakReference.get();
            if (activity != null) {
                activity.recommendLive(); // 推荐直播
            }
        }

        @Override
        public void onActivityJump() {
            LivePlayerFullScreenActivity activity = weakReference.get();
            if (activity != null) {
                activity.activityJump();
            }
        }


    }


    private static class MyHorizontalControlClickLisener implements AliyunVodPlayerView.OnHorizontalControlClickListener {
        WeakReference<LivePlayerFullScreenActivity> weakReference;

        MyHorizontalControlClickLisener(LivePlayerFullScreenActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void lineupBtn() {
            LivePlayerFullScreenActivity activity = weakReference.get();
            if (activity != null) {
                // oldTime is shared by lineup, guess, more-live, switch-anchor and show-more, so a
                // tap on any of them within 1000 ms of the last accepted one is ignored.
                // switchAnchorData and fanGroupBtn neither check nor update it.
                long nowOldTime = System.currentTimeMillis();
                if (nowOldTime - activity.oldTime <= 1000) {
                    return;
                }
                activity.oldTime = nowOldTime;
                activity.lineup(activity);
            }
        }

        @Override
        public void guessBtn() {
            LivePlayerFullScreenActivity activity = weakReference.get();
            if (activity != null) {
                long nowOldTime = System.currentTimeMillis();
                if (nowOldTime - activity.oldTime <= 1000) {
                    return;
                }
                activity.oldTime = nowOldTime;
                activity.guess();
            }
        }

        @Override
        public void moreLiveBtn() {
            LivePlayerFullScreenActivity activity = weakReference.get();
            if (activity != null) {
                long nowOldTime = System.currentTimeMillis();
                if (nowOldTime - activity.oldTime <= 1000) {
                    return;
                }
                activity.oldTime = nowOldTime;
                activity.moreLive(activity);
            }

        }

        @Override
        public void switchAnchor() {
            LivePlayerFullScreenActivity activity = weakReference.get();
            if (activity != null) {
                long nowOldTime = System.currentTimeMillis();
                if (nowOldTime - activity.oldTime <= 1000) {
                    return;
                }
                activity.oldTime = nowOldTime;
                activity.switchAnchor(activity);
            }

        }

        @Override
        public void switchAnchorData(AnchorRoomInfo anchorRoomInfo) {
            LivePlayerFullScreenActivity activity = weakReference.get();
            if (activity != null) {
                activity.switchAnchorData(activity, anchorRoomInfo);
            }

        }

        @Override
        public void fanGroupBtn() {
            LivePlayerFullScreenActivity activity = weakReference.get();
            if (activity != null) {
                activity.fanGroup(activity);
            }


        }
    }




    private static class MyOnScreenBrightnessListener implements AliyunVodPlayerView.OnScreenBrightnessListener {
        private WeakReference<LivePlayerFullScreenActivity> weakReference;

        public MyOnScreenBrightnessListener(LivePlayerFullScreenActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onScreenBrightness(int brightness) {
            LivePlayerFullScreenActivity activity = weakReference.get();
            if (activity != null) {

                // Brightness is applied to the window and also passed to the player view, which
                // may still be null.
                activity.setWindowBrightness(brightness);
                if (activity.mAliyunVodPlayerView != null) {
                    activity.mAliyunVodPlayerView.setScreenBrightness(brightness);
                }
            }
        }
    }


    private static class MyShareViewClickLisener implements AliyunVodPlayerView.OnShareViewClickListener {
        WeakReference<LivePlayerFullScreenActivity> weakReference;

        MyShareViewClickLisener(LivePlayerFullScreenActivity activity) {
            weakReference = new WeakReference<>(activity);
        }


        @Override
        public void onProjectionClick(AliyunScreenMode screenMode) {
            LivePlayerFullScreenActivity activity = weakReference.get();
            if (activity != null) {
                activity.projection(screenMode);
            }
        }

        @Override
        public void onCloseProjectionClick(AliyunScreenMode screenMode) {
            LivePlayerFullScreenActivity activity = weakReference.get();
            if (activity != null) {
                activity.closeProjection();
            }
        }

        @Override
        public void onShareClick(AliyunScreenMode screenMode) {
            LivePlayerFullScreenActivity activity = weakReference.get();
            if (activity != null) {
                activity.share();
            }
        }

        @Override
        public void onFinishClick() {

            LivePlayerFullScreenActivity activity = weakReference.get();
            if (activity != null) {
                activity.floatPlayerView();
            }
        }
    }

    private static class MyShowMoreClickLisener implements ControlView.OnShowMoreClickListener {
        WeakReference<LivePlayerFullScreenActivity> weakReference;

        MyShowMoreClickLisener(LivePlayerFullScreenActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void showMore() {
            LivePlayerFullScreenActivity activity = weakReference.get();
            if (activity != null) {
                long nowOldTime = System.currentTimeMillis();
                if (nowOldTime - activity.oldTime <= 1000) {
                    return;
                }
                activity.oldTime = nowOldTime;
                activity.showMore(activity);
            }
        }
    }


}
