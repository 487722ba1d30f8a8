/*
 * Wraps one RtmClient for the room's signalling and at most one RtmChannel at a time. The text of
 * both peer-to-peer and channel messages goes straight to MessageProcessingCenter.messagePro. The
 * client is created on the first getInstance with the app id from VoiceConfig; if that throws, the
 * error is logged, the client stays null, and login, join and send return early. Login always runs
 * as logout then login, and joining a channel first releases the previous one.
 */
package com.beltavo.voicebase.core;

import android.content.Context;

import com.beltavo.voicebase.VoiceApplication;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.utils.LogUtils;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;

/**
 * 语音房 Rtm（单例）：点对点和频道消息都交给 MessageProcessingCenter
 */
public class RtmManager {

    private static volatile RtmManager instance;

    private RtmClient mRtmClient;
    /**
     * Non-null from joinChannel until leaveChannel; sendMessage uses it to decide whether a
     * channel has been joined.
     */
    private RtmChannel mRtmChannel;

    private RtmManager() {
        initRtm();
    }

    public static RtmManager getInstance() {
        if (instance == null) {
            synchronized (RtmManager.class) {
                if (instance == null) {
                    instance = new RtmManager();
                }
            }
        }
        return instance;
    }

    private void initRtm() {
        Context context = VoiceApplication.getInstance().getApplication();
        try {
            mRtmClient = RtmClient.createInstance(context, VoiceConfig.getInstance().getAgoraAppId(), new SimpleRtmClientListener() {
                @Override
                public void onMessageReceived(RtmMessage rtmMessage, String peerId) {
                    LogUtils.voice_i("收到点对点消息 " + rtmMessage.getText() + " peerId = " + peerId);
                    MessageProcessingCenter.getInstance().messagePro(rtmMessage.getText());
                }
            });
        } catch (Exception e) {
            LogUtils.voice_e("初始化RtmClient失败 " + e.getMessage());
        }
    }

    /** 先退出再登录，旧的登录不会挡住新的 */
    public void loginRtm(String userId, ResultCallback<Void> callback) {
        if (mRtmClient == null) {
            if (callback != null) callback.onFailure(new ErrorInfo(-1, "rtm client not initialized"));
            return;
        }
        // Both outcomes of logout continue to login, so a failed logout does not stop the new
        // login.
        mRtmClient.logout(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                login(userId, callback);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                login(userId, callback);
            }
        });
    }

    private void login(String userId, ResultCallback<Void> callback) {
        // Results are logged here first and then handed to the caller's callback, if one was
        // given.
        mRtmClient.login(null, userId, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogUtils.voice_i("RTM 登录成功 userId = " + userId);
                if (callback != null) callback.onSuccess(aVoid);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                LogUtils.voice_e("RTM 登录失败 userId = " + userId);
                if (callback != null) callback.onFailure(errorInfo);
            }
        });
    }

    /** 加入频道（先离开上一个频道） */
    public void joinChannel(String channelId, ResultCallback<Void> callback) {
        if (mRtmClient == null) return;
        // Releases any previous channel first, so the manager only ever holds one channel.
        leaveChannel();
        mRtmChannel = mRtmClient.createChannel(channelId, new SimpleRtmChannelListener() {
            @Override
            public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember member) {
                LogUtils.voice_i("收到频道消息 " + rtmMessage.getText());
                MessageProcessingCenter.getInstance().messagePro(rtmMessage.getText());
            }
        });
        // The caller's callback runs only once the join finishes; mRtmChannel is already set
        // before that.
        mRtmChannel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogUtils.voice_i("加入Rtm频道成功 channelId = " + channelId);
                if (callback != null) callback.onSuccess(aVoid);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                LogUtils.voice_e("加入Rtm频道失败 channelId = " + channelId);
                if (callback != null) callback.onFailure(errorInfo);
            }
        });
    }

    /** 发送频道消息 */
    public void sendMessage(String text, ResultCallback<Void> callback) {
        if (mRtmClient == null || mRtmChannel == null) {
            // Without a client or a channel, the caller still gets a failure with code -1 instead
            // of no answer.
            if (callback != null) callback.onFailure(new ErrorInfo(-1, "not in channel"));
            return;
        }
        RtmMessage message = mRtmClient.createMessage(text);
        mRtmChannel.sendMessage(message, callback);
    }

    public void leaveChannel() {
        if (mRtmChannel != null) {
            // Leave is called with no callback, then the channel is released and nulled out, so
            // the next sendMessage reports not in channel.
            mRtmChannel.leave(null);
            mRtmChannel.release();
            mRtmChannel = null;
        }
    }
}
