package com.vv51.messageav.vvav.config;

/**
 * How the message call engine runs on this device: camera frame rate API, encoder frame rate and the audio record API.
 */
public class RunTimeConfig {
    private boolean mediaCodecFrameRateMustEqualWithCamera;
    private boolean useJavaAudioRecordAPI;
    private boolean disableCameraFrameRateAPI;

    public boolean isMediaCodecFrameRateMustEqualWithCamera() {
        return mediaCodecFrameRateMustEqualWithCamera;
    }

    public void setMediaCodecFrameRateMustEqualWithCamera(boolean mediaCodecFrameRateMustEqualWithCamera) {
        this.mediaCodecFrameRateMustEqualWithCamera = mediaCodecFrameRateMustEqualWithCamera;
    }

    public boolean isUseJavaAudioRecordAPI() {
        return useJavaAudioRecordAPI;
    }

    public void setUseJavaAudioRecordAPI(boolean useJavaAudioRecordAPI) {
        this.useJavaAudioRecordAPI = useJavaAudioRecordAPI;
    }

    public void setDisableCameraFrameRateAPI(boolean disableCameraFrameRateAPI) {
        this.disableCameraFrameRateAPI = disableCameraFrameRateAPI;
    }
}
