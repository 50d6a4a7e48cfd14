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
}
