// Stand-in for the track helpers of the vendor's ijkplayer fork (ijkplayer sample's
// `widget.media.MediaPlayerCompat`; not served). The stand-in players (stubs/tv/danmaku) have no
// tracks: nothing is selected (-1) and selecting does nothing.
package com.vv51.player.media;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MediaPlayerCompat {

    public static void selectTrack(IMediaPlayer mp, int stream) {
    }

    public static void deselectTrack(IMediaPlayer mp, int stream) {
    }

    public static int getSelectedTrack(IMediaPlayer mp, int trackType) {
        return -1;
    }
}
