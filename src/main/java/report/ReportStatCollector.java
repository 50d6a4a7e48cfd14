package report;

import android.os.SystemClock;

import com.vv51.mvbox.module.Song;

import statistics.EventTracker;

/** Reports how long a song took from the play request until it was prepared, per play mode. */
public class ReportStatCollector implements ReportManager {

    private int initMode;
    private long playAt = -1;

    @Override
    public void setInitMode(int initMode) {
        this.initMode = initMode;
    }

    @Override
    public void onPlay() {
        playAt = SystemClock.elapsedRealtime();
    }

    @Override
    public void onPrepared(Song song, int initMode) {
        if (playAt < 0 || song == null) {
            return;
        }
        EventTracker.playLoadTime().setInitMode(initMode)
                .setCacheTime(SystemClock.elapsedRealtime() - playAt).report();
        playAt = -1;
    }
}
