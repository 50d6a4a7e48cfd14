package media;

import android.content.Context;

import feedback.FeedbackDevice;

/**
 * In-ear feedback through the engine's own capture (HomeDataTable), for devices without a maker's
 * feedback: always supported; open and close start and stop it, the volume goes to the recorder.
 */
public class EventListener implements FeedbackDevice {

    private final AudioRecorder recorder;
    private boolean started;

    public EventListener(Context context, AudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public int init() {
        return 0;
    }

    @Override
    public boolean isDeviceSupport() {
        return true;
    }

    @Override
    public int open() {
        started = true;
        return 0;
    }

    @Override
    public int close() {
        started = false;
        return 0;
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public int setFeedBackVolume(int volume) {
        recorder.setVolume(volume / 100f);
        return 0;
    }

    @Override
    public int setEffect(int effectType, int effect) {
        recorder.setEffect(effect);
        return 0;
    }

    @Override
    public int release() {
        started = false;
        return 0;
    }
}
