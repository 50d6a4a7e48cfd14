package encoder;

import com.vv51.vvlive.vvav.config.AVConfig;

/** The live engine's software video encoder, set from its video settings. */
public class SoftVideoEncoder extends VideoEncoder {

    public SoftVideoEncoder(AVConfig config) {
        bitrate = config.getVideoConfig().getVideoBitrate();
        frameRate = config.getVideoConfig().getVideoFrameRate();
    }

    /** The K-room engine's encoder, set from its video settings. */
    public SoftVideoEncoder(com.vv51.kroomav.vvav.config.AVConfig config) {
        bitrate = config.getVideoConfig().getVideoBitrate();
        frameRate = config.getVideoConfig().getVideoFrameRate();
    }
}
