package com.vv51.mvbox.media.player;

/** Told the size of the video frames a player core decodes. */
public interface VideoSizeListener {
    void onVideoSizeChanged(int width, int height);
}
