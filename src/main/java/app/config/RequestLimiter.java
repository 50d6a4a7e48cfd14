/*
 * Decides whether a timed wait task may be scheduled, using a per-entry LimitState. An entry may
 * schedule once its state is marked executed, or when maxTime minus minTime reaches idleTime. When
 * allowed, trySchedule either asks the task's TimedWaiter to wait or, if the task already
 * finished, runs its callback on the executor at once. It then marks the state executed, so later
 * calls skip the span test.
 */
package app.config;

import com.yandex.metrica.core.api.executors.ICommonExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class RequestLimiter {
    public final List<LimiterEntry> entries = new ArrayList<>();
    public UtilityServiceConfiguration config;

    public static class LimiterToken {
    }

    public static class LimitState {
        public long minTime;
        public long maxTime;
        public long idleTime;
        public boolean executed = false;
        public final LimiterToken token = new LimiterToken();

        public LimitState(UtilityServiceConfiguration config, String states) {
            // minTime and maxTime come from the configuration's initial and last-update times, and
            // both are 0 when config is null.
            this.minTime = config == null ? 0L : config.getInitialConfigTime();
            this.maxTime = config == null ? 0L : config.getLastUpdateConfigTime();
            // With idleTime at Long.MAX_VALUE, a new state passes the span test only if maxTime
            // minus minTime reaches Long.MAX_VALUE.
            this.idleTime = Long.MAX_VALUE;
        }
    }

    public static class LimiterEntry {
        public final TimedWaiter.WaitTask waitTask;
        public final ICommonExecutor executor;
        public LimitState state;

        public LimiterEntry(ICommonExecutor executor, TimedWaiter.WaitTask task, LimitState state, LimiterListener listener) {
            this.waitTask = task;
            this.state = state;
            this.executor = executor;
        }

        /**
         * times is in seconds and is converted to milliseconds before it reaches the waiter; the
         * result tells whether anything was scheduled.
         */
        public boolean trySchedule(final int times) {
            boolean allow;
            LimitState state = this.state;
            if (!state.executed) {
                LimiterToken token = state.token;
                long minTime = state.minTime;
                long maxTime = state.maxTime;
                long idleTime = state.idleTime;
                Objects.requireNonNull(token);
                // Example: minTime 100, maxTime 400 and idleTime 250 give 300 >= 250, so
                // scheduling is allowed.
                allow = maxTime - minTime >= idleTime;
            } else {
                allow = true;
            }

            if (allow) {
                TimedWaiter.WaitTask task = this.waitTask;
                // Example: times 5 becomes 5000 ms.
                long waitTimes = TimeUnit.SECONDS.toMillis(times);
                ICommonExecutor executor = this.executor;
                // A task that already finished runs its callback right away instead of waiting again.
                if (!task.finished) {
                    task.waiter.scheduleWait(waitTimes, executor, task.callback);
                } else {
                    executor.execute(new WaitTaskRunnable(task));
                }
                // Once set, later calls on this state are allowed without repeating the span test.
                state.executed = true;
                return true;
            }

            return false;
        }
    }
}
