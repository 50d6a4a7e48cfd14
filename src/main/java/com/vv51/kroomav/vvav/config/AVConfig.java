package com.vv51.kroomav.vvav.config;

/**
 * The K-room engine's settings, handed to the native side (JniHelper.nativeSetAVConfig): audio,
 * video, preview, run-time switches and what the engine is used for (setType).
 */
public class AVConfig {

    private final AudioConfig audioConfig = new AudioConfig();
    private final VideoConfig videoConfig = new VideoConfig();
    private final PreviewConfig previewConfig = new PreviewConfig();
    private final RunTimeConfig runTimeConfig = new RunTimeConfig();
    private int type;

    public AudioConfig getAudioConfig() {
        return audioConfig;
    }

    public VideoConfig getVideoConfig() {
        return videoConfig;
    }

    public PreviewConfig getPreviewConfig() {
        return previewConfig;
    }

    public RunTimeConfig getRunTimeConfig() {
        return runTimeConfig;
    }

    public void setType(int type) {
        this.type = type;
    }
}
