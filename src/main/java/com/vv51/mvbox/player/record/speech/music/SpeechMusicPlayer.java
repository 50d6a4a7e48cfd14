/*
 * Previews one speech music model through an android MediaPlayer and reports each state change to
 * the listener passed to play. A call to play first stops and releases any earlier player, so at
 * most one preview exists at a time. Preparation is asynchronous: the prepared callback moves the
 * state to PLAYING, and the completion and error callbacks go back through stop.
 */
package com.vv51.mvbox.player.record.speech.music;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import logging.Logger;

/** Previews one speech music at a time (its URL, else its local file) with the platform player. */
public class SpeechMusicPlayer {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_STOPPED = 3;

    public interface PlayerStateListener {
        void onStateChange(SpeechMusicModel model, int playState);
    }

    private static final Logger logger = Logger.createLogger(SpeechMusicPlayer.class);
    private MediaPlayer player;
    private SpeechMusicModel currentModel;
    private PlayerStateListener listener;
    /**
     * Starts at IDLE; the code sets only PREPARING, PLAYING and STOPPED afterwards, so it never
     * returns to IDLE.
     */
    private int state = STATE_IDLE;

    public SpeechMusicPlayer(Context context) {
        // the platform player needs no context for a URL or a file path
    }

    public void play(SpeechMusicModel model, PlayerStateListener listener) {
        // Stopping first reports STOPPED for the old model to the old listener, before the new
        // listener replaces it.
        stop();
        // The URL wins when both are set; an empty URL falls back to the local file path.
        String source = TextUtils.isEmpty(model.getSpeechSongUrl()) ? model.getLocalFilePath() : model.getSpeechSongUrl();
        // With neither source, nothing plays, and the earlier listener and state stay as stop left
        // them.
        if (TextUtils.isEmpty(source)) {
            return;
        }
        this.currentModel = model;
        this.listener = listener;
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            mp.setDataSource(source);
            mp.setOnPreparedListener(p -> {
                p.start();
                setState(STATE_PLAYING);
            });
            mp.setOnCompletionListener(p -> stop());
            mp.setOnErrorListener((p, what, extra) -> {
                logger.error("preview error " + what + "/" + extra);
                stop();
                // Returning true marks the error as handled, so the platform does not also call
                // the completion listener.
                return true;
            });
            setState(STATE_PREPARING);
            mp.prepareAsync();
        } catch (Exception e) {
            logger.error(e, "preview " + source);
            stop();
        }
    }

    public void stop() {
        if (player == null) {
            return;
        }
        player.release();
        player = null;
        // The state is reported before currentModel is cleared, so the listener learns which model
        // stopped.
        setState(STATE_STOPPED);
        currentModel = null;
    }

    private void setState(int newState) {
        state = newState;
        if (listener != null) {
            listener.onStateChange(currentModel, newState);
        }
    }

    public boolean isPlaying() {
        // A preview that is still preparing counts as playing. For example, right after play
        // returns, the state is PREPARING (1) and this gives true.
        return state == STATE_PLAYING || state == STATE_PREPARING;
    }

    public SpeechMusicModel getCurrentModel() {
        return currentModel;
    }

    public int getPlayerState() {
        return state;
    }
}
