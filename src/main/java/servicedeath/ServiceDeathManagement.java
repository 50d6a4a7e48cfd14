/*
 * Starts a service class from the app context and then binds it, passing the binder to a
 * ServiceDeathCallback once it connects. On each disconnect the callback is unbound and then asked
 * either to restart the service or to give up. The process name only labels log lines.
 */
package servicedeath;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import appcontext.AppContextProvider;
import logging.Logger;

/**
 * Binds a service for its user and watches it: the user's init gets the binder once it is
 * connected; when the service dies the user is unbound and asked to restart it, at most the given
 * number of times, after which restartServiceFailed is called.
 */
public class ServiceDeathManagement {

    private static final Logger logger = Logger.create(ServiceDeathManagement.class);

    private String processName = NotificationSwitch.MAIN_PROCESS_NAME;
    private int notificationSwitch = NotificationSwitch.DEFAULT;
    /**
     * Counts disconnects for every service bound through this instance and is never reset, so a
     * second startService call continues from the first call's count.
     */
    private int restartCount;

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setNotificationSwitch(int notificationSwitch) {
        this.notificationSwitch = notificationSwitch;
    }

    public boolean startService(Class<? extends Service> serviceClass, int maxRestartCount, ServiceDeathCallback callback) {
        Context context = AppContextProvider.getContext();
        Intent intent = new Intent(context, serviceClass);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                logger.info("onServiceConnected " + name + " in " + processName);
                callback.init(service, this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                logger.info("onServiceDisconnected " + name + " in " + processName);
                callback.unBind();
                // The pre-increment counts this death first. With maxRestartCount 3, deaths one
                // and two (counts 1 and 2) ask for a restart and the third (count 3) reports
                // failure. A limit of 0 or 1 fails on the first death.
                if (++restartCount < maxRestartCount) {
                    callback.restartService();
                } else {
                    callback.restartServiceFailed();
                }
            }
        };
        // A failed start is only logged and binding still goes ahead. BIND_AUTO_CREATE then
        // creates the service for as long as the binding holds.
        try {
            context.startService(intent);
        } catch (Exception e) {
            logger.error("startService " + serviceClass.getName() + " not started, binding only: " + e);
        }
        try {
            // The result is bindService's own answer, and false is also returned when binding
            // throws.
            return context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            logger.error("startService " + serviceClass.getName() + " failed: " + e);
            return false;
        }
    }
}
