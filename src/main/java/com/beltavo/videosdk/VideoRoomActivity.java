/*
 * Plays the room's current media in a VideoView above a horizontal seat strip and a two-page pager
 * of chat and details. Room and media state are held by the VoiceRoomManage and VideoRoomManager
 * singletons. The activity reads them in initData and updateRoomUI and reacts to MessageEvents
 * from VoiceEventBus, which it registers in init and unregisters in onDestroy. Playback changes
 * arrive as video_update_state events, which are stored as the current resource and passed to
 * play. Both minimizing and closing the room end this activity through events rather than a direct
 * finish.
 */
package com.beltavo.videosdk;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.videosdk.adapter.VideoSeatGridAdapter;
import com.beltavo.videosdk.fragment.VideoChatFragment;
import com.beltavo.videosdk.fragment.VideoRoomDetailsFragment;
import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VideoRoomManager;
import com.beltavo.voicebase.manage.VoiceCountDownTaskManager;
import com.beltavo.voicebase.model.AnimationResp;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.MediaResourceInfo;
import com.beltavo.voicebase.model.MicListInfo;
import com.beltavo.voicebase.model.RoomExtra;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.service.ForegroundService;
import com.beltavo.voicebase.utils.BarUtils;
import com.beltavo.voicebase.utils.ColorUtil;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.anim.GiftAnimationManager;
import com.beltavo.voicesdk.dialog.HeadClickDialog;
import com.beltavo.voicesdk.dialog.VoiceRoomMoreDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频房（一起看 roomType 1 / 一起听 roomType 2）：上方播放当前视频，下方麦位、聊天和房间详情。
 * extra "type"：1 创建后进入，2 加入（"roomId"，可带 "roomExtra"），3 从最小化恢复。
 */
public class VideoRoomActivity extends BaseActivity {

    private VideoView videoView;
    private TextView titleView;
    private RecyclerView seatRecyclerView;
    private VideoSeatGridAdapter seatAdapter;
    private TextView chatTab;
    private TextView detailsTab;
    private ViewPager viewPager;
    private ViewGroup giftContainer;
    /**
     * This holds the player handed over by onPrepared. It is null until the first video is
     * prepared, so applyVolume does nothing before then.
     */
    private MediaPlayer mediaPlayer;
    /**
     * This is the URL currently loaded into videoView. play compares against it, so an event
     * repeating the same URL only pauses or resumes, without reloading or seeking.
     */
    private String playingUrl;

    @Override
    protected void init() {
        super.init();
        BarUtils.setStatusBarLightMode(this, false);
        VoiceEventBus.register(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_video_room_vs;
    }

    @Override
    protected void initViews(View view) {
        videoView = findViewById(R.id.vvr_video_view);
        titleView = findViewById(R.id.vvr_tv_title);
        seatRecyclerView = findViewById(R.id.vvr_seat_rlv);
        chatTab = findViewById(R.id.vvr_tab_chat);
        detailsTab = findViewById(R.id.vvr_tab_details);
        viewPager = findViewById(R.id.vvr_view_pager);
        giftContainer = findViewById(R.id.vvr_gift_container);
        seatRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        seatAdapter = new VideoSeatGridAdapter(new ArrayList<>(), false);
        seatRecyclerView.setAdapter(seatAdapter);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED. The
        // other page stops at STARTED, so its onResume runs only once it becomes the current page.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Page 0 is chat and page 1 is details, and the tab click listeners and updateTab
                // use the same indices.
                return position == 0 ? new VideoChatFragment() : new VideoRoomDetailsFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // The page-change listener fires only on changes, so the initial tab colors for page 0 are
        // set here.
        updateTab(0);
        GiftAnimationManager.attach(giftContainer);
    }

    @Override
    protected void initData() {
        // A missing type defaults to 3, the last branch, which only replays the stored current
        // resource.
        int type = getIntent().getIntExtra("type", 3);
        VoiceRoomManage.getInstance().setMinWindow(false);
        if (type == 2) {
            String roomId = getIntent().getStringExtra("roomId");
            RoomExtra extra = (RoomExtra) getIntent().getSerializableExtra("roomExtra");
            // The password comes from the optional RoomExtra, and without one joinRoom receives
            // null.
            VoiceRoomManage.getInstance().joinRoom(roomId, extra == null ? null : extra.getPwd(), false);
        } else if (type == 1) {
            VoiceRoomManage.getInstance().initAgora();
            MediaResourceInfo info = VideoRoomManager.getInstance().getCurrentResourceInfo();
            // Only the house owner opens the stored resource, starting from its saved play time.
            // Other members just start Agora.
            if (info != null && VoiceRoomManage.getInstance().isHouseOwner()) {
                VideoRoomManager.getInstance().openVideo(info, info.getPlayTime(), null);
            }
        } else {
            play(VideoRoomManager.getInstance().getCurrentResourceInfo());
        }
        ForegroundService.startService(this);
        // This fills the title and seats from the managers now. Later changes arrive through the
        // seat_list, room_setting_room_name and room_join_voice_room events.
        updateRoomUI();
    }

    @Override
    protected void initListener() {
        // The back button, like onBackPressed, minimizes instead of finishing. The activity closes
        // when the room_minimized_window event comes back to onMessageEvent.
        findViewById(R.id.vvr_bt_back).setOnClickListener(v -> minimize());
        findViewById(R.id.vvr_bt_more).setOnClickListener(v -> new VoiceRoomMoreDialog(this).show());
        chatTab.setOnClickListener(v -> viewPager.setCurrentItem(0));
        detailsTab.setOnClickListener(v -> viewPager.setCurrentItem(1));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTab(position);
            }
        });
        // Guests are sent to login first. A seat with status 1 and a user id opens HeadClickDialog
        // for that user. Any other non-zero status sends command 3 for this position, but only if
        // the current user is not already seated. Status 0 does nothing.
        seatAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (LoginManager.getInstance().isGuestAndLogin(this)) return;
            MicListInfo.MicDataListBean seat = seatAdapter.getItem(position);
            if (seat == null) return;
            String myId = LoginManager.getInstance().getVoiceUserInfo().getId();
            if (seat.getMicLocationStatus() == 1 && seat.getId() != null) {
                new HeadClickDialog(seat.getId()).show(this, HeadClickDialog.class.getName());
            } else if (seat.getMicLocationStatus() != 0 && !VoiceRoomManage.getInstance().isSeat(myId)) {
                VoiceRoomManage.getInstance().sendCmd(3, position, myId);
            }
        });
        // The player is captured so that later video_update_state_ui_playing events can reapply
        // the volume, and the current volume is applied as soon as it is prepared.
        videoView.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            applyVolume();
        });
        videoView.setOnCompletionListener(mp -> playNext());
        // Returning true marks every error as handled, so VideoView shows no error dialog of its
        // own.
        videoView.setOnErrorListener((mp, what, extra) -> true);
    }

    private void updateTab(int position) {
        chatTab.setTextColor(ColorUtil.getColor(position == 0 ? R.color.voice_sdk_main_color : R.color.voice_sdk_gray_99));
        detailsTab.setTextColor(ColorUtil.getColor(position == 1 ? R.color.voice_sdk_main_color : R.color.voice_sdk_gray_99));
    }

    private void updateRoomUI() {
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        if (roomInfo == null) return;
        titleView.setText(roomInfo.getTitle());
        List<MicListInfo.MicDataListBean> micList = VoiceRoomManage.getInstance().getMicList();
        // A copy is passed so the adapter's list is separate from the manager's. The elements are
        // shared, so seat animation edits change the same beans. A null mic list gives an empty
        // strip.
        seatAdapter.setNewData(micList == null ? new ArrayList<>() : new ArrayList<>(micList));
    }

    /** 播放（playStatus 2 为暂停） */
    private void play(MediaResourceInfo info) {
        // A null info or an empty URL leaves the current playback untouched.
        if (info == null || TextUtils.isEmpty(info.getUrl())) return;
        if (!info.getUrl().equals(playingUrl)) {
            playingUrl = info.getUrl();
            videoView.setVideoPath(info.getUrl());
            if (info.getPlayTime() > 0) {
                // playTime is scaled by 1000 into the milliseconds that seekTo expects, so 12
                // becomes 12000. The seek happens only when the URL changes and playTime is
                // positive.
                videoView.seekTo((int) (info.getPlayTime() * 1000));
            }
        }
        // Status 2 pauses, and every other status starts or resumes.
        if (info.getPlayStatus() == 2) {
            videoView.pause();
        } else {
            videoView.start();
        }
    }

    /** 房主播放完自动播下一个 */
    private void playNext() {
        // Only the house owner advances the list; for other members, completion does nothing here.
        if (!VoiceRoomManage.getInstance().isHouseOwner()) return;
        List<MediaResourceInfo> list = VideoRoomManager.getInstance().getVideoList();
        if (ListUtils.isEmpty(list)) return;
        int index = ListUtils.getPosition(list, VideoRoomManager.getInstance().getCurrentResourceInfo());
        // This wraps to the first item when the current one is last or its index is below 0. With
        // 3 items, index 2 or -1 gives 0, and index 0 gives 1.
        MediaResourceInfo next = list.get(index < 0 || index >= list.size() - 1 ? 0 : index + 1);
        // The next item always starts from time 0, not from a saved play time.
        VideoRoomManager.getInstance().openVideo(next, 0, null);
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            float volume = VideoRoomManager.getInstance().getVolume();
            try {
                // MediaPlayer.setVolume throws IllegalStateException in states that do not accept
                // it. The exception is swallowed and the volume is left as it was.
                mediaPlayer.setVolume(volume, volume);
            } catch (IllegalStateException ignored) {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getEventType()) {
            case MessageEvent.video_update_state:
                if (event.getData() instanceof MediaResourceInfo) {
                    MediaResourceInfo info = (MediaResourceInfo) event.getData();
                    // The resource is stored before playing, so a later restore through initData
                    // type 3 replays the latest state.
                    VideoRoomManager.getInstance().setCurrentResourceInfo(info);
                    play(info);
                }
                break;
            case MessageEvent.video_update_state_ui_playing:
                applyVolume();
                break;
            case MessageEvent.START_MIC_TASK_COUNTDOWN_FINISH://上麦后开始上麦任务
                VoiceCountDownTaskManager.getInstance().startMicTask();
                break;
            case MessageEvent.send_seat_animation://麦位动画
                if (event.getData() instanceof AnimationResp) {
                    AnimationResp resp = (AnimationResp) event.getData();
                    List<MicListInfo.MicDataListBean> data = seatAdapter.getData();
                    // Every seat whose id equals the sender's id gets the animation and is redrawn
                    // on its own. A null sender id matches no seat.
                    for (int i = 0; i < data.size(); i++) {
                        if (resp.getUserId() != null && resp.getUserId().equals(data.get(i).getId())) {
                            data.get(i).setSeatAnimationContent(resp);
                            seatAdapter.notifyItemChanged(i);
                        }
                    }
                }
                break;
            case MessageEvent.room_join_voice_room:
                VoiceCountDownTaskManager.getInstance().startVoiceTask();
                updateRoomUI();
                break;
            case MessageEvent.seat_list:
            case MessageEvent.room_setting_room_name:
                updateRoomUI();
                break;
            case MessageEvent.room_minimized_window:
            case MessageEvent.room_close_voice_room:
                // minimize posts room_minimized_window, so this case is how both minimizing and
                // closing the room end this screen.
                finish();
                break;
            case MessageEvent.homeowner_down_seat:
                // The screen ends only when the room info is already gone; otherwise it stays
                // open.
                if (VoiceRoomManage.getInstance().getRoomInfo() == null) {
                    finish();
                }
                break;
        }
    }

    /** 最小化：房间在后台继续 */
    public void minimize() {
        // The flag is set before posting, so subscribers handling room_minimized_window already
        // see the room as minimized.
        VoiceRoomManage.getInstance().setMinWindow(true);
        VoiceEventBus.post(new MessageEvent(MessageEvent.room_minimized_window));
    }

    /** 退出房间 */
    public void exitRoom() {
        VoiceRoomManage.getInstance().exitVoiceRoom(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that initData reads the new extras instead of the ones this
        // activity was started with.
        setIntent(intent);
        initData();
    }

    @Override
    public void onBackPressed() {
        minimize();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events from reaching the activity while its views and player
        // are being torn down.
        VoiceEventBus.unregister(this);
        GiftAnimationManager.detach();
        // stopPlayback stops the VideoView and releases its player.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
