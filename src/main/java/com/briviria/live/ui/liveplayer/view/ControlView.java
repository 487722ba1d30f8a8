package com.briviria.live.ui.liveplayer.view;

/**
 * 播放器控制条的共用状态：当前播放状态（横屏控制条 HorizontalControlView 据此切换播放按钮），
 * 以及「更多」按钮的回调。
 */
public class ControlView {

    /**
     * 当前播放状态，由 HorizontalControlView.setPlayState 写入。
     */
    public static PlayState mPlayState = PlayState.NotPlaying;

    public enum PlayState {
        /**
         * Playing:正在播放
         * NotPlaying: 停止播放
         */
        Playing, NotPlaying
    }

    /**
     * 点击「更多」
     */
    public interface OnShowMoreClickListener {
        void showMore();
    }
}
