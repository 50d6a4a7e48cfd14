/*
 * Manages a native renderer's life. start() creates it on the surface set earlier, runs its
 * blocking render loop on a new thread and gives the handle to the player for this mic index.
 * stopRenderer() unbinds the handle, asks native code to stop, joins the thread and frees the
 * handle. setRenderSurface and setCallback come before start. Both lifecycle methods are
 * synchronized and guarded by m_bStarted, so a repeated call does nothing.
 */
package com.vv51.kroomav;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import java.lang.ref.WeakReference;

import logging.Logger;

/**
 * Draws one mic's video of a KRoomPlayer on a surface: a native render loop on its own thread
 * (library "kroomav", loaded by KRoomPlayer), bound to the player while it runs. Native start/stop
 * notifications reach the RendererCallback on the constructing thread's looper.
 */
public class KRoomJniRenderer implements Runnable {

    public interface RendererCallback {

        void onStart();

        void onStop();
    }

    private static final int MSG_ON_START = 0;
    private static final int MSG_ON_STOP = 1;

    private final Logger log = new Logger(getClass().getName());

    /** Native renderer handle, 0 when none exists. */
    private transient long Cptr = 0;

    /**
     * The reference is weak, so the renderer does not keep the player alive; if the player is
     * gone, binding and unbinding are skipped.
     */
    private final WeakReference<KRoomPlayer> m_weekPlayer;
    private final int m_micindex;
    private boolean m_bStarted = false;
    private Thread m_rendererThread = null;
    private Surface m_jniRendererSurface = null;
    private RendererCallback m_renderCallback = null;

    private final Handler.Callback m_handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null || m_renderCallback == null) {
                return false;
            }
            switch (msg.what) {
                case MSG_ON_START:
                    m_renderCallback.onStart();
                    break;
                case MSG_ON_STOP:
                    m_renderCallback.onStop();
                    break;
            }
            return false;
        }
    };

    public Handler m_handler;

    public KRoomJniRenderer(KRoomPlayer player, int micIndex) {
        m_micindex = micIndex;
        m_weekPlayer = new WeakReference<KRoomPlayer>(player);
        // A renderer built on a thread without a looper posts its callbacks to the main looper.
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        m_handler = new Handler(looper, m_handlerCallback);
    }

    /** Called from native code with MSG_ON_START / MSG_ON_STOP. */
    public void jniCallback(int what, int arg) {
        // Native code may call this from any thread; posting moves the callback onto the handler's
        // looper. arg is boxed into msg.obj, and handleMessage reads only what.
        m_handler.sendMessage(m_handler.obtainMessage(what, arg));
    }

    private native static long nativeInitJniRenderer(Surface surface);
    private native void nativeRenderer(long Cptr);
    private native static void nativeStopRenderer(long Cptr);
    private native static void deletenative(long Cptr);

    @Override
    public void run() {
        // This blocks until nativeStopRenderer ends the loop; stopRenderer waits for that by
        // joining the thread.
        nativeRenderer(Cptr);
    }

    public synchronized void start() {
        if (m_bStarted) {
            return;
        }
        // The surface set by setRenderSurface is passed as it is.
        Cptr = nativeInitJniRenderer(m_jniRendererSurface);
        m_rendererThread = new Thread(this);
        m_rendererThread.setName("JNIRenderThread_" + hashCode());
        m_rendererThread.start();
        m_bStarted = true;
        KRoomPlayer player = m_weekPlayer.get();
        if (player != null) {
            // The handle is given to the player only after the render thread has started.
            player.BindNativeRender(Cptr, m_micindex);
        }
    }

    public synchronized void stopRenderer() {
        if (!m_bStarted) {
            return;
        }
        KRoomPlayer player = m_weekPlayer.get();
        if (player != null) {
            // The player is unbound first, so it stops using the handle before it is stopped and
            // freed.
            player.BindNativeRender(0, m_micindex);
        }
        if (Cptr == 0) {
            log.error("stopRenderer Cptr is 0");
            return;
        }
        nativeStopRenderer(Cptr);
        boolean interrupted = false;
        Thread thread = m_rendererThread;
        // The join is retried until it completes, so the handle is never freed while the loop
        // runs. An interrupt is remembered and restored afterwards.
        while (thread != null) {
            try {
                thread.join();
                thread = null;
            } catch (InterruptedException e) {
                log.error(e.getMessage());
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        m_rendererThread = null;
        // The handle is freed only after the render thread has ended.
        deletenative(Cptr);
        Cptr = 0;
        m_bStarted = false;
    }

    public void setCallback(RendererCallback callback) {
        m_renderCallback = callback;
    }

    public void setRenderSurface(Surface surface) {
        m_jniRendererSurface = surface;
    }
}
