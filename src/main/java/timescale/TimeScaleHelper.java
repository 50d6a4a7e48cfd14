package timescale;

import android.content.Context;

/** The time scale of the editor timelines: one frame cell (34 dp) stands for one second. */
public class TimeScaleHelper {

    private static final float FRAME_DP = 34f;
    private static final float FRAME_DURATION_US = 1000000f;
    private static volatile TimeScaleHelper instance;

    private final float pxPerUs;

    private TimeScaleHelper(Context context) {
        pxPerUs = FRAME_DP * context.getResources().getDisplayMetrics().density / FRAME_DURATION_US;
    }

    public static TimeScaleHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (TimeScaleHelper.class) {
                if (instance == null) {
                    instance = new TimeScaleHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** Microseconds to pixels. */
    public int durationToPx(long duration) {
        return Math.round(duration * pxPerUs);
    }

    /** Pixels to microseconds. */
    public long pxToDuration(int px) {
        return (long) (px / pxPerUs);
    }
}
