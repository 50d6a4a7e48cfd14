package app.report;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import logging.Logger;

/** Receives Firebase Analytics' app instance id once the analytics executor has it, and logs it. */
public enum AppInstanceIdListener implements OnCompleteListener<String> {
    INSTANCE;

    private static final Logger log = Logger.create(AppInstanceIdListener.class);

    @Override
    public void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            log.info("appInstanceId " + task.getResult());
        } else {
            log.warn("appInstanceId failed " + task.getException());
        }
    }
}
