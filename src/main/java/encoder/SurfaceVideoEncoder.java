package encoder;

import com.vv51.vvlive.vvav.config.AVConfig;

/** The hardware video encoder fed through a surface the renderer draws on; told of each drawn frame. */
public class SurfaceVideoEncoder extends VideoEncoder {

    private long framesAvailable;

    public SurfaceVideoEncoder(AVConfig config) {
        bitrate = config.getVideoConfig().getVideoBitrate();
        frameRate = config.getVideoConfig().getVideoFrameRate();
    }

    public void notifyFrameAvailable() {
        if (isStarted()) {
            framesAvailable++;
        }
    }
}
