package com.vv51.mvbox.player.record.speech.view.progress;

import java.util.ArrayList;
import java.util.List;

import speechprogress.ProgressConstants;

/**
 * The speech record timeline's lines and position. Line i starts at i * 200 ms and stands
 * LINE_SPACING px from the next; the position's line stands at the middle of the width, so the
 * lines move left as the position grows. The list is shared with the draw thread, which locks it.
 */
public class SoundLineModel {

    /** The view is given no volume of the recording, so every line has this height (a guess). */
    private static final float LINE_LEVEL = 0.5F;

    private final List<SoundLine> soundLineList = new ArrayList<>();
    private final int width;
    private final int height;
    private volatile long position;
    private volatile boolean recordFinished;

    public SoundLineModel(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public List<SoundLine> getSoundLineList() {
        return soundLineList;
    }

    public void addSoundLine() {
        synchronized (soundLineList) {
            soundLineList.add(new SoundLine((long) soundLineList.size() * ProgressConstants.LINE_DURATION, LINE_LEVEL));
        }
    }

    public void clear() {
        synchronized (soundLineList) {
            soundLineList.clear();
        }
        position = 0;
        recordFinished = false;
    }

    /** The recording is over: its lines are all there. */
    public void finishRecording() {
        recordFinished = true;
    }

    public boolean isRecordFinished() {
        return recordFinished;
    }

    public boolean isEmpty() {
        return soundLineList.isEmpty();
    }

    public void setPosition(long time) {
        position = time;
    }

    public long getPosition() {
        return position;
    }

    public long getMinTime() {
        return 0;
    }

    /** The last line's start time. */
    public long getMaxTime() {
        return Math.max(0, soundLineList.size() - 1) * (long) ProgressConstants.LINE_DURATION;
    }

    /** Where a line starting at time (ms) stands now (px). */
    public float getLineX(long time) {
        return width / 2F + (time - position) * ProgressConstants.LINE_SPACING / ProgressConstants.LINE_DURATION;
    }

    public float getFirstLineX() {
        return getLineX(getMinTime());
    }

    public float getLastLineX() {
        return getLineX(getMaxTime());
    }
}
