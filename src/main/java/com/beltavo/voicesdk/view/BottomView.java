/*
 * Room bottom bar that inflates its layout, loads remote icons with local fallbacks, and routes
 * taps to dialogs or room actions. Most click paths that affect the room first check
 * LoginManager's guest check. The view listens on VoiceEventBus for room-join and
 * up-seat-application events, which refresh the mute button, the application badge and the gift
 * button. The busRegistered flag is shared by construction and the attach and detach callbacks so
 * the view is registered at most once at a time. The mic toggle reads the user's seat from
 * VoiceRoomManage and sends a command, with a loading dialog that stays up until the callback.
 */
package com.beltavo.voicesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.beltavo.voicebase.callback.OnDataListener;
import com.beltavo.voicebase.callback.SendMessageDialogListener;
import com.beltavo.voicebase.config.ImageLoadEngine;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.core.RtmManager;
import com.beltavo.voicebase.dialog.LoadingDialog;
import com.beltavo.voicebase.dialog.SendVoiceMsgDialogFragment;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.helper.IconHelper;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.ChatMessage;
import com.beltavo.voicebase.model.MicListInfo;
import com.beltavo.voicebase.model.TextMessage;
import com.beltavo.voicebase.model.UpSeatState;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.model.VoiceUserInfo;
import com.beltavo.voicebase.network.GsonAdapter;
import com.beltavo.voicebase.utils.ClickUtil;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.dialog.AnimationListDialog;
import com.beltavo.voicesdk.dialog.ApplyUpSeatListDialog;
import com.beltavo.voicesdk.dialog.CallFriendsDialog;
import com.beltavo.voicesdk.dialog.GiftDialog;
import com.beltavo.voicesdk.dialog.MoreInteractionDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BottomView extends RelativeLayout implements View.OnClickListener {
    private Context mContext;
    private FrameLayout mVoiceState;
    private ImageView mVoiceMute, voiceInvite;
    private ImageView mMeme;
    private ImageView mGift;
    private ImageView mGame;
    private ImageView ivChat;
    private LinearLayout mChat;
    private ImageLoadEngine imageLoadEngine;

    public BottomView(Context context) {
        super(context);
        initView(context);
    }

    public BottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The context must be a FragmentActivity, because it is cast below and every dialog is
        // shown through its fragment manager; any other context throws ClassCastException here.
        mContext = context;
        // Registered on the event bus at construction and unregistered in onDetachedFromWindow,
        // then registered again in onAttachedToWindow.
        VoiceEventBus.register(this);
        busRegistered = true;
        imageLoadEngine = VoiceConfig.getInstance().getImageLoadEngine();
        fragmentActivity = (FragmentActivity) mContext;
        inflate(mContext, R.layout.view_bottomview_vs, this);
        mVoiceState = findViewById(R.id.voiceState);
        mVoiceMute = findViewById(R.id.voiceMute);
        ivChat = findViewById(R.id.vbv_iv_chat);
        voiceInvite = findViewById(R.id.voiceInvite);
        mChat = findViewById(R.id.chat);
        mMeme = findViewById(R.id.meme);
        mGame =  findViewById(R.id.game);
        mGift = findViewById(R.id.gift);
        // btOnLine, onLineCount and ivLinkMic must be found before updateOnLineUI runs at the end
        // of this method, or that call dereferences null views.
        btOnLine = findViewById(R.id.vbv_bt_on_line);
        onLineCount = findViewById(R.id.vbv_tv_on_line_count);
        ivLinkMic = findViewById(R.id.vbv_iv_link_mic);
        mChat.setOnClickListener(this);
        mMeme.setOnClickListener(this);
        mGame.setOnClickListener(this);
        mGift.setOnClickListener(this);
        mVoiceState.setOnClickListener(this);
        voiceInvite.setOnClickListener(this);
        btOnLine.setOnClickListener(this);

        ImageLoadEngine engine = VoiceConfig.getInstance().getImageLoadEngine();
        engine.load(getContext(), IconHelper.getIconUrlByKey("expression"), mMeme, R.mipmap.voice_live_biaoqing_normal_vs);//表情
        engine.load(getContext(), IconHelper.getIconUrlByKey("more"), mGame, R.mipmap.voice_live_gengduo_normal_vs);//更多
        engine.load(getContext(), IconHelper.getIconUrlByKey("gift"), mGift, R.mipmap.voice_live_liwu_normal_vs);//礼物
        engine.load(getContext(), IconHelper.getIconUrlByKey("toChatWith"), ivChat, R.mipmap.voice_live_comment_normal_vs);//输入框
        engine.load(getContext(), IconHelper.getIconUrlByKey("shengqinglianmai"), ivLinkMic, R.mipmap.voice_sdk_on_line_icon);
        updateOnLineUI();
    }

    /**
     * True while this view is registered on the bus; it stops onAttachedToWindow from registering
     * again right after the constructor already did.
     */
    private boolean busRegistered;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On the first attach the flag is already true, so nothing happens; after a detach it is
        // false, so the view re-registers and refreshes the badge to catch events missed while
        // detached.
        if (!busRegistered) {
            VoiceEventBus.register(this);
            busRegistered = true;
            updateOnLineUI();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        VoiceEventBus.unregister(this);
        busRegistered = false;
    }

    //上下麦
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent event) {
        // Runs on the main thread (ThreadMode.MAIN), so the visibility and text changes below are
        // made on the UI thread.
        int eventType = event.getEventType();
        if (eventType == MessageEvent.room_join_voice_room) {
            // The invite button is hidden in both branches; only the mute button depends on
            // whether the room's seat view is closed.
            if (VoiceRoomManage.getInstance().isCloseSeatView()) {
                voiceInvite.setVisibility(GONE);
                mVoiceMute.setVisibility(GONE);
            }else {
                voiceInvite.setVisibility(GONE);
                mVoiceMute.setVisibility(VISIBLE);
            }
            updateOnLineUI();
        }else if (eventType == MessageEvent.apply_up_seat_state) {
            // The shake is requested before the badge refresh; startOnLineAnimation decides by
            // itself whether to play.
            startOnLineAnimation();
            updateOnLineUI();
        }
    }

    private FragmentActivity fragmentActivity;
    private TextView onLineCount;
    private ImageView ivLinkMic;
    private View btOnLine;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.chat) {
            // When the guest check returns true the tap is dropped here and no dialog opens.
            if (LoginManager.getInstance().isGuestAndLogin(mContext)) {
                return;
            }
            showMsgDialog();
        } else if (id == R.id.meme) {
            if (LoginManager.getInstance().isGuestAndLogin(mContext)) {
                return;
            }
            new AnimationListDialog().show(fragmentActivity.getSupportFragmentManager(), BottomView.class.getName());
        } else if (id == R.id.game) {//获取更多互动信息
            // The more-interaction dialog opens without the guest check used by the other room
            // actions.
            new MoreInteractionDialog().show(fragmentActivity.getSupportFragmentManager(), BottomView.class.getName());
        } else if (id == R.id.gift) {
            // The gift dialog opens only when ClickUtil.hasExecute returns true, so a tap that it
            // rejects does nothing.
            if (ClickUtil.hasExecute()) {
                new GiftDialog().show(fragmentActivity.getSupportFragmentManager(), BottomView.class.getName());
            }
        } else if (id == R.id.voiceState) {
            //游客不能操作麦位
            if (LoginManager.getInstance().isGuestAndLogin(mContext)) {
                return;
            }
            voiceMute();
        } else if (id == R.id.voiceInvite) {
            //游客不能操作麦位
            if (LoginManager.getInstance().isGuestAndLogin(mContext)) {
                return;
            }
            // The fragment tag comes from RankingView's class name, not BottomView's.
            new CallFriendsDialog().show(fragmentActivity.getSupportFragmentManager(), RankingView.class.getName());
        } else if (id == R.id.vbv_bt_on_line) {
            if (LoginManager.getInstance().isGuestAndLogin(mContext)) {
                return;
            }
            ApplyUpSeatListDialog applyList = new ApplyUpSeatListDialog();
            applyList.show(((FragmentActivity) mContext).getSupportFragmentManager(),"upSeatList");
        }
    }


    /**
     * 用户是否开启麦克风
     */
    private void voiceMute() {
        // The result depends on three lookups: whether the user holds a seat, that seat's
        // micStatus, and for a banned mic the room role.
        String userId = LoginManager.getInstance().getVoiceUserInfo().getId();
        boolean seat = VoiceRoomManage.getInstance().isSeat(userId);
        if (seat) {
            MicListInfo.MicDataListBean seatByUserId = VoiceRoomManage.getInstance().getSeatByUserId(userId);
            if (seatByUserId != null) {
                int micStatus = seatByUserId.getMicStatus();
                // The seat position is reduced by one before it is sent; for example position 3 is
                // sent as 2.
                int isSeatIndex = VoiceRoomManage.getInstance().getPositionByUserId(userId) - 1;
                if (micStatus == 0) {
                    //没有被禁麦
                    if (seatByUserId.getId().equals(userId)) {
                        // Status 0 sends command 6, while status 1 below sends command 5, so the
                        // same button toggles between the two commands.
                        sendCmd(6, isSeatIndex, userId);
                    } else {
                        ToastUtils.toastS("用户已禁麦，无法开麦");
                    }
                } else if (micStatus == 1) {
                    //麦克风已开启，发送关麦命令
                    sendCmd(5, isSeatIndex, userId);
                } else {
                    //说明是被禁麦了
                    String role = VoiceRoomManage.getInstance().getRoomInfo().getRole();
                    // Any micStatus other than 0 or 1 lands here; HOMEOWNER and MANAGER still send
                    // command 6, and every other role only sees a toast.
                    if (role.equals("HOMEOWNER")) {
                        //如果是房主
                        sendCmd(6, isSeatIndex, userId);
                    } else if (role.equals("MANAGER")) {
                        //如果是管理员
                        sendCmd(6, isSeatIndex, userId);
                    } else {
                        //如果是普通用户
                        ToastUtils.toastS("你已经被管理员禁麦，无法开麦");
                    }
                }
            }
        } else {
            ToastUtils.toastS("你暂未上麦 ，无法开启麦克风");
        }
    }

    //发cmd
    private void sendCmd(int cmd, int position, String userId) {
        // The dialog is shown before the request and closed in both callbacks, so it stays on
        // screen until VoiceRoomManage answers.
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "sendCmd");
        VoiceRoomManage.getInstance().sendCmd(cmd, position, userId, new OnDataListener() {
            @Override
            public void onSuccess(Object o) {
                // Any exception from dismiss is swallowed, so a reply that arrives after the
                // dialog or screen is gone does not crash.
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(ApiHttpException error) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                }
            }
        });
    }

    public void updateMuteBtn() {
        // Without an image engine no icon can be loaded, so the button keeps whatever it showed
        // before.
        if (imageLoadEngine == null) {
            return;
        }
        boolean state = VoiceRoomManage.getInstance().isSeat(LoginManager.getInstance().getVoiceUserInfo().getId());
        if (state) {
            MicListInfo.MicDataListBean seatByUserId = VoiceRoomManage.getInstance().getSeatByUserId(LoginManager.getInstance().getVoiceUserInfo().getId());
            if (seatByUserId != null) {
                int seatState = seatByUserId.getMicStatus();
                // Status 0 and 2 both show the static muted icon; any other status shows the
                // animated open-mic image, with the local resource as placeholder.
                if (seatState == 0 || seatState == 2) {
                    imageLoadEngine.load(mContext, IconHelper.getIconUrlByKey("muteWithMicrophone"), mVoiceMute, R.mipmap.voice_live_mute_yuyin_normal);
                } else {
                    imageLoadEngine.loadGifPlaceholder(mContext, IconHelper.getIconUrlByKey("openWheat"), mVoiceMute, R.mipmap.voice_live_yuyin_normal_vs);
                }
            }
        } else {
            // A user who is not seated always sees the muted icon.
            imageLoadEngine.load(mContext, IconHelper.getIconUrlByKey("muteWithMicrophone"), mVoiceMute, R.mipmap.voice_live_mute_yuyin_normal);
        }
    }

    public void setMemeVisibility() {
        // The meme button is shown only to a user who currently holds a seat, because the same
        // isSeat check drives both branches.
        boolean isOnSeat = VoiceRoomManage.getInstance().isSeat(LoginManager.getInstance().getVoiceUserInfo().getId());
        if (isOnSeat) {
            mMeme.setVisibility(VISIBLE);
        } else {
            mMeme.setVisibility(GONE);
        }
    }

    /**
     * 显示消息Dialog
     */
    private void showMsgDialog() {
        SendVoiceMsgDialogFragment sendMsgDialog = new SendVoiceMsgDialogFragment();
        sendMsgDialog.show(fragmentActivity.getSupportFragmentManager(), sendMsgDialog.getClass().getName());
        // The callback is attached after show(); each message the dialog submits goes straight to
        // sendText.
        sendMsgDialog.setSendMsgDialogCallBack(new SendMessageDialogListener() {
            @Override
            public void sendMsg(String msg) {
                sendText(msg);
            }
        });
    }

    private void sendText(String text) {
        ChatMessage chatMessage = new ChatMessage();
        TextMessage textMessage = new TextMessage();
        textMessage.setText(text);
        VoiceUserInfo voiceUserInfo = LoginManager.getInstance().getVoiceUserInfo();
        // The role is written onto the object returned by LoginManager before it is attached, so
        // the message carries the user's current role in this room.
        voiceUserInfo.setRole(VoiceRoomManage.getInstance().getRoomInfo().getRole());
        textMessage.setUserInfo(voiceUserInfo);
        // Both the inner TextMessage and the outer ChatMessage carry type 100.
        textMessage.setMessageType(100);
        chatMessage.setContent(textMessage);
        chatMessage.setMessageType(100);
        // The local post adds the message to this device's list right away, because the RTM send
        // below passes a null callback and the code never waits for delivery.
        VoiceEventBus.post(new MessageEvent(MessageEvent.room_add_message_to_list, textMessage));
        //通过rtm发送消息
        RtmManager.getInstance().sendMessage(GsonAdapter.getGson().toJson(chatMessage), null);
    }

    //更新申请上麦的UI
    private void updateOnLineUI() {
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        boolean houseOwner = VoiceRoomManage.getInstance().isHouseOwner();
        // The apply-to-mic button appears only for the house owner and only in rooms of type 2; a
        // missing roomInfo hides it.
        boolean needShowOnLine = roomInfo != null && roomInfo.getType() == 2;
        btOnLine.setVisibility(houseOwner && needShowOnLine ? VISIBLE : GONE);
        UpSeatState upSeatState = VoiceRoomManage.getInstance().getUpSeatState();
        // A missing UpSeatState counts as 0. For example, 0 hides the badge, 42 shows "42", and
        // 150 shows "99+".
        int count = upSeatState == null ? 0 : upSeatState.getCount();
        onLineCount.setVisibility(count > 0 ? VISIBLE : GONE);
        onLineCount.setText(count > 99 ? "99+" : String.valueOf(count));
        // The gift button is hidden only when roomInfo exists and reports live; a null roomInfo
        // leaves it visible.
        if (null!=roomInfo && roomInfo.isLive()){
            mGift.setVisibility(GONE);
        }else{
            mGift.setVisibility(VISIBLE);
        }
    }

    /**
     * Set when a shake starts and cleared in onAnimationEnd, so repeated events during the
     * one-second shake do not stack animations.
     */
    private boolean animationRunning;

    //播放上麦动画
    private void startOnLineAnimation() {
        UpSeatState upSeatState = VoiceRoomManage.getInstance().getUpSeatState();
        // A null state does not block the shake; only a non-null state whose type is not 28 skips
        // it.
        if (upSeatState != null) {
            int type = upSeatState.getType();
            if (type != 28) return;
        }
        if (animationRunning) return;
        // The button rotates by up to 20 degrees around its centre; CycleInterpolator(4) swings it
        // back and forth four times within 1000 ms, about 250 ms per swing, and it ends at rest.
        RotateAnimation animation = new RotateAnimation(0,20, Animation.RELATIVE_TO_SELF,.5f,Animation.RELATIVE_TO_SELF,.5f);
        animation.setInterpolator(new CycleInterpolator(4));
        animation.setDuration(1000);
        animationRunning = true;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationRunning = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.start();
        btOnLine.startAnimation(animation);
    }
}
