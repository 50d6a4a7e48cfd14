/*
 * Holds the mixing settings and a small state: prepare marks it prepared and release returns it to
 * idle, seek sets the position that getCurrentPos returns, and stop sets that position back to
 * zero. The listener given to setListener is the only way out: start reports error code -1 to it
 * and stop reports onStop, so both must follow setListener to be heard. Release also clears the
 * listener, so a later start or stop reports nothing until a new listener is set.
 */
package com.vv51.mvbox.media.player;

import android.content.Context;

/**
 * The save screen's native mixing player (vocal, accompaniment and effects played together). Its
 * native library is not in the tree: this keeps what it is given and plays nothing; start tells
 * the listener an error.
 */
public class MultilPlayer {

    public interface PlaybackListener {
        void onError(int code, String msg);

        void onStop();
    }

    /**
     * getState returns one of these two values; prepare sets 1 and release sets 0.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARED = 1;

    private PlaybackListener listener;
    private int state = STATE_IDLE;
    /**
     * Set by seek and zeroed by stop; getCurrentPos returns it as it is, so it does not advance
     * while time passes.
     */
    private int position;
    private String songPath;
    private String accompanyPath;
    private int eqIndex;
    private float rmsLevel;
    private int pseudoStereo;
    private float bassTreble;
    private boolean nsSuppression;
    private int pitchIndex;
    private int pitchOffset;
    private int effect;
    private float volume = 1.0f;
    private boolean extendToEnd;
    private int effectRatio;
    private int reverbIndex;
    private int moveSound;
    private boolean newFlow;

    public MultilPlayer(Context context) {
    }

    public void prepare() {
        state = STATE_PREPARED;
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public void setPath(String songPath, String accompanyPath, String urlBase) {
        this.songPath = songPath;
        this.accompanyPath = accompanyPath;
    }

    public void start() {
        if (listener != null) {
            listener.onError(-1, "no native mixing player");
        }
    }

    public void pause(boolean pause) {
    }

    /**
     * The position is reset before the callback, so a listener that reads getCurrentPos in onStop
     * already sees 0.
     */
    public void stop() {
        position = 0;
        if (listener != null) {
            listener.onStop();
        }
    }

    public void seek(int pos) {
        position = pos;
    }

    public void release() {
        state = STATE_IDLE;
        listener = null;
    }

    public int getCurrentPos() {
        return position;
    }

    /**
     * Always 0, whatever paths were set.
     */
    public int getDuration() {
        return 0;
    }

    public int getState() {
        return state;
    }

    public void setEQIndex(int index) {
        eqIndex = index;
    }

    public void setNewFlow(boolean newFlow) {
        this.newFlow = newFlow;
    }

    public void setRMSLevel(float rms) {
        rmsLevel = rms;
    }

    public void setPseudoStereo(int reverb) {
        pseudoStereo = reverb;
    }

    public void setBassTreble(float value) {
        bassTreble = value;
    }

    public void setNSSuppression(boolean on) {
        nsSuppression = on;
    }

    public void setPitch(int index, int offset) {
        pitchIndex = index;
        pitchOffset = offset;
    }

    public void setEffect(int index, int virtualId) {
        effect = index;
    }

    public void setVolume(float volume, int delayFlag) {
        this.volume = volume;
    }

    public void extendToEnd(boolean yes) {
        extendToEnd = yes;
    }

    public void setEffectRatio(int effectRatio) {
        this.effectRatio = effectRatio;
    }

    public void setReverbIndex(int index) {
        reverbIndex = index;
    }

    public void moveSound(int offset) {
        moveSound = offset;
    }
}
