/*
 * Starts and stops PlayerForegroundService without counting or modes. Each start requests the
 * service unless it already appears among running services; each stop requests a stop, delayed 5 s
 * on Android 8.0+ and cancelled by a start within that window. The lifecycle hooks only log, and
 * setServiceFactory ignores its argument. When no context has been set, mContext falls back to the
 * application.
 */
package com.vv51.mvbox.service.foreground;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.service.ServiceFactory;

import logging.Logger;

import java.util.List;

public class PlayerForegroundFactory implements IPlayerForegroundFactory {

    private static final Logger sLog = Logger.forTag("PlayerForegroundFactory");

    private Context mContext;

    private final Handler mForegroundServiceHandler = new Handler(Looper.getMainLooper());

    /**
     * A single field instance, so removeCallbacks in startService cancels exactly the stop posted
     * by stopService.
     */
    private final Runnable mDelayStopServiceRunnable = () -> {
        try {
            mContext.stopService(new Intent(mContext, PlayerForegroundService.class));
        } catch (Exception e) {
            sLog.error(e, "stopService delay");
        }
    };

    private void startService() {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.O) {
            // Example: stop at t=1 s posts a stop for t=6 s, and a start at t=3 s removes it, so
            // the service keeps running.
            mForegroundServiceHandler.removeCallbacks(mDelayStopServiceRunnable);
        }
        // Avoids a second start request while the service is already listed as running.
        if (!isServiceRunning()) {
            try {
                if (sdk >= Build.VERSION_CODES.O) {
                    mContext.startForegroundService(new Intent(mContext, PlayerForegroundService.class));
                } else {
                    mContext.startService(new Intent(mContext, PlayerForegroundService.class));
                }
            } catch (Exception e) {
                sLog.error(e, "startService");
            }
        }
    }

    private void stopService() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On Android 8.0+ the stop waits 5000 ms on the main looper, so a start within
                // that time can still cancel it.
                mForegroundServiceHandler.postDelayed(mDelayStopServiceRunnable, 5000);
            } else {
                mContext.stopService(new Intent(mContext, PlayerForegroundService.class));
            }
        } catch (Exception e) {
            sLog.error(e, "stopService");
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
        // Scans at most 30 running services and matches on the fully qualified class-name string,
        // which must follow any rename of PlayerForegroundService.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
        for (int i = 0; i < serviceList.size(); i++) {
            if ("com.vv51.mvbox.service.foreground.PlayerForegroundService".equals(serviceList.get(i).service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        sLog.info("onCreate");
    }

    @Override
    public void onDestory() {
        sLog.info("onDestory");
    }

    @Override
    public void onSave() {
        sLog.info("onSave");
    }

    @Override
    public void setContext(Context ctx) {
        mContext = ctx;
    }

    @Override
    public void setServiceFactory(ServiceFactory factory) {
        sLog.info("setServiceFactory");
    }

    @Override
    public void start() {
        synchronized (this) {
            if (mContext == null) {
                mContext = VVApplication.getApplicationLike();
            }

            // Each call requests a start, since nothing is counted; a single stop undoes any
            // number of earlier starts.
            startService();
        }
    }

    @Override
    public void stop() {
        synchronized (this) {
            // The lock orders the request against start, but on Android 8.0+ the stop itself runs
            // later on the main thread.
            stopService();
        }
    }
}
