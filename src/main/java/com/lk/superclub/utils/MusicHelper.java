/*
 * Keeps a music room's shared song queue in step with room events: it listens for MusicRoomEvent
 * posts on EventBus and for the chat room manager's music-status callback, re-reads the queue from
 * the server (page 1, up to 200 entries), and then plays, deletes or clears songs. Playback starts
 * through the RTC manager's audio mixing only when LibManager.ROLE is 0, and each start or stop is
 * written to the channel's music config by updatePlayerState and announced with a type 1000
 * MusicRoomEvent. Server calls run on the io scheduler and their results arrive on the main
 * thread, so the steps chain through callbacks: a skip deletes the head song, then re-reads and
 * plays the new head; a member leaving the mic deletes that member's songs, then re-reads. The
 * constructor registers the object with EventBus, so release() has to be called to unregister it.
 */
package com.lk.superclub.utils;

import android.content.Context;
import android.util.Log;

import com.lk.superclub.ChatRoomService;
import com.lk.superclub.LibManager;
import com.lk.superclub.base.CustomObserver;
import com.lk.superclub.eventbus.MusicRoomEvent;
import com.lk.superclub.eventbus.MusicSearchEvent;
import com.lk.superclub.manager.ChatRoomManager;
import com.lk.superclub.model.BaseBean;
import com.lk.superclub.model.ChannelData;
import com.lk.superclub.model.ChatRoomBean;
import com.lk.superclub.model.Member;
import com.lk.superclub.model.MusicInfo;
import com.lk.superclub.model.MusicMessage;
import com.lk.superclub.model.MusicPlayerListBean;
import com.lk.superclub.model.UserInfo;
import com.lk.superclub.model.UserOffline;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音乐房间逻辑处理
 * 使用此类，别忘记调用 release()
 */
public class MusicHelper {
    private final String TAG = "MusicHelper";
    private Context context;
    /**
     * Read once in the constructor; musicRtm takes the sender icon and id from this copy.
     */
    private UserInfo mUserInfo;
    /**
     * 当前被踢人UserId
     */
    private String userId;
    /**
     * 保存最后一首歌曲
     */
    private MusicPlayerListBean.DataEntity.ListEntity lastMusic;

    /**
     * 聊天室 mManager
     */
    private ChatRoomManager mManager;

    /**
     * Registration with EventBus happens here, before init hooks the status listener, and stays in
     * force until release() is called.
     */
    public MusicHelper(Context context) {
        this.context = context;
        mManager = ChatRoomManager.instance(context);
        mUserInfo = SPUtils.getInstance().getUserInfo();
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        // The callback passes room and channel ids; it posts a MusicSearchEvent of type 4 and then
        // takes the skip path (isPlayNext false), which deletes the current head song.
        mManager.setMusicStatusChangerListener((roomId, channelId) -> {
            MusicSearchEvent msEvent = MusicSearchEvent.getInstance();
            msEvent.setMusicType(4);
            EventBus.getDefault().post(msEvent);
            getPlayerMusicList(roomId, channelId, false);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicRoomEvent event) {
        // roomBean is the static one held by ChatRoomService and can be null, so only the demand
        // toggles below touch it, and only after a null check.
        ChatRoomBean roomBean = ChatRoomService.roomBean;
        switch (event.getMessageType()) {
            case 123://连麦
                // addMusicList starts playback only when the re-read queue holds exactly one song.
                addMusicList(ChatRoomManager.instance(context).getChannelData().getRoomId());
                break;
            case 1001://下麦
                Member member = event.getMember();
                if (member != null) {
                    // The departing member's id is kept in the userId field because the
                    // two-argument getPlayerMusicList reads it later, inside its callback, to find
                    // that member's songs.
                    userId = member.getUserId();
                    ChannelData channelData = ChatRoomManager.instance(context).getChannelData();
                    Log.d(TAG, "MusicSongConfig UserId 11 = " + userId);
                    getPlayerMusicList(channelData.getRoomId(), false);
                }
                break;
            case 126://开始点歌会话
                if (roomBean != null) {
                    roomBean.setIsDemand(1);
                }
                break;
            case 127://关闭点歌会话
                if (roomBean != null) {
                    roomBean.setIsDemand(0);
                }
                // An empty ListEntity in a type 1000 event tells listeners that no song is set.
                MusicRoomEvent instance = MusicRoomEvent.getInstance();
                instance.setMessageType(1000);
                MusicPlayerListBean.DataEntity.ListEntity listEntity = new MusicPlayerListBean.DataEntity.ListEntity();
                instance.setMusicInfo(listEntity);
                EventBus.getDefault().post(instance);
                break;
            case 125://删除歌曲
                MusicRoomEvent.MusicRtm musicRtm = event.getMusicRtm();
                // musicRtm carries the song another client removed; receiverDeleteMusic uses its
                // top flag to decide whether to restart playback.
                receiverDeleteMusic(ChatRoomManager.instance(context).getChannelData().getRoomId(), musicRtm);
                break;
        }
    }

    /**
     * 删除歌曲,更新播放歌曲
     */
    private void receiverDeleteMusic(String roomId, MusicRoomEvent.MusicRtm musicRtm) {
        // The same body (page 1, pageSize 200, roomId) is built by all four queue queries in this
        // class; a JSONException from put is ignored.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("pageSize", 200);
            jsonObj.put("page", 1);
            jsonObj.put("roomId", roomId);
        } catch (JSONException e) {
        }
        RequestBody body = RetrofitUtils.getRequestBody(jsonObj);
        RetrofitUtils.getService().getPlayerMusicList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MusicPlayerListBean>(context, false) {
                    @Override
                    protected void onSuccess(MusicPlayerListBean musicPlayer) {
                        // Only responses with code 1 are acted on; any other code leaves playback
                        // and config untouched.
                        if (musicPlayer.getCode() == 1) {
                            List<MusicPlayerListBean.DataEntity.ListEntity> lists = musicPlayer.getData().getList();
                            if (lists != null && lists.size() > 0) {
                                //播放切了的歌
                                if (LibManager.ROLE == 0) {
                                    // Plays the new head only when the removed song had
                                    // getIsTopMusic() equal to 1; removing any other queued song
                                    // leaves playback as it is.
                                    if (musicRtm.getMusic().getIsTopMusic() == 1) {
                                        playMusic(lists.get(0));//播放一首歌
                                    }
                                }
                            } else {
                                // Empty queue: stop mixing, store an empty config with state "0",
                                // and post an empty type 1000 event; the same three steps close
                                // the other queue queries.
                                ChatRoomManager.instance(context).getRtcManager().stopAudioMixing();
                                updatePlayerState(new MusicPlayerListBean.DataEntity.ListEntity(), "0");
                                MusicRoomEvent instance = MusicRoomEvent.getInstance();
                                instance.setMessageType(1000);
                                MusicPlayerListBean.DataEntity.ListEntity listEntity = new MusicPlayerListBean.DataEntity.ListEntity();
                                instance.setMusicInfo(listEntity);
                                EventBus.getDefault().post(instance);
                            }
                        }
                    }
                });
    }

    /**
     * 音乐点歌在没有列表的时候，默认自动播放第一首歌曲
     */
    private void addMusicList(String roomId) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("pageSize", 200);
            jsonObj.put("page", 1);
            jsonObj.put("roomId", roomId);
        } catch (JSONException e) {
        }
        RequestBody body = RetrofitUtils.getRequestBody(jsonObj);
        RetrofitUtils.getService().getPlayerMusicList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MusicPlayerListBean>(context, false) {
                    @Override
                    protected void onSuccess(MusicPlayerListBean musicPlayer) {
                        if (musicPlayer.getCode() == 1) {
                            List<MusicPlayerListBean.DataEntity.ListEntity> lists = musicPlayer.getData().getList();
                            // Requires exactly one entry: a queue of 1 after an add plays that
                            // song, while a queue of 2 or more starts nothing here.
                            if (lists != null && lists.size() == 1) {
                                //自动播放第一首歌
                                if (LibManager.ROLE == 0) {
                                    playMusic(lists.get(0));//播放一首歌
                                }
                            }
                        } else {
                            // Unlike the other queries, this else belongs to the code check, so a
                            // non-1 response code stops mixing while an empty list does nothing.
                            ChatRoomManager.instance(context).getRtcManager().stopAudioMixing();
                        }
                    }
                });
    }

    /**
     * 查询音乐列表
     *
     * @param isPlayMusic true 播放音乐；false 表示踢人
     */
    private void getPlayerMusicList(String roomId, boolean isPlayMusic) {
        // With isPlayMusic true it restarts the head song if it changed; with false it checks
        // whether the departed member (userId) has songs queued.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("pageSize", 200);
            jsonObj.put("page", 1);
            jsonObj.put("roomId", roomId);
        } catch (JSONException e) {
        }
        RequestBody body = RetrofitUtils.getRequestBody(jsonObj);
        RetrofitUtils.getService().getPlayerMusicList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MusicPlayerListBean>(context, false) {
                    @Override
                    protected void onSuccess(MusicPlayerListBean musicPlayer) {
                        if (musicPlayer.getCode() == 1) {
                            List<MusicPlayerListBean.DataEntity.ListEntity> lists = musicPlayer.getData().getList();
                            if (lists != null && lists.size() > 0) {
                                if (isPlayMusic) {//如果是播放歌曲，播放第一首歌
                                    //播放第一首歌曲
                                    if (LibManager.ROLE == 0) {
                                        // This branch expects lastMusic to have been saved by the
                                        // false branch before userUnderWheat ran. Example:
                                        // lastMusic id 7; after the member's songs are removed the
                                        // head is still 7, so nothing restarts; if the head is now
                                        // 9, song 9 is played.
                                        if (lastMusic.getId() != lists.get(0).getId()) {
                                            playMusic(lists.get(0));//播放一首歌
                                        }
                                    }
                                } else {//踢人的时候，先查询是否有歌曲，有歌曲的时候再处理删除该用户的歌曲列表
                                    // The whole list is scanned, and the flag is set if any
                                    // entry's uid, turned into a string, equals userId (uid 42
                                    // matches "42").
                                    boolean isFlags = false;
                                    for (MusicPlayerListBean.DataEntity.ListEntity mListEntity : lists) {
                                        if (String.valueOf(mListEntity.getUid()).equals(userId)) {
                                            isFlags = true;
                                        }
                                    }
                                    if (isFlags) {
                                        // The head is saved before the delete so the later re-read
                                        // can tell whether the playing song was among those
                                        // removed.
                                        lastMusic = lists.get(0);
                                        userUnderWheat(roomId, userId);
                                    }
                                }
                            } else {
                                ChatRoomManager.instance(context).getRtcManager().stopAudioMixing();
                                updatePlayerState(new MusicPlayerListBean.DataEntity.ListEntity(), "0");
                                MusicRoomEvent instance = MusicRoomEvent.getInstance();
                                instance.setMessageType(1000);
                                MusicPlayerListBean.DataEntity.ListEntity listEntity = new MusicPlayerListBean.DataEntity.ListEntity();
                                instance.setMusicInfo(listEntity);
                                EventBus.getDefault().post(instance);
                            }
                        }
                    }
                });
    }

    /**
     * 点歌的人下麦，需要处理删除其对应的歌曲列表内容
     */
    private void userUnderWheat(String roomId, String userId) {
        // Deletes by uid with an empty id, the reverse of deleteMusicList, which deletes by id
        // with an empty uid.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("id", "");
            jsonObj.put("uid", userId);
            jsonObj.put("roomId", roomId);
        } catch (JSONException e) {
        }
        RequestBody body = RetrofitUtils.getRequestBody(jsonObj);
        RetrofitUtils.getService().deleteMusicList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<BaseBean>(context, false) {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        //再次获取列表
                        getPlayerMusicList(roomId, true);

                        // Only when ROLE is 0 is a type 128 message with the departed member's id
                        // sent on the channel.
                        if (LibManager.ROLE == 0) {
                            UserOffline userOffline = new UserOffline();
                            userOffline.setUserId(userId);
                            String gsonBean = GsonUtil.bean2Json(userOffline);
                            MusicMessage gsonToBeanMusicRtm = new MusicMessage(128,
                                    gsonBean, ChatRoomManager.instance(context).getChannelData().getChannelId());
                            ChatRoomManager.instance(context).sendMessage(gsonToBeanMusicRtm);
                        }

                        MusicSearchEvent msEvent = MusicSearchEvent.getInstance();
                        msEvent.setMusicType(2);
                        EventBus.getDefault().post(msEvent);
                    }
                });
    }

    /**
     * 查询音乐列表
     *
     * @param isPlayNext true 播放下一首歌曲
     */
    private void getPlayerMusicList(String roomId, String channelId, boolean isPlayNext) {
        // Called with isPlayNext false from the status listener and with true from
        // deleteMusicList's callback, so a skip runs query, delete, then query again.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("pageSize", 200);
            jsonObj.put("page", 1);
            jsonObj.put("roomId", roomId);
        } catch (JSONException e) {
        }
        RequestBody body = RetrofitUtils.getRequestBody(jsonObj);
        RetrofitUtils.getService().getPlayerMusicList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MusicPlayerListBean>(context, false) {
                    @Override
                    protected void onSuccess(MusicPlayerListBean musicPlayer) {
                        if (musicPlayer.getCode() == 1) {
                            List<MusicPlayerListBean.DataEntity.ListEntity> lists = musicPlayer.getData().getList();
                            if (lists != null && lists.size() > 0) {
                                if (isPlayNext) {//如果是播放歌曲，播放第一首歌
                                    //播放第一首歌曲
                                    if (LibManager.ROLE == 0) {
                                        playMusic(lists.get(0));//播放一首歌
                                    }
                                } else {//切歌，删除第一首歌曲，请求接口，切歌告诉他人切歌
                                    // Skip: the head song is removed by its id, and
                                    // deleteMusicList's callback then plays whatever becomes the
                                    // head.
                                    deleteMusicList(lists.get(0), roomId, channelId);
                                }
                            } else {
                                mManager.getRtcManager().stopAudioMixing();
                                updatePlayerState(new MusicPlayerListBean.DataEntity.ListEntity(), "0");
                                MusicRoomEvent instance = MusicRoomEvent.getInstance();
                                instance.setMessageType(1000);
                                MusicPlayerListBean.DataEntity.ListEntity listEntity = new MusicPlayerListBean.DataEntity.ListEntity();
                                instance.setMusicInfo(listEntity);
                                EventBus.getDefault().post(instance);
                            }
                        }
                    }
                });
    }

    /**
     * 切歌，删除第一首歌曲
     */
    private void deleteMusicList(MusicPlayerListBean.DataEntity.ListEntity model, String roomId, String channelId) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("id", model.getId());
            jsonObj.put("uid", "");
            jsonObj.put("roomId", roomId);
        } catch (JSONException e) {
        }
        RequestBody body = RetrofitUtils.getRequestBody(jsonObj);
        RetrofitUtils.getService().deleteMusicList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<BaseBean>(context, false) {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        // The removed song is first stored with state "0"; the re-read that
                        // follows arrives later and, if a song remains, playMusic stores state "1"
                        // for the new head.
                        updatePlayerState(model, "0");
                        getPlayerMusicList(roomId, channelId, true);
                        //切歌消息
                        musicRtm(model, 125, channelId);

                        MusicSearchEvent msEvent = MusicSearchEvent.getInstance();
                        msEvent.setMusicType(2);
                        EventBus.getDefault().post(msEvent);
                    }
                });
    }

    /**
     * 切歌通知
     */
    private void musicRtm(MusicPlayerListBean.DataEntity.ListEntity listEntity, int type, String channelId) {
        // Name, id, order, times and url come from the song, but icon and uid come from this
        // client's user, not from whoever queued the song.
        MusicInfo musicInfo = new MusicInfo();
        musicInfo.setIcon(mUserInfo.getIcon());
        musicInfo.setId(String.valueOf(listEntity.getId()));
        musicInfo.setName(listEntity.getName());
        musicInfo.setOrder(String.valueOf(listEntity.getOrder()));
        musicInfo.setTimes(String.valueOf(listEntity.getTimes()));
        musicInfo.setUid(mUserInfo.getId());
        musicInfo.setUrl(listEntity.getUrl());
        MusicMessage message = new MusicMessage(type, "", channelId);
        message.setMusic(musicInfo);
        // The Member is built from a fresh read of the stored user info together with the current
        // ROLE.
        Member mMember = new Member(SPUtils.getInstance().getUserInfo(), LibManager.ROLE);
        message.setUserInfo(mMember);
        mManager.sendMessage(message);
    }

    /**
     * 播放音乐
     */
    private void playMusic(MusicPlayerListBean.DataEntity.ListEntity listEntity) {
        // Starts mixing from the song's URL, stores state "1" in the channel config, then posts
        // the song in a type 1000 event.
        String url = listEntity.getUrl();
        mManager.getRtcManager().startAudioMixing(url);
        updatePlayerState(listEntity, "1");

        //刷新播放状态
        MusicRoomEvent instance = MusicRoomEvent.getInstance();
        instance.setMessageType(1000);
        instance.setMusicInfo(listEntity);
        EventBus.getDefault().post(instance);
    }

    public void release() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 更新音乐点歌播放状态
     *
     * @param listEntity 更新播放
     */
    private void updatePlayerState(MusicPlayerListBean.DataEntity.ListEntity listEntity, String state) {
        // Position is always "0" and start is the current time in whole seconds, e.g. 1234567 ms
        // gives "1234"; the config is both set on the channel data and passed as JSON to
        // addMusicConfig.
        ChannelData.MusicSongConfig config = new ChannelData.MusicSongConfig();
        config.setAvatar(listEntity.getIcon());
        config.setDuration(String.valueOf(listEntity.getTimes()));
        config.setName(listEntity.getName());
        config.setPostion("0");
        config.setState(state);
        config.setStart(String.valueOf(System.currentTimeMillis() / 1000));
        mManager.getChannelData().setMusicSong(config);
        String json = GsonUtil.bean2Json(config);
        mManager.addMusicConfig(json);
    }
}
