/*
 * Runs a user's chat room lifecycle: joining through a server request, switching rooms, leaving,
 * mic up/down and in-room speech requests, plus overlay dialogs for a room password and for exit
 * notices. joinRoom checks the stored user, the overlay permission and ChatRoomService.roomBean.
 * From these it either reopens the current room, asks to leave it, or requests a join; a
 * successful join builds a ChatRoomBean, preloads history into the manager's channel data and
 * starts ChatRoomActivity. signOutRoom tells the server and, when a room is held, tears down the
 * floating window, services and channel through exitAgoraRoom. switchRoom chains a sign-out, that
 * teardown and a delayed join. LibManager.ROLE is shared state: 0 marks the room owner and is
 * reset to 2 on leaving.
 */
package com.lk.superclub.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.lk.superclub.AlarmService;
import com.lk.superclub.ChatRoomActivity;
import com.lk.superclub.ChatRoomService;
import com.lk.superclub.LibManager;
import com.lk.superclub.base.CustomObserver;
import com.lk.superclub.dialog.CustomDialog;
import com.lk.superclub.dialog.PasswordDialog;
import com.lk.superclub.eventbus.ProgressEvent;
import com.lk.superclub.eventbus.UserEvent;
import com.lk.superclub.manager.ChatRoomManager;
import com.lk.superclub.model.BaseBean;
import com.lk.superclub.model.ChannelData;
import com.lk.superclub.model.ChatRoomBean;
import com.lk.superclub.model.JoinRoomBean;
import com.lk.superclub.model.Message;
import com.lk.superclub.model.UserInfo;
import com.lzf.easyfloat.EasyFloat;
import com.supperclub.lib_chatroom.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Eager singleton: the constructor is private, so the static instance is the only object, and its
 * fields hold the one password dialog and the one manager reference.
 */
public class RoomInfoUtil {

    //单例模式
    public static volatile RoomInfoUtil instance = new RoomInfoUtil();
    /**
     * Kept so showPasswordDialog can close the previous prompt before making a new one, and
     * disMissRoomDialog can close it from outside.
     */
    private PasswordDialog passwordDialog;

    private RoomInfoUtil() {
    }

    /**
     * Read when the singleton is built at class load, so whatever LibManager.instance holds at
     * that moment is what the manager gets.
     */
    private ChatRoomManager mManager = ChatRoomManager.instance(LibManager.instance);

    private static final String TAG = RoomInfoUtil.class.getSimpleName();

    /**
     * pwd and masterId are optional; empty ones are left out of the request body, so a plain join
     * sends only roomId.
     */
    public void joinRoom(final Context context, final String roomId, String pwd, String masterId) {

        UserInfo userInfo = SPUtils.getInstance().getUserInfo();

        // With no stored user, or one without a relevance platform id, the method returns without
        // posting ProgressEvent.
        if (userInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(userInfo.getRelevancePlatformId())) {
            return;
        }
        //如果悬浮窗权限没开启，返回
        if (!OSUtils.checkPermission(context)) {
            // Only an Activity can be sent to the permission settings; with any other context the
            // call just ends the progress indicator and returns.
            if (context instanceof Activity) {
                //跳转到开启显示悬浮框的选项
                OSUtils.showFloatPermision((Activity) context);
            }
            EventBus.getDefault().post(new ProgressEvent(false));
            return;
        }
        //判断是否在房间
        ChatRoomBean temp = ChatRoomService.roomBean;
        // A non-null roomBean means a room is already held: the same id reopens ChatRoomActivity
        // with the stored bean, another id shows the type 2 exit dialog, whose confirm calls
        // switchRoom.
        if (temp != null) {
            //如果在房间判断是否加入同一个房间，否则提示退出房间
            if (roomId.equals(temp.getRoomId())) {
                //同一个房间，直接跳入房间
                Intent intent = new Intent(context, ChatRoomActivity.class);
                intent.putExtra("room_data", temp);
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else {
                showExitDialog(context, 2, roomId);
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("roomId", roomId);
            if (!TextUtils.isEmpty(pwd)) {
                jsonObject.put("password", pwd);
            }
            if (!TextUtils.isEmpty(masterId)) {
                jsonObject.put("masterId", masterId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RetrofitUtils.getService().getNewJoinRoom(RetrofitUtils.getRequestBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<JoinRoomBean>(context, false) {
                    @Override
                    protected void onSuccess(JoinRoomBean recharge) {
                        // Code 1 with data means joined. An empty patternId returns before the
                        // ProgressEvent post at the end of this method.
                        if (recharge.getCode() == 1 && recharge.getData() != null) {
                            if (TextUtils.isEmpty(recharge.getData().getPatternId())) {
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setClass(context, ChatRoomActivity.class);
                            ChatRoomBean chatRoomBean = new ChatRoomBean();
                            chatRoomBean.setUserName(recharge.getData().getMasterNickname());
                            chatRoomBean.setRoomImg(recharge.getData().getMasterIcon());
                            chatRoomBean.setChannelId(recharge.getData().getRoomNo());
                            chatRoomBean.setFollowStatus(recharge.getData().getIsFollow());
                            chatRoomBean.setRoomNotice(recharge.getData().getNotice());
                            //房间id（rtm）
                            chatRoomBean.setRoomId(recharge.getData().getRoomId());
                            //rtc token
                            chatRoomBean.setRtcToken(recharge.getData().getRtcToken());
                            //房间名称
                            chatRoomBean.setRoomTitle(recharge.getData().getRoomName());
                            //房管 0房主 1房管 2普通用户
                            chatRoomBean.setRole(recharge.getData().getHousingManagement());
                            //是否需要点单 0不需要 1需要
                            chatRoomBean.setIsDemand(recharge.getData().getIsDemand());
                            //资质（美咖等级（美咖，职业美咖，达人））
                            chatRoomBean.setGrade(recharge.getData().getGrade());
                            //房间类型 1 视频 2 语音
                            chatRoomBean.setPatternId(recharge.getData().getPatternId());
                            //房间直播视频拉流地址
                            chatRoomBean.setLiveUrl(recharge.getData().getLiveUrl());
                            //房间推流地址
                            chatRoomBean.setPushUrl(recharge.getData().getPushUrl());
                            // Enable-speak is only set when the server sends isForbidden; the
                            // string is parsed to an int.
                            if (recharge.getData().getIsForbidden() != null) {
                                chatRoomBean.setEnableSpeak(Integer.parseInt(recharge.getData().getIsForbidden()));
                            }
                            intent.putExtra("room_data", chatRoomBean);
                            Gson gson = new Gson();
                            // Each content string is a JSON Message, added to the manager's
                            // channel data before the activity starts so the room opens with this
                            // history.
                            if (recharge.getData().getContents() != null) {
                                for (String s : recharge.getData().getContents()) {
                                    Message message = gson.fromJson(s, Message.class);
                                    mManager.getChannelData().addMessage(message);
                                }
                            }
                            if (!(context instanceof Activity)) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(intent);
                        } else if (recharge.getCode() == 158) {
                            //房间需要密码
                            showPasswordDialog(context, roomId);
                        } else {
                            AlertUtil.showToast(recharge.getMsg());
                        }
                        // Ends the progress indicator for success, password and error-message
                        // replies alike.
                        EventBus.getDefault().post(new ProgressEvent(false));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        EventBus.getDefault().post(new ProgressEvent(false));
                    }

                });
    }


    /**
     * The server request is asynchronous; the local teardown below runs at once without waiting
     * for the reply.
     */
    public void signOutRoom(final Context context, final String roomId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("roomId", roomId);
            // Built before exitAgoraRoom resets ROLE to 2; if it were read after the teardown,
            // isHouseOwner would always be 0.
            jsonObject.put("isHouseOwner", LibManager.ROLE == 0 ? 1 : 0);
        } catch (JSONException ignored) {
        }
        RetrofitUtils.getService().signOutRoom(RetrofitUtils.getRequestBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<BaseBean>(context, false) {
                    @Override
                    protected void onSuccess(BaseBean recharge) {

                        LibManager.ROLE = 2;
                    }
                });

        // Teardown only happens while a room is held, using that room's channel id.
        if (ChatRoomService.roomBean != null) {
            exitAgoraRoom(context, ChatRoomService.roomBean.getChannelId());
        }

    }

    /**
     * 退出房间
     *
     * @param channelId
     */
    private void exitAgoraRoom(final Context context, String channelId) {
        //退出当前房间，释放所有资源
        if (EasyFloat.appFloatIsShow("float_view_tag")) {
            // Closes the floating room window first, then the services that keep the room alive.
            EasyFloat.dismissAppFloat("float_view_tag");
        }
        // Services are matched by these class-name strings, so they must stay equal to the service
        // classes' full names.
        boolean isRunService = OSUtils.isServiceRunning(context, "com.lk.superclub.ChatRoomService");
        if (isRunService) {
            Intent intent = new Intent(context, ChatRoomService.class);
            context.stopService(intent);
        }
        boolean isRun = OSUtils.isServiceRunning(context, "com.lk.superclub.AlarmService");
        if (isRun) {
            Intent intent = new Intent(context, AlarmService.class);
            context.stopService(intent);
        }
        //只有主播才会发该消息
        if (LibManager.ROLE == 0 && !TextUtils.isEmpty(channelId)) {
            mManager.sendMessage(118, channelId, "");
        }
        // Clears the background-exit flag and the stored sound state so the next room starts from
        // defaults.
        LibManager.isExitOnBackGroud = false;
        SPUtils.getInstance().setBoolean(SPUtils.IS_SOUND, false);
        SPUtils.getInstance().setInt(SPUtils.IS_SOUND_NUMBER, 0);
        mManager.leaveChannel();
        // Reset last, after everything that reads ROLE in this method.
        LibManager.ROLE = 2;
    }


    /**
     * 切换房间
     */
    public void switchRoom(final Context context, final String roomId) {
        // Signs out of the current room (its id comes from roomBean, not from roomId); only a
        // successful reply leads to teardown and the new join, so a failed sign-out leaves the
        // user where they are.
        if (ChatRoomService.roomBean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("roomId", ChatRoomService.roomBean.getRoomId());
            jsonObject.put("isHouseOwner", LibManager.ROLE == 0 ? 1 : 0);
        } catch (JSONException ignored) {
        }
        RetrofitUtils.getService().signOutRoom(RetrofitUtils.getRequestBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<BaseBean>(context, false) {
                    @Override
                    protected void onSuccess(BaseBean recharge) {
                        exitAgoraRoom(context, ChatRoomService.roomBean.getChannelId());
                        // The join runs 400 ms after the teardown. With the application context,
                        // joinRoom adds FLAG_ACTIVITY_NEW_TASK, and it skips the permission screen
                        // because that context is not an Activity.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //使用应用上下文加入新房间
                                joinRoom(context.getApplicationContext(), roomId, "", "");
                            }
                        }, 400);
                    }
                });
    }

    /**
     * 房间上下麦
     *
     * @param userId
     * @param roomId
     * @param type
     */
    public void roomUpperWheat(Context context, String userId, String roomId, String type) {
        // type is sent as the isCancel flag as given; the reply is only logged.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("roomId", roomId);
            jsonObject.put("isCancel", type);
        } catch (JSONException ignored) {
        }
        RetrofitUtils.getService().roomUpperWheat(RetrofitUtils.getRequestBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<BaseBean>(context, false) {
                    @Override
                    protected void onSuccess(BaseBean recharge) {
                        Log.d(TAG, "onSuccess: 上下麦code-->" + recharge.code);
                    }
                });
    }


    /**
     * 房间内发言
     *
     * @param content
     */
    public void roomSpeak(Context context, String roomId, String content) {
        // Same user guard as joinRoom; the server reply is not used.
        UserInfo userInfo = SPUtils.getInstance().getUserInfo();

        if (userInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(userInfo.getRelevancePlatformId())) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("roomId", roomId);
            jsonObject.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "roomSpeak: json=" + jsonObject.toString());
        RetrofitUtils.getService().roomSpeak(RetrofitUtils.getRequestBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<BaseBean>(context, false) {
                    @Override
                    protected void onSuccess(BaseBean recharge) {

                    }
                });
    }

    private void showPasswordDialog(Context context, String roomId) {

        // Only one password prompt exists at a time; an open one is closed before the new one is
        // made.
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
        passwordDialog = new PasswordDialog(context);
        if (passwordDialog.getWindow() != null) {
            // An overlay window type lets the dialog show from a non-Activity context such as the
            // application context passed by switchRoom; API 26 and later need
            // TYPE_APPLICATION_OVERLAY, older versions use TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                passwordDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                passwordDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }
        // Retries the join with the entered password; masterId is dropped on this retry.
        passwordDialog.setOnConfirmClick(pwd -> {
            joinRoom(context, roomId, pwd, "");
        });
        passwordDialog.show();
    }


    public void disMissRoomDialog() {
        if (passwordDialog != null && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
        }
    }

    /**
     * type 2 asks to leave for roomId, types 3, 4 and 5 sign out at once and show a notice, and
     * any other value, 8 included, asks to confirm leaving with text chosen by ROLE. Posting to
     * the context's main looper lets callers use it from any thread.
     */
    public void showExitDialog(Context context, int type, String roomId) {
        if (context == null) {
            return;
        }
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ChannelData channelData = mManager.getChannelData();
                String tip;
                if (type == 2) {
                    tip = context.getResources().getString(R.string.exit_room_join_tip);
                } else if (type == 3) {
                    tip = context.getResources().getString(R.string.anchor_exit_room);
                    // For 3, 4 and 5 the sign-out runs as the dialog is built, before the user
                    // presses anything.
                    signOutRoom(context, roomId);
                } else if (type == 4) {
                    // Type 4 picks its text by whether channel data marks the current user as
                    // anchor.
                    tip = channelData.isAnchorMyself() ? context.getResources().getString(R.string.dismiss_room_tip) : context.getResources().getString(R.string.remove_room_tip);
                    signOutRoom(context, roomId);
                } else if (type == 5) {
                    tip = context.getResources().getString(R.string.anchor_exit_room);
                    signOutRoom(context, roomId);
                } else {
                    tip = LibManager.ROLE == 0 ? context.getResources().getString(R.string.exit_room_tip) : context.getResources().getString(R.string.sure_exit_room);
                }
                CustomDialog dialog = new CustomDialog(context, tip);
                dialog.setOnConfirmClick(v -> {
                    // Confirm on type 2 switches to roomId. Any other type signs out only if the
                    // floating window still shows, which after a 3, 4 or 5 sign-out with a held
                    // room it no longer does, and then posts UserEvent type 404.
                    if (type == 2) {
                        switchRoom(context, roomId);
                    } else {
                        if (EasyFloat.appFloatIsShow("float_view_tag")) {
                            EasyFloat.dismissAppFloat("float_view_tag");
                            signOutRoom(context, roomId);
                        }
                        UserEvent userEvent = UserEvent.getInstance();
                        userEvent.setType(404);
                        EventBus.getDefault().post(userEvent);
                    }
                });
                // Only types 2 and 8 end the progress indicator here.
                if (type == 2 || type == 8) {
                    EventBus.getDefault().post(new ProgressEvent(false));
                }
                if (type == 8) {
                    dialog.setConfirmText("知道了");
                }
                // Notice types have no cancel button and cannot be dismissed with back or outside
                // taps.
                if (type == 3 || type == 4 || type == 5 || type == 8) {
                    dialog.setCancelable(false);
                    dialog.hideCancel(true);
                }
                if (dialog.getWindow() != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                    } else {
                        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    }
                }
                dialog.show();
            }
        });
    }
}
