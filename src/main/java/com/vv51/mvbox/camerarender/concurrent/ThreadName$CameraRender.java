/*
 * Names the camera-render worker threads; toString prefixes each name, for example giving
 * "camerarender-camera_texture_render".
 */
package com.vv51.mvbox.camerarender.concurrent;

import androidx.annotation.NonNull;

public enum ThreadName$CameraRender {
    STBEAUTY_RENDER("stbeauty_render"),
    CAMERA_TEXTURE_RENDER("camera_texture_render")
    ;

    private final String threadName;

    ThreadName$CameraRender(String threadName) {
        this.threadName = threadName;
    }

    @NonNull
    @Override
    public String toString() {
        return "camerarender-" + threadName;
    }
}
