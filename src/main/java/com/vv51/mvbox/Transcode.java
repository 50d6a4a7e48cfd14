/*
 * Java front end to native media libraries that are loaded once when the class initialises.
 * cutVideo, getVideoFirstPicture and gifToMp4 build ffmpeg-style argument arrays and run them
 * synchronously through executeFFmpegCommand, returning its int status. transcodeVideoCrop sets a
 * crop filter and calls transcode_with_filter. covert2m4a runs on its own thread and reports
 * through Handler messages: what 1 means start, 2 means completion with the error code, and 0
 * means progress, which only JniCallback posts. MessageHandler handles these on the looper chosen
 * in the constructor. It keeps the last percent in m_present and passes it to onComplete, and it
 * skips the listener when none is set.
 */
package com.vv51.mvbox;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mediatool.TransFilterParameter;
import com.vv51.mediatool.TransScaleParameter;

import logging.Logger;

public class Transcode {

    static {
        // A library that cannot be loaded throws UnsatisfiedLinkError during class initialisation,
        // and the class then cannot be used.
        System.loadLibrary("x265");
        System.loadLibrary("ijkffmpeg");
        System.loadLibrary("ubeffecter");
        System.loadLibrary("audio_processing");
        System.loadLibrary("mediatools");
    }

    /**
     * Placed in slot 0 of each argument array, where a command line puts the program name.
     */
    private static final String FFMPEG = "ffmpeg";

    private static Logger log = new Logger(Transcode.class.getName());

    public interface ProgressListener {
        public void onStart();

        public void onProcess(int percent);

        public void onComplete(int err, int present);
    }

    /**
     * Last progress percent, written on the handler's thread; it is not reset between jobs, so
     * onComplete of a job without progress gets the previous value or 0.
     */
    private volatile int m_present = 0;

    private ProgressListener m_listener = null;

    public native int transcode_with_filter(String input, TransFilterParameter parameter);

    public native int transcode_video_scale(String input, TransScaleParameter parameter);

    public native int mergePictureToVideo(String input, String overlayMov, String output, String width, String height, String time);

    public native void stopTranscode();

    private native int executeFFmpegCommand(String[] args);

    private native int transcode(String input, String output);

    /**
     * Only what 0 is forwarded; arg1 becomes the progress percent in the message.
     */
    public void JniCallback(int what, int arg1) {
        if (what == 0) {
            ms_handler.sendMessage(ms_handler.obtainMessage(what, arg1, 0));
        }
    }

    /**
     * Returns at once; the worker thread posts start, blocks in native transcode, then posts
     * completion with its return code in arg1.
     */
    public void covert2m4a(final String inputPath, final String outputPath) {
        log.debug("covert2m4a");
        new Thread(new Runnable() {
            @Override
            public void run() {
                ms_handler.sendMessage(ms_handler.obtainMessage(1, 0, 0));
                int err = transcode(inputPath, outputPath);
                ms_handler.sendMessage(ms_handler.obtainMessage(2, err, 0));
            }
        }, "covert2m4a").start();
    }

    public void setListener(ProgressListener listener) {
        m_listener = listener;
    }

    private class MessageHandler extends Handler {
        MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0: {
                    // Stored before the listener call so a later completion message reports this
                    // percent.
                    m_present = msg.arg1;
                    if (m_listener != null) {
                        m_listener.onProcess(msg.arg1);
                    }
                    break;
                }
                case 1: {
                    if (m_listener != null) {
                        m_listener.onStart();
                    }
                    break;
                }
                case 2: {
                    if (m_listener != null) {
                        m_listener.onComplete(msg.arg1, m_present);
                    }
                    break;
                }
                default:
                    break;

            }
        }
    }

    private MessageHandler ms_handler;

    /**
     * Prefers the calling thread's looper so callbacks arrive on the thread that created this
     * object, and falls back to the main looper.
     */
    public Transcode() {
        if (android.os.Looper.myLooper() != null) {
            ms_handler = new MessageHandler(android.os.Looper.myLooper());
        } else {
            if (android.os.Looper.getMainLooper() != null) {
                ms_handler = new MessageHandler(android.os.Looper.getMainLooper());
            } else {
                ms_handler = null;
            }
        }
    }

    public int cutVideo(String input, String output, int cutTime) {
        // Runs "ffmpeg -t <cutTime> -accurate_seek -i <input> -c copy -y <output>". With -t before
        // -i, only the first cutTime seconds of input are read, for example "-t 15". -c copy
        // copies the streams without re-encoding, and -y overwrites output. String.format("%s", x)
        // yields x, or "null" for null.
        String commands[] = new String[10];
        commands[0] = FFMPEG;
        commands[1] = "-t";
        commands[2] = String.format("%d", cutTime);
        commands[3] = "-accurate_seek";
        commands[4] = "-i";
        commands[5] = String.format("%s", input);
        commands[6] = "-c";
        commands[7] = "copy";
        commands[8] = "-y";
        commands[9] = String.format("%s", output);
        return this.executeFFmpegCommand(commands);
    }

    public int transcodeVideoCrop(String input, TransFilterParameter parameters) {
        // Overwrites any filter name already on parameters; for example, width 720, height 720, x
        // 0, y 280 gives "crop=720:720:0:280".
        parameters.setVideoFilterName(StringFormatUtil.format(
                "crop=%d:%d:%d:%d", parameters.getCropWidth(), parameters.getCropHeight(),
                parameters.getCropX(), parameters.getCropY()));
        return this.transcode_with_filter(input, parameters);
    }

    /**
     * Seeks to time zero and writes exactly one frame (-vframes 1) to output, overwriting it.
     */
    public int getVideoFirstPicture(String input, String output) {
        String commands[] = new String[9];
        commands[0] = FFMPEG;
        commands[1] = "-i";
        commands[2] = String.format("%s", input);
        commands[3] = "-ss";
        commands[4] = "00:00:00";
        commands[5] = "-vframes";
        commands[6] = "1";
        commands[7] = "-y";
        commands[8] = String.format("%s", output);
        return this.executeFFmpegCommand(commands);
    }

    /**
     * Forces the gif demuxer on input; yuv420p is a widely playable pixel format, and faststart
     * moves the MP4 index to the front of the file.
     */
    public int gifToMp4(String input, String output) {
        String commands[] = new String[11];
        commands[0] = FFMPEG;
        commands[1] = "-f";
        commands[2] = "gif";
        commands[3] = "-i";
        commands[4] = String.format("%s", input);
        commands[5] = "-movflags";
        commands[6] = "faststart";
        commands[7] = "-pix_fmt";
        commands[8] = "yuv420p";
        commands[9] = "-y";
        commands[10] = String.format("%s", output);
        return this.executeFFmpegCommand(commands);
    }
}
