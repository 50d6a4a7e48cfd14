package com.vv51.mvbox.svideorecorder;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The short video recorder's preview: a GL surface drawn by its SVideoRecordRender (OpenGL ES 2,
 * RGBA 8888 with a 16-bit depth buffer, as the video recorder's VVGLSurfaceRenderView). The camera's
 * frames come as fast as it gives them, so the surface draws continuously.
 */
public class SVideoRecordSurfaceView extends GLSurfaceView {

    private final SVideoRecordRender render = new SVideoRecordRender();

    public SVideoRecordSurfaceView(Context context) {
        this(context, null);
    }

    public SVideoRecordSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setRenderer(render);
        setRenderMode(RENDERMODE_CONTINUOUSLY);
        render.setSurfaceView(this);
    }

    public SVideoRecordRender getRender() {
        return render;
    }
}
