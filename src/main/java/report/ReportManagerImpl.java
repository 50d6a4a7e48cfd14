/*
 * Fans each playback report out to a list of collectors, so the player side calls one
 * ReportManager while each collector keeps its own timing or counts. Every method loops over the
 * collectors in the order addCollector added them and passes the same arguments on. With no
 * collectors, each call does nothing.
 */
package report;

import com.vv51.mvbox.module.Song;

import java.util.ArrayList;
import java.util.List;

/** Hands each report on to its collectors, in the order they were added. */
public class ReportManagerImpl implements ReportManager {

    /**
     * Duplicates are not filtered, so a collector that is added twice gets each report twice.
     */
    private final List<ReportManager> collectors = new ArrayList<>();

    public void addCollector(ReportManager collector) {
        collectors.add(collector);
    }

    @Override
    public void setInitMode(int initMode) {
        for (ReportManager collector : collectors) {
            collector.setInitMode(initMode);
        }
    }

    @Override
    public void onPlay() {
        for (ReportManager collector : collectors) {
            collector.onPlay();
        }
    }

    @Override
    public void onPrepared(Song song, int initMode) {
        // Collectors get initMode here as well as through setInitMode, and each one picks which
        // value it uses.
        for (ReportManager collector : collectors) {
            collector.onPrepared(song, initMode);
        }
    }

    @Override
    public void onStart() {
        for (ReportManager collector : collectors) {
            collector.onStart();
        }
    }

    @Override
    public void onPause() {
        for (ReportManager collector : collectors) {
            collector.onPause();
        }
    }

    @Override
    public void onPlayStateChange(int state) {
        for (ReportManager collector : collectors) {
            collector.onPlayStateChange(state);
        }
    }

    @Override
    public void onStop(Song song) {
        for (ReportManager collector : collectors) {
            collector.onStop(song);
        }
    }
}
