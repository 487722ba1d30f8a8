/*
 * Reports watch start (1) and stop (0) for the live room and the activity list, remembering the
 * last state passed for each. The two app-lifecycle hooks replay a stop or a start only for types
 * whose remembered state is 1, and they leave that state unchanged. A return to the foreground
 * therefore restarts exactly what was being watched. Uploads are skipped while logged out, and
 * their results are ignored.
 */
package com.briviria.live.utils;

import com.briviria.live.base.MyApp;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务中心的观看时长上报：进入/离开直播间、活动列表时上报开始（1）或结束（0）；
 * 应用切到后台时结束正在计时的观看，回到前台时重新开始。
 */
public class TaskStateUploadUtils {

    /**
     * 观看类型：1 直播间，2 活动列表
     */
    private static final int TYPE_LIVE_ROOM = 1;
    private static final int TYPE_ACTIVITY_LIST = 2;

    /**
     * Last state passed by the caller for each type: 0 until first reported, and never changed by
     * the background or foreground hooks.
     */
    private static int liveRoomState = 0;
    private static int activityListState = 0;

    public static void uploadLiveRoomWatchingState(int state) {
        liveRoomState = state;
        upload(TYPE_LIVE_ROOM, state);
    }

    public static void uploadActivityListWatchingState(int state) {
        activityListState = state;
        upload(TYPE_ACTIVITY_LIST, state);
    }

    public static void whenAppTurnBackGround() {
        if (liveRoomState == 1) {
            upload(TYPE_LIVE_ROOM, 0);
        }
        if (activityListState == 1) {
            upload(TYPE_ACTIVITY_LIST, 0);
        }
    }

    public static void whenBackGroundToforeGround() {
        if (liveRoomState == 1) {
            upload(TYPE_LIVE_ROOM, 1);
        }
        if (activityListState == 1) {
            upload(TYPE_ACTIVITY_LIST, 1);
        }
    }

    private static void upload(int watchType, int state) {
        // The login check runs per upload. The state is still remembered while logged out and is
        // replayed by the foreground hook once the user is logged in.
        if (!SignOutUtil.getIsLogin()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("watchType", watchType);
        params.put("state", state);
        // Both callbacks are empty, so a failed report is neither retried nor shown.
        new AnchorImpl().uploadWatchingState(params, new OnSuccess(MyApp.getInstance(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFault(String fault) {
            }
        }));
    }
}
