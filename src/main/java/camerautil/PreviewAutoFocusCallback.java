package camerautil;

import android.hardware.Camera;
import android.view.View;

import logging.Logger;

/** The one-shot auto focus of a camera preview (devices without continuous focus): logs the result. */
public class PreviewAutoFocusCallback implements Camera.AutoFocusCallback {

    private static final Logger log = Logger.create(PreviewAutoFocusCallback.class);

    private final View preview;

    public PreviewAutoFocusCallback(View preview) {
        this.preview = preview;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        log.info("auto focus " + success + " on " + preview);
    }
}
