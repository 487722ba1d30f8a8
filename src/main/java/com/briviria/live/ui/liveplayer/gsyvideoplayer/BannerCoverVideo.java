/*
 * A banner video player built on GSY's standard player: it shows a Glide-loaded cover image, a
 * shortened title and tag, and a sound button, and it hides the top and bottom control bars in
 * each UI state it overrides. Taps on the root view, the thumbnail layout and the sound button,
 * plus each UI toggle, all go to one VideoSoundBtnClickListener; with no listener set they do
 * nothing. setViewShowState only lets the thumbnail layout be shown, never hidden, and
 * onSurfaceUpdated is what hides it. byStartedClick is set by a seek-bar drag and cleared on
 * return to the normal UI, and it decides whether the buffering and playing states hide the start
 * button.
 */
package com.briviria.live.ui.liveplayer.gsyvideoplayer;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briviria.live.R;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class BannerCoverVideo extends StandardGSYVideoPlayer {
    TextView tvTitle, tvTag;
    ImageView mCoverImage;
    String mCoverOriginUrl;
    int mDefaultRes;
    View rootView;
    ImageView videoSoundBtn;
    /**
     * Becomes true when the user starts dragging the seek bar and false again in changeUiToNormal.
     * While it is true, the buffering and playing states leave the start button as the base class
     * set it.
     */
    protected boolean byStartedClick;
    private VideoSoundBtnClickListener mListener;

    /**
     * A single receiver for sound-button taps, for single taps from the root view, the thumbnail
     * layout and UI toggles, and for each request to show the thumbnail layout.
     */
    public interface VideoSoundBtnClickListener {
        public void onVideoSoundBtnClick();

        void onSingleClick();

        void onStarShowCoverView();
    }

    public BannerCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public BannerCoverVideo(Context context) {
        super(context);
    }

    public BannerCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.banner_cover_video;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        tvTag = (TextView) findViewById(R.id.tvTag);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        mCoverImage = (ImageView) findViewById(R.id.thumbImage);
        videoSoundBtn = (ImageView) findViewById(R.id.videoSoundBtn);
        rootView = findViewById(R.id.rootView);

        // The thumbnail layout is made visible and given a click listener only when the state at
        // init time is -1, 0 or 7. In any other state it keeps what the base class set and gets no
        // tap forwarding.
        if ((mThumbImageViewLayout != null) &&
                (mCurrentState == -1
                        || mCurrentState == 0
                        || mCurrentState == 7)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
            mThumbImageViewLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onSingleClick();
                    }
                }
            });
        }
        //不监听进度
        cancelProgressTimer();

        // The sound button only reports the tap. Its selected look changes only when the caller
        // calls updateSoundImage.
        videoSoundBtn.setOnClickListener(v -> {
            if(mListener != null) {
                mListener.onVideoSoundBtnClick();
            }
        });
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onSingleClick();
            }
        });
    }

    /**
     * 加载封面
     *
     * @param url         封面图片地址
     * @param defRes      默认的图片
     */
    public void loadCoverImage(String url, int defRes) {
        // The URL and default resource are stored so that startWindowFullscreen can load the same
        // cover into the full-screen copy.
        this.mCoverOriginUrl = url;
        this.mDefaultRes = defRes;
        // Glide runs on the application context. frame(1000000) asks for the frame at 1,000,000
        // microseconds (one second) when the URL is a video, and defRes serves as both the
        // placeholder and the error image.
        Glide.with(getContext().getApplicationContext())
                .setDefaultRequestOptions(new RequestOptions()
                        .frame(1000000)
                        .centerCrop()
                        .error(defRes)
                        .placeholder(defRes))
                .load(url)
                .into(mCoverImage);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The full-screen player is a separate instance returned by the base class. The cast
        // expects it to be a BannerCoverVideo, and the cover is loaded into it again from the
        // stored URL and resource.
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        BannerCoverVideo parseVideo = (BannerCoverVideo) gsyBaseVideoPlayer;
        parseVideo.loadCoverImage(mCoverOriginUrl, mDefaultRes);
        return gsyBaseVideoPlayer;
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // In the small-window copy the start button is hidden and then set to null.
        // updateStartImage's instanceof check is false for null, so that copy skips start-button
        // image updates.
        BannerCoverVideo parseVideo = (BannerCoverVideo) super.showSmallVideo(size, actionBar, statusBar);
        parseVideo.mStartButton.setVisibility(GONE);
        parseVideo.mStartButton = null;
        return parseVideo;
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Once the surface updates, the cover is hidden here with setVisibility directly, because
        // setViewShowState refuses to hide the thumbnail layout.
        if ((mThumbImageViewLayout != null) && (mThumbImageViewLayout.getVisibility() == VISIBLE)) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Hide requests for the thumbnail layout are dropped, so the base class's state changes
        // never hide the cover. Show requests first notify onStarShowCoverView and then go to the
        // base class.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        if (view == mThumbImageViewLayout && visibility == VISIBLE) {
            if (mListener != null)
                mListener.onStarShowCoverView();
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    protected void onClickUiToggle(MotionEvent e) {
        // The base toggle runs first, and then the tap is also reported as a single click.
        super.onClickUiToggle(e);
        if (mListener != null) {
            mListener.onSingleClick();
        }
    }

    public void showBottomTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            // Titles longer than 10 characters are cut to their first 10 plus "...", so a
            // 12-character title shows 10 characters and "...". A null or empty title hides the
            // view.
            if (title.length() > 10) {
                tvTitle.setText(title.substring(0, 10) + "...");
            } else {
                tvTitle.setText(title);
            }
            tvTitle.setVisibility(VISIBLE);
        } else {
            tvTitle.setVisibility(GONE);
        }
    }

    public void showBottomTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            // The same rule as the title with a limit of 5: "ABCDEFG" becomes "ABCDE...", and
            // "ABCDE" is shown unchanged.
            if (tag.length() > 5) {
                tvTag.setText(tag.substring(0, 5) + "...");
            } else {
                tvTag.setText(tag);
            }
            tvTag.setVisibility(VISIBLE);
        } else {
            tvTag.setVisibility(GONE);
        }
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        // Clearing the seek flag here means the next buffering or playing state hides the start
        // button again.
        byStartedClick = false;
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        // The sound button is hidden while preparing and shown again in changeUiToPlayingShow; the
        // other states leave it unchanged.
        videoSoundBtn.setVisibility(GONE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        // After a seek drag the start button is left as the base class set it; otherwise it is
        // hidden.
        if (!byStartedClick) {
            setViewShowState(mStartButton, INVISIBLE);
        }
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();

        Debuger.printfLog("Sample changeUiToPlayingShow");
        if (!byStartedClick) {
            setViewShowState(mStartButton, INVISIBLE);
        }
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        videoSoundBtn.setVisibility(VISIBLE);

    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The flag is set before the base handler runs, so any UI state change from then on
        // already sees it.
        byStartedClick = true;
        super.onStartTrackingTouch(seekBar);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setViewShowState(mBottomContainer, INVISIBLE);
        // Unlike the pause and playing states, the complete state also hides the bottom progress
        // bar.
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
    }

    @Override
    protected void updateStartImage() {
        // Replaces the base image logic. In state 2 the pause image is set but the button is
        // hidden, and in every other state the play image is shown. A start button that is not an
        // ImageView, or is null, is left untouched.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == 2) {
                imageView.setImageResource(R.drawable.video_click_pause_selector);
                imageView.setVisibility(GONE);
            } else if (mCurrentState == 7) {
                imageView.setImageResource(R.mipmap.button_play_normal);
                imageView.setVisibility(VISIBLE);
            } else {
                imageView.setImageResource(R.mipmap.button_play_normal);
                imageView.setVisibility(VISIBLE);
            }
        }
    }

    public void updateSoundImage(boolean isSoundOn) {
        // The sound state shows only through the button's selected flag: true selects the button,
        // false clears it.
        videoSoundBtn.setSelected(isSoundOn);
    }

    public ImageView getVideoSoundBtn(){
        return videoSoundBtn;
    }
    public void setVideoSoundBtnClickListener(VideoSoundBtnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void prepareVideo() {
        super.prepareVideo();
    }
}
