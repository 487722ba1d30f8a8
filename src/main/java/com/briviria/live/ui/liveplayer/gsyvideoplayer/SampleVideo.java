/*
 * Standard player whose tap-to-toggle controls can be switched off before playback starts.
 */
package com.briviria.live.ui.liveplayer.gsyvideoplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 帖子详情的视频播放器（标准控制条，可全屏）。setShouldDisableByStartedClick(true) 时，
 * 点开始按钮之外的区域不切换控制条。
 */
public class SampleVideo extends StandardGSYVideoPlayer {

    private boolean shouldDisableByStartedClick;

    public SampleVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleVideo(Context context) {
        super(context);
    }

    public SampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShouldDisableByStartedClick(boolean shouldDisableByStartedClick) {
        this.shouldDisableByStartedClick = shouldDisableByStartedClick;
    }

    @Override
    protected void onClickUiToggle(android.view.MotionEvent e) {
        // CURRENT_STATE_NORMAL is the state before playback starts. With the flag set, taps do
        // nothing in that state; once playback begins, taps toggle the controls as usual.
        if (shouldDisableByStartedClick && mCurrentState == CURRENT_STATE_NORMAL) {
            return;
        }
        super.onClickUiToggle(e);
    }
}
