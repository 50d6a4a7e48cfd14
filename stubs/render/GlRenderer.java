package render;

/* Stand-in for the Java side of the vvav call engine (its native library is not in the tree). */
/** Draws the camera texture into the view's viewport; the stand-in draws nothing. */
public class GlRenderer {

    public void setCameraInfo(int orientation, boolean flip, boolean front) {
    }

    public void setImageSize(int width, int height) {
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
}
