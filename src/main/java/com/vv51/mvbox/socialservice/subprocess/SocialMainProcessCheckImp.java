/*
 * Tracks whether the app's main process is running and tells the ChorusDataListener when that
 * changes. check() compares the stored flag with a live ProcessChecker lookup and notifies only on
 * a transition, and startCheck() seeds the first check. setListener must run before either method,
 * as both call the listener without a null test.
 */
package com.vv51.mvbox.socialservice.subprocess;

import android.content.Context;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.util.ProcessChecker;

import logging.Logger;

public class SocialMainProcessCheckImp implements PlayControlCallback {

    private final Context context;
    private final Logger logger = new Logger(this.getClass().getName());

    private volatile boolean mainProcessFlag = false;

    private final ProcessChecker processChecker;
    private ChorusDataListener listener;

    public SocialMainProcessCheckImp(Context context) {
        this.context = context;
        this.processChecker = ProcessChecker.getInstance(context);
    }

    @Override
    public void startCheck() {
        if (!mainProcessFlag) {
            // Setting the flag before check() makes check() take the was-running branch. If the
            // main process is down, check() flips the flag back and notifies false.
            mainProcessFlag = true;
            mainProcessFlag = check();

            if (mainProcessFlag) {
                logger.info("main process run");
                listener.onMainProcessStateChanged(mainProcessFlag);
            }
        }
    }

    @Override
    public boolean check() {

        String mainProcessName = VVApplication.getApplicationLike().getMainProcessName();

        if (mainProcessFlag) {
            // If the main process is still running, this returns true without notifying, since
            // nothing changed.
            if (processChecker.isProcessRunning(mainProcessName)) {
                logger.debug("check result is mainprocess");
                return true;
            }
        }

        logger.debug("check result is subprocess");
        if (mainProcessFlag) {
            mainProcessFlag = false;
            listener.onMainProcessStateChanged(mainProcessFlag);
        } else {
            mainProcessFlag = processChecker.isProcessRunning(mainProcessName);
            if (mainProcessFlag) {
                listener.onMainProcessStateChanged(mainProcessFlag);
            }
        }

        return mainProcessFlag;
    }

    @Override
    public final void setListener(ChorusDataListener listener) {
        this.listener = listener;
    }
}
