// Stand-in for the JNI binding of the native image filter library (libvvimage, which can't load
// on the JVM): the image's size is read from the file; no filter is applied and nothing is drawn
// or written.
package com.vv51.vvlive.vvimage;

import android.content.Context;
import android.graphics.BitmapFactory;

public final class JNILib {

    private static int imageWidth;
    private static int imageHeight;

    private JNILib() {
    }

    public static void init() {
    }

    public static void setContext(Context context) {
    }

    public static long createVVImageFilters() {
        return 0;
    }

    public static void setImagePath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        imageWidth = Math.max(options.outWidth, 0);
        imageHeight = Math.max(options.outHeight, 0);
    }

    public static int getImageWidth() {
        return imageWidth;
    }

    public static int getImageHeight() {
        return imageHeight;
    }

    public static void setFilterType(int type) {
    }

    public static void setFilterIntensity(int intensity) {
    }

    public static void rotate(int rotation) {
    }

    public static void reset() {
    }

    public static void resize(int width, int height) {
    }

    public static void step() {
    }

    public static void createJPEG(String path, int quality) {
    }
}
