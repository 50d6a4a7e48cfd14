/*
 * Reference-counts callers that want ForegroundService and starts or stops it according to a
 * StartupMode. start and stop move mStartCount, and a positive count means the service is wanted.
 * In Always mode it runs whenever wanted; in JustBack mode the listener registered in onCreate
 * starts it when the app goes to background and stops it when the app returns. On Android 8.0+
 * stops are delayed 5 s on a main-looper Handler, and a start inside that window cancels the
 * pending stop. setServiceFactory must be called before onCreate, which dereferences it.
 */
package com.vv51.mvbox.service.foreground;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vv51.mvbox.ActivityCallbacks;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.IConstExt;

import logging.Logger;

import java.util.List;

import events.EventArgs;
import events.EventListener;

public class ForegroundServiceFactory implements IForegroundServiceFactory {

    private final Logger log = Logger.forClass(getClass());

    /**
     * Always keeps the service up while the count is positive; JustBack only while the count is
     * positive and the app is in background.
     */
    public enum StartupMode {
        Always,
        JustBack,
    }
    private StartupMode mStartupMode = StartupMode.JustBack;

    /**
     * Number of start calls not yet matched by stop; start, stop, isStarted and resetCount read or
     * write it under synchronized(this).
     */
    private int mStartCount = 0;
    private Context mContext;

    /**
     * Mode saved by startTemp; non-null marks an active temporary start and makes further
     * startTemp calls return early until stopTemp.
     */
    private StartupMode mLastMode;

    private ServiceFactory mServiceFactory;

    private EventListener mEventListener = new EventListener() {

        @Override
        public void onEvent(EventId e, EventArgs args) {

            // In Always mode, app foreground and background changes leave the service as it is.
            if (mStartupMode != StartupMode.JustBack) return;

            if (e == EventId.eAppToForeground) {
                // With a count of 0 no caller wants the service, so both events are ignored.
                if (isStarted()) {
                    stopService();
                }
            } else if (e == EventId.eAppToBackground) {
                if (isStarted()) {
                    startService();
                }
            }
        }
    };

    /**
     * Bound to the main looper, so the delayed stop runs on the main thread, and removeCallbacks
     * on this handler can cancel it.
     */
    private final Handler mForegroundServiceHandler = new Handler(Looper.getMainLooper());

    /**
     * Kept as one field instance so removeCallbacks in startService matches exactly the Runnable
     * that stopService posted.
     */
    private final Runnable mDelayStopServiceRunnable = () -> {
        try {
            mContext.stopService(new Intent(mContext, ForegroundService.class));
        } catch (Exception e) {
            log.error(e, "stopService delay");
        }
    };

    private boolean isAppInForeground() {
        ActivityCallbacks activityCallbacks = VVApplication.getApplicationLike().getActivityLifecycleCallbacks();
        return activityCallbacks != null && activityCallbacks.isAppOnForeground();
    }

    /**
     * False when no IConstExt is registered with ARouter or when its feature flag is off.
     */
    private boolean isGp() {
        IConstExt ext = ARouter.getInstance().navigation(IConstExt.class);
        return ext != null && ext.isFeature60Enabled();
    }

    private void startService() {
        // gp包 在后台不允许启动服务
        if (!isAppInForeground() && isGp()) {
            log.info("gp and is not foreground, do not start service");
            return;
        }

        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.O) {
            // Cancels a pending delayed stop. Example: stopService at t=0 posts a stop for t=5 s,
            // and startService at t=2 s removes it, so the running service stays up.
            mForegroundServiceHandler.removeCallbacks(mDelayStopServiceRunnable);
        }
        // Skips the request when the service already appears among running services.
        if (!isServiceRunning()) {
            try {
                if (sdk >= Build.VERSION_CODES.O) {
                    // From Android 8.0 a plain startService from the background can throw, so
                    // startForegroundService is used; any exception is logged, not rethrown.
                    mContext.startForegroundService(new Intent(mContext, ForegroundService.class));
                } else {
                    mContext.startService(new Intent(mContext, ForegroundService.class));
                }
            } catch (Exception e) {
                log.error(e, "startService");
            }
        }
    }

    private void stopService() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The stop is deferred 5000 ms so that a startService within that time can cancel
                // it.
                mForegroundServiceHandler.postDelayed(mDelayStopServiceRunnable, 5000);
            } else {
                mContext.stopService(new Intent(mContext, ForegroundService.class));
            }
        } catch (Exception e) {
            log.error(e, "stopService");
        }
    }

    //--------------------public override-------------------//

    @Override
    public boolean isServiceRunning() {
        if (mContext == null) {
            mContext = VVApplication.getApplicationLike();
        }
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) return false;
        // Only the first 30 running services are inspected. The match is on this fully qualified
        // class-name string, which must follow any rename or move of ForegroundService.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
        for (int i = 0; i < serviceList.size(); i++) {
            if ("com.vv51.mvbox.service.foreground.ForegroundService".equals(serviceList.get(i).service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isStarted() {
        synchronized (this) {
            return mStartCount > 0;
        }
    }

    @Override
    public void onCreate() {
        EventCenter eventCenter = mServiceFactory.getServiceProvider(EventCenter.class);
        // Both events share one listener, which tells them apart by EventId.
        eventCenter.addListener(EventId.eAppToBackground, mEventListener);
        eventCenter.addListener(EventId.eAppToForeground, mEventListener);
    }

    @Override
    public void onDestory() {
        if (mServiceFactory != null) {
            EventCenter eventCenter = mServiceFactory.getServiceProvider(EventCenter.class);
            if (eventCenter != null) {
                eventCenter.removeListener(mEventListener);
            }
        }
    }

    @Override
    public void onSave() {
    }

    @Override
    public void resetCount() {
        synchronized (this) {
            log.info("resetCount " + mStartCount);
            // Only the counter is cleared; no stop of the service is requested here.
            mStartCount = 0;
        }
    }

    @Override
    public void setContext(Context ctx) {
        mContext = ctx;
    }

    @Override
    public void setServiceFactory(ServiceFactory factory) {
        mServiceFactory = factory;
    }

    @Override
    public void setStartupMode(StartupMode mode) {
        // The new mode takes effect at once when the count is positive. JustBack starts or stops
        // the service from the current foreground state, and Always starts it. With a count of 0
        // the mode is only stored.
        mStartupMode = mode;

        if (isStarted()) {
            if (mStartupMode == StartupMode.JustBack) {

                if (isAppInForeground()) {
                    stopService();
                } else {
                    startService();
                }
            } else if (mStartupMode == StartupMode.Always) {
                startService();
            }
        }
    }

    @Override
    public void start() {
        synchronized (this) {
            if (mContext == null) {
                mContext = VVApplication.getApplicationLike();
            }

            // Counts every call, even when the service already runs, so every start needs a
            // matching stop.
            mStartCount++;

            if (mStartupMode == StartupMode.Always) {
                startService();
            } else if (mStartupMode == StartupMode.JustBack) {
                // In JustBack mode while the app is in the foreground, only the count changes; the
                // listener starts the service on the next background event.
                if (!isAppInForeground()) {
                    startService();
                }
            }
        }
    }

    @Override
    public void startTemp() {
        synchronized (this) {
            // A second startTemp before stopTemp neither changes the mode nor adds to the count,
            // so one stopTemp pairs with it.
            if (mLastMode != null) {
                return;
            }

            mLastMode = mStartupMode;
            // Java monitors are reentrant, so setStartupMode and start can be called while this
            // lock is held.
            setStartupMode(StartupMode.Always);
            start();
        }
    }

    @Override
    public void stop() {
        synchronized (this) {
            // A stop at zero is ignored, which keeps the count from going negative.
            if (mStartCount == 0) {
                return;
            }

            if (mContext == null) {
                mContext = VVApplication.getApplicationLike();
            }

            mStartCount--;

            // The stop is requested only when the last holder releases. Example: two start calls
            // and one stop leave the count at 1 and the service running.
            if (mStartCount == 0) {
                stopService();
            }
        }
    }

    @Override
    public void stopTemp() {
        synchronized (this) {
            if (mLastMode == null) {
                return;
            }

            // Releases the temporary count first, so the restored mode is applied against the
            // remaining holders. Example: with JustBack restored, other holders left and the app
            // in the foreground, setStartupMode calls stopService.
            stop();
            setStartupMode(mLastMode);
            mLastMode = null;
        }
    }
}
