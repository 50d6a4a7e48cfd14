package com.vv51.mvbox.svideorecorder;

import static org.junit.Assert.assertFalse;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import camera.CameraHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SVideoRecordRenderTest {

    @After
    public void clearCamera() {
        ReflectionHelpers.setStaticField(SVideoRecordRender.class, "cameraHelper", null);
    }

    @Test
    public void failedPreviewRestartOnSwitchWithoutErrorListenerStopsSkippingFrames() {
        ReflectionHelpers.setStaticField(SVideoRecordRender.class, "cameraHelper", new CameraHelper() {
            @Override
            public void startPreview(SurfaceTexture texture, Camera.PreviewCallback callback) throws IOException {
                throw new IOException("camera busy");
            }
        });
        SVideoRecordRender render = new SVideoRecordRender();

        render.switchCamera3();

        assertFalse((Boolean) ReflectionHelpers.getField(render, "cameraSwitching"));
    }
}
