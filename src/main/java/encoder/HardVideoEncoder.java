package encoder;

import com.vv51.vvlive.vvav.config.AVConfig;

/** The live engine's MediaCodec (hardware) video encoder, set from its video settings. */
public class HardVideoEncoder extends VideoEncoder {

    public HardVideoEncoder(AVConfig config) {
        bitrate = config.getVideoConfig().getVideoBitrate();
        frameRate = config.getVideoConfig().getVideoFrameRate();
    }
}
