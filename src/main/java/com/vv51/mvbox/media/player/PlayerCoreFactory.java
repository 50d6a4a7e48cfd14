package com.vv51.mvbox.media.player;

import com.vv51.mvbox.media.player.ubexoplayer.ExoMediaPlayer;

import dt.PlayerAccessor;

/** Makes the player cores that the screens and the music scheduler play through. */
public final class PlayerCoreFactory {

    private PlayerCoreFactory() {
    }

    /** A core over ExoPlayer that shows its video in the accessor's view. */
    public static MediaPlayerCore createExoPlayer(PlayerAccessor accessor, MediaPlayerCore.PlayerCallback callback) {
        return new ExoMediaPlayer(accessor, callback);
    }

    /**
     * The core that plays songs; the native player kernel is not on the JVM, so songs play
     * through ExoPlayer as well.
     */
    public static MediaPlayerCore createMusicPlayer(PlayerAccessor accessor, MediaPlayerCore.PlayerCallback callback) {
        return new ExoMediaPlayer(accessor, callback);
    }
}
