/*
 * Maps the seek bar's positions 0 to 4 onto the SPEEDS table. A user drag becomes a speed for the
 * listener, while setSpeed moves the thumb to the closest entry without telling anyone, because
 * the change callback passes on only changes made by the user.
 */
package com.vv51.mvbox.svideo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** The speed slider of the clip page: five steps from very slow to very fast. */
public class RecordSpeedAdjustView extends SeekBar {

    public interface SpeedChangeListener {
        void onSpeedChanged(float speed);
    }

    private static final float[] SPEEDS = {0.33333334F, 0.5F, 1F, 2.0F, 3.0F};
    private SpeedChangeListener speedChangeListener;

    public RecordSpeedAdjustView(Context context) {
        this(context, null);
    }

    public RecordSpeedAdjustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One position per entry, so progress is always a valid index into SPEEDS.
        setMax(SPEEDS.length - 1);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && speedChangeListener != null) {
                    speedChangeListener.onSpeedChanged(SPEEDS[progress]);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** Shows the step nearest to the speed. */
    public void setSpeed(float speed) {
        int nearest = 0;
        for (int i = 1; i < SPEEDS.length; i++) {
            // Strict less-than keeps the lower step on a tie: 1.5 is 0.5 from both 1 and 2, so
            // index 2 (1x) is shown.
            if (Math.abs(SPEEDS[i] - speed) < Math.abs(SPEEDS[nearest] - speed)) {
                nearest = i;
            }
        }
        setProgress(nearest);
    }

    public void setSpeedChangeListener(SpeedChangeListener speedChangeListener) {
        this.speedChangeListener = speedChangeListener;
    }
}
