/*
 * Builds a notification that opens WelcomeActivity and hands it, with id 2048, to
 * AnalyticsUtils.startCaptureForeground on every start command. It then copies the start intent's
 * requestCode, resultCode and data extras into a CaptureResultEvent for EventBus subscribers.
 * onDestroy cancels the same id 2048, so the id used in onStartCommand and onDestroy has to stay
 * identical. Clients cannot bind to the service.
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

import com.vv51.mvbox.R;
import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.util.AnalyticsUtils;
import com.vv51.mvbox.util.PendingIntentFlags;
import com.vv51.mvbox.util.ResourceUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Foreground service that posts notification 2048 and forwards the screen capture result in its
 * start intent as a CaptureResultEvent through EventBus.getDefault().post(...).
 */
public class CaptureScreenService extends Service {

    /**
     * 构建通知
     */
    private Notification buildNotification() {
        Intent notificationIntent = new Intent(this, WelcomeActivity.class);
        notificationIntent.setAction(Intent.ACTION_VIEW);
        // Request code 2048 keeps this PendingIntent apart from ForegroundService's (1024). Both
        // wrap the same activity and action, and PendingIntents match on intent plus request code,
        // so with FLAG_UPDATE_CURRENT equal codes would share and overwrite one PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 2048, notificationIntent,
                PendingIntentFlags.compat(PendingIntent.FLAG_UPDATE_CURRENT));
        Notification notification;
        // From Android 8.0 (O) a notification needs a channel id, so that branch passes one. Older
        // releases use the compat builder without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(this, "vv_music_notity_2");
            builder.setSmallIcon(R.drawable.icon_notification_small);
            builder.setContentTitle(ResourceUtil.getString(R.string.desk_notifi_title));
            builder.setContentText(ResourceUtil.getString(R.string.desk_notifi_content));
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.drawable.icon_notification_small);
            builder.setContentTitle(ResourceUtil.getString(R.string.desk_notifi_title));
            builder.setContentText(ResourceUtil.getString(R.string.desk_notifi_content));
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
        }
        return notification;
    }

    @Override
    public void onDestroy() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // getSystemService may return null, so the cancel is skipped rather than throwing.
            manager.cancel(2048);
        }
        //取消前台服务
        stopForeground(true);
        // Cleanup runs before super.onDestroy, while the service is still a valid context.
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on each start command with a freshly built notification, under the id that
        // onDestroy cancels.
        AnalyticsUtils.startCaptureForeground(this, 2048, buildNotification());

        // Missing extras fall back to -1 for both codes and null for data, so subscribers still
        // receive an event and must check these values.
        int requestCode = intent.getIntExtra("requestCode", -1);
        int resultCode = intent.getIntExtra("resultCode", -1);
        Intent data = intent.getParcelableExtra("data");
        CaptureResultEvent captureResultEvent = new CaptureResultEvent(requestCode, resultCode, data);
        EventBus.getDefault().post(captureResultEvent);
        // The capture result cannot outlive the process, so a killed service is not recreated.
        return Service.START_NOT_STICKY;
    }
}
