/*
 * Counts played time with two fields. mStartTime is when the current run began, and 0 means the
 * clock is stopped. mPlayed adds up finished runs. reportStartPlay clears both, reportPrepared
 * starts the clock, and reportStop adds the open run and logs the total.
 */
package songreport;

import com.vv51.mvbox.module.Song;

import logging.Logger;

/**
 * Writes a room song's play reports to the log, with the room kind (fromType: 3 K-room, 4 chat
 * room) and the time played, pauses left out.
 */
public class ReportManagerImpl implements ReportManager {
    private final Logger log = Logger.create(ReportManagerImpl.class);

    private int mFromType;
    private long mStartTime;
    private long mPlayed;

    public ReportManagerImpl(int fromType) {
        mFromType = fromType;
    }

    @Override
    public void setFromType(int fromType) {
        mFromType = fromType;
    }

    @Override
    public void reportStartPlay() {
        mPlayed = 0;
        mStartTime = 0;
        log.info("start play, fromType=" + mFromType);
    }

    @Override
    public void reportPrepared(Song song, int state) {
        // Restarts the clock and drops any run still open.
        mStartTime = System.currentTimeMillis();
        log.info("prepared " + (song != null ? song.getFileName() : null) + ", state=" + state + ", fromType=" + mFromType);
    }

    @Override
    public void onPause() {
        // Runs only while the clock is going, so a second pause adds nothing.
        if (mStartTime > 0) {
            mPlayed += System.currentTimeMillis() - mStartTime;
            mStartTime = 0;
        }
    }

    @Override
    public void onStart() {
        // A repeated onStart keeps the first start time.
        if (mStartTime == 0) {
            mStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public void reportStop(Song song) {
        // Example: prepared at 0, paused at 4000, started at 6000, stopped at 9000 gives 4000 +
        // 3000 = 7000 ms.
        onPause();
        log.info("stop " + (song != null ? song.getFileName() : null) + ", played " + mPlayed + " ms, fromType=" + mFromType);
        // mStartTime is already 0 after onPause, so the next song starts from a clean count.
        mPlayed = 0;
    }
}
