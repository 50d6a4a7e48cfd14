/*
 * Wraps a native decoder in the loaded libraries: start, restart and stop log and then call the
 * matching native methods. The static Jni_ methods report the recording position and sound state
 * from a listener. They return 0 when no listener is set.
 */
package com.vv51.mvbox.media.record;

import logging.Logger;

public class NativeDecoder {
    private static Logger vvLog = new Logger(NativeDecoder.class.getName());

    public void start(String s) {
        vvLog.e("start");
        startdecode(s);
    }
    public void restart(String s){
        vvLog.e("restart");
        restartdecode(s);
    }

    public void stop() {
        vvLog.e("stop");
        stopdecode();
    }

    static {
        System.loadLibrary("ubeffecter");
        System.loadLibrary("nativeaudio");
    }

    public native void startdecode(String s);

    public native void stopdecode();

    public native void restartdecode(String s);

    /**
     * Static, so one listener is shared by every instance, and setting it on any instance replaces
     * it for all.
     */
    private static RecordListener recordListener;

    public interface RecordListener {
        long getCurrentPos();

        int hasSound();
    }

    public void setRecordAccser(RecordListener ra) {
        recordListener = ra;
    }


    /**
     * Static, so it can be called without an instance.
     */
    private static int Jni_isHaveSound() {
        return recordListener != null ? recordListener.hasSound() : 0;
    }

    private static long Jni_getCurrentPos() {
        long pos = recordListener != null ? recordListener.getCurrentPos() : 0;
        return pos;
    }
}
