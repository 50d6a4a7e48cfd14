/*
 * Wraps an audio player from the native vvbaseplayer library. Constructors pick a Looper and
 * create the native player, and the public methods forward straight to native calls. Native code
 * reports events through postEventFromNative. Those events are queued on an EventHandler bound to
 * the chosen Looper and dispatched by their what code to the Callback2 set with setCallback, so
 * callbacks run on that Looper's thread. Events are discarded when no Looper was available, and
 * events handled while no callback is set are not forwarded.
 */
package com.vv51.vvbaseplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import logging.Logger;

/**
 * 基础音频播放组件，播放功能由native库vvbaseplayer实现
 */
public class VVBasePlayer {
    /**
     * Used only by EventHandler to trace the events it dispatches.
     */
    private static Logger _log = new Logger(VVBasePlayer.class.getName());

    static {
        // Runs once when the class initializes, before any native method can be called; if the
        // library cannot be loaded, class initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("vvbaseplayer");
    }

    /**
     * Null only when neither the calling thread nor the main thread had a Looper at construction.
     */
    private EventHandler mEventHandler;
    /**
     * Read on the handler's thread at dispatch time, so a callback set after an event was queued
     * still receives that event.
     */
    private Callback2 mCallback;

    /**
     * Prefers the creating thread's Looper so callbacks return to that thread and falls back to
     * the main Looper. The handler is assigned before nativeCreatPlayer, so any event native code
     * posts from then on finds it set.
     */
    public VVBasePlayer(boolean useAAudio, int sampleRate, int channelNum) {
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(looper);
        } else {
            mEventHandler = null;
        }
        nativeCreatPlayer(useAAudio, sampleRate, channelNum);
    }

    /**
     * Same Looper selection as the first constructor.
     */
    public VVBasePlayer(boolean useAAudio) {
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(looper);
        } else {
            mEventHandler = null;
        }
        nativeCreatPlayer(useAAudio, 44100, 2); //VVBasePlayer(true)默认44.1kHZ 2channel
    }

    public VVBasePlayer() {
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(looper);
        } else {
            mEventHandler = null;
        }
        nativeCreatPlayer(true, 44100, 2); //VVBasePlayer()默认使用aaudio
    }

    /**
     * Event from jni
     */
    private void postEventFromNative(int what, int arg1, int arg2) {
        if (mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(what, arg1, arg2);
            mEventHandler.sendMessage(m);
        }
    }

    private native void nativeCreatPlayer(boolean useAAudio, int sampleRate, int channelNum);

    public void setVolume(float volume) {
        nativePipPlayerVolume(volume);
    }

    public void start(String filePath, boolean isLoop) {
        nativePipPlayerStart(filePath, isLoop);
    }

    public void seek(long postion) {
        nativePipPlayerSeek(postion);
    }

    public void pause(boolean pause) {
        nativePipPlayerPause(pause);
    }

    public long getDuration() {
        return nativeGetDuration();
    }

    public long getCurPosition() {
        return nativeGetCurPosition();
    }

    public void setPlayerStreamType(int streamType) {
        nativeSetPlayerStreamType(streamType);
    }

    public void stop() {
        // Only queued what=1 refresh messages are dropped; pending stop, completion or seek events
        // are still delivered afterwards.
        mEventHandler.removeMessages(1); //去掉队列中的定时器消息
        nativeStop();
    }

    /**
     * Leaves queued handler messages in place, unlike stop.
     */
    public void release() {
        nativeRelease();
    }


    public interface Callback2 {
        void onfresh(long postion);

        void onMessage(int warning, int ret, String description);

        void onComplete();

        void onPrepare(long retTime);

        void onstop();

        void onPrepareComplete();

        void onFirstRender();

        void onSeekFinished();
    }

    public void setCallback(Callback2 callback) {
        mCallback = callback;
    }

    private class EventHandler extends Handler {
        EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Codes map as 0 prepare, 1 refresh, 2 stop, 3 message, 4 prepare finished, 5 first
            // render, 8 seek finished and 18 complete; any other code is ignored.
            switch (msg.what) {
                case 2: {
                    _log.info("HandlerMsg.MSG_SVIDEO_ONSTOP ");
                    if (mCallback != null) {
                        mCallback.onstop();
                    }
                    break;
                }
                case 0: {
                    _log.info("HandlerMsg.MSG_SVIDEO_ONPERPARE ");
                    if (mCallback != null) {
                        // arg1 is an int widened to long, so the reported value cannot exceed the
                        // int range.
                        mCallback.onPrepare(msg.arg1);
                    }
                    break;
                }
                case 1: {
                    // 定时器消息
                    if (mCallback != null) {
                        mCallback.onfresh(msg.arg1);
                    }
                }
                break;
                case 18: {
                    _log.info("HandlerMsg.MSG_PLAY_COMPLETE");
                    if (mCallback != null) {
                        mCallback.onComplete();
                    }
                }
                break;
                case 4: {
                    _log.info("HandlerMsg.MSG_SVIDEO_PERPAREFINISH");
                    if (mCallback != null) {
                        mCallback.onPrepareComplete();
                    }
                }
                break;
                case 5: {
                    _log.info("HandlerMsg.MSG_SVIDEO_FRIST_RENDER");
                    if (mCallback != null) {
                        mCallback.onFirstRender();
                    }
                }
                break;
                case 8: {
                    _log.info("HandlerMsg.MSG_SEEK_FINSHED");
                    if (mCallback != null) {
                        mCallback.onSeekFinished();
                    }
                }
                break;
                case 3: {
                    if (mCallback != null) {
                        // warning receives the what code itself, which is always 3 in this branch.
                        mCallback.onMessage(msg.what, msg.arg1, (String) msg.obj);
                    }
                }
                break;
            }
        }
    }


    private native int nativeStop();

    private native int nativeRelease();

    /**
     * These natives are declared static, so they are called without a player object; the instance
     * methods above are the Java entry points to them.
     */
    public static native int nativeSetPlayerStreamType(int streamType);

    public static native int nativePipPlayerVolume(float level);

    public static native int nativePipPlayerStart(String path, boolean isLoop);

    public static native int nativePipPlayerPause(boolean bpause);

    public static native int nativePipPlayerSeek(long postion);

    public static native long nativeGetDuration();

    public static native long nativeGetCurPosition();
}
