package com.vv51.vvlive.vvav;

/** What AVTools hands out of its playback listener (getPlaybackCallback). */
public interface PlaybackHandle {

    PlaybackController.Callback getCallback();
}
