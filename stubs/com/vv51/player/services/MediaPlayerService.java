// Stand-in for the background player holder of the vendor's ijkplayer fork (its copy of
// ijkplayer's sample `services.MediaPlayerService`; not served): keeps the player handed to it
// while its screen is in the background.
package com.vv51.player.services;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MediaPlayerService {

    private static IMediaPlayer sMediaPlayer;

    public static void setMediaPlayer(IMediaPlayer mediaPlayer) {
        if (sMediaPlayer != null && sMediaPlayer != mediaPlayer) {
            if (sMediaPlayer.isPlaying()) {
                sMediaPlayer.stop();
            }
            sMediaPlayer.release();
        }
        sMediaPlayer = mediaPlayer;
    }
}
