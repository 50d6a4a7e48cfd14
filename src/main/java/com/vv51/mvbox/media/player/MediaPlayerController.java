package com.vv51.mvbox.media.player;

import android.media.MediaPlayer;

/** A player core with its own video controls, which switch to the full-screen form. */
public interface MediaPlayerController extends MediaPlayerCore {
    void setFullscreen(boolean fullscreen);

    void setPlayMode(int mode);

    void setSurfaceEnabled(boolean enabled);

    /** The platform player under the core, or null while there is none. */
    MediaPlayer getMediaPlayer();
}
