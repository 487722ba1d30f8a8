// Stand-in for GSYVideoPlayer: GSYVideoOptionBuilder (settings handed to a player in one go).
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoOptionBuilder {
    private String url;
    private String videoTitle = "";
    private boolean cacheWithPlay;
    private boolean looping;
    private boolean rotateViewAuto = true;
    private boolean lockLand;
    private boolean showFullAnimation = true;
    private boolean needLockFull;
    private boolean isTouchWiget = true;
    private boolean autoFullWithSize;
    private boolean releaseWhenLossAudio = true;
    private float speed = 1f;
    private int playPosition = -22;
    private String playTag = "";
    private View thumbImageView;
    private VideoAllCallBack videoAllCallBack;
    private GSYVideoProgressListener progressListener;
    private LockClickListener lockClickListener;

    public GSYVideoOptionBuilder setUrl(String url) { this.url = url; return this; }
    public GSYVideoOptionBuilder setVideoTitle(String title) { this.videoTitle = title; return this; }
    public GSYVideoOptionBuilder setCacheWithPlay(boolean cache) { this.cacheWithPlay = cache; return this; }
    public GSYVideoOptionBuilder setLooping(boolean looping) { this.looping = looping; return this; }
    public GSYVideoOptionBuilder setRotateViewAuto(boolean auto) { this.rotateViewAuto = auto; return this; }
    public GSYVideoOptionBuilder setLockLand(boolean lockLand) { this.lockLand = lockLand; return this; }
    public GSYVideoOptionBuilder setShowFullAnimation(boolean show) { this.showFullAnimation = show; return this; }
    public GSYVideoOptionBuilder setNeedLockFull(boolean need) { this.needLockFull = need; return this; }
    public GSYVideoOptionBuilder setIsTouchWiget(boolean touch) { this.isTouchWiget = touch; return this; }
    public GSYVideoOptionBuilder setAutoFullWithSize(boolean auto) { this.autoFullWithSize = auto; return this; }
    public GSYVideoOptionBuilder setReleaseWhenLossAudio(boolean release) { this.releaseWhenLossAudio = release; return this; }
    public GSYVideoOptionBuilder setSpeed(float speed) { this.speed = speed; return this; }
    public GSYVideoOptionBuilder setPlayPosition(int position) { this.playPosition = position; return this; }
    public GSYVideoOptionBuilder setPlayTag(String tag) { this.playTag = tag; return this; }
    public GSYVideoOptionBuilder setThumbImageView(View view) { this.thumbImageView = view; return this; }
    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack callBack) { this.videoAllCallBack = callBack; return this; }
    public GSYVideoOptionBuilder setGSYVideoProgressListener(GSYVideoProgressListener l) { this.progressListener = l; return this; }
    public GSYVideoOptionBuilder setLockClickListener(LockClickListener l) { this.lockClickListener = l; return this; }

    public void build(GSYBaseVideoPlayer player) {
        if (thumbImageView != null) player.setThumbImageView(thumbImageView);
        player.setLooping(looping);
        player.setRotateViewAuto(rotateViewAuto);
        player.setLockLand(lockLand);
        player.setShowFullAnimation(showFullAnimation);
        player.setNeedLockFull(needLockFull);
        player.setIsTouchWiget(isTouchWiget);
        player.setAutoFullWithSize(autoFullWithSize);
        player.setReleaseWhenLossAudio(releaseWhenLossAudio);
        player.setSpeed(speed);
        player.setPlayPosition(playPosition);
        player.setPlayTag(playTag);
        player.setVideoAllCallBack(videoAllCallBack);
        player.setGSYVideoProgressListener(progressListener);
        player.setLockClickListener(lockClickListener);
        player.setUp(url, cacheWithPlay, videoTitle);
    }
}
