/*
 * Holds three device-dependent flags, all false until set; this class only stores them and acts on
 * none of them.
 */
package com.vv51.kroomav.vvav.config;

/** Device-dependent switches of the K-room engine (camera frame-rate API, Java audio recording). */
public class RunTimeConfig {

    /**
     * This flag has a setter but no getter, unlike the other two.
     */
    private boolean disableCameraFrameRateAPI;
    private boolean mediaCodecFrameRateMustEqualWithCamera;
    private boolean useJavaAudioRecordAPI;

    public void setDisableCameraFrameRateAPI(boolean disableCameraFrameRateAPI) {
        this.disableCameraFrameRateAPI = disableCameraFrameRateAPI;
    }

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
}
