/*
 * Wraps one RTM client and one channel for a voice room. loginAndJoin creates the client on first
 * use and logs in, and only after login succeeds does it create and join the channel. A failure at
 * any of these steps reaches the listener as onLoginFailed. Peer messages, channel messages and
 * member events go to one Listener, and the member count is cached. leave drops the channel and
 * logs out but keeps the client for reuse, and the listener must be set before login or early
 * failures go unreported.
 */
package com.briviria.live.ui.voiceroom.manager;

import android.content.Context;
import android.util.Log;

import com.beltavo.voicebase.core.SimpleRtmChannelListener;
import com.beltavo.voicebase.core.SimpleRtmClientListener;
import com.briviria.live.R;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.RtmStatusCode;
import io.agora.rtm.SendMessageOptions;

/**
 * 包厢的 RTM 信令：登录、加入频道、收发点对点/频道消息，并统计频道人数。
 */
public class RtmManager {

    private static final String TAG = "VoiceRoomRtm";

    /**
     * Callbacks run on whatever thread the RTM SDK calls them on, since nothing here posts them
     * elsewhere.
     */
    public interface Listener {
        void onPeerMessage(String text, String peerId);

        void onChannelMessage(String text, String fromId);

        void onMemberJoined(String rtmId);

        void onMemberLeft(String rtmId);

        void onMemberCountUpdated(int count);

        /**
         * Also called when client creation or the channel join fails, not only for the login step.
         */
        void onLoginFailed();
    }

    private final Context mContext;
    private RtmClient mRtmClient;
    private RtmChannel mRtmChannel;
    private Listener mListener;
    /**
     * Starts at 0 and follows the SDK count events. It is raised to at least 1 once the join
     * succeeds and goes back to 0 on leave.
     */
    private int mMemberCount;

    RtmManager(Context context) {
        // Keeps the application context when there is one, so the long-lived client does not hold
        // an Activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    void setListener(Listener listener) {
        mListener = listener;
    }

    private void init() {
        // Repeat calls, including calls after leave, return here and reuse the same client.
        if (mRtmClient != null) {
            return;
        }
        try {
            mRtmClient = RtmClient.createInstance(mContext, mContext.getString(R.string.app_id), new SimpleRtmClientListener() {
                @Override
                public void onMessageReceived(RtmMessage rtmMessage, String peerId) {
                    if (mListener != null) {
                        mListener.onPeerMessage(rtmMessage.getText(), peerId);
                    }
                }
            });
        } catch (Exception e) {
            // On failure mRtmClient stays null, which loginAndJoin checks right after calling
            // init.
            Log.e(TAG, "RtmClient 创建失败 " + e.getMessage());
        }
    }

    /**
     * 登录后加入频道；任一步失败都通知 onLoginFailed。
     */
    void loginAndJoin(String token, String userId, String channelId) {
        init();
        if (mRtmClient == null) {
            if (mListener != null) {
                mListener.onLoginFailed();
            }
            return;
        }
        mRtmClient.login(token, userId, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Joining is chained inside the login callback, so a failed login never creates a
                // channel.
                joinChannel(channelId);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e(TAG, "RTM 登录失败 " + errorInfo.getErrorDescription());
                if (mListener != null) {
                    mListener.onLoginFailed();
                }
            }
        });
    }

    private void joinChannel(String channelId) {
        mRtmChannel = mRtmClient.createChannel(channelId, new SimpleRtmChannelListener() {
            @Override
            public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember member) {
                if (mListener != null) {
                    mListener.onChannelMessage(rtmMessage.getText(), member == null ? null : member.getUserId());
                }
            }

            public void onMemberJoined(RtmChannelMember member) {
                if (mListener != null) {
                    mListener.onMemberJoined(member.getUserId());
                }
            }

            public void onMemberLeft(RtmChannelMember member) {
                if (mListener != null) {
                    mListener.onMemberLeft(member.getUserId());
                }
            }

            public void onMemberCountUpdated(int count) {
                // The count is stored before notifying, so a listener calling getMemberCount sees
                // the new value.
                mMemberCount = count;
                if (mListener != null) {
                    mListener.onMemberCountUpdated(count);
                }
            }
        });
        mRtmChannel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // A count event may not have arrived yet, and since the count includes this user,
                // a joined channel has at least one member.
                if (mMemberCount < 1) {
                    mMemberCount = 1;
                }
                Log.i(TAG, "加入频道成功 " + channelId);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e(TAG, "加入频道失败 " + errorInfo.getErrorDescription());
                if (mListener != null) {
                    mListener.onLoginFailed();
                }
            }
        });
    }

    void sendPeerMessage(String peerId, String text, ResultCallback<Void> callback) {
        if (mRtmClient == null) {
            if (callback != null) {
                // Fails at once with a not-logged-in code when no client exists. Once a client
                // exists, any send error is left to the SDK to report through the callback.
                callback.onFailure(new ErrorInfo(RtmStatusCode.PeerMessageError.PEER_MESSAGE_ERR_USER_NOT_LOGGED_IN,
                        "RtmClient not created"));
            }
            return;
        }
        RtmMessage message = mRtmClient.createMessage(text);
        mRtmClient.sendMessageToPeer(peerId, message, new SendMessageOptions(), callback);
    }

    void sendChannelMessage(String text) {
        if (mRtmClient == null || mRtmChannel == null) {
            return;
        }
        // No result callback is given, so a failed channel send is not reported.
        mRtmChannel.sendMessage(mRtmClient.createMessage(text), null);
    }

    /**
     * 当前频道人数（含自己）
     */
    public int getMemberCount() {
        return mMemberCount;
    }

    void leave() {
        if (mRtmChannel != null) {
            // The channel is left and released before logout, and the field is cleared so
            // sendChannelMessage becomes a no-op.
            mRtmChannel.leave(null);
            mRtmChannel.release();
            mRtmChannel = null;
        }
        if (mRtmClient != null) {
            mRtmClient.logout(null);
        }
        mMemberCount = 0;
    }
}
