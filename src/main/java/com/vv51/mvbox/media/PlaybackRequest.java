/*
 * Carries a song and its open settings to MediaPlayerUtil. play(request) passes on only the
 * context and song, while startRecord(request) also puts videoMode into the intent as recordMv and
 * duration as RECORD_SONG_FILE_DURATION. It is a plain mutable holder whose fields stay null,
 * false or zero until set.
 */
package com.vv51.mvbox.media;

import android.content.Context;

import com.vv51.mvbox.module.Song;

/** A request to open the record screen with a song (MediaPlayerUtil.play). */
public class PlaybackRequest {

    /**
     * Must be set before either MediaPlayerUtil call, which builds the Intent with it and starts
     * the activity through it.
     */
    private Context context;
    /**
     * When null, both MediaPlayerUtil calls return without opening any screen.
     */
    private Song song;
    private boolean autoStart;
    private boolean muted;
    private boolean canRecord;
    private int startMode;
    private int startIndex;
    private long startPosition;
    /**
     * Read only on the startRecord(request) path; play(request) always opens the record screen
     * without video.
     */
    private boolean videoMode;
    private boolean retake;
    private boolean chorusMode;
    private int recordMode;
    private int sectionIndex;
    /**
     * Sent as a long extra; zero when never set.
     */
    private long duration;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Song getSong() {
        return song;
    }

    public void setSong(Song song) {
        this.song = song;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isCanRecord() {
        return canRecord;
    }

    public void setCanRecord(boolean canRecord) {
        this.canRecord = canRecord;
    }

    public int getStartMode() {
        return startMode;
    }

    public void setStartMode(int startMode) {
        this.startMode = startMode;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public boolean isVideoMode() {
        return videoMode;
    }

    public void setVideoMode(boolean videoMode) {
        this.videoMode = videoMode;
    }

    public void setRetake(boolean retake) {
        this.retake = retake;
    }

    public void setChorusMode(boolean chorusMode) {
        this.chorusMode = chorusMode;
    }

    public void setRecordMode(int recordMode) {
        this.recordMode = recordMode;
    }

    public void setSectionIndex(int sectionIndex) {
        this.sectionIndex = sectionIndex;
    }

    /** The song file's length (ms). */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
