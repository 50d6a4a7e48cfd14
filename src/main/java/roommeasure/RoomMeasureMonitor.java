/*
 * Counts handled messages in one-second windows while started. Both onMessage and
 * getMessageFrequency close the window once a second has passed, so the rate drops even when no
 * messages arrive. start resets the window, stop zeroes the rate, and every method locks the one
 * shared instance.
 */
package roommeasure;

/**
 * Measures how busy the live room is: the signal messages handled in the last whole second, while
 * started.
 */
public class RoomMeasureMonitor {
    private static final RoomMeasureMonitor INSTANCE = new RoomMeasureMonitor();

    private volatile boolean mStarted;
    private int mCount;
    private volatile int mFrequency;
    private long mSecondStart;

    public static RoomMeasureMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        mStarted = true;
        mCount = 0;
        mFrequency = 0;
        mSecondStart = System.currentTimeMillis();
    }

    public synchronized void stop() {
        mStarted = false;
        mFrequency = 0;
    }

    /** One message handled. */
    public synchronized void onMessage() {
        if (!mStarted) {
            return;
        }
        long now = System.currentTimeMillis();
        // A window opened at 0 ms that holds 40 messages gives 40 if it closes at 1500 ms; if it
        // closes only at 2500 ms its count is stale and gives 0.
        if (now - mSecondStart >= 1000) {
            mFrequency = now - mSecondStart >= 2000 ? 0 : mCount;
            mCount = 0;
            mSecondStart = now;
        }
        mCount++;
    }

    /** Messages per second. */
    public synchronized int getMessageFrequency() {
        if (mStarted) {
            long now = System.currentTimeMillis();
            if (now - mSecondStart >= 1000) {
                mFrequency = now - mSecondStart >= 2000 ? 0 : mCount;
                mCount = 0;
                mSecondStart = now;
            }
        }
        return mFrequency;
    }
}
