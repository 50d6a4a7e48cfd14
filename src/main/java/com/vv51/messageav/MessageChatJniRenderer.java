/*
 * Wraps a native renderer handle built for a Surface and runs its render loop on a dedicated
 * thread. Callers set the surface and callback, then call start, which creates the handle,
 * launches the thread and binds the handle to the player's mic slot. stopRenderer reverses this:
 * it unbinds, signals native stop, joins the thread and frees the handle. Native code posts events
 * through jniCallback, so the RenderCallback runs on the Handler's looper thread.
 */
package com.vv51.messageav;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import java.lang.ref.WeakReference;

import logging.Logger;

public class MessageChatJniRenderer implements Runnable {

    public static interface RenderCallback {

        void onStart();

        void onStop();
    }

    /**
     * Native renderer handle; 0 means none exists. start sets it, and stopRenderer clears it after
     * deletenative.
     */
    private transient long Cptr = 0;

    static {
        System.loadLibrary("messageav");
    }

    private Logger log = new Logger(getClass().getName());

    public MessageChatJniRenderer(MessageChatPlayer player,int micIndex) {
        m_micindex = micIndex;
        m_weekPlayer = new WeakReference<MessageChatPlayer>(player);
        // Events are delivered on the constructing thread's looper if it has one, otherwise on the
        // main looper.
        if (Looper.myLooper() != null) {
            m_handler = new Handler(Looper.myLooper(), m_handlerCallback);
        } else if (Looper.getMainLooper() != null) {
            m_handler = new Handler(Looper.getMainLooper(), m_handlerCallback);
        } else {
            m_handler = new Handler(m_handlerCallback);
        }
    }

    private boolean m_bStarted = false;
    private Thread m_rendererThread = null;

    private Surface m_jniRendererSurface = null;

    private int m_micindex = 0;


    private static final int MSG_ON_START = 0;
    private static final int MSG_ON_STOP = 1;

    public void jniCallback( int what, int arg)
    {
        new StringBuilder().append("what=").append(what).append(",arg=").append(arg);
        // Only what is used for dispatch: 0 starts and 1 stops. This overload boxes arg into
        // msg.obj, and the callback never reads it.
        Message msg1 = m_handler.obtainMessage(what,arg);
        m_handler.sendMessage(msg1);
    }

    private Handler.Callback m_handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) {
                return false;
            }

            // With no callback set, events are dropped. Returning false lets the Handler's own
            // handleMessage run, and that method does nothing here.
            if (m_renderCallback == null) {
                return false;
            }
            switch (msg.what) {
                case MSG_ON_START: {
                    m_renderCallback.onStart();
                }
                break;
                case MSG_ON_STOP: {
                    m_renderCallback.onStop();
                }
                break;
            }
            return false;
        }
    };

    private WeakReference<MessageChatPlayer> m_weekPlayer;
    private RenderCallback m_renderCallback = null;

    public Handler m_handler;

    private native final static long nativeInitJniRenderer(Surface surface);
    private native final void nativeRenderer(long Cptr);
    private native final static void nativeStopRenderer(long Cptr);

    private native final static void deletenative(long Cptr);

    @Override
    public void run()
    {
        nativeRenderer(Cptr);
    }

    public synchronized void start() {
        if (m_bStarted) {
            return;
        }
        Cptr = nativeInitJniRenderer(m_jniRendererSurface);
        m_rendererThread = new Thread(this);
        m_rendererThread.setName("JNIRenderThread_"+this.hashCode());
        m_rendererThread.start();
        m_bStarted = true;
        MessageChatPlayer player = m_weekPlayer.get();
        if (player != null) {
            // Binding happens after the thread starts, and the player gets the same handle that
            // run passes to nativeRenderer.
            player.BindNativeRender(Cptr,m_micindex);
        }
    }

    public synchronized void stopRenderer() {
        if (!m_bStarted) {
            return;
        }

        MessageChatPlayer player = m_weekPlayer.get();
        if (player != null) {
            // Unbinding with 0 comes first, so the player drops the handle before it is stopped
            // and freed below.
            player.BindNativeRender(0,m_micindex);
        }

        if (Cptr == 0) {
            log.error("stopRenderer Cptr is 0");
            return;
        }

        nativeStopRenderer(Cptr);

        boolean interrupted = false;
        Thread tempThread = m_rendererThread;
        // join waits with no timeout, so this loop ends only once nativeRenderer has returned
        // after nativeStopRenderer. An interrupt just retries the join.
        while (tempThread != null) {
            try {
                tempThread.join();
                tempThread = null;
            }
            catch (InterruptedException e) {
                log.error(e.getMessage());
                interrupted = true;
            }
        }
        if (interrupted) {
            // The interrupt flag that join cleared is restored, so the caller still sees the
            // interrupt.
            Thread.currentThread().interrupt();
        }
        m_rendererThread = null;
        deletenative(Cptr);
        Cptr = 0;
        m_bStarted = false;
    }

    public void setCallback(RenderCallback callback) {
        m_renderCallback = callback;
    }

    public void setRenderSurface(Surface surface) {
        m_jniRendererSurface = surface;
    }
}
