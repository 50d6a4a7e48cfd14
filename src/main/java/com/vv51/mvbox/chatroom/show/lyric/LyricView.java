package com.vv51.mvbox.chatroom.show.lyric;

import android.view.View;

import com.vv51.mvbox.kroom.show.lyric.LyricController;
import com.vv51.mvbox.kroom.show.lyric.LyricPresenter;

import events.ShowEvent;

/**
 * A live room's lyric page as its presenter and controller see it: whether its screen is alive and
 * the page usable, its content, the first layout, the first-time prompt, and the show's events
 * (tips hidden/shown, lyrics reset, prompt closed).
 */
public interface LyricView {
    void setPresenter(LyricPresenter presenter);

    void setLyricController(LyricController controller);

    boolean isHostAlive();

    boolean isAvailable();

    View getContentView();

    void scheduleLayout();

    void showLyricPrompt(boolean showAll);

    void hidePrompt();

    void release();

    void onEventMainThread(ShowEvent event);
}
