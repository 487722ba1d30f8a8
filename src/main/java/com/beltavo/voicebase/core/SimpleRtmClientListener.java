/*
 * Empty bodies for these client callbacks; RtmManager passes an anonymous subclass to
 * RtmClient.createInstance that overrides only onMessageReceived for peer messages.
 */
package com.beltavo.voicebase.core;

import java.util.Map;

import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

/**
 * RtmClientListener 的空实现，按需覆写
 */
public class SimpleRtmClientListener implements RtmClientListener {

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onMessageReceived(RtmMessage rtmMessage, String peerId) {
    }

    public void onTokenExpired() {
    }

    public void onPeersOnlineStatusChanged(Map<String, Integer> map) {
    }
}
