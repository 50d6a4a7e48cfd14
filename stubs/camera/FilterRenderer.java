package camera;

import android.content.Context;

import render.GlRenderer;

/* Stand-in for the Java side of the vvav call engine (its native library is not in the tree). */
/** The engine's beauty and style filters on the camera frames; the stand-in draws nothing. */
public class FilterRenderer {

    public static void init(Context context) {
    }

    public static void destroy() {
    }

    public FilterRenderer(Context context, CameraHelper cameraHelper) {
    }

    public void feedFrame(byte[] frame) {
    }

    public void setPreviewSize(int width, int height) {
    }

    public void setIntensity(int type, float intensity) {
    }

    public void setEnabled(boolean enabled) {
    }

    public void setBeautify(boolean beautify) {
    }

    public void setLevel(float level) {
    }

    public void setName(String name) {
    }

    public void initPrograms() {
    }

    public void initTextures() {
    }

    public void createFrameBuffers() {
    }

    public void releaseTextures() {
    }

    public void releaseFrameBuffers() {
    }

    public void releasePrograms() {
    }

    public void release() {
    }

    /** The texture drawn into; -1 when nothing was drawn. */
    public int drawFrame(GlRenderer renderer) {
        return -1;
    }

    // The video recorder's members (com.vv51.mvbox.videorecorder).

    /** Tells of the people found in the camera frames. */
    public interface HumanActionListener {
    }

    public static void setHumanActionListener(HumanActionListener listener) {
    }

    public static void destroyHumanAction() {
    }

    public void pushFrame(byte[] frame, long offsetTime, long captureTime) {
    }

    public void setImageSize(int width, int height) {
    }

    public void setSmoothLevel(int level, float sharpLevel) {
    }

    public void setFaceBeautyEnabled(boolean enabled) {
    }

    public void setSkinSmoothEnabled(boolean enabled) {
    }

    public void setSharpness(float level) {
    }

    public void setFilterPath(String path) {
    }

    public void resetFrameQueue() {
    }

    public void releaseFilters() {
    }

    public void releaseBuffers() {
    }

    public void deleteTextures() {
    }

    /** Draws the next frame; -1 when no frame is ready. The frame's times go into timestamps. */
    public int drawFrame(GlRenderer renderer, long[] timestamps) {
        return -1;
    }

    /** Rebuilds the filters at the current size (the K-room engine's renderer). */
    public void reinitialize() {
    }

    public void setColorParams(float angle, float exposure, float saturation, float contrast, float warmth) {
    }
}
