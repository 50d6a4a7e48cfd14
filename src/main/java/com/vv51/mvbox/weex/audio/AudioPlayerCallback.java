package com.vv51.mvbox.weex.audio;

/** How one player's playback of its data source goes. */
public interface AudioPlayerCallback {
    void onPrepared(String dataSource, int duration);

    void onStart(String dataSource);

    void onCompleted(String dataSource);

    /** A looping player starts its source again. */
    void onLoop(String dataSource);

    void onError(String dataSource, int errorCode, String errorMsg);

    void onPositionChanged(String dataSource, int position);

    void onSeekComplete(String dataSource);
}
