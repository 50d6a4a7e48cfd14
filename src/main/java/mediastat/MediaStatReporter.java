/*
 * Formats each pull-stream event of one live as short text and passes it to one private report
 * method, which prefixes the live id and writes an info log line; only the live id is kept, so
 * calls may come in any order.
 */
package mediastat;

import com.vv51.vvlive.vvav.AudioDelayInfo2;

import logging.Logger;

/**
 * The pull-stream statistics of one live (the much-mic player's start, stop, errors, stalls and
 * delays). The statistics service is a plain stand-in: each report goes to the log with the live.
 */
public class MediaStatReporter {
    private static final Logger LOG = Logger.getLogger(MediaStatReporter.class);

    private final int liveId;

    public MediaStatReporter(int liveId) {
        this.liveId = liveId;
    }

    public int getLiveId() {
        return liveId;
    }

    /**
     * Every public method ends here, so a line reads e.g. "live 7: stuck micIndex=2 duration=300".
     */
    private void report(String what) {
        LOG.info("live " + liveId + ": " + what);
    }

    public void reportStart() {
        report("start");
    }

    public void reportStop() {
        report("stop");
    }

    public void reportMute(boolean muted) {
        report("mute=" + muted);
    }

    public void reportEnableMic(int mediaIndex, int mute, int enable) {
        report("enableMic mediaIndex=" + mediaIndex + " mute=" + mute + " enable=" + enable);
    }

    public void reportInfo(int what, int type, int micIndex) {
        report("info what=" + what + " type=" + type + " micIndex=" + micIndex);
    }

    public void reportStuckEnd(int micIndex, int duration) {
        report("stuck micIndex=" + micIndex + " duration=" + duration);
    }

    /**
     * The delay info becomes text through string concatenation, so its own toString decides what
     * is logged, and a null info logs "audioDelay null".
     */
    public void reportAudioDelay(AudioDelayInfo2 info) {
        report("audioDelay " + info);
    }

    public void reportDecodeDelayCount(int mediaIndex, int count) {
        report("decodeDelay mediaIndex=" + mediaIndex + " count=" + count);
    }

    /**
     * msg is appended after a space as given; a null message shows as the word null.
     */
    public void reportError(int errorCode, int errorType, int mediaIndex, String msg) {
        report("error code=" + errorCode + " type=" + errorType + " mediaIndex=" + mediaIndex + " " + msg);
    }

    public void reportSkip(int micIndex) {
        report("skip micIndex=" + micIndex);
    }
}
