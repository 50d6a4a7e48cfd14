/*
 * Gives the same sizes as MicSizeCalculator, but takes the canvas width from MicScreenHelper's
 * display metrics. The context argument is ignored.
 */
package com.vv51.mvbox.vvlive.show.manager.mic;

import android.content.Context;

import com.vv51.mvbox.util.Pair2;

/** {@link MicSizeCalculator}'s sizes on {@link MicScreenHelper}'s screen (picture in picture). */
public class MicPositionHelper {

    public static Pair2<Integer, Integer> getCanvasSize(LiveAudienceMicLocationEntry.Canvas canvas, Context context) {
        return MicSizeCalculator.scaleCanvas(canvas, MicScreenHelper.getInstance().getWidth());
    }

    public static int getCanvasOffset(LiveAudienceMicLocationEntry.Canvas canvas, int canvasWidth) {
        return MicSizeCalculator.getCanvasOffset(canvas, canvasWidth);
    }

    /**
     * For example, layout 401 gives 4 mics in 2 columns and 2 rows, so a 1080-wide canvas gives
     * tiles 540 wide.
     */
    public static Pair2<Integer, Integer> getMicSize(Context context, LiveAudienceMicLocationEntry.Canvas canvas) {
        return MicSizeCalculator.splitCanvas(canvas, getCanvasSize(canvas, context));
    }
}
