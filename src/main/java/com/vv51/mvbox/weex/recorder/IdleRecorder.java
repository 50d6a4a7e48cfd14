package com.vv51.mvbox.weex.recorder;

/** The recorder before the page starts one: never recording, nothing to stop or delete. */
public final class IdleRecorder implements RecorderInterface {

    public static final IdleRecorder INSTANCE = new IdleRecorder();

    private IdleRecorder() {
    }

    @Override
    public boolean isRecording() {
        return false;
    }

    @Override
    public void setCallback(RecordStatusCallback callback) {
    }

    @Override
    public void start(long duration, long callbackTime) {
    }

    @Override
    public void stop() {
    }

    @Override
    public void release() {
    }

    @Override
    public void delete() {
    }
}
