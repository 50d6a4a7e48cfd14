/*
 * Wraps a native video player handle in a Java API and relays native player events to a
 * PlayerCallback on a Looper thread. The constructor creates the native player and binds an
 * EventHandler to the caller's looper, or to the main looper when the caller has none. Public
 * control methods check the stored handle, call the matching native function and send failure
 * messages through throwExecption. Native code reports progress by calling postEventFromNative
 * with codes that match HandlerMsg, and the handler turns those into callback calls. release
 * zeroes the handle, and setPath is the only method that creates a new one afterwards.
 */
package com.vv51.mvbox.vveffects.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import logging.Logger;

public class VideoPlayer {
    static {
        System.loadLibrary("x265");
        System.loadLibrary("ijkffmpeg");
        System.loadLibrary("vveffects");
        mbThrowExecption = false;
    }

    /**
     * Message codes shared with native code through postEventFromNative; each value selects one
     * callback in EventHandler.
     */
    private class HandlerMsg {
        public final static int MSG_SVIDEO_ONPERPARE = 0;
        public final static int MSG_SVIDEO_ONREFRESH = 1;
        public final static int MSG_SVIDEO_ONSTOP = 2;
        public final static int MSG_SVIDEO_ONERROR = 3;
        public final static int MSG_SVIDEO_PERPAREFINISH = 4;
    }

    private class EventHandler extends Handler {

        EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages run on the looper chosen in the constructor, so callbacks arrive on that
            // thread rather than the native caller's thread. Unknown codes are ignored, and every
            // case skips the callback when none is set.
            switch(msg.what) {
                case HandlerMsg.MSG_SVIDEO_ONPERPARE: {
                    VideoPlayer.this.mLog.log("HandlerMsg.MSG_SVIDEO_ONPERPARE ");

                    if(VideoPlayer.this.m_Callback != null) {
                        // arg1 is an int widened to the long totalTime, so this path carries only
                        // values within int range.
                        VideoPlayer.this.m_Callback.onPrepare(msg.arg1);
                    }
                    break;
                }
                case HandlerMsg.MSG_SVIDEO_ONREFRESH: {
                    if(VideoPlayer.this.m_Callback != null) {
                        VideoPlayer.this.m_Callback.onfresh(msg.arg1);
                    }
                    break;
                }
                case HandlerMsg.MSG_SVIDEO_ONSTOP: {
                    VideoPlayer.this.mLog.log("HandlerMsg.MSG_SVIDEO_ONSTOP ");
                    if(VideoPlayer.this.m_Callback != null) {
                        VideoPlayer.this.m_Callback.onstop();
                    }
                    break;
                }
                case HandlerMsg.MSG_SVIDEO_ONERROR: {
                    VideoPlayer.this.mLog.log("HandlerMsg.MSG_SVIDEO_ONERROR  arg1" + msg.arg1 + " arg2" + msg.arg2);
                    if(VideoPlayer.this.m_Callback != null) {
                        // Both values come straight from native code through arg1 and arg2 of
                        // postEventFromNative.
                        VideoPlayer.this.m_Callback.onError(msg.arg1, msg.arg2);
                    }
                    break;
                }
                case HandlerMsg.MSG_SVIDEO_PERPAREFINISH: {
                    VideoPlayer.this.mLog.log("HandlerMsg.MSG_SVIDEO_PERPAREFINISH");
                    if(VideoPlayer.this.m_Callback != null) {
                        VideoPlayer.this.m_Callback.onPrepareComplete();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Implemented by the client; all five methods are invoked from EventHandler on its looper
     * thread.
     */
    public interface PlayerCallback {
        public abstract void onPrepare(long totalTime);
        public abstract void onfresh(long curTime);
        public abstract void onstop();
        public abstract void onError(int error, int extra);
        public abstract void onPrepareComplete();
    }

    private EventHandler mEventHandler;
    protected Logger mLog = Logger.create(getClass());

    private String mVideoPath;
    /**
     * Native handle from nativeCreat; zero means no native player, which holds after release until
     * setPath creates a new one.
     */
    private transient long m_nativePlayer = 0;
    private PlayerCallback m_Callback;
    /**
     * Set false in the static initializer and not changed in this class, so throwExecption returns
     * without throwing.
     */
    private static boolean mbThrowExecption;

    private native long nativeCreat();
    private native int nativeInit(long nativePlayer, String path);
    private native int nativePrepare(long nativePlayer);
    private native int nativeStart(long nativePlayer);
    private native long nativeGetCurPosition(long nativePlayer);
    private native long nativeGetDuration(long nativePlayer);
    private native int nativePause(long nativePlayer, boolean pause);
    private native int nativeStop(long nativePlayer);
    private native int nativeRelease(long nativePlayer);
    private native void nativeGetVideoFrame(long nativePlayer, AvFrame avcFrame);
    private native void nativeSetMute(long nativePlayer, boolean bMute);
    private native void nativeSetAudioSavePath(long nativePlayer, String path, float speed);
    private native int nativeSetSpeakerVolume(long nativePlayer, int volume);


    // Called from native code to post player events to the handler thread.
    @SuppressWarnings("unused")
    private void postEventFromNative(int what, int arg1, int arg2) {
        // obtainMessage takes a pooled Message holding what, arg1 and arg2, and sendMessage queues
        // it for the handler's looper.
        mEventHandler.sendMessage(mEventHandler.obtainMessage(what, arg1, arg2));
    }

    /**
     * Throws IllegalStateException only when mbThrowExecption is true; otherwise it returns and
     * the caller goes on to its native call.
     */
    private void throwExecption(String Message) {
        if(mbThrowExecption) {
            throw new IllegalStateException(Message);
        }
    }

    public VideoPlayer() {
        Looper looper;
        // Prefers the looper of the constructing thread so callbacks return to it; a thread
        // without a looper falls back to the main looper.
        if((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(looper);
        } else {
            mEventHandler = null;
        }

        // The handle exists from construction, so setPath can initialize it without creating one
        // first.
        m_nativePlayer = nativeCreat();
    }

    public long getCurrentPosition() {
        if(m_nativePlayer == 0) {
            throwExecption("native player is null");
        }

        return nativeGetCurPosition(m_nativePlayer);
    }

    public long getDuration() {
        if(m_nativePlayer == 0) {
            throwExecption("native player is null");
        }
        return nativeGetDuration(m_nativePlayer);
    }

    public void getVideoFrame(AvFrame avcFrame) {
        if(m_nativePlayer == 0) {
            throwExecption("native player is null");
        }
        nativeGetVideoFrame(m_nativePlayer, avcFrame);
    }

    public void pause(boolean enable) {
        if(m_nativePlayer == 0) {
            throwExecption("native player is null");
        }
        // enable is passed as the native pause flag; any nonzero status counts as failure.
        if(nativePause(m_nativePlayer, enable) != 0) {
            throwExecption("native player pause fail");
        }
    }

    public void prepare() {
        if(m_nativePlayer == 0) {
            throwExecption("native player is null");
        }
        if(nativePrepare(m_nativePlayer) != 0) {
            throwExecption("prepare invalid state");
        }
    }

    public void release() {
        if(m_nativePlayer == 0) {
            throwExecption("native player is null");
        }
        if(nativeRelease(m_nativePlayer) != 0) {
            throwExecption("release invalid state");
        }
        // Clearing the handle after the native release makes later checks see zero, and a later
        // setPath creates a fresh native player.
        m_nativePlayer = 0;
    }

    public void setAudioSavePath(String savePath, float speed) {
        if(m_nativePlayer == 0) {
            throwExecption("native player is null");
        }
        nativeSetAudioSavePath(m_nativePlayer, savePath, speed);
    }

    public void setCallback(PlayerCallback callback) {
        m_Callback = callback;
    }

    public void setMute(boolean bMute) {
        if(m_nativePlayer == 0) {
            throwExecption("native player is null");
        }
        nativeSetMute(m_nativePlayer, bMute);
    }

    public void setPath(String path) {
        // Recreates the native player when release has cleared the handle, so a released instance
        // can be reused by giving it a new path.
        if(m_nativePlayer == 0) {
            m_nativePlayer = nativeCreat();
        }
        mVideoPath = path;
        nativeInit(m_nativePlayer, mVideoPath);

    }

    public void setSpeakerVolume(int volume) {
        if(m_nativePlayer == 0) {
            throwExecption("native player is null");
        }
        nativeSetSpeakerVolume(m_nativePlayer, volume);
    }

    public void start() {
        if(m_nativePlayer == 0) {
            throwExecption("native player is null");
        }
        // A nonzero status from nativeStart is reported as an invalid state, the same as prepare,
        // stop and release.
        if(nativeStart(m_nativePlayer) != 0) {
            throwExecption("start invalid state");
        }
    }

    public void stop() {
        if(m_nativePlayer == 0) {
            throwExecption("native player is null");
        }
        if(nativeStop(m_nativePlayer) != 0) {
            throwExecption("stop invalid state");
        }
    }
}
