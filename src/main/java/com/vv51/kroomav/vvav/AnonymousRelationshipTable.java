/*
 * Keeps a song player's state in Java. open records the path and start time and goes idle;
 * prepare, start and pause move through prepared, playing and paused; stop returns to idle. Each
 * move is reported to the PlayCallback if one is set. Pitch, volume, channel and seek only store
 * values, and the chorus parameters and segments are ignored. The PlayerListener is only held for
 * getPlayerListener and is not called here.
 */
package com.vv51.kroomav.vvav;

/**
 * The K-room engine's song player (AVTools.getAudioProcessor): plays the accompaniment that is
 * pushed with the room's stream. Its native player is not in the tree: this keeps the song, the
 * state and the settings and tells its callback of start, pause and stop; the song has no length.
 */
public class AnonymousRelationshipTable implements ISongPlayer {

    /** The native player's events, relayed by AVTools. */
    public interface PlayerListener {
        void onCreate(long position);

        void onStart();

        void onSeekComplete(boolean ready);

        void onStop();

        void onRefresh(long position);

        void onPrepare(long result);
    }

    /**
     * These are the values getState returns.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARED = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSED = 3;

    private PlayCallback callback;
    private PlayerListener playerListener;
    private String path;
    private int state = STATE_IDLE;
    private long position;
    private int pitch;
    private float volume = 1.0f;
    private int audioChannel;

    public PlayerListener getPlayerListener() {
        return playerListener;
    }

    public void setListener(PlayerListener listener) {
        playerListener = listener;
    }

    @Override
    public void setCallback(PlayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void open(boolean pushStream, String path, int songId, int startTime) {
        this.path = path;
        // The start time becomes the position that getCurrentPos returns until a seek.
        position = startTime;
        // Reopening resets the state without reporting a stop.
        state = STATE_IDLE;
    }

    @Override
    public void setRealTimeChorusParams(long prefillDuration, long fillDuration, long fadeInDuration, long fadeOutDuration) {
    }

    @Override
    public void prepare() {
        state = STATE_PREPARED;
        if (callback != null) {
            // The duration reported here is always 0.
            callback.onPrepare(getDuration());
        }
    }

    @Override
    public void start() {
        state = STATE_PLAYING;
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void pause(boolean isPause) {
        // pause(false) sets playing from any state, including prepared or idle.
        state = isPause ? STATE_PAUSED : STATE_PLAYING;
        if (callback != null) {
            callback.onPause(isPause);
        }
    }

    @Override
    public void stop() {
        // onStop is reported only when leaving a non-idle state, so a second stop, or a stop right
        // after open, reports nothing.
        boolean wasOpen = state != STATE_IDLE;
        state = STATE_IDLE;
        if (wasOpen && callback != null) {
            callback.onStop();
        }
    }

    /** Stops and lets go of the callbacks. */
    public void destroy() {
        stop();
        // After destroy, nothing is reported until setCallback is called again.
        callback = null;
        playerListener = null;
    }

    @Override
    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public long getCurrentPos() {
        return position;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void seek(int position) {
        // Position is not advanced while playing, so getCurrentPos returns the last seek or the
        // start time.
        this.position = position;
    }

    @Override
    public void switchAudioChannel(int audioChannel) {
        this.audioChannel = audioChannel;
    }

    @Override
    public void addSelfSegment(int start, int end) {
    }

    @Override
    public void cancelRecord() {
        // Cancelling a record is the same as stop, including its onStop rule.
        stop();
    }
}
