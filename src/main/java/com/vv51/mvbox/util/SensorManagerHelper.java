/*
 * Watches the accelerometer for shakes and the device rotation for coarse screen orientation, and
 * starts both as soon as it is built. Accelerometer readings are throttled, turned into a rate of
 * change and passed to the ShakeListener when they reach a threshold. Orientation degrees are
 * snapped to 0, 90 or 270 and published through EventCenter as an orientation-change event only
 * when the snapped value changes. start registers both listeners and stop removes them.
 */
package com.vv51.mvbox.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;

import events.OrientationEvent;

public class SensorManagerHelper implements SensorEventListener, SensorController {

    private Context context;
    private EventCenter eventCenter;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private logging.Logger log = logging.Logger.forClass(getClass());

    /**
     * Minimum milliseconds between processed samples; readings arriving sooner are dropped.
     */
    private final static long UPDATE_INTERNAL = 50;
    /**
     * Threshold for the scaled rate of change computed in onSensorChanged.
     */
    private final static int UPDATE_SHAKE_RATE = 3000;
    /**
     * Minimum milliseconds between two reported shakes.
     */
    private final static long SHAKE_INTERNAL = 600;
    private float lastX;
    private float lastY;
    private float lastZ;
    private long lastSampleTime;
    private long lastShakeTime;
    private ShakeListener shakeListener;
    /**
     * Last published snapped orientation; it starts at 0, so an upright device fires no event at
     * first.
     */
    private int orientation = 0;
    private OrientationEventListener orientationListener;

    public SensorManagerHelper(Context context) {
        // Application context, so the helper does not hold the caller's activity.
        this.context = context.getApplicationContext();
        this.eventCenter = VVApplication.cast(this.context).getServiceFactory().getServiceProvider(EventCenter.class);
        sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        orientationListener = new OrientationEventListener(this.context) {
            @Override
            public void onOrientationChanged(int orientation) {
                Activity currentActivity = VVApplication.getApplicationLike().getCurrentActivity();
                // Readings are ignored while no activity is current or the current one is
                // finishing.
                if (currentActivity != null && !currentActivity.isFinishing()) {
                    int lastOrientation = SensorManagerHelper.this.orientation;
                    if (orientation == ORIENTATION_UNKNOWN)
                        return;

                    // Only readings within 10 degrees of 0, 90 or 270 pick a bucket; others such
                    // as 45 or 180 leave the state unchanged. Going from 0 to a reading of 85 sets
                    // 90 and fires once, while further readings near 90 return early.
                    if (orientation > 350 || orientation < 10) {
                        if (currentActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && lastOrientation == 0) {
                            // do nothing
                        } else {
                            if (SensorManagerHelper.this.orientation ==0) {
                                return;
                            }
                            SensorManagerHelper.this.orientation = 0;
                            SensorManagerHelper.this.eventCenter.fireEvent(EventId.eOrientationChange, new OrientationEvent(SensorManagerHelper.this.orientation));
                        }
                    } else if (orientation > 80 && orientation < 100) {
                        if (currentActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && lastOrientation == 90) {
                            // do nothing
                        } else {
                            if (SensorManagerHelper.this.orientation ==90) {
                                return;
                            }
                            SensorManagerHelper.this.orientation = 90;
                            SensorManagerHelper.this.eventCenter.fireEvent(EventId.eOrientationChange, new OrientationEvent(SensorManagerHelper.this.orientation));
                        }
                    } else if (orientation > 260 && orientation < 280) {
                        if (currentActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && lastOrientation == 270) {
                            // do nothing
                        } else {
                            if (SensorManagerHelper.this.orientation ==270) {
                                return;
                            }
                            SensorManagerHelper.this.orientation = 270;
                            SensorManagerHelper.this.eventCenter.fireEvent(EventId.eOrientationChange, new OrientationEvent(SensorManagerHelper.this.orientation));
                        }
                    }
                }
            }
        };
        start();
    }

    @Override
    public void setShakeListener(ShakeListener shakeListener) {
        this.shakeListener = shakeListener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        // On the first sample lastSampleTime is 0, so the interval is the whole epoch time and the
        // magnitude is near zero, which keeps the jump from the initial zero vector from counting
        // as a shake.
        long timeInternal = currentTime - lastSampleTime;
        if (timeInternal < UPDATE_INTERNAL)
            return;

        lastSampleTime = currentTime;
        float x = event.values[SensorManager.DATA_X];
        float y = event.values[SensorManager.DATA_Y];
        float z = event.values[SensorManager.DATA_Z];

        float dX = x - lastX;
        float dY = y - lastY;
        float dZ = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;

        // Length of the change vector divided by elapsed milliseconds, scaled by 10000; for
        // example, a change of length 15 over 50 ms gives 15 / 50 * 10000 = 3000, exactly the
        // threshold.
        double magnitude = Math.sqrt(dX * dX + dY * dY + dZ * dZ) / timeInternal * 10000;
        if (magnitude >= UPDATE_SHAKE_RATE) {
            // Shakes within 600 ms of the previous one are dropped; lastShakeTime is updated even
            // when no listener is set.
            if ((currentTime - lastShakeTime) > SHAKE_INTERNAL) {
                if (shakeListener != null) {
                    shakeListener.onShake();
                }
                lastShakeTime = currentTime;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 参考：delay表示监听传感器的速度，提供了以下变量
     * SENSOR_DELAY_FASTEST
     * SENSOR_DELAY_GAME
     * SENSOR_DELAY_NORMAL
     * SENSOR_DELAY_UI
     */
    @Override
    public boolean start() {
        // Registration errors are logged, not thrown, and the method returns true whether or not
        // an accelerometer exists; the orientation listener is enabled in every case.
        if (accelerometer != null) {
            try {
                sensorManager.registerListener(this, accelerometer,
                        SensorManager.SENSOR_DELAY_GAME);
            } catch (Exception e) {
                log.logException(e);
            }
        }
        orientationListener.enable();
        return true;
    }

    @Override
    public void stop() {
        // Disables orientation updates before unregistering the accelerometer; any exception is
        // logged rather than thrown.
        try {
            orientationListener.disable();
            sensorManager.unregisterListener(this);
        } catch (Exception e) {
            log.logException(e);
        }
    }
}
