/*
 * Empty bodies for the four channel callbacks declared here; RtmManager.joinChannel subclasses it
 * anonymously and overrides only onMessageReceived to forward channel text.
 */
package com.beltavo.voicebase.core;

import java.util.List;
import java.util.Map;

import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

/**
 * RtmChannelListener 的空实现，按需覆写
 */
public class SimpleRtmChannelListener implements RtmChannelListener {

    public void onMemberCountUpdated(int count) {
    }

    public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember member) {
    }

    public void onMemberJoined(RtmChannelMember member) {
    }

    public void onMemberLeft(RtmChannelMember member) {
    }
}
