/*
 * Turns K-room media events into single text lines on one logger, each prefixed with the room id
 * so lines from different rooms can be told apart. Every public method builds its line and hands
 * it to report. The only state is the room id, so calls may come in any order.
 */
package kroommedia;

import avreport.MicStatistics;
import logging.Logger;
import va.AlbumListAdapter;
import va.DownloadDao;

/** Writes what happens to the K-room's media (player, mics, video, stalls, delays, errors) to the room's media log, one line each. */
public class KRoomReporter {

    private static final Logger log = Logger.getLogger(KRoomReporter.class);

    private final long mRoomId;

    public KRoomReporter(long roomId) {
        mRoomId = roomId;
    }

    private void report(String what) {
        // Example: room 42 with onSkip(3) gives the line "kroom 42 skip mic=3".
        log.info("kroom " + mRoomId + " " + what);
    }

    public void onStart() {
        report("start");
    }

    public void onStop() {
        report("stop");
    }

    public void onInfo(int type, int arg, int micIndex) {
        report("info type=" + type + " arg=" + arg + " mic=" + micIndex);
    }

    public void onError(int type, int arg, int micIndex, String external) {
        // external is appended as it is, and a null prints as "null".
        report("error type=" + type + " arg=" + arg + " mic=" + micIndex + " " + external);
    }

    public void onSkip(int micIndex) {
        report("skip mic=" + micIndex);
    }

    /**
     * stuck must be non-null, because its fields are read without a check.
     */
    public void onStuck(AlbumListAdapter stuck) {
        report("stuck mic=" + stuck.getMicIndex() + " duration=" + stuck.getDuration());
    }

    public void onDelay(DownloadDao delay) {
        // delay must be non-null for the same reason.
        report("delay mic=" + delay.getMicIndex());
    }

    public void onDecodeDelay(int micIndex, int delay) {
        report("decode delay mic=" + micIndex + " delay=" + delay);
    }

    /**
     * If statistics.get(micIndex) returns null, reading the entry's fields throws a
     * NullPointerException, so the caller must pass a mic that has an entry.
     */
    public void onMicStatistics(MicStatistics statistics, int micIndex) {
        MicStatistics.Entry e = statistics.get(micIndex);
        report("mic " + micIndex + " stream=" + e.streamTime + " conn=" + e.connTime + " connectMedia="
                + e.connectMediaTime + " total=" + e.totalTime + " media=" + e.mediaId + " server=" + e.serverIp);
    }

    public void onMute(boolean mute) {
        report("mute " + mute);
    }

    public void onMicEnabled(int micIndex, int enableType, int hasSurface) {
        report("mic enabled " + micIndex + " type=" + enableType + " surface=" + hasSurface);
    }

    public void onMicDisabled(int micIndex) {
        report("mic disabled " + micIndex);
    }

    public void onVideoDisabled(int micIndex) {
        report("video disabled " + micIndex);
    }

    public void onVideoEnabled(int micIndex) {
        report("video enabled " + micIndex);
    }
}
