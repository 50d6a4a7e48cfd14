/*
 * Tests the record render's handling of camera failures. A frame drawn while the camera is in
 * error must log the error and pause flags. A preview restart that fails during a camera switch,
 * with no error listener set, must end with the render no longer switching cameras. The camera
 * helper is a static field, so it is reset after each test.
 */
package com.vv51.mvbox.svideorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import camera.CameraHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SVideoRecordRenderTest {

    @After
    public void clearCamera() {
        // Clears the shared static helper so that a stub from one test does not reach the next.
        ReflectionHelpers.setStaticField(SVideoRecordRender.class, "cameraHelper", null);
    }

    @Test
    public void frameDrawnWhileCameraInErrorLogsTheFlags() {
        SVideoRecordRender render = new SVideoRecordRender();
        // The camera does not open here, so the surface leaves the camera in error.
        render.onSurfaceCreated(null, null);
        // Clears the log after surface setup, so the first entry for the tag comes from the frame
        // draw.
        ShadowLog.clear();

        render.onDrawFrame(null);

        // The message lists both flags: the camera is in error and the render is not paused.
        assertEquals("onDrawFrame mbCameraError mbCameraError:true, mIsPaused:false",
                ShadowLog.getLogsForTag("SVideoRecordRender").get(0).msg);
    }

    @Test
    public void failedPreviewRestartOnSwitchWithoutErrorListenerStopsSkippingFrames() {
        // A helper whose preview start always throws, so every preview restart fails.
        ReflectionHelpers.setStaticField(SVideoRecordRender.class, "cameraHelper", new CameraHelper() {
            @Override
            public void startPreview(SurfaceTexture texture, Camera.PreviewCallback callback) throws IOException {
                throw new IOException("camera busy");
            }
        });
        SVideoRecordRender render = new SVideoRecordRender();

        // No error listener is set, so the failure has nowhere to be reported.
        render.switchCamera3();

        // The switching flag is read directly. False means frames are no longer skipped as they
        // are during a switch.
        assertFalse((Boolean) ReflectionHelpers.getField(render, "cameraSwitching"));
    }
}
