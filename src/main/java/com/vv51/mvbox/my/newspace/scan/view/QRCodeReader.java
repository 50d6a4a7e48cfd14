/*
 * Shows the camera preview and looks for QR codes, using two threads besides the UI thread: GL
 * work runs on the GLSurfaceView's render thread and decoding runs on a HandlerThread.
 * onSurfaceCreated builds the external texture and the shader program, then opens the camera,
 * which streams its preview into that texture. Each new frame asks for a render, and onDrawFrame
 * draws it as a quad over the whole view. Raw preview bytes arrive separately in onPreviewFrame,
 * which hands at most one frame at a time to the decode thread. Results reach the listener through
 * view.post. pause drops the camera and the decode thread, and release also frees the surface
 * texture.
 */
package com.vv51.mvbox.my.newspace.scan.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import logging.Logger;

/**
 * The scan page's camera renderer: the back camera's preview drawn on the GL surface (an external
 * texture over the whole view) and its frames decoded for a QR code on a thread of its own. A
 * code found is reported once; no frame is decoded again until {@link #setScanning} is called
 * with false.
 */
public class QRCodeReader implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener, Camera.PreviewCallback {

    /**
     * Every callback is posted through view.post, so it runs on the view's thread, not the GL or
     * decode thread.
     */
    public interface OnQRCodeReadListener {
        void onCameraError(String error);

        void onQRCodeRead(String text, com.google.zxing.ResultPoint[] points);

        void onQRCodeNotFound();
    }

    private static final String VERTEX = "attribute vec4 aPosition;attribute vec2 aTexCoord;varying vec2 vTexCoord;"
            + "void main(){gl_Position=aPosition;vTexCoord=aTexCoord;}";
    private static final String FRAGMENT = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;varying vec2 vTexCoord;uniform samplerExternalOES sTexture;"
            + "void main(){gl_FragColor=texture2D(sTexture,vTexCoord);}";
    /** The quad's corners and, the preview being landscape, its texture turned a quarter for portrait. */
    private static final float[] QUAD = {-1f, -1f, 1f, 1f, 1f, -1f, 1f, 0f, -1f, 1f, 0f, 1f, 1f, 1f, 0f, 0f};

    private final Logger logger = Logger.createLogger(getClass());
    private final Context context;
    private final GLSurfaceView view;
    /**
     * Used only on the decode thread, and reset after every attempt.
     */
    private final com.google.zxing.qrcode.QRCodeReader decoder = new com.google.zxing.qrcode.QRCodeReader();
    /**
     * The buffer is direct and in native order because GL reads it through glVertexAttribPointer.
     * It is 16 floats × 4 bytes = 64 bytes: four vertices of four floats each (x, y, s, t).
     */
    private final FloatBuffer quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(QUAD);
    private OnQRCodeReadListener listener;
    private Camera camera;
    private SurfaceTexture surfaceTexture;
    private int program;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    /**
     * Both flags are volatile because they are written on the decode thread and read on the thread
     * that delivers preview frames.
     */
    private volatile boolean scanning;
    private volatile boolean decoding;

    public QRCodeReader(Context context, GLSurfaceView view) {
        this.context = context;
        this.view = view;
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
        this.listener = listener;
    }

    /** True while a code found is handled: frames are not decoded. */
    public void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    @Override
    public void onSurfaceCreated(javax.microedition.khronos.opengles.GL10 gl, javax.microedition.khronos.egl.EGLConfig config) {
        // Camera frames can only be sampled through an external OES texture, which is why the
        // fragment shader enables that extension.
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        program = createProgram();
        // The surface can be created again after the GL context is lost, so the texture tied to
        // the old context is released before a new one is made.
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        surfaceTexture = new SurfaceTexture(textures[0]);
        surfaceTexture.setOnFrameAvailableListener(this);
        // The camera opens here, on every new surface, so a camera dropped by pause comes back
        // with the next surface.
        openCamera();
    }

    @Override
    public void onSurfaceChanged(javax.microedition.khronos.opengles.GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(javax.microedition.khronos.opengles.GL10 gl) {
        // Before the first surface, or after release, there is nothing to draw.
        if (surfaceTexture == null) {
            return;
        }
        // Latches the newest camera frame into the texture. This needs the GL context, so it
        // happens here rather than in onFrameAvailable.
        surfaceTexture.updateTexImage();
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        // Offset 0 with a 16-byte stride reads x, y from each vertex. Offset 2 floats reads s, t.
        quad.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(position);
        quad.position(2);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(texCoord);
        // Four strip vertices make two triangles that cover the view from -1 to 1 on both axes.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        view.requestRender();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // Frames are dropped, not queued: while a code is being handled, while a decode runs, or
        // once the decode thread is gone.
        if (scanning || decoding || decodeHandler == null || data == null) {
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        // The flag is set before posting so the frames that follow are skipped until finally
        // clears it.
        decoding = true;
        decodeHandler.post(() -> decode(data, size.width, size.height));
    }

    private void decode(byte[] data, int width, int height) {
        try {
            // The source reads the first width×height bytes as luminance over the whole frame,
            // unmirrored. A 640×480 preview reads 307200 bytes.
            Result result = decoder.decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))));
            // Check and set together, so only the first code found is reported until
            // setScanning(false).
            if (!scanning && listener != null) {
                scanning = true;
                view.post(() -> listener.onQRCodeRead(result.getText(), result.getResultPoints()));
            }
        } catch (NotFoundException e) {
            if (listener != null) {
                view.post(listener::onQRCodeNotFound);
            }
        } catch (Exception e) {
            logger.error(e, "decode");
        } finally {
            decoder.reset();
            decoding = false;
        }
    }

    private void openCamera() {
        try {
            // The no-argument open gives the first back camera, or null when there is none; null
            // is turned into an error here.
            camera = Camera.open();
            if (camera == null) {
                throw new RuntimeException("no back camera");
            }
            camera.setDisplayOrientation(90);
            camera.setPreviewTexture(surfaceTexture);
            camera.setPreviewCallback(this);
            camera.startPreview();
            // The decode thread starts only after the preview has started. On any failure,
            // releaseCamera undoes whatever part was opened.
            decodeThread = new HandlerThread("qrcode-decode");
            decodeThread.start();
            decodeHandler = new Handler(decodeThread.getLooper());
        } catch (Exception e) {
            logger.error(e, "openCamera");
            releaseCamera();
            if (listener != null) {
                // String.valueOf turns a null message into "null".
                view.post(() -> listener.onCameraError(String.valueOf(e.getMessage())));
            }
        }
    }

    private int createProgram() {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT));
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared first so no frame arrives while the preview stops.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (decodeThread != null) {
            // quitSafely lets an already posted decode finish. Nulling the handler makes
            // onPreviewFrame drop frames from then on.
            decodeThread.quitSafely();
            decodeThread = null;
            decodeHandler = null;
        }
    }

    /** The GL thread is paused: the camera goes (it opens again with the next surface). */
    public void pause() {
        releaseCamera();
    }

    public void resume() {
        // Clears a decoding flag left set, so decoding can start again once the camera reopens.
        decoding = false;
    }

    public void release() {
        releaseCamera();
        // After this, onDrawFrame returns without drawing.
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }
}
