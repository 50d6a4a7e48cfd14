package com.vv51.mvbox.kroom.show.lyric;

import event.EventMessage;

/**
 * The K-room's lyric page (ShowLyricFragment) as its presenter and controller see it: the singer's
 * and the audience's lyric surfaces laid out, the first-time prompt over them, and the seek
 * messages of the room's player (message 133 on the K-room bus).
 */
public interface LyricContract {
    void setPresenter(LyricPresenter presenter);

    void setLyricController(LyricController controller);

    boolean isActivityForeground();

    void layoutAnchorLyric();

    void layoutAudienceLyric();

    void showLyricPrompt(boolean isAnchor);

    void dismissLyricPrompt();

    void onEventMainThread(EventMessage msg);
}
