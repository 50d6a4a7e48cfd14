package com.vv51.mvbox.util.widget;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * The screen brightness of an activity's window, in the system's levels 0..255: it starts from the
 * window's own brightness, else the system setting; setting it changes only this window.
 */
public class BrightnessControl {

    private static final int MAX = 255;
    private final Activity activity;

    public BrightnessControl(Activity activity) {
        this.activity = activity;
    }

    public int getCurrent() {
        float windowBrightness = activity.getWindow().getAttributes().screenBrightness;
        if (windowBrightness >= 0) {
            return (int) (windowBrightness * MAX);
        }
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, MAX / 2);
    }

    public int getMin() {
        return 0;
    }

    public int getMax() {
        return MAX;
    }

    /** The level as a share of the maximum, 0 to 100. */
    public float getPercent() {
        return getCurrent() * 100.0f / MAX;
    }

    public void setBrightness(int level) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = level / (float) MAX;
        activity.getWindow().setAttributes(params);
    }
}
