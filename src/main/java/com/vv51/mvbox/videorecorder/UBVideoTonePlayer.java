/*
 * Drives a native player, addressed by the handle that nativeSetUp returns, whose events include
 * tone positions, status, errors and stop. Each control method checks the handle and the native
 * return code, treating nonzero as failure, and throws only when strictMode is on. Native code
 * reports events through the two static jni callbacks. These resolve the player from the
 * WeakReference given at setup and post a Message to a main-looper Handler. The callback then
 * unpacks the arguments and calls the PlayerListener. release clears the handle, after which
 * isPlaying returns false.
 */
package com.vv51.mvbox.videorecorder;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import logging.Logger;

import java.lang.ref.WeakReference;

public class UBVideoTonePlayer
{
    static
    {
        System.loadLibrary("videorecorder");
    }

    /**
     * 实现该接口,当状态变化时回调
     */
    public interface PlayerListener
    {
        /**
         * 音调位置(当前调)
         *
         * @param baseTone        基调
         * @param currentTone     原唱当前调
         * @param currentVVTone   唱歌当前调
         */
        void onPosition(int baseTone, int currentTone, int currentVVTone);

        /**
         * 播放器状态改变时回调
         *
         * @param status 状态
         */
        void onStatus(int status);

        /**
         * 出错时回调
         *
         * @param errorCode 错误代码
         * @param des       错误描述
         */
        void onError(int errorCode, String des);

        /**
         * 播放停止时回调
         */
        void onStopped();
    }

    /**
     * While this is false, failIfStrict returns without throwing, so every check below has effect
     * only when it is switched on; a failed check then does not stop the following native call.
     */
    private static boolean strictMode = false;

    public UBVideoTonePlayer()
    {
        // Field initialisers, including handler, run before this line, so the Handler exists
        // before native code can call back; the WeakReference lets the player be collected while
        // native code still holds the object.
        nativePtr = nativeSetUp(new WeakReference<UBVideoTonePlayer>(this));
    }

    protected Logger log = Logger.getLogger(getClass());

    private boolean hasNativeHandle()
    {
        return nativePtr != 0;
    }

    private Handler.Callback callback = new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            if (msg == null || listener == null)
            {
                return false;
            }

            switch (msg.what)
            {
                case MSG_STATUS:
                    listener.onStatus(msg.arg1);
                    break;
                case MSG_STOPPED:
                    listener.onStopped();
                    break;
                case MSG_POSITION:
                    // Example: arg1 0x00030005 gives base tone 3 and current tone 5; the shift is
                    // arithmetic, so a negative high half stays negative, while the mask always
                    // yields 0 to 65535.
                    int packedTones = msg.arg1;
                    listener.onPosition(packedTones >> 16, packedTones & 0xFFFF, msg.arg2);
                    break;
                case MSG_ERROR:
                    // arg1 为错误码高位, arg2 为低 24 位
                    int errorCode = (msg.arg1 << 24) | msg.arg2;
                    // obj is set only by jniCallbackString, so an error posted through jniCallback
                    // reaches the listener with a null description.
                    listener.onError(errorCode, (String) msg.obj);
                    break;
            }

            return false;
        }
    };

    /**
     * 是否正在播放
     */
    public boolean isPlaying()
    {
        // Short-circuits on a zero handle, so nothing is passed to native code after release.
        return nativePtr != 0 && nativeIsPlaying(nativePtr);
    }

    /**
     * 暂停
     */
    public void pause()
    {
        if (!hasNativeHandle())
        {
            failIfStrict("pause invalid instance");
        }

        if (nativePause(nativePtr) != 0)
        {
            failIfStrict("pause invalid state");
        }
    }

    /**
     * 准备
     */
    public void prepare()
    {
        if (!hasNativeHandle())
        {
            failIfStrict("prepare invalid instance");
        }

        if (nativePrepare(nativePtr) != 0)
        {
            failIfStrict("prepare invalid state");
        }
    }

    public void refresh(long time)
    {
        if (!hasNativeHandle())
        {
            failIfStrict("refresh invalid instance");
        }

        if (nativeRefresh(nativePtr, time) != 0)
        {
            failIfStrict("refresh invalid state");
        }
    }

    /**
     * 拖动进度
     */
    public void seek(long time)
    {
        if (!hasNativeHandle())
        {
            failIfStrict("seek invalid instance");
        }

        if (nativeSeek(nativePtr, time) != 0)
        {
            failIfStrict("seek invalid state");
        }
    }

    /**
     * 资源释放
     */
    public void release()
    {
        if (!hasNativeHandle())
        {
            failIfStrict("release invalid instance");
        }

        if (nativeRelease(nativePtr) != 0)
        {
            failIfStrict("release invalid state");
        }

        // Cleared even when native release reports failure, so later calls see no handle.
        nativePtr = 0;
    }

    /**
     * 继续播放
     */
    public void resume()
    {
        if (!hasNativeHandle())
        {
            failIfStrict("resume invalid instance");
        }

        if (nativeResume(nativePtr) != 0)
        {
            failIfStrict("resume invalid state");
        }
    }

    private PlayerListener listener;

    public void setListener(PlayerListener listener)
    {
        this.listener = listener;
    }

    /**
     * Declared after callback, so callback is already assigned when this initialiser runs.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), callback);

    private void failIfStrict(String message)
    {
        if (strictMode)
        {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Native code passes back the object that was given to nativeSetUp; a null or cleared
     * reference means the player is gone, and the event is dropped.
     */
    private static void jniCallback(Object player, int what, int arg1, int arg2)
    {
        if (player == null)
        {
            return;
        }

        @SuppressWarnings("unchecked")
        WeakReference<UBVideoTonePlayer> playerRef = (WeakReference<UBVideoTonePlayer>) player;
        UBVideoTonePlayer thiz = playerRef.get();
        if (thiz == null)
        {
            return;
        }

        thiz.log.print(String.format("jniCallback: what:%d,arg1:%d,arg2:%d", what, arg1, arg2));
        Message msg = thiz.handler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        thiz.handler.sendMessage(msg);
    }

    /**
     * Routes events the same way as jniCallback but stores the string in obj; handleMessage reads
     * it only for MSG_ERROR.
     */
    private static void jniCallbackString(Object player, int what, int arg1, int arg2, String msg)
    {
        if (player == null)
        {
            return;
        }

        @SuppressWarnings("unchecked")
        WeakReference<UBVideoTonePlayer> playerRef = (WeakReference<UBVideoTonePlayer>) player;
        UBVideoTonePlayer thiz = playerRef.get();
        if (thiz == null)
        {
            return;
        }

        thiz.log.print(String.format("jniCallbackString: what:%d,arg1:%d,arg2:%d,msg:%s", what, arg1, arg2, msg));
        Message message = thiz.handler.obtainMessage();
        message.what = what;
        message.arg1 = arg1;
        message.arg2 = arg2;
        message.obj = msg;
        thiz.handler.sendMessage(message);
    }

    private long nativePtr;
    private Surface displaySurface;
    private String dataSource;

    public void setDisplaySurface(Surface surface)
    {
        if (!hasNativeHandle())
        {
            failIfStrict("setDisplaySurface invalid instance");
        }

        // The surface is kept in a field as well as handed to native code, so this object holds a
        // Java reference to it.
        displaySurface = surface;
        nativeSetDisplaySurface(nativePtr, surface);
    }

    public void init(String dataSource)
    {
        // Stores the source and passes it to native code; no handle check is made here.
        this.dataSource = dataSource;
        nativeInit(nativePtr, dataSource);
    }

    public void start()
    {
        if (!hasNativeHandle())
        {
            failIfStrict("start invalid instance");
        }

        if (nativeStart(nativePtr) != 0)
        {
            failIfStrict("start invalid state");
        }
    }

    public void stop()
    {
        if (!hasNativeHandle())
        {
            failIfStrict("stop invalid instance");
        }

        if (nativeStop(nativePtr) != 0)
        {
            failIfStrict("stop invalid state");
        }
    }

    /**
     * Message codes shared with native code; MSG_POSITION packs two tones into arg1 and passes
     * currentVVTone in arg2.
     */
    private static final int MSG_POSITION = 0x1;
    private static final int MSG_STOPPED = 0x2;
    private static final int MSG_STATUS = 0x3;
    private static final int MSG_ERROR = 100;

    private native long nativeSetUp(Object videoPlayer);

    private native boolean nativeIsPlaying(long nativePtr);

    private native int nativePause(long nativePtr);

    private native int nativePrepare(long nativePtr);

    private native int nativeRelease(long nativePtr);

    private native int nativeResume(long nativePtr);

    private native void nativeSetDisplaySurface(long nativePtr, Surface surface);

    private native long nativeGetCurPosition(long nativePtr);

    private native int nativeInit(long nativePtr, String dataSource);

    private native int nativeStart(long nativePtr);

    private native int nativeStop(long nativePtr);

    private native int nativeRefresh(long nativePtr, long time);

    private native int nativeSeek(long nativePtr, long time);
}
