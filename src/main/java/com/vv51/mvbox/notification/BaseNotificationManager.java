/*
 * Subclasses must call init before anything else, because it sets the context, channel id and
 * system NotificationManager that every getter and builder method reads. newBuilder and
 * newCompatBuilder each create a builder, give it the app icon and the current sound and vibration
 * defaults, and store it under the id. findBuilder and findCompatBuilder return the stored builder
 * for that id, or null if none was made. The framework builders and the compat builders are kept
 * in separate maps, so the same id can have one of each.
 */
package com.vv51.mvbox.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.SparseArray;

import androidx.core.app.NotificationCompat;

/**
 * Shared part of the notification managers: the system NotificationManager, one channel, and
 * the builders made per notification id so that a later post of the same id reuses them. Sound
 * and vibration settings apply to the builders made after they change.
 */
public class BaseNotificationManager {

    /** added to a notification type to give the request code of its PendingIntent */
    protected int requestCodeBase = 0x4000;

    private Context context;
    private String channelId;
    private NotificationManager notificationManager;
    /**
     * Keyed by notification id; a later newBuilder for the same id replaces the stored builder, so
     * findBuilder returns the newest one.
     */
    private final SparseArray<Notification.Builder> builders = new SparseArray<>();
    private final SparseArray<NotificationCompat.Builder> compatBuilders = new SparseArray<>();
    private boolean audio = true;
    private boolean vibrancy = true;

    protected void init(Context context, String channelId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.channelId = channelId;
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26 (O), and the manager can be null if the service lookup
        // fails; the channel's display name is the channel id itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelId,
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    protected Context getContext() {
        return context;
    }

    protected NotificationManager getNotificationManager() {
        return notificationManager;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    public void setVibrancy(boolean vibrancy) {
        this.vibrancy = vibrancy;
    }

    /**
     * Builds the defaults flags, for example: audio on and vibrancy off gives DEFAULT_SOUND | 0,
     * which is just DEFAULT_SOUND, and both off gives 0, so there is no default sound and no
     * default vibration.
     */
    private int defaults() {
        return (audio ? Notification.DEFAULT_SOUND : 0) | (vibrancy ? Notification.DEFAULT_VIBRATE : 0);
    }

    protected Notification.Builder findBuilder(int id) {
        return builders.get(id);
    }

    protected NotificationCompat.Builder findCompatBuilder(int id) {
        return compatBuilders.get(id);
    }

    protected Notification.Builder newBuilder(int id, String title) {
        // The constructor that takes a channel id exists only from API 26, so older releases use
        // the context-only form.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        // The defaults are copied when the builder is made, so a later setAudio or setVibrancy
        // does not change this builder.
        builder.setSmallIcon(context.getApplicationInfo().icon).setContentTitle(title).setDefaults(defaults());
        builders.put(id, builder);
        return builder;
    }

    protected NotificationCompat.Builder newCompatBuilder(int id) {
        // NotificationCompat.Builder accepts the channel id on every release and does not use it
        // below O.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(context.getApplicationInfo().icon).setDefaults(defaults());
        compatBuilders.put(id, builder);
        return builder;
    }
}
