/*
 * Shows one image in a GLSurfaceView, with native JNILib code doing the loading, filtering and
 * drawing. The setters store their values, forward them through static JNILib calls and request a
 * render, and the view redraws only on such requests. setImagePath reads the loaded image's size
 * back from JNILib and fixes the surface buffer to it, and the renderer draws only while the
 * surface matches that size. A handler on the creating thread's looper calls the listener for
 * message 1.
 */
package com.vv51.vvlive.vvimage;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import java.lang.ref.WeakReference;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class VVImageView extends GLSurfaceView {
    private static final String TAG = VVImageView.class.getName();

    private ImageRenderer renderer;

    private ViewMeasurer measurer;
    private String imagePath;
    private int filterType;
    private int filterIntensity;
    private String pendingPath;
    private OnPicCreatedListener listener;
    private int rotation;
    private Point offset;
    /**
     * Volatile because the UI thread writes them in setImagePath and the GL thread reads them in
     * onSurfaceChanged.
     */
    private volatile int imageWidth;
    private volatile int imageHeight;
    private ImageHandler handler;

    /**
     * Becomes true after the first setImageSize call with positive sizes and is never reset.
     */
    private boolean sizeSet = false;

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
        offset = new Point(0, 0);
        JNILib.init();
        JNILib.setContext(context);
        // GLSurfaceView needs the client version and config chooser before setRenderer; this
        // requests ES 2 with 8-bit RGBA, a 16-bit depth buffer and no stencil.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        // Get your layers on top
        this.setZOrderOnTop(true);
        // Set ViewGroup (in this case View) to be see-through
        this.getHolder().setFormat(PixelFormat.TRANSPARENT);
        // The renderer holds only a weak reference, so the GL thread doesn't keep the view alive;
        // once the reference is cleared, the surface callbacks skip their work.
        renderer = new ImageRenderer(new WeakReference<>(this));
        setRenderer(renderer);
        // Prefers the calling thread's looper and falls back to the main looper; with neither,
        // there is no handler at all.
        if (Looper.myLooper() != null) {
            handler = new ImageHandler(Looper.myLooper());
        } else if (Looper.getMainLooper() != null) {
            handler = new ImageHandler(Looper.getMainLooper());
        } else {
            handler = null;
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This runs after the constructor's setRenderer, as GLSurfaceView requires; from then on,
        // frames are drawn only after requestRender or a surface change.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measurer.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measurer.getWidth(), measurer.getHeight());
    }

    public VVImageView(Context context) {
        super(context);
        initView(context);
    }

    public VVImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setFilterIntensity(int number) {
        this.filterIntensity = number;
        JNILib.setFilterIntensity(number);
        requestRender();
    }

    public void setFilters(int number) {
        this.filterType = number;
        // Choosing a filter resets the stored intensity to 100; only the type is sent to JNILib.
        this.filterIntensity = 100;
        JNILib.setFilterType(number);
        requestRender();
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
        // Rotation and offset are reset before loading, and the size is read from JNILib after
        // setImagePath so it describes the new image.
        rotation = 0;
        offset.set(0, 0);
        JNILib.rotate(rotation);
        JNILib.reset();
        JNILib.setImagePath(imagePath);
        imageWidth = JNILib.getImageWidth();
        imageHeight = JNILib.getImageHeight();
        setImageSize(imageWidth, imageHeight);
        requestRender();
    }

    public void setImageSize(int width, int height) {
        if (width > 0 && height > 0) {
            measurer.setImageSize(width, height);
            // Fixing the surface buffer to the image's pixel size makes onSurfaceChanged report
            // exactly that size, for example 1080 x 720, so the renderer's size check passes; zero
            // or negative sizes leave everything unchanged.
            this.getHolder().setFixedSize(width, height);
            requestLayout();
            sizeSet = true;
        }

    }

    public void setOnPicCreatedLisenner(OnPicCreatedListener l) {
        this.listener = l;
    }

    private static class ImageRenderer implements Renderer {

        private WeakReference<VVImageView> viewRef;
        /**
         * Set and read only on the GL thread; it stays false until a surface change matches the
         * image size.
         */
        private boolean sizeMatched = false;

        @Override
        public void onDrawFrame(GL10 gl) {
            // While the surface size differs from the image size, native code is not stepped.
            if (sizeMatched) {
                JNILib.step();
            }

        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            VVImageView view = viewRef.get();
            if (view != null) {
                // For example, a 1080 x 1920 surface with a 1080 x 720 image gives false, so
                // JNILib is not resized.
                this.sizeMatched = (width == view.imageWidth && height == view.imageHeight);
                if (sizeMatched) {

                    JNILib.resize(width, height);
                }
            }
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            VVImageView view = viewRef.get();
            if (view != null) {
                // A new surface can come with a new GL context, so the last filter type is sent
                // again; it is 0 if setFilters was never called.
                JNILib.setFilterType(view.filterType);
            }
        }

        public ImageRenderer(WeakReference<VVImageView> viewWeakReference) {
            this.viewRef = viewWeakReference;
        }

    }

    // 在创建视图的线程上分发图片生成回调
    private class ImageHandler extends Handler {
        ImageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only message 1 is handled; with no listener it is dropped, otherwise pendingPath is
            // passed as it stands.
            if (msg.what == 1) {
                if (listener == null) {
                    return;
                }
                listener.onPicCreated(pendingPath);
            }
        }
    }

}
