package com.vv51.vvlive.vvav.config;

/**
 * The live engine's settings, handed to the native side (JniHelper.nativeSetAVConfig): audio,
 * video, preview, run-time switches, picture size, and what the engine is used for (setType:
 * 0 a live show, 1 a little video, 2 taking a picture).
 */
public class AVConfig {

    public static final int TYPE_LIVE = 0;
    public static final int TYPE_LITTLE_VIDEO = 1;
    public static final int TYPE_TAKE_PICTURE = 2;

    private final AudioConfig audioConfig = new AudioConfig();
    private final VideoConfig videoConfig = new VideoConfig();
    private final PreviewConfig previewConfig = new PreviewConfig();
    private final RunTimeConfig runTimeConfig = new RunTimeConfig();
    private final PictureConfig pictureConfig = new PictureConfig();
    private int type = TYPE_LIVE;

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

    public PictureConfig getPictureConfig() {
        return pictureConfig;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isLive() {
        return type == TYPE_LIVE;
    }

    public boolean isLittleVideo() {
        return type == TYPE_LITTLE_VIDEO;
    }

    public boolean isTakePicture() {
        return type == TYPE_TAKE_PICTURE;
    }
}
