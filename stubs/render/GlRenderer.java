package render;

/* Stand-in for the Java side of the vvav call engine (its native library is not in the tree). */
/** Draws the camera texture into the view's viewport; the stand-in draws nothing. */
public class GlRenderer {

    public void setCameraInfo(int orientation, boolean flip, boolean front) {
    }

    private int imageWidth;
    private int imageHeight;

    public void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
    }

    public void adjust(int viewWidth, int viewHeight, int imageWidth, int imageHeight, boolean fill) {
    }

    public void draw(int textureId) {
    }

    public void release() {
    }

    public void setMirror(boolean mirror) {
    }

    /** adjust with the share of the height the video takes (the live engine's clip ratio). */
    public void adjust(int viewWidth, int viewHeight, int imageWidth, int imageHeight, boolean fill, float heightPercent) {
    }

    // The video recorder's members (com.vv51.mvbox.videorecorder).

    private final java.nio.FloatBuffer vertexBuffer = java.nio.FloatBuffer.allocate(8);
    private final java.nio.FloatBuffer textureBuffer = java.nio.FloatBuffer.allocate(8);

    public void setCameraParams(int orientation, int rotation, boolean backCamera) {
    }

    public java.nio.FloatBuffer getVertexBuffer() {
        return vertexBuffer;
    }

    public java.nio.FloatBuffer getTextureBuffer() {
        return textureBuffer;
    }

    public void setTranslateX(float x) {
    }

    public void setTranslateY(float y) {
    }

    public void updateViewport(int viewWidth, int viewHeight, int imageWidth, int imageHeight, boolean fill) {
    }

    public void adjustVertexBuffer(int viewWidth, int viewHeight, int imageWidth, int imageHeight, float coverPercentage) {
    }

    private java.nio.FloatBuffer texCoordBuffer;

    public java.nio.FloatBuffer getTexCoordBuffer() {
        return texCoordBuffer;
    }

    public void setTexCoordBuffer(java.nio.FloatBuffer buffer) {
        texCoordBuffer = buffer;
    }

    // The short video recorder's names (com.vv51.mvbox.svideorecorder).

    public void updateLayout(int viewWidth, int viewHeight, int imageWidth, int imageHeight, boolean fill) {
        updateViewport(viewWidth, viewHeight, imageWidth, imageHeight, fill);
    }

    /**
     * Reads the texture's pixels (RGBA, the image size) into the buffer, on the GL thread, through
     * a frame buffer that the texture is attached to.
     */
    public void readPixels(int textureId, java.nio.ByteBuffer buffer) {
        int[] frameBuffer = new int[1];
        android.opengl.GLES20.glGenFramebuffers(1, frameBuffer, 0);
        android.opengl.GLES20.glBindFramebuffer(android.opengl.GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        android.opengl.GLES20.glFramebufferTexture2D(android.opengl.GLES20.GL_FRAMEBUFFER,
                android.opengl.GLES20.GL_COLOR_ATTACHMENT0, android.opengl.GLES20.GL_TEXTURE_2D, textureId, 0);
        buffer.position(0);
        android.opengl.GLES20.glReadPixels(0, 0, imageWidth, imageHeight, android.opengl.GLES20.GL_RGBA,
                android.opengl.GLES20.GL_UNSIGNED_BYTE, buffer);
        android.opengl.GLES20.glBindFramebuffer(android.opengl.GLES20.GL_FRAMEBUFFER, 0);
        android.opengl.GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
    }
}
