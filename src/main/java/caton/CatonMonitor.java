/*
 * build passes the Builder's settings to the monitor; of those settings, only anrTime,
 * crashInfoProvider and callback are read here. start runs watch on a daemon thread, and stop ends
 * it through the running flag and an interrupt. The user and account ids and the foreground flag
 * are volatile, so they can be set from any thread and are read into each report.
 */
package caton;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A watchdog for the main thread (ANR monitor): a background thread posts a tick to the main
 * looper and, when the tick has not run after anrTime seconds, reports the main thread's stack
 * (with the crash info of the provider) to the callback. It watches only while the app is in the
 * foreground.
 */
public class CatonMonitor {

    /** Extra text for an ANR report. */
    public interface CrashInfoProvider {
        String getCrashInfo();
    }

    private final Builder config;
    private volatile boolean foreground = true;
    private volatile boolean running;
    private volatile String userId;
    private volatile String accountId;
    private Thread watchdog;

    private CatonMonitor(Builder config) {
        this.config = config;
    }

    public CatonMonitor start() {
        // Calling start while the monitor runs does nothing, and without a callback no thread is
        // started.
        if (running || config.callback == null) {
            return this;
        }
        running = true;
        watchdog = new Thread(this::watch, "CatonMonitor");
        // Being a daemon, the watchdog thread never keeps the process alive.
        watchdog.setDaemon(true);
        watchdog.start();
        return this;
    }

    public void stop() {
        // The flag is cleared first, so a thread woken by the interrupt, or one that finishes its
        // sleep anyway, sends no report.
        running = false;
        if (watchdog != null) {
            watchdog.interrupt();
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    private void watch() {
        Handler main = new Handler(Looper.getMainLooper());
        // Values below 1 become 1 second: anrTime 0 waits 1000 ms, and the default of 60 waits
        // 60000 ms.
        long timeoutMs = Math.max(1, config.anrTime) * 1000L;
        while (running) {
            // Each round uses a new flag array, so a tick left over from an earlier round cannot
            // mark this round as answered.
            final boolean[] ticked = {false};
            main.post(() -> ticked[0] = true);
            try {
                Thread.sleep(timeoutMs);
            } catch (InterruptedException e) {
                // An interrupt from stop ends the thread at once, without sending a report.
                return;
            }
            // The check repeats every round, so a 150 s block with the default 60 s timeout gives
            // two reports.
            if (running && foreground && !ticked[0]) {
                StringBuilder stack = new StringBuilder("main thread blocked " + config.anrTime + "s, user " + userId
                        + ", account " + accountId + "\n");
                // The main thread's stack is read when the report is made, not when the blocking
                // began.
                for (StackTraceElement element : Looper.getMainLooper().getThread().getStackTrace()) {
                    stack.append("  at ").append(element).append('\n');
                }
                if (config.crashInfoProvider != null) {
                    stack.append(config.crashInfoProvider.getCrashInfo());
                }
                config.callback.onAnr(stack.toString());
            }
        }
    }

    public static class Builder {
        private Context context;
        private boolean debug;
        private String versionName;
        private int versionCode;
        private long anrTime = 60;
        private boolean autoUpload;
        private String logDir;
        private String traceDir;
        private String channel;
        private CrashInfoProvider crashInfoProvider;
        private CatonMonitorCallback callback;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder versionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Builder versionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        /** Seconds the main thread may be blocked before it counts as an ANR. */
        public Builder anrTime(long anrTime) {
            this.anrTime = anrTime;
            return this;
        }

        public Builder autoUpload(boolean autoUpload) {
            this.autoUpload = autoUpload;
            return this;
        }

        public Builder logDir(String logDir) {
            this.logDir = logDir;
            return this;
        }

        public Builder traceDir(String traceDir) {
            this.traceDir = traceDir;
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder crashInfoProvider(CrashInfoProvider crashInfoProvider) {
            this.crashInfoProvider = crashInfoProvider;
            return this;
        }

        public Builder callback(CatonMonitorCallback callback) {
            this.callback = callback;
            return this;
        }

        public CatonMonitor build() {
            return new CatonMonitor(this);
        }
    }
}
