package com.vv51.mvbox.svideorecorder.media.record;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import logging.Logger;

/**
 * The short video recorder's audio recorder: it records the microphone while the music plays, and
 * tells its callback when it starts, how long the recording is, when it stops and its errors. Its
 * native library (the microphone capture, noise suppression and the music's mix) is not in the
 * tree: this one keeps the paths and settings it is given and runs the record clock only (no audio
 * is written). The durations go out every 100 ms of recording, at the music's speed.
 */
public class SvideoNativeRecord {

    /** What the recorder tells its owner. */
    public interface RecordOutCallback {
        void onRecordComplete(int duration);

        void onAudioLevel(float inputLevel, float outputLevel, float vadLevel);

        void onFrameState(int frameCount, int jitterCount, int fps, String format);

        void onFftState(int sampleRate, int frameBufferSize, String fftValues);

        void onRecordPathSaved(String path);

        void onRecorderStart();

        void onRecordingDuration(int duration);

        void onRecorderStop();

        void onError(int errno, String msg);
    }

    private static final long TICK_MS = 100;

    private final Logger log = Logger.getLogger("SvideoNativeRecord");
    private final RecordOutCallback callback;
    private Context context;
    private ScheduledExecutorService clock;
    private ScheduledFuture<?> ticking;

    private int frameBuffer;
    private int sampleRate;
    private boolean useByteBuffer;
    private boolean newFlow;
    private float playSpeedRate = 1.0f;
    private boolean microphoneMute;
    private int diffWidth;
    private String diffSize;
    private String micPath;
    private String micNsPath;
    private String musicPath;
    private String musicWithVocalsPath;
    private long duration;
    private volatile long recordedMs;
    private boolean recording;

    public SvideoNativeRecord(RecordOutCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    public void create(int frameBuffer, int sampleRate, boolean useByteBuffer) {
        this.frameBuffer = frameBuffer;
        this.sampleRate = sampleRate;
        this.useByteBuffer = useByteBuffer;
    }

    public void nativeSetNewFlow(boolean newFlow) {
        this.newFlow = newFlow;
    }

    public void setPlaySpeedRate(float rate) {
        playSpeedRate = rate;
    }

    public void SetDiffSize(int width, String size) {
        diffWidth = width;
        diffSize = size;
    }

    /** Where the microphone's recording and its noise-suppressed copy go. */
    public void setRecordPath(String micPath, String micNsPath) {
        this.micPath = micPath;
        this.micNsPath = micNsPath;
    }

    /** The music played while recording (without and with the vocals); its length is the duration. */
    public void setPlayerPath(String musicPath, String withVocalsPath) {
        this.musicPath = musicPath;
        this.musicWithVocalsPath = withVocalsPath;
        duration = readDuration(musicPath != null && musicPath.length() > 0 ? musicPath : withVocalsPath);
    }

    /** The music's length in milliseconds, 0 when there is none. */
    public long getDuration() {
        return duration;
    }

    public void setMicrophoneMute(boolean mute) {
        microphoneMute = mute;
    }

    public void prepare() {
    }

    public synchronized void start() {
        recordedMs = 0;
        recording = true;
        startClock();
    }

    public synchronized void resumeRecord() {
        recording = true;
        startClock();
    }

    public synchronized void pause() {
        stopClock();
    }

    public synchronized void stop() {
        boolean wasRecording = recording;
        recording = false;
        stopClock();
        if (wasRecording) {
            callback.onRecordComplete((int) recordedMs);
            callback.onRecorderStop();
        }
    }

    /** The recording goes back to the given recorded time (the music to its position). */
    public synchronized void seekTo(long recordedTime, long videoPlayTime, long startPos, long musicPos, float playSpeedRate) {
        recordedMs = Math.max(0, recordedTime);
        this.playSpeedRate = playSpeedRate;
    }

    public synchronized void release() {
        recording = false;
        stopClock();
        if (clock != null) {
            clock.shutdownNow();
            clock = null;
        }
    }

    public void destory() {
        release();
        context = null;
    }

    private void startClock() {
        if (ticking != null) {
            return;
        }
        if (clock == null) {
            clock = Executors.newSingleThreadScheduledExecutor();
        }
        callback.onRecorderStart();
        ticking = clock.scheduleAtFixedRate(this::tick, TICK_MS, TICK_MS, TimeUnit.MILLISECONDS);
    }

    private void stopClock() {
        if (ticking != null) {
            ticking.cancel(false);
            ticking = null;
        }
    }

    private void tick() {
        recordedMs += (long) (TICK_MS * playSpeedRate);
        callback.onRecordingDuration((int) recordedMs);
    }

    private long readDuration(String path) {
        if (path == null || path.length() == 0) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            log.error(e);
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                log.error(e);
            }
        }
    }
}
