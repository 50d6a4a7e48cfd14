/*
 * Base receiver for a process that must react to being shut down. When the to-be-killed broadcast
 * arrives and its processName extra equals the subclass's target name, it calls onProcessKill.
 * Each received intent, and any exception raised while handling it, is reported to both stat
 * reporters along with the current process name.
 */
package com.vv51.mvbox.socialservice.processmanagement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.stat.StatReporter;
import com.vv51.mvbox.stat.StatReporter4;

import logging.Logger;

public abstract class ProcessToBeKilledBroadReceiver extends BroadcastReceiver {

    private static final Logger LOG = Logger.getLogger(ProcessToBeKilledBroadReceiver.class);
    private static final String ACTION_TOBEKILLED_PROCESS = "com.mvbox.tobe.kill.process";

    /*准备kill的进程名称*/
    public abstract String getTargetProcessName();

    /**
     * Called only after both the action and the target name match.
     */
    public abstract void onProcessKill();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();

        String processName = intent.getStringExtra("processName");
        LOG.info("onReceive action " + action + "; processName = " + processName);

        try {
            String log = "current process name :" + VVApplication.getApplicationLike().getCurrentProcessName() + "; ProcessToBeKilledBroadReceiver onReceive : " + action;
            StatReporter4.reportProcessEvent(log);
            StatReporter.report(log);

            // A null action or a null target name throws here and falls to the catch block, which
            // reports and logs the error instead of crashing.
            if (action.equals(ACTION_TOBEKILLED_PROCESS) && getTargetProcessName().equals(processName)) {
                onProcessKill();
            }

        } catch (Exception e) {
            String log = "current process name :" + VVApplication.getApplicationLike().getCurrentProcessName() + "; ProcessToBeKilledBroadReceiver onReceive : " + action + "; error = " + Logger.getStackTrace(e);
            StatReporter4.reportProcessEvent(log);
            StatReporter.report(log);

            LOG.error(Logger.getStackTrace(e));
        }
    }

}
