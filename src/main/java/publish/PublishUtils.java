package publish;

import com.vv51.mediatool.VideoMediaInfo;

import logging.Logger;

/** The publish flow's helpers: its logger, video sizes the encoder takes, a video's transcode settings. */
public class PublishUtils {
    private static final Logger LOGGER = Logger.create("Publish");

    public static Logger getLogger() {
        return LOGGER;
    }

    /** A video side the encoder takes: even (4:2:0 frames), never larger than asked (1081 gives 1080). */
    public static int alignSize(int size) {
        return size / 2 * 2;
    }

    /** Whether the media tools found that the video must be transcoded before upload. */
    public static boolean needTransCode(VideoMediaInfo info) {
        return info.getIsNeedTranscode();
    }

    /** A transcode's settings: the video's length and frame rate; its bit rate, at most the flow's 1200 kbit/s (that when unknown). */
    public static VideoSettings adjustVideoInfo(VideoMediaInfo info) {
        int bitrate = info.getBitrate() > 0 ? Math.min(info.getBitrate(), MAX_BITRATE) : MAX_BITRATE;
        return new VideoSettings(info.getTimelength(), info.getFrameRate(), bitrate);
    }

    private static final int MAX_BITRATE = 1200 * 1024;

    public static class VideoSettings {
        public final long timelength;
        public final long frameRate;
        public final int bitrate;

        VideoSettings(long timelength, long frameRate, int bitrate) {
            this.timelength = timelength;
            this.frameRate = frameRate;
            this.bitrate = bitrate;
        }

        @Override
        public String toString() {
            return "VideoSettings(timelength=" + timelength + ", frameRate=" + frameRate + ", bitrate=" + bitrate + ")";
        }
    }
}
