package com.vv51.mvbox.media.controller;

import com.vv51.mvbox.module.Song;

import events.EventArgs;

/**
 * The player's state change (EventId.ePlayerCtrl, ePlayerSong): the song and whether it is paused,
 * and the flags its listeners read (unset, they are false).
 */
public class PlayerCtrlEvent extends EventArgs {

    private Song song;
    private boolean paused;
    private boolean sameSong;
    private boolean skipAnimation;
    private boolean playFailed;
    private boolean needsNetwork;

    public PlayerCtrlEvent() {
    }

    public PlayerCtrlEvent(Song song, boolean paused) {
        this.song = song;
        this.paused = paused;
    }

    public Song getSong() {
        return song;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPlay() {
        return !paused;
    }

    public boolean isSameSong() {
        return sameSong;
    }

    public boolean isSkipAnimation() {
        return skipAnimation;
    }

    public boolean isPlayFailed() {
        return playFailed;
    }

    public boolean needsNetwork() {
        return needsNetwork;
    }
}
