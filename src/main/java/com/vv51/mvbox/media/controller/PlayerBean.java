/*
 * Pairs a pooled MediaPlayerCore with the URL it was made for and a counter id; PlayerMaster marks
 * it reused when the same bean is handed out again.
 */
package com.vv51.mvbox.media.controller;

import com.vv51.mvbox.media.player.MediaPlayerCore;

/** A player core of PlayerMaster's pool with the URL it plays; reused when it was already there. */
public class PlayerBean {
    private static int sNextId;

    private final int id;
    private final String url;
    private final MediaPlayerCore player;
    private boolean reused;

    PlayerBean(String url, MediaPlayerCore player) {
        // Pre-increment, so the first bean gets id 1.
        this.id = ++sNextId;
        this.url = url;
        this.player = player;
    }

    public int getId() {
        return id;
    }

    String getUrl() {
        return url;
    }

    public MediaPlayerCore getPlayer() {
        return player;
    }

    public boolean isReused() {
        return reused;
    }

    /**
     * PlayerMaster sets it true when a preloaded bean is taken for main play or asked for again;
     * isCachePlaying reads it.
     */
    void setReused(boolean reused) {
        this.reused = reused;
    }

    @Override
    public String toString() {
        return "PlayerBean{id=" + id + ", url=" + url + ", reused=" + reused + "}";
    }
}
