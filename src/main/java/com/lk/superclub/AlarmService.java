package com.lk.superclub;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.lk.superclub.model.BaseBean;
import com.lk.superclub.utils.NetWorkUtil;
import com.lk.superclub.utils.RetrofitUtils;
import com.lk.superclub.utils.RoomInfoUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每15秒上报心跳
 */
public class AlarmService extends Service {
    private String TAG = "AlarmService";
    private String roomId;
    private String channelId;
    private String userId;
    private String token;
    private int isHouseOwner;
    /**
     * Set in onCreate, so the start that creates the service only schedules the alarm. The first
     * report goes out on the alarm-driven start about 15 s later.
     */
    private boolean isFirst;
    private AlarmManager alarmManager;
    /**
     * This is both the alarm period and the gap between reports. Each start schedules the next
     * alarm 15000 ms ahead.
     */
    private final long TIME_INTERVAL = 15000L;
    private NetWorkCountDownTimer timer;
    /**
     * Counts failed attempts since the last code 1 and is reset on success. MyHandler allows 3
     * retries, so the 4th failure in a row exits the room.
     */
    private int retryCount = 0;
    private MyHandler mHandler;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "上报任务开始");
        if (timer == null) {
            timer = new NetWorkCountDownTimer(getApplicationContext());
        }
        if (mHandler == null) {
            mHandler = new MyHandler(this);
        }
        isFirst = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a sticky restart, keeps the fields from the previous start.
        if (intent != null) {
            roomId = intent.getStringExtra("roomId");
            channelId = intent.getStringExtra("channelId");
            userId = intent.getStringExtra("userId");
            token = intent.getStringExtra("token");
            isHouseOwner = intent.getIntExtra("isHouseOwner", -1);
        }
        // timer is null after destroySelf, which skips the network watch.
        if (timer != null) {
            if (!NetWorkUtil.isNetworkAvailable(getApplicationContext())) {
                Log.i(TAG, "网络断开连接");
                // Only one 50 s countdown runs at a time. A restored network cancels it, so it
                // finishes only if the network stays down.
                if (!timer.isRunning()) {
                    timer.start();
                }
            } else {
                timer.cancel();
                timer.setRunning(false);
            }
        }
        reportSignOut();
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        long triggerAtTime = SystemClock.elapsedRealtime() + TIME_INTERVAL;
        Intent innerIntent = new Intent(this, AlarmReceive.class);
        innerIntent.setAction(AlarmReceive.ALARM_ACTION);
        innerIntent.putExtra("roomId", roomId);//房间ID
        innerIntent.putExtra("channelId", channelId);
        innerIntent.putExtra("userId", userId);
        innerIntent.putExtra("token", token);
        innerIntent.putExtra("isHouseOwner", isHouseOwner);

        // FLAG_CANCEL_CURRENT replaces the earlier PendingIntent, so the alarm carries this
        // start's extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, AlarmReceive.ALARM_REQUEST_CODE, innerIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Below API 19 a repeating alarm does the scheduling. From 19 on, exact alarms fire once,
        // and the chain alarm → AlarmReceive → onStartCommand keeps them coming.
        // setExactAndAllowWhileIdle also fires during Doze.
        if (Build.VERSION.SDK_INT < 19) {
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, TIME_INTERVAL, pendingIntent);
        } else if (Build.VERSION.SDK_INT < 23) {
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pendingIntent);
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pendingIntent);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroySelf();
    }

    /**
     * Stops the alarm chain, the countdown and any queued retry or exit message.
     */
    private void destroySelf() {
        cancelAlarm();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        Log.i(TAG, "心跳上报任务结束,资源释放");
    }

    //取消闹钟
    private void cancelAlarm() {
        Intent innerIntent = new Intent(this, AlarmReceive.class);
        innerIntent.setAction(AlarmReceive.ALARM_ACTION);
        // Goes out at once; AlarmReceive sees exit and returns without restarting the service.
        innerIntent.putExtra("exit", true);
        sendBroadcast(innerIntent);
        // Extras are ignored when PendingIntents and alarms are matched, so the same target,
        // action and request code find the scheduled alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, AlarmReceive.ALARM_REQUEST_CODE, innerIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
    }

    private void reportSignOut() {
        if (isFirst) {
            isFirst = false;
            return;
        }
        Log.i(TAG, "------reportSignOut----");
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("roomId", roomId);
            requestData.put("isHouseOwner", isHouseOwner);
            requestData.put("userId", userId);
        } catch (JSONException e) {

        }

        RetrofitUtils.getService().
                reportSignOut(RetrofitUtils.getRequestBody(requestData))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Any code other than 1 is handled like a network error: retry after 3 s.
                        if (baseBean.code == 1) {
                            Log.i(TAG, "心跳包发送成功");
                            retryCount = 0;
                        } else {
                            if (retryCount == 0) {
                                Log.i(TAG, "心跳包发送失败,code = " + baseBean.code);
                            } else {
                                Log.i(TAG, "心跳包发送失败,code = " + baseBean.code + "，重试第" + retryCount + "次");
                            }
                            mHandler.sendEmptyMessageDelayed(MyHandler.MESSAGE_RETRY_KEEP_HEART, 3000);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (retryCount == 0) {
                            Log.i(TAG, "心跳包发送失败,error msg = " + e.getMessage());
                        } else {
                            Log.i(TAG, "心跳包发送失败,error msg = " + e.getMessage() + "，重试第" + retryCount + "次");
                        }
                        mHandler.sendEmptyMessageDelayed(MyHandler.MESSAGE_RETRY_KEEP_HEART, 3000);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //50秒没网自动退出房间
    private class NetWorkCountDownTimer extends CountDownTimer {
        private static final long millisInFuture = 50 * 1000;
        private static final long countDownInterval = 1000;
        private boolean isRunning = false;
        private Context context;

        public NetWorkCountDownTimer(Context context) {
            super(millisInFuture, countDownInterval);
            this.context = context;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.i("AlarmService", "50秒倒计时剩余。。。onTick-->" + millisUntilFinished);
            // Running state is tracked here rather than by CountDownTimer. Ticks set it; onFinish
            // or setRunning(false) clears it.
            isRunning = true;
        }

        @Override
        public void onFinish() {
            isRunning = false;
            RoomInfoUtil.instance.showExitDialog(context, 3, roomId);
            // Same dialog type 3 as after failed retries; teardown goes through the handler.
            mHandler.sendEmptyMessage(MyHandler.MESSAGE_ROOM_EXIT);
            Log.i("AlarmService", "50秒倒计时结束，服务端房主超50s会发送退出房间消息");
        }

        public boolean isRunning() {
            return isRunning;
        }

        public void setRunning(boolean running) {
            isRunning = running;
        }

    }

    /**
     * Static with a weak reference so queued delayed messages do not hold the service. Once it is
     * collected, they are dropped.
     */
    private static class MyHandler extends Handler {
        //退出房间
        private static final int MESSAGE_ROOM_EXIT = 200;
        //上报心跳重试
        private static final int MESSAGE_RETRY_KEEP_HEART = 404;
        private WeakReference<AlarmService> weakHandler;

        public MyHandler(AlarmService alarmService) {
            weakHandler = new WeakReference<>(alarmService);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_ROOM_EXIT) {
                if (weakHandler.get() != null) {
                    weakHandler.get().destroySelf();
                }
            } else if (msg.what == MESSAGE_RETRY_KEEP_HEART) {
                if (weakHandler.get() != null) {
                    // retryCount 0, 1 and 2 lead to a retry; at 3 the room is exited. That is
                    // about 9 s of delays plus request time after the first failure.
                    if (weakHandler.get().retryCount < 3) {//如果重试3次仍失败，直接退出房间
                        weakHandler.get().retryCount++;
                        weakHandler.get().reportSignOut();
                    } else {
                        RoomInfoUtil.instance.showExitDialog(weakHandler.get().getBaseContext(), 3,
                                weakHandler.get().roomId);
                        weakHandler.get().destroySelf();
                    }
                }
            }
        }
    }

}
