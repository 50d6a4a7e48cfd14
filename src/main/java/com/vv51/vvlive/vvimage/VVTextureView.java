/*
 * Shows one image in a TextureView, drawing through JNILib on a private render thread that owns
 * its EGL context. Surface callbacks and setters raise flags or call requestRender, and the render
 * thread reads those flags under the static FRAME_LOCK monitor, doing one pass per wake and then
 * waiting. Attaching starts a fresh render thread; detaching clears its running flag and wakes it,
 * after which it tears down EGL and exits. A handler on the creating thread's looper calls the
 * listener when the render thread posts message 1 after writing a JPEG.
 */
package com.vv51.vvlive.vvimage;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.TextureView;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public class VVTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    /**
     * One monitor shared by every instance: all render threads wait on it and each notifyAll wakes
     * them all, so a thread woken by another view's request still resizes but draws only if its
     * own frame is pending.
     */
    private static final RenderLock FRAME_LOCK = new RenderLock();
    private static final String TAG = VVTextureView.class.getName();

    private ViewMeasurer measurer;
    private String imagePath;
    private OnPicCreatedListener listener;
    private int rotation;
    private Point offset;
    private volatile int imageWidth;
    private volatile int imageHeight;
    private ListenerHandler handler;
    private RenderThread renderThread;

    /**
     * Set by the SurfaceTextureListener callbacks on the UI thread and cleared by the render
     * thread, which reads them inside FRAME_LOCK after acting on them.
     */
    boolean surfaceSizeChanged = false;
    private boolean surfaceAvailable = false;
    private boolean surfaceDestroyed = false;

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public interface OnPicCreatedListener {
        void onPicCreated(String path);
    }

    private void initView(Context context) {
        measurer = new ViewMeasurer(this);

        // A non-opaque texture lets transparent pixels show what lies behind the view; no render
        // thread exists yet, since it is created on attach.
        this.setOpaque(false);
        JNILib.setContext(context);

        JNILib.init();
        this.setSurfaceTextureListener(this);
        offset = new Point(0, 0);
        // Prefers the calling thread's looper and falls back to the main looper; with neither,
        // there is no handler.
        if (Looper.myLooper() != null) {
            handler = new ListenerHandler(Looper.myLooper());
        } else if (Looper.getMainLooper() != null) {
            handler = new ListenerHandler(Looper.getMainLooper());
        } else {
            handler = null;
        }

    }

    public void requestRender() {
        // Before the first attach there is no thread, so the request is dropped; after detach it
        // only sets a flag on a thread whose running flag is false.
        if (renderThread != null) {
            renderThread.requestFrame();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach gets a new thread with its own running flag, so stopping one thread on
        // detach leaves a later attach's thread untouched.
        renderThread = new RenderThread(this, new AtomicBoolean(true));
        renderThread.start();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends this attach's render thread, which releases its EGL state on exit.
        if (renderThread != null) {
            FRAME_LOCK.stopRendering(renderThread);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measurer.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measurer.getWidth(), measurer.getHeight());
        // Measuring asks for a pass, and each pass resizes JNILib to the current view size.
        requestRender();
    }

    public VVTextureView(Context context) {
        super(context);
        initView(context);
    }

    public VVTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setFilterIntensity(int number) {
        JNILib.setFilterIntensity(number);
        requestRender();
    }

    public void setFilters(int number) {
        JNILib.setFilterType(number);
        requestRender();
    }

    public void setImagePath(String imagePath) {
        // Rotation and offset are reset before the load, and width and height are read from JNILib
        // afterwards so they describe the new image.
        rotation = 0;
        offset.set(0, 0);
        JNILib.rotate(rotation);
        JNILib.reset();
        JNILib.setImagePath(imagePath);
        imageWidth = JNILib.getImageWidth();
        imageHeight = JNILib.getImageHeight();
        setImageSize(imageWidth, imageHeight);
        offset.set(0, 0);
        requestRender();
    }

    public void setImageSize(int width, int height) {
        // No buffer size is fixed here; the surface follows the measured view size, which the
        // render loop passes to JNILib.
        if (width > 0 && height > 0) {
            measurer.setImageSize(width, height);
            requestLayout();
        }
    }

    public void setOnPicCreatedLisenner(OnPicCreatedListener l) {
        this.listener = l;
    }

    private static class RenderLock {
        /**
         * The method synchronizes on this object, which is FRAME_LOCK, so the notifyAll wakes a
         * render thread parked in wait; that thread then re-checks running, leaves its loop and
         * releases EGL.
         */
        public synchronized void stopRendering(RenderThread thread) {
            thread.running.set(false);
            notifyAll();
        }
    }

    static class RenderThread extends Thread {
        /**
         * Loop condition of renderLoop; once it is false, the loop ends and releaseEgl runs.
         */
        private AtomicBoolean running;
        private WeakReference<VVTextureView> viewRef;

        EGL10 egl;
        EGLDisplay display;
        EGLConfig config;
        EGLContext context;
        EGLSurface surface;
        GL10 gl;
        private String imagePath;
        /**
         * Set by requestFrame and cleared only when a frame is actually drawn, so a request made
         * before the surface exists stays pending.
         */
        private boolean frameRequested;
        /**
         * When true, the next pass writes a JPEG of quality 80 to imagePath and posts message 1 to
         * the view's handler.
         */
        private boolean jpegPending;
        private boolean unusedFlagL = false;
        private boolean unusedFlagM = false;

        private void destroySurface() {
            // The context is unbound before the surface is destroyed; resetting to EGL_NO_SURFACE
            // makes a second call do nothing.
            if (surface != null && surface != EGL10.EGL_NO_SURFACE) {
                egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                egl.eglDestroySurface(display, surface);
                surface = EGL10.EGL_NO_SURFACE;
            }

        }

        private void releaseEgl() {
            // Runs once, after the loop ends. It tears down in reverse order of creation: it
            // unbinds, destroys the surface, destroys the context and terminates the display.
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
                    EGL10.EGL_NO_CONTEXT);
            egl.eglDestroySurface(display, surface);
            egl.eglDestroyContext(display, context);
            egl.eglTerminate(display);
            context = EGL10.EGL_NO_CONTEXT;
            surface = EGL10.EGL_NO_SURFACE;
        }

        /**
         * Builds the display, config and ES 2 context on the render thread and leaves surface
         * empty until a SurfaceTexture exists; any EGL failure throws RuntimeException, which ends
         * run.
         */
        private void initEgl() {
            egl = (EGL10) EGLContext.getEGL();
            display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            if (display == EGL10.EGL_NO_DISPLAY) {
                throw new RuntimeException(
                        "eglGetdisplay failed : " + GLUtils.getEGLErrorString(egl.eglGetError()));
            }
            int versions[] = new int[2];
            if (!egl.eglInitialize(display, versions)) {
                throw new RuntimeException(
                        "eglInitialize failed : " + GLUtils.getEGLErrorString(egl.eglGetError()));
            }
            // Asks for a 32-bit RGBA8888 buffer that is ES 2 renderable and usable as a window
            // surface; only the first matching config is taken.
            int configAttrs[] = { EGL10.EGL_BUFFER_SIZE, 32, EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_BLUE_SIZE,
                    8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_RED_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE,
                    EGL14.EGL_OPENGL_ES2_BIT, EGL10.EGL_SURFACE_TYPE, EGL10.EGL_WINDOW_BIT, EGL10.EGL_NONE };
            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfig = new int[1];
            if (!egl.eglChooseConfig(display, configAttrs, configs, 1, numConfig)) {
                throw new RuntimeException(
                        "eglChooseConfig failed : " + GLUtils.getEGLErrorString(egl.eglGetError()));
            }

            config = configs[0];
            int attrs[] = { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE };
            // The context shares with no other context; its result is not checked here, but
            // createSurface fails if it is EGL_NO_CONTEXT.
            context = egl.eglCreateContext(display, configs[0], EGL10.EGL_NO_CONTEXT, attrs);
            surface = EGL10.EGL_NO_SURFACE;
        }

        RenderThread(VVTextureView view, AtomicBoolean running) {
            this.viewRef = new WeakReference<>(view);
            this.running = running;
            jpegPending = false;
            frameRequested = false;

        }

        /**
         * Creates a window surface on the view's SurfaceTexture and makes it current with the
         * context; every failure throws, so the method returns true or doesn't return at all.
         */
        public boolean createSurface(SurfaceTexture texture) {
            surface = egl.eglCreateWindowSurface(display, config, texture, null);
            if (surface == EGL10.EGL_NO_SURFACE || context == EGL10.EGL_NO_CONTEXT) {
                int eglError = egl.eglGetError();
                if (eglError == EGL10.EGL_BAD_NATIVE_WINDOW) {
                    throw new RuntimeException("eglCreateWindowSurface returned  EGL_BAD_NATIVE_WINDOW. ");
                } else {
                    throw new RuntimeException(
                            "eglCreateWindowSurface failed : " + GLUtils.getEGLErrorString(egl.eglGetError()));
                }
            }
            if (!egl.eglMakeCurrent(display, surface, surface, context)) {
                throw new RuntimeException(
                        "eglMakeCurrent failed : " + GLUtils.getEGLErrorString(egl.eglGetError()));
            }
            gl = (GL10) context.getGL();
            return true;
        }

        public void renderLoop() throws InterruptedException {
            initEgl();
            // Each pass first brings the EGL surface in line with the flags, then resizes JNILib,
            // writes any pending JPEG and draws any pending frame, and then waits.
            while (running != null && running.get()) {
                synchronized (FRAME_LOCK) {

                    VVTextureView view = viewRef.get();
                    if (view != null) {
                        // Destroy is handled before available, so a texture replaced between wakes
                        // has its old EGL surface released before the new one is made.
                        if (view.surfaceDestroyed) {
                            destroySurface();
                            view.surfaceDestroyed = false;
                        }

                        if (view.surfaceAvailable) {
                            createSurface(view.getSurfaceTexture());
                            view.surfaceAvailable = false;
                        }
                        // A size change rebuilds the EGL surface on the same SurfaceTexture.
                        if (view.surfaceSizeChanged) {
                            destroySurface();
                            createSurface(view.getSurfaceTexture());
                            view.surfaceSizeChanged = false;
                        }

                        // JNILib gets the view's current size on every pass, including passes
                        // woken by other instances.
                        JNILib.resize(view.getWidth(), view.getHeight());
                        if (jpegPending) {
                            VVTextureView view1 = viewRef.get();
                            jpegPending = false;
                            JNILib.createJPEG(imagePath, 80);
                            view1.handler.sendEmptyMessage(1);
                        }
                        if (frameRequested) {
                            // With no surface the request stays set. For example, a requestRender
                            // made before the texture exists is drawn on the pass that follows
                            // onSurfaceTextureAvailable.
                            if (surface != null && surface != EGL10.EGL_NO_SURFACE) {
                                frameRequested = false;
                                JNILib.step();
                                // Presents the frame JNILib just drew; the error read below only
                                // clears EGL's error state.
                                egl.eglSwapBuffers(display, surface);
                                // 读取并清除EGL错误状态
                                egl.eglGetError();
                            }
                        }
                        // Waits without a timeout, so work is picked up only on the next notify;
                        // onSurfaceTextureDestroyed requests no render, so its flag waits for
                        // another wake.
                        FRAME_LOCK.wait();
                    } else {
                        // Once the view has been collected, the loop ends and EGL is released.
                        break;
                    }

                }
            }
            releaseEgl();

        }

        public void requestFrame() {
            // The flag write and the notify happen under the same monitor the loop waits on, so
            // the request can't be lost between the loop's checks and its wait.
            synchronized (FRAME_LOCK) {
                this.frameRequested = true;
                FRAME_LOCK.notifyAll();
            }

        }

        @Override
        public void run() {
            // The finally block clears the running flag even when the loop ends through an
            // exception or an interrupt.
            this.setName("GLThread " + getId());
            try {

                renderLoop();
            } catch (InterruptedException e) {
                // 被中断时结束渲染循环
            } finally {
                FRAME_LOCK.stopRendering(this);
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture arg0, int arg1, int arg2) {
        // JNILib is resized here on the UI thread with the texture size, before the render thread
        // creates its EGL surface.
        JNILib.resize(arg1, arg2);
        surfaceAvailable = true;
        requestRender();

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture arg0) {
        // Returning true lets TextureView release the SurfaceTexture itself; the render thread
        // drops its EGL surface on its next wake.
        surfaceDestroyed = true;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture arg0, int arg1, int arg2) {
        // The request wakes the render thread so it rebuilds the EGL surface at the new size.
        surfaceSizeChanged = true;
        requestRender();

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture arg0) {

    }

    private class ListenerHandler extends Handler {
        ListenerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the one the render loop posts after createJPEG; with no listener it is
            // dropped.
            if (msg.what == 1) {
                if (listener == null) {
                    return;
                }
                listener.onPicCreated(imagePath);
            }
        }
    }

}
