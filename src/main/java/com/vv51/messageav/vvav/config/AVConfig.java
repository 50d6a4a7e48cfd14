package com.vv51.messageav.vvav.config;

/**
 * All settings of the message call engine, handed to the native side (JniHelper.nativeSetAVConfig).
 */
public class AVConfig {
    private PreviewConfig previewConfig = new PreviewConfig();
    private VideoConfig videoConfig = new VideoConfig();
    private AudioConfig audioConfig = new AudioConfig();
    private RunTimeConfig runTimeConfig = new RunTimeConfig();

    public PreviewConfig getPreviewConfig() {
        return previewConfig;
    }

    public VideoConfig getVideoConfig() {
        return videoConfig;
    }

    public AudioConfig getAudioConfig() {
        return audioConfig;
    }

    public RunTimeConfig getRunTimeConfig() {
        return runTimeConfig;
    }
}
