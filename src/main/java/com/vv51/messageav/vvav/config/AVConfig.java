package com.vv51.messageav.vvav.config;

/**
 * All settings of the message call engine, handed to the native side (JniHelper.nativeSetAVConfig).
 */
public class AVConfig {
    private PreviewConfig previewConfig = new PreviewConfig();
    private VideoConfig videoConfig = new VideoConfig();
    private AudioConfig audioConfig = new AudioConfig();
    private RunTimeConfig runTimeConfig = new RunTimeConfig();
    /** The kind of session the engine runs (AVTools.setType). */
    private int type;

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

    public void setType(int type) {
        this.type = type;
    }
}
