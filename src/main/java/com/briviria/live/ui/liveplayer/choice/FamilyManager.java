/*
 * Holds one shared record of the viewer's family membership, intimacy level and daily watch task
 * for the current live room. setLevelInfo loads room data, parses the task durations and calls
 * startWatch. startWatch resumes or restarts a per-room, per-user watch record in SPUtils and runs
 * a CountDownTimer whose ticks post event 305 at each duration milestone. finishWatch stops the
 * timer and saves the watched total for the next same-day startWatch. Network calls through
 * ChatRoomImpl merge the returned level through updateLevelInfo and report a code to an optional
 * Callback; reset and release clear the state.
 */
package com.briviria.live.ui.liveplayer.choice;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.modle.ChatTaskBean;
import com.briviria.live.modle.VideoTaskBean;
import com.briviria.live.modle.response.AnchorRoomInfo;
import com.briviria.live.modle.response.IntimacyInfoBean;
import com.briviria.live.newtwork.ChatRoomImpl;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;
import com.sunsta.bear.faster.Convert;
import com.sunsta.bear.faster.SPUtils;
import com.sunsta.bear.presenter.net.InternetClient;
import com.sunsta.bear.presenter.net.InternetException;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FamilyManager {

    /**
     * Only read and written through getType and setType; reset puts it back to 0.
     */
    private int vType = 0;

    public int getType() {
        return vType;
    }

    public void setType(int type_) {
        vType = type_;
    }

    private final String TAG = "Tag";
    private String roomId;//  主播ID

    private int isJoinFamily = 1; //是否加入家族 2 已加入    1 未加入
    private int familyLevel; //当前亲密度等级id
    private int rankingLevel; //用户在房间的排名名次
    private String liveType; //直播类型
    private String levelName = ""; //当前亲密度等级名称
    /**
     * Seconds already watched today, restored by startWatch from a closed same-day record; the
     * countdown length is taskDuration minus this.
     */
    private long watchedTime;//一次直播间已看时长  *60 计算结果
    private long taskDuration; //任务活动指定的观看时长 秒数 *60 计算结果
    private long totalTime; //任务活动当日任务完成的累计时长 秒数 *60 计算结果
    /**
     * Filled by initTaskDuration in seconds, in the order the server lists them; each tick
     * compares totalTime with every entry.
     */
    private long taskDurations[]; //任务活动指定时长的观看任务，比如15分钟，30分钟 **60 计算结果
    private CountDownTimer countDownTimer;
    private IntimacyInfoBean intimacyInfoBean;
    private boolean isChatTaskFinish;//是否完成聊天任务

    /**
     * Holder-class idiom: the JVM creates INSTANCE on the first call, and every caller then shares
     * that one object and its state.
     */
    public static FamilyManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    private FamilyManager() {

    }

    /**
     * The timer is cancelled and dropped so a later startCount builds a new one with a fresh
     * length. taskDuration and liveType are not cleared here.
     */
    public void reset() {
        roomId = "";
        isJoinFamily = 1;
        familyLevel = 0;
        rankingLevel = 0;
        levelName = "";
        watchedTime = 0;
        totalTime = 0;
        vType = 0;
        isChatTaskFinish = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        intimacyInfoBean = null;
        taskDurations = null;
    }

    /**
     * Marks the user as joined at level 1 locally, with no request to the server.
     */
    public void initLevelInfo() {
        isJoinFamily = 2;
        familyLevel = 1;
        levelName = "新粉1";
    }

    /**
     * Only a positive level id and a non-empty name overwrite the stored values; a null bean or a
     * null level object leaves everything unchanged.
     */
    public void updateLevelInfo(IntimacyInfoBean infoBean) {
        if (infoBean != null && infoBean.getFansIntimacyLevelVo() != null) {
            IntimacyInfoBean.IntimacyLevelBean infoBeanData = infoBean.getFansIntimacyLevelVo();
            if (infoBeanData.getLevelId() > 0 && infoBeanData.getLevelId() != familyLevel) {
                familyLevel = infoBeanData.getLevelId();
            }
            if ( !TextUtils.isEmpty(infoBeanData.getLevelName()) && !infoBeanData.getLevelName().equals(levelName)) {
                levelName = infoBeanData.getLevelName();
            }
        }
    }

    /**
     * Order matters: roomId and liveType are set and durations parsed before startWatch, which
     * checks both and sizes the countdown from taskDuration. A null room resets everything
     * instead.
     */
    public void setLevelInfo(AnchorRoomInfo roomInfo) {
        if (roomInfo != null) {
            isJoinFamily = roomInfo.getJoinIntimacyGroupFlag();
            familyLevel = roomInfo.getUserIntimacyLevelId();
            rankingLevel = roomInfo.getUserRankingNum();
            levelName = roomInfo.getUserIntimacyLevelName();
            roomId = roomInfo.getRoomId();
            setLiveType(roomInfo.getLiveType());
            initTaskDuration(roomInfo.getTimeDuration());
            startWatch();
        } else {
            reset();
        }
    }

    public void setRankingLevel(int rankingLevel) {
        this.rankingLevel = rankingLevel;
    }

    /**
     * True only when logged in and the signed-in user id equals roomId, so roomId is compared as
     * the anchor's user id.
     */
    public boolean isAnchor() {
        if (SignOutUtil.getIsLogin() && !TextUtils.isEmpty(roomId))
            return SignOutUtil.getUserId().equals(roomId);
        return false;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getLiveType() {
        return liveType;
    }

    /**
     * The anchor always counts as joined; for anyone else only the flag value 2 does.
     */
    public boolean isJoinFamily() {
        return isAnchor() || isJoinFamily == 2;
    }

    public int getFamilyLevel() {
        return familyLevel;
    }

    public int getRankingLevel() {
        return rankingLevel;
    }

    public String getLevelName() {
        return levelName;
    }

    public IntimacyInfoBean getIntimacyInfoBean() {
        return intimacyInfoBean;
    }

    /**
     * Expects a JSON array of strings such as ["15","30"]: taskDurations becomes [900, 1800]
     * seconds and taskDuration the last entry, 1800. A null or empty string, or an empty array,
     * leaves both fields unchanged. An entry that is not a whole number makes Long.parseLong
     * throw.
     */
    private void initTaskDuration(String durationStr) {
        if (!TextUtils.isEmpty(durationStr)) {
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            List<String> durations = new Gson().fromJson(durationStr, listType);
            if (durations != null && !durations.isEmpty()) {
                taskDuration = Long.parseLong(durations.get(durations.size() - 1)) * 60;
                taskDurations = new long[durations.size()];
                for (int i = 0; i < durations.size(); i++) {
                    taskDurations[i] = Long.parseLong(durations.get(i)) * 60;
                }
                Log.i(TAG, String.format("亲密值任务栏目视频时长为:%s", Arrays.toString(taskDurations)));
            }
        }
    }

    /**
     * The watch record is stored under roomId + "_" + userId. A missing record, an unreadable one,
     * or one with startTime 0 is replaced by a fresh one. A record from the same day resumes with
     * watchedTime taken from its stored totalTime. A record from an earlier day is restarted.
     */
    public void startWatch() {
        //如果未登陆，主播和未加入家族 不计时
        if (isAnchor() || !SignOutUtil.getIsLogin() || !isJoinFamily() || liveType.equals("outer")) {
            Log.i(TAG, "不需要记录观看时长！明天再来吧~");
            return;
        }
        // Reaching here needs a logged-in, joined, non-anchor viewer in a room whose liveType is
        // not outer.
        String json = SPUtils.getInstance().getString(roomId + "_" + SignOutUtil.getUserId(), "");
        VideoTaskBean videoTaskBean = null;
        long currentTime = System.currentTimeMillis();
        // With no stored record a fresh one is saved, and the countdown runs from the current
        // watchedTime.
        if (TextUtils.isEmpty(json)) {
            videoTaskBean = getVideoTaskBean();
            updateVideoTask(roomId, videoTaskBean);
            startCount();
        } else {
            videoTaskBean = GsonTool.json2Bean(json, VideoTaskBean.class);
            if (videoTaskBean == null || videoTaskBean.getStartTime() == 0) {
                if (videoTaskBean == null) videoTaskBean = getVideoTaskBean();
                updateVideoTask(roomId, videoTaskBean);
                startCount();
            } else {
                // A same-day record with endTime 0 was never closed by finishWatch, so watchedTime
                // is not taken from it; an older record is replaced by a fresh one.
                if (isSameDay(videoTaskBean.getStartTime(), currentTime)) {
                    if (videoTaskBean.getEndTime() != 0) {
                        // A stored total of 300000 ms gives a watchedTime of 300.
                        // A negative total is clamped to 0.
                        watchedTime = Math.max(0, videoTaskBean.getTotalTime() / 1000);
                    }
                    startCount();
                } else {
                    //一天或者多天没看了
                    videoTaskBean = getVideoTaskBean();
                    updateVideoTask(roomId, videoTaskBean);
                    startCount();
                }
            }
            Log.i(TAG, String.format("观看视频任务时长：%s", videoTaskBean.getTotalTime()));
        }
    }

    private void startCount() {
        // Only a negative remainder, with watchedTime beyond taskDuration, skips the timer. A new
        // timer runs (taskDuration - watchedTime) seconds with one-second ticks. A timer that
        // already exists is restarted with the length it was built with.
        if (taskDuration - watchedTime < 0) {
            Log.i(TAG, "观看时长任务倒计时长度为0或者当日任务已经完成");
            return;
        }

        if (countDownTimer == null) {
            Log.i(TAG, "开始观看任务");
            countDownTimer = new CountDownTimer((taskDuration - watchedTime) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    if (taskDurations != null && taskDurations.length > 0) {
                        // millisUntilFinished starts at (taskDuration - watchedTime) * 1000, so
                        // this gives watchedTime plus elapsed seconds plus 1. The division is on
                        // longs, so round only ever sees whole seconds. With taskDuration 1800 and
                        // watchedTime 300, a tick at 1499000 ms gives 301 + 1 = 302.
                        totalTime = Math.round((double) ((taskDuration * 1000 - millisUntilFinished) / 1000)) + 1;
                        // A milestone fires only on a tick where totalTime equals it exactly.
                        for (long duration : taskDurations) {
                            if (totalTime == duration) {
                                completeTask();
                                EventBus.getDefault().post(new MessageEvent(305));
                                Log.i(TAG, String.format("完成任务 值：%s秒", duration));
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {
                    Log.i(TAG, "任务完成");
                }
            };
        }
        countDownTimer.start();
    }

    private void completeTask() {
    }

    /**
     * Uses the same guard as startWatch. It stops the countdown and saves totalTime (multiplied by
     * 1000) and the current time as endTime; startWatch reads that total on re-entry the same
     * day.
     */
    public void finishWatch() {
        //如果未登陆，主播和未加入家族 不记时
        if (!SignOutUtil.getIsLogin() || isAnchor() || !isJoinFamily() || liveType.equals("outer")) {
            Log.i(TAG, "不需要记录观看时长！明天再来吧~");
            return;
        }
        Log.i(TAG, "停止记录观看时长：" + totalTime);
        // Cancelling first stops further ticks, so the saved totalTime is the value from the last
        // tick.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Only an existing record is updated; if startWatch never stored one, nothing is written.
        String json = SPUtils.getInstance().getString(roomId + "_" + SignOutUtil.getUserId(), "");
        if (!TextUtils.isEmpty(json)) {
            VideoTaskBean videoTaskBean = GsonTool.json2Bean(json, VideoTaskBean.class);
            if (videoTaskBean != null) {
                // Stored in milliseconds: 302 seconds are saved as 302000, and startWatch and
                // getTotalTime divide by 1000 again.
                videoTaskBean.setTotalTime(totalTime * 1000);
                videoTaskBean.setEndTime(System.currentTimeMillis());
                updateVideoTask(roomId, videoTaskBean);
            }
        }
    }

    public long getTotalTime() {
        // totalTime is 0 until a tick runs this session, so the stored total in milliseconds is
        // read and returned in seconds; with no record, 0 is returned.
        if (totalTime == 0) {
            String json = SPUtils.getInstance().getString(roomId + "_" + SignOutUtil.getUserId(), "");
            if (!TextUtils.isEmpty(json)) {
                VideoTaskBean videoTaskBean = GsonTool.json2Bean(json, VideoTaskBean.class);
                if (videoTaskBean != null) {
                    return videoTaskBean.getTotalTime() / 1000;
                }
            }
        }
        return totalTime;
    }

    public long[] getTaskDurations() {
        return taskDurations;
    }

    private VideoTaskBean getVideoTaskBean() {
        // A new record starts now with a zero total and endTime 0, the value startWatch reads as
        // not yet closed.
        VideoTaskBean videoTaskBean = new VideoTaskBean();
        videoTaskBean.setStartTime(System.currentTimeMillis());
        videoTaskBean.setUserId(SignOutUtil.getUserId());
        videoTaskBean.setTotalTime(0);
        videoTaskBean.setEndTime(0);
        return videoTaskBean;
    }

    private void updateVideoTask(String roomId, VideoTaskBean videoTaskBean) {
        // Serialises the record with GsonTool and overwrites any earlier one for this room and
        // user.
        String json = GsonTool.bean2Json(videoTaskBean);
        Log.i(TAG, "观看视频任务信息如下:key=>" + roomId + "_" + SignOutUtil.getUserId() + ",value=>" + json);
        SPUtils.getInstance().putString(roomId + "_" + SignOutUtil.getUserId(), json);
    }

    /**
     * Compares the year and the day of the year, in the default time zone.
     */
    public boolean isSameDay(long userTime_, long time_) {
        // For example, 23:59 and 00:01 of the next day differ in day of year and give false, and
        // the same day of the year in two different years also gives false.
        Calendar userTime = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        userTime.setTimeInMillis(userTime_);
        time.setTimeInMillis(time_);
        int days = time.get(Calendar.DAY_OF_YEAR) - userTime.get(Calendar.DAY_OF_YEAR);
        return days == 0 && time.get(Calendar.YEAR) == userTime.get(Calendar.YEAR);
    }

    private static final class LazyHolder {
        private static final FamilyManager INSTANCE = new FamilyManager();
    }

    public void queryMyIntimacyInfo(String userId, final Callback<Integer> callback) {
        // On success the response data is kept as intimacyInfoBean and merged into the level
        // fields. The callback gets 200 when data came back, -1 when it is null, and the error
        // code and message on failure. The subscription is handed to InternetClient.addDispose.
        InternetClient.getInstance().addDispose(ChatRoomImpl.api()
                .queryMyIntimacyInfo(userId)
                .compose(Convert.io_main())
                .subscribe(intimacyInfo -> {
                    intimacyInfoBean = intimacyInfo.getData();
                    updateLevelInfo(intimacyInfoBean);
                    if (callback != null) {
                        callback.onResult(intimacyInfoBean == null ? -1 : 200, "");
                    }
                }, new InternetException() {
                    @Override
                    public void onError(int code, String error) {
                        Log.i(TAG, "获取我的亲密度信息error->" + error);
                        if (callback != null) {
                            callback.onResult(code, error);
                        }
                    }
                }));
    }

    public void shareLiveRoom() {
        // Skipped when there is no room or user id, and for the anchor. The level is raised only
        // when the server's level is higher than the one in intimacyInfoBean. That bean must
        // already hold a level object, for example from queryMyIntimacyInfo, and a raise posts
        // event 306.
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(SignOutUtil.getUserId())
                || isAnchor()) {
            return;
        }
        InternetClient.getInstance().addDispose(ChatRoomImpl.api()
                .shareLiveRoom(roomId, SignOutUtil.getUserId())
                .compose(Convert.io_main())
                .subscribe(result -> {
                    if (result != null) {
                        IntimacyInfoBean infoBean = FamilyManager.getInstance().getIntimacyInfoBean();
                        // The level arrives as a string; a value that is not an integer makes
                        // parseInt throw.
                        int levelId = Integer.parseInt(result.getIntimacy_level());
                        if (levelId > infoBean.getFansIntimacyLevelVo().getLevelId()) {
                            infoBean.getFansIntimacyLevelVo().setLevelId(levelId);
                            infoBean.getFansIntimacyLevelVo().setLevelName(result.getIntimacy_level_name());
                            FamilyManager.getInstance().updateLevelInfo(infoBean);
                            EventBus.getDefault().post(new MessageEvent(306));
                        }
                        Log.i(TAG, "分享直播获取亲密度-" + result.getMsg());
                    }
                }, new InternetException() {
                    @Override
                    public void onError(int code, String error) {
                        Log.i(TAG, String.format("分享直播获取亲密度error->%s", error));
                    }
                }));
    }

    public void liveWatchTime(String roomId, final Callback<Integer> callback) {
        // Only a null roomId falls back to the stored one; an empty string does not, and the check
        // below returns early.
        if (roomId == null) {
            roomId = this.roomId;
        }
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(SignOutUtil.getUserId())
                || isAnchor()) {
            return;
        }
        InternetClient.getInstance().addDispose(ChatRoomImpl.api()
                .liveWatchTime(roomId, SignOutUtil.getUserId(), "3")
                .compose(Convert.io_main())
                .subscribe(intimacyInfo -> {
                    if (intimacyInfo != null) {
                        getInstance().updateLevelInfo(intimacyInfo.getIntimacyInfoBean());
                    }
                    if (callback != null) {
                        callback.onResult(intimacyInfo == null ? -1 : 200, "");
                    }
                }, new InternetException() {
                    @Override
                    public void onError(int code, String error) {
                        Log.i(TAG, "收看直播计时接口获取亲密度error->" + error);
                        if (callback != null) {
                            callback.onResult(code, error);
                        }
                    }
                }));
    }

    /**
     * Receives a status, which is 200, -1 or a network error code in the calls here, and a message
     * that is empty on success.
     */
    public interface Callback<T> {
        void onResult(T t, String msg);
    }

    private final StringBuilder stringBuilder = new StringBuilder();

    /**
     * 将秒数转换为时分秒格式
     * 如果秒数不足一小时，格式为 30:15， 表示三十分十五秒
     * 如果秒数大于一小时，格式为 02:15:30， 表示两小时十五分三十秒
     *
     * @param totalSecond 秒数
     * @return String 09:02
     */
    public String formatDate(int totalSecond) {
        // The shared builder is emptied first so text from the previous call does not carry over.
        // For 3725 seconds, min is 62, hour 1, min 2 and second 5, giving 01:02:05. 360000 seconds
        // or more, which is 100 hours, give 99:59:59.
        stringBuilder.delete(0, stringBuilder.length());
        if (totalSecond <= 0) {
            return "00:00";
        }
        // 分钟
        int min = totalSecond / 60;
        if (min < 60) {// 如果分钟不足60分
            int second = totalSecond % 60;// 秒钟
            stringBuilder.append(unitFormat(min)).append(":").append(unitFormat(second));
        } else { // 大与六十分
            int hour = min / 60;
            if (hour > 99) {
                return "99:59:59";
            }
            min = min % 60;// 取出余数分钟
            int second = totalSecond - hour * 60 * 60 - min * 60;// 秒钟
            stringBuilder.append(unitFormat(hour)).append(":").append(unitFormat(min)).append(":").append(unitFormat(second));
        }
        return stringBuilder.toString();
    }

    /**
     * 不足两位数前面补0（09 03）
     */
    public String unitFormat(int i) {
        // Pads 0 to 9 with a leading zero; negative numbers and numbers with two or more digits
        // are returned unpadded.
        return (i >= 0 && i < 10) ? "0" + Integer.toString(i) : Integer.toString(i);
    }


    public void increaseChatCount(String nickName) {
    }

    /**
     * 任务监听
     *
     * @param roomId   直播间ID
     * @param type     任务类型
     * @param callback 结果回调
     */
    public void finishIntimacyTask(String roomId, int type, Callback<Integer> callback) {
        // Same early exits as shareLiveRoom, plus a liveType of outer. On success the level is
        // merged and the callback gets 200, or -1 when the response is null.
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(SignOutUtil.getUserId())
                || isAnchor() || liveType.equals("outer")) {
            return;
        }

        Log.i(TAG, "亲密度任务完成调用" + type);
        InternetClient.getInstance().addDispose(ChatRoomImpl.api()
                .finishIntimacyTask(roomId, SignOutUtil.getUserId(), type)
                .compose(Convert.io_main())
                .subscribe(intimacyInfo -> {
                    if (intimacyInfo != null) {
                        getInstance().updateLevelInfo(intimacyInfo.getIntimacyInfoBean());
                        Log.i(TAG, String.format("任务监听接口返回结果:%s", intimacyInfo.getMsg()));
                    }
                    if (callback != null) {
                        callback.onResult(intimacyInfo == null ? -1 : 200, "");
                    }
                }, new InternetException() {
                    @Override
                    public void onError(int code, String error) {
                        Log.i(TAG, String.format("任务监听接口error->%s", error));
                        if (callback != null) {
                            callback.onResult(code, error);
                        }
                    }
                }));
    }

    private ChatTaskBean getChatTaskBean() {
        ChatTaskBean chatTaskBean = new ChatTaskBean();
        chatTaskBean.setChatCount(1);
        chatTaskBean.setChatTime(System.currentTimeMillis());
        return chatTaskBean;
    }

    /**
     * Chat records are keyed roomId + "-" + userId, with a hyphen, while watch records use an
     * underscore.
     */
    private void updateChatTask(String roomId, ChatTaskBean chatTaskBean) {
        String json = GsonTool.bean2Json(chatTaskBean);
        Log.i(TAG, "互动聊天次数任务信息如下:key=>" + roomId + "-" + SignOutUtil.getUserId() + ",value=>" + json);
        SPUtils.getInstance().putString(roomId + "-" + SignOutUtil.getUserId(), json);
    }

    public void release(String roomId) {
        // Empties both stored records for the given room, the chat one keyed with "-" and the
        // watch one with "_". Each is written as "" only when something is there, and then the
        // in-memory state is reset.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString(roomId + "-" + SignOutUtil.getUserId(), ""))) {
            SPUtils.getInstance().putString(roomId + "-" + SignOutUtil.getUserId(), "");
        }
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString(roomId + "_" + SignOutUtil.getUserId(), ""))) {
            SPUtils.getInstance().putString(roomId + "_" + SignOutUtil.getUserId(), "");
        }
        reset();
    }
}
