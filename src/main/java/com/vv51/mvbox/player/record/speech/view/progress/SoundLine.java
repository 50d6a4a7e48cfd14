package com.vv51.mvbox.player.record.speech.view.progress;

/** One line of the speech record timeline: 200 ms of the recording from its start time. */
public class SoundLine {

    private final long time;
    private final float level;

    public SoundLine(long time, float level) {
        this.time = time;
        this.level = level;
    }

    /** Where the line starts in the recording (ms). */
    public long getTime() {
        return time;
    }

    /** The line's height as a part of the view's height (0..1). */
    public float getLevel() {
        return level;
    }
}
