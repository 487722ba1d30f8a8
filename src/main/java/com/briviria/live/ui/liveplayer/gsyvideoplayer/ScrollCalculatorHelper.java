/*
 * Auto-plays videos in a list. When scrolling stops, playVideo scans the visible rows and starts
 * the first player lying fully inside the range. onScroll releases playback once the playing
 * player leaves that range. playingPlayer is the shared state that keeps the same player from
 * being restarted.
 */
package com.briviria.live.ui.liveplayer.gsyvideoplayer;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * 列表滚动时的自动播放：滚动停止后，播放第一个完整处在 [rangeTop, rangeBottom]（屏幕纵坐标）
 * 之间、id 为 playId 的播放器；正在播放的视频移出这一范围时释放。
 */
public class ScrollCalculatorHelper {

    private final int playId;
    private final int rangeTop;
    private final int rangeBottom;
    private GSYBaseVideoPlayer playingPlayer;

    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view);
        }
    }

    public void onScroll(RecyclerView view, int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
        // The release goes through the global GSYVideoManager, so every video it manages stops,
        // not only this one.
        if (playingPlayer != null && !inRange(playingPlayer)) {
            playingPlayer = null;
            GSYVideoManager.releaseAllVideos();
        }
    }

    public void playVideo(RecyclerView view) {
        if (view == null) {
            return;
        }
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            View player = child.findViewById(playId);
            // Children are scanned in layout order, so the first qualifying row wins. If no row
            // qualifies, nothing changes.
            if (player instanceof GSYBaseVideoPlayer && inRange(player)) {
                GSYBaseVideoPlayer gsyPlayer = (GSYBaseVideoPlayer) player;
                // A player that is already playing is left alone rather than restarted.
                if (gsyPlayer != playingPlayer) {
                    playingPlayer = gsyPlayer;
                    gsyPlayer.startPlayLogic();
                }
                return;
            }
        }
    }

    private boolean inRange(View player) {
        if (!player.isAttachedToWindow()) {
            return false;
        }
        Rect rect = new Rect();
        if (!player.getGlobalVisibleRect(rect)) {
            return false;
        }
        int[] location = new int[2];
        player.getLocationOnScreen(location);
        int top = location[1];
        int bottom = top + player.getHeight();
        // Example: with a range of 200 to 1600, a 400-pixel player whose top is at 300 ends at 700
        // and counts. The same player with its top at 150 does not.
        return top >= rangeTop && bottom <= rangeBottom;
    }
}
