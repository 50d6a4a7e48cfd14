package com.vv51.vvlive.vvav;

/** The capture through Java's AudioRecord API (RunTimeConfig.useJavaAudioRecordAPI), at the given rate and channels. */
public class AudioRecorder extends AudioCapture {

    private final int sampleRate;
    private final int channelConfig;

    public AudioRecorder(int sampleRate, int channelConfig) {
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
    }
}
