package encoder;

import android.opengl.EGLContext;

import java.nio.FloatBuffer;

/**
 * The recorder's video encoder: the renderer hands it its GL context, the recorded texture and
 * each frame's time. Turning that texture into H.264 is the effects engine's GL path, which is
 * not in the tree: this keeps the settings and counts the frames it is given while recording.
 */
public class MediaVideoEncoder extends MediaEncoder {

    private int width;
    private int height;
    private int viewWidth;
    private int viewHeight;
    private boolean fill;
    private int bitrate;
    private int frameRate;
    private FloatBuffer vertexBuffer;
    private FloatBuffer textureBuffer;
    private boolean filterEnabled;
    private int filterTextureId = -1;
    private EGLContext eglContext;
    private int textureId = -1;
    private volatile int encodeFrameCount;

    public MediaVideoEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener, int width, int height) {
        super(muxer, listener);
        this.width = width;
        this.height = height;
    }

    /** The encoded size and the size of the view the frames are drawn from. */
    public void configure(int width, int height, int viewWidth, int viewHeight, boolean fill) {
        this.width = width;
        this.height = height;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.fill = fill;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setVertexBuffer(FloatBuffer vertexBuffer) {
        this.vertexBuffer = vertexBuffer;
    }

    public void setTextureBuffer(FloatBuffer textureBuffer) {
        this.textureBuffer = textureBuffer;
    }

    /** The overlay texture drawn over the recorded frames and the size they are drawn at. */
    public void configureFilter(boolean enabled, int filterTextureId, int filterWidth, int filterHeight,
            int outputWidth, int outputHeight) {
        this.filterEnabled = enabled;
        this.filterTextureId = filterTextureId;
    }

    public void setEglContext(EGLContext eglContext, int textureId) {
        this.eglContext = eglContext;
        this.textureId = textureId;
    }

    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    /** A frame of the texture is ready (its transform and time). */
    public void frameAvailable(float[] matrix, long timestamp) {
        if (recording && textureId != -1) {
            encodeFrameCount++;
        }
    }

    public int getEncodeFrameCount() {
        return encodeFrameCount;
    }
}
