/*
 * Runs native transcodes and reports their progress to a listener on a looper thread, and loading
 * the class loads three native libraries. covert2m4a runs the native transcode on a new thread and
 * posts START, then each PRESENT progress value sent through JniCallback, then COMPLETE with the
 * native return code. EventHandler turns these messages into IOnListener calls and remembers the
 * last progress value so that onComplete can report it. The crop and scale helpers pass parameter
 * objects to other native entry points.
 */
package com.vv51.mediatool;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Locale;

public class Transcode {

    static {
        System.loadLibrary("x265");
        System.loadLibrary("ijkffmpeg");
        System.loadLibrary("mediatool_ins");
    }

    private static class HandlerMsg {
        public static final int PRESENT = 0;
        public static final int START = 1;
        public static final int COMPLETE = 2;
    }

    private static class JniMsg {
        public static final int PRESENT = 0;
    }

    /**
     * An inner class, so it writes mPresent and reads mListener of the Transcode that owns it.
     */
    private class EventHandler extends Handler {

        EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HandlerMsg.PRESENT:
                    mPresent = msg.arg1;
                    if (null != mListener) {
                        mListener.onProcess(msg.arg1);
                    }
                    break;
                case HandlerMsg.START:
                    if (null != mListener) {
                        mListener.onStart();
                    }
                    break;
                case HandlerMsg.COMPLETE:
                    if (null != mListener) {
                        mListener.onComplete(msg.arg1, mPresent);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private EventHandler mHandler;
    /**
     * Updated only on the handler thread. It keeps the last progress value so that COMPLETE can
     * pass it as the second argument to onComplete, and it stays 0 if no progress arrived.
     */
    private volatile int mPresent = 0;
    private IOnListener mListener = null;

    /**
     * The handler uses the constructing thread's looper if that thread has one, and the main
     * looper otherwise; this decides which thread runs listener calls.
     */
    public Transcode() {
        if (Looper.myLooper() != null) {
            mHandler = new EventHandler(Looper.myLooper());
        } else if (Looper.getMainLooper() != null) {
            mHandler = new EventHandler(Looper.getMainLooper());
        } else {
            mHandler = null;
        }
    }

    public void JniCallback(int code, int present) {
        switch (code) {
            case JniMsg.PRESENT:
                mHandler.sendMessage(mHandler.obtainMessage(HandlerMsg.PRESENT, present, 0));
                break;
            default:
                break;
        }
    }

    /**
     * Returns at once. START and COMPLETE come from the covert2m4a thread, while progress arrives
     * through JniCallback. Example: a native result of 0 after a last progress of 100 gives
     * onComplete(0, 100).
     */
    public void covert2m4a(final String inPath, final String outPath) {
        new Thread(() -> {
            mHandler.sendMessage(mHandler.obtainMessage(HandlerMsg.START, 0, 0));
            int output = transcode(inPath, outPath);
            mHandler.sendMessage(mHandler.obtainMessage(HandlerMsg.COMPLETE, output, 0));
        }, "covert2m4a").start();
    }

    public void setListener(IOnListener listener) {
        mListener = listener;
    }

    public interface IOnListener {
        void onStart();

        void onProcess(int percent);

        void onComplete(int code, int present);
    }

    private native int transcode(String inPath, String outPath);

    public native void stopTranscode();

    public native int transcode_with_filter(String inPath, TransFilterParameter parameter);

    /**
     * Runs on the calling thread and returns the native result. Locale.ENGLISH keeps the digits
     * ASCII, so width 720, height 1280, x 0 and y 140 give crop=720:1280:0:140.
     */
    public int transcodeVideoCrop(String inPath, TransFilterParameter parameter)
    {
        //crop=out_w:out_h:x:y
        String filter = String.format(Locale.ENGLISH, "crop=%d:%d:%d:%d",
                parameter.getCropWidth(),
                parameter.getCropHeight(),
                parameter.getCropX(),
                parameter.getCropY());
        // This changes the caller's parameter object, so its video filter name still holds the
        // crop string after the call.
        parameter.setVideoFilterName(filter);
        return transcode_with_filter(inPath, parameter);
    }

    public native int transcode_video_scale(String inPath, TransScaleParameter parameter);

    public void transcodeVideoScale(final String inPath, final TransScaleParameter parameter) {
        // Runs on its own thread and posts no START or COMPLETE message, so the listener gets no
        // start or end events for scaling.
        new Thread(() -> transcode_video_scale(inPath, parameter), "transcodeVideoScale").start();
    }
}
