/*
 * Lets processes of this app signal each other by broadcast. sendBroadcastAction sends an intent
 * limited to this package that carries a processName extra, and a ProcessKillBroadReceiver
 * registered through registerReceiver handles two actions. The register action adds the name to
 * the singleton's name set. The killed action looks the name up among running processes and kills
 * that pid.
 */
package com.vv51.mvbox.socialservice.processmanagement;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.stat.StatReporter;
import com.vv51.mvbox.util.AnalyticsUtils;

import logging.Logger;

import java.util.HashSet;
import java.util.List;

public class ProcessKillManagement {
    private static final Logger LOG = Logger.getLogger(ProcessKillManagement.class);
    private static final String ACTION_REGISTER_PROCESS = "com.mvbox.register.process";
    private static final String ACTION_KILLED_PROCESS = "com.mvbox.killed.process";
    /**
     * Filled by addProcess on register broadcasts and created on first use; being a set, it keeps
     * one entry per name.
     */
    private HashSet<String> processNames;

    /**
     * The holder class delays building the singleton until getInstance first runs, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class InstanceHolder {
        private static ProcessKillManagement INSTANCE = new ProcessKillManagement();
    }

    public static ProcessKillManagement getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ProcessKillManagement() {

    }

    /**
     * Returns the pid of the first running process whose name equals the argument. Returns -1 when
     * the name is empty, the ActivityManager is missing or nothing matches.
     */
    public static int getPidByProcessName(String processName) {
        if (TextUtils.isEmpty(processName)) {
            return -1;
        }

        ActivityManager activityManager = (ActivityManager) VVApplication.getApplicationLike()
                .getSystemService(Context.ACTIVITY_SERVICE);

        if (activityManager == null) {
            return -1;
        }
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            if (processInfo.processName.equals(processName)) {
                LOG.info("ProcessExist");
                return processInfo.pid;
            }
        }
        return -1;
    }

    public static void killProcessByName(String processName) {
        int pid = getPidByProcessName(processName);
        if (pid > 0) {
            LOG.info("killProcess pid = " + pid);
            try {
                // Reports the stack trace of a fresh exception so the stats record which call path
                // led to this kill.
                StatReporter.report("killSubProcess receiver trace : " + Logger.getStackTrace(new Exception()));
                android.os.Process.killProcess(pid);
                // After killing the target, this also exits the process that received the
                // broadcast.
                System.exit(0);
            } catch (Exception e) {
                LOG.error(Logger.getStackTrace(e));
            }
        }
    }

    public static void sendBroadcastAction(Context context, String processName, String action) {
        LOG.info("sendBoardCast action = " + action);
        Intent intent = new Intent(action);
        // setPackage keeps the broadcast inside this app, and receivers read the name back under
        // the same processName key.
        intent.setPackage(context.getPackageName());
        intent.putExtra("processName", processName);
        context.sendBroadcast(intent);
    }

    public void addProcess(String processName) {
        LOG.info("addProcess processName = " + processName);
        if (processNames == null) {
            processNames = new HashSet<>();
        }
        processNames.add(processName);
    }

    public static class ProcessKillBroadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String processName = intent.getStringExtra("processName");
            LOG.info("onReceive action " + action + "; processName = " + processName);
            // Other actions are ignored. A null processName is stored as is on register, and on
            // kill it gives -1 from the pid lookup, so nothing is killed.
            if (ACTION_REGISTER_PROCESS.equals(action)) {
                ProcessKillManagement.getInstance().addProcess(processName);
            } else if (ACTION_KILLED_PROCESS.equals(action)) {
                ProcessKillManagement.killProcessByName(processName);
            }
        }
    }

    public void registerReceiver(Context context, ProcessKillBroadReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_REGISTER_PROCESS);
        intentFilter.addAction(ACTION_KILLED_PROCESS);
        // From API 33 a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED stops other apps from sending to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            AnalyticsUtils.registerReceiver(context, receiver, intentFilter);
        }
    }

    public void unregisterReceiver(Context context, ProcessKillBroadReceiver receiver) {
        // A null receiver is skipped. Unregistering a receiver that was never registered throws,
        // and that is caught and logged.
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                LOG.error(Logger.getStackTrace(e));
            }
        }
    }

}
