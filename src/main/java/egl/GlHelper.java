/*
 * Sets up and tears down an off-screen EGL context for GL work on the calling thread. setConfig
 * must come before createContext, which reads the stored channel sizes; createContext must come
 * before makeCurrent. release unbinds and destroys whatever was created and resets every handle,
 * so calling it twice, or before createContext, does nothing.
 */
package egl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

/**
 * An off-screen EGL context (a 1x1 pbuffer) for GL work away from any view: pick the config's
 * channel sizes, create the context (of a GLES version, sharing another when given), make it
 * current on the calling thread, release it.
 */
public class GlHelper {

    /**
     * Channel sizes in setConfig's order: red, green, blue, alpha, depth, stencil. All are 0 until
     * setConfig runs.
     */
    private final int[] configSpec = new int[6];
    /**
     * The EGL_NO_ values mean nothing was created yet; release tests the display against its
     * sentinel to decide whether there is anything to free.
     */
    private EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    private EGLContext context = EGL14.EGL_NO_CONTEXT;
    private EGLSurface surface = EGL14.EGL_NO_SURFACE;

    public void setConfig(int red, int green, int blue, int alpha, int depth, int stencil) {
        configSpec[0] = red;
        configSpec[1] = green;
        configSpec[2] = blue;
        configSpec[3] = alpha;
        configSpec[4] = depth;
        configSpec[5] = stencil;
    }

    /** version: 1 for GLES 2, 2 for GLES 3; shared may be null. */
    public void createContext(int version, EGLContext shared) {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] versions = new int[2];
        // eglInitialize writes the major version into versions[0] and the minor into versions[1];
        // a missing display or a failed init throws before any context exists.
        if (display == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(display, versions, 0, versions, 1)) {
            throw new RuntimeException("eglInitialize failed");
        }
        int[] attributes = {
                EGL14.EGL_RED_SIZE, configSpec[0], EGL14.EGL_GREEN_SIZE, configSpec[1],
                EGL14.EGL_BLUE_SIZE, configSpec[2], EGL14.EGL_ALPHA_SIZE, configSpec[3],
                EGL14.EGL_DEPTH_SIZE, configSpec[4], EGL14.EGL_STENCIL_SIZE, configSpec[5],
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // At most one config is asked for; a call that succeeds but matches none leaves count[0]
        // at 0, which throws too.
        if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            throw new RuntimeException("eglChooseConfig failed");
        }
        // The argument is shifted by one: version 1 asks EGL for client version 2, and version 2
        // for client version 3.
        int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, version + 1, EGL14.EGL_NONE};
        // A null shared context becomes EGL_NO_CONTEXT, so the new context shares no textures or
        // buffers.
        context = EGL14.eglCreateContext(display, configs[0], shared == null ? EGL14.EGL_NO_CONTEXT : shared, contextAttributes, 0);
        // The 1x1 pbuffer exists only so the context has a surface to be made current on; nothing
        // is shown from it.
        int[] surfaceAttributes = {EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE};
        surface = EGL14.eglCreatePbufferSurface(display, configs[0], surfaceAttributes, 0);
    }

    public void makeCurrent() {
        if (!EGL14.eglMakeCurrent(display, surface, surface, context)) {
            throw new RuntimeException("eglMakeCurrent failed: " + EGL14.eglGetError());
        }
    }

    public void release() {
        if (display == EGL14.EGL_NO_DISPLAY) {
            return;
        }
        // The context is unbound from this thread first so it can be destroyed.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        if (surface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(display, surface);
        }
        if (context != EGL14.EGL_NO_CONTEXT) {
            EGL14.eglDestroyContext(display, context);
        }
        EGL14.eglTerminate(display);
        display = EGL14.EGL_NO_DISPLAY;
        context = EGL14.EGL_NO_CONTEXT;
        surface = EGL14.EGL_NO_SURFACE;
    }
}
