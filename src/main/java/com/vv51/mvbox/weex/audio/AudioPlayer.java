package com.vv51.mvbox.weex.audio;

/** One audio player a page drives: a data source, playing, and the end of loading. */
interface AudioPlayer {
    void setNeedRefreshCall(boolean need);

    void setLoop2(boolean loop);

    /** Takes a new data source; loading must end within timeout ms once play starts it. */
    void prepare2(int playerId, String dataSource, int timeout);

    boolean isPlay2();

    String getDataSource();

    void pause();

    void play();

    void release();

    void reset();

    void seek(int msec);

    void setVolume(float vol);

    void stop();

    /** Loading did not end in time. */
    void timeout();
}
