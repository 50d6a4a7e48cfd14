package com.vv51.mvbox.util;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.os.Build;

/**
 * Calls whose form depends on the Android version: receivers registered for the app's own
 * broadcasts, and services put into the foreground with their notification.
 */
public class AnalyticsUtils {

    /** Registers a receiver of broadcasts that only the app itself sends. */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static void startForeground(Service service, int id, Notification notification) {
        service.startForeground(id, notification);
    }

    /** The player service's foreground notification: a media playback service from Android 10 on. */
    public static void report(Service service, int id, Notification notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else {
            service.startForeground(id, notification);
        }
    }

    /** The screen capture service's foreground notification: a media projection service from Android 10 on. */
    public static void startCaptureForeground(Service service, int id, Notification notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            service.startForeground(id, notification);
        }
    }

    /** Called for each topic found in the publish text (TopicCopyEditText); the tree says nothing of what it records. */
    public static void onTopicFound() {
    }
}
