/*
 * Manages the Agora RTM messaging client and the one room channel it is joined to, and routes text
 * messages to MessageProcessingCenter. initRtm creates the client once, and its listener sends
 * peer messages to messagePro. loginRtm first logs out and then logs in with the given token and
 * user id, whether or not the logout succeeds. joinChannel drops any earlier channel, creates a
 * new one whose messages go to messageChannel, joins it and reports the result. initRtm must come
 * first, because the login and join methods do nothing while mRtmClient is null.
 */
package com.briviria.live.ui.vvroom;

import android.content.Context;
import android.util.Log;

import com.beltavo.voicebase.core.SimpleRtmChannelListener;
import com.beltavo.voicebase.core.SimpleRtmClientListener;
import com.briviria.live.R;
import com.briviria.live.base.MyApp;
import com.briviria.live.ui.vvroom.event.MessageProcessingCenter;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;

public class VRtmManager {

    private static final String TAG = VRtmManager.class.getName();

    //消息通道
    private RtmClient mRtmClient;
    //消息频
    private RtmChannel mRtmChannel;
    private final Context mContext = MyApp.getInstance();

    private VRtmManager() {
    }

    private static VRtmManager instance;

    public static VRtmManager getInstance() {
        if (instance == null)
            synchronized (VRtmManager.class) {
                if (instance == null) {
                    instance = new VRtmManager();
                }
            }
        return instance;
    }

    public void initRtm() {
        if (mRtmClient == null) {
            try {
                // Only peer-to-peer messages are handled here. The message text is passed on
                // without parsing in this class.
                mRtmClient = RtmClient.createInstance(mContext, mContext.getString(R.string.app_id), new SimpleRtmClientListener() {
                    @Override
                    public void onMessageReceived(RtmMessage rtmMessage, String peerId) {
                        Log.i(TAG, "收到点对点消息 rtmMessage = " + rtmMessage.getText() + " 发送者的用户ID = " + peerId);
                        MessageProcessingCenter.getInstance().messagePro(rtmMessage.getText());
                    }
                });
                Log.i(TAG, "初始化RtmClient对象成功");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "初始化RtmClient对象失败 errorInfo = " + e.getMessage());
            }
        }
    }

    /**
     * Logging out first clears any earlier session before a new token or user id is used. Login
     * runs from both branches, so a failed logout, for example when not logged in, never blocks
     * it. With no client, nothing happens and the callback is never called.
     */
    public void loginRtm(final String token, final String userId, final ResultCallback<Void> callback) {
        if (mRtmClient != null) {
            loginOut(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    login(token, userId, callback);
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    login(token, userId, callback);
                }
            });
        }
    }

    /**
     * Wraps the SDK callback to log the outcome, then forwards it to the caller's callback if one
     * was given.
     */
    private void login(final String token, final String userId, final ResultCallback<Void> callback) {
        mRtmClient.login(token, userId, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                Log.i(TAG, "RTM 登录成功 userId = " + userId);
                if (callback != null) {
                    callback.onSuccess(responseInfo);
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e(TAG, "RTM 登录失败 :" + errorInfo.getErrorDescription() + " userId = " + userId);
                if (callback != null) {
                    callback.onFailure(errorInfo);
                }
            }
        });
    }

    public void loginOut(ResultCallback<Void> callback) {
        if (mRtmClient != null) {
            // Logout is asynchronous, so this log line can print before the logout completes.
            mRtmClient.logout(callback);
            Log.i(TAG, "RTM  退出登录");
        }
    }

    public void joinChannel(final String channelId, final ResultCallback callback) {
        if (mRtmClient != null) {
            // Releasing the previous channel first keeps at most one channel and one message
            // listener alive.
            leaveChannel();
            // Channel messages go to messageChannel, kept apart from the peer messages sent to
            // messagePro.
            mRtmChannel = mRtmClient.createChannel(channelId, new SimpleRtmChannelListener() {

                @Override
                public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember member) {
                    Log.i(TAG, "接收频道消息 rtmMessage = " + rtmMessage.getText());
                    MessageProcessingCenter.getInstance().messageChannel(rtmMessage.getText());
                }
            });
            Log.i(TAG, "创建频道成功 channelId = " + channelId);
            // The join is asynchronous, and the caller learns the result only through the
            // callback.
            mRtmChannel.join(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void responseInfo) {
                    if (callback != null) {
                        callback.onSuccess(responseInfo);
                    }
                    Log.i(TAG, "加入频道成功 channelId = " + channelId);
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    if (callback != null) {
                        callback.onFailure(errorInfo);
                    }
                    Log.e(TAG, "加入频道失败 channelId = " + channelId);
                }
            });
        }
    }

    public void leaveChannel() {
        if (mRtmChannel != null) {
            // Leaves without waiting for a result, then releases the native channel. Setting the
            // field to null makes later calls do nothing until joinChannel runs again.
            mRtmChannel.leave(null);
            mRtmChannel.release();
            mRtmChannel = null;
        }
    }
}
