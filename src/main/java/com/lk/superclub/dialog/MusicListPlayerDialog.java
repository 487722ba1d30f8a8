/*
 * Shows a room's shared music queue in a bottom sheet, with play/pause, skip, volume and a
 * progress bar. Each change goes the same way: a server call on the io scheduler, then on the main
 * thread a new MusicSongConfig handed to ChatRoomManager, a chat message to the channel, and a
 * reload of the queue. Data comes back in through EventBus: queue and room events trigger reloads,
 * and a one-second Timer tick rebuilds the progress bar from the stored start time. The first
 * entry of mData is the song now playing. Only ROLE 0 gets the playback controls and starts or
 * stops the RTC audio mixing.
 */
package com.lk.superclub.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lk.superclub.LibManager;
import com.lk.superclub.MusicListActivity;
import com.lk.superclub.base.CustomObserver;
import com.lk.superclub.eventbus.MusicRoomEvent;
import com.lk.superclub.eventbus.MusicSearchEvent;
import com.lk.superclub.manager.ChatRoomManager;
import com.lk.superclub.model.AddMusicBean;
import com.lk.superclub.model.BaseBean;
import com.lk.superclub.model.ChannelData;
import com.lk.superclub.model.Member;
import com.lk.superclub.model.MusicInfo;
import com.lk.superclub.model.MusicMessage;
import com.lk.superclub.model.MusicPlayerListBean;
import com.lk.superclub.model.UserInfo;
import com.lk.superclub.utils.AlertUtil;
import com.lk.superclub.utils.GsonUtil;
import com.lk.superclub.utils.RetrofitUtils;
import com.lk.superclub.utils.SPUtils;
import com.lk.superclub.views.VerticalSeekBar;
import com.lk.superclub.views.recyclerview.BaseRecyclerAdapter;
import com.lk.superclub.views.recyclerview.BaseRecyclerHolder;
import com.lk.superclub.views.recyclerview.EmptyRecyclerAdapter;
import com.lk.superclub.views.recyclerview.EmptyViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.supperclub.lib_chatroom.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the click listener for the footer controls and as an EventBus subscriber
 * from onCreate until it is detached.
 */
public class MusicListPlayerDialog extends Dialog implements View.OnClickListener {

    public static final String TAG = "MusicListPlayerDialog";

    private String roomId;
    private String channelId;

    /**
     * Nothing in this class changes it, so every list request asks for page 1.
     */
    private int currentPage = 1;
    /**
     * With one page of up to 200 entries, the whole queue is fetched in a single request and no
     * load-more paging is used.
     */
    private static final int PAGE_SIZE = 200;
    private boolean isPlayMusicList;

    TextView playerClose;
    RecyclerView musicListRv;
    TextView playTimeTv, totalPlayTimeTv;
    SeekBar playSeekSb;
    TextView playMusicTv, playNextMusicTv, playVolumeTv, chooseSongTv;
    TextView selectSongsTv;
    SmartRefreshLayout vRefreshLayout;
    protected UserInfo mUserInfo;
    /**
     * Set only when row 0 is bound, so it stays null until the first queue entry has been drawn;
     * play/pause does nothing while it is null.
     */
    private ImageView currentMusic;

    private BaseRecyclerAdapter<MusicPlayerListBean.DataEntity.ListEntity> mAdapter;
    /**
     * Index 0 is the playing song. It is replaced on each successful reload and set to null when
     * the adapter binds its empty placeholder.
     */
    private List<MusicPlayerListBean.DataEntity.ListEntity> mData;

    /**
     * Taken from the stored state when the view is set up, true while playing. It is flipped only
     * after the new config has been sent.
     */
    private boolean playStatus = true;

    /**
     * The same Timer and task are used for the whole life of this instance and are cancelled on
     * detach.
     */
    private Timer timer = new Timer();

    // Periodically asks this dialog to refresh the playback status
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            MusicSearchEvent musicInfo = MusicSearchEvent.getInstance();
            // The task runs on the Timer's own thread, but the type 5 event reaches
            // onEventMainThread(MusicSearchEvent) on the main thread, where it calls
            // initMusicStatusForRole.
            musicInfo.setMusicType(5);
            EventBus.getDefault().post(musicInfo);
        }
    };

    TextView musicSoundTv;
    VerticalSeekBar soundSeek;
    LinearLayout soundSeekLl;

    private int state;
    private ChatRoomManager chatRoomManager;
    private ChannelData mChannelData;

    public MusicListPlayerDialog(Context context, String roomId, String channelId) {
        super(context);
        this.roomId = roomId;
        this.channelId = channelId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_music_list_player);
        // Views must be looked up before the steps below use them; setLayout, initView and the
        // first tick all touch these fields.
        initViewIds();
        // Registered before initData, so queue and room events that arrive while the first list
        // request is running are not lost.
        EventBus.getDefault().register(this);
        mUserInfo = SPUtils.getInstance().getUserInfo();
        chatRoomManager = ChatRoomManager.instance(getContext());

        setLayout();
        initView();
        initData();
        // No start delay and a 1000 ms period, so the first status refresh runs at once and then
        // once per second.
        timer.schedule(timerTask, 0, 1000);
    }

    private void initViewIds() {
        playerClose = findViewById(R.id.playerClose);
        musicListRv = findViewById(R.id.musicListRv);
        playTimeTv = findViewById(R.id.playTimeTv);
        totalPlayTimeTv = findViewById(R.id.totalPlayTimeTv);
        playSeekSb = findViewById(R.id.playSeekSb);
        playMusicTv = findViewById(R.id.playMusicTv);
        playNextMusicTv = findViewById(R.id.playNextMusicTv);
        playVolumeTv = findViewById(R.id.playVolumeTv);
        chooseSongTv = findViewById(R.id.chooseSongTv);
        selectSongsTv = findViewById(R.id.selectSongsTv);
        vRefreshLayout = findViewById(R.id.musicSrl);
        soundSeek = findViewById(R.id.soundSeek);
        musicSoundTv = findViewById(R.id.musicSoundTv);
        soundSeekLl = findViewById(R.id.soundSeekLl);

        playerClose.setOnClickListener(this);
        playMusicTv.setOnClickListener(this);
        playNextMusicTv.setOnClickListener(this);
        playVolumeTv.setOnClickListener(this);
        chooseSongTv.setOnClickListener(this);
    }

    private void setLayout() {
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        // Without this padding reset, the decor view's default insets would keep the sheet from
        // touching the screen edges even with MATCH_PARENT.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//设置dialog宽度为手机屏幕的宽度
        // Height is 92% of the display height, e.g. a 2000 px display gives (int)(2000 * 0.92) =
        // 1840 px, and gravity BOTTOM anchors it to the bottom edge.
        lp.height = (int) (d.getHeight() * 0.92);
        this.getWindow().setAttributes(lp);
        this.getWindow().setBackgroundDrawable(null);
        this.getWindow().setGravity(Gravity.BOTTOM);
    }

    private void initView() {
        selectSongsTv.setText(String.format(getContext().getString(R.string.choose_songs), "0"));
        // Any role other than 0 sees play, next and volume greyed out at half alpha and cannot
        // click them.
        if (LibManager.ROLE != 0) {
            playMusicTv.setEnabled(false);
            playNextMusicTv.setEnabled(false);
            playVolumeTv.setEnabled(false);
            playMusicTv.setAlpha(0.5f);
            playNextMusicTv.setAlpha(0.5f);
            playVolumeTv.setAlpha(0.5f);
        }
        // This must run before the next line, because it is what assigns mChannelData from
        // ChatRoomManager. mData is still null here, so a playing song gets no progress yet; only
        // state "0" resets the labels.
        initMusicStatusForRole();
        if (mChannelData.getMusicSong() != null) {
            // State "1" means playing; "2" (paused) and "0" (finished) both leave playStatus
            // false.
            playStatus = "1".equals(mChannelData.getMusicSong().getState());
        }

        // Consuming every touch keeps the user from dragging the bar; only code moves its
        // progress.
        playSeekSb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 不使此seekbar不受手势控制 return
                return true;
            }
        });


        Log.d("MusicListPlayerDilog", GsonUtil.bean2Json(mChannelData));
        soundSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (LibManager.ROLE == 0) {
                    // Fires on every progress change, including the setProgress call that fills
                    // the bar when the volume panel opens, so that call also pushes the current
                    // volume back to the mixer.
                    chatRoomManager.getRtcManager().adjustAudioMixingVolume(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Pull-to-refresh and auto load-more are both off; the listener only closes a refresh at
        // once if one is ever started.
        vRefreshLayout.setEnableRefresh(false);
        vRefreshLayout.setEnableAutoLoadMore(false);
        vRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                vRefreshLayout.finishRefresh();
            }
        });

        musicListRv.setItemAnimator(new DefaultItemAnimator());
        musicListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // EmptyRecyclerAdapter binds an EmptyViewHolder when the list is empty. That case is
        // handled first and returns before any row fields are read.
        musicListRv.setAdapter(mAdapter = new EmptyRecyclerAdapter<MusicPlayerListBean.DataEntity.ListEntity>(R.layout.item_music_player_list) {
            @Override
            protected void onBindViewHolder(BaseRecyclerHolder holder, MusicPlayerListBean.DataEntity.ListEntity model, int position) {
                if (holder instanceof EmptyViewHolder) {
                    // An empty list here also clears mData, so play/pause and next do nothing
                    // until a non-empty reload.
                    MusicListPlayerDialog.this.mData = null;
                    selectSongsTv.setText(String.format(getContext().getString(R.string.choose_songs), "0"));
                    return;
                }
                ImageView headIv = (ImageView) holder.findViewById(R.id.headIv);
                RequestOptions options = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
                Glide.with(getContext()).load(model.getIcon()).placeholder(R.drawable.icon_avatar).apply(options).into(headIv);
                holder.text(R.id.musicNameTv, model.getName());
                // ROLE 0 sees the move-to-top icon on every row. Other roles see the delete icon
                // only on rows whose uid, as text, equals their own user id.
                if (LibManager.ROLE == 0) {
                    holder.visible(R.id.topMusicIv);
                } else {
                    holder.gone(R.id.topMusicIv);
                    if (String.valueOf(model.getUid()).equals(mUserInfo.getId())) {
                        holder.visible(R.id.deleteMusicIv);
                    } else {
                        holder.gone(R.id.deleteMusicIv);
                    }
                }

                // Row 0 is the current song: it keeps a handle to its animated icon, hides its
                // move-to-top icon, sets the total time label and posts the song as the current
                // name.
                if (position == 0) {
                    currentMusic = (ImageView) holder.findViewById(R.id.currentMusicIv);
                    Glide.with(getContext()).load(R.drawable.music_gif).into(currentMusic);
                    holder.gone(R.id.topMusicIv);
                    holder.visible(R.id.currentMusicIv);

                    // times is in seconds, e.g. 215 becomes 215000 ms and is shown as "03:35".
                    totalPlayTimeTv.setText(timestampToStr(model.getTimes() * 1000, "mm:ss"));
                    MusicRoomEvent musicMessage = MusicRoomEvent.getInstance();
                    musicMessage.setMessageType(1000);
                    musicMessage.setMusicInfo(model);
                    // Type 1000 carries the current song; the same event is posted by
                    // updateMusicName after each reload.
                    EventBus.getDefault().post(musicMessage);
                } else {
                    holder.gone(R.id.currentMusicIv);
                }
                holder.findViewById(R.id.topMusicIv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        topMusic(model);
                    }
                });

                holder.findViewById(R.id.deleteMusicIv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog dialog = new CustomDialog(getContext());
                        dialog.setTitle(getContext().getString(R.string.delMusicTitle));
                        dialog.setMessage(getContext().getString(R.string.delMusicContent));
                        dialog.setOnConfirmClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // position is the adapter index captured at bind time; index 0
                                // also makes the next song start playing after the delete.
                                deleteMusicList(model, position);
                            }
                        });
                        dialog.show();
                    }
                });
            }
        });
    }

    private void initMusicStatusForRole() {
        mChannelData = chatRoomManager.getChannelData();
        ChannelData.MusicSongConfig musicSong = mChannelData.getMusicSong();
        // With no stored config there is nothing to show, and the play button and progress keep
        // their current look.
        if (musicSong == null) {
            return;
        }


        String musicState = musicSong.getState();
        // State "1" shows the pause background and the animated icon; any other state shows the
        // play background and the grey icon, and only if row 0 has been bound.
        if (musicState.equals("1")) {
            playMusicTv.setBackgroundResource(R.drawable.video_suspend_red);
            // 旋转音乐的gif
            if (currentMusic != null) {
                Glide.with(getContext()).load(R.drawable.music_gif).into(currentMusic);
            }
        } else {
            playMusicTv.setBackgroundResource(R.drawable.video_play_red);
            if (currentMusic != null)
                Glide.with(getContext()).load(R.drawable.musice_trash_gray).into(currentMusic);
        }
        int totalMusicTime = 0;
        try {
            // A duration that does not parse leaves the bar maximum at 0. start and postion have
            // no such guard, so a non-numeric value throws NumberFormatException.
            totalMusicTime = Integer.parseInt(musicSong.getDuration());
        } catch (Exception e) {
            e.printStackTrace();
        }
        long start = Long.parseLong(musicSong.getStart());
        int currentPosition = Integer.parseInt(musicSong.getPostion());
        // start is epoch seconds, so this is how many seconds have passed since the stored
        // position was recorded.
        int current = (int) (System.currentTimeMillis() / 1000 - start);
        playSeekSb.setMax(totalMusicTime);
        // Position now = stored position + elapsed time, e.g. postion 30 and start 10 s ago give
        // 40. If the duration is 35, the clamp below shows 35, as "00:35".
        int pos = currentPosition + current;
        // The bar moves only while playing and while a queue is loaded. For state "2" it is left
        // where it is, so a paused song keeps its last shown time.
        if (musicState.equals("1") && mData != null && mData.size() > 0) {
            pos = pos > totalMusicTime ? totalMusicTime : pos;
            playSeekSb.setProgress(pos);
            playTimeTv.setText(timestampToStr(pos * 1000, "mm:ss"));
        } else if (musicState.equals("0")) {
            musicFinish();
        }
    }

    /**
     * Formats a millisecond amount as a time of day in UTC. With "mm:ss" the hours are not shown,
     * e.g. 95000 gives "01:35" and 3725000 gives "02:05".
     */
    public String timestampToStr(long time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Durations are formatted without a local time zone offset
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(time));
    }

    private void musicFinish() {
        playSeekSb.setProgress(0);
        playTimeTv.setText("00:00");
        totalPlayTimeTv.setText("00:00");
    }

    /**
     * Loads the queue once when the dialog is created; later loads come from events and from this
     * dialog's own changes.
     */
    private void initData() {
        isPlayMusicList = true;
        getPlayerMusicList();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.playerClose) {
            dismiss();
        } else if (id == R.id.playMusicTv) {
            // Both the bound row-0 icon and a non-empty queue are needed, since the config is
            // built from mData.get(0).
            if (currentMusic != null && mData != null && !mData.isEmpty()) {
                MusicPlayerListBean.DataEntity.ListEntity listEntity = mData.get(0);
                ChannelData.MusicSongConfig playMusicSong = new ChannelData.MusicSongConfig();
                playMusicSong.setAvatar(listEntity.getIcon());
                playMusicSong.setDuration(String.valueOf(listEntity.getTimes()));
                playMusicSong.setName(listEntity.getName());
                // The mixing position is divided by 1000 to get seconds, and start is set to now
                // in epoch seconds. The tick then computes postion + (now - start) from these.
                playMusicSong.setPostion(chatRoomManager.getRtcManager().getAudioMixingCurrentPosition() / 1000 + "");
                playMusicSong.setStart(String.valueOf(System.currentTimeMillis() / 1000));
                // playStatus true means the song is playing, so this pauses it and stores state
                // "2"; otherwise it resumes and stores "1". The icon and button are switched at
                // the same moment.
                if (playStatus) {
                    playMusicSong.setState("2");
                    chatRoomManager.getRtcManager().pauseAudioMixing();
                    Glide.with(getContext()).load(R.drawable.musice_trash_gray).into(currentMusic);
                    playMusicTv.setBackgroundResource(R.drawable.video_play_red);
                } else {
                    playMusicSong.setState("1");
                    chatRoomManager.getRtcManager().resumeAudioMixing();
                    Glide.with(getContext()).load(R.drawable.music_gif).into(currentMusic);
                    playMusicTv.setBackgroundResource(R.drawable.video_suspend_red);
                }
                updateMusicConfig(playMusicSong);
                playStatus = !playStatus;
            }
        } else if (id == R.id.playNextMusicTv) {
            // Next means deleting the head entry at index 0. deleteMusicList then starts entry 1,
            // so at least two entries are needed.
            if (mData != null && mData.size() > 1) {
                deleteMusicList(mData.get(0), 0);
            } else {
                AlertUtil.showToast("没有下一首了");
            }
        } else if (id == R.id.playVolumeTv) {
            // The button's activated flag records whether the volume panel is open. The seek bar
            // is filled from the current playout volume before it is shown.
            if (!playVolumeTv.isActivated()) {
                soundSeekLl.setVisibility(View.VISIBLE);
                soundSeek.setProgress(chatRoomManager.getRtcManager().getAudioMixingPlayoutVolume());
            } else {
                soundSeekLl.setVisibility(View.GONE);
            }
            playVolumeTv.setActivated(!playVolumeTv.isActivated());
        } else if (id == R.id.chooseSongTv) {
            // The song picker opens only when the current user's platform id is online in the
            // channel data, and it gets the room and channel ids to add songs to.
            if (chatRoomManager.getChannelData().isUserOnline(SPUtils.getInstance().getRelevancePlatformId())) {
                Intent intent = new Intent(getContext().getApplicationContext(), MusicListActivity.class);
                intent.putExtra("local_room_id", roomId);
                intent.putExtra("channel_id", channelId);
                getContext().startActivity(intent);
            } else {
                AlertUtil.showToast(getContext().getString(R.string.chooseMusicHint));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicSearchEvent musicInfo) {
        // 2 reloads the queue, 3 handles a newly added song, 4 resets the progress display and 5
        // is the one-second tick.
        int isTopMusic = musicInfo.getMusicType();
        switch (isTopMusic) {
            case 2: {
                getPlayerMusicList();
                break;
            }
            case 3: {
                ChannelData.MusicSongConfig musicSong;
                // When the queue was empty, the added song becomes current at once: it is stored
                // as playing from position 0 starting now, and ROLE 0 also starts mixing its url.
                // The reload after that fills mData.
                if (mData == null || mData.size() == 0) {
                    AddMusicBean.DataEntity addMusic = musicInfo.getBean();
                    musicSong = new ChannelData.MusicSongConfig();
                    musicSong.setAvatar(addMusic.getIcon());
                    musicSong.setDuration(String.valueOf(addMusic.getTimes()));
                    musicSong.setName(addMusic.getName());
                    musicSong.setPostion("0");
                    musicSong.setState("1");
                    musicSong.setStart(String.valueOf(System.currentTimeMillis() / 1000));
                    updateMusicConfig(musicSong);
                    if (LibManager.ROLE == 0) {
                        chatRoomManager.getRtcManager().startAudioMixing(addMusic.getUrl());
                    }
                }
                getPlayerMusicList();
                break;
            }
            case 4: {
                musicFinish();
                break;
            }
            case 5: {
                initMusicStatusForRole();
                break;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicRoomEvent musicMessage) {
        int messageType = musicMessage.getMessageType();
        // 123, 124, 125 and 128 all just reload the queue; 127 closes the dialog. Other types are
        // ignored.
        switch (messageType) {
            case 123:
            case 124:
            case 125:
            case 128: {
                getPlayerMusicList();
                break;
            }
            case 127: {
                dismiss();
                break;
            }
        }
    }

    // 获取播放列表
    private void getPlayerMusicList() {
        JSONObject params = new JSONObject();
        try {
            params.put("pageSize", PAGE_SIZE);
            params.put("page", currentPage);
            params.put("roomId", roomId);
        } catch (JSONException e) {

        }
        // Subscribed on io and observed on the main thread, so onSuccess may touch views and mData
        // directly.
        RetrofitUtils.getService().getPlayerMusicList(RetrofitUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MusicPlayerListBean>(getContext(), false) {
                    @Override
                    protected void onSuccess(MusicPlayerListBean model) {
                        // Code 1 means success; any other code shows the server's msg and leaves
                        // the list as it was.
                        if (model.getCode() == 1) {
                            List<MusicPlayerListBean.DataEntity.ListEntity> list = model.getData().getList();
                            // A null list posts a placeholder name from addMusicDefault with an
                            // empty icon and empties the adapter. Binding the empty holder then
                            // clears mData and the count.
                            if (list == null) {
                                MusicPlayerListBean.DataEntity.ListEntity defaultEntity = new MusicPlayerListBean.DataEntity.ListEntity();
                                defaultEntity.setName(getContext().getString(R.string.addMusicDefault));
                                defaultEntity.setIcon("");
                                updateMusicName(defaultEntity);
                                mAdapter.refresh(new ArrayList<>());
                            } else {
                                // Only here does mData get a fresh list. The count label and the
                                // current-name event follow from it, and the head is posted only
                                // for a non-empty list.
                                mData = list;
                                mAdapter.refresh(mData);
                                selectSongsTv.setText(String.format(getContext().getString(R.string.choose_songs), String.valueOf(mData.size())));
                                if (mData.size() > 0) {
                                    updateMusicName(mData.get(0));
                                }
                            }

                        } else {
                            AlertUtil.showToast(model.getMsg()
                            );
                        }

                    }
                });
    }

    // 置顶
    private void topMusic(MusicPlayerListBean.DataEntity.ListEntity musicListEntity) {
        JSONObject params = new JSONObject();
        try {
            // The entry's server id and the room id select which song to move to the top.
            params.put("id", musicListEntity.getId());
            params.put("roomId", roomId);
        } catch (JSONException e) {

        }
        RetrofitUtils.getService().topMusicList(RetrofitUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<BaseBean>(getContext(), false) {
                    @Override
                    protected void onSuccess(BaseBean model) {
                        if (model.code != 1) {
                            AlertUtil.showToast(model.msg);
                            return;
                        }
                        AlertUtil.showToast("置顶成功");
                        // After a successful move, type 124 goes to the channel with top flag 0,
                        // and the queue is reloaded to show the new order.
                        musicRtm(musicListEntity, 124, 0);
                        getPlayerMusicList();
                    }
                });

    }

    /**
     * On success, mData still holds the list from before the delete because the reload happens
     * last, so index 1 here is the song that follows the deleted head.
     */
    private void deleteMusicList(MusicPlayerListBean.DataEntity.ListEntity entity, int position) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", entity.getId());
            params.put("uid", "");
            params.put("roomId", roomId);
        } catch (JSONException e) {
        }
        RetrofitUtils.getService().deleteMusicList(RetrofitUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<BaseBean>(getContext(), false) {
                    @Override
                    protected void onSuccess(BaseBean model) {
                        if (model.code != 1) {
                            AlertUtil.showToast(model.msg);
                            return;
                        }
                        if (position == 0) {
                            // Deleting the only song stops mixing and stores it as finished (state
                            // "0", position 0), zeroing the count label first.
                            if (mData != null && mData.size() == 1) {
                                selectSongsTv.setText(String.format(getContext().getString(R.string.choose_songs), "0"));
                                chatRoomManager.getRtcManager().stopAudioMixing();
                                MusicPlayerListBean.DataEntity.ListEntity listEntity = mData.get(0);
                                ChannelData.MusicSongConfig musicSong = new ChannelData.MusicSongConfig();
                                musicSong.setAvatar(listEntity.getIcon());
                                musicSong.setDuration(String.valueOf(listEntity.getTimes()));
                                musicSong.setName(listEntity.getName());
                                musicSong.setPostion("0");
                                musicSong.setState("0");
                                musicSong.setStart(String.valueOf(System.currentTimeMillis() / 1000));
                                updateMusicConfig(musicSong);
                            }

                            // With a following song, that song is stored as playing from 0,
                            // starting now. Only ROLE 0 starts mixing its url; other roles only
                            // write the config.
                            if (mData != null && mData.size() > 1) {
                                MusicPlayerListBean.DataEntity.ListEntity listEntity = mData.get(1);
                                ChannelData.MusicSongConfig musicSong = new ChannelData.MusicSongConfig();
                                musicSong.setAvatar(listEntity.getIcon());
                                musicSong.setDuration(String.valueOf(listEntity.getTimes()));
                                musicSong.setName(listEntity.getName());
                                musicSong.setPostion("0");
                                musicSong.setState("1");
                                Log.e(TAG, "current ===>> " + System.currentTimeMillis() / 1000);
                                musicSong.setStart(String.valueOf(System.currentTimeMillis() / 1000));
                                updateMusicConfig(musicSong);
                                if (LibManager.ROLE == 0) {
                                    chatRoomManager.getRtcManager().startAudioMixing(mData.get(1).getUrl());
                                }
                            }

                        }
                        // The channel gets type 125 with top flag 1 when the current song was
                        // removed and 0 for any other row.
                        musicRtm(entity, 125, position == 0 ? 1 : 0);
                        getPlayerMusicList();
                    }
                });
    }

    /**
     * Posts type 1000 with the entry so listeners can show the current song name; the same event
     * type is posted from row-0 binding.
     */
    public void updateMusicName(MusicPlayerListBean.DataEntity.ListEntity musicList) {
        MusicRoomEvent musicMessage = MusicRoomEvent.getInstance();
        musicMessage.setMessageType(1000);
        musicMessage.setMusicInfo(musicList);
        EventBus.getDefault().post(musicMessage);
    }

    private void musicRtm(MusicPlayerListBean.DataEntity.ListEntity musicList, int type, int isTopMusic) {
        MusicInfo musicInfo = new MusicInfo();
        // The icon and uid come from the current user, not from the entry, so the message names
        // who made the change; id, name, order, times and url describe the song.
        musicInfo.setIcon(mUserInfo.getIcon());
        musicInfo.setId(String.valueOf(musicList.getId()));
        musicInfo.setName(musicList.getName());
        musicInfo.setOrder(String.valueOf(musicList.getOrder()));
        musicInfo.setTimes(String.valueOf(musicList.getTimes()));
        musicInfo.setUid(mUserInfo.getId());
        musicInfo.setUrl(musicList.getUrl());
        musicInfo.setIsTopMusic(isTopMusic);
        // Sent to this dialog's channelId, with the sender as a Member built from the stored user
        // and the current ROLE.
        MusicMessage musicMessage = new MusicMessage(type, "", channelId);
        musicMessage.setMusic(musicInfo);
        musicMessage.setUserInfo(new Member(SPUtils.getInstance().getUserInfo(), LibManager.ROLE));


        chatRoomManager.sendMessage(musicMessage);

    }


    private void updateMusicConfig(ChannelData.MusicSongConfig musicSong) {
        // The config goes to ChatRoomManager as Gson JSON; the per-second tick reads its state,
        // start and postion back from getChannelData.
        ChatRoomManager.instance(getContext()).addMusicConfig(GsonUtil.bean2Json(musicSong));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once cancelled, a Timer takes no new tasks, so this instance gets no more ticks or
        // EventBus events after it leaves the window.
        EventBus.getDefault().unregister(this);
        timer.cancel();
        timerTask.cancel();
    }
}
