/*
 * Posts system notifications through one channel, keeping an application context, manager, title,
 * content and pending intent between calls. notifyId is both the PendingIntent request code and
 * the notification id; it rises after each post, so successive notifications stay separate instead
 * of replacing each other.
 */
package com.briviria.live.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.briviria.live.R;
import com.briviria.live.ui.activity.MainActivity;

/**
 * 推送自定义消息的通知栏提醒：setNotification 后依次 setContent、setIntent、notifyNot
 */
public class NotificationUtil {

    private static final String CHANNEL_ID = "push";
    private Context context;
    private NotificationManager manager;
    private String title;
    private String content;
    private PendingIntent pendingIntent;
    private int notifyId = 0;

    public void setNotification(Context context) {
        // The application context avoids holding an Activity past its lifetime.
        this.context = context.getApplicationContext();
        manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; creating one with an existing id adds no second
        // channel, so calling setNotification again adds none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public void setContent(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public void setIntent(Intent intent) {
        setIntent(intent, true);
    }

    /**
     * appRunning 为 false 时先打开主页，再打开 intent 指向的页面
     */
    public void setIntent(Intent intent, boolean appRunning) {
        if (intent == null) {
            pendingIntent = null;
            return;
        }
        // Request code notifyId matches the id the next notifyNot posts, e.g. 0 then 1, so each
        // notification gets its own PendingIntent.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        if (appRunning) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pendingIntent = PendingIntent.getActivity(context, notifyId, intent, flags);
        } else {
            Intent main = new Intent(context, MainActivity.class);
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // getActivities stacks main below intent, so leaving the target page returns to
            // MainActivity; the first intent in the array needs FLAG_ACTIVITY_NEW_TASK.
            pendingIntent = PendingIntent.getActivities(context, notifyId, new Intent[]{main, intent}, flags);
        }
    }

    public void notifyNot() {
        // Does nothing if setNotification never ran or the service was unavailable.
        if (manager == null) return;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true);
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        Notification notification = builder.build();
        manager.notify(notifyId++, notification);
    }
}
