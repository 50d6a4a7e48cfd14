package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import android.view.View;

/**
 * The recommend page's play control (the view in_global_play_control): shown or hidden as the
 * page says, selected while the song plays; a tap opens the page's song list.
 */
public class KeyboardUtils {

    private PlayerPageListener listener;
    private final View root;
    private GlobalSongItem item;
    private int progress;

    public KeyboardUtils(PlayerPageListener listener, View root) {
        this.listener = listener;
        this.root = root;
        if (root != null) {
            root.setOnClickListener(v -> {
                if (this.listener != null) {
                    this.listener.showSongListDialog();
                }
            });
        }
    }

    public void showSong(GlobalSongItem item) {
        this.item = item;
    }

    public void setVisible(int visibility) {
        if (root != null) {
            root.setVisibility(visibility);
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setPlaying(boolean playing) {
        if (root != null) {
            root.setSelected(playing);
        }
    }

    public void setPlayingState(boolean playing) {
        setPlaying(playing);
    }

    public void release() {
        listener = null;
        if (root != null) {
            root.setOnClickListener(null);
        }
    }
}
