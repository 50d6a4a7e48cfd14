package speechprogress;

/** The speech record timeline's measures: each sound line stands for 200 ms of the recording. */
public final class ProgressConstants {

    /** Milliseconds of the recording per sound line. */
    public static final int LINE_DURATION = 200;

    /** Pixels from one sound line to the next (a guess). */
    public static final float LINE_SPACING = 12F;

    /** A sound line's width in pixels (a guess). */
    public static final float LINE_WIDTH = 4F;

    private ProgressConstants() {
    }
}
