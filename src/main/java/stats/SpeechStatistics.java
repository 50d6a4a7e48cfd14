package stats;

import statistics.EventTracker;

/** The speech music screen's confirm dialog reports (shown, cancelled, confirmed with a music id). */
public final class SpeechStatistics {

    private SpeechStatistics() {
    }

    public static void trackShow() {
        EventTracker.speechMusicConfirmShow().report();
    }

    public static void trackCancel() {
        EventTracker.speechMusicConfirmCancel().report();
    }

    public static void trackConfirm(long speechSongId) {
        EventTracker.speechMusicConfirm().setContentId(speechSongId).report();
    }
}
