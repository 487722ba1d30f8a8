/*
 * Shows a user's profile card as a bottom dialog, but only after that user's room profile has been
 * fetched from the server. show(FragmentManager) starts the fetch behind a loading dialog; on
 * success the profile is stored in userInfo and in the arguments, and only then is the base show
 * called, so initView can fill the card from it. initUI then picks one of six layout cases from
 * whether the user is seated, whether he is the viewer, and the roles of both. Clicks send seat
 * commands through VoiceRoomManage, open follow-up dialogs, toggle following, or post a chat
 * message.
 */
package com.beltavo.voicesdk.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.callback.OnDataListener;
import com.beltavo.voicebase.callback.SendMessageDialogListener;
import com.beltavo.voicebase.config.ImageLoadEngine;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.core.RtmManager;
import com.beltavo.voicebase.dialog.DefHintDialog;
import com.beltavo.voicebase.dialog.LoadingDialog;
import com.beltavo.voicebase.dialog.SendVoiceMsgDialogFragment;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.helper.ConfigHelper;
import com.beltavo.voicebase.helper.IconHelper;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.ChatMessage;
import com.beltavo.voicebase.model.MicListInfo;
import com.beltavo.voicebase.model.NetResponse;
import com.beltavo.voicebase.model.TextMessage;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.model.VoiceUserInfo;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.HeadPendantView;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.view.FamilyLevelView;
import com.google.gson.Gson;

import rx.Subscription;

/**
 * userId, position, seatInfo and userInfo are filled in the constructor or in init and the fetch.
 * The layout code and the click handlers share them.
 */
public class HeadClickDialog extends BaseDialogFragment implements View.OnClickListener {
    public static final int type_6 = 6;
    private FragmentActivity fragmentActivity;
    private String userId;
    private VoiceUserInfo userInfo;
    /**
     * This is the seat index handed to sendCmd. It is one less than the value getPositionByUserId
     * returns.
     */
    private int position;
    /**
     * The user's seat record. It is checked for null in initListener and in the closeMic click
     * before it is read.
     */
    private MicListInfo.MicDataListBean seatInfo;
    private TextView roomOutUser;
    private ImageView roomMoreSetting;
    private TextView roomUserName;
    private ImageView userLevel;
    private TextView userIntroduction;
    private TextView userAttention;
    private TextView sendGift;
    private TextView atUser;
    private TextView downMic;
    private TextView closeMic;
    private LinearLayout bottomLinearLayout, linearLayout_gift;
    private View line;

    /**
     * These are the layout cases that initUI passes to showUI. Cases 1 and 2 are a user the viewer
     * may manage, on or off a seat. Cases 3 and 4 are the viewer himself, off or on a seat. Cases
     * 5 and 6 (type_6 is declared above) are a user he may not manage, on or off a seat.
     */
    private static final int type_1 = 1;
    private static final int type_2 = 2;
    private static final int type_3 = 3;
    private static final int type_4 = 4;
    private FamilyLevelView familyIcon;
    /**
     * The follow request in flight. It is cancelled before a new one starts and in onDestroyView.
     */
    private Subscription subscribe;
    private HeadPendantView userHead;
    private ImageView userStatus;
    /**
     * Read from VoiceConfig when the dialog is built. initView checks it for null before loading
     * images.
     */
    private ImageLoadEngine imageLoadEngine;
    private static final int type_5 = 5;

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_head_click_vs;
    }

    @Override
    protected int getStyleId() {
        return R.style.voice_dialog_bottom_style;
    }

    /**
     * The system uses this no-argument constructor when it re-creates the fragment, so it has to
     * stay public and empty of arguments.
     */
    public HeadClickDialog() {
        imageLoadEngine = VoiceConfig.getInstance().getImageLoadEngine();
    }

    /**
     * userId is kept in the arguments too (and the loaded profile, in getUserById), so a dialog
     * re-created by the system (rotation, process restore) reads them back in init.
     */
    public HeadClickDialog(String userId) {
        this();
        this.userId = userId;
        // For example, if the room returns 3 for this user, position becomes 2.
        position = VoiceRoomManage.getInstance().getPositionByUserId(userId) - 1;
        seatInfo = VoiceRoomManage.getInstance().getSeatByUserId(userId);
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        setArguments(bundle);
    }

    @Override
    protected void init() {
        super.init();
        // Re-created by the system: the user and his profile come from the arguments, his seat
        // from the room, as the constructor reads it.
        if (userId == null) {
            // The constructor's fields are lost on re-creation. Here the same values are rebuilt,
            // with userInfo taken from what getUserById saved.
            userId = getArguments().getString("userId");
            position = VoiceRoomManage.getInstance().getPositionByUserId(userId) - 1;
            seatInfo = VoiceRoomManage.getInstance().getSeatByUserId(userId);
            userInfo = (VoiceUserInfo) getArguments().getSerializable("userInfo");
        }
    }

    @Override
    protected void initView(View view) {
        roomOutUser = view.findViewById(R.id.roomOutUser);
        roomMoreSetting = view.findViewById(R.id.roomMoreSetting);
        roomUserName = view.findViewById(R.id.roomUserName);
        userLevel = view.findViewById(R.id.userLevel);
        userIntroduction = view.findViewById(R.id.userIntroduction);
        userAttention = view.findViewById(R.id.userAttention);
        sendGift = view.findViewById(R.id.sendGift);
        atUser = view.findViewById(R.id.atUser);
        downMic = view.findViewById(R.id.downMic);
        closeMic = view.findViewById(R.id.closeMic);
        bottomLinearLayout = view.findViewById(R.id.bottomLinearLayout);
        linearLayout_gift = view.findViewById(R.id.linearLayout_gift);
        line = view.findViewById(R.id.line);
        userHead = view.findViewById(R.id.userHead);
        userStatus = view.findViewById(R.id.userStatus);
        familyIcon = view.findViewById(R.id.familyIcon);

        roomOutUser.setOnClickListener(this);
        roomMoreSetting.setOnClickListener(this);
        userAttention.setOnClickListener(this);
        sendGift.setOnClickListener(this);
        atUser.setOnClickListener(this);
        downMic.setOnClickListener(this);
        closeMic.setOnClickListener(this);
        // userInfo is set in getUserById before super.show runs (a re-created dialog reads it back
        // in init), so it is normally present when the view is built. If it is null, every view
        // keeps its layout defaults.
        if (userInfo != null) {
            // Without an engine, the avatar and level images are skipped, but the name, signature
            // and buttons are still set.
            if (imageLoadEngine != null) {
                userHead.setHeadPendant(
                        userInfo.getAvatar(),
                        userInfo.getAvatarBorder(),
                        userInfo.getAvatarBorderGif()
                );

                imageLoadEngine.load(getContext(), userInfo.getShowLevel(), userLevel);
            }
            // The level view is hidden whenever the level config says so, even though its image
            // was loaded above.
            userLevel.setVisibility(ConfigHelper.getLevelConfig().isShowLevel() ? View.VISIBLE : View.GONE);
            roomUserName.setText(userInfo.getUserName());
            userIntroduction.setText(userInfo.getSignature());
            initAttentionUI(userInfo.getIsAttention());
            initUI();
        }

    }

    @Override
    protected void initListener() {
        // The mic button label follows the seat's micStatus. A status of 0 or 2 shows "开麦" (open
        // mic), and any other value shows "闭麦" (close mic). With no seat record, the layout's own
        // text stays.
        if (seatInfo != null) {
            int micStatus = seatInfo.getMicStatus();
            if (micStatus == 0 || micStatus == 2) {
                closeMic.setText("开麦");
            } else {
                closeMic.setText("闭麦");
            }
        }
    }

    /**
     * Reads the viewer's role from the room info and the clicked user's role from userInfo. It
     * sets the family badge and the role badge, then chooses one layout case.
     */
    private void initUI() {
        if (userInfo.isFamilyJoin()) {
            familyIcon.setVisibility(View.VISIBLE);
            familyIcon.updateUI(userInfo.getMemberTitle(), userInfo.getMemberLevel());
        } else {
            familyIcon.setVisibility(View.GONE);
        }
        String myselfRole = VoiceRoomManage.getInstance().getRoomInfo().getRole();
        String hisRole = userInfo.getRole();
        ImageLoadEngine engine = VoiceConfig.getInstance().getImageLoadEngine();
        // Only HOMEOWNER and MANAGER get a badge. The icon URL is looked up by key, with a bundled
        // mipmap passed as the fallback image.
        if (hisRole.equals("HOMEOWNER")) {
            userStatus.setVisibility(View.VISIBLE);
            engine.load(getContext(), IconHelper.getIconUrlByKey("homeowner"), userStatus, R.mipmap.voice_live_fangzhu_normal_vs);
        } else if (hisRole.equals("MANAGER")) {
            userStatus.setVisibility(View.VISIBLE);
            engine.load(getContext(), IconHelper.getIconUrlByKey("housingManagement"), userStatus, R.mipmap.voice_live_guanli_normal_vs);
        } else {
            userStatus.setVisibility(View.GONE);
        }
        // Worked example: the viewer is MANAGER and the clicked user is seated. If that user is
        // MANAGER the result is type_5; if he is NORMAL it is type_1. A viewer role outside the
        // four names checked here calls no showUI, so the layout defaults remain.
        if (VoiceRoomManage.getInstance().isSeat(userId)) {
            // The self check runs before any role check, so the viewer's own card never gets a
            // management layout, whatever his role.
            if (userId.equals(LoginManager.getInstance().getVoiceUserInfo().getId())) {
                showUI(type_4);
                return;
            }
            if (myselfRole.equals("HOMEOWNER")) {
                showUI(type_1);
            } else if (myselfRole.equals("MANAGER")) {
                if (hisRole.equals("HOMEOWNER") || hisRole.equals("MANAGER")) {
                    showUI(type_5);
                } else {
                    showUI(type_1);
                }
            } else if (myselfRole.equals("NORMAL")) {
                showUI(type_5);
            } else if (myselfRole.equals("VISITOR")) {
                showUI(type_5);
            }
        } else {
            if (userId.equals(LoginManager.getInstance().getVoiceUserInfo().getId())) {
                showUI(type_3);
                return;
            }
            if (myselfRole.equals("HOMEOWNER")) {
                showUI(type_2);
            } else if (myselfRole.equals("MANAGER")) {
                if (hisRole.equals("HOMEOWNER") || hisRole.equals("MANAGER")) {
                    showUI(type_6);
                } else {
                    showUI(type_2);
                }
            } else if (myselfRole.equals("NORMAL")) {
                showUI(type_6);
            } else if (myselfRole.equals("VISITOR")) {
                showUI(type_6);
            }
        }
    }

    /**
     * Each case only hides views that are visible in the layout, except roomMoreSetting in case 1.
     * INVISIBLE keeps a view's space, while GONE removes it.
     */
    private void showUI(int type) {
        switch (type) {
            case type_1:
                //房主、踢人、禁麦、送礼物
                if (VoiceRoomManage.getInstance().isHouseOwner()) {
                    roomMoreSetting.setVisibility(View.VISIBLE);
                } else {
                    roomMoreSetting.setVisibility(View.INVISIBLE);
                }
                break;
            case type_2:
                //踢人、禁麦、at ta
                sendGift.setVisibility(View.GONE);
                downMic.setVisibility(View.GONE);
                closeMic.setVisibility(View.GONE);
                break;
            case type_3:
                //自己不在麦上
                roomOutUser.setVisibility(View.INVISIBLE);
                roomMoreSetting.setVisibility(View.INVISIBLE);
                linearLayout_gift.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                bottomLinearLayout.setVisibility(View.GONE);
                // Case 3 removes the gift row, the divider and the bottom bar. The introduction is
                // re-anchored to the parent's bottom with a 45dp margin so the card ends just
                // below it.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) userIntroduction.getLayoutParams();
                layoutParams.bottomMargin = SizeUtils.dp2px(45);
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                userIntroduction.setLayoutParams(layoutParams);
                break;
            case type_4:
                //自己在麦上
                roomOutUser.setVisibility(View.INVISIBLE);
                roomMoreSetting.setVisibility(View.INVISIBLE);
                linearLayout_gift.setVisibility(View.GONE);
                atUser.setVisibility(View.GONE);
                break;
            case type_5:
                //无权管理的麦上用户
                roomOutUser.setVisibility(View.INVISIBLE);
                roomMoreSetting.setVisibility(View.INVISIBLE);
                downMic.setVisibility(View.GONE);
                closeMic.setVisibility(View.GONE);
                break;
            case type_6:
                //无权管理的麦下用户
                roomOutUser.setVisibility(View.INVISIBLE);
                roomMoreSetting.setVisibility(View.INVISIBLE);
                sendGift.setVisibility(View.GONE);
                downMic.setVisibility(View.GONE);
                closeMic.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        VoiceRoomResp voiceRoomResp = VoiceRoomManage.getInstance().getRoomInfo();
        // After the case is applied, the gift button is hidden in any live room, on top of what
        // the case already hid.
        if (voiceRoomResp != null && voiceRoomResp.isLive()) {
            sendGift.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // When this check returns true, the click does nothing else.
        if (LoginManager.getInstance().isGuestAndLogin(getContext())) {
            return;
        }
        int id = v.getId();
        if (id == R.id.roomOutUser) {
            //踢
            sendCmd(2, position, userId);
            dismiss();
        } else if (id == R.id.roomMoreSetting) {
            // The blacklist dialog gets the user's id and role, and this card closes.
            new BlackUserDialog(userId, userInfo.getRole()).show(getActivity().getSupportFragmentManager(), HeadClickDialog.class.getName());
            dismiss();
        } else if (id == R.id.userAttention) {
            follow();
        } else if (id == R.id.sendGift) {
            //赠送礼物
            new GiftDialog(seatInfo).show(getActivity().getSupportFragmentManager(), HeadClickDialog.class.getName());
            dismiss();
        } else if (id == R.id.atUser) {
            //@他/@她
            SendVoiceMsgDialogFragment msgDialogFragment = new SendVoiceMsgDialogFragment("@" + userInfo.getUserName());
            msgDialogFragment.show(getActivity().getSupportFragmentManager(), HeadClickDialog.class.getName());
            msgDialogFragment.setSendMsgDialogCallBack(new SendMessageDialogListener() {
                @Override
                public void sendMsg(String str) {
                    sendText(str);
                }
            });
            dismiss();
        } else if (id == R.id.downMic) {
            //下麦
            if (userId.equals(LoginManager.getInstance().getVoiceUserInfo().getId()) && VoiceRoomManage.getInstance().isHouseOwner()) {
                //房主下麦
                new DefHintDialog.DefHintBuilder().content("确定退出房间吗？")
                        .onRightButtonClickListener(view -> {
                            // This path runs only when the viewer is the house owner and clicks
                            // his own card. The confirm dialog asks whether to leave the room, and
                            // its right button posts homeowner_down_seat instead of sending a seat
                            // command.
                            VoiceEventBus.post(new MessageEvent(MessageEvent.homeowner_down_seat));
                            return false;
                        }).build().show(getActivity().getSupportFragmentManager(), "HeadClickDialog");
            } else {
                // For every other user, stepping down is sent as degree 4 for his seat.
                sendCmd(4, position, userId);
            }
            dismiss();
        } else if (id == R.id.closeMic) {
            //闭麦
            if (seatInfo != null) {
                // The action follows the seat status. Status 1 sends degree 5. Status 0 sends
                // degree 6 only for the viewer's own seat. Any other status, such as 2, sends
                // degree 6 only when the viewer is HOMEOWNER or MANAGER, and otherwise shows a
                // toast.
                int micStatus = seatInfo.getMicStatus();
                if (micStatus == 0) {
                    // When status is 0 and the seat is someone else's, no command is sent; the
                    // toast says the user is banned from the mic.
                    if (seatInfo.getId().equals(LoginManager.getInstance().getVoiceUserInfo().getId())) {
                        sendCmd(6, position, userId);
                    } else {
                        ToastUtils.toastS("用户已禁麦，无法开麦");
                    }
                } else if (micStatus == 1) {
                    //闭麦
                    sendCmd(5, position, userId);
                } else {
                    //开麦
                    String myselfRole = VoiceRoomManage.getInstance().getRoomInfo().getRole();
                    // Roles are read from the room info at click time, not from the values initUI
                    // used.
                    if (myselfRole.equals("HOMEOWNER")) {
                        sendCmd(6, position, userId);
                    } else if (myselfRole.equals("MANAGER")) {
                        sendCmd(6, position, userId);
                    } else {
                        ToastUtils.toastS("你已经被管理员禁麦，无法开麦");
                    }
                }
            }
            dismiss();
        }
    }

    /**
     * Shows a loading dialog, then hands degree, seat index and user id to VoiceRoomManage. The
     * loading dialog is dismissed on success and on error alike, and any exception from that
     * dismiss is swallowed so it never leaves the callback.
     */
    private void sendCmd(final int degree, int position, String userId) {
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show(getActivity().getSupportFragmentManager(), "sendCmd");
        VoiceRoomManage.getInstance().sendCmd(degree, position, userId, new OnDataListener() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {}
            }

            @Override
            public void onError(ApiHttpException exception) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {}
            }
        });
    }

    /**
     * Builds a ChatMessage that wraps a TextMessage, both with message type 100. The sender is the
     * logged-in user's info, with its role set on that object to the viewer's current room role.
     */
    private void sendText(String msg) {
        ChatMessage chatMessage = new ChatMessage();
        TextMessage textMessage = new TextMessage();
        textMessage.setText(msg);
        VoiceUserInfo voiceUserInfo = LoginManager.getInstance().getVoiceUserInfo();
        voiceUserInfo.setRole(VoiceRoomManage.getInstance().getRoomInfo().getRole());
        textMessage.setUserInfo(voiceUserInfo);
        textMessage.setMessageType(100);
        chatMessage.setContent(textMessage);
        chatMessage.setMessageType(100);
        // The message is added to the local list first, then serialized with Gson and sent over
        // RTM with no callback, so a failed send is not reported here.
        VoiceEventBus.post(new MessageEvent(MessageEvent.room_add_message_to_list, textMessage));
        RtmManager.getInstance().sendMessage(new Gson().toJson(chatMessage), null);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // This does not show the card yet; the base show runs in onNext only after the profile
        // loads.
        getUserById(manager);
    }

    @Override
    public void show(FragmentActivity fragmentActivity, String tag) {
        // The activity is kept so getUserById can show the loading dialog through it instead of
        // through a fragment manager.
        this.fragmentActivity = fragmentActivity;
        super.show(fragmentActivity, tag);
    }

    private void getUserById(final FragmentManager manager) {
        // The activity set in the other show overload is preferred; otherwise the manager passed
        // in is used.
        if (fragmentActivity != null) {
            showLoadingDialog(fragmentActivity);
        } else {
            showLoadingDialog(manager);
        }
        HttpRequest.getApiImpl()
                .getRoomUserInfoByUid(userId, VoiceRoomManage.getInstance().getRoomId())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<VoiceUserInfo>() {
                    @Override
                    protected void onError(ApiHttpException exception) {
                        // On failure the card was never shown, so isAdded is normally false and
                        // only the toast and the loading dialog remain to handle.
                        ToastUtils.toastS(exception.getMessage());
                        dismissLoadingDialog();
                        if (isAdded()) dismiss();
                    }

                    @Override
                    public void onNext(VoiceUserInfo voiceUserInfo) {
                        dismissLoadingDialog();
                        userInfo = voiceUserInfo;
                        // The profile is saved in the arguments so a re-created dialog finds it in
                        // init without fetching again.
                        getArguments().putSerializable("userInfo", voiceUserInfo);
                        HeadClickDialog.super.show(manager, "HeadClick");
                    }
                });
    }

    /**
     * Toggles following for the user shown on the card. With no profile it shows a toast and
     * closes the card.
     */
    private void follow() {
        if (userInfo == null) {
            ToastUtils.toastS("用户信息获取失败，操作失败");
            dismiss();
            return;
        }
        showLoadingDialog();
        // Any earlier request is cancelled so only the latest response updates the button.
        if (subscribe != null) subscribe.unsubscribe();
        // Worked example: isAttention 1 sends 0, and on success stores 0, so the button shows
        // "+关注" (follow). Any other value sends 1.
        int isAttention = userInfo.getIsAttention();
        subscribe = HttpRequest.getApiImpl()
                .attentionUser(
                        userInfo.getId(),
                        isAttention == 1 ? 0 : 1
                )
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<NetResponse>() {
                    @Override
                    protected void onError(ApiHttpException exception) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(exception.getMessage());
                    }

                    @Override
                    public void onNext(NetResponse r) {
                        dismissLoadingDialog();
                        // A failed response is sent through onError, which hides the loading
                        // dialog and shows the exception's message, and then the response's msg is
                        // shown as well.
                        if (r.isSuccess()) {
                            userInfo.setIsAttention(isAttention == 1 ? 0 : 1);
                            initAttentionUI(userInfo.getIsAttention());
                            // Other screens learn of the change through the FOLLOW_USER event,
                            // which carries the user's id.
                            VoiceEventBus.post(new MessageEvent(MessageEvent.FOLLOW_USER, userInfo.getId()));
                        } else {
                            onError(ApiHttpException.createError(r));
                            ToastUtils.toastS(r.getMsg());
                        }
                    }
                });
    }

    private void initAttentionUI(int attention) {
        // Only 1 counts as followed, shown as gray "已关注" (followed). Every other value shows the
        // main-colour "+关注" (follow) style.
        if (attention == 1) {
            userAttention.setText("已关注");
            userAttention.setBackgroundResource(R.drawable.shape_gray_r15_stroke_1_vs);
            userAttention.setTextColor(getResources().getColor(R.color.voice_sdk_gay_ccc));
        } else {
            userAttention.setText("+关注");
            userAttention.setBackgroundResource(R.drawable.shape_main_r15_stroke_1_vs);
            userAttention.setTextColor(getResources().getColor(R.color.voice_sdk_main_color));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops a late follow response from touching views that no longer exist.
        if (subscribe != null) subscribe.unsubscribe();
    }
}
