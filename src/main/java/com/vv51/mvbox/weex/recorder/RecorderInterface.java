package com.vv51.mvbox.weex.recorder;

import java.io.IOException;

/** A recorder the page drives: start, stop, and the recorded file. */
public interface RecorderInterface {
    boolean isRecording();

    void setCallback(RecordStatusCallback callback);

    /** Records for at most duration ms (0: until stopped), telling the time every callbackTime ms. */
    void start(long duration, long callbackTime) throws IOException;

    void stop();

    /** Stops without a result and frees the recorder. */
    void release();

    /** Deletes the recorded file. */
    void delete();
}
