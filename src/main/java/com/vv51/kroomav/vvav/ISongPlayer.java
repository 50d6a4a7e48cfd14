package com.vv51.kroomav.vvav;

/**
 * The room's song player of the AV engine (AVTools' audio processor): plays the accompaniment a
 * singer sings to in a room, with the singer's own parts of a chorus, and reports to its
 * PlayCallback. Times are in ms.
 */
public interface ISongPlayer {

    interface PlayCallback {
        void onStart();

        void onStop();

        void onPrepare(long duration);

        void onError(long error);

        void onRefresh(long position);

        void onPause(boolean isPause);
    }

    void setCallback(PlayCallback callback);

    /** Opens the song file; pushStream sends the mix to the room's stream as well. */
    void open(boolean pushStream, String path, int songId, int startTime);

    void setRealTimeChorusParams(long prefillDuration, long fillDuration, long fadeInDuration, long fadeOutDuration);

    void prepare();

    void start();

    void pause(boolean isPause);

    void stop();

    void setPitch(int pitch);

    void setVolume(float volume);

    int getState();

    long getCurrentPos();

    long getDuration();

    void seek(int position);

    void switchAudioChannel(int audioChannel);

    /** A part of the song (from start to end) that the singer sings in a chorus. */
    void addSelfSegment(int start, int end);

    void cancelRecord();
}
