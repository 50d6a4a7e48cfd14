package com.vv51.mvbox.player.discoverplayer;

/**
 * The player's song list panel, reset on every song change. The player's layout holds no song list
 * (none is in the tree), so there is nothing to clear.
 */
class SongListPanel {

    void reset() {
    }
}
