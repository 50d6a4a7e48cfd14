package com.vv51.mvbox.media;

import com.vv51.mvbox.notification.NotificationManager2;
import com.vv51.mvbox.service.ServiceLifecycle2;

/**
 * The app's side of SupportService, the service process that holds the players and the log
 * writer: a service provider of the service factory.
 */
public interface SupportServiceAdapter extends ServiceLifecycle2 {

    /** Whether the service process is working (it checks its logs on the way). */
    boolean check();

    /** Has the service process write out the log it buffers. */
    void flushLog();

    /** The notification service of the service process; null while the service is not bound. */
    NotificationManager2 getNotificationMgr();

    /** The music player of the service process (UBPlayerKernel behind it); null while the service is not bound. */
    MediaPlayer2 getPlayer();

    /** The music player of the service process backed by the system's MediaPlayer; null while the service is not bound. */
    MediaPlayer2 getMediaPlayer();
}
