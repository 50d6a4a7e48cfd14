package com.vv51.mvbox.daemon;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * Starts the daemon pair from attachBaseContext: in each of the two daemon processes it tells the
 * listener which one has started. The native watchdog that restarts a killed partner is not part
 * of this build.
 */
public class DaemonClient {

    private final DaemonConfigurations configurations;

    public DaemonClient(DaemonConfigurations configurations) {
        this.configurations = configurations;
    }

    public void onAttachBaseContext(Context context) {
        String processName = currentProcessName(context);
        if (processName == null || configurations.listener == null) {
            return;
        }
        if (processName.equals(configurations.processOne.processName)) {
            configurations.listener.onProcessOneStarted(context);
        } else if (processName.equals(configurations.processTwo.processName)) {
            configurations.listener.onProcessTwoStarted(context);
        }
    }

    private static String currentProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return null;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
