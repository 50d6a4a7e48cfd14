package lyric;

/**
 * The part of a song's lyrics that a recording covers (RecordActivity builds it from the net
 * song's segment): when clipped, the lyric views show only startTime..endTime (ms) and the
 * recording starts at startTime.
 */
public class KscLyricInfo {

    private final boolean clipped;
    private final boolean recordFromStart;
    private final boolean segment;
    private int startTime;
    private int endTime;

    public KscLyricInfo(boolean clipped, boolean recordFromStart, boolean segment) {
        this.clipped = clipped;
        this.recordFromStart = recordFromStart;
        this.segment = segment;
    }

    public boolean isClipped() {
        return clipped;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    /** Where the recording starts in the song: the clip start, or 0 when not clipped. */
    public int getRecordStartTime() {
        return clipped && recordFromStart ? startTime : 0;
    }

    public int getClipStartTime() {
        return startTime;
    }

    public int getClipEndTime() {
        return endTime;
    }
}
