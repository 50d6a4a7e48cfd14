package se;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.weex.recorder.AudioRecorder;
import com.vv51.mvbox.weex.recorder.RecordStatusCallback;

import java.io.File;

import logging.Logger;

/**
 * Records a chat's voice message from the microphone (the pages' AudioRecorder: an AAC file in
 * the app's cache). It reports to the chat input's handler: 1 the volume (arg2, 0 to 7) every
 * tenth of a second, 6 the seconds recorded (arg2), 7 a recording kept (obj its path; the
 * listener gets it too), 8 one shorter than a second (dropped), 2 a failed or cancelled one. A
 * recording ends by itself after 60 seconds.
 */
public class CareGroupTable {

    public interface Listener {
        void onRecorded(String file, long duration);
    }

    private static final Logger logger = Logger.create(CareGroupTable.class);
    private static final long MIN_DURATION = 1000L;
    private static final long MAX_DURATION = 60_000L;

    private final Handler handler;
    private final Listener listener;
    private final AudioRecorder recorder = new AudioRecorder();
    private int lastSeconds;

    public CareGroupTable(long sessionId, Handler handler, Listener listener) {
        this.handler = handler;
        this.listener = listener;
        recorder.setCallback(new RecordStatusCallback(null) {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long time) {
                send(1, Math.min(7, recorder.getMaxAmplitude() * 8 / 32768), null);
                int seconds = (int) (time / 1000) + 1;
                if (seconds != lastSeconds) {
                    lastSeconds = seconds;
                    send(6, seconds, null);
                }
            }

            @Override
            public void onStop(String path, long duration) {
                onRecordStopped(path, duration);
            }
        });
    }

    public void start() {
        if (recorder.isRecording()) {
            return;
        }
        lastSeconds = 0;
        try {
            recorder.start(MAX_DURATION, 100L);
        } catch (Exception e) {
            logger.error(e);
            recorder.delete();
            send(2, 0, null);
        }
    }

    /** Ends the recording and keeps it, unless it is shorter than a second. */
    public void stop() {
        recorder.stop();
    }

    /** Ends the recording and drops it. */
    public void cancel() {
        if (recorder.isRecording()) {
            recorder.delete();
            send(2, 0, null);
        }
    }

    /** Drops a recording under way (the input went to another panel). */
    public void dismiss() {
        cancel();
    }

    private void onRecordStopped(String path, long duration) {
        if (duration < MIN_DURATION) {
            new File(path).delete();
            send(8, 0, null);
            return;
        }
        send(7, 0, path);
        listener.onRecorded(path, duration);
    }

    private void send(int what, int arg2, Object obj) {
        Message msg = handler.obtainMessage(what);
        msg.arg2 = arg2;
        msg.obj = obj;
        handler.sendMessage(msg);
    }
}
