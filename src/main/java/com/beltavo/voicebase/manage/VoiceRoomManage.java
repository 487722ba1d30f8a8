/*
 * Holds the process-wide state of the room the user is in: room info, seat list, chat history, and
 * the mute, small-window and animation flags. It also drives creating, entering, switching,
 * resuming and leaving rooms. Entry points fetch room data over HTTP and then pick one path:
 * resume if the target is the current room, ask for confirmation if another room is open, show the
 * password dialog for private rooms, or start the voice or video room screen by class name. When
 * the screen calls joinRoom, the reply fills roomInfo and micList, passes music or video lists to
 * their managers, and initAgora joins the RTM and RTC channels. Leaving goes through
 * exitVoiceRoom, which notifies the server and then lets release() reset every field and stop the
 * related managers.
 */
package com.beltavo.voicebase.manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.beltavo.voicebase.R;
import com.beltavo.voicebase.callback.OnDataListener;
import com.beltavo.voicebase.callback.OnLoginStatusListener;
import com.beltavo.voicebase.core.RtcManager;
import com.beltavo.voicebase.core.RtmManager;
import com.beltavo.voicebase.dialog.DefHintDialog;
import com.beltavo.voicebase.dialog.LoadingDialog;
import com.beltavo.voicebase.dialog.PwdJoinRoomDialog;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.model.BlackUserContent;
import com.beltavo.voicebase.model.ChatMessage;
import com.beltavo.voicebase.model.CreateRoomParam;
import com.beltavo.voicebase.model.ExitRoomResp;
import com.beltavo.voicebase.model.MediaResourceInfo;
import com.beltavo.voicebase.model.MicListInfo;
import com.beltavo.voicebase.model.NetResponse;
import com.beltavo.voicebase.model.OutUserContent;
import com.beltavo.voicebase.model.RoomExtra;
import com.beltavo.voicebase.model.TextMessage;
import com.beltavo.voicebase.model.UpSeatState;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.model.VoiceUserInfo;
import com.beltavo.voicebase.network.GsonAdapter;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.service.ForegroundService;
import com.beltavo.voicebase.utils.ActivityUtils;
import com.beltavo.voicebase.utils.ColorUtil;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.LogUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.StringUtils;
import com.beltavo.voicebase.utils.ToastUtils;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Singleton that registers itself on VoiceEventBus in its constructor, so this one instance
 * receives room events for as long as the process runs.
 */
public class VoiceRoomManage {

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private static volatile VoiceRoomManage mVoiceRoomManage;
    /**
     * A non-null value means the user is inside a room (see isEnterRoom). It is set by
     * createVoiceRoom, joinRoom and the close button of the existing-room dialog, and cleared by
     * release().
     */
    private VoiceRoomResp roomInfo;
    private UpSeatState upSeatState;//上麦状态
    /**
     * May be null. getMicList creates an empty list on demand, while isSeat, getPositionByUserId
     * and getSeatByUserId treat null as "nobody is seated".
     */
    private List<MicListInfo.MicDataListBean> micList;
    /**
     * Keeps the latest joinRoom request so that release() can cancel a reply still on its way.
     */
    private Subscription joinRoomSubscribe;
    private boolean isMinWindow = false;
    /**
     * Id of the room being entered, recorded before roomInfo arrives. getRoomId falls back to it,
     * and the LOGIN handler treats the empty string as "no room to rejoin".
     */
    private String roomId = "";
    /**
     * Mirrors whether all remote audio is muted in RTC. initAgora applies it again after joining
     * the channel, and release() resets it to false.
     */
    private boolean allMute;
    public static final String ROLE_HOMEOWNER = "HOMEOWNER";//房主
    public static final String ROLE_VISITOR = "VISITOR";//游客
    public static final String ROLE_MANAGER = "MANAGER";//管理员
    public static final String ROLE_NORMAL = "NORMAL";//普通用户
    /**
     * Reset to true by release(), so each new room starts with animations shown.
     */
    private boolean isShowSvga = true;
    public static final int ROOM_TYPE_VIDEO = 1;//视频房间
    public static final int ROOM_TYPE_CHAT = 2;//普通房间
    public static final int ROOM_TYPE_MV = 3;//MV房间

    /**
     * In-memory chat history for the current room. Both addChatMessage overloads filter text
     * through WordsManager before storing it, and release() clears the list.
     */
    private List<TextMessage> mMessageList = new ArrayList<>();


    public boolean isAllMute() {
        return allMute;
    }

    public void setAllMute(boolean allMute) {
        this.allMute = allMute;
    }

    public boolean isShowSvga() {
        return isShowSvga;
    }

    public void setShowSvga(boolean showSvga) {
        isShowSvga = showSvga;
    }

    private VoiceRoomManage() {
        VoiceEventBus.register(this);
    }

    public static VoiceRoomManage getInstance() {
        if (mVoiceRoomManage == null) {
            synchronized (VoiceRoomManage.class) {
                if (mVoiceRoomManage == null) {
                    mVoiceRoomManage = new VoiceRoomManage();
                }
            }
        }
        return mVoiceRoomManage;
    }

    public boolean isMinWindow() {
        return isMinWindow;
    }

    public void setMinWindow(boolean minWindow) {
        isMinWindow = minWindow;
    }

    public boolean isEnterRoom() {
        return roomInfo != null;
    }

    public UpSeatState getUpSeatState() {
        return upSeatState;
    }

    public void setUpSeatState(UpSeatState upSeatState) {
        this.upSeatState = upSeatState;
    }

    public List<TextMessage> getMessageList() {
        return mMessageList;
    }

    /**
     * Replaces the text on the passed object itself before storing it, so the caller's message is
     * changed as well.
     */
    public void addChatMessage(TextMessage message){
        message.setText(WordsManager.getInstance().replaceString(message.getText()));
        mMessageList.add(message);
    }

    /**
     * Returns without changes for a null or empty batch.
     */
    public void addChatMessage(List<TextMessage> list, int index){
        if(ListUtils.isEmpty(list)){
            return;
        }
        for (TextMessage textMessage : list) {
            textMessage.setText(WordsManager.getInstance().replaceString(textMessage.getText()));
        }
        // index is a position in the existing history, and the whole batch is inserted there in
        // order. For example, index 0 puts older messages in front. It must be between 0 and the
        // current size, or addAll throws IndexOutOfBoundsException.
        mMessageList.addAll(index, list);
    }

    /**
     * 判断房主是否关闭麦位
     *
     * @return true关闭
     */
    public boolean isCloseSeatView() {
        // Reads the room-level mic status; the value 2 means closed per the doc comment above.
        // Returns false when not in a room.
        return roomInfo != null && roomInfo.getMicStatus() == 2;
    }

    /**
     * 判断登录用户是否是房主
     *
     * @return true是
     */
    public boolean isHouseOwner() {
        // Compares the room creator's id with the logged-in user's id. Returns false if either the
        // room or the user is missing.
        VoiceUserInfo loginUserInfo = LoginManager.getInstance().getVoiceUserInfo();
        if (roomInfo != null && loginUserInfo != null) {
            return roomInfo.getCreateUserId().equals(loginUserInfo.getId());
        }
        return false;
    }

    /**
     * 获取登陆用户是否是管理员
     */
    public boolean isManager() {
        if(getRoomInfo() == null){
            return false;
        }
        // Compares the role string in the room info with ROLE_MANAGER, so it assumes the server
        // always sends a role once a room is set.
        return getRoomInfo().getRole().equals(ROLE_MANAGER);
    }

    public VoiceRoomResp getRoomInfo() {
        return roomInfo;
    }

    /**
     * For example, after joinVoiceRoom(context, type, 42) and before the join reply, this returns
     * "42". Once roomInfo is set it returns roomInfo's id, and after release() it returns "".
     */
    public String getRoomId() {
        if (getRoomInfo() != null) {
            return getRoomInfo().getId();
        }
        return roomId;
    }

    /**
     * Requires roomInfo to be set, because the creator id is read from it. No seat for the creator
     * gives false. Mic status 2 or 0 counts as muted, the same rule checkSeatStatus uses for the
     * local user.
     */
    public boolean isHouseOwnerMute() {
        MicListInfo.MicDataListBean seat = getSeatByUserId(getRoomInfo().getCreateUserId());
        if (seat == null) {
            return false;
        }
        return seat.getMicStatus() == 2 || seat.getMicStatus() == 0;
    }

    public void setRoomInfo(VoiceRoomResp roomInfo) {
        this.roomInfo = roomInfo;
    }

    public List<MicListInfo.MicDataListBean> getMicList() {
        // Stores the new empty list in the field, so callers that add to it change the shared seat
        // list.
        if (micList == null) {
            micList = new ArrayList<>();
        }
        return micList;
    }

    /**
     * 设置麦位
     */
    public void setMicList(List<MicListInfo.MicDataListBean> micList) {
        // Keeps the list reference as given, so later changes the caller makes to that list show
        // up here.
        this.micList = micList;
    }

    /**
     * 判断是否上麦
     *
     * @return true已经上麦
     */
    public boolean isSeat(String userId) {
        // userId must not be null when seats exist, because equals is called on it.
        if (micList != null) {
            for (MicListInfo.MicDataListBean bean : micList) {
                if (userId.equals(bean.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 通过userId得到当前麦位号
     *
     * @param userId 用户Id
     * @return -1 没上麦 ，其他上麦
     */
    public int getPositionByUserId(String userId) {
        // Unlike isSeat and getSeatByUserId, this accepts a null id and answers -1.
        if (userId == null) {
            return -1;
        }
        if (micList != null) {
            for (MicListInfo.MicDataListBean bean : micList) {
                if (userId.equals(bean.getId())) {
                    // Returns the seat number stored in the seat entry, not the position of that
                    // entry in the list.
                    return bean.getMicNum();
                }
            }
        }
        return -1;
    }

    /**
     * 通过UserId获取麦位详细数据
     */
    public MicListInfo.MicDataListBean getSeatByUserId(String userId) {
        // If the same user appears twice, the first entry in list order is returned.
        if (micList != null) {
            for (MicListInfo.MicDataListBean bean : micList) {
                if (userId.equals(bean.getId())) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * 发送指令
     *
     * @param cmd    指令
     * @param index  麦位索引
     * @param userId 用户Id
     */
    public void sendCmd(final int cmd, int index, String userId, OnDataListener onDataListener) {
        // index is zero-based here and is sent as index + 1. For example, index 0 sends seat 1.
        HttpRequest.getApiImpl()
                .sendCmd(cmd, index + 1, userId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<NetResponse>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        LogUtils.voice_e("发送指令失败 cmd = " + cmd);
                        ToastUtils.toastS(e.getMessage());
                        if(onDataListener != null){
                            onDataListener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(NetResponse httpResponse) {
                        // On success the listener gets an ApiHttpException built from the
                        // response, so success and failure carry the same object type.
                        if (httpResponse.isSuccess()) {
                            LogUtils.voice_i("发送指令成功 cmd = " + cmd);
                            if(onDataListener != null){
                                onDataListener.onSuccess(ApiHttpException.createError(httpResponse));
                            }
                            return;
                        }
                        // Server-side failures go through the same onError as network failures, so
                        // both show a toast and reach the listener's onError.
                        onError(ApiHttpException.createError(httpResponse));
                    }
                });
    }

    /**
     * Sends the command without a listener; outcomes show only in the log and toasts.
     */
    public void sendCmd(final int cmd, int index, String userId) {
        sendCmd(cmd, index, userId, null);
    }

    /**
     * When a voice user is already known, the room list opens at once. Otherwise it logs in first
     * behind a loading dialog, which means the context must be a FragmentActivity in that branch
     * because it is cast.
     */
    public void LaunchVoiceRoomList(Context context) {
        if (LoginManager.getInstance().getVoiceUserInfo() != null) {
            startRoomListActivity(context);
        } else {
            final LoadingDialog loadingDialog = new LoadingDialog();
            loadingDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "LaunchVoiceRoomList");
            LoginManager loginManager = LoginManager.getInstance();
            loginManager.login(loginManager.getUserInfo(), new OnLoginStatusListener() {
                @Override
                public void onSuccess() {
                    loadingDialog.dismiss();
                    startRoomListActivity(context);
                }

                @Override
                public void onError(ApiHttpException e) {
                    loadingDialog.dismiss();
                    ToastUtils.toastS(e.getMessage());
                }
            });
        }
    }

    private void startRoomListActivity(Context context) {
        Intent intent = null;
        try {
            // The screen is looked up by class name at runtime. If the class cannot be loaded, the
            // exception is printed and nothing opens. FLAG_ACTIVITY_NEW_TASK allows starting from
            // a context that is not an Activity.
            intent = new Intent(context, Class.forName("com.beltavo.voicesdk.VoiceRoomListActivity"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建一个房间
     */
    public Subscription createVoiceRoom(Context context,CreateRoomParam param, OnDataListener<VoiceRoomResp> onDataListener) {
        // Guests are sent to the login callback and the method returns null. Signed-in users get
        // the request's Subscription so the caller can cancel it.
        if (LoginManager.getInstance().isGuest()) {
            CallbackManager.getInstance().callLogin(context);
        }else{
            return HttpRequest.getApiImpl()
                .createVoiceRoom(param.getRoomType(), param.getTitle(), param.getMusicLibraryIds(), param.getPassword(),param.getChatType())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<VoiceRoomResp>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        // Exceptions thrown by the listener are caught and printed so they do not
                        // propagate into the subscriber.
                        try {
                            if(onDataListener != null){
                                onDataListener.onError(e);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(VoiceRoomResp voiceRoomResp) {
                        // roomInfo is stored before the screen starts, so the new screen already
                        // sees isEnterRoom() as true.
                        VoiceRoomManage.getInstance().setRoomInfo(voiceRoomResp);
                        if(param.getRoomType() == ROOM_TYPE_CHAT){
                            // Chat rooms open with type 1 and a null roomId. Music is then set up,
                            // and the currently playing library is played, if the reply has one.
                            toChatRoom(context,1,null);
                            if (voiceRoomResp.getMusicLibraries() != null) {
                                MusicManager.getInstance().setMusicList(voiceRoomResp.getMusicLibraries());
                            }
                            MediaResourceInfo library = voiceRoomResp.getPlayIngusicLibrary();
                            if(library != null){
                                MusicManager.getInstance().setCurrentResourceInfo(library);
                                MusicManager.getInstance().playMusic(library);
                            }
                        }else{
                            // Other room types hand the whole list to VideoRoomManager. The first
                            // entry becomes the current video, stamped with the caller's play
                            // time, so this branch expects a non-empty list.
                            VideoRoomManager.getInstance().setVideoList(voiceRoomResp.getMusicLibraries());
                            MediaResourceInfo info = voiceRoomResp.getMusicLibraries().get(0);
                            info.setPlayTime(param.getPlayTime());
                            VideoRoomManager.getInstance().setCurrentResourceInfo(info);
                            // Type 1 stays 1, and every other value maps to 2. For example,
                            // ROOM_TYPE_MV (3) opens the video screen with roomType 2.
                            int roomType = param.getRoomType() == 1 ? 1 : 2;
                            toVideoRoom(context,1,roomType,null);
                        }
                        try {
                            if(onDataListener != null){
                                onDataListener.onSuccess(voiceRoomResp);
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        }
        // Reached only on the guest path, because the other branch returns earlier.
        return null;
    }

    /**
     * 加入房间
     */
    public void joinVoiceRoom(Context context, int roomType, int roomId) {
        // The order matters. First record the id, then resume if it is the current room, then
        // offer to switch if another room is open, and only then check for a password. For
        // example, while in room 7, a call with 7 resumes and a call with 8 opens the switch
        // dialog.
        this.roomId = String.valueOf(roomId);
        if (checkResumeVoiceRoom(context, roomType, roomId)) return;
        if (checkChangeVoiceRoom(context, roomType, roomId)) return;
        checkHasPwd(context, roomType, roomId);
    }

    public Subscription skipPwdJoinVoiceRoom(Context context, int roomId, OnDataListener<VoiceRoomResp> onDataListener) {
        // Takes the room type from the server instead of the caller. The context must be a
        // FragmentActivity for the loading dialog.
        this.roomId = String.valueOf(roomId);
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show((FragmentActivity) context, "skipJoinVoiceRoomLoading");
        return HttpRequest
            .getApiImpl()
            .getRoomInfo(String.valueOf(roomId))
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.handleResult())
            .subscribe(new HttpSubscriber<VoiceRoomResp>() {
                @Override
                protected void onError(ApiHttpException e) {
                    loadingDialog.dismiss();
                    if(onDataListener != null){
                        onDataListener.onError(e);
                    }
                }

                @Override
                public void onNext(VoiceRoomResp voiceRoomResp) {
                    loadingDialog.dismiss();
                    // Runs the same resume and switch checks as joinVoiceRoom. After that it skips
                    // the password check and passes a RoomExtra with skipPwd set to the room
                    // screen.
                    if (checkResumeVoiceRoom(context, voiceRoomResp.getType(), roomId)) return;
                    if (checkChangeVoiceRoom(context, voiceRoomResp.getType(), roomId)) return;
                    RoomExtra roomExtra = new RoomExtra();
                    roomExtra.setRoomId(String.valueOf(roomId));
                    roomExtra.setType(voiceRoomResp.getType());
                    roomExtra.setSkipPwd(true);
                    VoiceRoomManage.this.toRoom(voiceRoomResp.getType(),context, roomId, roomExtra);
                    if(onDataListener != null){
                        onDataListener.onSuccess(voiceRoomResp);
                    }
                }
            });
    }

    public Subscription switchRoom(Context context, int roomId, OnDataListener<VoiceRoomResp> onDataListener,RoomExtra extra){
        // Unlike joinVoiceRoom, this does not check whether the target is the current room; only
        // the private flag decides the path.
        this.roomId = String.valueOf(roomId);
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show((FragmentActivity) context, "switchRoom");
        return HttpRequest
                .getApiImpl()
                .getRoomInfo(String.valueOf(roomId))
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<VoiceRoomResp>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        loadingDialog.dismiss();
                        if(onDataListener != null){
                            onDataListener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(VoiceRoomResp voiceRoomResp) {
                        loadingDialog.dismiss();
                        // isPrivate 1 opens the password dialog and carries extra along. The
                        // listener's onSuccess is called after either branch, including when only
                        // the dialog was shown.
                        if (voiceRoomResp.getIsPrivate() == 1) {//有密码
                            new PwdJoinRoomDialog(voiceRoomResp.getType(), roomId,extra).show((FragmentActivity) context,"PwdJoinRoom");
                        } else {
                            // Leaving first lets release() clear the old room's state, including
                            // roomId. toRoom then sets roomId again for the new room.
                            VoiceRoomManage.this.exitVoiceRoom();
                            VoiceRoomManage.this.toRoom(voiceRoomResp.getType(), context,roomId,extra);
                        }
                        if(onDataListener != null){
                            onDataListener.onSuccess(voiceRoomResp);
                        }
                    }
                });
    }

    public Subscription switchRoom(Context context,int roomId,OnDataListener<VoiceRoomResp> onDataListener){
        return switchRoom(context,roomId,onDataListener,null);
    }

    private void checkHasPwd(Context context, int roomType, int roomId) {
        LoadingDialog loadingDialog = new LoadingDialog();
        // The loading dialog shows only when an activity can be found for the context.
        FragmentActivity activity = getActivityByContext(context);
        if(activity != null){
            loadingDialog.show(activity, "joinVoiceRoomLoading");
        }
        HttpRequest.getApiImpl()
                .isPrivateRoom(String.valueOf(roomId))
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<Boolean>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        loadingDialog.dismiss();
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean hasPwd) {
                        loadingDialog.dismiss();
                        if (hasPwd) {//有密码
                            // The activity is resolved again at reply time, because the one that
                            // started the request may have finished while waiting.
                            new PwdJoinRoomDialog(roomType, roomId).show(getActivityByContext(context), "PwdJoinRoom");
                        } else {
                            // Leaves any current room before opening the new one. When not in a
                            // room, notifyCloseToServer does nothing and release() only resets
                            // state.
                            VoiceRoomManage.this.exitVoiceRoom(context);
                            VoiceRoomManage.this.toRoom(roomType,context, roomId);
                        }
                    }
                });
    }

    private FragmentActivity getActivityByContext(Context context) {
        // The context must be a FragmentActivity. If it is finishing, the top activity is used
        // instead, or the second activity when the finishing one is itself on top.
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing()) {
            Activity topActivity = ActivityUtils.getTopActivity();
            if (topActivity != activity) {
                activity = (FragmentActivity) topActivity;
            }else {
                activity = (FragmentActivity) ActivityUtils.get2Activity();
            }
        }
        return activity;
    }

    public void toRoom(int roomType, Context context, int roomId) {
        toRoom(roomType, context, roomId, null);
    }

    /**
     * roomType 2 opens the chat screen. Any other type opens the video screen with roomType 1 kept
     * as 1 and all others mapped to 2. In both cases the screen receives type 2 and the id as a
     * string.
     */
    public void toRoom(int roomType, Context context, int roomId, RoomExtra extra) {
        this.roomId = String.valueOf(roomId);
        if(roomType == 2){
            toChatRoom(context, 2, String.valueOf(roomId), extra);
        }else{
            toVideoRoom(context,2,roomType == 1 ? 1:2,String.valueOf(roomId),extra);
        }
    }


    public Subscription joinVoiceRoom(Context context, int roomId, OnDataListener<VoiceRoomResp> onDataListener) {
        // Looks up the room type on the server, then delegates to the three-argument
        // joinVoiceRoom. The listener's onSuccess fires once that flow has started, even if it
        // only showed a dialog.
        this.roomId = String.valueOf(roomId);
        return HttpRequest
            .getApiImpl()
            .getRoomInfo(String.valueOf(roomId))
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.handleResult())
            .subscribe(new HttpSubscriber<VoiceRoomResp>() {
                @Override
                protected void onError(ApiHttpException e) {
                    if(onDataListener != null){
                        onDataListener.onError(e);
                    }
                }

                @Override
                public void onNext(VoiceRoomResp voiceRoomResp) {
                    VoiceRoomManage.this.joinVoiceRoom(context, voiceRoomResp.getType(), roomId);
                    if(onDataListener != null){
                        onDataListener.onSuccess(voiceRoomResp);
                    }
                }
            });
    }

    /**
     * 已在其他房间时提示关闭或切换房间
     */
    private boolean checkChangeVoiceRoom(Context context,int roomType, int roomId) {
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        // Applies only when a room is open and its id differs from the target. An owner is told to
        // close the current room, and the button only exits it without continuing to the new room.
        // Other users continue with the password check for the new room.
        if (roomInfo != null && !String.valueOf(roomId).equals(roomInfo.getId())) {//切换房间
            new DefHintDialog
                .DefHintBuilder()
                .content(isHouseOwner() ? "你已开启语音房，请先关闭房间" : "你已在房间内，是否切换房间")
                .rightButtonText(isHouseOwner() ? "关闭房间" : "切换")
                .onRightButtonClickListener(dialog -> {
                    if (isHouseOwner()) {
                        VoiceRoomManage.this.exitVoiceRoom(context);
                        return false;
                    }
                    checkHasPwd(context,roomType,roomId);
                    return false;
                })
                .build()
                .show(((FragmentActivity)context).getSupportFragmentManager(), "checkChangeVoiceRoom");
            return true;
        }
        return false;
    }

    /**
     * 检测是否能直接回到当前房间
     */
    private boolean checkResumeVoiceRoom(Context context,int roomType,int roomId) {
        VoiceRoomResp roomInfo = getRoomInfo();
        // Ids are compared as strings. For example, an int 42 matches a room id of "42". The
        // screen opened depends on the caller's roomType, not the stored one.
        if (roomInfo != null && String.valueOf(roomId).equals(roomInfo.getId())) {
            if(roomType == 2){
                resumeVoiceRoom(context);
            }else{
                resumeVideoRoom(context, roomType == 1 ? 1:2);
            }
            return true;
        }
        return false;
    }

    private void signOutRoom(Context context) {
        Intent intent = null;
        try {
            intent = new Intent(context, Class.forName("com.beltavo.voicesdk.SignOutRoomActivity"));
            // Passes the current roomInfo to the sign-out screen. exitVoiceRoom calls this before
            // release(), so the info is still set at this point.
            intent.putExtra("roomInfo", roomInfo);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void toChatRoom(Context context,int type,String roomId){
        toChatRoom(context,type,roomId,null);
    }

    private void toChatRoom(Context context,int type,String roomId,RoomExtra extra){
        Intent intent = null;
        try {
            intent = new Intent(context, Class.forName("com.beltavo.voicesdk.VoiceRoomActivity"));
            // type tells the screen how it was opened: 1 from createVoiceRoom and 2 from toRoom.
            // For creation roomId is null.
            intent.putExtra("type", type);
            intent.putExtra("roomId",roomId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(extra != null){
                intent.putExtra("roomExtra",extra);
            }
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void toVideoRoom(Context context,int type,int roomType,String roomId){
        toVideoRoom(context,type,roomType,roomId,null);
    }

    private void toVideoRoom(Context context,int type,int roomType,String roomId,RoomExtra extra){
        Intent intent = null;
        try {
            intent = new Intent(context, Class.forName("com.beltavo.videosdk.VideoRoomActivity"));
            // roomType here is already mapped to 1 or 2 by the callers.
            intent.putExtra("roomType", roomType);
            intent.putExtra("roomId", roomId);
            intent.putExtra("type", type);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(extra != null){
                intent.putExtra("roomExtra",extra);
            }
            context.startActivity(intent);
        }catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新进入房间
     */
    public void resumeRoom(Context context){
        // Requires roomInfo to be set. Type 2 resumes the chat screen; any other type resumes the
        // video screen with 1 kept and the rest mapped to 2.
        int roomType = getRoomInfo().getType();
        if(roomType == 2){
            resumeVoiceRoom(context);
        }else {
            resumeVideoRoom(context,roomType == 1 ? 1:2);
        }
    }

    /**
     * 恢复语音房间
     */
    public void resumeVoiceRoom(Context context) {
        Intent intent = null;
        try {
            // Sends type 3 and no roomId, so the resumed screen relies on the state held here. The
            // intent targets the resolved activity, but it is started through the given context.
            intent = new Intent(getActivityByContext(context), Class.forName("com.beltavo.voicesdk.VoiceRoomActivity"));
            intent.putExtra("type", 3);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void resumeVideoRoom(Context context,int roomType) {
        Intent intent = null;
        try {
            intent = new Intent(getActivityByContext(context), Class.forName("com.beltavo.videosdk.VideoRoomActivity"));
            intent.putExtra("type", 3);
            intent.putExtra("roomType", roomType);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出房间
     */
    public void exitVoiceRoom() {
        // Uses the top activity as the context, so the owner's sign-out screen can still be shown.
        Activity topActivity = ActivityUtils.getTopActivity();
        exitVoiceRoom(topActivity, true);
    }

    public void exitVoiceRoom(Context context) {
        exitVoiceRoom(context, true);
    }

    public void exitVoiceRoom(Context context, boolean showSignActivity) {
        // The server is notified while roomInfo is still set, the owner checks also need roomInfo,
        // and release() runs last. The owner sees the sign-out screen only with a non-null context
        // and showSignActivity true.
        notifyCloseToServer();
        if(isHouseOwner()){
            VoiceEventBus.post(new MessageEvent(MessageEvent.UPDATE_VOICE_ROOM_LIST));
        }
        if (context != null && isHouseOwner() && showSignActivity) {
            signOutRoom(context);
        }
        release();
    }

    public CompositeSubscription randomJoinRoom(Context context, OnDataListener<VoiceRoomResp> onDataListener) {
        // Makes two chained requests: first a random room id, then that room's info. Both
        // subscriptions go into one CompositeSubscription, so unsubscribing it cancels whichever
        // request is still live.
        CompositeSubscription compositeSubscription = new CompositeSubscription();
        final Subscription subscription = HttpRequest.getApiImpl()
                .randomRoom()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<String>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        if(onDataListener != null){
                            onDataListener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(String roomId) {
                        Subscription subscription1 = HttpRequest.getApiImpl().getRoomInfo(roomId)
                                .compose(RxUtils.rxSchedulerHelper())
                                .compose(RxUtils.handleResult())
                                .subscribe(new HttpSubscriber<VoiceRoomResp>() {
                                    @Override
                                    protected void onError(ApiHttpException e) {
                                        if (onDataListener != null) {
                                            onDataListener.onError(e);
                                        }
                                    }

                                    @Override
                                    public void onNext(VoiceRoomResp voiceRoomResp) {
                                        // The listener hears of success before joining begins. The
                                        // id string is parsed as an int, so a non-numeric id would
                                        // throw NumberFormatException here.
                                        if (onDataListener != null) {
                                            onDataListener.onSuccess(voiceRoomResp);
                                        }
                                        VoiceRoomManage.getInstance().joinVoiceRoom(context, voiceRoomResp.getType(), Integer.parseInt(roomId));
                                    }
                                });
                        compositeSubscription.add(subscription1);
                    }
                });
        compositeSubscription.add(subscription);
        return compositeSubscription;
    }

    /**
     * 释放数据
     */
    private void release() {
        // Cancelling the pending join keeps a late reply from filling roomInfo again after the
        // fields are cleared. The close event is posted before the RTC and RTM channels are left
        // and the other managers are released.
        micList = null;
        roomInfo = null;
        upSeatState = null;
        if (joinRoomSubscribe != null) {
            joinRoomSubscribe.unsubscribe();
        }
        isMinWindow = false;
        roomId = "";
        VoiceEventBus.post(new MessageEvent(MessageEvent.room_close_voice_room));
        RtcManager.getInstance().leaveChannel();
        RtmManager.getInstance().leaveChannel();
        MusicManager.getInstance().release();
        ForegroundService.stopService();
        VideoRoomManager.getInstance().release();
        VoiceCountDownTaskManager.getInstance().release();
        isShowSvga = true;
        mMessageList.clear();
        setAllMute(false);
        FamilyTaskManager.getInstance().release();
    }

    /**
     * 通知服务器，退出语音房
     */
    private void notifyCloseToServer() {
        // Does nothing when not in a room. The local roomId shadows the field, and a failure is
        // only logged. The success event is posted when the reply arrives, which may be after
        // release() has already run.
        if (roomInfo != null) {
            String roomId = roomInfo.getId();
            HttpRequest
                    .getApiImpl()
                    .exitRoom(roomId)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult())
                    .subscribe(new HttpSubscriber<ExitRoomResp>() {
                        @Override
                        protected void onError(ApiHttpException e) {
                            LogUtils.voice_e("退出房间失败 = " + e.getMessage());
                        }

                        @Override
                        public void onNext(ExitRoomResp httpResponse) {
                            LogUtils.voice_i("退出房间成功  roomId：" + roomId);
                            VoiceEventBus.post(new MessageEvent(MessageEvent.room_exit_success_callback));
                        }
                    });
        }
    }

    /**
     * Delivered on the main thread, so exits and toasts triggered here run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent event) {
        switch (event.getEventType()) {
            case MessageEvent.LOGOUT:
                // Logging out closes the room only for its owner; other users keep their room
                // state.
                if (isHouseOwner()) {//关闭房间
                    exitVoiceRoom();
                }
                break;
            case MessageEvent.room_homeowner_exit_room:
                ToastUtils.toastS("管理员已关闭房间");
                exitVoiceRoom();
                VoiceEventBus.post(new MessageEvent(MessageEvent.UPDATE_VOICE_ROOM_LIST));
                break;
            case MessageEvent.LOGIN:
                // After login, if a room id is current or pending, it rejoins with an empty
                // password and resize true (sent as 2). Otherwise it only logs into RTM.
                if(StringUtils.isEmpty(getRoomId())){
                    loginRtm();
                }else{
                    joinRoom(getRoomId(),"",true);
                }
                break;
            case MessageEvent.send_message_to_server:
                // The event data is parsed from its string form into a ChatMessage.
                ChatMessage chatMessage = GsonAdapter.getGson().fromJson(String.valueOf(event.getData()), ChatMessage.class);
                sendMessageToServer(chatMessage);
                break;
            case MessageEvent.room_out_room_user:
                // The data goes through a JSON round trip to become a typed object. If the kicked
                // user is the logged-in user, the room is left, which requires a logged-in user.
                OutUserContent outUserContent = GsonAdapter.getGson().fromJson(GsonAdapter.getGson().toJson(event.getData()), OutUserContent.class);
                if(outUserContent.getUserId().equals(LoginManager.getInstance().getVoiceUserInfo().getId())){
                    exitVoiceRoom();
                }
                break;
            case MessageEvent.room_black_user:
                BlackUserContent blackUserContent = GsonAdapter.getGson().fromJson(GsonAdapter.getGson().toJson(event.getData()), BlackUserContent.class);
                // The blocked user's id is turned into a string before comparing it with the login
                // id.
                if(String.valueOf(blackUserContent.getUserId()).equals(LoginManager.getInstance().getVoiceUserInfo().getId())){
                    exitVoiceRoom();
                }
                break;
            case MessageEvent.seat_list:
                // A seat list update derives the local RTC role and mute state again.
                checkSeatStatus();
                break;
            case MessageEvent.manager_close_user_seat_wheat://管理员关麦
                ToastUtils.toastS("你已被管理员闭麦");
                break;
            case MessageEvent.manager_open_user_seat_wheat://管理员开麦
                ToastUtils.toastS("你已被管理员开麦");
                break;
            case MessageEvent.manager_down_user_seat://踢下麦
                ToastUtils.toastS("你已被管理员踢下麦");
                break;
            case MessageEvent.rtm_remote_login:
                ToastUtils.toastS("你的账号已经在其他地方登录");
                // Releases local state without calling exitVoiceRoom, so no exit request is sent
                // to the server.
                release();
                break;
        }

    }

    /**
     * Logs into RTM with the user id only and joins no channel. Does nothing when no voice user is
     * known.
     */
    private void loginRtm(){
        VoiceUserInfo voiceUserInfo = LoginManager.getInstance().getVoiceUserInfo();
        if(voiceUserInfo == null){
            return;
        }
        RtmManager.getInstance().loginRtm(voiceUserInfo.getId(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogUtils.voice_i("loginRtm  登录Rtm成功");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                LogUtils.voice_e("loginRtm 登录Rtm失败：" + errorInfo.getErrorDescription());
            }
        });
    }

    public void joinRoom(String roomId,String pwd,boolean resize){
        // An empty id is ignored.
        if (StringUtils.isEmpty(roomId)) {
            return;
        }
        // The audience role is set before the request. checkSeatStatus, or the owner's seat
        // command in initAgora, changes it later. resize true is sent as 2 and false as 1.
        RtcManager.getInstance().setClientRole(2);//观众
        joinRoomSubscribe = HttpRequest
            .getApiImpl()
            .joinVoiceRoom(roomId, pwd,resize ? 2:1)
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.handleResult())
            .subscribe(new HttpSubscriber<VoiceRoomResp>() {
                @Override
                protected void onError(ApiHttpException e) {
                    // On failure, besides the toast, posts a seat-down event and a room list
                    // refresh.
                    ToastUtils.toastS(e.getMessage());
                    VoiceEventBus.post(new MessageEvent(MessageEvent.homeowner_down_seat));
                    VoiceEventBus.post(new MessageEvent(MessageEvent.UPDATE_VOICE_ROOM_LIST));
                }

                @Override
                public void onNext(VoiceRoomResp voiceRoomResp) {
                    // The seat list is replaced only when the reply includes one; otherwise the
                    // previous list stays.
                    if (voiceRoomResp.getMicInfo() != null) {
                        VoiceRoomManage.getInstance().setMicList(voiceRoomResp.getMicInfo());
                    }
                    VoiceRoomManage.getInstance().setRoomInfo(voiceRoomResp);
                    MediaResourceInfo library = voiceRoomResp.getPlayIngusicLibrary();
                    // Chat rooms (type 2) set the music list and current track, and only the owner
                    // starts playback. Other types set the video list and current info; if nothing
                    // is playing, the first list entry is opened instead, while the current info
                    // keeps what was set.
                    if(voiceRoomResp.getType() == 2){
                        if (voiceRoomResp.getMusicLibraries() != null) {
                            MusicManager.getInstance().setMusicList(voiceRoomResp.getMusicLibraries());
                        }
                        MusicManager.getInstance().setCurrentResourceInfo(library);
                        if (VoiceRoomManage.getInstance().isHouseOwner() && library != null) {
                            MusicManager.getInstance().playMusic(library);
                        }
                    }else {
                        VideoRoomManager.getInstance().setVideoList(voiceRoomResp.getMusicLibraries());
                        VideoRoomManager.getInstance().setCurrentResourceInfo(library);
                        if (library == null && !ListUtils.isEmpty(voiceRoomResp.getMusicLibraries())) {
                            library = voiceRoomResp.getMusicLibraries().get(0);
                        }
                        if(library != null){
                            VideoRoomManager.getInstance().openVideo(library,library.getPlayTime(),null);
                        }
                    }
                    // Called last, because initAgora reads the roomInfo stored just above.
                    VoiceRoomManage.this.initAgora();
                }
            });
    }

    /**
     * 检查房间是否存在
     */
    public void checkRoomHasExist(FragmentActivity context) {
        // Skipped when already in a room. Otherwise the server returns an open room id or null,
        // that room's info is fetched, and the dialog is shown. Errors in both steps are ignored
        // without a message.
        if(roomInfo != null){
            return;
        }
        HttpRequest.getApiImpl()
                .checkRoomHasExist()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<Integer>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        if (integer == null) {
                            return;
                        }
                        HttpRequest.getApiImpl()
                                .getRoomInfo(String.valueOf(integer))
                                .compose(RxUtils.rxSchedulerHelper())
                                .compose(RxUtils.handleResult())
                                .subscribe(new HttpSubscriber<VoiceRoomResp>() {
                                    @Override
                                    protected void onError(ApiHttpException e) {

                                    }

                                    @Override
                                    public void onNext(VoiceRoomResp voiceRoomResp) {
                                        if (voiceRoomResp == null) {
                                            return;
                                        }
                                        showRoomExistDialog(voiceRoomResp, context);

                                    }
                                });
                    }
                });
    }

    private void showRoomExistDialog(VoiceRoomResp voiceRoomResp, FragmentActivity context) {
        // The dialog cannot be dismissed by cancelling. Enter rejoins through joinVoiceRoom and
        // dismisses the dialog only on success; Close ends the room.
        new DefHintDialog
                .DefHintBuilder()
                .content("你已开启语音房")
                .leftButtonText("进入房间")
                .rightButtonText("关闭房间")
                .leftButtonTextColor(ColorUtil.getColor(R.color.voice_sdk_main_color))
                .rightButtonTextColor(ColorUtil.getColor(R.color.voice_sdk_black9a))
                .onLeftButtonClickListener(dialog -> {
                    LoadingDialog loadingDialog = new LoadingDialog();
                    loadingDialog.show(context.getSupportFragmentManager(), "checkRoomHasExistLoading");
                    joinVoiceRoom(context, Integer.parseInt(voiceRoomResp.getId()), new OnDataListener<VoiceRoomResp>() {
                        @Override
                        public void onSuccess(VoiceRoomResp result) {
                            loadingDialog.dismiss();
                            dialog.dismiss();
                        }

                        @Override
                        public void onError(ApiHttpException e) {
                            loadingDialog.dismiss();
                            ToastUtils.toastS(e.getMessage());
                        }
                    });
                    return true;
                })
                .onRightButtonClickListener(dialog -> {
                    // roomInfo is null here, because checkRoomHasExist only proceeds when it is
                    // null. Setting it lets notifyCloseToServer send the exit for this room and
                    // lets isHouseOwner evaluate during exitVoiceRoom.
                    this.roomInfo = voiceRoomResp;
                    exitVoiceRoom(context);
                    return false;
                })
                .cancelable(false)
            .build()
            .show(context,"RoomHasExist");
    }

    public void initAgora() {
        // Posts the join event, then logs into RTM with the room's current user id. On success it
        // checks roomInfo again, because release() may have cleared it during the login.
        VoiceEventBus.post(new MessageEvent(MessageEvent.room_join_voice_room));
        RtmManager.getInstance().loginRtm(String.valueOf(roomInfo.getCurrentUserId()), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                LogUtils.voice_i("登录Rtm成功");
                if (roomInfo == null) {
                    return;
                }
                // Joins the RTM channel first and then RTC with the room's token, channel and user
                // id parsed as an int. The stored all-mute state is then applied again.
                RtmManager.getInstance().joinChannel(roomInfo.getChannelId(), null);
                RtcManager.getInstance().joinChannel(roomInfo.getRtcToken(), roomInfo.getChannelId(), Integer.parseInt(roomInfo.getCurrentUserId()));
                VoiceRoomManage.getInstance().setAllRemoteMute(VoiceRoomManage.getInstance().isAllMute());
                String loginUserId = LoginManager.getInstance().getVoiceUserInfo().getId();
                // The owner sends command 3 for seat index 0 (sent as seat 1). In chat rooms it is
                // always sent; in other rooms only when the seats are not closed. Non-owners take
                // their role from the seat list instead.
                if (VoiceRoomManage.getInstance().isHouseOwner()) {//房主进入上麦
                    if(roomInfo.getType() == 2){
                        VoiceRoomManage.getInstance().sendCmd(3, 0, loginUserId);
                    }else{
                        if (!VoiceRoomManage.getInstance().isCloseSeatView()) {//没有关闭麦位添加上麦
                            VoiceRoomManage.getInstance().sendCmd(3, 0, loginUserId);
                        }
                    }
                } else {
                    checkSeatStatus();
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                LogUtils.voice_e("登录Rtm失败：" + errorInfo.getErrorDescription());
            }
        });
    }

    private void checkSeatStatus() {
        // No seat means audience role 2. A seat means role 1, with the microphone muted when the
        // seat status is 2 or 0 and unmuted otherwise. A logged-in voice user is required.
        MicListInfo.MicDataListBean seat = getSeatByUserId(LoginManager.getInstance().getVoiceUserInfo().getId());
        if (seat == null) {//观众
            RtcManager.getInstance().setClientRole(2);
        } else {
            if (seat.getId().equals(LoginManager.getInstance().getVoiceUserInfo().getId())) {//上麦用户
                RtcManager.getInstance().setClientRole(1);
                if (seat.getMicStatus() == 2 || seat.getMicStatus() == 0) {//关麦
                    RtcManager.getInstance().setMute(true);
                } else {//开麦
                    RtcManager.getInstance().setMute(false);
                }
            }
        }
    }

    /**
     * Toggles the state. For example, allMute false becomes true and RTC mutes all remote streams;
     * the next call undoes it.
     */
    public void setAllRemoteMute() {
        boolean mute = VoiceRoomManage.getInstance().isAllMute();
        VoiceRoomManage.getInstance().setAllMute(!mute);
        RtcManager.getInstance().muteAllRemoteAudioStreams(!mute);
    }

    /**
     * Sets the stored flag and the RTC state together, so the two stay matched.
     */
    public void setAllRemoteMute(boolean mute) {
        VoiceRoomManage.getInstance().setAllMute(mute);
        RtcManager.getInstance().muteAllRemoteAudioStreams(mute);
    }

    private void sendMessageToServer(ChatMessage chatMessage) {
        // Rebuilds the content as a TextMessage through a JSON round trip. The filtered text goes
        // into the sensitive field while the text itself is unchanged, and the whole message is
        // sent as JSON to the current room id. Failures are only logged.
        TextMessage textMessage = GsonAdapter.getGson().fromJson(GsonAdapter.getGson().toJson(chatMessage.getContent()), TextMessage.class);
        textMessage.setSensitiveMsg(WordsManager.getInstance().replaceString(textMessage.getText()));
        chatMessage.setContent(textMessage);
        String roomId = VoiceRoomManage.getInstance().getRoomId();
        HttpRequest.getApiImpl()
                .sendMessage(GsonAdapter.getGson().toJson(chatMessage), roomId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<NetResponse>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        LogUtils.voice_e("发送消息失败" + e.getMessage());
                    }

                    @Override
                    public void onNext(NetResponse httpResponse) {
                        if (httpResponse.isSuccess()) {
                            LogUtils.voice_i("发送消息成功");
                        } else {
                            LogUtils.voice_e("发送消息失败" + httpResponse.getMsg());
                        }
                    }
                });
    }
}
