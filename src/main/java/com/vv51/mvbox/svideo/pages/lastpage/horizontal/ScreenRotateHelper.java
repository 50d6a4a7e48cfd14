/*
 * Listens to device orientation sensor events and forwards raw angles to a registered callback,
 * while a static helper turns an angle into a requested activity orientation. A caller creates the
 * helper, sets a callback, calls startListening, and can pass each reported angle to
 * applyOrientationForAngle; stopListening unregisters the sensor listener. Events are filtered by
 * an in-app switch and by the system auto-rotate setting before reaching the callback.
 */
package com.vv51.mvbox.svideo.pages.lastpage.horizontal;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.vv51.mvbox.VVApplication;

import logging.Logger;

public class ScreenRotateHelper extends OrientationEventListener {
    private final Logger logger = Logger.forName("ScreenRotateHelper");
    private boolean rotateEnabled = true;
    private RotationCallback callback;

    /**
     * Maps an angle in degrees only inside narrow bands around the axes: 355 or 5 gives portrait,
     * 90 gives reverse landscape, 270 gives landscape, while 45 or 180 falls in no band and leaves
     * the activity unchanged.
     */
    public static void applyOrientationForAngle(Activity activity, int orientation) {
        if (activity == null) {
            return;
        }
        if (orientation > 350 || orientation < 10) {
            // Returning when the requested orientation already matches avoids calling
            // setRequestedOrientation again for every sensor event inside the same band.
            if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                return;
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientation > 80 && orientation < 100) {
            if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE){
                return;
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (orientation > 260 && orientation < 280) {
            if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                return;
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        }
    }

    public ScreenRotateHelper(Context context) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void startListening() {
        enable();
    }

    public void setRotateEnabled(boolean enabled) {
        this.rotateEnabled = enabled;
    }

    public void setRotateCallback(RotationCallback callback) {
        this.callback = callback;
    }

    public void stopListening() {
        disable();
    }

    @Override
    public void onOrientationChanged(int orientation) {
        logger.info("orientation: "+orientation);
        // Events are dropped while rotation is disabled through setRotateEnabled(false); the
        // sensor listener itself stays registered.
        if (! rotateEnabled) {
            return;
        }
        try {
            // Events are also dropped when the system auto-rotate setting is off (value 0); if the
            // setting cannot be read, the error is logged and the angle is still forwarded.
            int isRotation = Settings.System.getInt(VVApplication.getApplicationLike()
                    .getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            if (isRotation == 0) {
                logger.info("user disable rotate");
                return;
            }
        } catch (Settings.SettingNotFoundException e) {
            logger.error(e);
        }
        if (callback != null) {
            callback.onAngleChanged(orientation);
        }
    }

    public interface RotationCallback {
        void onAngleChanged(int orientation);
    }
}
