/*
 * Binds SupportService by class name in onCreate and keeps the MediaService that the connection
 * delivers. Each getter goes through getBinder, which reads that field once, asks for one binder
 * and casts it to the wanted interface. So an unbound service, a failed call or a binder of
 * another type all come back as null. check and flushLog go through the notification service and
 * log its errors instead of throwing. setContext must run before onCreate, since binding and
 * unbinding use the context.
 */
package com.vv51.mvbox.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.vv51.mvbox.notification.NotificationManager2;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;

import logging.Logger;

/**
 * The app's side of SupportService: binds it on create and hands out the services its binder
 * (MediaService) gives. Until the bind completes, or where the service answers from another
 * process, the getters give null and check() false.
 */
public class SupportServiceAdapterImpl implements SupportServiceAdapter, ServiceLifecycle {

    private final Logger log = Logger.getLogger(getClass());
    private Context mContext;
    /**
     * Volatile because the connection callbacks write it on the main thread while the getters read
     * it without a lock.
     */
    private volatile MediaService mMediaService;
    /**
     * Only a successful bindService sets it, so onDestory unbinds just a real binding; unbinding a
     * connection that was never bound throws IllegalArgumentException.
     */
    private boolean mBound;

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            log.info("onServiceConnected");
            mMediaService = MediaService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            log.info("onServiceDisconnected");
            mMediaService = null;
        }
    };

    @Override
    public void onCreate() {
        // By name: SupportService is declared in the manifest and comes into the build after this class.
        Intent intent = new Intent().setClassName(mContext, "com.vv51.mvbox.media.SupportService");
        mBound = mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestory() {
        if (mBound) {
            mContext.unbindService(mServiceConnection);
            mBound = false;
            // Cleared here because an explicit unbind does not deliver onServiceDisconnected.
            mMediaService = null;
        }
    }

    @Override
    public void onSave() {
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
    }

    @Override
    public boolean check() {
        NotificationManager2 mgr = getNotificationMgr();
        if (mgr == null)
            return false;
        try {
            mgr.check();
            return true;
        } catch (Exception e) {
            log.error(e);
            return false;
        }
    }

    @Override
    public void flushLog() {
        NotificationManager2 mgr = getNotificationMgr();
        if (mgr == null)
            return;
        try {
            mgr.flushLog();
        } catch (Exception e) {
            log.error(e);
        }
    }

    @Override
    public NotificationManager2 getNotificationMgr() {
        IBinder binder = getBinder(0);
        // instanceof gives null for a binder that is not a local NotificationManager2, as well as
        // for null.
        return binder instanceof NotificationManager2 ? (NotificationManager2) binder : null;
    }

    @Override
    public MediaPlayer2 getPlayer() {
        IBinder binder = getBinder(1);
        return binder instanceof MediaPlayer2 ? (MediaPlayer2) binder : null;
    }

    @Override
    public MediaPlayer2 getMediaPlayer() {
        IBinder binder = getBinder(2);
        return binder instanceof MediaPlayer2 ? (MediaPlayer2) binder : null;
    }

    /** 0: the notification service, 1: the player, 2: the system MediaPlayer's player. */
    private IBinder getBinder(int which) {
        // One read into a local, so a disconnect between the null check and the call cannot null
        // it mid-use.
        MediaService service = mMediaService;
        if (service == null)
            return null;
        try {
            return which == 0 ? service.getNotificationMgr()
                    : which == 1 ? service.getPlayer() : service.getMediaPlayer();
        } catch (Exception e) {
            log.error(e);
            return null;
        }
    }
}
