package msgmanager;

import mainscheduler.MainScheduler;

/**
 * Runs the room's timed UI runnables (priority 9 and up): like the signal manager, but they also
 * run every TICK_MILLIS without being told.
 */
public class TimerUIMsgManager extends SignalMsgManager {
    private static final long TICK_MILLIS = 100;

    public TimerUIMsgManager(MainScheduler scheduler) {
        super(scheduler);
    }

    @Override
    protected long waitMillis() {
        return TICK_MILLIS;
    }
}
