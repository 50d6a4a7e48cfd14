/*
 * Groups audio and video encoder settings for a live stream into one object with public fields, so
 * it can be filled from JSON or built from the static presets. LiveConfig.getDefault and
 * getNoBeautyFace each pair the AudioEncoderParam preset with a matching VideoEncoderParam preset
 * and leave uniVideoEncodeParam null. Any field a preset does not set keeps Java's default of zero
 * or null, so a preset yields 0 for maxBitrate, gop or quality and null for the x264 strings.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

public class LiveConfig {
    public AudioEncoderParam audioEncoderParam;

    public UniVideoEncodeParam uniVideoEncodeParam;

    public VideoEncoderParam videoEncoderParam;

    public static class VideoEncoderParam {
        public int captureWidth;
        public int captureHeight;
        public int captureFrameRate;
        public int videoWidth;
        public int videoHeight;
        public int bitrate;
        public int maxBitrate;
        public int minBitrate;
        public int averateBitrate;
        public float quality;
        public int encodeFrameRate;
        public int minFrameRate;
        public int gop;
        public String use_x264_encoder;
        public String x264_ext_params;

        /**
         * Capture is 1280x720 at 25 fps and output is 480 wide by 640 high at 15 fps with bitrate
         * 1000. The bitrate limits, minFrameRate, quality and gop stay 0.
         */
        public static VideoEncoderParam getDefault() {
            VideoEncoderParam param = new VideoEncoderParam();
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
         * Matches getDefault except that the capture size drops to 640x480. Output size, both
         * frame rates and bitrate are the same, so capture size is the only difference between the
         * two presets.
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
    }

    public static class AudioEncoderParam {
        public int aacObjectType;
        public int sampleRate;
        public int bitrate;
        public int frameduration;

        /**
         * Sets aacObjectType 1, sampleRate 44100, bitrate 128 and frameduration 20. Both
         * LiveConfig presets use these values.
         */
        public static AudioEncoderParam getDefault() {
            AudioEncoderParam param = new AudioEncoderParam();
            param.aacObjectType = 1;
            param.sampleRate = 44100;
            param.bitrate = 128;
            param.frameduration = 20;
            return param;
        }
    }

    /**
     * Unlike the other two nested types, this one is not static, so each instance belongs to an
     * enclosing LiveConfig. It adds separate 16:9 and 4:3 output sizes beside videoWidth and
     * videoHeight, and no preset method builds it.
     */
    public class UniVideoEncodeParam {
        public int captureWidth;
        public int captureHeight;
        public int captureFrameRate;
        public float quality;

        public int videoWidth;
        public int videoHeight;
        public int encodeFrameRate;
        public int minFrameRate;

        public int videoWidth_16_9;
        public int videoHeight_16_9;

        public int videoWidth_4_3;
        public int videoHeight_4_3;

        public int bitrate;
        public int maxBitrate;
        public int minBitrate;
        public int averateBitrate;

        public int gop;
        public String use_x264_encoder;
        public String x264_ext_params;
    }

    /**
     * Each call builds new objects, so a caller may modify the result without changing what later
     * calls return.
     */
    public static LiveConfig getDefault(){
        LiveConfig liveConfig = new LiveConfig();
        liveConfig.audioEncoderParam = AudioEncoderParam.getDefault();
        liveConfig.videoEncoderParam = VideoEncoderParam.getDefault();
        return liveConfig;
    }

    public static LiveConfig getNoBeautyFace(){
        LiveConfig liveConfig = new LiveConfig();
        liveConfig.audioEncoderParam = AudioEncoderParam.getDefault();
        liveConfig.videoEncoderParam = VideoEncoderParam.getNoBeautyFace();
        return liveConfig;
    }
}
