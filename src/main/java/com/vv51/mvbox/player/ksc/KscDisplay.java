package com.vv51.mvbox.player.ksc;

import kscview.KscDisplayDefaults;
import lyric.DecorateDrawer;

/** A view that shows a KSC lyric in time with the playing song. */
public interface KscDisplay {

    /** Told when a lyric view has finished showing what it was given. */
    interface ShowDoneCallback {
        void onShowDone();
    }

    /** Told when a lyric has been parsed and can be shown. */
    interface LyricListener {
        void onKscLoaded();
    }

    /** Shows the lyric of the KSC file (or text) given. */
    void showKsc(String ksc, KSC.Type type);

    /** The lyric's source as it was given. */
    String getKsc();

    String getKscFile();

    /** Whether the lyric has been parsed: 1 when it has, 0 when not (yet). */
    int getKscParsed();

    /** The song time (ms) last shown. */
    int getTime();

    /** Moves the lyric to a song time (ms); force draws at once. */
    void seekTo(int time, boolean force);

    /** Shows the lyric at a song time (ms) as the song plays on. */
    void refresh(int time);

    /** The rule that gives the lines of a chorus their singers' colours. */
    void setChorusParseRule(String rule);

    void pause();

    void resume();

    void clear();

    void onStop();

    void onDestroy();

    /** Shows the lyric at a song time (ms); addRecordStartTime: the time is counted from the record's start. */
    default void refreshTime(int time, boolean addRecordStartTime) {
        refresh(time);
    }

    /** Shows the lyric at a song time (ms); force draws at once, as a seek does. */
    default void updateProgress(int time, boolean force) {
        KscDisplayDefaults.updateProgress(this, time, force);
    }

    /** Starts the lyric over; a view that keeps no more than what it shows has nothing to reset. */
    default void reset() {
    }

    /** Lets go of the lines' decoration; a view without one has nothing to let go. */
    default void destroyDecorate() {
    }

    /** How many lines are shown and whether they follow the song by themselves; a view that shows a fixed number ignores it. */
    default void setDisplayTime(int lines, boolean auto) {
        KscDisplayDefaults.setDisplayTime(this, lines, auto);
    }

    /** Marks a line as highlighted; a view that keeps no marks ignores it. */
    default void setHighlightLine(int lineNum, boolean isHighlight) {
        KscDisplayDefaults.setHighlightLine(this, lineNum, isHighlight);
    }

    /** Lets go of what the view draws with: it stops as when destroyed. */
    default void release() {
        KscDisplayDefaults.release(this);
    }

    /** The drawer of the lines' decoration; a view without one ignores it. */
    default void setIDecorateDrawKscItem(DecorateDrawer item) {
    }
}
