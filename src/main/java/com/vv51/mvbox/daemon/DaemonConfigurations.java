package com.vv51.mvbox.daemon;

import android.content.Context;

/**
 * The two processes that keep each other alive, each with its service and receiver, and the
 * listener told when they start.
 */
public class DaemonConfigurations {

    public final ProcessConfig processOne;
    public final ProcessConfig processTwo;
    public final Listener listener;

    public DaemonConfigurations(ProcessConfig processOne, ProcessConfig processTwo, Listener listener) {
        this.processOne = processOne;
        this.processTwo = processTwo;
        this.listener = listener;
    }

    public static class ProcessConfig {
        public final String processName;
        public final String serviceName;
        public final String receiverName;

        public ProcessConfig(String processName, String serviceName, String receiverName) {
            this.processName = processName;
            this.serviceName = serviceName;
            this.receiverName = receiverName;
        }
    }

    public interface Listener {
        void onProcessOneStarted(Context context);

        void onProcessTwoStarted(Context context);

        void onDaemonStopped();
    }
}
