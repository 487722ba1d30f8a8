/*
 * Keeps one shared background-music state for a voice room: the server's music library list, the
 * current track, play and mute flags and a volume. It drives the RTC engine's audio-mixing calls
 * to match that state. Play, pause and resume first report the change through updatePlayTime,
 * touch the engine only after the server answers with success, and then post a room_music event so
 * the UI can refresh. Volume and mute setters go straight to the engine. The instance registers
 * itself on the voice event bus when it is built, so a completed-track event moves on to the next
 * track in musicList and play error codes show as toasts.
 */
package com.beltavo.voicebase.manage;

import com.beltavo.voicebase.callback.OnDataListener;
import com.beltavo.voicebase.core.RtcManager;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.model.MediaResourceInfo;
import com.beltavo.voicebase.model.NetResponse;
import com.beltavo.voicebase.model.VideoListResp;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.LogUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicManager {


    /**
     * Created eagerly when the class loads, so the RtcManager lookup and the bus registration in
     * the constructor happen once.
     */
    private static MusicManager musicManager = new MusicManager();

    private MediaResourceInfo currentResourceInfo;
    private boolean isLocalMute;
    private boolean isRemoteMute;
    /**
     * Mirrors whether mixing is running. playMusic, resumeMusic, pauseMusic,
     * setCurrentResourceInfo and release set it, and toggle reads it to choose between pause and
     * resume.
     */
    private boolean isPlaying;
    // 默认滑竿值
    private int currentVolume = 50;
    private final RtcManager rtcManager;
    /**
     * True while an applyMusic request is in flight; any further applyMusic call fails at once
     * instead of sending a second request. Both the success path and the error path clear it.
     */
    private boolean applyMusicSingleLock;
    /**
     * Filled by loadMusic and read by playNextMusic to find the following track; setMusicList
     * swaps the reference itself, so the caller's list becomes the managed one.
     */
    private ArrayList<MediaResourceInfo> musicList = new ArrayList<>();

    public ArrayList<MediaResourceInfo> getMusicList() {
        return musicList;
    }
    public void setMusicList(ArrayList<MediaResourceInfo> musicList) {
        this.musicList = musicList;
    }

    public int getCurrentVolume() {
        return currentVolume;
    }

    /**
     * Only the mixing volume changes here. The local and remote volumes keep their last values
     * until setLocalMute or setRemoteMute runs again, and those restore this value when unmuting.
     */
    public void setCurrentVolume(int currentVolume) {
        this.currentVolume = currentVolume;
        LogUtils.voice_i("currentVolume > " + currentVolume);
        setMusicVolume(currentVolume);
    }

    public boolean isLocalMute() {
        return isLocalMute;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Decides from the cached isPlaying flag, not from the engine, and that flag only flips after
     * the server call in pauseMusic or resumeMusic succeeds.
     */
    public void toggle(OnDataListener onDataListener) {
        if (isPlaying()) {
            pauseMusic(onDataListener);
        } else {
            resumeMusic(onDataListener);
        }
    }



    public static MusicManager getInstance() {
        return musicManager;
    }

    private MusicManager() {
        rtcManager = RtcManager.getInstance();
        VoiceEventBus.register(this);
    }

    /**
     * Counts playback as running only for a non-null track whose play status is 1, so passing null
     * resets isPlaying to false. It posts room_music but sends nothing to the server or the
     * engine.
     */
    public void setCurrentResourceInfo(MediaResourceInfo currentResourceInfo) {
        this.currentResourceInfo = currentResourceInfo;
        isPlaying = currentResourceInfo != null && currentResourceInfo.getPlayStatus() == 1;
        VoiceEventBus.post(new MessageEvent(MessageEvent.room_music));
    }

    public MediaResourceInfo getCurrentResourceInfo() {
        return currentResourceInfo;
    }

    /**
     * Asks for page 1 with a page size of 99999 so the room's whole library arrives in one
     * response. The listener is called without a null check, so callers must pass one.
     */
    public void loadMusic(OnDataListener<VideoListResp> onDataListener) {
        HttpRequest.getApiImpl().getAddMusicLibrary(1, 99999, VoiceRoomManage.getInstance().getRoomId())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<VideoListResp>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        onDataListener.onError(e);
                    }

                    @Override
                    public void onNext(VideoListResp videoListResp) {

                        // Cleared before refilling, so a response with no records leaves musicList
                        // empty rather than keeping the old entries.
                        musicList.clear();
                        if(!ListUtils.isEmpty(videoListResp.getRecords())){
                            musicList.addAll(videoListResp.getRecords());
                        }

                        onDataListener.onSuccess(videoListResp);

                    }
                });
    }

    /**
     * Reports the chosen track to the server with status 1, the value resumeMusic also sends, and
     * starts mixing it only after a success response. A null listener is allowed; errors then go
     * unreported.
     */
    public void applyMusic(MediaResourceInfo resourceInfo, OnDataListener<MediaResourceInfo> onDataListener) {
        if (applyMusicSingleLock) {
            if (onDataListener != null) {
                onDataListener.onError(new ApiHttpException("操作失败", "1"));
            }
            return;
        }
        // Checked before the lock is taken, so a missing room never leaves the lock set.
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        if (roomInfo == null) {
            if (onDataListener != null) {
                onDataListener.onError(new ApiHttpException("roomInfo is empty", "1"));
            }
            return;
        }
        applyMusicSingleLock = true;
        HttpRequest.getApiImpl().updatePlayTime(resourceInfo.getId(), 0L, roomInfo.getId(), 1)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<NetResponse>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        if(onDataListener != null){
                            onDataListener.onError(e);
                        }
                        applyMusicSingleLock = false;
                    }

                    @Override
                    public void onNext(NetResponse netResponse) {
                        if (netResponse.isSuccess()) {
                            // Assigned directly instead of through setCurrentResourceInfo, so
                            // isPlaying is set by playMusic below, and only when the engine
                            // exists.
                            currentResourceInfo = resourceInfo;
                            roomInfo.setPlayIngusicLibrary(resourceInfo);
                            playMusic(resourceInfo);

                            if (onDataListener != null) {
                                onDataListener.onSuccess(resourceInfo);
                            }

                            // 通知UI操作
                            VoiceEventBus.post(new MessageEvent(MessageEvent.room_music));
                            applyMusicSingleLock = false;
                        } else {
                            // Routing the failed response through onError hands the server's error
                            // to the listener and clears the lock on the same path.
                            onError(ApiHttpException.createError(netResponse));
                        }
                    }
                });
    }

    // 播放下一首
    public void playNextMusic() {
        if(currentResourceInfo == null){
            return;
        }

        if(ListUtils.isEmpty(musicList)){
            return;
        }

        // Example with three tracks: a current track at index 0 or 1 plays index 1 or 2. The last
        // one, at index 2, wraps to index 0, and a track missing from the list (-1) also restarts
        // at index 0. The null listener drops failures silently, including a held applyMusic lock.
        int currentInfoIndex = ListUtils.getPosition(musicList,currentResourceInfo);
        // 不是最后一项，播放下一项
        if(currentInfoIndex != -1 && currentInfoIndex != (musicList.size()-1)){
            applyMusic(musicList.get(currentInfoIndex+1),null);
            return;
        }
        // 已是最后一项或当前歌曲不在列表中，则播放列表首歌曲
        applyMusic(musicList.get(0),null);
    }

    /**
     * Does nothing when the engine is not created, leaving isPlaying unchanged. After starting the
     * mix from the track URL it reapplies the stored volume and any local or remote mute, so a new
     * track follows the current settings. The engine's return code is only logged.
     */
    public void playMusic(MediaResourceInfo resourceInfo) {
        if (rtcManager.getRtcEngine() == null) {
            return;
        }
        LogUtils.voice_i("startAudioMixing status : " + rtcManager.getRtcEngine().startAudioMixing(resourceInfo.getUrl(), false, false, 1, 0));
        setMusicVolume(currentVolume);
        if (isLocalMute) {
            setLocalVolume(0);
        }
        if (isRemoteMute) {
            setRemoteVolume(0);
        }
        isPlaying = true;

    }

    public void resumeMusic(OnDataListener<MediaResourceInfo> onDataListener) {
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        if (roomInfo == null) {
            if (onDataListener != null) {
                onDataListener.onError(new ApiHttpException("roomInfo is empty", "1"));
            }
            return;
        }
        // currentResourceInfo is dereferenced without a check, so a track must already be set.
        // This sends status 1, as applyMusic does, while pauseMusic sends 2.
        HttpRequest.getApiImpl().updatePlayTime(currentResourceInfo.getId(), 0L, roomInfo.getId(), 1)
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
                        if (netResponse.isSuccess()) {
                            // Without an engine the server has still been updated and the listener
                            // is still told of success, but isPlaying keeps its old value.
                            if (rtcManager.getRtcEngine() != null) {
                                isPlaying = true;
                                rtcManager.getRtcEngine().resumeAudioMixing();
                            }

                            if (onDataListener != null) {
                                onDataListener.onSuccess(currentResourceInfo);
                            }
                            VoiceEventBus.post(new MessageEvent(MessageEvent.room_music));
                        } else {
                            onError(ApiHttpException.createError(netResponse));
                        }
                    }
                });
    }

    public void pauseMusic(OnDataListener<MediaResourceInfo> onDataListener) {
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        if (roomInfo == null) {
            if (onDataListener != null) {
                onDataListener.onError(new ApiHttpException("roomInfo is empty", "1"));
            }
            return;
        }

        // Same request as resumeMusic but with status 2; currentResourceInfo must be non-null here
        // too.
        HttpRequest.getApiImpl().updatePlayTime(currentResourceInfo.getId(), 0L, roomInfo.getId(), 2)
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
                        if (netResponse.isSuccess()) {
                            if (rtcManager.getRtcEngine() != null) {
                                isPlaying = false;
                                rtcManager.getRtcEngine().pauseAudioMixing();
                            }

                            if (onDataListener != null) {
                                onDataListener.onSuccess(currentResourceInfo);
                            }
                            VoiceEventBus.post(new MessageEvent(MessageEvent.room_music));
                        } else {
                            onError(ApiHttpException.createError(netResponse));
                        }
                    }
                });


    }

    /**
     * Muting sets the playout volume to 0, and unmuting restores currentVolume rather than any
     * earlier local level. The flag is kept so playMusic can reapply the mute to the next track.
     */
    public void setLocalMute(boolean localMute) {
        isLocalMute = localMute;
        setLocalVolume(localMute ? 0 : currentVolume);
    }

    /**
     * Same pattern as setLocalMute but for the published mix volume, and playMusic likewise
     * reapplies it to each new track.
     */
    public void setRemoteMute(boolean remoteMute) {
        isRemoteMute = remoteMute;
        setRemoteVolume(remoteMute ? 0 : currentVolume);
    }

    public void setLocalVolume(int volume) {
        if (rtcManager.getRtcEngine() != null) {
            // 调节本地播放响度
            LogUtils.voice_i("setLocalVolume:" + rtcManager.getRtcEngine().adjustAudioMixingPlayoutVolume(volume));
        }
    }

    public void setRemoteVolume(int volume) {
        if (rtcManager.getRtcEngine() != null) {
            // 调节远端响度
            // 本地混音，远端听不到，需要混合在本地麦克风，才会被听到
            rtcManager.getRtcEngine().adjustAudioMixingPublishVolume(volume);
        }
    }

    private void setMusicVolume(int volume) {
        if (rtcManager.getRtcEngine() != null) {
            // 调节混音的音乐音量.
            rtcManager.getRtcEngine().adjustAudioMixingVolume(volume);

        }

    }

    /**
     * Resets only in-memory state, with the volume back to its default of 50. Nothing is sent to
     * the engine or the server, and the instance stays registered on the event bus.
     */
    public void release() {
        currentResourceInfo = null;
        isLocalMute = false;
        isRemoteMute = false;
        isPlaying = false;
        currentVolume = 50;
        if(musicList != null){
            musicList.clear();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == MessageEvent.PLAY_MUSIC_ERROR) {
            // The event data is cast to an Integer code. Codes 701 and 702 each get their own
            // toast and any other code is ignored.
            int state = (Integer) messageEvent.getData();
            switch (state) {
                case 701:
                    ToastUtils.toastL("播放失败:网络出错或者格式不支持!");
                    break;
                case 702:
                    ToastUtils.toastL("播放失败:操作过于频繁!");
                    break;
            }

        }else if(messageEvent.getEventType() == MessageEvent.PLAY_MUSIC_COMPLETED){
            // 播放完成，顺序播放下一首（如果有）
            playNextMusic();
        }
    }
}
