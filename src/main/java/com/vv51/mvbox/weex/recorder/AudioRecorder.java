/*
 * Records the microphone with MediaRecorder into a new time-stamped .m4a cache file and reports
 * progress on the main thread. start sets up and starts the recorder, then posts a tick that
 * reports the elapsed time every callbackTime ms (1000 when that is 0 or less) and stops the
 * recording itself once duration is reached. stop, release and delete all end the recording
 * through finish, which cancels the tick and frees the recorder; only stop reports the file and
 * its length.
 */
package com.vv51.mvbox.weex.recorder;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.vv51.mvbox.VVApplication;

import java.io.File;
import java.io.IOException;

/** Records the microphone into an AAC file in the app's cache for the page. */
public class AudioRecorder implements RecorderInterface {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecordStatusCallback callback = RecordStatusCallback.EMPTY;
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private long duration;
    private long callbackTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long time = SystemClock.elapsedRealtime() - startTime;
            // Example: with duration 5000 and callbackTime 2000, ticks come at about 2000, 4000
            // and 5000 ms, and the last one stops the recording instead of reporting.
            if (duration > 0 && time >= duration) {
                stop();
                return;
            }
            callback.onProgress(time);
            handler.postDelayed(this, nextDelay(time));
        }
    };

    @Override
    public boolean isRecording() {
        return recorder != null;
    }

    @Override
    public void setCallback(RecordStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void start(long duration, long callbackTime) throws IOException {
        this.duration = duration;
        this.callbackTime = callbackTime;
        file = new File(VVApplication.getApplicationLike().getApplication().getCacheDir(),
                "weex_record_" + System.currentTimeMillis() + ".m4a");
        MediaRecorder mediaRecorder = new MediaRecorder();
        boolean started = false;
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            started = true;
        } finally {
            if (!started) {
                mediaRecorder.release();
            }
        }
        recorder = mediaRecorder;
        startTime = SystemClock.elapsedRealtime();
        callback.onStart();
        handler.postDelayed(tick, nextDelay(0));
    }

    @Override
    public void stop() {
        if (recorder == null) {
            return;
        }
        long time = SystemClock.elapsedRealtime() - startTime;
        finish();
        // The reported length is capped at duration, because a posted tick can run a little later
        // than asked.
        callback.onStop(file.getAbsolutePath(), duration > 0 ? Math.min(time, duration) : time);
    }

    @Override
    public void release() {
        finish();
    }

    /** The loudest level since the last call (0 to 32767), 0 when not recording. */
    public int getMaxAmplitude() {
        return recorder == null ? 0 : recorder.getMaxAmplitude();
    }

    @Override
    public void delete() {
        finish();
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    private void finish() {
        handler.removeCallbacks(tick);
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stopped before any audio was taken: the file holds nothing
            }
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Math.max keeps the delay from going negative when time has already passed duration, and the
     * min makes the last tick land on the end of duration.
     */
    private long nextDelay(long time) {
        long delay = callbackTime > 0 ? callbackTime : 1000;
        return duration > 0 ? Math.min(delay, Math.max(0, duration - time)) : delay;
    }
}
