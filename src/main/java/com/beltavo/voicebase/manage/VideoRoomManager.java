/*
 * Singleton holding the watch-together state: the video now playing, the room's video list, the
 * playback volume and the lock flag. openVideo changes the current video only after the server
 * accepts the new play time and then notifies through VoiceEventBus; loadVideoList refreshes the
 * list and notifies the same way. Both read the room from VoiceRoomManage. release clears the
 * video, the list and the lock but keeps the volume.
 */
package com.beltavo.voicebase.manage;

import com.beltavo.voicebase.callback.OnDataListener;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.model.MediaResourceInfo;
import com.beltavo.voicebase.model.NetResponse;
import com.beltavo.voicebase.model.VideoListResp;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频房（一起看）的播放状态：当前视频、播放列表、音量、锁屏。
 * 切换视频先通知服务端，成功后发 video_update_state(322) 由房间页播放。
 */
public class VideoRoomManager {

    private static volatile VideoRoomManager instance;

    private MediaResourceInfo currentResourceInfo;
    /**
     * Never null: setVideoList and release both replace it with a new list, which is empty when
     * given null.
     */
    private List<MediaResourceInfo> videoList = new ArrayList<>();
    private float volume = 1f;
    private boolean lock;

    private VideoRoomManager() {
    }

    public static VideoRoomManager getInstance() {
        if (instance == null) {
            synchronized (VideoRoomManager.class) {
                if (instance == null) {
                    instance = new VideoRoomManager();
                }
            }
        }
        return instance;
    }

    public MediaResourceInfo getCurrentResourceInfo() {
        return currentResourceInfo;
    }

    public void setCurrentResourceInfo(MediaResourceInfo currentResourceInfo) {
        this.currentResourceInfo = currentResourceInfo;
    }

    public List<MediaResourceInfo> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<MediaResourceInfo> videoList) {
        // Copies the input, so later changes to the caller's list do not reach this one; null
        // becomes an empty list.
        this.videoList = videoList == null ? new ArrayList<>() : new ArrayList<>(videoList);
    }

    public float getVolume() {
        return volume;
    }

    /** 播放音量 0-1 */
    public void setVolume(float volume) {
        this.volume = volume;
        // Every change posts the new value under video_update_state_ui_playing.
        VoiceEventBus.post(new MessageEvent(MessageEvent.video_update_state_ui_playing, volume));
    }

    /** 锁屏（全屏播放时锁定操作）期间不播礼物动画 */
    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    /** 从 playTime 开始播放视频 */
    public void openVideo(MediaResourceInfo resourceInfo, long playTime, OnDataListener<MediaResourceInfo> onDataListener) {
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        // Without a room or a video, nothing is requested and the listener gets error code "1".
        if (roomInfo == null || resourceInfo == null) {
            if (onDataListener != null) {
                onDataListener.onError(new ApiHttpException("roomInfo is empty", "1"));
            }
            return;
        }
        // roomInfo is read once before the request, and that same object is updated when the
        // response arrives.
        HttpRequest.getApiImpl().updatePlayTime(resourceInfo.getId(), playTime, roomInfo.getId(), 1)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<NetResponse>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        if (onDataListener != null) {
                            onDataListener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(NetResponse netResponse) {
                        // On success the order is: store playTime on the video, make it current,
                        // set it on the room, call the listener, then post video_update_state, so
                        // event receivers already see the new current video.
                        if (netResponse.isSuccess()) {
                            resourceInfo.setPlayTime(playTime);
                            currentResourceInfo = resourceInfo;
                            roomInfo.setPlayIngusicLibrary(resourceInfo);
                            if (onDataListener != null) {
                                onDataListener.onSuccess(resourceInfo);
                            }
                            VoiceEventBus.post(new MessageEvent(MessageEvent.video_update_state, resourceInfo));
                        } else {
                            // A non-success response goes through the same onError, so the
                            // listener gets the response's msg and code.
                            onError(ApiHttpException.createError(netResponse));
                        }
                    }
                });
    }

    /** 重新加载房间的视频列表，完成后发 update_video_list(321) */
    public void loadVideoList() {
        String roomId = VoiceRoomManage.getInstance().getRoomId();
        HttpRequest.getApiImpl().getAddMusicLibrary(1, 99999, roomId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<VideoListResp>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                    }

                    @Override
                    public void onNext(VideoListResp videoListResp) {
                        // A null response body clears the list to empty; update_video_list is
                        // posted either way.
                        setVideoList(videoListResp == null ? null : videoListResp.getRecords());
                        VoiceEventBus.post(new MessageEvent(MessageEvent.update_video_list));
                    }
                });
    }

    public void release() {
        currentResourceInfo = null;
        videoList = new ArrayList<>();
        // volume is left unchanged.
        lock = false;
    }
}
