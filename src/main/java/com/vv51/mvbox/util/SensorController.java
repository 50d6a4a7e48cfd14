package com.vv51.mvbox.util;

/** Listens to the phone's sensors (shakes, orientation) between start and stop. */
public interface SensorController {

    void setShakeListener(ShakeListener shakeListener);

    boolean start();

    void stop();
}
