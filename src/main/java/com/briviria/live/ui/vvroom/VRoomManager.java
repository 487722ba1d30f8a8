/*
 * Connects the current user to a live voice room and keeps a broadcaster's server-side mic session
 * alive. init stores the room and user ids and creates the RTC and RTM singletons. It then logs
 * into RTM, joins the RTM channel, and joins the RTC audio channel only after that succeeds.
 * setClientRole switches the RTC role and, for a broadcaster, starts a one-minute heartbeat Timer.
 * leaveChannel stops the heartbeat, sends the mic-leave and cancel-apply requests with the stored
 * room id, and leaves RTC. Call init first, because the server requests read mChannel.
 */
package com.briviria.live.ui.vvroom;

import android.content.Context;

import com.briviria.live.base.MyApp;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class VRoomManager {

    private static final String TAG = VRoomManager.class.getName();

    /**
     * Reset to 0 by leaveChannel; nothing else in this class writes it.
     */
    public static int mRtcStatus = 0;

    private String mChannel;
    private String mUserId;//当前房间号 当前用户 id
    public String getChannel() {
        return mChannel;
    }

    public String getUserId() {
        return mUserId;
    }

    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    private final Context mContext = MyApp.getInstance();

    private VRoomManager() {
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so setClientRole replaces it with a new
     * instance before each new schedule.
     */
    private Timer timer = new Timer();

    private static VRoomManager instance;

    /**
     * Creates the instance on the first call, and later calls return that same object, so the
     * channel, user id and timer are shared app-wide.
     */
    public static VRoomManager getInstance() {
        if (instance == null)
            synchronized (VRoomManager.class) {
                if (instance == null) {
                    instance = new VRoomManager();
                }
            }
        return instance;
    }

    /**
     * userId must be a decimal integer, because the RTC join parses it with Integer.parseInt. RTM
     * ids get a "live" prefix while RTC uses the raw values. For example, user "42" in room "1001"
     * logs into RTM as "live42", joins RTM channel "live1001" and joins RTC channel "1001" with
     * uid 42.
     */
    public void init(String channel, final String userId, String rtmToken,final String rtcToken) {
        mChannel = channel;
        mUserId = userId;
        // Both managers create their client only once. initRtc still reapplies its audio settings
        // on every call.
        VRtcManager.getInstance().initRtc();
        VRtmManager.getInstance().initRtm();

        VRtmManager.getInstance().loginRtm(rtmToken, "live" + userId, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {

                // Runs only after RTM login succeeds, which is why joining happens inside this
                // callback.
                VRtmManager.getInstance().joinChannel("live" + channel, new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void responseInfo) {
                        // The audio join is chained after the RTM channel join, so the user
                        // receives room messages before audio starts.
                        VRtcManager.getInstance().joinChannel(rtcToken, channel, Integer.parseInt(userId));

                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                    }
                });

            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
    }

    /**
     * Cancelling before rescheduling means repeated broadcaster calls leave only one timer
     * running. The first heartbeat fires after 1000 ms and then every 60 000 ms, so a call at t=0
     * sends heartbeats at 1 s, 61 s, 121 s and so on. Any other role just stops the heartbeat.
     */
    public void setClientRole(int role) {
        VRtcManager.getInstance().setClientRole(role);
        if (role == IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER) {
            timer.cancel();
            timer = new Timer();
            timer.schedule(new HeartTask(), 1000, 60*1000);
        } else {
            timer.cancel();
        }
    }

    public void leaveChannel() {

        // Stopping the timer first keeps a heartbeat from being sent after the leave requests
        // below.
        mRtcStatus = 0;
        timer.cancel();
        micConnectLeave();
        micConnectCancelApply();
        // The RTC leave also sets the audience role and detaches the event listener.
        VRtcManager.getInstance().leaveChannel();
    }
    /**
     * Sends the room id as "roomId" in a map. The result is passed to listeners that do nothing
     * with it.
     */
    private void micConnectCancelApply() {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", mChannel);
        mAnchorImpl.micConnectCancelApply(map, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String msg) {

            }

            @Override
            public void onSuccess(String msg) {

            }
        }));
    }

    /**
     * Unlike the other two requests, this one passes the channel id directly instead of in a map.
     * It is called from the Timer's background thread.
     */
    private void getMicConnectHeart() {
        mAnchorImpl.getMicConnectHeart(mChannel, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String msg) {

            }

            @Override
            public void onSuccess(String msg) {

            }
        }));
    }

    private void micConnectLeave() {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", mChannel);
        mAnchorImpl.micConnectLeave(map, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String msg) {

            }

            @Override
            public void onSuccess(String msg) {

            }
        }));
    }


    /**
     * Each run sends one heartbeat for the room stored in mChannel at that moment.
     */
    private class HeartTask extends TimerTask {
        @Override
        public void run() {
            getMicConnectHeart();
        }
    }


}
