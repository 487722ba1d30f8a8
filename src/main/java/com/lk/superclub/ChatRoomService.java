/*
 * Runs a foreground service that keeps an ongoing notification up while the user is in a voice
 * room. startChartRoomService puts a ChatRoomBean into the start intent. onStartCommand copies
 * that bean into the static roomBean and builds a notification whose tap reopens ChatRoomActivity
 * with the same bean. It then calls startForeground. When no bean is available, release clears the
 * static and drops foreground state, and onDestroy calls release as well.
 */
package com.lk.superclub;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import com.lk.superclub.model.ChatRoomBean;
import com.lk.superclub.utils.PermissionUtils;
import com.supperclub.lib_chatroom.R;

/**
 * 聊天室前台服务
 */
public class ChatRoomService extends Service {
    private String TAG = "ChatRoomService";
    public String NOTIFICATION_CHANNEL_ID = "superclub_channel_id";
    public static final int NOTICE_ID = 100;
    public static final String EXTRA_ROOM_BEAN = "data_room_bean";
    /**
     * Static, so it outlives a single service instance and keeps the last room between start
     * commands; release resets it to null.
     */
    public static ChatRoomBean roomBean;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "--->ChatRoomService  onCreate()<----");
    }

    @SuppressLint({"NewApi", "WrongConstant"})
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "--->ChatRoomService onStartCommand()<----");
        if (intent != null) {
            // A null intent skips this copy, so the bean from an earlier start is reused if the
            // static still holds one.
            roomBean = intent.getParcelableExtra(EXTRA_ROOM_BEAN);
        }
        // Without a bean there is nothing to show. The notification is removed and no
        // startForeground call is made for this start.
        if (roomBean == null) {
            release();
            // START_REDELIVER_INTENT asks the system to restart the service with the last
            // delivered intent if the process is killed, so the bean extra arrives again.
            return START_REDELIVER_INTENT;
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent messageIntent = new Intent(this, ChatRoomActivity.class);
        messageIntent.putExtra("room_data", roomBean);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any existing pending intent for this
        // activity and replaces its extras, so the tap always carries the newest bean.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, messageIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // When notifications are turned off, a settings screen is opened from the service, which
        // needs FLAG_ACTIVITY_NEW_TASK. The notification is still built and posted afterwards.
        if (!PermissionUtils.isNotifyEnabled(this)) {
            Intent settingsIntent = new Intent();
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // On O and above this opens the app's details page by package URI. Below O it uses the
            // notification settings action with package and uid extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                settingsIntent.setData(Uri.fromParts("package", getPackageName(), null));
            } else {
                settingsIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                settingsIntent.putExtra("app_package", getPackageName());
                settingsIntent.putExtra("app_uid", getApplicationInfo().uid);
            }
            startActivity(settingsIntent);
        }
        Notification.Builder mBuilder = new Notification.Builder(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notifications need a channel on O and above. IMPORTANCE_LOW posts without sound, and
            // creating a channel id that already exists does not reset settings the user changed.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            //小红点颜色
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            //是否在桌面icon右上角展示小红点
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
        }

        String title = "正在语音房中，房间名：" + (roomBean != null ? roomBean.getRoomTitle() : "");
        mBuilder.setTicker(getString(R.string.app_name)).setSmallIcon(R.drawable.icon_logo_r)
                .setContentTitle(title).setAutoCancel(true).setOngoing(true)
                .setSound(null, null).setContentIntent(pendingIntent)
                .setContentText("点击返回房间");

        Notification notification = mBuilder.build();
        // Marks the notification as belonging to a foreground service, alongside the ongoing flag
        // set above.
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        // This call must happen on every start that has a bean. On O and above, a service launched
        // with startForegroundService is expected to call it promptly.
        startForeground(NOTICE_ID, notification);
        return START_REDELIVER_INTENT;

    }

    /**
     * 启动聊天室前台服务
     */
    public static void startChartRoomService(Context context, ChatRoomBean bean) {
        // A null bean starts nothing, so onStartCommand never sees an intent without the extra
        // from this path.
        if (bean == null) {
            return;
        }
        Intent serviceIntent = new Intent(context, ChatRoomService.class);
        serviceIntent.putExtra(EXTRA_ROOM_BEAN, bean);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From O on, background apps cannot start plain services, so the foreground variant is
            // used and onStartCommand must reach startForeground.
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    private void release() {
        roomBean = null;
        // Passing true also removes the notification that was posted with NOTICE_ID.
        stopForeground(true);
        Log.i(TAG, "停止前台服务ChatRoomService,移除通知");
    }
}
