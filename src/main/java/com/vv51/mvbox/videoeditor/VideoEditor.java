/*
 * Wraps a native video editor that is loaded from three libraries and exposed as one instance,
 * built during class initialisation. Callers set an EditListener and drive editing through the
 * native methods. Native code reports back through jniCallBack, which posts each event to a
 * main-looper Handler. The callback then maps the message code to progress, cancel, error or
 * completion on the listener.
 */
package com.vv51.mvbox.videoeditor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import logging.Logger;

public class VideoEditor {
    static {
        System.loadLibrary("yuv");
        System.loadLibrary("x265");
        System.loadLibrary("ijkffmpeg");
    }



    private static VideoEditor instance;
    private static Logger log = Logger.getLogger(VideoEditor.class);
    /**
     * Static, and assigned only by the constructor, so it stays null until the static block below
     * builds the instance; jniCallBack drops events while it is null.
     */
    private static Handler handler;
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (listener == null) {
                return false;
            }
            // Codes other than these four are ignored.
            switch (msg.what) {
                case 0x89B:
                    // msg.obj holds the boxed long from jniCallBack; it is unboxed and then
                    // narrowed to int, so values beyond int range wrap.
                    listener.onProgress(((int) ((long) msg.obj)));
                    break;
                case 0x89A:
                    listener.onCanceled();
                    break;
                case 0x899:
                    listener.onError((int) ((long) msg.obj));
                    break;
                case 0x898:
                    listener.onComplete();
                    break;
            }
            return false;
        }
    };
    private EditListener listener = null;


    private VideoEditor() {
        handler = new Handler(Looper.getMainLooper(), callback);
    }

    private static void jniCallBack(int what, long arg) {
        log.printf("jniCallBack what:%d,arg:%d", what, arg);
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage(what);
        msg.obj = arg;
        handler.sendMessage(msg);
    }

    public native void seek(long timeUnit);


    public native int getFirstFrame(String src, String dst);

    public native void clipVideo(long start, long end, String outputPath);

    public native boolean isVideoSupportClip(String inputVideo);

    public native void clipWithOutReEncode(long start, long end, String outputPath);

    public native void prepare(String saveDirPath);
    /**
     * 开始编辑
     */
    public native void start();

    /**
     * 取消编辑
     */
    public native void cancel();


    public native void stop();

    public static VideoEditor getInstance() {
        return instance;
    }

    static {
        // Runs after the libraries are loaded and after log is set, because static initialisers
        // execute in textual order.
        instance = new VideoEditor();
    }

    public void setListener(EditListener listener) {
        this.listener = listener;
    }

    public interface EditListener {
        /**
         * 进度回调
         */
        void onProgress(int time);

        void onComplete();

        /**
         * 出错回调
         */
        void onError(int errorCode);

        /**
         * 取消回调
         */
        void onCanceled();
    }
}
