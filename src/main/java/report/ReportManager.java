package report;

import com.vv51.mvbox.module.Song;

/**
 * Is told how the music scheduler's song plays (prepared, playing, paused, stopped) to report
 * it; each report is optional.
 */
public interface ReportManager {
    default void setInitMode(int initMode) {
    }

    /** The player was asked to play a URL. */
    default void onPlay() {
    }

    default void onPrepared(Song song, int initMode) {
    }

    default void onStart() {
    }

    default void onPause() {
    }

    default void onPlayStateChange(int state) {
    }

    default void onStop(Song song) {
    }
}
