/*
 * Keeps a fixed notification (id 1024) that opens WelcomeActivity. On each start command it calls
 * ForegroundNotificationHelper.prepare and then hands the notification to
 * AnalyticsUtils.startForeground. onDestroy cancels that id and leaves the foreground state.
 * ForegroundServiceFactory decides when this service is started and stopped.
 */
package com.vv51.mvbox.service.foreground;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.vv51.base.util.ResourceUtils;
import com.vv51.mvbox.R;
import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.notification.ForegroundNotificationHelper;
import com.vv51.mvbox.util.AnalyticsUtils;
import com.vv51.mvbox.util.PendingIntentFlags;

/**
 * <p> 前台服务
 * <pre> 不要在此做一些非法操作！！！</pre>
 */
public class ForegroundService extends Service {

    /**
     * 构建通知
     */
    private Notification buildNotification() {
        Intent notificationIntent = new Intent(this, WelcomeActivity.class);
        notificationIntent.setAction(Intent.ACTION_VIEW);
        // Request code 1024 differs from CaptureScreenService's 2048, so the two PendingIntents
        // for the same activity and action do not replace each other.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1024, notificationIntent,
                PendingIntentFlags.compat(PendingIntent.FLAG_UPDATE_CURRENT));
        Notification notification;
        // Android 8.0 and later need the channel-aware builder; earlier versions use
        // NotificationCompat without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(this, "vv_music_notity_2");
            builder.setSmallIcon(R.drawable.icon_notification_small);
            builder.setContentTitle(ResourceUtils.getString(R.string.desk_notifi_title));
            builder.setContentText(ResourceUtils.getString(R.string.desk_notifi_content));
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.drawable.icon_notification_small);
            builder.setContentTitle(ResourceUtils.getString(R.string.desk_notifi_title));
            builder.setContentText(ResourceUtils.getString(R.string.desk_notifi_content));
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
        }
        return notification;
    }

    @Override
    public void onDestroy() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Cancels the id passed to startForeground in onStartCommand; changing one id requires
            // changing the other.
            manager.cancel(1024);
        }
        //取消前台服务
        stopForeground(true);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // prepare runs before the notification is built and handed over, on every start command.
        ForegroundNotificationHelper.prepare(this);
        AnalyticsUtils.startForeground(this, 1024, buildNotification());
        // If the process is killed, the system does not recreate the service; it runs again only
        // after ForegroundServiceFactory starts it.
        return Service.START_NOT_STICKY;
    }
}
