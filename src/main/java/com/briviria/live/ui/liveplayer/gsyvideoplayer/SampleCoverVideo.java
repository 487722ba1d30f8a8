/*
 * Video player for list items with a cover, a total-time label and a sound button. updateTotalTime
 * shows the label when it is given text. The playing state hides the label and shows the sound
 * button, and returning to normal shows the label again if it still holds text. Clicks on the
 * sound button go to an optional listener, while its selected state is set from outside through
 * updateSoundImage.
 */
package com.briviria.live.ui.liveplayer.gsyvideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviria.live.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 列表里的视频：封面、右下角总时长与声音开关按钮；播放时隐藏时长、显示声音按钮。
 * 声音按钮的点击交给 VideoSoundBtnClickListener。
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    protected ImageView videoSoundBtn;
    protected TextView tvTotalTime;
    private VideoSoundBtnClickListener mListener;

    public interface VideoSoundBtnClickListener {
        void onVideoSoundBtnClick();
    }

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    @Override
    protected void init(Context context) {
        // The views are looked up only after super.init, which builds the layout returned by
        // getLayoutId.
        super.init(context);
        videoSoundBtn = (ImageView) findViewById(R.id.videoSoundBtn);
        tvTotalTime = (TextView) findViewById(R.id.tv_total_time);
        videoSoundBtn.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onVideoSoundBtnClick();
            }
        });
    }

    /**
     * 封面右下角显示的总时长。
     */
    public void updateTotalTime(String totalTime) {
        tvTotalTime.setText(totalTime);
        // Null or empty text hides the label, so changeUiToNormal will not bring it back later.
        tvTotalTime.setVisibility(totalTime == null || totalTime.isEmpty() ? GONE : VISIBLE);
    }

    public void updateSoundImage(boolean isSoundOn) {
        videoSoundBtn.setSelected(isSoundOn);
    }

    public ImageView getVideoSoundBtn() {
        return videoSoundBtn;
    }

    public void setVideoSoundBtnClickListener(VideoSoundBtnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        tvTotalTime.setVisibility(GONE);
        videoSoundBtn.setVisibility(VISIBLE);
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        if (tvTotalTime.getText().length() > 0) {
            tvTotalTime.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        // INVISIBLE hides the bottom bar once playback completes but keeps its space in the
        // layout.
        setViewShowState(mBottomContainer, View.INVISIBLE);
    }
}
