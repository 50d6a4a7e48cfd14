/*
 * Sums how long a song actually played, counting only the spans from prepare or start until the
 * next pause or stop. On stop it reports the total for network AV songs, along with the source
 * given to the constructor.
 */
package report;

import android.os.SystemClock;

import com.vv51.mvbox.module.Song;

import statistics.EventTracker;

/** Reports how long a work really played (paused time left out), with where it was played from. */
public class ReportPlayCollector implements ReportManager {

    private final int from;
    private long playedMs;
    /**
     * Start of the open span in elapsedRealtime ms, or -1 when no span is open. With this, onStart
     * keeps a span that is already running, and a repeated pause adds nothing.
     */
    private long startedAt = -1;

    public ReportPlayCollector(int from) {
        this.from = from;
    }

    @Override
    public void onPrepared(Song song, int initMode) {
        playedMs = 0;
        startedAt = SystemClock.elapsedRealtime();
    }

    @Override
    public void onStart() {
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onPause() {
        addPlayed();
    }

    @Override
    public void onStop(Song song) {
        addPlayed();
        // Example: prepared at 1000 and paused at 4000 adds 3000; started at 6000 and stopped at
        // 8000 adds 2000; so 5000 ms is reported.
        if (song != null && song.isNet() && song.toNet().isAv() && playedMs > 0) {
            EventTracker.playDuration().setFrom(from).setAvId(song.toNet().getAVID()).setPlayTime(playedMs).report();
        }
        playedMs = 0;
    }

    private void addPlayed() {
        if (startedAt >= 0) {
            playedMs += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1;
        }
    }
}
