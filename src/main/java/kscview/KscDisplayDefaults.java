package kscview;

import com.vv51.mvbox.player.ksc.KscDisplay;

import lyric.DecorateDrawer;

/**
 * The default members of a lyric view ({@link KscDisplay}), called with the view as their first
 * argument (the form of a Kotlin interface's defaults as Java sees them). They hold nothing of
 * the view: a view that keeps its lyric's source, listener or drawing state answers those
 * members itself; here the source is unknown (null, not parsed) and the settings are ignored.
 */
public final class KscDisplayDefaults {

    private KscDisplayDefaults() {
    }

    /** A forced update draws at once, as a seek does; otherwise the lyric follows the song. */
    public static void updateProgress(KscDisplay view, int time, boolean force) {
        if (force) {
            view.seekTo(time, true);
        } else {
            view.refresh(time);
        }
    }

    public static void onStop(KscDisplay view) {
    }

    public static void clear(KscDisplay view) {
    }

    public static void reset(KscDisplay view) {
    }

    public static String getKsc(KscDisplay view) {
        return null;
    }

    public static String getKscFile(KscDisplay view) {
        return null;
    }

    /** 0: not parsed (as {@link KscDisplay#getKscParsed}). */
    public static int getKscParsed(KscDisplay view) {
        return 0;
    }

    public static void setIDecorateDrawKscItem(KscDisplay view, DecorateDrawer drawer) {
    }

    public static void setLyricListener(KscDisplay view, KscDisplay.LyricListener listener) {
    }

    public static void setDisplayTime(KscDisplay view, int lines, boolean auto) {
    }

    public static void setHighlightLine(KscDisplay view, int lineNum, boolean isHighlight) {
    }

    /** Stops the view's drawing, as {@link KscDisplay#onDestroy()} does. */
    public static void release(KscDisplay view) {
        view.onDestroy();
    }

    public static void setChorusParseRule(KscDisplay view, String rule) {
    }

    public static void setNeedDrawByWord(KscDisplay view, boolean needDrawByWord) {
    }
}
