/*
 * Drives the banner's auto-advance and video playback from page-selection events. Image pages stop
 * all videos and schedule a page advance. Video pages suspend auto-advance, wait briefly, then
 * fetch the bound VideoHolder from the adapter and start it. A finished video advances the banner,
 * or replays if it is the only item. A single Handler carries both the advance and play runnables,
 * and the lifecycle methods let the host stop and restart this cycle.
 */
package com.briviria.live.ui.banner.manager;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.briviria.live.modle.BannerImage;
import com.briviria.live.ui.banner.ChangeBanner;
import com.briviria.live.ui.banner.adapter.BannerMultipleTypesAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.List;

public class BannerVideoManager {
    private Context context;
    private ChangeBanner banner;
    private List<BannerImage.WheelPlayImagesBean> list;
    private BannerMultipleTypesAdapter adapter;

    /**
     * Both delays are milliseconds for postDelayed: how long an image page stays, and the pause
     * before a selected video is looked up.
     */
    private long mPageChangeMillis = 4000L;
    private long mVideoPlayLoadWait = 500L;
    /**
     * Set only once a scheduled play finds its holder, and cleared on every selection.
     */
    private BannerMultipleTypesAdapter.VideoHolder currentVideoHolder = null;
    private int mPosition = 0;

    public BannerVideoManager(Context context, ChangeBanner banner, BannerMultipleTypesAdapter adapter, List<BannerImage.WheelPlayImagesBean> imageBeans) {
        this.context = context;
        this.banner = banner;
        this.adapter = adapter;
        this.list = imageBeans;
        banner.addOnPageChangeListener(new BannerPageChange());
    }

    public void setPageChangeMillis(long millis) {
        this.mPageChangeMillis = millis;
    }

    public void setVideoPlayLoadWait(long wait) {
        this.mVideoPlayLoadWait = wait;
    }

    public void onSelected(int position) {
        mPosition = position;
        if (null == adapter) {
            return;
        }
        currentVideoHolder = null;
        // Non-video page: reset every player, drop any play still pending, and restart the advance
        // timer so the page gets the full interval.
        if (list.get(position).getBannerInfo().getIsHasVideo() != 1) {
            adapter.stopVideo();
            if (videoPlayRunnable != null) {
                mHandler.removeCallbacks(videoPlayRunnable);
            }
            stopScroll();
            startScroll(mPageChangeMillis);
        } else {
            // The holder key is position itself for a single item and position + 1 otherwise. For
            // example, selecting index 2 of 4 looks up key 3.
            if (list.size() == 1) {
                playVideo(mVideoPlayLoadWait, position);
            } else {
                playVideo(mVideoPlayLoadWait, position + 1);
            }
            stopScroll();
        }
    }

    private void playVideo(long wait, int position) {
        // Only one play may be pending, so a newer selection cancels the older one.
        if (videoPlayRunnable != null) {
            mHandler.removeCallbacks(videoPlayRunnable);
        }
        videoPlayRunnable = new Runnable() {
            @Override
            public void run() {
                final BannerMultipleTypesAdapter.VideoHolder videoHolder = adapter.getVideoHolder(position);
                if (null != videoHolder) {
                    videoHolder.player.onVideoReset();
                    videoHolder.player.startPlayLogic();
                    videoHolder.player.setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            GSYVideoManager.instance().setNeedMute(adapter.isBannerSound());
                            videoHolder.player.updateSoundImage(!adapter.isBannerSound());
                        }

                        // Key 0 arises only from a one-item list, because several items use
                        // position + 1. That single video replays; otherwise the banner advances
                        // at once.
                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            //只有一条banner 且为视频
                            if (position == 0) {
                                GSYVideoManager.instance().setNeedMute(adapter.isBannerSound());
                                videoHolder.player.updateSoundImage(!adapter.isBannerSound());
                                videoHolder.player.startPlayLogic();
                            } else {
                                startScroll(0);
                            }
                        }
                    });
                    currentVideoHolder = videoHolder;
                } else {
                    showToast("获取视频播放控件出错");
                }
            }
        };
        mHandler.postDelayed(videoPlayRunnable, wait);
    }

    /**
     * Bound to the looper of the thread that constructs the manager.
     */
    private Handler mHandler = new Handler();
    private Runnable videoPlayRunnable;

    /**
     * Removes its own queued copies before advancing one page, and the page selection that follows
     * re-enters onSelected.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(runnable);
            banner.setCurrentItem(banner.getCurrentItem() + 1, true);
        }
    };

    private void startScroll(long millis) {
        mHandler.postDelayed(runnable, millis);
    }

    private void stopScroll() {
        mHandler.removeCallbacks(runnable);
    }

    private class BannerPageChange implements OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            onSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Stops auto-advance, pauses the started video and cancels any play still waiting.
     */
    public void onPause() {
        stopScroll();
        if (null != currentVideoHolder)
            currentVideoHolder.player.onVideoPause();
        mHandler.removeCallbacks(videoPlayRunnable);
    }

    public void onResume() {
        if (null == list)
            return;
        if (0 == list.size())
            return;
        // A single item is selected again so it plays directly. With several items the banner
        // advances at once, and that page change runs onSelected.
        stopScroll();
        /**
         *@function 只有一条视频banner 直接播放
         */
        if (list.size() == 1) {
            onSelected(0);
        } else {
            startScroll(0);
        }
    }

    public void onDetachedFromWindow() {
        stopScroll();
    }
}
