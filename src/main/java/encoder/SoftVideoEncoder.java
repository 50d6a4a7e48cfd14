package encoder;

import com.vv51.vvlive.vvav.config.AVConfig;

/** The live engine's software video encoder, set from its video settings. */
public class SoftVideoEncoder extends VideoEncoder {

    public SoftVideoEncoder(AVConfig config) {
        bitrate = config.getVideoConfig().getVideoBitrate();
        frameRate = config.getVideoConfig().getVideoFrameRate();
    }
}
