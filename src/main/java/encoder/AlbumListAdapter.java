package encoder;

/** The K-room engine's hardware video encoder fed through the renderer's surface, set from its video settings. */
public class AlbumListAdapter extends VideoEncoder {

    public AlbumListAdapter(com.vv51.kroomav.vvav.config.AVConfig config) {
        bitrate = config.getVideoConfig().getVideoBitrate();
        frameRate = config.getVideoConfig().getVideoFrameRate();
    }
}
