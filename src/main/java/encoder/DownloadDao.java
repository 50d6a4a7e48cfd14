package encoder;

/** The K-room engine's software video encoder, set from its video settings. */
public class DownloadDao extends VideoEncoder {

    public DownloadDao(com.vv51.kroomav.vvav.config.AVConfig config) {
        bitrate = config.getVideoConfig().getVideoBitrate();
        frameRate = config.getVideoConfig().getVideoFrameRate();
    }
}
