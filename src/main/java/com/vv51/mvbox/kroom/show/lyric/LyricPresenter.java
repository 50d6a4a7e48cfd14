package com.vv51.mvbox.kroom.show.lyric;

/** The lyric page's presenter: started with the page, paused and resumed with it, destroyed when the room is left. */
public interface LyricPresenter {
    void start();

    void onPause();

    void onResume();

    void destroy();
}
