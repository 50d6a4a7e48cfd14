package com.vv51.vvlive.vvav;

import com.vv51.vvlive.vvav.config.AVConfig;

/** The engine's own capture, set up from its audio settings (used when the Java API is not). */
public class AudioRecorderFallback extends AudioCapture {

    private final AVConfig config;

    public AudioRecorderFallback(AVConfig config) {
        this.config = config;
    }
}
