/*
 * Runs a GL renderer on its own HandlerThread behind a TextureView. setRenderer starts the thread,
 * and it must come before the surface is available, since the SurfaceTexture callbacks ignore a
 * view with no handler. Those callbacks post work to the thread: build EGL and tell the renderer
 * of the surface and its size, pass on size changes, and release EGL when the texture is
 * destroyed. After that the thread quits, and a later available surface starts a new one. EGL
 * fields are touched only inside posted work; paused and drawPending are read across threads.
 */
package com.vv51.mvbox.player.record.save.template.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.TextureView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

import logging.Logger;

/**
 * A TextureView drawn by a GL renderer on its own GL thread, as GLSurfaceView is: the EGL
 * context (client version and config as set) lives while the view's surface does; the renderer
 * hears the surface's creation and size and draws a frame on request (render mode 0) or
 * continuously (1). Events queued run on the GL thread. Paused, it draws nothing until resumed.
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    /** The renderer, called on the GL thread. */
    public interface Renderer {
        void onSurfaceCreated(GL10 gl, EGLConfig config);

        void onSurfaceChanged(GL10 gl, int width, int height);

        void onDrawFrame(GL10 gl);
    }

    public static final int RENDERMODE_WHEN_DIRTY = 0;
    public static final int RENDERMODE_CONTINUOUSLY = 1;

    /**
     * EGL attribute key passed with clientVersion when the context is created.
     */
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static final int EGL_OPENGL_ES2_BIT = 4;
    /**
     * Delay between continuous frames: 1000 / 16 gives at most about 62 frames a second, less
     * whatever each draw takes.
     */
    private static final long FRAME_MS = 16;

    private final Logger logger = Logger.create(GLTextureView.class);

    private int clientVersion = 2;
    /**
     * Order is red, green, blue, alpha, depth, stencil, read by index in createEgl: 8-bit RGBA, a
     * 16-bit depth buffer, no stencil.
     */
    private int[] configSpec = {8, 8, 8, 8, 16, 0};
    private Renderer renderer;
    private int renderMode = RENDERMODE_CONTINUOUSLY;
    private HandlerThread glThread;
    private Handler glHandler;
    /**
     * Set from the UI thread and read in drawFrame on the GL thread, hence volatile.
     */
    private volatile boolean paused;
    /**
     * True while a drawFrame is posted and not yet run, so that at most one is pending.
     */
    private volatile boolean drawPending;

    // GL thread only
    private EGL10 egl;
    private EGLDisplay display;
    private EGLConfig config;
    private EGLContext context;
    private EGLSurface surface;
    private GL10 gl;

    public GLTextureView(Context context) {
        this(context, null);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setEGLContextClientVersion(int version) {
        clientVersion = version;
    }

    public void setEGLConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
        configSpec = new int[]{red, green, blue, alpha, depth, stencil};
    }

    /** Sets the renderer (once) and starts the GL thread. */
    public void setRenderer(Renderer renderer) {
        // A second renderer would start a second GL thread, so only the first call is allowed.
        if (this.renderer != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
        this.renderer = renderer;
        startGlThread();
    }

    private void startGlThread() {
        // A fresh thread has no draw posted, so a flag left over from the quit thread must not
        // block requestRender.
        drawPending = false;
        glThread = new HandlerThread("GLTextureView");
        glThread.start();
        glHandler = new Handler(glThread.getLooper());
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
        requestRender();
    }

    public int getRenderMode() {
        return renderMode;
    }

    /** Asks for a frame; requests made before it is drawn make one frame. */
    public void requestRender() {
        // Coalesces requests: three calls before the posted draw runs post one drawFrame. Before
        // setRenderer, requests are dropped.
        if (glHandler == null || drawPending) {
            return;
        }
        drawPending = true;
        glHandler.post(this::drawFrame);
    }

    /** Runs the event on the GL thread (at once while there is none). */
    public void queueEvent(Runnable event) {
        // With no GL thread, either before setRenderer or after the surface was destroyed, the
        // event runs on the caller's thread.
        if (glHandler == null || glThread == null) {
            event.run();
            return;
        }
        glHandler.post(event);
    }

    /** Stops drawing until resumeRender. */
    public void pauseRender() {
        paused = true;
    }

    public void resumeRender() {
        paused = false;
        requestRender();
    }

    public boolean isRenderPaused() {
        return paused;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // No renderer was set, so there is nothing to create EGL for; this surface goes unused.
        if (glHandler == null) {
            return;
        }
        // The surface came back after onSurfaceTextureDestroyed quit the thread; a new thread
        // replaces it.
        if (glThread == null) {
            startGlThread();
        }
        // The renderer hears of the surface only when EGL came up. On failure it hears nothing,
        // and drawFrame skips because surface stays null.
        glHandler.post(() -> {
            if (createEgl(surfaceTexture)) {
                renderer.onSurfaceCreated(gl, config);
                renderer.onSurfaceChanged(gl, width, height);
            }
        });
        // Posted after the setup runnable on the same looper, so the first frame is drawn after
        // EGL exists.
        requestRender();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        if (glHandler == null) {
            return;
        }
        glHandler.post(() -> {
            // A size change that arrives while EGL is missing or failed is not passed on.
            if (surface != null) {
                renderer.onSurfaceChanged(gl, width, height);
            }
        });
        requestRender();
    }

    /** The EGL surface is released on the GL thread before the texture goes (waiting up to a second). */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (glHandler == null) {
            return true;
        }
        // Returning true lets the TextureView release the SurfaceTexture, so the EGL surface built
        // on it is torn down first, on the GL thread.
        CountDownLatch done = new CountDownLatch(1);
        glHandler.post(() -> {
            releaseEgl();
            done.countDown();
        });
        if (glThread != null) {
            // quitSafely still runs messages already due, including the releaseEgl just posted,
            // but drops the delayed continuous frame.
            glThread.quitSafely();
            glThread = null;
        }
        try {
            // On timeout or interrupt the method returns anyway.
            done.await(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    private void drawFrame() {
        // Cleared before drawing, so a requestRender made during onDrawFrame posts another frame.
        drawPending = false;
        // While paused, the continuous loop ends here without reposting; resumeRender starts it
        // again through requestRender.
        if (paused || surface == null) {
            return;
        }
        renderer.onDrawFrame(gl);
        if (!egl.eglSwapBuffers(display, surface)) {
            logger.error("eglSwapBuffers: " + egl.eglGetError());
        }
        // In continuous mode the frame reposts itself, unless a request already queued one, which
        // keeps a single pending draw.
        if (renderMode == RENDERMODE_CONTINUOUSLY && !drawPending) {
            drawPending = true;
            glHandler.postDelayed(this::drawFrame, FRAME_MS);
        }
    }

    private boolean createEgl(SurfaceTexture surfaceTexture) {
        // Tears down any earlier EGL first, so a repeated surface-available call does not leave an
        // old context behind.
        releaseEgl();
        egl = (EGL10) EGLContext.getEGL();
        display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        if (display == EGL10.EGL_NO_DISPLAY || !egl.eglInitialize(display, new int[2])) {
            logger.error("eglInitialize failed");
            return false;
        }
        int[] attribs = {
                EGL10.EGL_RED_SIZE, configSpec[0],
                EGL10.EGL_GREEN_SIZE, configSpec[1],
                EGL10.EGL_BLUE_SIZE, configSpec[2],
                EGL10.EGL_ALPHA_SIZE, configSpec[3],
                EGL10.EGL_DEPTH_SIZE, configSpec[4],
                EGL10.EGL_STENCIL_SIZE, configSpec[5],
                EGL10.EGL_RENDERABLE_TYPE, clientVersion >= 2 ? EGL_OPENGL_ES2_BIT : 1,
                EGL10.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Only one config is asked for; a count of zero means nothing matched the attributes.
        if (!egl.eglChooseConfig(display, attribs, configs, 1, count) || count[0] == 0) {
            logger.error("eglChooseConfig found no config");
            return false;
        }
        config = configs[0];
        context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT,
                new int[]{EGL_CONTEXT_CLIENT_VERSION, clientVersion, EGL10.EGL_NONE});
        if (context == null || context == EGL10.EGL_NO_CONTEXT) {
            logger.error("eglCreateContext: " + egl.eglGetError());
            return false;
        }
        surface = egl.eglCreateWindowSurface(display, config, surfaceTexture, null);
        if (surface == null || surface == EGL10.EGL_NO_SURFACE
                || !egl.eglMakeCurrent(display, surface, surface, context)) {
            logger.error("egl surface: " + egl.eglGetError());
            // Clearing the surface marks EGL unusable for drawFrame and size changes; the context
            // is left for releaseEgl to destroy.
            surface = null;
            return false;
        }
        gl = (GL10) context.getGL();
        return true;
    }

    private void releaseEgl() {
        // Null when EGL was never set up or was already released, so calling this twice is
        // harmless.
        if (egl == null) {
            return;
        }
        // Unbinds the context first so the surface and context can be destroyed.
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        if (surface != null) {
            egl.eglDestroySurface(display, surface);
            surface = null;
        }
        if (context != null) {
            egl.eglDestroyContext(display, context);
            context = null;
        }
        egl.eglTerminate(display);
        egl = null;
    }
}
