/*
 * Turns incoming JSON text into a VRtmMessageEvent and reacts to its event name by changing local
 * audio state through VRtcManager and VRoomManager, then posting a VoiceMessageEvent code on
 * VoiceEventBus. messagePro handles invite, accept and kick-out events without checking which user
 * they name. messageChannel first asks for a seat refresh on any seat-changing event, then applies
 * mute or ban changes only when the message's object uid equals the signed-in user's id. One
 * shared instance is reached through getInstance.
 */
package com.briviria.live.ui.vvroom.event;

import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.network.GsonAdapter;
import com.briviria.live.modle.VRtmMessageEvent;
import com.briviria.live.ui.vvroom.VRoomManager;
import com.briviria.live.ui.vvroom.VRtcManager;
import com.briviria.live.utils.SignOutUtil;

public class MessageProcessingCenter {
    /**
     * Volatile so that a thread reading the field outside the lock sees a fully constructed
     * instance, which the double-checked locking in getInstance depends on.
     */
    private static volatile MessageProcessingCenter messageProcessingCenter;

    private MessageProcessingCenter() {
    }

    /**
     * The outer null check skips locking once the instance exists; the inner one, made under the
     * class lock, stops two threads that both saw null from each creating an instance.
     */
    public static MessageProcessingCenter getInstance() {
        if (messageProcessingCenter == null) {
            synchronized (MessageProcessingCenter.class) {
                if (messageProcessingCenter == null) {
                    messageProcessingCenter = new MessageProcessingCenter();
                }
            }
        }
        return messageProcessingCenter;
    }

    public void messagePro(String value) {
        // Gson returns null for empty input, which the null check below skips; malformed JSON
        // throws and is not caught here.
        VRtmMessageEvent vRtmMessageEvent = GsonAdapter.getGson().fromJson(value, VRtmMessageEvent.class);
        if (vRtmMessageEvent != null) {
            // The event name must not be null, since switching on a null String throws
            // NullPointerException; unknown names fall to default and are ignored.
            switch (vRtmMessageEvent.getEvent()) {
                case "invite":
                    VoiceEventBus.post(
                            new VoiceMessageEvent(VoiceMessageEvent.MIC_USER_INVITE, null));
                    break;
                case "invite_accept":
                    // Both accept cases unmute and set role 1 before posting, so a subscriber that
                    // reacts to the event finds the new audio state already in place.
                    VRtcManager.getInstance().setMute(false);
                    // 1: broadcaster
                    VRoomManager.getInstance().setClientRole(1);
                    VoiceEventBus.post(new VoiceMessageEvent(
                            VoiceMessageEvent.MIC_USER_INVITE_ACCEPT, null));
                    break;
                case "applying_accept":
                    VRtcManager.getInstance().setMute(false);
                    VRoomManager.getInstance().setClientRole(1);
                    VoiceEventBus.post(
                            new VoiceMessageEvent(VoiceMessageEvent.MIC_USER_APPLYING_ACCEPT, null));
                    break;
                case "kick_out":
                    // 2: audience
                    VRoomManager.getInstance().setClientRole(2);
                    VoiceEventBus.post(
                            new VoiceMessageEvent(VoiceMessageEvent.MIC_USER_EXPEL, null));
                    break;
                default:
                    break;
            }
        }
    }

    public void messageChannel(String value) {
        VRtmMessageEvent vRtmMessageEvent = GsonAdapter.getGson().fromJson(value, VRtmMessageEvent.class);
        if (vRtmMessageEvent != null) {

            // Eight event names share one seat refresh, which is posted whatever uid the message
            // names.
            switch (vRtmMessageEvent.getEvent()) {
                case "mute":
                case "cancel_mute":
                case "mic_banned":
                case "cancel_mic_banned":
                case "leave":
                case "kick_out":
                case "invite_accept":
                case "applying_accept":
                    VoiceEventBus.post(
                            new VoiceMessageEvent(VoiceMessageEvent.SEAT_VIEW_REFRESH, null));
                    break;
                default:
                    break;
            }

            // String.valueOf turns the uid into text for comparison with the signed-in id; for
            // example uid 1024 matches only when getUserId() gives "1024".
            if (String.valueOf(vRtmMessageEvent.getObjectUid()).equals(SignOutUtil.getUserId())) {
                // Mute and ban both silence local audio, and their cancels both unmute, but each
                // posts its own code.
                switch (vRtmMessageEvent.getEvent()) {
                    case "mute":
                        VRtcManager.getInstance().setMute(true);
                        VoiceEventBus.post(
                                new VoiceMessageEvent(VoiceMessageEvent.MIC_STATUS_MUTE, null));
                        break;
                    case "cancel_mute":
                        VRtcManager.getInstance().setMute(false);
                        VoiceEventBus.post(new VoiceMessageEvent(
                                VoiceMessageEvent.MIC_STATUS_MUTE_CANCEL, null));
                        break;
                    case "mic_banned":
                        VRtcManager.getInstance().setMute(true);
                        VoiceEventBus.post(
                                new VoiceMessageEvent(VoiceMessageEvent.MIC_STATUS_BAN, null));
                        break;
                    case "cancel_mic_banned":
                        VRtcManager.getInstance().setMute(false);
                        VoiceEventBus.post(new VoiceMessageEvent(
                                VoiceMessageEvent.MIC_STATUS_BAN_CANCEL, null));
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
