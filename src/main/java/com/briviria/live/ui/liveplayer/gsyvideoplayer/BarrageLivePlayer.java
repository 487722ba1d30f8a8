/*
 * A live-cover player built on GSY's standard player that gets its manager from
 * ShortVideoLiveManager.instance() and shows a BarrageView fed from a stored list of MarqueeBean
 * items. Mute is requested on that manager at init, on each prepare, when barrage data is set and
 * before each start. setBarrageDatas copies the data in, and it is passed to the view when play
 * starts or resumes; pause and reset destroy the view's barrages before the base handling runs.
 * The normal, playing, pause, complete and error states all hide the start button.
 */
package com.briviria.live.ui.liveplayer.gsyvideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briviria.live.R;
import com.briviria.live.ui.marquee.newone.BarrageView;
import com.briviria.live.ui.marquee.newone.MarqueeBean;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.util.ArrayList;
import java.util.List;

public class BarrageLivePlayer extends StandardGSYVideoPlayer {
    String mCoverOriginUrl;
    int mDefaultRes;
    ImageView mCoverImage;
    BarrageView barrageView;
    /**
     * The player's own copy of the barrage items. Only a non-empty list replaces it, so null or
     * empty input keeps the previous items.
     */
    List<MarqueeBean> barrageDatas = new ArrayList<>();

    public BarrageLivePlayer(Context context) {
        super(context);
    }

    public BarrageLivePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_live_cover;
    }


    @Override
    protected void init(Context context) {
        super.init(context);
        barrageView = (BarrageView) findViewById(R.id.barrageView);
        mCoverImage = (ImageView) findViewById(R.id.thumbImage);
        // Mute is requested here and again in onPrepared, so the flag is set anew each time a
        // stream is prepared.
        ShortVideoLiveManager.instance().setNeedMute(true);
        setVideoAllCallBack(new GSYSampleCallBack(){
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                ShortVideoLiveManager.instance().setNeedMute(true);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }
        });
        // As in BannerCoverVideo, the thumbnail layout is made visible only when the state at init
        // time is -1, 0 or 7.
        if ((mThumbImageViewLayout != null) &&
                (mCurrentState == -1
                        || mCurrentState == 0
                        || mCurrentState == 7)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    public void loadCoverImage(String url, int defRes) {
        this.mCoverOriginUrl = url;
        this.mDefaultRes = defRes;
        // Glide uses the application context. frame(1000000) asks for the frame at one second when
        // the URL is a video, and defRes is both the placeholder and the error image.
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
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        // Every call passes the application context to ShortVideoLiveManager.instance() before
        // returning it as this player's manager.
        ShortVideoLiveManager.instance().initContext(getContext().getApplicationContext());
        return ShortVideoLiveManager.instance();
    }

    public void setBarrageDatas(List<MarqueeBean> barrageDatas){
        ShortVideoLiveManager.instance().setNeedMute(true);
        if(barrageDatas != null && barrageDatas.size() > 0) {
            this.barrageDatas.clear();
            this.barrageDatas.addAll(barrageDatas);
        }
    }

    public void startBarrageView(){
        // With no stored data the view is left as it is. Otherwise the view receives the internal
        // list itself, not a copy.
        if(barrageDatas == null || barrageDatas.size() == 0)
            return;
        barrageView.setBarrages(barrageDatas);
    }


    private void clearBarrageView(){
        barrageView.destroy();
    }

    @Override
    public void startPlayLogic() {
        // Mute is requested before the base start logic runs, and barrages start only after it
        // returns.
        ShortVideoLiveManager.instance().setNeedMute(true);
        super.startPlayLogic();
        startBarrageView();
    }

    @Override
    public void onVideoPause() {
        // Barrages are destroyed before the base pause. onVideoResume restarts them from the
        // stored list before the base resume.
        clearBarrageView();
        super.onVideoPause();
    }

    @Override
    public void onVideoResume() {
        startBarrageView();
        super.onVideoResume();
    }

    @Override
    public void onVideoReset() {
        // Reset also destroys the barrages first. startPlayLogic or onVideoResume brings them back
        // as long as the stored list is not empty.
        clearBarrageView();
        super.onVideoReset();
    }
}
