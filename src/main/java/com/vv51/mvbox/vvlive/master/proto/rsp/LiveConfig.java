/*
 * Describes the audio and video encoding settings for a live stream, either built by the static
 * factories or filled from parsed data such as the config in LineLiveInfoRsp. getDefault and
 * getNoBeautyFace set only the audio and video parameter objects and leave uniVideoEncodeParam
 * null. The capture-size and video width and height methods read only uniVideoEncodeParam, so they
 * need a config that supplies that block.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import com.vv51.mvbox.util.DeviceSettings;
import com.vv51.mvbox.vvbase.vvimage.Size;
import com.vv51.mvbox.vvlive.constfile.Const;

public class LiveConfig {

    public AudioEncoderParam audioEncoderParam;

    public VideoEncoderParam videoEncoderParam;

    /**
     * An inner, non-static class, so each instance is bound to an enclosing LiveConfig. It is null
     * unless it was supplied from outside the factories.
     */
    public UniVideoEncodeParam uniVideoEncodeParam;

    public static class AudioEncoderParam {

        public int aacObjectType;

        public int sampleRate;

        public int bitrate;

        public static AudioEncoderParam getDefault() {
            AudioEncoderParam param = new AudioEncoderParam();
            // Both LiveConfig factory methods use these same three values.
            param.aacObjectType = 1;
            param.sampleRate = 44100;
            param.bitrate = 128;
            return param;
        }
    }

    public static class VideoEncoderParam {
        public int captureWidth;

        public int captureHeight;

        public int videoWidth;

        public int videoHeight;

        public int captureFrameRate;

        public int encodeFrameRate;

        public int bitrate;

        public static VideoEncoderParam getDefault() {
            VideoEncoderParam param = new VideoEncoderParam();
            // Capture is set to 1280x720 while output is 480x640, so the two sizes differ and the
            // longer side moves from width to height.
            param.captureWidth = 1280;
            param.captureHeight = 720;
            param.captureFrameRate = 25;
            param.videoWidth = 480;
            param.videoHeight = 640;
            param.encodeFrameRate = 15;
            param.bitrate = 1000;
            return param;
        }

        /**
         * Matches getDefault except for a smaller capture size, 640x480 instead of 1280x720; the
         * output size, frame rates and bitrate are the same.
         */
        public static VideoEncoderParam getNoBeautyFace() {
            VideoEncoderParam param = new VideoEncoderParam();
            param.captureWidth = 640;
            param.captureHeight = 480;
            param.captureFrameRate = 25;
            param.videoWidth = 480;
            param.videoHeight = 640;
            param.encodeFrameRate = 15;
            param.bitrate = 1000;
            return param;
        }

        /**
         * Neither factory sets these, so in factory-built configs they stay 0, 0.0 or null.
         */
        public int minBitrate;
        public int maxBitrate;
        public int averateBitrate;
        public int minFrameRate;

        public int gop;
        public float quality;
        public String use_x264_encoder;
        public String x264_ext_params;
    }

    /**
     * Mirrors VideoEncoderParam and adds width and height pairs for the 4:3 and 16:9 layouts
     * beside the plain pair, which getVideoWidth and getVideoHeight use for 9:16.
     */
    public class UniVideoEncodeParam {
        public int captureWidth;

        public int captureHeight;

        public int videoWidth;

        public int videoHeight;

        public int videoWidth_4_3;

        public int videoHeight_4_3;

        public int videoWidth_16_9;

        public int videoHeight_16_9;

        public int captureFrameRate;

        public int encodeFrameRate;

        public int bitrate;

        public int minBitrate;
        public int maxBitrate;
        public int averateBitrate;
        public int minFrameRate;

        public int gop;
        public float quality;
        public String use_x264_encoder;
        public String x264_ext_params;
    }

    public static LiveConfig getDefault() {
        LiveConfig config = new LiveConfig();

        // audio
        config.audioEncoderParam = AudioEncoderParam.getDefault();

        // video
        config.videoEncoderParam = VideoEncoderParam.getDefault();

        return config;
    }

    public static LiveConfig getNoBeautyFace() {
        LiveConfig config = new LiveConfig();

        // audio
        config.audioEncoderParam = AudioEncoderParam.getDefault();

        // video
        config.videoEncoderParam = VideoEncoderParam.getNoBeautyFace();

        return config;
    }

    /**
     * Passes the configured capture width and height to the DeviceSettings singleton and returns
     * its result. It throws NullPointerException when uniVideoEncodeParam is null.
     */
    public Size getCaptureWidthHeight() {
        DeviceSettings deviceSettings = DeviceSettings.getInstance();
        return deviceSettings.resolveCaptureSize(uniVideoEncodeParam.captureWidth, uniVideoEncodeParam.captureHeight);
    }

    /**
     * Picks the height for the given layout: VIDEO_TYPE_9_16 gives videoHeight, VIDEO_TYPE_4_3
     * gives videoHeight_4_3 and VIDEO_TYPE_16_9 gives videoHeight_16_9. A null or any other type
     * returns 0 without touching uniVideoEncodeParam.
     */
    public int getVideoHeight(Const.VideoType videoSize) {
        int videoHeight = 0;
        if (videoSize == Const.VideoType.VIDEO_TYPE_9_16) {
            videoHeight = uniVideoEncodeParam.videoHeight;
        } else if (videoSize == Const.VideoType.VIDEO_TYPE_4_3) {
            videoHeight = uniVideoEncodeParam.videoHeight_4_3;
        } else if (videoSize == Const.VideoType.VIDEO_TYPE_16_9) {
            videoHeight = uniVideoEncodeParam.videoHeight_16_9;
        }
        return videoHeight;
    }

    /**
     * Uses the same mapping as getVideoHeight but for widths, so VIDEO_TYPE_16_9 returns
     * videoWidth_16_9 and any other type returns 0.
     */
    public int getVideoWidth(Const.VideoType videoSize) {
        int videoWidth = 0;
        if (videoSize == Const.VideoType.VIDEO_TYPE_9_16) {
            videoWidth = uniVideoEncodeParam.videoWidth;
        } else if (videoSize == Const.VideoType.VIDEO_TYPE_4_3) {
            videoWidth = uniVideoEncodeParam.videoWidth_4_3;
        } else if (videoSize == Const.VideoType.VIDEO_TYPE_16_9) {
            videoWidth = uniVideoEncodeParam.videoWidth_16_9;
        }
        return videoWidth;
    }
}
