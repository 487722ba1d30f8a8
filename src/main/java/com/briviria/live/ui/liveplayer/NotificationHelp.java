/*
 * Builds and posts system notifications on one channel through a single NotificationCompat.Builder
 * created in the constructor. One path chains setContent, then setIntent or jumpLivePlayer, then
 * sendNotification, which posts a new entry each time. The other, sendCustomNotification, posts a
 * player layout with play/pause and close broadcasts under fixed id 1, then swaps in a cover image
 * once Glide loads it. Because the builder is shared, settings from one call carry into later
 * ones. clearNotification removes every notification this app has posted.
 */
package com.briviria.live.ui.liveplayer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.NotificationTarget;
import com.briviria.live.R;
import com.briviria.live.ui.activity.MainActivity;

public class NotificationHelp extends ContextWrapper {

    /**
     * The builder is created with this id, and on Android O and later the channel with this id is
     * registered before each post.
     */
    public static final String CHANNEL_ID = "king_live";
    private static final String CHANNEL_NAME = "king_live_name";
    private Context context;
    private NotificationManager mManager;
    private NotificationCompat.Builder mBuilder;

    /**
     * Set only by sendCustomNotification on Android N and later. Once set it stays non-null, and
     * the cover-image load depends on that.
     */
    private RemoteViews remoteViews;

    public NotificationHelp(Context base) {
        super(base);
        context = base;
        if (mManager == null) {
            mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
    }

    /**
     * On O and later the channel is registered again on each call; re-creating an existing channel
     * does not duplicate it. Returns this, so the intent can be set next and sendNotification
     * called last.
     */
    public NotificationHelp setContent(String tile, String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            mManager.createNotificationChannel(channel);
            mBuilder.setChannelId(CHANNEL_ID);
        }
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        // The string concatenation turns a null text into the literal "null" in the expanded view,
        // while setContentText(null) shows nothing.
        bigTextStyle.setBigContentTitle(tile).setSummaryText(tile).bigText("" + text);

        mBuilder.setContentTitle(tile).setContentText(text)
                .setSmallIcon(R.mipmap.icon_logo_r)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_logo_r))
                .setOngoing(false)
                .setAutoCancel(true)
                .setStyle(bigTextStyle)
                .setWhen(System.currentTimeMillis());
        return this;
    }

    /**
     * isPlay chooses the button image: true shows the suspend icon, false shows the play icon.
     */
    public void sendCustomNotification(String title, String contentText, String pic, boolean isPlay) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            mManager.createNotificationChannel(channel);
            mBuilder.setChannelId(CHANNEL_ID);
        }
        // Custom layout only on N and later. Older versions fall back to a plain big-text
        // notification with the same title and text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            remoteViews = new RemoteViews(getPackageName(), R.layout.layout_custom_notification);
            remoteViews.setTextViewText(R.id.notification_title, title);
            remoteViews.setTextViewText(R.id.notification_content, contentText);
            remoteViews.setImageViewBitmap(R.id.playLive, BitmapFactory.decodeResource(context.getResources(), isPlay ? R.mipmap.notification_suspend :
                    R.mipmap.notification_play));
            remoteViews.setImageViewResource(R.id.liveCoverImg, R.mipmap.icon_logo_r);

            Intent notificationIntent = new Intent(this, LivePlayerActivity.class);
            // A time-based request code keeps this PendingIntent from matching an earlier one, and
            // FLAG_UPDATE_CURRENT refreshes its extras if it does match.
            PendingIntent contentIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.notificationLayout, contentIntent);

            // No component is set, so this is delivered to any receiver registered for the
            // "notificationLive" action. The receiver tells play from close by the "clickType"
            // extra.
            Intent playIntent = new Intent();
            playIntent.setAction("notificationLive");
            playIntent.putExtra("clickType", "playState");
            PendingIntent pIntentPlayState = PendingIntent.getBroadcast(this, (int) System.currentTimeMillis(), playIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.playLive, pIntentPlayState);


            Intent closeIntent = new Intent();
            closeIntent.setAction("notificationLive");
            closeIntent.putExtra("clickType", "close");
            // The +1 keeps the close PendingIntent apart from the play one. Both have the same
            // action, and extras do not count when intents are matched, so with equal request
            // codes in the same millisecond the close extra would overwrite the play one.
            PendingIntent pIntentClose = PendingIntent.getBroadcast(this, (int) System.currentTimeMillis() + 1, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.closeLive, pIntentClose);


            mBuilder.setCustomContentView(remoteViews);
        } else {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle(title).setSummaryText(title).bigText("" + contentText);
            mBuilder.setContentTitle(title).setContentText(contentText).setStyle(bigTextStyle);
        }
        mBuilder.setSmallIcon(R.mipmap.icon_logo_r)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_logo_r))
                .setOngoing(false)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        // Only when a custom view exists and a picture URL is given. Otherwise the bundled logo
        // stays as the cover.
        if (remoteViews != null) {
            if (!TextUtils.isEmpty(pic)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The notification id 1 passed here matches the notify call below. When Glide
                    // finishes loading asynchronously it re-posts the same entry with the bitmap
                    // placed in liveCoverImg.
                    NotificationTarget notificationTarget = new NotificationTarget(
                            getApplicationContext(),
                            R.id.liveCoverImg,
                            remoteViews,
                            mBuilder.build(),
                            1);
                    Glide.with(getApplicationContext())
                            .asBitmap()
                            .load(pic)
                            .into(notificationTarget);
                }
            }
        }
        // The fixed id means each call replaces the previous custom notification instead of adding
        // another.
        mManager.notify(1, mBuilder.build());
    }

    /**
     * Sets the builder's content intent to open LivePlayerActivity. It must be called before
     * sendNotification for a tap to use it.
     */
    public void jumpLivePlayer() {
        setIntent(new Intent(context, LivePlayerActivity.class));
    }

    /**
     * 跳转到直接的Activity
     */
    public NotificationHelp setIntent(Intent intent) {
        if (mBuilder == null) {
            return this;
        }
        PendingIntent resultIntent = PendingIntent.getActivity(context,
                (int) System.currentTimeMillis(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultIntent);
        return this;
    }

    /**
     * 设置启动的页面
     *
     * @param intent        启动的intent
     * @param isLauncherAct 是否是启动页
     */
    public NotificationHelp setIntent(Intent intent, boolean isLauncherAct) {
        if (mBuilder == null) {
            return this;
        }
        PendingIntent resultIntent;
        // true starts only the given activity. false starts MainActivity with the given activity
        // on top, so pressing back from it returns to MainActivity.
        if (isLauncherAct) {
            //启动Activity
            resultIntent = PendingIntent.getActivity(context,
                    (int) System.currentTimeMillis(),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            //启动Activity
            Intent[] intents = new Intent[]{new Intent(context, MainActivity.class), intent};
            resultIntent = PendingIntent.getActivities(context, (int) System.currentTimeMillis(), intents, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        mBuilder.setContentIntent(resultIntent);
        return this;
    }

    public void sendNotification() {
        if (mManager == null) return;
        // The id comes from the current time cast to int, which keeps only the low 32 bits and may
        // be negative. Each call posts a separate entry rather than replacing the last one.
        mManager.notify((int) System.currentTimeMillis(), mBuilder.build());
    }

    public void clearNotification() {
        if (mManager != null) {
            // Also removes the custom player notification posted under id 1.
            mManager.cancelAll();
        }
    }

}
