package com.vv51.vvlive.vvav;

/** How long the live audio has been running since start (reported with UploadInfo). */
public class AudioDelayInfo {

    private long startTime;

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void clear() {
        startTime = 0;
    }

    @Override
    public String toString() {
        return "AudioDelayInfo{running=" + (startTime == 0 ? 0 : System.currentTimeMillis() - startTime) + "ms}";
    }
}
