package com.vv51.mvbox.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.vv51.mvbox.R;

/**
 * The notification channel "vv_music_notity_2" that the foreground services (the keep-alive,
 * player and screen capture services) post their notifications to; made before they post.
 */
public class ForegroundNotificationHelper {

    public static final String CHANNEL_ID = "vv_music_notity_2";

    public static void prepare(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
            // Low importance: the ongoing notification shows without a sound.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
    }
}
