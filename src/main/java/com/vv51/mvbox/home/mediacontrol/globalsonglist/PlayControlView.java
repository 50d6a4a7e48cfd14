/*
 * Wraps the control's root view. A click on the root goes to the listener's showBottomSongList,
 * and setPlaying marks the root selected. show only makes the root visible, while bindItem,
 * setVolume and setSecondary just store their values. Every view call is skipped when the root is
 * null.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import android.view.View;

/**
 * The lyric page's play control (the view in_global_play_control): shown for the song playing
 * now, selected while it plays; a tap opens the page's song list.
 */
public class PlayControlView {

    private PlayControlListener listener;
    private final View root;
    private GlobalSongItem item;
    private int volume;
    private int secondaryProgress;

    public PlayControlView(PlayControlListener listener, View root) {
        this.listener = listener;
        this.root = root;
        if (root != null) {
            root.setOnClickListener(v -> {
                // The lambda reads the field and not the constructor argument, so a click that
                // arrives after release has nulled it does nothing.
                if (this.listener != null) {
                    this.listener.showBottomSongList();
                }
            });
        }
    }

    public void bindItem(GlobalSongItem item) {
        this.item = item;
    }

    public void show() {
        if (root != null) {
            root.setVisibility(View.VISIBLE);
        }
    }

    public void setPlaying(boolean playing) {
        if (root != null) {
            root.setSelected(playing);
        }
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setSecondary(int secondaryProgress) {
        this.secondaryProgress = secondaryProgress;
    }

    /**
     * Drops the listener and the click handler.
     */
    public void release() {
        listener = null;
        if (root != null) {
            root.setOnClickListener(null);
        }
    }
}
