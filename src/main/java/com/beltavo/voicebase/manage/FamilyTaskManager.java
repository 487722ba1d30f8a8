/*
 * Tracks a family's daily tasks and, for room members whose role is 2, runs countdown timers that
 * report a task as finished when they expire. getFamilyTaskList fetches and caches the task list
 * and, unless the user owns the room, starts the live-task timer; startMicTask is started
 * separately. When a timer ends, finishTask reports completion and fetches the list again, and the
 * refreshed dealStatus decides whether a timer may start once more. The isStart flags block a
 * second timer of the same kind while one runs, and cancel or release stop them.
 */
package com.beltavo.voicebase.manage;

import android.os.CountDownTimer;
import android.os.Handler;

import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.model.FamilyActivity;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.LogUtils;
import com.beltavo.voicebase.utils.RxUtils;

import java.util.List;

/**
 * 家族任务管理器
 */

public class FamilyTaskManager {

    private static FamilyTaskManager instance;

    /**
     * Built with no Looper argument, so it is bound to the thread that first calls getInstance;
     * both timers are created on that thread through post.
     */
    private Handler handler = new Handler();
    //直播时间监听
    private CountDownTimer liveTaskTimer;
    //上麦时间监听
    private CountDownTimer micTaskTimer;
    //家族id
    private int familyId;
    //家族任务列表
    private List<FamilyActivity> taskList;

    private FamilyTaskManager() {
    }

    public static FamilyTaskManager getInstance() {
        if (instance == null) {
            synchronized (FamilyTaskManager.class) {
                if (instance == null) instance = new FamilyTaskManager();
            }
        }
        return instance;
    }

    /**
     * The id is stored before the request because finishTask reads it later to report against this
     * family.
     */
    public void getFamilyTaskList(int familyId) {
        this.familyId = familyId;
        HttpRequest.getApiImpl().getFamilyActivityList(familyId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<List<FamilyActivity>>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        LogUtils.voice_e(e.getMessage());
                    }

                    @Override
                    public void onNext(List<FamilyActivity> familyActivityList) {
                        // An empty or null result leaves the previously cached list in place.
                        if (!ListUtils.isEmpty(familyActivityList)) {
                            taskList = familyActivityList;
                            if (!VoiceRoomManage.getInstance().isHouseOwner()) {
                                startLiveTask();
                            }
                        }
                    }
                });
    }

    /**
     * Scans the whole list, so if several tasks have refChangeMode 2 the last one's id wins; 0
     * means none matched or the list is empty.
     */
    public int getSignTaskId() {
        int signTaskId = 0;
        if (!ListUtils.isEmpty(taskList)) {
            for (FamilyActivity familyActivity : taskList) {
                if (familyActivity.getRefChangeMode() == 2) {
                    signTaskId = familyActivity.getActivityId();
                }
            }
        }
        return signTaskId;
    }

    /**
     * null没有，0未开始 1已完成
     */
    private FamilyActivity getLiveTask() {
        if (ListUtils.isEmpty(taskList)) {
            return null;
        }
        for (FamilyActivity activity : taskList) {
            if (activity.getRefChangeMode() == 3) {
                return activity;
            }
        }
        return null;
    }

    /**
     * null没有，0未开始 1已完成
     */
    private FamilyActivity getMicTask() {
        if (ListUtils.isEmpty(taskList)) {
            return null;
        }
        for (FamilyActivity activity : taskList) {
            if (activity.getRefChangeMode() == 4) {
                return activity;
            }
        }
        return null;
    }

    //开始计时
    public void startLiveTask() {
        // Guards run in this order: a timer already running, a guest user, no live task or one
        // with dealStatus 1, no room info, and finally the member role must equal 2.
        if (isStartLiveTask) return;
        //游客不弹
        if (LoginManager.getInstance().isGuest()) {
            return;
        }
        FamilyActivity familyActivity = getLiveTask();
        if (familyActivity == null || familyActivity.getDealStatus() == 1) return;
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        if (roomInfo == null) return;
        if (roomInfo.getMemberInfoResp().getUserRole() == 2) {
            LogUtils.e("每日家族直播任务11111");
            cancelLiveTask();
            // The flag is set before the timer is posted, so a second call in between is rejected
            // instead of creating a second timer.
            isStartLiveTask = true;
            // optionValue is taken as minutes; the 60L factor makes the product a long, e.g. 30
            // gives 30 × 60 × 1000 = 1,800,000 ms.
            long totalTime = familyActivity.getOptionValue() * 60L * 1000L;
            LogUtils.e("每日家族直播任务 = " + totalTime);
            // Posting builds the CountDownTimer on the handler's thread whichever thread called
            // startLiveTask.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    liveTaskTimer = new CountDownTimer(totalTime, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            LogUtils.i("每日家族直播任务" + millisUntilFinished);
                        }

                        @Override
                        public void onFinish() {
                            // finishTask only starts a request; its result arrives later and may
                            // start this timer again through getFamilyTaskList.
                            finishTask(familyActivity.getActivityId());
                            isStartLiveTask = false;
                        }
                    }.start();
                }
            });
        }
    }

    private boolean isStartMicTask;
    private boolean isStartLiveTask;

    //开始计时
    public void startMicTask() {
        // Room owners never get a mic timer here; startLiveTask has no such check, and only
        // getFamilyTaskList skips owners before calling it.
        if (VoiceRoomManage.getInstance().isHouseOwner()) {
            return;
        }
        if (isStartMicTask) return;
        //游客不弹
        if (LoginManager.getInstance().isGuest()) {
            return;
        }
        FamilyActivity familyActivity = getMicTask();
        if (familyActivity == null || familyActivity.getDealStatus() == 1) return;
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        if (roomInfo == null) return;
        if (roomInfo.getMemberInfoResp().getUserRole() == 2) {
            LogUtils.e("每日家族上麦任务3333");
            cancelMicTask();
            isStartMicTask = true;
            long totalTime = familyActivity.getOptionValue() * 60L * 1000L;
            LogUtils.e("每日家族上麦任务3333 = " + totalTime);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    micTaskTimer = new CountDownTimer(totalTime, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            LogUtils.i("每日家族上麦任务" + millisUntilFinished);
                        }

                        @Override
                        public void onFinish() {
                            finishTask(familyActivity.getActivityId());
                            isStartMicTask = false;
                        }
                    }.start();
                }
            });
        }
    }

    //完成家族任务
    public void finishTask(int activityId) {
        // Uses the familyId stored by the last getFamilyTaskList call; before any such call the
        // field is 0.
        HttpRequest.getApiImpl().finishFamilyTask(familyId, activityId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<Boolean>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        LogUtils.voice_e(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean result) {
                        //获取任务列表
                        getFamilyTaskList(familyId);
                    }
                });
    }

    public void cancelMicTask() {
        if (micTaskTimer != null) {
            micTaskTimer.cancel();
            isStartMicTask = false;
        }
    }

    /**
     * Clears the flag even when no timer exists, so a later startLiveTask can proceed.
     */
    public void cancelLiveTask() {
        if (liveTaskTimer != null) {
            liveTaskTimer.cancel();
        }
        isStartLiveTask = false;
    }

    /**
     * Stops both timers but keeps taskList and familyId.
     */
    public void release() {
        cancelLiveTask();
        cancelMicTask();
    }

}
