/*
 * Wraps a native media library behind a lazily created singleton and relays its numeric callback
 * codes to Java listeners on a looper thread. getInstance builds the single instance; its
 * constructor binds the static handler to the calling thread's looper, or else the main looper,
 * and loads the native libraries. JniCallback and JniErrorCallback turn codes into handler
 * messages, which EventHandler later delivers to the ICallback or IArmCallback set on the
 * instance. getVideoInfo and getVideoFirstPicture return their results directly.
 */
package com.vv51.mediatool;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MediaTools {
    public void setCallback(ICallback mCallback) {
        this.mCallback = mCallback;
    }

    public void setArmCallback(IArmCallback mCallback) {
        this.mArmCallback = mCallback;
    }

    /**
     * REPORT is declared, but neither callback method has a case for it, so it falls to the
     * default branch and is dropped.
     */
    private static class JniMsg {
        public static final int PERCENT = 1;
        public static final int STOP = 2;
        public static final int ERROR = 3;
        public static final int AMRENCERROR = 5;
        public static final int REPORT = 6;
    }

    private static MediaTools sInstance;
    private static EventHandler sHandler;
    private static boolean sHasLoadLibrary = false;

    /**
     * Private, so only getInstance creates the instance. Listeners run on the looper of the first
     * thread that calls getInstance, if that thread has one.
     */
    private MediaTools() {
        if (Looper.myLooper() != null) {
            sHandler = new EventHandler(Looper.myLooper());
        } else if (Looper.getMainLooper() != null) {
            sHandler = new EventHandler(Looper.getMainLooper());
        } else {
            sHandler = null;
        }

        // The static flag stops the libraries from being loaded a second time.
        if (!sHasLoadLibrary) {
            loadLibrary();
            sHasLoadLibrary = true;
        }
    }

    private static class HandlerMsg {
        public static final int PERCENT = 1;
        public static final int STOP = 2;
        public static final int ERROR = 3;
        public static final int AMRENCERROR = 5;
    }

    /**
     * Synchronized so that two threads calling at once cannot each create an instance and rebind
     * sHandler.
     */
    public static synchronized MediaTools getInstance() {
        if (null == sInstance) {
            sInstance = new MediaTools();
        }
        return sInstance;
    }

    private void loadLibrary() {
        System.loadLibrary("ijkffmpeg");
        System.loadLibrary("mediatool_ins");
    }

    private ICallback mCallback = null;
    private IArmCallback mArmCallback = null;

    /**
     * Only PERCENT, STOP and ERROR are forwarded. An ERROR sent this way carries no text, so
     * OnError receives a null message. Example: code 1 with arg 40 posts PERCENT with arg1 40,
     * which is later delivered as percent(40).
     */
    public static void JniCallback(int code, int arg) {
        switch (code) {
            case JniMsg.PERCENT:
                sHandler.sendMessage(sHandler.obtainMessage(HandlerMsg.PERCENT, arg, 0));
                break;
            case JniMsg.STOP:
                sHandler.sendMessage(sHandler.obtainMessage(HandlerMsg.STOP, 0, 0));
                break;
            case JniMsg.ERROR:
                sHandler.sendMessage(sHandler.obtainMessage(HandlerMsg.ERROR, arg, 0));
                break;
            default:
                break;
        }
    }

    /**
     * The text travels in msg.obj. Codes other than ERROR and AMRENCERROR are ignored.
     */
    public static void JniErrorCallback(int code, int arg, String msg) {
        switch (code) {
            case JniMsg.ERROR:
                sHandler.sendMessage(sHandler.obtainMessage(HandlerMsg.ERROR, arg, 0, msg));
                break;
            case JniMsg.AMRENCERROR:
                sHandler.sendMessage(sHandler.obtainMessage(HandlerMsg.AMRENCERROR, arg, 0, msg));
                break;
            default:
                break;
        }
    }

    /**
     * Non-static, so it reads the singleton's current mCallback and mArmCallback when a message is
     * delivered. A listener set after a message was posted still receives it, and a null listener
     * means the message is dropped.
     */
    private class EventHandler extends Handler {

        EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HandlerMsg.PERCENT:
                    if (null == mCallback) {
                        return;
                    }
                    mCallback.percent(msg.arg1);
                    break;
                case HandlerMsg.STOP:
                    if (null == mCallback) {
                        return;
                    }
                    mCallback.onStop();
                    break;
                case HandlerMsg.ERROR:
                    if (null == mCallback) {
                        return;
                    }
                    mCallback.OnError(msg.arg1, (String) msg.obj);
                    break;
                case HandlerMsg.AMRENCERROR:
                    if (null == mArmCallback) {
                        return;
                    }
                    String errMsg = (String) msg.obj;
                    if (errMsg != null) {
                        // The text must hold a file name and a cause joined by "###". For example,
                        // "a.amr###timeout" gives fileName "a.amr" and cause "timeout". Text
                        // without the separator splits into one element and is not reported, and
                        // any parts after the second are ignored.
                        String[] objArray = errMsg.split("###");
                        if (objArray.length > 1) {
                            String fileName = objArray[0];
                            String cause = objArray[1];
                            mArmCallback.onError(fileName, msg.arg1, cause);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public native VideoMediaInfo getVideoInfo(String fileName, String ffprobename);

    public native int getVideoFirstPicture(String mediaPath, String picponPath);

    public interface ICallback {
        void onStop();

        void percent(final int percent);

        void OnError(int errorCode, String errorMsg);
    }

    public interface IArmCallback {
        void onError(String fileName, int errorCode, String errMsg);
    }
}
