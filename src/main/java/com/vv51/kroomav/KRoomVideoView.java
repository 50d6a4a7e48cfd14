/*
 * A SurfaceView that draws one mic's video from a KRoomPlayer through a KRoomJniRenderer. An inner
 * SurfaceHolder callback tracks the current surface and owns the renderer. Binding a mic replaces
 * the renderer, which is started only once both a renderer and a surface exist, either on
 * surfaceChanged or on a bind after the surface is known. Destroying the surface stops rendering
 * but keeps the renderer for the next surface.
 */
package com.vv51.kroomav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.lang.ref.WeakReference;

public class  KRoomVideoView extends SurfaceView {
    private static final String LOG_TAG = KRoomVideoView.class.getName();
    private SurfaceCallback callback;

    private KRoomJniRenderer.RendererCallback rendererCallback = new KRoomJniRenderer.RendererCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }
    };

    public KRoomVideoView(Context context) {
        super(context);
        init(context);
    }

    public KRoomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KRoomVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
   static String getLogTag(){
       return  LOG_TAG;
   }
    /**
     * Every constructor routes here, so the surface callback is registered however the view is
     * created.
     */
    private void init(Context context) {
        callback = new SurfaceCallback(this);
        getHolder().addCallback(callback);
    }

    public void bindPlayer(KRoomPlayer player, int micIndex){
        callback.bindToMic(player,micIndex);
    }

    /**
     * The callback is kept so that renderers created by later bindPlayer calls receive it when
     * they restart.
     */
    public void setRenderCallback(KRoomJniRenderer.RendererCallback renderCallback){
        callback.setCallback(renderCallback);
    }

    private class SurfaceCallback implements  SurfaceHolder.Callback {

        private WeakReference<KRoomVideoView> viewRef;
        private int width;
        private int height;
        private int format;
        private KRoomJniRenderer renderer = null;
        private SurfaceHolder holder = null;
        private KRoomJniRenderer.RendererCallback renderCallback;

        SurfaceCallback(KRoomVideoView view){
            viewRef = new WeakReference<KRoomVideoView>(view);
        }

        /**
         * Does nothing until both a renderer and a surface are known. The new surface and callback
         * are set before the stop/start pair, so the restarted renderer draws on the current
         * surface.
         */
        private void restartRenderer() {
            if (renderer == null || holder == null)
                return;

            renderer.setRenderSurface(holder.getSurface());
            if (renderCallback != null)
                renderer.setCallback(renderCallback);
            renderer.stopRenderer();
            renderer.start();
        }

        /**
         * Stops the previous renderer before replacing it. If no surface exists yet, the new
         * renderer waits for surfaceChanged.
         */
        public void bindToMic(KRoomPlayer player, int micindex){
            if (renderer != null)
                renderer.stopRenderer();

            renderer = new KRoomJniRenderer(player, micindex);
            if (holder != null)
                restartRenderer();
        }

        public void setCallback(KRoomJniRenderer.RendererCallback callback){
            renderCallback = callback;
            if (renderer != null)
                renderer.setCallback(callback);
        }

        public void stopRendering(){
            if (renderer == null){
                return;
            }
            renderer.stopRenderer();
        }

        /**
         * Each size or format change restarts the renderer on the holder's surface.
         */
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
            this.holder = holder;
            this.width = width;
            this.height = height;
            this.format = format;

            restartRenderer();
        }

        /**
         * Only records the holder; rendering starts in surfaceChanged, which SurfaceHolder calls
         * after creation.
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            this.holder = holder;
            this.width = 0;
            this.height = 0;
            this.format = 0;
        }

        /**
         * Clearing the holder makes a later bindPlayer wait for a new surface, while the stopped
         * renderer is kept for the next surfaceChanged.
         */
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            this.holder = null;
            this.width = 0;
            this.height = 0;
            this.format = 0;
            stopRendering();
        }
    }


}
