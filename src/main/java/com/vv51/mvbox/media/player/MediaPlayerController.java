package com.vv51.mvbox.media.player;

/** A player core with its own video controls, which switch to the full-screen form. */
public interface MediaPlayerController extends MediaPlayerCore {
    void setFullscreen(boolean fullscreen);
}
