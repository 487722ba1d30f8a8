/*
 * Wraps one Agora RTM client and at most one joined channel behind a process-wide singleton, and
 * forwards their events to a single RtmEventListener. login creates the client on demand and logs
 * in with the token stored by setToken or renewToken. joinChannel drops any current channel before
 * joining. After a successful join it fetches the member list and the channel attributes, and both
 * results reach the listener asynchronously. Attribute pushes from the channel and the initial
 * fetch both pass through processChannelAttributes, so the listener gets the same map form from
 * either path. logout leaves the channel before logging out and clears the login flag.
 */
package com.lk.superclub.manager;

import android.content.Context;
import android.util.Log;

import com.supperclub.lib_chatroom.R;

import io.agora.rtm.ChannelAttributeOptions;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 声网 RTM 信令：登录、频道消息、点对点消息、频道属性（麦位）与用户属性（成员信息）
 */
public final class RtmManager {

    private static final String TAG = RtmManager.class.getSimpleName();

    /**
     * Receives everything the client and channel report. Each callback is skipped silently while
     * no listener is set.
     */
    public interface RtmEventListener {
        void onChannelAttributesUpdated(Map<String, String> attributes);

        /**
         * Called after a successful join with the member list returned by getMembers.
         */
        void onInitMembers(List<RtmChannelMember> members);

        void onMemberJoined(String userId);

        void onMemberLeft(String userId);

        void onMessageReceived(RtmMessage message, String fromUserId);

        void onPeerMessageReceived(RtmMessage message, String peerId);

        void onTokenExpired();
    }

    /**
     * Created lazily in instance(Context). The double check under the class lock keeps concurrent
     * first calls from creating two managers.
     */
    private static RtmManager instance;

    /**
     * The application context is kept, not the caller's context, so the singleton does not hold on
     * to the caller's Activity.
     */
    private final Context mContext;
    private RtmClient mRtmClient;
    /**
     * The one channel currently held, or null when there is none. joinChannel replaces it and
     * leaveChannel clears it.
     */
    private RtmChannel mRtmChannel;
    private RtmEventListener mListener;
    /**
     * Set only on a successful login and cleared by logout. renewToken checks it before contacting
     * the SDK.
     */
    private boolean mIsLogin;
    /**
     * Token passed to the next login. setToken and renewToken both overwrite it.
     */
    private String mToken;

    private RtmManager(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * The context is used only on the first call. Later calls return the existing manager and
     * ignore their argument.
     */
    public static RtmManager instance(Context context) {
        if (instance == null) {
            synchronized (RtmManager.class) {
                if (instance == null) {
                    instance = new RtmManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Package-private. A later call replaces the previous listener.
     */
    void setListener(RtmEventListener listener) {
        mListener = listener;
    }

    /**
     * Creates the client only once, and repeated calls do nothing while it exists. A creation
     * failure is only logged and leaves mRtmClient null, which the other methods check before
     * using it.
     */
    public void init() {
        if (mRtmClient == null) {
            try {
                // The client is built with the app id string resource and the shared
                // mClientListener.
                mRtmClient = RtmClient.createInstance(mContext, mContext.getString(R.string.agora_app_id_lk), mClientListener);
            } catch (Exception e) {
                Log.e(TAG, "初始化 RtmClient 失败 " + e.getMessage());
            }
        }
    }

    public boolean isLogin() {
        return mIsLogin;
    }

    public void setToken(String token) {
        mToken = token;
    }

    /**
     * Calls init first, so login also works without a separate init call. If the client still
     * could not be created, the callback gets error code -1 and no login is attempted.
     */
    public void login(String userId, ResultCallback<Void> callback) {
        init();
        if (mRtmClient == null) {
            if (callback != null) {
                callback.onFailure(new ErrorInfo(-1, "RtmClient not created"));
            }
            return;
        }
        // Uses whatever token is stored at this moment, so setToken has to run before login. On a
        // fresh manager the stored value is null.
        mRtmClient.login(mToken, userId, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.i(TAG, "rtm login success " + userId);
                // The flag is set before the caller's callback runs, so isLogin already returns
                // true inside onSuccess.
                mIsLogin = true;
                if (callback != null) {
                    callback.onSuccess(aVoid);
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.i(TAG, "rtm login fail " + errorInfo);
                if (callback != null) {
                    callback.onFailure(errorInfo);
                }
            }
        });
    }

    /**
     * Always stores the token for later logins. It asks the SDK to renew only while a client
     * exists and is logged in, and the renew result is not observed.
     */
    public void renewToken(String token) {
        mToken = token;
        if (mRtmClient != null && mIsLogin) {
            mRtmClient.renewToken(token, null);
        }
    }

    /**
     * The channel is left and released before the client session ends. The flag is cleared at
     * once, without waiting for the logout result.
     */
    public void logout() {
        leaveChannel();
        if (mRtmClient != null) {
            mRtmClient.logout(null);
        }
        mIsLogin = false;
    }

    /**
     * Any channel held before is left and released first, so only one channel exists at a time.
     * Failures before the join itself, such as no client or no channel created, are reported with
     * code -1.
     */
    public void joinChannel(String channelId, ResultCallback<Void> callback) {
        if (mRtmClient == null) {
            if (callback != null) {
                callback.onFailure(new ErrorInfo(-1, "RtmClient not created"));
            }
            return;
        }
        leaveChannel();
        // Each channel gets its own ChannelListener, built with that channel's id.
        mRtmChannel = mRtmClient.createChannel(channelId, new ChannelListener(channelId));
        if (mRtmChannel == null) {
            if (callback != null) {
                callback.onFailure(new ErrorInfo(-1, "channel not created"));
            }
            return;
        }
        mRtmChannel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.i(TAG, "rtm join channel success " + channelId);
                // Both fetches are asynchronous, so their results can arrive after
                // callback.onSuccess below has returned.
                getMembers();
                getChannelAttributes(channelId);
                if (callback != null) {
                    callback.onSuccess(aVoid);
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e(TAG, "rtm join channel fail " + errorInfo);
                if (callback != null) {
                    callback.onFailure(errorInfo);
                }
            }
        });
    }

    /**
     * Returns quietly when no channel is held, for example if it was left before the join
     * succeeded. A failure is only logged, and the listener is not told.
     */
    private void getMembers() {
        if (mRtmChannel == null) {
            return;
        }
        mRtmChannel.getMembers(new ResultCallback<List<RtmChannelMember>>() {
            @Override
            public void onSuccess(List<RtmChannelMember> members) {
                if (mListener != null) {
                    mListener.onInitMembers(members);
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e(TAG, "rtm get channel members fail " + errorInfo);
            }
        });
    }

    /**
     * Reads the attributes through the client by channel id, not through the channel object.
     */
    private void getChannelAttributes(String channelId) {
        mRtmClient.getChannelAttributes(channelId, new ResultCallback<List<RtmChannelAttribute>>() {
            @Override
            public void onSuccess(List<RtmChannelAttribute> attributes) {
                processChannelAttributes(attributes);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e(TAG, "rtm get channel attributes fail " + errorInfo);
            }
        });
    }

    /**
     * Turns the SDK list into a key-to-value map. Attributes k1=v1 and k2=v2 give {k1=v1, k2=v2},
     * and a repeated key keeps its last value. A null list or a missing listener skips the update,
     * while an empty list sends an empty map.
     */
    private void processChannelAttributes(List<RtmChannelAttribute> attributes) {
        if (attributes == null || mListener == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        for (RtmChannelAttribute attribute : attributes) {
            map.put(attribute.getKey(), attribute.getValue());
        }
        mListener.onChannelAttributesUpdated(map);
    }

    /**
     * 频道属性变化会通知频道内所有人（包括自己）
     */
    public void addOrUpdateChannelAttributes(String channelId, String key, String value, ResultCallback<Void> callback) {
        // Without a client it returns without calling the callback. Each call writes exactly one
        // key.
        if (mRtmClient == null) {
            return;
        }
        RtmChannelAttribute attribute = new RtmChannelAttribute(key, value);
        // The flag turns on member notification. The change then comes back through
        // ChannelListener.onAttributesUpdated into processChannelAttributes.
        ChannelAttributeOptions options = new ChannelAttributeOptions(true);
        mRtmClient.addOrUpdateChannelAttributes(channelId, Collections.singletonList(attribute), options, callback);
    }

    public void setLocalUserAttributes(String key, String value) {
        // Sets a single key for the local user. The SDK result is not observed.
        if (mRtmClient == null) {
            return;
        }
        List<RtmAttribute> list = new ArrayList<>();
        list.add(new RtmAttribute(key, value));
        mRtmClient.setLocalUserAttributes(list, null);
    }

    /**
     * Without a client the callback is never called, so a caller waiting on it gets no answer.
     */
    public void getUserAttributes(String userId, ResultCallback<List<RtmAttribute>> callback) {
        if (mRtmClient == null) {
            return;
        }
        mRtmClient.getUserAttributes(userId, callback);
    }

    /**
     * Sends through the channel held at the moment. Without a client or channel it returns without
     * calling the callback.
     */
    public void sendChannelMessage(String text, ResultCallback<Void> callback) {
        if (mRtmClient == null || mRtmChannel == null) {
            return;
        }
        RtmMessage message = mRtmClient.createMessage();
        message.setText(text);
        mRtmChannel.sendMessage(message, callback);
    }

    public void sendPeerMessage(String peerId, String text, ResultCallback<Void> callback) {
        if (mRtmClient == null) {
            return;
        }
        RtmMessage message = mRtmClient.createMessage();
        message.setText(text);
        SendMessageOptions options = new SendMessageOptions();
        // Offline messaging is off, so a peer who is not online does not receive this message
        // later.
        options.enableOfflineMessaging = false;
        mRtmClient.sendMessageToPeer(peerId, message, options, callback);
    }

    /**
     * The leave result is ignored and release follows right away. Nulling the field makes later
     * sends and getMembers see no channel.
     */
    public void leaveChannel() {
        if (mRtmChannel != null) {
            mRtmChannel.leave(null);
            mRtmChannel.release();
            mRtmChannel = null;
        }
    }

    /**
     * The one client listener, passed to createInstance in init. Connection changes are only
     * logged, and peer online status changes are ignored.
     */
    private final RtmClientListener mClientListener = new RtmClientListener() {
        @Override
        public void onConnectionStateChanged(int state, int reason) {
            Log.i(TAG, "onConnectionStateChanged " + state + " " + reason);
        }

        @Override
        public void onMessageReceived(RtmMessage rtmMessage, String peerId) {
            if (mListener != null) {
                mListener.onPeerMessageReceived(rtmMessage, peerId);
            }
        }

        @Override
        public void onTokenExpired() {
            if (mListener != null) {
                mListener.onTokenExpired();
            }
        }

        @Override
        public void onPeersOnlineStatusChanged(Map<String, Integer> map) {
        }
    };

    /**
     * Forwards channel events to mListener and reduces members to their user ids. Member count
     * updates are ignored.
     */
    private class ChannelListener implements RtmChannelListener {
        private final String mChannelId;

        ChannelListener(String channelId) {
            mChannelId = channelId;
        }

        @Override
        public void onMemberCountUpdated(int count) {
        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> attributes) {
            processChannelAttributes(attributes);
        }

        @Override
        public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
            if (mListener != null) {
                // A null sender is passed on as a null user id instead of being dropped.
                mListener.onMessageReceived(message, fromMember == null ? null : fromMember.getUserId());
            }
        }

        @Override
        public void onMemberJoined(RtmChannelMember member) {
            if (mListener != null) {
                mListener.onMemberJoined(member.getUserId());
            }
        }

        @Override
        public void onMemberLeft(RtmChannelMember member) {
            if (mListener != null) {
                mListener.onMemberLeft(member.getUserId());
            }
        }
    }
}
