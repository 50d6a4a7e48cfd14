/*
 * Keeps the selected clip's transform as running values: rotate adds an angle, scale multiplies,
 * and translate adds offsets. Each change asks the surface view for a redraw unless paused, and
 * selectClip resets the transform. The GL callbacks only set the clear colour and viewport and
 * clear each frame. composeVideo answers its listener with an error at once.
 */
package com.vv51.mvbox.vveffects.template;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the template on its surface view and takes the user's drag, scale and rotate of the
 * selected clip. Composing needs the effects engine, which this build has only as a stand-in:
 * a compose reports an error.
 */
public class TemplateRenderer implements GLSurfaceView.Renderer {
    private final Context context;
    private final String path;
    private final int width;
    private final int height;
    /**
     * Set by setSurfaceView after construction. Until then, and after release, redraw requests are
     * dropped.
     */
    private TemplatePropSurfaceView surfaceView;
    private TemplatePropRender.ComposeListener composeListener;
    private TemplatePropAdjustPageImp.SaveListener saveListener;
    private int selectedClip;
    private int playMode;
    private float rotation;
    private float scale = 1.0f;
    private float translateX;
    private float translateY;
    /**
     * While true, requestRender does nothing. Gestures still update the transform, and they show
     * when onResume forces a redraw.
     */
    private boolean paused;

    public TemplateRenderer(Context context, String path, int width, int height) {
        this.context = context;
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public void setSurfaceView(TemplatePropSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    private void requestRender() {
        if (surfaceView != null && !paused) {
            surfaceView.requestRender();
        }
    }

    public void rotate(float angle) {
        rotation += angle;
        requestRender();
    }

    public void scale(float factor) {
        // Multiplicative, so factors of 2 then 0.5 bring scale back to 1.0. A factor of 0 sets it
        // to 0, and no later factor moves it from there.
        scale *= factor;
        requestRender();
    }

    public void translate(float x, float y) {
        translateX += x;
        translateY += y;
        requestRender();
    }

    public void selectClip(int index) {
        selectedClip = index;
        // Each newly selected clip starts untransformed. The previous clip's rotation, scale and
        // offsets are not kept.
        rotation = 0;
        scale = 1.0f;
        translateX = 0;
        translateY = 0;
        requestRender();
    }

    /** 0 adjusts the selected clip, 1 plays the whole template. */
    public void setPlayMode(int mode) {
        playMode = mode;
        requestRender();
    }

    public void setComposeListener(TemplatePropRender.ComposeListener composeListener) {
        this.composeListener = composeListener;
    }

    public void setSaveListener(TemplatePropAdjustPageImp.SaveListener saveListener) {
        this.saveListener = saveListener;
    }

    public void composeVideo(String outputPath, String audioPath, int outWidth, int outHeight, int flags) {
        // Apart from outputPath in the message, the arguments are not read. The error with code -1
        // comes synchronously on the calling thread, and with no listener set the call does
        // nothing.
        if (composeListener != null) {
            composeListener.onError(-1, "no effects engine to compose " + outputPath);
        }
    }

    public void cancelCompose() {
    }

    public void makeTemplatePackage(String coverPath) {
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
        // Redraws once after paused is cleared, so changes made while paused appear.
        requestRender();
    }

    /**
     * Afterwards requestRender finds no view and composeVideo no listener, so both do nothing.
     */
    public void release() {
        composeListener = null;
        saveListener = null;
        surfaceView = null;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs on the GL thread. Opaque black is the colour every onDrawFrame clears to.
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {
        // The viewport follows the surface size w by h, not the width and height given to the
        // constructor.
        GLES20.glViewport(0, 0, w, h);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
