/*
 * Shows video from an ExoPlayer by having it render into an OpenGL external texture and handing
 * each frame to a FrameProcessor for drawing. On attach, the view builds a FrameRenderer, and the
 * GL thread creates the texture and its SurfaceTexture in onSurfaceCreated. That SurfaceTexture is
 * then posted to the main thread, where attachSurface wraps it in a Surface and gives it to the
 * player. Each new frame sets a flag and requests a render, and onDrawFrame latches the frame
 * before calling the processor. The main-thread fields surface, surfaceTexture and player are
 * changed only through the handler or by public setters.
 */
package com.vv51.mvbox.media.player.ubexoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.GlUtil;
import com.google.android.exoplayer2.util.Log;
import com.vv51.mvbox.util.StringUtils;

import logging.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * A GLSurfaceView extension that forwards frames from an {@link ExoPlayer} instance to a {@link
 * FrameProcessor} (for example to implement OpenGL based processing).
 */
public class VideoProcessingGLSurfaceView extends GLSurfaceView {


    /**
     * Created in initRenderer on the thread that attaches the view, normally the main thread, so
     * posted work runs there rather than on the GL thread.
     */
    private Handler handler;
    private FrameRenderer renderer;
    private int savedWidth = -1;
    private int savedHeight = -1;
    private int savedRotation = -1;

    public VideoProcessingGLSurfaceView(Context context) {
        super(context);
    }

    /**
     * Runs only once per view. GLSurfaceView needs the client version and config chooser before
     * setRenderer, and it needs setRenderer before setRenderMode.
     */
    private void initRenderer() {
        if (renderer != null)
            return;

        renderer = new FrameRenderer(new PlayControlCallback());
        handler = new Handler();

        setEGLContextClientVersion(2);
        // RGBA with 8 bits per channel and no depth or stencil buffer.
        setEGLConfigChooser(8,8,8,8,0,0);
        setRenderer(renderer);
        // Draws happen only when requestRender is called, which onFrameAvailable does for each
        // decoded frame.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }


    /**
     * Processes the frames that the player renders into the external texture.
     */
    public interface FrameProcessor {
        /**
         * Prepares the processor with the view size, the video size and the rotation.
         *
         * @param viewWidth   Width of the view.
         * @param viewHeight  Height of the view.
         * @param width       Width of the video frames.
         * @param height      Height of the video frames.
         * @param rotation    Rotation of the video frames.
         */
        void initialize(int viewWidth, int viewHeight, int width, int height, int rotation);


        void processFrame(int textureId, long timestampNs, SurfaceTexture surfaceTexture);
    }

    /**
     * The renderer is created on the application's main thread, but the GlSurfaceView calls its
     * methods on one of its own internal threads.
     */
    private final class FrameRenderer implements GLSurfaceView.Renderer {
        public boolean initialized;

        private final FrameProcessor processor;

        private int savedWidth;
        private int savedHeight;

        private final AtomicBoolean frameAvailable;

        private int textureId = -1;

        protected int viewWidth = -1;
        protected int viewHeight = -1;

        private SurfaceTexture surfaceTexture;

        private long timestamp;
        private int rotation = Surface.ROTATION_90;  //默认旋转的角度

        public FrameRenderer(FrameProcessor processor) {
            this.processor = processor;
            frameAvailable = new AtomicBoolean();

            // Outer saved values are copied only when savedHeight is not -1. Otherwise the video
            // size stays 0x0 and the rotation stays ROTATION_90 when passed to initialize.
            if (VideoProcessingGLSurfaceView.this.savedHeight != -1) {
                savedWidth = VideoProcessingGLSurfaceView.this.savedWidth;
                savedHeight = VideoProcessingGLSurfaceView.this.savedHeight;
                rotation = savedRotation;
            }
        }

        /**
         * May be called off the GL thread. The atomic flag records that a frame is pending for the
         * next onDrawFrame.
         */
        private void onFrameAvailable(SurfaceTexture surfaceTexture) {
            frameAvailable.set(true);
            requestRender();
        }

        public void onDrawFrame(GL10 gl) {
            if (processor == null)
                return;

            try {
                // initialize runs again after each onSurfaceChanged or releaseSurface, because
                // both reset initialized.
                if (!initialized) {
                    processor.initialize(viewWidth, viewHeight, savedWidth, savedHeight, rotation);
                    initialized = true;
                }

                // compareAndSet clears the flag only if it was set. A frame that arrives after
                // this check leaves it true for the next draw. processFrame still runs when no new
                // frame was latched.
                if (frameAvailable.compareAndSet(true, false))
                    Assertions.checkNotNull(surfaceTexture).updateTexImage();

                processor.processFrame(textureId, timestamp, surfaceTexture);
            } catch (RuntimeException e) {
                Log.e("ProcessingGLSurface", Logger.getStackTraceString(e));
                if (errorListener != null) {
                    int code = 9001;
                    // A numeric message is used as the error code, so a message of "1234" leads to
                    // onError(1234); any other message gives 9001.
                    if (StringUtils.isNumeric(e.getMessage()))
                        code = Integer.valueOf(e.getMessage()).intValue();
                    errorListener.onError(code);
                }
            }
        }

        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
            viewWidth = width;
            viewHeight = height;
            // Forces the processor to be re-initialized with the new view size on the next draw.
            initialized = false;
        }

        public synchronized void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // A texture left over from an earlier surface is deleted before a new one is made, so
            // each surface creation leaves one external texture.
            if (textureId != -1) {
                try {
                    GlUtil.deleteTexture(textureId);
                } catch (GlUtil.GlException e) {
                    throw new RuntimeException(e);
                }
                textureId = -1;
            }

            try {
                textureId = GlUtil.createExternalTexture();
            } catch (GlUtil.GlException e) {
                throw new RuntimeException(e);
            }

            surfaceTexture = new SurfaceTexture(textureId);
            surfaceTexture.setOnFrameAvailableListener(st -> this.onFrameAvailable(st));

            // The player's surface must be changed on the main thread, so the new SurfaceTexture
            // is handed over through the handler.
            postAttachSurface(surfaceTexture);
        }
    }


    private SurfaceTexture surfaceTexture;
    private Surface surface;
    @Nullable
    private ExoPlayer player;

    private void releaseSurface() {
        if (surface != null){
            // The player is detached first so it does not keep rendering into a Surface that is
            // about to be released.
            if (player != null)
                player.setVideoSurface(null);
            releaseResources(surfaceTexture, surface);
            surfaceTexture = null;
            surface = null;
            renderer.initialized = false;
        }
    }

    private void attachSurface(SurfaceTexture newSurfaceTexture) {
        SurfaceTexture oldSurfaceTexture = surfaceTexture;
        Surface oldSurface = surface;

        surfaceTexture = newSurfaceTexture;
        // The new Surface is built before the old pair is released, and it is given to the player
        // last.
        surface = new Surface(newSurfaceTexture);

        releaseResources(oldSurfaceTexture, oldSurface);

        if (player != null)
            player.setVideoSurface(surface);
    }

    private void postAttachSurface(SurfaceTexture surfaceTexture) {
        handler.post(() -> attachSurface(surfaceTexture));
    }

    private static void releaseResources(
            @Nullable SurfaceTexture oldSurfaceTexture, @Nullable Surface oldSurface) {
        if (oldSurfaceTexture != null)
            oldSurfaceTexture.release();

        if (oldSurface != null)
            oldSurface.release();
    }

    @Override
    protected void onAttachedToWindow() {
        initRenderer();
        // Runs after initRenderer so a renderer is set before the superclass attaches.
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Relies on the handler created in initRenderer during attach. Release runs on the
        // handler's thread like attachSurface.
        handler.post(() -> releaseSurface());
    }

    public interface ErrorListener{
        void onError(int errorCode);
    }

    private ErrorListener errorListener;

    public void setOnDraw(ErrorListener errorListener){
        if (this.errorListener == errorListener){
            return;
        }
        this.errorListener = errorListener;
    }

    public void setPlayer(@Nullable ExoPlayer player) {
        if (player == this.player) {
            return;
        }
        // The old player is cleared from the current surface before the new one is stored.
        if (this.player != null && surface != null) {
            this.player.clearVideoSurface(surface);
        }
        this.player = player;
        if (player != null) {
            // Surface may still be null before the GL surface exists; attachSurface sets it on the
            // player later.
            player.setVideoSurface(surface);
        }
    }

    public VideoProcessingGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}
