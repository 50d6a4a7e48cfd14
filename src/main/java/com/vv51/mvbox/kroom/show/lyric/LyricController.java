package com.vv51.mvbox.kroom.show.lyric;

/**
 * What drives the lyric surfaces: told the page's messages (a seek's position), whether the page is
 * shown, that a paused song goes on again, and that the room is left.
 */
public interface LyricController {
    void handleLyricEvent(int what);

    void setActive(boolean active);

    void onResumeAfterPause();

    void destroy();
}
