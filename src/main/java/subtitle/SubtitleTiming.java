package subtitle;

/** A subtitle line's time on the video, start and end in milliseconds. */
public class SubtitleTiming {
    private final int start;
    private final int end;

    public SubtitleTiming(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
