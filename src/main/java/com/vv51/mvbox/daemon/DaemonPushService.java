/*
 * Android service that, on creation, records a stat event and then starts SocialService by an
 * explicit component name in the application's own package. Any exception thrown while starting it
 * is caught and only reported as an error, so creation still completes.
 */
package com.vv51.mvbox.daemon;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.vv51.mvbox.socialservice.SocialService;
import com.vv51.mvbox.stat.StatReporter;

public class DaemonPushService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        StatReporter.reportEvent(this, "DaemonPushService");
        try {
            // 启动 SocialService
            ComponentName socialServiceName = new ComponentName(
                    getApplication().getPackageName(), SocialService.class.getCanonicalName());
            Intent startIntent = new Intent();
            startIntent.setComponent(socialServiceName);
            getApplication().startService(startIntent);
        } catch (Exception e) {
            StatReporter.reportError( "DaemonPushService PushIntentService startService Error!");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returns 0, the value of Service.START_STICKY_COMPATIBILITY, whatever intent or flags
        // arrive.
        return 0;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A null binder means clients cannot bind to this service.
        return null;
    }
}
