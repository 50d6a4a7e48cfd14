package com.vv51.mvbox.selfview.player;

import com.vv51.mvbox.module.Song;

/**
 * What the player presenter asks of its view.
 */
public interface IPlayerViewOperator {

    void refreshPlayerState(boolean isPlay, Song song);

    void notifyNetChange(boolean ok);

    void startPlaySong(Song song);
}
