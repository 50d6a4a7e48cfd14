package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.module.Spaceav;

/** Where a loaded work (spaceav) of the discover player is handed on. */
public interface SpaceavLoader {

    interface Listener {
        void onSpaceavLoaded(Spaceav spaceav);
    }
}
