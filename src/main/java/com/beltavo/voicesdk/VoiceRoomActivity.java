/*
 * Runs the voice room screen: the top bar with room info, a four-column seat grid, a scrolling
 * notification strip and a chat fragment. initData reads the "type" extra to join a room, call
 * initAgora or resume, then starts a foreground service and draws the state held by
 * VoiceRoomManage. Event bus messages, handled on the main thread, refresh the UI, run seat
 * animations, add notifications and close the screen. RTC volume callbacks mark the seats of users
 * who are speaking. Back press minimizes instead of leaving, and onDestroy drops the event bus
 * registration and the RTC listener.
 */
package com.beltavo.voicesdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.core.RtcManager;
import com.beltavo.voicebase.core.SimpleRtcEventListener;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.manage.FamilyTaskManager;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceCountDownTaskManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.AnimationResp;
import com.beltavo.voicebase.model.AnswerNotification;
import com.beltavo.voicebase.model.JoinRoomEffects;
import com.beltavo.voicebase.model.MicListInfo;
import com.beltavo.voicebase.model.RoomExtra;
import com.beltavo.voicebase.model.TwistedEggMachine;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.model.message.REROpenContent;
import com.beltavo.voicebase.model.message.RERWinContent;
import com.beltavo.voicebase.widget.scrollnotification.ScrollNotificationView;
import com.beltavo.voicesdk.adapter.AnswerScrollAdapter;
import com.beltavo.voicesdk.redenveloprain.RedEnvelopeRainActivity;
import com.beltavo.voicebase.service.ForegroundService;
import com.beltavo.voicebase.utils.BarUtils;
import com.beltavo.voicesdk.adapter.SeatGridAdapter;
import com.beltavo.voicesdk.dialog.HeadClickDialog;
import com.beltavo.voicesdk.dialog.VoiceConnectDialog;
import com.beltavo.voicesdk.fragment.VoiceRoomChatFragment;
import com.beltavo.voicesdk.view.TopView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音房（一起聊）：顶部房间信息、麦位、聊天区（VoiceRoomChatFragment）。
 * extra "type"：1 创建后进入，2 加入（"roomId"，可带 "roomExtra"），3 从最小化恢复。
 */
public class VoiceRoomActivity extends BaseActivity {

    /** 说话音量超过这个值时麦位显示波纹 */
    private static final int SPEAK_VOLUME = 10;

    private ImageView bgView;
    private TopView topView;
    private RecyclerView seatRecyclerView;
    private SeatGridAdapter seatAdapter;
    private ScrollNotificationView notificationView;
    /**
     * Holds the "type" extra, with 3 used when the extra is missing.
     */
    private int type;

    @Override
    protected void init() {
        super.init();
        BarUtils.setStatusBarLightMode(this, false);
        // Pairs with the unregister in onDestroy, so room events reach this screen only while it
        // exists.
        VoiceEventBus.register(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_voice_room_vs;
    }

    @Override
    protected void initViews(View view) {
        bgView = findViewById(R.id.vr_iv_bg);
        topView = findViewById(R.id.vr_top_view);
        seatRecyclerView = findViewById(R.id.vr_seat_rlv);
        seatRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        seatAdapter = new SeatGridAdapter(new ArrayList<>());
        seatRecyclerView.setAdapter(seatAdapter);
        notificationView = findViewById(R.id.vr_scroll_notification);
        notificationView.setAdapter(new AnswerScrollAdapter());
        // After recreation the fragment manager has already restored the chat fragment, so a new
        // one is added only when the container is empty, which avoids a duplicate.
        if (getSupportFragmentManager().findFragmentById(R.id.vr_chat_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.vr_chat_container, new VoiceRoomChatFragment())
                    .commit();
        }
    }

    @Override
    protected void initData() {
        // A missing type counts as 3, so neither the join step nor the initAgora step runs.
        type = getIntent().getIntExtra("type", 3);
        // Clears the minimized flag that minimize() set, since the room is now showing again.
        VoiceRoomManage.getInstance().setMinWindow(false);
        if (type == 2) {
            String roomId = getIntent().getStringExtra("roomId");
            RoomExtra extra = (RoomExtra) getIntent().getSerializableExtra("roomExtra");
            // The password from "roomExtra" is passed only when that extra is present, and null is
            // passed otherwise.
            VoiceRoomManage.getInstance().joinRoom(roomId, extra == null ? null : extra.getPwd(), false);
        } else if (type == 1) {
            VoiceRoomManage.getInstance().initAgora();
        }
        // Runs on every initData, including a rerun through onNewIntent.
        ForegroundService.startService(this);
        updateRoomUI();
        // For a join (type 2), UI refresh and room tasks happen in the room_join_voice_room
        // handler instead, so they don't start twice.
        if (type != 2) {
            startRoomTasks();
        }
    }

    @Override
    protected void initListener() {
        seatAdapter.setOnItemClickListener((adapter, view, position) -> onSeatClick(position));
        // Sets the listener on the shared RtcManager singleton, replacing any earlier one.
        // onDestroy clears it.
        RtcManager.getInstance().setRtcEventListener(new SimpleRtcEventListener() {
            @Override
            public void onAudioVolumeIndication(int uid, int volume) {
                // Volumes under the threshold are ignored. A volume of 9 does nothing, while 10
                // marks the seat.
                if (volume < SPEAK_VOLUME) return;
                // The RTC callback may not run on the main thread, so the adapter work is posted
                // to the UI thread.
                runOnUiThread(() -> showSpeaking(uid));
            }
        });
    }

    private void onSeatClick(int position) {
        // Stops when isGuestAndLogin returns true.
        if (LoginManager.getInstance().isGuestAndLogin(this)) return;
        MicListInfo.MicDataListBean seat = seatAdapter.getItem(position);
        if (seat == null) return;
        String myId = LoginManager.getInstance().getVoiceUserInfo().getId();
        // Status 1 with a user id opens HeadClickDialog for that user. Status 0 does nothing, and
        // any other status goes to the take-seat path.
        if (seat.getMicLocationStatus() == 1 && seat.getId() != null) {
            new HeadClickDialog(seat.getId()).show(this, HeadClickDialog.class.getName());
        } else if (seat.getMicLocationStatus() != 0) {
            VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
            // When mic access is 3 and the user isn't the owner, a request dialog appears instead
            // of taking the seat.
            if (roomInfo != null && roomInfo.getMicAccess() == 3 && !VoiceRoomManage.getInstance().isHouseOwner()) {
                // 需要申请上麦
                new VoiceConnectDialog().show(this, VoiceConnectDialog.class.getName());
            } else if (!VoiceRoomManage.getInstance().isSeat(myId)) {
                // Sends command 3 with this seat's position and the user's own id, but only if the
                // user isn't already on a seat.
                VoiceRoomManage.getInstance().sendCmd(3, position, myId);
            }
        }
    }

    private void showSpeaking(int uid) {
        List<MicListInfo.MicDataListBean> data = seatAdapter.getData();
        // A uid of 0 maps to the logged-in user's id. Other uids are compared as decimal strings,
        // so 1234 matches the seat id "1234".
        String userId = uid == 0 && LoginManager.getInstance().getVoiceUserInfo() != null
                ? LoginManager.getInstance().getVoiceUserInfo().getId() : String.valueOf(uid);
        for (int i = 0; i < data.size(); i++) {
            if (userId.equals(data.get(i).getId())) {
                // Every seat with a matching id gets a partial update with the payload "speak"
                // instead of a full rebind.
                seatAdapter.notifyItemChanged(i, "speak");
            }
        }
    }

    private void updateRoomUI() {
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        // Nothing is drawn while the room info is null, and that includes the seats.
        if (roomInfo == null) return;
        topView.setRoomName(roomInfo.getTitle());
        topView.setPersonCount(roomInfo.getEnterNum());
        VoiceConfig.getInstance().getImageLoadEngine().load(this, roomInfo.getBackGroundImgUrl(), bgView, R.mipmap.voice_sdk_room_bg_def);
        updateSeats();
    }

    private void updateSeats() {
        List<MicListInfo.MicDataListBean> micList = VoiceRoomManage.getInstance().getMicList();
        // Copies the manager's list so the adapter never holds the same instance. A null list
        // becomes an empty grid.
        seatAdapter.setNewData(micList == null ? new ArrayList<>() : new ArrayList<>(micList));
    }

    /** 进房后开始扭蛋机计时任务；家族成员开始家族任务 */
    private void startRoomTasks() {
        // The voice task always starts. Family tasks start only when the room info carries member
        // info, and they use its family id.
        VoiceCountDownTaskManager.getInstance().startVoiceTask();
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        if (roomInfo != null && roomInfo.getMemberInfoResp() != null) {
            FamilyTaskManager.getInstance().getFamilyTaskList(roomInfo.getMemberInfoResp().getFamilyId());
        }
    }

    private void showSeatAnimation(AnimationResp resp, String userId) {
        List<MicListInfo.MicDataListBean> data = seatAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            // A null userId matches no seat. Each matching seat stores the animation on its bean
            // and gets a full item refresh.
            if (userId != null && userId.equals(data.get(i).getId())) {
                data.get(i).setSeatAnimationContent(resp);
                seatAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * The content goes into the field that matches its runtime class. Null content, as the
     * red-envelope-open case passes with type 3, sets only the type and the user name.
     */
    private void addNotification(int type, String userName, Object content) {
        AnswerNotification notification = new AnswerNotification();
        notification.setType(type);
        notification.setUserName(userName);
        if (content instanceof RERWinContent) notification.setRerWinContent((RERWinContent) content);
        if (content instanceof TwistedEggMachine) notification.setTwistedEggMachine((TwistedEggMachine) content);
        if (content instanceof JoinRoomEffects) notification.setJoinRoomEffects((JoinRoomEffects) content);
        notificationView.addNotification(notification);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Each case that carries data checks the payload type before casting, so a payload of
        // another type is skipped.
        switch (event.getEventType()) {
            case MessageEvent.room_join_voice_room://加入房间成功
                updateRoomUI();
                startRoomTasks();
                break;
            case MessageEvent.START_MIC_TASK_COUNTDOWN_FINISH://上麦后开始上麦任务
                VoiceCountDownTaskManager.getInstance().startMicTask();
                break;
            case MessageEvent.FAMILY_SING://家族签到
                FamilyTaskManager.getInstance().finishTask(FamilyTaskManager.getInstance().getSignTaskId());
                break;
            case MessageEvent.send_seat_animation://麦位动画
                if (event.getData() instanceof AnimationResp) {
                    AnimationResp resp = (AnimationResp) event.getData();
                    showSeatAnimation(resp, resp.getUserId());
                }
                break;
            case MessageEvent.RED_ENVELOPE_RAIN_OPEN://红包雨开始
                if (event.getData() instanceof REROpenContent) {
                    REROpenContent content = (REROpenContent) event.getData();
                    addNotification(3, content.getUserName(), null);
                    // The notification is added first, then the red envelope rain screen opens for
                    // this red id.
                    RedEnvelopeRainActivity.start(this, content.getRedId());
                }
                break;
            case MessageEvent.RED_ENVELOPE_RAIN_WIN:
                if (event.getData() instanceof RERWinContent) {
                    RERWinContent content = (RERWinContent) event.getData();
                    addNotification(4, content.getUserName(), content);
                }
                break;
            case MessageEvent.TWISTED_EGG_MACHINE_WIN:
                if (event.getData() instanceof TwistedEggMachine) {
                    TwistedEggMachine content = (TwistedEggMachine) event.getData();
                    addNotification(5, content.getUserName(), content);
                }
                break;
            case MessageEvent.FAMILY_MEMBER_JOIN_ROOM_EFFECTS:
                if (event.getData() instanceof JoinRoomEffects) {
                    JoinRoomEffects content = (JoinRoomEffects) event.getData();
                    addNotification(6, content.getUserName(), content);
                }
                break;
            case MessageEvent.open_winning_answer:
                if (event.getData() instanceof AnswerNotification) {
                    // The payload is already an AnswerNotification, so it goes to the strip
                    // unchanged.
                    notificationView.addNotification(event.getData());
                }
                break;
            case MessageEvent.room_bg://房间背景
            case MessageEvent.room_setting_room_name:
                // A background change or a name change reruns the whole room UI refresh, and that
                // refresh also rebuilds the seats.
                updateRoomUI();
                break;
            case MessageEvent.seat_list://麦位列表
                updateSeats();
                break;
            case MessageEvent.room_people_num:
                if (event.getData() instanceof Integer) {
                    topView.setPersonCount((Integer) event.getData());
                }
                break;
            case MessageEvent.room_minimized_window://最小化
            case MessageEvent.room_close_voice_room://房间已关闭
                // Closes only this screen. When minimize() posts room_minimized_window, it has
                // already set the min-window flag, and this same handler receives that event.
                finish();
                break;
            case MessageEvent.homeowner_down_seat:
                // 加入失败时房间信息为空
                if (VoiceRoomManage.getInstance().getRoomInfo() == null) {
                    finish();
                }
                break;
        }
    }

    /** 最小化：房间在后台继续 */
    public void minimize() {
        // The flag is set before the event is posted, so every handler, including this screen's
        // own finish, sees the room as minimized.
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
        // setIntent makes initData read the new extras, and initData then reruns the join,
        // initAgora or resume logic for the new type.
        setIntent(intent);
        initData();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the screen directly. It closes through the room_minimized_window
        // event that minimize posts.
        minimize();
    }

    @Override
    protected void onDestroy() {
        VoiceEventBus.unregister(this);
        // Clears the shared listener so volume callbacks stop reaching this destroyed screen.
        RtcManager.getInstance().setRtcEventListener(null);
        super.onDestroy();
    }
}
