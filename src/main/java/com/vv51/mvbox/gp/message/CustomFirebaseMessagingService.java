/*
 * Handles Firebase Cloud Messaging callbacks. Each incoming message that carries a notification
 * payload is shown as a system notification that opens MainActivity, and its title and body are
 * passed to HandlerCallback. Each new registration token is logged, stored through CareGroupTable
 * and handed to HandlerCallback. Messages without a notification payload are only logged.
 */
package com.vv51.mvbox.gp.message;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.vv51.mvbox.MainActivity;

import logging.Logger;

import push.CareGroupTable;
import push.HandlerCallback;
import com.vv51.mvbox.R;

public class CustomFirebaseMessagingService extends FirebaseMessagingService {

    private static final Logger LOG = Logger.getLogger(CustomFirebaseMessagingService.class);

    private void showNotification(RemoteMessage.Notification notification) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later. With request code
        // 0 and the same intent, every call resolves to the same PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // This channel id must match the id of the channel created below, or Android 8 and later
        // will not show the notification.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "top_vpn_custom_firebase_messaging_channel_id")
                        .setSmallIcon(R.drawable.icon_notification_small)
                        .setContentTitle(notification.getTitle())
                        .setContentText(notification.getBody())
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

// Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("top_vpn_custom_firebase_messaging_channel_id",
                    "top_vpn_custom_firebase_messaging_channel_name",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 makes each new notification replace the previous one instead of stacking
        // beside it.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        LOG.info("onMessageReceived: %s", notification);
        // Data-only messages have no notification part, so they get neither a notification nor a
        // HandlerCallback call here.
        if (null != notification) {
            showNotification(notification);
            HandlerCallback.onMessage(notification.getTitle(), notification.getBody());
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        LOG.info("firebase onNewToken %s", token);
        CareGroupTable.saveToken(token);
        HandlerCallback.onToken(token);
    }
}
