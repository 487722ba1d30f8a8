/*
 * Keeps a foreground notification up while a voice room is active. startService launches the
 * service, using startForegroundService on Android 8.0 and later. onCreate creates the
 * notification channel and calls startForeground, and stopService or onDestroy take the
 * notification down. The service cannot be bound and is not recreated after the system kills it.
 */
package com.beltavo.voicebase.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.beltavo.voicebase.VoiceApplication;
import com.beltavo.voicebase.R;

/**
 * 在语音房时保持前台，避免退到后台后声音被系统中断
 */
public class ForegroundService extends Service {

    private static final String CHANNEL_ID = "voice_room";
    /**
     * Non-zero because startForeground rejects a notification id of 0.
     */
    private static final int NOTIFICATION_ID = 0x1101;

    public static void startService(Context context) {
        Intent intent = new Intent(context, ForegroundService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On these versions the service must call startForeground soon after this call, which
            // onCreate does.
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void stopService() {
        // Uses the application context, so it can be called without an Activity; when that context
        // is null it does nothing.
        Context context = VoiceApplication.getInstance().getApplication();
        if (context != null) {
            context.stopService(new Intent(context, ForegroundService.class));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            // Creating a channel whose id already exists leaves the existing channel in place, so
            // repeated onCreate calls are harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "语音房", NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("语音房")
                .setContentText("正在语音房中")
                .setSmallIcon(R.mipmap.voice_sdk_def_icon)
                .build();
        // onCreate runs once per service instance, so further startService calls reach only
        // onStartCommand and post no new notification.
        startForeground(NOTIFICATION_ID, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means the system does not recreate the service after killing the
        // process.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Passing true removes the notification along with the foreground state.
        stopForeground(true);
        super.onDestroy();
    }
}
