/*
 * Draws through EGL onto this SurfaceView, using the EGL10 API. The display, config, context and
 * surface live in static fields, so every instance shares them. initEgl picks a config by
 * renderable type for major version 1 or 2. It then calls createWindowSurface, which creates a
 * context and a window surface on this view and binds them to the calling thread. flipEgl presents
 * frames and releaseEglInThread unbinds and destroys the context and surface. Because EGL binds a
 * context to one thread, flipEgl and releaseEglInThread belong on the thread that called initEgl.
 */
package com.vv51.mvbox;

import android.content.Context;
import android.opengl.EGL14;
import android.util.AttributeSet;
import android.view.SurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class UBPlayerSurface extends SurfaceView
{

    private final String tag = "UBPlayerSurface";
    /**
     * These are static, so all instances share one display, config, context and surface. A second
     * instance's initEgl skips display setup and replaces the shared context and surface.
     */
    private static EGLDisplay eglDisplay;
    private static EGLContext eglContext;
    private static EGLSurface eglSurface;
    private static EGLConfig eglConfig;
    /**
     * Major version stored by initEgl and passed as EGL_CONTEXT_CLIENT_VERSION when a context is
     * created; for example, 2 requests an OpenGL ES 2 context.
     */
    private static int glVersion;



    private logging.Logger logger = logging.Logger.create(getClass());

    public UBPlayerSurface(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Creates a context with no share context for the stored display and config, and stores it in
     * the static field. Returns false only when EGL answers EGL_NO_CONTEXT.
     */
    private boolean createEglContext(){
        EGL10 egl = (EGL10)EGLContext.getEGL();
        int[] contextAttrs = new int[] {
                EGL14.EGL_CONTEXT_CLIENT_VERSION, glVersion, EGL14.EGL_NONE };
        eglContext = egl.eglCreateContext(eglDisplay, eglConfig, EGL10.EGL_NO_CONTEXT, contextAttrs);

        if (EGL10.EGL_NO_CONTEXT == eglContext) {
            logger.error("create egl context error");
            return false;
        }

        return true;
    }


    /**
     * Needs initEgl to have stored a display and config first. Creates a context and a window
     * surface on this view, then makes them current; if that fails, it creates one fresh context
     * and retries once before returning false.
     */
    private boolean createWindowSurface() {

        if (eglDisplay == null || eglConfig == null)
        {
            return false;
        }

        EGL10 egl = (EGL10) EGLContext.getEGL();

        createEglContext();
        logger.info("create new surface");
        eglSurface = egl.eglCreateWindowSurface(eglDisplay, eglConfig, this, null);
        if (eglSurface == EGL10.EGL_NO_SURFACE) {
            logger.error("Couldn't create surface");
            return false;
        }

        if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            createEglContext();

            if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
                logger.error("Couldn't make context current");
                return false;
            }
        }


        return true;
    }

    public void releaseEglInThread()
    {
        if (eglDisplay == null || eglConfig == null)
        {
            return;
        }
        logger.info("releaseEGLContextInThread");
        EGL10 egl = (EGL10)EGLContext.getEGL();
        // Unbinds first, so the context and surface are no longer current on this thread when they
        // are destroyed.
        egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        // The static fields keep their values afterwards, so a later initEgl reuses the old
        // display and config and goes straight to createWindowSurface.
        egl.eglDestroyContext(eglDisplay, eglContext);
        egl.eglDestroySurface(eglDisplay, eglSurface);

    }
    /**
     * Waits for native rendering, then for pending GL calls, then swaps buffers on the shared
     * surface. Any exception is logged with each stack frame and is not rethrown.
     */
    public void flipEgl() {
        try
        {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            egl.eglWaitNative(EGL10.EGL_CORE_NATIVE_ENGINE, null);

            egl.eglWaitGL();
            egl.eglSwapBuffers(eglDisplay, eglSurface);
        }
        catch (Exception e) {
            logger.exception(e, "flipEGL");
            for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                logger.errorFormat("flipEGL StackTraceElement = %s", String.valueOf(stackTraceElement));
            }
        }
    }

    /**
     * Returns true only when a context and window surface were created and made current.
     * minorVersion is only logged.
     */
    public boolean initEgl(int majorVersion, int minorVersion) {
        logger.infoFormat("Starting up OpenGL ES  majorVersion = %d minorVersion = %d ", majorVersion, minorVersion);

        // A display and config are chosen only while eglDisplay is null; otherwise the stored ones
        // are reused.
        if (eglDisplay == null)
        {
            try
            {
                EGL10 egl = (EGL10) EGLContext.getEGL();


                EGLDisplay dpy = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

                int[] version = new int[2];
                egl.eglInitialize(dpy, version);



                // These are the renderable-type bits for ES 1.x and ES 2.0 configs. Any major
                // version other than 1 or 2 leaves 0 in the request.
                int EGL_OPENGL_ES_BIT = 1;
                int EGL_OPENGL_ES2_BIT = 4;
                int renderableType = 0;
                if (majorVersion == 2) {
                    renderableType = EGL_OPENGL_ES2_BIT;
                } else if (majorVersion == 1) {
                    renderableType = EGL_OPENGL_ES_BIT;
                }
                int[] configSpec = {
                        EGL10.EGL_RENDERABLE_TYPE, renderableType,
                        EGL10.EGL_NONE
                };
                // Only one matching config is requested, and the first one is used.
                EGLConfig[] configs = new EGLConfig[1];
                int[] num_config = new int[1];
                if (!egl.eglChooseConfig(dpy, configSpec, configs, 1, num_config) || num_config[0] == 0) {
                    logger.error("No EGL config available");
                    return false;
                }
                EGLConfig config = configs[0];

                // The statics are assigned only after a config is found, so a failed attempt
                // leaves eglDisplay null and the next call starts over.
                eglDisplay = dpy;
                eglConfig = config;
                glVersion = majorVersion;
                return createWindowSurface();
            }
            catch (Exception e)
            {
                // Any exception during setup is logged with each stack frame and reported as
                // false.
                logger.exception(e, "initEGL");
                for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                    logger.errorFormat("initEGL StackTraceElement = %s ", String.valueOf(stackTraceElement));
                }
            }



            return false;
        }
        else
        {
            return createWindowSurface();
        }
    }

    /**
     * Only the one- and two-argument constructors make the view focusable and request focus; the
     * three-argument constructor does not.
     */
    public UBPlayerSurface(Context context)
    {
        super(context);
        initFocus(context);
    }

    public UBPlayerSurface(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initFocus(context);
    }


    private void initFocus(Context context)
    {
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.requestFocus();

    }
}
